/*
 * Shows one route between two stations: the stations along it, the travel time, fare and stop
 * count, a save toggle, a share action, a timetable link for the start station and a map drawn in
 * a WebView. onCreate reads the CollectWay from the intent extra "way" and loads the saved state
 * and station lists from MyDataBaseUtil. initContorl then builds the list and text fields from
 * those fields, so those loads must come first. When the map page has finished loading it receives
 * every station, then the two ends, through JavaScript calls built by sendMainMessage.
 */
package com.lorvevio.subway.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.example.mfkj.subway.SubWayApplication;
import com.lorvevio.submay.onclicklistener.CollectStationOnItemClickLisener;
import com.lorvevio.subway.adapter.WayDetailAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.helper.CalculationTime;
import com.lorvevio.subway.utils.SubwayPriceUtil;
import com.lorvevio.subway.view.MyNOScrolListView;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;
import java.util.List;

public class WayDetailActivity extends Activity {

	private TextView time_tv;
	private TextView price_tv;
	private TextView distance_tv;
	private TextView timeTable;
	private TextView share;
	private ImageView back;
	private ImageView collectWayImg;
	private RelativeLayout collect_layout;
	/**
	 * Stations along the route from getWayDetailStations, in the order the list shows them; its
	 * size also gives the stop count.
	 */
	private List<Stations> list = new ArrayList<Stations>();
	private CollectWay way;
	private WayDetailAdapter wayDetailAdapter;
	/**
	 * Whether this start and end pair is already saved; read once in onCreate, then tracked in the
	 * save button's tag.
	 */
	private boolean isCollect = false;
	private MyDataBaseUtil util;
	private int startID;
	private int endID;
	private CollectStationOnItemClickLisener stationOnclickItem;
	private MyNOScrolListView myNOScrolListView;
	private View listHreadView;
	private WebView frag_subway_webview;
	public Handler handler = new Handler();
	/**
	 * Every station, sent to the map page as JSON once the page has loaded.
	 */
	public ArrayList<Stations> stations = new ArrayList<Stations>();
	private String fristLocation;
	private String secondeLocation;
	
     private View.OnClickListener click =new View.OnClickListener() {
    	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.way_detail_back_img:
				  finish();
				break;
            case R.id.way_detail_collect_rl:
				 // The tag holds the saved state as a Boolean; initContorl sets it and setCollect
				 // flips it.
				 setCollect((Boolean) v.getTag());
				break;
            case R.id.way_detail_share_rl:

            	showShare();

                break;
            case R.id.way_detail_timesable_rl:
            	//时刻表
            	SaveTransmitStation.setStation_id(startID);
            	Intent intent  = new Intent(WayDetailActivity.this,StationDetailActivity.class);
            	intent.putExtra("stationTime", 1);
            	startActivity(intent);
				break;

			default:
				break;
			}
		
		}
	}; 

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way_detail);
		AppManager.getAppManager().addActivity(this);
		util = MyDataBaseUtil.getInstance(this);
		// The screen needs the "way" extra, since both ends' ids and locations are read from it
		// straight away.
		way = (CollectWay) getIntent().getSerializableExtra("way");
		startID = way.getStartStation().getStation_id();
		endID = way.getEndStation().getStation_id();
		
		// Locations are kept as text for CalculationTime and must be set before initContorl, which
		// uses them for the travel time.
		fristLocation = String.valueOf(way.getStartStation().getLocation());
		secondeLocation = String.valueOf(way.getEndStation().getLocation());
		
		
		Log.i("dataBase_log", "run onCreate this"+"\t" + startID
				+ "//" + endID);
		isCollect = util.isCollectWay(startID, endID);
		stations=(ArrayList<Stations>) MyDataBaseUtil.getInstance(this).getStations();
		list = util.getWayDetailStations(way.getStartStation(),
				way.getEndStation());
		
		
		
		initContorl();

		
		
	 	
	 	frag_subway_webview=(WebView)findViewById(R.id.frag_subway_webview);
	 	
		
		frag_subway_webview.loadUrl("file:///android_asset/index_detail.html");
	    // JavaScript must be on for the javascript: calls that sendMainMessage makes.
	    frag_subway_webview.getSettings().setJavaScriptEnabled(true);        
	    frag_subway_webview.setWebViewClient(new WebViewClient(){		  

			  @Override  
			    public void onPageFinished(WebView view, String url) {		  
			        super.onPageFinished(view, url);		    	
			        
			        // initData receives the whole station list first; the two end stations follow
			        // 200 ms later through initLocationData, start then end.
			        sendMainMessage(frag_subway_webview, "initData", JSON.toJSON(stations));	 
			        handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							sendMainMessage(frag_subway_webview, "initLocationData", JSON.toJSON(way.getStartStation()));
							sendMainMessage(frag_subway_webview, "initLocationData", JSON.toJSON(way.getEndStation()));
						}
					}, 200);
			             			        			        
			    }	   
		});
	    
	    frag_subway_webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress > 95) {
					 Log.e("load", "");
				}
			}
		});

	}
	
	public void sendMainMessage(WebView webview, String funcName, Object string) {
	
		 // Builds a call such as javascript:initData([...]) from the argument's string form, so
		 // the argument must print as valid JavaScript; JSON.toJSON values print as JSON text.
		 String commandString = "javascript:" + funcName + "(" + string + ")";
		 webview.loadUrl(commandString);
		
	  }
	
	
	@SuppressLint("InflateParams")
	private void initContorl() {
		back = (ImageView) findViewById(R.id.way_detail_back_img);
		time_tv = (TextView) findViewById(R.id.way_detail_time_tv);
		price_tv = (TextView) findViewById(R.id.way_detail_money_tv);
		share = (TextView) findViewById(R.id.way_detail_share_rl);
		distance_tv = (TextView) findViewById(R.id.way_detail_stations_tv);
		timeTable = (TextView) findViewById(R.id.way_detail_timesable_rl);
		collectWayImg = (ImageView) findViewById(R.id.way_detail_collect_img);
		collect_layout = (RelativeLayout) findViewById(R.id.way_detail_collect_rl);
		collect_layout.setTag(isCollect);
		// True only when the start id is lower than the end id; WayDetailAdapter receives it along
		// with the route list.
		boolean val = false;
		if (startID < endID) {
			val = true;
		}
		wayDetailAdapter = new WayDetailAdapter(list, WayDetailActivity.this,
				val);
		stationOnclickItem = new CollectStationOnItemClickLisener(list,
				WayDetailActivity.this);
		// The header is added before setAdapter, which older ListView versions require.
		listHreadView = LayoutInflater.from(WayDetailActivity.this).inflate(R.layout.waydetailhreadview, null);
		myNOScrolListView = (MyNOScrolListView) findViewById(R.id.way_detail_station_lv);
		myNOScrolListView.addHeaderView(listHreadView);
		myNOScrolListView.setAdapter(wayDetailAdapter);
		myNOScrolListView.setOnItemClickListener(stationOnclickItem);

		((TextView) findViewById(R.id.way_detail_title_tv)).setText(way
				.getStartStation().getStation() + " -- "
				+ way.getEndStation().getStation());

		back.setOnClickListener(click);
		collect_layout.setOnClickListener(click);
		share.setOnClickListener(click);
		timeTable.setOnClickListener(click);
		
		String need_time=CalculationTime.getSubtractionTimeValues(fristLocation,secondeLocation,this);
		
		
		setDisStaionInf(need_time);

		if (isCollect) {
			collectWayImg.setImageResource(R.drawable.home_collect_press);
		}
	}

	private void setDisStaionInf(String time) {
		try {
			// The fare uses the gap between the two stations' distance values, so direction does
			// not matter: distances 3 and 10, in either order, both pass 7 to CalculationPrice.
			int price = SubwayPriceUtil.CalculationPrice(Math.abs(way
					.getStartStation().getDistance()
					- way.getEndStation().getDistance()));
			time_tv.setText(time + " 分钟");
			price_tv.setText(price + " 元");
			// Stops count the gaps between listed stations: a route listing 5 stations shows 4
			// stops.
			distance_tv.setText((list.size() - 1) + " 站");
		} catch (Exception e) {
			e.printStackTrace();
			time_tv.setText("xx 分钟");
			price_tv.setText("xx 元");
			distance_tv.setText("xx 站");
		}
	}

	/**
	 * is is the state before the tap: true deletes the saved route and shows the plain icon, false
	 * saves it and shows the pressed icon.
	 */
	private void setCollect(boolean is) {
		// The tag is flipped first so that the next tap passes the new state.
		collect_layout.setTag(!is);
		if (is == true) {
			collectWayImg.setImageResource(R.drawable.home_collect);
			util.deleteCollectWay(startID, endID);
		} else {
			collectWayImg.setImageResource(R.drawable.home_collect_press);
			util.saveCollectWayData(way);
		}
	}
	
	
	@SuppressLint("SdCardPath")
	private void showShare() {
		   
		   // Opens the share dialog with a fixed title, text, image and link, then also passes
		   // this activity to the application's openShare.
		   ShareSDK.initSDK(this);
	        OnekeyShare oks = new OnekeyShare();
	        //关闭sso授权
	        oks.disableSSOWhenAuthorize(); 
	        
	     // 标题
	        oks.setTitle(getString(R.string.share));
	     // 标题的网络链接
	        oks.setTitleUrl("http://subway.example/index.html");
	     // 分享文本
	        oks.setText("南昌地铁信息尽在掌握--南昌地铁APP");

	     // 图片的网络路径
	        oks.setImageUrl("http://203.0.113.10:9190/img/ad/qidong.jpg");
	        
	        oks.setUrl("http://subway.example/index.html");
	     // 对这条分享的评论
	        oks.setComment("南昌地铁信息尽在掌握");
	     // 分享此内容的网站名称
	        oks.setSite(getString(R.string.app_name));
	     // 分享此内容的网站地址
	        oks.setSiteUrl("http://subway.example/index.html");

	     // 启动分享GUI
	        oks.show(this);
		   SubWayApplication application = (SubWayApplication) getApplication();
		   application.openShare(this);
		   
		   
	}
	
}
