/*
 * Parses a JSON string into an instance of the given class in a single call.
 */
package com.lorvevio.subway.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具: 用fastjson把接口返回的字符串转成对象
 */
public class JsonUtil {

	public static <T> T getObject(String json, Class<T> cls) {
		return JSON.parseObject(json, cls);
	}
}
