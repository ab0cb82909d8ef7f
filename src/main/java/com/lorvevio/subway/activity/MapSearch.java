/*
 * Starts a POI search for a category and area within 1000 metres of a point, 20 items per page,
 * from the static doSearchQuery; the instance method onPoiSearched handles replies. Query, search,
 * page and dialog are static fields, so each call replaces those of the previous search.
 * doSearchQuery returns the static poiItems as it stands when the asynchronous search starts.
 * onPoiSearched sets that field later, when it handles a matching reply.
 */
package com.lorvevio.subway.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

import java.util.List;

public class MapSearch implements PoiSearch.OnPoiSearchListener{
    private PullToRefreshListView pullTorefreshListview;
	private static List<PoiItem> poiItems;// poi数据
	private static Context context;
	/**
	 * POI信息查询
	 */
	private PoiResult poiResult; // poi返回的结果
	private static int currentPage = 0;// 当前页面，从0开始计数
	private static PoiSearch.Query query;// Poi查询条件类
	private static PoiSearch poiSearch;// POI搜索
	private static ProgressHUD mProgressHUD;
	
	/**
	 * 开始进行poi搜索
	 */
	public static List<PoiItem> doSearchQuery(Context context,String SearchType,double longitude,double latitude,String area) {
		mProgressHUD = ProgressHUD.show(context, "数据加载中...", true, true, null);
		currentPage = 0;
		query = new PoiSearch.Query("", SearchType,area);
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页
		poiSearch = new PoiSearch(context, query);
		// LatLonPoint takes latitude first, so the arguments go in the reverse of the method's
		// parameter order.
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
		poiSearch.searchPOIAsyn();// 异步搜索
		return poiItems;
	}
	
    /**
     * POI信息查询回调方法
     */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		Log.i("结果 ---------->", result + "");
		// 0 is success. 27 and 32 show the network and key error strings, and any other code shows
		// the generic one.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				mProgressHUD.dismiss();
				pullTorefreshListview.onRefreshComplete();// 下拉刷新完成
				// Only a reply for the current static query updates poiItems.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					poiItems = poiResult.getPois();// 取得当前页的poiitem数据
					// An empty page still replaces poiItems before the no-result toast is shown.
					if (poiItems == null || poiItems.size() <= 0) {
						mProgressHUD.dismiss();
						pullTorefreshListview.onRefreshComplete();
						Toast.makeText(context, R.string.no_result,
								Toast.LENGTH_SHORT).show();

					}
				}
			} else {
				mProgressHUD.dismiss();
				pullTorefreshListview.onRefreshComplete();
				Toast.makeText(context, R.string.no_result, Toast.LENGTH_SHORT)
						.show();
			}
		} else if (rCode == 27) {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(context, R.string.error_network,
					Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(context, R.string.error_key,
					Toast.LENGTH_SHORT).show();
		} else {
			mProgressHUD.dismiss();
			pullTorefreshListview.onRefreshComplete();
			Toast.makeText(context, R.string.error_other,
					Toast.LENGTH_SHORT).show();
		}
	}
}
