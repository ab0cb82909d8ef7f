/*
 * Runs the splash screen: it shows a start image, then decides whether the app can go on. The
 * image is read from start.jpg in the cache directory when that file exists, and from a bundled
 * drawable otherwise. A successful advertisement response replaces the image and rewrites that
 * file for the next launch. When offline with no station data ever stored, a dialog ends the
 * activity. When online, the image and station requests are both posted; when offline with stored
 * data, the screen goes straight to the fade. Only the offline path and the station request's
 * callback and failure start the two-second fade that opens MainActivity and finishes this screen.
 */
package com.example.mfkj.subway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.lorvevio.subway.activity.BaseActivity;
import com.lorvevio.subway.bean.StationsBean;
import com.lorvevio.subway.bean.startAdvertisementBean;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.utils.FileUtils;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.www.subway.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import me.drakeet.materialdialog.MaterialDialog;

public class StartActivity extends BaseActivity {
	
	private ImageView startView;
	private SubWayApplication mapplication;
	
	/**
	 * 获取是否加载过站点数据
	 */
	private SharedPreferences mySharedPreferences;
	private MaterialDialog mMaterialDialog;
	private Handler mHandler;
	private String hasLoadDataString = "";
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * 获取站点数据相关
		 */
		mapplication = (SubWayApplication) getApplication();
		// "loadata" is written as "1" by the station callback when stations are stored; an empty
		// value means station data was never fetched.
		mySharedPreferences = getSharedPreferences("subway", Activity.MODE_PRIVATE);
		hasLoadDataString = mySharedPreferences.getString("loadata", "");
		
		AppManager.getAppManager().addActivity(this);
		
		Bitmap bitMap = null;
		
		// Inflated without a parent because the ImageView itself becomes the whole content view;
		// the lint warning for this is suppressed on the method.
		startView = (ImageView) LayoutInflater.from(this).inflate(R.layout.activity_start, null);
		
		//首先读取本地保存的图片,如果不存在,则读取默认的图片(安装包内)
		String advPathString = SubWayApplication.cacheDir + "start.jpg"; 
		File advFile = new File(advPathString);
		// The bundled drawable is read only when the file is absent. If the file exists but
		// decodeStream cannot decode it, bitMap stays null.
		if(advFile.exists()){
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(advPathString);
				bitMap = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			bitMap = SubWayApplication.readBitMap(this, R.drawable.qidong);
		}
		
		startView.setBackgroundDrawable(new BitmapDrawable(bitMap));
		
		setContentView(startView);
		
		//如果本地网络不正常,并且不存在换成的数据,则提示用户需要开启网络加载站点数据,否则直接加载
		if(!mapplication.isNetworkConnected() && hasLoadDataString == ""){
			
			// Both buttons do the same thing, dismiss the dialog and finish, so without a network
			// and stored station data the app goes no further.
			mMaterialDialog = new MaterialDialog(this).setTitle("提示信息")
					.setMessage("网络链接不正常!")
					.setPositiveButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mMaterialDialog.dismiss();
							StartActivity.this.finish();
						}
					}).setNegativeButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mMaterialDialog.dismiss();
							StartActivity.this.finish();
						}
					});
			
			mMaterialDialog.show();
		}else{
			// mHandler is created only on this branch, and this is the only branch that reaches
			// loadingAnimation, where mHandler is used.
			mHandler = new Handler();
			
			if(mapplication.isNetworkConnected()){
				// The image request is posted first, but nothing waits for it; navigation depends
				// only on the station response.
				getStart();
				getStationData();
			}else{
				loadingAnimation();
			}		
		}	
	}
	
	private void loadingAnimation(){
		// Fades from half to full opacity over 2000 ms; when the fade ends, MainActivity starts
		// and the splash finishes.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Posted through the main-thread handler, so the screen switch runs as its own
				// message after the animation callback returns.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(StartActivity.this,MainActivity.class);
						startActivity(intent);
						StartActivity.this.finish();
					}
				});
			}
		});
		alphaAnimation.setDuration(2000);
	
		
		startView.startAnimation(alphaAnimation);
	}
	
	/**
	 * 加载启动页面获取数据
	 */
	private MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(this,StationsBean.class,new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
		
		@Override
		public void callback(Object object) {
			// Every station response ends in loadingAnimation, whatever its code, and so does fail
			// below.
			SharedPreferences.Editor mEditor = mySharedPreferences.edit();
			
			//保存站点信息
			StationsBean stationsBean = (StationsBean)object;
			
			// Code "0" marks the data as loaded and passes it to the local database. "-1" and any
			// other code skip saving and just move on.
			if(stationsBean.getCode().equals("0")){
				//数据可以保存
				mEditor.putString("loadata", "1");
				// commit writes the flag synchronously, before the database update starts.
				mEditor.commit();
				//正常,更新本地数据库数据
				MyDataBaseUtil.getInstance(StartActivity.this).updateData(stationsBean.getData());
			}else if(stationsBean.getCode().equals("-1")){
				
			}
			
			loadingAnimation();
			
		}
		
		@Override
		public void fail() {
			loadingAnimation();
		}
	});
	
	/**
	 * 开始获取站点数据
	 */
	private void getStationData(){
		RequestParams params = new RequestParams();
		MFCoreRestClient.post(this, AppConfig.getStation(), params, mfAsyncHttpResponseHandler);
	}
	
	private void getStart(){
		RequestParams params = new RequestParams();
		MFCoreRestClient.post(this, AppConfig.Start(), params, mfAsyncHttpResponseHandler_start);
	}

	/**
	 * 获取启动页面图片
	 */
	
	MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler_start = new MFAsyncHttpResponseHandler(this,startAdvertisementBean.class,new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
		
		@Override
		public void callback(Object object) {
			// Only code "0" loads the advertised image by URL; other codes keep the current
			// background.
			startAdvertisementBean start = (startAdvertisementBean)object;
			
			if(start.getCode().equals("0")){
				Log.e("bean------", start.getData().getAd_img());
				try {
					ImageLoader.getInstance().loadImage(start.getData().getAd_img(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) { }
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) { }
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							
							// The downloaded image replaces the splash background at once and is
							// saved as start.jpg in the cache directory, where onCreate looks on
							// the next launch; a save error is only logged.
							startView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
							try {
								FileUtils.saveMyBitmap(SubWayApplication.cacheDir, loadedImage, "start.jpg");
							} catch (Exception e) {
								Log.v("start activity", "" + e.getLocalizedMessage());
							}
						}
						@Override
						public void onLoadingCancelled(String imageUri, View view) { }
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(start.getCode().equals("-1")){
				
			}
			
		};
		
		// Nothing happens on failure: the splash keeps its image, and the station request drives
		// navigation.
		@Override
		public void fail() {}
	});

}
