/*
 * Hosts the app's five bottom tabs in a single container, switching between them by hiding every
 * created fragment and then showing or adding the chosen one, while the tab bar's text color and
 * icon follow the same index 0 to 4. On create it recovers tabs kept under tags "0" to "4" and
 * selects tab 2. It also starts a single location fix and posts an upgrade check and an index-map
 * request, both carrying the package version code. A location result with an address is saved to
 * the "isLogin" preferences and posted on the default EventBus. Static helpers read and delete
 * saved stations and ways through the database singleton, and two back presses within two seconds
 * end the process.
 */
package com.example.mfkj.subway;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.loopj.android.http.RequestParams;
import com.dranodor.home.fragment.HomeCollectFragment;
import com.dranodor.home.fragment.HomeMoreFragment;
import com.dranodor.home.fragment.HomeSeachFragment;
import com.dranodor.home.fragment.HomeSubWayFragment;
import com.dranodor.home.fragment.HomeWayFragment;
import com.lorvevio.subway.bean.EventBean;
import com.lorvevio.subway.bean.IndexMapBean;
import com.lorvevio.subway.bean.StationsBean;
import com.lorvevio.subway.bean.VersionBean;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.utils.DialogUtils;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.subway.utils.UpdateManager;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements
		AMapLocationListener, View.OnClickListener {

	/**
	 * Back-press flag, true from the first press until the handler message sent 2000 ms later
	 * clears it. It is static, so it is shared by every instance in the process.
	 */
	private static boolean isExit = false;
	
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * The five clickable tab cells in tab order 0 to 4; onClick maps each cell's id to that index.
	 */
	private RelativeLayout fragment_collect_rl, fragment_map_rl,
			fragment_submap_rl, fragment_seach_rl, fragment_more_rl;
	private ImageView home_collect_img, home_may_img, home_subway_img,
			home_seach_img, home_more_img;
	private TextView home_collect_tv, home_map_tv, home_subway_tv,
			home_seach_tv, home_more_tv;
	/** 我的收藏界面 */
	private HomeCollectFragment hCollect_Fragment;
	private HomeWayFragment hWay_Fragment;
	private HomeSubWayFragment hSubWay_Fragment;
	/** 搜索界面 */
	private HomeSeachFragment hSeach_Fragment;
	/** 更多界面 */
	private HomeMoreFragment hMore_Fragment;
	private FragmentManager fragmentManager;

	/**
	 * Coordinates of the last successful fix, 0.0 before any. They are saved to preferences as
	 * strings, for example 116.4 becomes "116.4".
	 */
	double logitude, latiude;
	private TextView btn_tite, btn_content, btn_cancel, btn_determine;
	private ProgressHUD mProgressHUD;
	/**
	 * Preference file "isLogin", used here to hold the last location fields written in
	 * onLocationChanged.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor ed;
	/**
	 * Package versionCode, sent with both startup requests; it stays 0 if the lookup in onCreate
	 * throws.
	 */
	private int version;
	/**
	 * Filled only by a successful fix whose provider is not "gps"; otherwise they keep earlier
	 * values, or null.
	 */
	String country, province, city, district, address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AppManager.getAppManager().addActivity(this);
		sp = getSharedPreferences("isLogin", MODE_PRIVATE);
		initViews();
		fragmentManager = getSupportFragmentManager();
		// A restored activity gets back the tabs its manager kept, by the tags they were added with.
		hCollect_Fragment = (HomeCollectFragment) fragmentManager.findFragmentByTag("0");
		hWay_Fragment = (HomeWayFragment) fragmentManager.findFragmentByTag("1");
		hSubWay_Fragment = (HomeSubWayFragment) fragmentManager.findFragmentByTag("2");
		hSeach_Fragment = (HomeSeachFragment) fragmentManager.findFragmentByTag("3");
		hMore_Fragment = (HomeMoreFragment) fragmentManager.findFragmentByTag("4");
		// Tab 2 is the default. On a restored activity, setTabSelection hides any recovered tabs
		// and shows only tab 2.
		setTabContorlColor(2);
		setTabSelection(2);
		// Configures a single high-accuracy fix; the result arrives in onLocationChanged, which
		// stops the client.
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置为单次定位
		locationOption.setOnceLocation(true);
		// 1800000 ms is 30 minutes.
		locationOption.setInterval(1800000);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
		// Calls getVersion on the database singleton; its return value is not kept.
		JudgingNetwork();
		try {
			// If the version lookup throws, isUpgrade is skipped and version stays 0, but
			// getIndexMap still runs after the try and sends "0".
			version = getVersionCode();
			isUpgrade("1",version);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getIndexMap();
	}

	/**
	 * Created with the activity instance, before onCreate, so it exists before getIndexMap posts
	 * with it. Each response is parsed as an IndexMapBean and its code is compared with "0" and
	 * "-1".
	 */
	private MFAsyncHttpResponseHandler mfmapAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(
			this, IndexMapBean.class,
			new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {

				@Override
				public void fail() {
				}

				@Override
				public void callback(Object object) {
					IndexMapBean bean=(IndexMapBean) object;
					if (bean.getCode().equals("0")) {

					} else if (bean.getCode().equals("-1")) {

					}
				}
			});

	/**
	 * 请求首页数据http
	 */
	private void getIndexMap() {
		RequestParams params = new RequestParams();
		// Sent as a decimal string; a versionCode of 12 goes out as "12".
		params.put("version", "" + version);
		MFCoreRestClient.post(this, AppConfig.indexMap(), params,
				mfmapAsyncHttpResponseHandler);
	}

	/**
	 * getPackageInfo throws NameNotFoundException if the package lookup fails; the only caller
	 * catches it.
	 */
	private int getVersionCode() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionCode;
	}

	/**
	 * Must run before setTabContorlColor, which dereferences the label and icon fields set here.
	 */
	private void initViews() {
		fragment_collect_rl = (RelativeLayout) findViewById(R.id.index_collect_fragment_rl);
		fragment_map_rl = (RelativeLayout) findViewById(R.id.index_map_fragment_rl);
		fragment_submap_rl = (RelativeLayout) findViewById(R.id.index_submap_fragment_rl);
		fragment_seach_rl = (RelativeLayout) findViewById(R.id.index_seach_fragment_rl);
		fragment_more_rl = (RelativeLayout) findViewById(R.id.index_more_fragment_rl);
		fragment_collect_rl.setOnClickListener(this);
		fragment_map_rl.setOnClickListener(this);
		fragment_submap_rl.setOnClickListener(this);
		fragment_seach_rl.setOnClickListener(this);
		fragment_more_rl.setOnClickListener(this);
		home_collect_img = (ImageView) findViewById(R.id.index_collect_location);
		home_may_img = (ImageView) findViewById(R.id.index_map_location);
		home_subway_img = (ImageView) findViewById(R.id.index_submap_location);
		home_seach_img = (ImageView) findViewById(R.id.index_seach_location);
		home_more_img = (ImageView) findViewById(R.id.index_more_location);
		home_collect_tv = (TextView) findViewById(R.id.index_collect_content);
		home_map_tv = (TextView) findViewById(R.id.index_map_content);
		home_subway_tv = (TextView) findViewById(R.id.index_submap_content);
		home_seach_tv = (TextView) findViewById(R.id.index_seach_content);
		home_more_tv = (TextView) findViewById(R.id.index_more_content);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Each cell selects its tab first and then recolors the bar; both methods take the same
		// index.
		switch (v.getId()) {
		case R.id.index_collect_fragment_rl:
			setTabSelection(0);
			setTabContorlColor(0);
			break;
		case R.id.index_map_fragment_rl:
			setTabSelection(1);
			setTabContorlColor(1);
			break;
		case R.id.index_submap_fragment_rl:
			setTabSelection(2);
			setTabContorlColor(2);
			break;
		case R.id.index_seach_fragment_rl:
			setTabSelection(3);
			setTabContorlColor(3);
			break;
		case R.id.index_more_fragment_rl:
			setTabSelection(4);
			setTabContorlColor(4);
			break;
		}
	}

	/**
	 * 将所有的Fragment都置为隐藏状态
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Tabs are created only when first selected, so any of them may still be null.
		if (hCollect_Fragment != null) {
			transaction.hide(hCollect_Fragment);
		}
		if (hWay_Fragment != null) {
			transaction.hide(hWay_Fragment);
		}
		if (hSubWay_Fragment != null) {
			transaction.hide(hSubWay_Fragment);
		}
		if (hSeach_Fragment != null) {
			transaction.hide(hSeach_Fragment);
		}
		if (hMore_Fragment != null) {
			transaction.hide(hMore_Fragment);
		}
	}

	/**
	 * 选择Tab页
	 */
	private void setTabSelection(final int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// On a tab's first visit, its fragment is added with a tag equal to its index, which lets
		// onCreate find it again by tag after a restore. Later visits only show it. For example, a
		// first tap on tab 3 hides tab 2 and adds the search fragment as "3", and a second tap
		// hides all and shows it. Any index outside 0 to 4 leaves every tab hidden.
		switch (index) {
		case 0:
			// 收藏模式
			HomeCollectFragment.mode = Constant.MODE_COLLECT;
			if (hCollect_Fragment == null) {
				hCollect_Fragment = new HomeCollectFragment();
				transaction.add(R.id.home_fragment, hCollect_Fragment, "0");
			} else {
				transaction.show(hCollect_Fragment);
			}
			break;
		case 1:
			if (hWay_Fragment == null) {
				hWay_Fragment = new HomeWayFragment();
				transaction.add(R.id.home_fragment, hWay_Fragment, "1");
			} else {
				transaction.show(hWay_Fragment);
			}
			break;
		case 2:
			if (hSubWay_Fragment == null) {
				hSubWay_Fragment = new HomeSubWayFragment();
				transaction.add(R.id.home_fragment, hSubWay_Fragment, "2");
			} else {
				transaction.show(hSubWay_Fragment);
			}
			break;
		case 3:
			if (hSeach_Fragment == null) {
				hSeach_Fragment = new HomeSeachFragment();
				transaction.add(R.id.home_fragment, hSeach_Fragment, "3");
			} else {
				transaction.show(hSeach_Fragment);
			}
			break;
		case 4:
			if (hMore_Fragment == null) {
				hMore_Fragment = new HomeMoreFragment();
				transaction.add(R.id.home_fragment, hMore_Fragment, "4");
			} else {
				transaction.show(hMore_Fragment);
			}
			break;
		}
		// commit only schedules the transaction on the main thread, and it throws
		// IllegalStateException if called after the activity has saved its state.
		transaction.commit();
	}

	@SuppressLint("ResourceAsColor")
	private void setTabContorlColor(final int index) {
		// All five are reset first, so at most one tab is highlighted; an index outside 0 to 4
		// leaves all of them in the default look.
		setOldColorAndImg();
		switch (index) {
		case 0:
			home_collect_tv.setTextColor(getResources().getColor(
					R.color.home_below_text_color));
			home_collect_img
					.setBackgroundResource(R.drawable.home_collect_press);
			break;
		case 1:
			home_map_tv.setTextColor(getResources().getColor(
					R.color.home_below_text_color));
			home_may_img.setBackgroundResource(R.drawable.home_map_press);
			break;
		case 2:
			home_subway_tv.setTextColor(getResources().getColor(
					R.color.home_below_text_color));
			home_subway_img.setBackgroundResource(R.drawable.home_subway_press);
			break;
		case 3:
			home_seach_tv.setTextColor(getResources().getColor(
					R.color.home_below_text_color));
			home_seach_img.setBackgroundResource(R.drawable.home_seach_press);
			break;
		case 4:
			home_more_tv.setTextColor(getResources().getColor(
					R.color.home_below_text_color));
			home_more_img.setBackgroundResource(R.drawable.home_more_press);
			break;
		}
	}

	/***
	 * 底部按钮颜色与图片恢复原样
	 */
	private void setOldColorAndImg() {
		home_collect_tv.setTextColor(getResources().getColor(
				R.color.black_color));
		home_map_tv.setTextColor(getResources().getColor(R.color.black_color));
		home_subway_tv.setTextColor(getResources()
				.getColor(R.color.black_color));
		home_seach_tv.setTextColor(getResources().getColor(R.color.black_color));
		home_more_tv.setTextColor(getResources().getColor(R.color.black_color));
		home_collect_img.setBackgroundResource(R.drawable.home_collect);
		home_may_img.setBackgroundResource(R.drawable.home_map);
		home_subway_img.setBackgroundResource(R.drawable.home_subway);
		home_seach_img.setBackgroundResource(R.drawable.home_seach);
		home_more_img.setBackgroundResource(R.drawable.home_more);
	}

	// mode: MODE_COLLECT 为收藏，MODE_HISTORY 为最近
	public static List<Stations> readStation(Context context, int mode) {
		// The list is created before the try, so an unknown mode or an exception returns this
		// empty list rather than null.
		List<Stations> stations = new ArrayList<Stations>();
		try {
			switch (mode) {
			case Constant.MODE_COLLECT:
				Log.i(Constant.LOG_MAINACTIVITY, "read collect station");
				stations = MyDataBaseUtil.getInstance(context)
						.getCollectStations();
				break;
			case Constant.MODE_HISTORY:
				Log.i(Constant.LOG_MAINACTIVITY, "read recenty station");
				stations = MyDataBaseUtil.getInstance(context)
						.getRecentyStation();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Constant.LOG_MAINACTIVITY, "readStation ERROR");
		}
		return stations;
	}

	/**
	 * Mode MODE_HISTORY reads recent ways and any other mode reads collected ways. Returns null on
	 * exception, unlike readStation.
	 */
	public static List<CollectWay> readWay(Context context, int mode) {
		try {
			if (mode == Constant.MODE_HISTORY) {
				Log.i(Constant.LOG_MAINACTIVITY, "read recenty way");
				return MyDataBaseUtil.getInstance(context).getRecentyWay();
			} else {
				Log.i(Constant.LOG_MAINACTIVITY, "read collect way");
				return MyDataBaseUtil.getInstance(context).getCollectWay();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Constant.LOG_MAINACTIVITY, "readWay ERROR");
		}
		return null;
	}

	/**
	 * Mode MODE_HISTORY deletes from recents and any other mode deletes from collections. Returns
	 * false on exception.
	 */
	public static boolean deleteStation(Context context, int stationID, int mode) {
		try {
			if (mode == Constant.MODE_HISTORY) {
				return MyDataBaseUtil.getInstance(context)
						.deleteRecentyStation(stationID);
			} else {
				return MyDataBaseUtil.getInstance(context)
						.deleteCollectStation(stationID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Constant.LOG_MAINACTIVITY, "deleteStation ERROR");
		}
		return false;
	}

	/**
	 * A way is identified by its start and end station ids. Mode MODE_HISTORY deletes from recents
	 * and any other mode deletes from collections; an exception returns false.
	 */
	public static boolean deleteWay(Context context, int startStation, int endStation, int mode) {
		try {
			if (mode == Constant.MODE_HISTORY) {
				return MyDataBaseUtil.getInstance(context).deleteRecentyWay(
						startStation, endStation);
			} else {
				return MyDataBaseUtil.getInstance(context).deleteCollectWay(
						startStation, endStation);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Constant.LOG_MAINACTIVITY, "deleteWay ERROR");
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is intercepted, and super is not called for it, so the default
		// back handling does not run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exit();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	private void exit() {
		// The first press shows a toast and schedules the flag reset. A second press before the
		// reset finishes this activity, asks AppManager to finish its activity, and calls
		// System.exit(0). For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and
		// 2500 ms only show the toast again.
		if (!isExit) {
			isExit = true;
			Toast.makeText(MainActivity.this, "再按一次退出程序",
					Toast.LENGTH_LONG).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
				finish();
				AppManager.getAppManager().finishActivity();
				System.exit(0);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	private void JudgingNetwork() {
		MyDataBaseUtil.getInstance(this).getVersion();
	}

	@Override
	protected void onRestart() {
		Log.i("--------->", "就是你  onRestart");
		super.onRestart();
	}

	/**
	 * With isWhether true, the cancel button is hidden and OK opens the wireless settings screen.
	 * With false, cancel dismisses and OK calls getStationData. Both OK paths then dismiss the
	 * dialog.
	 */
	public void shareDialog(String tite, String content, final boolean isWhether) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setGravity(Gravity.START);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// This styled Dialog is the one that receives the inflated view and is shown.
		final Dialog loadingDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog,
				null);
		btn_tite = (TextView) view.findViewById(R.id.btn_tite);
		btn_tite.setText(tite);
		btn_content = (TextView) view.findViewById(R.id.btn_content);
		btn_content.setText(content);
		btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
		if (!isWhether) {
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadingDialog.dismiss();
				}
			});
		} else {
			btn_cancel.setVisibility(View.GONE);
		}
		btn_determine = (TextView) view.findViewById(R.id.btn_determine);
		btn_determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isWhether) {
					getStationData();
				} else {
					Intent intent = new Intent(
							Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
				loadingDialog.dismiss();
			}
		});
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loadingDialog.show();
	}

	private void getStationData() {
		// The progress view is shown before the post and is dismissed in both callback and fail of
		// the station handler.
		mProgressHUD = ProgressHUD.show(this, "数据加载中...", true, true, null);
		RequestParams params = new RequestParams();
		MFCoreRestClient.post(getApplicationContext(), AppConfig.getStation(),
				params, mfAsyncHttpResponseHandler);
	}

	/**
	 * Created with the activity instance. On code "0", the response's data is passed to updateData
	 * on the database singleton.
	 */
	private MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(
			this, StationsBean.class,
			new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
				@Override
				public void callback(Object object) {
					mProgressHUD.dismiss();
					StationsBean bean = (StationsBean) object;
					if (bean.getCode().equals("0")) {
						MyDataBaseUtil.getInstance(MainActivity.this)
								.updateData(bean.getData());
					} else if (bean.getCode().equals("-1")) {

					}
				}

				@Override
				public void fail() {
					mProgressHUD.dismiss();
				}
			});
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Stopping at the first callback keeps the fix single; the client itself is released in
		// onDestroy.
		locationClient.stopLocation();
		if (amapLocation.getErrorCode() == 0) {
			// 定位成功回调信息，设置相关消息
			amapLocation.getLocationType();
			logitude = amapLocation.getLongitude();// 获取经度
			latiude = amapLocation.getLatitude();// 获取纬度
			amapLocation.getAccuracy();// 获取精度信息
			amapLocation.getProvider();// 定位方式

			Log.i("经    度  ------>", "" + amapLocation.getLongitude());
			Log.i("纬    度    ------>", "" + amapLocation.getLatitude());

			// For a "gps" fix, speed, bearing and satellites are read but not stored, and the
			// place fields are not updated.
			if (amapLocation.getProvider().equalsIgnoreCase("gps")) {

				amapLocation.getSpeed();// 速度 米/秒
				amapLocation.getBearing();// 方向
				amapLocation.getExtras().getInt("satellites", 0);

			} else {

				country = amapLocation.getCountry();
				province = amapLocation.getProvince();// 省份
				city = amapLocation.getCity();// 城市
				district = amapLocation.getDistrict();// 城区
				address = amapLocation.getAddress();// 地址
			}

		} else {
			// 错误码及错误信息
			amapLocation.getErrorCode();
			amapLocation.getErrorInfo();
			amapLocation.getLocationDetail();
		}
		// Saving depends only on getAddress being non-null, not on the error code, so the
		// coordinates written are the last ones held (0.0 before any fix). Place fields may be
		// null, and commit writes synchronously.
		if (amapLocation.getAddress() != null) {
			ed = sp.edit();
			ed.putString("logitude", "" + logitude);
			ed.putString("latiude", "" + latiude);
			ed.putString("province", province);
			ed.putString("city", city);
			ed.putString("district", district);
			ed.putString("address", address);
			ed.commit();
			EventBean bean = new EventBean();
			bean.setLat(latiude);
			bean.setLon(logitude);
			// The id CODE_LOC lets subscribers tell this location event from others posted on the
			// same bus.
			bean.setId(HomeSeachFragment.CODE_LOC);
			EventBus.getDefault().post(bean);
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client is released and the fields are cleared; the null check allows this block to
		// run only once.
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	/**
	 * 请求更新http
	 */
	public void isUpgrade(String type,int version) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("version", version);
		MFCoreRestClient.post(this, AppConfig.updateaVersion(), params,
				mfAsyncHttpResponseHandler_update);
	}
	MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler_update = new MFAsyncHttpResponseHandler(
			this, VersionBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {

				@Override
				public void fail() {
				}

				@Override
				public void callback(Object object) {
					final VersionBean bean=(VersionBean) object;
					// On code "0", the prompt shows both versions with ".0" appended; a server
					// version 5 and a current version 4 read "5.0" and "4.0". OK creates an
					// UpdateManager with the response's URL, and No does nothing.
					if (bean.getCode().equals("0")) {
						DialogUtils.OkOrNo1(MainActivity.this, "检查到新版本"+bean.getData().getVersion()+".0，是否下载最新版本!"+"当前的版本是："+version+".0", new DialogUtils.OkBtn1() {
							
							@Override
							public void okbtn1() {
								new UpdateManager(MainActivity.this,bean.getData().getUrl());
							}

							@Override
							public void nobtn1() {
								
							}
						});
						
						
					} else if (bean.getCode().equals("-1")) {

					}
				}
			});
}
