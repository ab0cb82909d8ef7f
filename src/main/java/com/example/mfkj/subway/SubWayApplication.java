/*
 * Runs once at process start to set the shared cache path and initialise the image loader. It also
 * offers helpers for reading bitmaps, checking the network and opening the share dialog.
 */
package com.example.mfkj.subway;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvevio.subway.helper.SaveMemoryForImg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 程序入口: 缓存目录、图片加载器、网络状态与分享
 */
public class SubWayApplication extends Application {

	/**
	 * 缓存目录, 以分隔符结尾
	 */
	public static String cacheDir;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set here so any class can append a file name to cacheDir; it is null until onCreate
		// runs.
		cacheDir = getCacheDir().getAbsolutePath() + File.separator;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Bitmap readBitMap(Context context, int resId) {
		return SaveMemoryForImg.getResourceImg(context, resId);
	}

	public boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the call returns null, which is reported as not connected.
		return info != null && info.isConnected();
	}

	public void openShare(Activity activity) {
		ShareDialog.showShareDialog(activity);
	}
}
