/*
 * Constructing it shows a non-cancellable progress dialog and starts downloading the url into
 * subway.apk in the app cache directory. On success the dialog closes and the system installer is
 * launched; on failure a toast is shown. No further call is needed.
 */
package com.lorvevio.subway.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lorvevio.subway.widget.ProgressHUD;

import org.apache.http.Header;

import java.io.File;

/**
 * 下载新版本安装包, 下载完成后请求系统安装
 */
public class UpdateManager {

	private Context mContext;
	private ProgressHUD mProgressHUD;

	public UpdateManager(Context context, String url) {
		mContext = context;
		mProgressHUD = ProgressHUD.show(context, "正在下载...", true, false, null);
		// The same file name is reused each time, so every download replaces the previous package.
		File apkFile = new File(context.getCacheDir(), "subway.apk");
		new AsyncHttpClient().get(context, url, new FileAsyncHttpResponseHandler(apkFile) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				mProgressHUD.dismiss();
				installApk(file);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				mProgressHUD.dismiss();
				Toast.makeText(mContext, "下载失败!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 7.0及以上通过FileProvider的content地址安装
	 */
	private void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is required because the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
