/*
 * Writes a bitmap as a JPEG file, creating its folder first when needed.
 */
package com.lorvevio.subway.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * 把图片以JPEG保存到dir目录下的name文件(目录不存在则创建)
	 */
	public static void saveMyBitmap(String dir, Bitmap bitmap, String name) throws IOException {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// A file of the same name is overwritten, and the stream is closed in finally even if
		// compressing throws.
		FileOutputStream fos = new FileOutputStream(new File(folder, name));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
