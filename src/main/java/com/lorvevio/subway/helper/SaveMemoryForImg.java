/*
 * Decodes a resource into a bitmap with reduced colour depth.
 */
package com.lorvevio.subway.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class SaveMemoryForImg {

	/**
	 * 以RGB_565读取图片资源, 比setImageResource省内存
	 */
	public static Bitmap getResourceImg(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 1000 image needs
		// about 2 MB rather than 4 MB, at the cost of alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
}
