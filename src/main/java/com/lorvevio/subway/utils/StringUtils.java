package com.lorvevio.subway.utils;

import java.nio.charset.Charset;

/**
 * Decodes bytes as UTF-8 and passes null through; invalid byte sequences become replacement
 * characters.
 */
public class StringUtils {

	/**
	 * 按UTF-8把字节转成字符串, null返回null
	 */
	public static String byteToString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return new String(bytes, Charset.forName("UTF-8"));
	}
}
