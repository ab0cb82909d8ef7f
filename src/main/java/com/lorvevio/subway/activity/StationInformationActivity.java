/*
 * Lists every station from the local database in a pinned-header list and opens
 * StationDetailActivity for the tapped station. A tap records the station as recently viewed and
 * stores its ID in the static SaveTransmitStation holder. StationDetailActivity reads that ID in
 * onCreate, so the detail screen is started only after the ID is stored.
 */
package com.lorvevio.subway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvevio.subway.adapter.CustomAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.widget.PinnedHeaderListView;
import com.lorvevio.www.subway.R;

import java.util.List;

/**
 * 车站信息Activity
 */
@SuppressWarnings("deprecation")
public class StationInformationActivity extends BaseActivity implements View.OnClickListener{
    
    private PinnedHeaderListView station_pinnedlistview;
    private RelativeLayout hend_finish, hend_determine_rl;
    private TextView hend_content;
    private List<Stations> datas;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_information);
        AppManager.getAppManager().addActivity(this);
        initViews();
        
        // The list is loaded after initViews and before the adapter is built. The same list later
        // maps a tapped position to a station.
        datas=MyDataBaseUtil.getInstance(this).getStations();
        
        //将header布局添加到PinnedHeaderListView中 
        View HeaderView  = getLayoutInflater().inflate(R.layout.item_head, station_pinnedlistview, false);
        station_pinnedlistview.setPinnedHeader(HeaderView);
        CustomAdapter customAdapter = new CustomAdapter(this, datas);
        station_pinnedlistview.setAdapter(customAdapter);
        station_pinnedlistview.setOnScrollListener(customAdapter);
        
        setListViewItemOnclik();
    }
    
    private void initViews(){
        hend_finish = (RelativeLayout) findViewById(R.id.hend_finish);
        hend_finish.setOnClickListener(this);
        hend_determine_rl = (RelativeLayout) findViewById(R.id.hend_determine_rl);
        hend_determine_rl.setVisibility(View.GONE);
        hend_content = (TextView) findViewById(R.id.hend_content);
        hend_content.setText("车站信息");
        
        station_pinnedlistview = $(R.id.station_pinnedlistview);
        station_pinnedlistview.setDividerHeight(0);
    }
    
    private void setListViewItemOnclik(){
        station_pinnedlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewItemClick(position);
            }
        });
    }

    /**
     * The position is used directly as an index into datas, the same list given to the adapter.
     */
    private void listViewItemClick(int position){
        try {
            // Any exception from saving, reading the list or starting the activity is caught and
            // dropped, so a failed tap does nothing visible.
            MyDataBaseUtil.getInstance(this).saveRecentyStation(datas.get(position).getStation_id());
         // 保存站点id 点击后跳转到车站详情页面
            SaveTransmitStation.setStation_id(datas.get(position).getStation_id());
            // The ID must already be set here because the detail screen reads it on creation. No
            // "stationTime" extra is passed, so the detail screen opens on the nearby page.
            startActivity(new Intent(StationInformationActivity.this, StationDetailActivity.class));
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.hend_finish:
            finish();
            break;
        default:
            break;
        }
    }
    
}
