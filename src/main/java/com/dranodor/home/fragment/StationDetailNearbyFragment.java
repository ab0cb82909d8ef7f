/*
 * Shows points of interest within 1000 m of the selected station in a pull-to-refresh list,
 * fetched page by page through the AMap PoiSearch service. onCreateView builds the adapter over
 * poiAllItems, starts the first search and then wires the pull gestures, and every answer arrives
 * asynchronously in onPoiSearched. The query, poiSearch and currentPage fields are shared by the
 * first search and both gesture handlers, so a gesture only reissues the same query with a new
 * page number. Page 0 replaces the list contents, while later pages are appended to it.
 */
package com.dranodor.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.adapter.StationDetailNearbyAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 附近的内容
 */
public class StationDetailNearbyFragment extends Fragment implements PoiSearch.OnPoiSearchListener {
    private PullToRefreshListView  pullRefreshLv     = null;// 刷新
    private PullToRefreshListView  pullTorefreshListview;
    /**
     * The adapter holds this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called; reassigning the field would leave the adapter showing the
     * old list.
     */
    private ArrayList<PoiItem>     poiAllItems       = new ArrayList<>();// 周边数据
    private StationDetailNearbyAdapter stationDetailNeAd = null;
    private ProgressHUD     mProgressHUD      = null;
    private PoiSearch       poiSearch         = null;// 搜索接口服务对象(PoiSearch)
    /**
     * Zero-based page of the latest request; 0 makes the callback replace the list, and any higher
     * page appends to it.
     */
    private int             currentPage  = 0;
    private PoiSearch.Query query        = null;
    /**
     * Last accepted result, whose page count limits pull-up paging; it stays null until a matching
     * response arrives, and pull-up does nothing while it is null.
     */
    private PoiResult       poiResult    = null; // poi返回的结果
    double                  logitude     = 0;    // 当前经度
    double                  latiude      = 0;    // 当前纬度
    private int               stationID;
    private MyDataBaseUtil util;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detail_nearby_view = inflater.inflate(R.layout.activity_station_detail_nearby, container, false);
        util = MyDataBaseUtil.getInstance(getActivity());
        initContorl(detail_nearby_view);
        // The search must come after initContorl because the callback uses pullRefreshLv and the
        // adapter, and setListviewSlide must come after the search because its handlers reuse the
        // query and poiSearch built here.
        doSearchQuery();
        setListviewSlide();
        return detail_nearby_view;
    }

    /**
     * 描述: 初始化控件
     */
    private void initContorl(View  view){
        pullRefreshLv = (PullToRefreshListView) view.findViewById(R.id.station_detail_nearby_lv);
        stationDetailNeAd = new StationDetailNearbyAdapter(poiAllItems,getActivity());
        pullRefreshLv.setAdapter(stationDetailNeAd);
    }

    /**
     * 描述: 商户数据的搜索
     */
    protected void doSearchQuery() {
        // The station ID is read from a static holder, so this uses whichever station was stored
        // before the fragment view was created.
        stationID = SaveTransmitStation.getStation_id();
        // Stored coordinates are divided by one million, so a stored 116397000 becomes 116.397
        // degrees.
        logitude = util.getStationByID(stationID).getLongitude()/1E06;
        latiude = util.getStationByID(stationID).getLatitude()/1E06;
        Log.i("logitude------->",logitude+"");
        Log.i("latiude------->",latiude+"");
        // Every branch of onPoiSearched dismisses this HUD.
        mProgressHUD = ProgressHUD.show(getActivity(), "数据加载中...", true, true, null);// 转圈
        currentPage = 0;
        // 搜索条件
        query = new PoiSearch.Query("", "生活服务|餐饮服务|商务住宅|风景名胜","");// ""传入城市区号
        query.setPageSize(20);// 分页搜索返回每一页Poi的数量
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(getActivity(), query);
        // LatLonPoint takes latitude first, then longitude; the radius is in metres.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latiude, logitude),1000));// 设置周边搜索的中心点以及区域（单位m）
        poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Refresh completes first so the pull indicator stops whichever branch follows.
        pullRefreshLv.onRefreshComplete();
        Log.i("结果 ---------->", result+"");
        // Code 0 is handled as success; 27 shows the network error string, 32 shows the key error
        // string, and any other code shows the generic error string.
        if (rCode == 0) {// 搜索poi的结果
            if (result != null && result.getQuery() != null) {
                mProgressHUD.dismiss();
                pullRefreshLv.onRefreshComplete();
                // A response for a different query is dropped without changing the list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    Log.i("poiItems 内容------>", poiItems+"");
                    if (poiItems != null && poiItems.size() > 0) {
                        // The first load and a pull-down use page 0 and replace the list; a second
                        // page of 20 items brings a 20-item list to 40.
                        if (currentPage == 0) {
                            poiAllItems.clear();
                        }
                        poiAllItems.addAll(poiItems);
                        stationDetailNeAd.notifyDataSetChanged();
                    } else {
                        mProgressHUD.dismiss();
                        Toast.makeText(getActivity(),R.string.no_result, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                mProgressHUD.dismiss();
                pullRefreshLv.onRefreshComplete();
                Toast.makeText(getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            mProgressHUD.dismiss();
            pullRefreshLv.onRefreshComplete();
            Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
        } else if (rCode == 32) {
            mProgressHUD.dismiss();
            pullRefreshLv.onRefreshComplete();
            Toast.makeText(getActivity(), R.string.error_key, Toast.LENGTH_SHORT).show();
        } else {
            mProgressHUD.dismiss();
            pullRefreshLv.onRefreshComplete();
            Toast.makeText(getActivity(),R.string.error_other, Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * 描述: listview滑动控制
     */
    public void setListviewSlide() {
        pullRefreshLv.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshLv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
        pullRefreshLv.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullRefreshLv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        pullRefreshLv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
        pullRefreshLv.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
        pullRefreshLv.getLoadingLayoutProxy(false, true).setPullLabel("");
        pullRefreshLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up, which
        // matches Mode.BOTH.
        pullRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    final PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 0 makes the callback clear the list before adding the fresh
                // items; the same query object is reused, so the equality check in onPoiSearched
                // still accepts the response.
                currentPage = 0;
                query.setPageNum(currentPage);
                poiSearch.searchPOIAsyn();
            }

            @Override
            public void onPullUpToRefresh(
                    final PullToRefreshBase<ListView> refreshView) {
                if (query != null && poiSearch != null && poiResult != null) {
                    // Pages are zero-based, so with a page count of 3, pulling up loads more only
                    // while currentPage is 0 or 1, and page 2 is the last.
                    if ((poiResult.getPageCount() - 1) > currentPage) {
                        currentPage++;
                        query.setPageNum(currentPage);// 设置查后一页
                        poiSearch.searchPOIAsyn();
                    } else {
                        // No search is started here, so no callback will arrive to end the refresh
                        // and it must be completed directly.
                        pullRefreshLv.onRefreshComplete();
                        Toast.makeText(getActivity(), "已是最后一页", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
