/*
 * Shows the timetable of the selected station for one date type at a time: the first and last
 * train of each of two directions in a list header, and the departures of each direction in the
 * list. Each of the three date labels calls setChooiseImg with 0, 1 or 2, which becomes date type
 * 1, 2 or 3 in the database queries. setChooiseImg reloads both departure lists through addData,
 * fills the header times and highlights the matching icon. comeList and goList are shared with the
 * adapter and refilled in place on every switch.
 */
package com.dranodor.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevio.subway.adapter.StationDetailTimeAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.Times;
import com.lorvevio.subway.helper.CalculationTime;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 车次详情
 */
public class StationDetailTimesFragment extends Fragment {
    private ListView listView;
    private StationDetailTimeAdapter stationDetaiTimeAd;
    /**
     * Holds departures for direction "1", while goList holds direction "2"; addData clears and
     * refills both.
     */
    private List<Times> comeList = new ArrayList<>();
    private List<Times> goList = new ArrayList<>();
    private int stationID;
    private ImageView workImg;
    private ImageView saturdayImg;
    private ImageView sundayImg;
    private TextView  fristStation, secondStation;
    private TextView fristTime;
    private TextView secondTime;
    private MyDataBaseUtil util;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detail_times_view = inflater.inflate(R.layout.activity_station_detail_time, container, false);
        // The header is inflated without a parent because it is attached through addHeaderView,
        // which is why InflateParams is suppressed.
        View listviewHread = LayoutInflater.from(getContext()).inflate(R.layout.station_detail_listview_hread_view,null);
        util = MyDataBaseUtil.getInstance(getContext());
        stationID = SaveTransmitStation.getStation_id();
        initContorl(detail_times_view, listviewHread);
        // setChooiseImg(0) also loads date type 1, so the first screen shows the data behind the
        // first date label.
        addData(1);
        setChooiseImg(0);
        return detail_times_view;
    }

    /**
     * 描述: 初始化控件
     */
    private void initContorl(View view,View hreadView) {
        listView = (ListView) view.findViewById(R.id.station_detail_time_lv);
        stationDetaiTimeAd = new StationDetailTimeAdapter(comeList, goList, getContext());
        // The header is added before setAdapter, which older Android ListView versions require.
        listView.addHeaderView(hreadView);
        listView.setAdapter(stationDetaiTimeAd);

        workImg = (ImageView) view.findViewById(R.id.wrok_date_img);
        saturdayImg = (ImageView) view.findViewById(R.id.saturday_date_img);
        sundayImg = (ImageView) view.findViewById(R.id.sunday_date_img);

        fristStation = (TextView) hreadView.findViewById(R.id.detail_frist_staion);
        secondStation = (TextView) hreadView.findViewById(R.id.detail_second_staion);
        // Each header label looks the station up again, one using its start point and the other
        // its terminus.
        fristStation.setText("开往 " + util.getStationByID(stationID).getStartpoint());
        secondStation.setText("开往 " + util.getStationByID(stationID).getTerminus());

        fristTime = (TextView) hreadView.findViewById(R.id.detail_frist_time);
        secondTime = (TextView) hreadView.findViewById(R.id.detail_second_time);

        view.findViewById(R.id.work_date_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooiseImg(0);
            }
        });
        view.findViewById(R.id.saturday_date_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooiseImg(1);
            }
        });
        view.findViewById(R.id.sunday_date_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooiseImg(2);
            }
        });
    }

    /**
     * 描述: 设置每个方向的首末班车时间
     */
    private void setDirectionTime(String contactStartTime,String contactEndTime,String goStratTime,String goEndTime){
        // The times of direction 2 go to the second row and those of direction 1 to the first row,
        // so the caller passes direction 2 first.
        secondTime.setText("首末"+contactStartTime+" - "+contactEndTime);
        fristTime.setText("首末"+goStratTime+" - "+goEndTime);
    }


    /**
     * 描述: 工作日,周末飞周末图标显示
     */
    private void setChooiseImg(int index) {
        // Index 0, 1 or 2 becomes date type 1, 2 or 3; the Saturday label, index 1, queries date
        // type 2.
        addData(index + 1);
        // All icons are reset before one is highlighted, so only one ever appears selected.
        setDefaultImg();
        // Both directions need data for the same date type, as the first row of each is read.
        if(util.getStartEndDataForDate(stationID,index + 1,1).size()>0 && util.getStartEndDataForDate(stationID,index + 1,2).size()>0){
            setDirectionTime(util.getStartEndDataForDate(stationID,index + 1,2).get(0).getStart_time(),util.getStartEndDataForDate(stationID,index + 1,2).get(0).getEnd_time(),util.getStartEndDataForDate(stationID,index + 1,1).get(0).getStart_time(),util.getStartEndDataForDate(stationID,index + 1,1).get(0).getEnd_time());
        }else {
            // If either direction has no rows, both header rows show only the label and a dash,
            // with no times.
            setDirectionTime("","","","");
        }
        // An index outside 0 to 2 leaves every icon in its default state.
        switch (index) {
            case 0:
                workImg.setBackgroundResource(R.drawable.round_02);
                break;
            case 1:
                saturdayImg.setBackgroundResource(R.drawable.round_02);
                break;
            case 2:
                sundayImg.setBackgroundResource(R.drawable.round_02);
                break;
            default:
                break;
        }
    }

    /**
     * 描述: 默认图标
     */
    private void setDefaultImg() {
        workImg.setBackgroundResource(R.drawable.round_01);
        saturdayImg.setBackgroundResource(R.drawable.round_01);
        sundayImg.setBackgroundResource(R.drawable.round_01);
    }

    /**
     * 描述: 添加每天的车次数据
     */
    private void addData(int isWeek) {
        comeList.clear();
        goList.clear();
        // Direction is passed here as the string "1" or "2", while getStartEndDataForDate takes it
        // as an int.
        List<Times> list = util.getTimesDataForDate(stationID,isWeek,"1");
        for (int a = 0;a<list.size();a++){
            // Rows rejected by the helper are skipped, so a list can be shorter than the database
            // result or empty.
            if(CalculationTime.getNetHourValue(list.get(a).getTimes())){  // 从当前时间开始进行显示
                comeList.add(list.get(a));
            }
        }
        List<Times> list1 = util.getTimesDataForDate(stationID,isWeek,"2");
        for (int i= 0;i<list1.size();i++){
            if(CalculationTime.getNetHourValue(list1.get(i).getTimes())){  // 从当前时间开始进行显示
                goList.add(list1.get(i));
            }
        }
        // Hands the refilled lists to the adapter; they are the same instances it was built with.
        stationDetaiTimeAd.changeNiti(comeList, goList);
    }
}
