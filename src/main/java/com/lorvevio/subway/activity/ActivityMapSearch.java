/*
 * Lists points of interest within 1000 metres of the last saved location, for one of seven
 * categories picked by the "index" extra. onCreate reads the saved coordinates from the "isLogin"
 * preferences and sets up the list. setContent then titles the screen and starts the search
 * through doSearchQuery, before pull-to-refresh is wired. Replies arrive in onPoiSearched, which
 * fills poiAllItems, the list the adapter shows. Pull-down asks again for page 0 and pull-up asks
 * for the next page, both reusing the query and PoiSearch built by doSearchQuery. currentPage,
 * query, poiSearch and poiResult are the state these callbacks share.
 */
package com.lorvevio.subway.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.adapter.MapSearchItemAdapter;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图模块列表列表展示
 */
public class ActivityMapSearch extends BaseActivity implements PoiSearch.OnPoiSearchListener,View.OnClickListener {

    private PullToRefreshListView pullTorefreshListview;
    private MapSearchItemAdapter adapter;
    private RelativeLayout hend_finish;
    private RelativeLayout hend_determine_rl;
    private TextView hend_content;
	/**
	 * Category index from the "index" extra; -1 when the extra is missing.
	 */
	private int subscript;
	/**
	 * The adapter holds this same list, so changing it and calling notifyDataSetChanged updates
	 * the rows.
	 */
	private ArrayList<PoiItem> poiAllItems = new ArrayList<PoiItem>();// poi数据
    private ProgressHUD mProgressHUD;
    
	/**
	 * POI信息查询
	 */
	private PoiResult poiResult; // poi返回的结果
	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	private SharedPreferences sp;
	/**
	 * Coordinates are kept as strings and parsed with Double.valueOf when the search bound is
	 * built.
	 */
	String logitude, latiude,city,district;
	String province,address;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
       
		// 当前定位的logitude,latitude
		// "0.0" until a fix is saved, as MainActivity stores an unset coordinate.
		sp = getSharedPreferences("isLogin", MODE_PRIVATE);
		logitude = sp.getString("logitude", "0.0");
		latiude = sp.getString("latiude", "0.0");
		city = sp.getString("city", "");
		district = sp.getString("district", "");
		Log.i("  sharedPreferences :----->", logitude + latiude + city);
		subscript = getIntent().getIntExtra("index", -1);
		Log.i("--------> index  ", subscript + "");
		
        initViews();
        setContent(subscript);
        setListviewSlide();
	}

	/**
	 * 初始化控件
	 */
    private void initViews() {
		hend_finish= (RelativeLayout) findViewById(R.id.hend_finish);
		hend_finish.setOnClickListener(this);
		hend_determine_rl=(RelativeLayout) findViewById(R.id.hend_determine_rl);
		hend_determine_rl.setVisibility(View.GONE);
		hend_content=(TextView) findViewById(R.id.hend_content);
    	
        pullTorefreshListview = (PullToRefreshListView) findViewById(R.id.search_publication_listView);
        adapter = new MapSearchItemAdapter(ActivityMapSearch.this, poiAllItems);
        pullTorefreshListview.setAdapter(adapter);
    }
    
    /**
     * 0.景点服务 1.餐饮服务 2.购物服务 3.生活服务 4.住宿服务 5.交通设施服务 6.金融保险服务
     * @param subscript
     */
	private void setContent(int subscript) {
		// An index outside 0 to 6 matches no case, so the title stays as the layout sets it and no
		// search starts.
		switch (subscript) {
		case 0:
			hend_content.setText("景点服务");
			doSearchQuery("风景名胜");
			break;
		case 1:
			hend_content.setText("餐饮服务");
			doSearchQuery("餐饮服务");
			break;
		case 2:
			hend_content.setText("购物服务");
			doSearchQuery("购物服务");
			break;
		case 3:
			hend_content.setText("生活服务");
			doSearchQuery("生活服务");
			break;
		case 4:
			hend_content.setText("住宿服务");
			doSearchQuery("住宿服务");
			break;
		case 5:
			hend_content.setText("交通设施服务");
			doSearchQuery("交通设施服务");
			break;
		case 6:
			hend_content.setText("金融保险服务");
			doSearchQuery("金融保险服务");
			break;
		}
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hend_finish:
			this.finish();
			break;
		}
	}

    /**
     * 开始进行poi搜索
     */
	protected void doSearchQuery(String SearchType) {
        // Each call resets paging to page 0 and replaces query and poiSearch. The dialog shown
        // here is dismissed when onPoiSearched handles the reply.
        mProgressHUD = ProgressHUD.show(ActivityMapSearch.this, "数据加载中...", true, true, null);
		currentPage = 0;
		// The keyword is empty, SearchType is the category and the city is empty; the location
		// limit comes from the bound set below.
		query = new PoiSearch.Query("", SearchType,"");
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页
		poiSearch = new PoiSearch(this, query);
		// LatLonPoint takes latitude first. With latiude "31.2" and logitude "121.5", the circle
		// centres on (31.2, 121.5) with a 1000 metre radius.
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(latiude), Double.valueOf(logitude)), 1000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}
	
    /**
     * POI信息查询回调方法
     */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Ends the refresh animation before any branch, so every reply stops the pull indicator.
		pullTorefreshListview.onRefreshComplete();
		Log.i("结果 ---------->", result + "");
		// 0 means success. 27 and 32 are shown with the network and key error strings, and any
		// other code with the generic one.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				mProgressHUD.dismiss();
				pullTorefreshListview.onRefreshComplete();// 下拉刷新完成
				// A reply for a query other than the current one is dropped with no toast and no
				// list change.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
					if (poiItems != null && poiItems.size() > 0) {
						// Pull-down sets currentPage back to 0, so a refresh replaces the list.
						// Later pages append, e.g. page 1 after a refresh adds to page 0's items.
						if (currentPage == 0) {
							poiAllItems.clear();
						}
						poiAllItems.addAll(poiItems);
						adapter.notifyDataSetChanged();
					} else {
						// An empty page keeps the items already listed and only shows the
						// no-result toast.
						mProgressHUD.dismiss();
						pullTorefreshListview.onRefreshComplete();
						Toast.makeText(ActivityMapSearch.this, R.string.no_result, Toast.LENGTH_SHORT).show();

					}
				}
			} else {
				mProgressHUD.dismiss();
				pullTorefreshListview.onRefreshComplete();
				Toast.makeText(ActivityMapSearch.this, R.string.no_result, Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(ActivityMapSearch.this, R.string.error_network, Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(ActivityMapSearch.this, R.string.error_key, Toast.LENGTH_SHORT).show();
		} else {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(ActivityMapSearch.this, R.string.error_other, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 下拉刷新
	 */
	public void setListviewSlide() {

		// BOTH turns on pull-down at the top of the list and pull-up at the bottom.
		pullTorefreshListview.setMode(PullToRefreshBase.Mode.BOTH);

		// Proxy (true, false) sets the header labels for pull-down; proxy (false, true) below sets
		// the footer labels for pull-up.
		pullTorefreshListview.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		pullTorefreshListview.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullTorefreshListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		pullTorefreshListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");

		pullTorefreshListview.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		pullTorefreshListview.getLoadingLayoutProxy(false, true).setPullLabel("");
		pullTorefreshListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullTorefreshListview.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
		// 下拉上拉刷新list
		pullTorefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reuses the current query and PoiSearch, so a refresh repeats the same category
				// and bound.
				currentPage = 0;
				query.setPageNum(currentPage);// 设置查询页码
				poiSearch.searchPOIAsyn();// 异步搜索
			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Before the first successful reply poiResult is null, and a pull-up sends
				// nothing.
				if (query != null && poiSearch != null && poiResult != null) {
					// Pages are 0-based. With getPageCount() 3 and currentPage 1, 2 > 1, so page 2
					// is fetched; at currentPage 2 the last-page toast is shown instead.
					if ((poiResult.getPageCount() - 1) > currentPage) {
						currentPage++;
						query.setPageNum(currentPage);// 设置查后一页
						poiSearch.searchPOIAsyn();// 异步搜索
					} else {
						pullTorefreshListview.onRefreshComplete();
						Toast.makeText(ActivityMapSearch.this, "已是最后一页", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}
}
