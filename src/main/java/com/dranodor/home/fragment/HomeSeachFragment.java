/*
 * Route search tab: the user fills a start and an end station by typing with live suggestions, by
 * picking in StationInfoActivity, or, for the start only, by accepting the nearest-station hint
 * built from the last saved location. Typed text goes through the two TextWatchers into
 * initPredictive, which refills the shared datas list behind the suggestion ListView. input_mode,
 * set by focus or by the picker buttons, decides which field a tapped suggestion fills. Picker and
 * location results arrive as EventBus events in onEventMainThread, so registration in onCreateView
 * is paired with unregistration in onDestroyView; confirming resolves both names in the database,
 * records the route and opens WayDetailActivity.
 */
package com.dranodor.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevio.subway.activity.StationInfoActivity;
import com.lorvevio.subway.activity.WayDetailActivity;
import com.lorvevio.subway.adapter.CommomAdapter;
import com.lorvevio.subway.adapter.ViewHolder;
import com.lorvevio.subway.bean.EventBean;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HomeSeachFragment extends Fragment{
	
	private View home_seach_view;
	private EditText startEdit,endEdit;
	private ImageView start_x_image,end_x_image;
	private ImageView startBtn,endBtn;
	private ImageView change;
	private ListView hint_listView;//提示listView
	/**
	 * Suggestion rows shown in hint_listView; the adapter holds this same list, so each change
	 * here needs a notifyDataSetChanged call before the screen reflects it.
	 */
	private List<Stations> datas;//提示数据
	private CommomAdapter<Stations> adapter;//提示适配器
	private String startPoint;//起点
	private String endPoint;//终点
	/**
	 * Every station, loaded once and kept static so later instances of this fragment reuse it
	 * instead of querying the database again.
	 */
	public static List<Stations> stationDatas;//地铁站数据
	
	private SharedPreferences sp;
	String logitude;
	String latiude;
	String city;
	String province;
	String address;
	String district;
	
	private Intent locService;
	private static final int MODE_START = 0;
	private static final int MODE_END = 1;
	/**
	 * Which field a tapped suggestion fills: MODE_START, MODE_END, or -1 for neither, in which
	 * case taps are ignored.
	 */
	private int input_mode = -1;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		home_seach_view = inflater.inflate(R.layout.activity_home_seach,container, false);
		initViews();
		// The last location is stored in the "isLogin" preferences as strings, so an empty string
		// means nothing has been saved yet.
		sp = getActivity().getSharedPreferences("isLogin", Context.MODE_PRIVATE);
        logitude = sp.getString("logitude", "");
        latiude = sp.getString("latiude", "");
        city = sp.getString("city", "");
        Log.i("  sharedPreferences :----->",logitude+latiude+city);
        // Before the first fix is saved both are empty; the hint then waits for CODE_LOC.
        if (!latiude.equals("") && !logitude.equals("")) {
            setLocText(Double.valueOf(latiude), Double.valueOf(logitude));
        }
        // Registered for the life of this view and unregistered in onDestroyView, so events are
        // not delivered after the fields are gone.
        EventBus.getDefault().register(this);
		return home_seach_view;
	}
	/**
	 * Looks up the station nearest the given coordinates and writes it into the start field's red
	 * hint as "最近站点:" plus the name; the confirm handler later splits this hint on the colon to
	 * use that name as the start when the field is empty. If no station is found, the hint is left
	 * as it was.
	 */
	private void setLocText(double lat,double lon){
		Stations stations= MyDataBaseUtil.getNearsByStations(getActivity(),lat,lon);
		if (stations!=null) {
			startEdit.setHintTextColor(getResources().getColor(R.color.red));
			startEdit.setHint("最近站点:"+stations.getStation());
		}
		
		
	}
	/**
	 * Loads stationDatas only while it is still null; initPredictive iterates it, so it must be
	 * loaded before any text is entered.
	 */
	private void initData() {
		if(stationDatas==null){
			stationDatas=MyDataBaseUtil.getInstance(getContext()).getStations();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.i("DEBUG", "onResume this");
		// Clears suggestions left over from before the pause, for example after returning from the
		// picker or the route screen.
		if(datas!=null && datas.size() > 0 && adapter!=null){
			datas.clear();
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Event ids: CODE_START and CODE_END are also passed as the "title" extra when
	 * StationInfoActivity is opened, and events carrying them fill the matching field; CODE_LOC
	 * carries coordinates for the nearest-station hint.
	 */
	public static final int CODE_START = 0x1111;
	public static final int CODE_END = 0x2222;
	public static final int  CODE_LOC = 0x3333;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if(locService!=null){
			getContext().stopService(locService);
		}
	}

	/**
	 * EventBus delivers to this method on the main thread because of its name. Setting a field's
	 * text fires that field's TextWatcher, so a picked name also passes through initPredictive,
	 * which finds the exact match and empties the suggestion list.
	 */
	public void onEventMainThread(EventBean bean){
		switch (bean.getId()) {
		case CODE_START:
			startEdit.setText(bean.getMsg());
			break;
		case CODE_END:
			endEdit.setText(bean.getMsg());
			break;
		case CODE_LOC:
			setLocText(bean.getLat(), bean.getLon());
			break;
		default:
			break;
		}
	}
	private void initViews() {
		RelativeLayout finish= $(R.id.hend_finish);
		TextView title=$(R.id.hend_content);
		RelativeLayout commitSearch = $(R.id.hend_determine_rl);
		title.setText(R.string.home_seach);
		finish.setVisibility(View.INVISIBLE);
		commitSearch.setOnClickListener(clickListener);
		
		start_x_image = $(R.id.id_image_startX);
		end_x_image = $(R.id.id_image_endX);
		startBtn = $(R.id.id_text_startPoint);
		endBtn = $(R.id.id_text_endPoint);
		
		startEdit = $(R.id.id_edit_startPoint);
		endEdit = (EditText) home_seach_view.findViewById(R.id.id_edit_terminus);
		hint_listView = $(R.id.id_list_hintText);
		change = $(R.id.id_text_change);
		
		// Starts with no active field, so a suggestion tap before any focus change or picker click
		// does nothing; the clear icons stay hidden until a field has text.
		input_mode = -1;
		start_x_image.setVisibility(View.GONE);
		end_x_image.setVisibility(View.GONE);
		
		startEdit.addTextChangedListener(mWatcher_start);
		endEdit.addTextChangedListener(mWatcher_end);
		
		startEdit.setOnFocusChangeListener(focusChangeListener);
		endEdit.setOnFocusChangeListener(focusChangeListener);
		
		start_x_image.setOnClickListener(clickListener);
		end_x_image.setOnClickListener(clickListener);
		startBtn.setOnClickListener(clickListener);
		endBtn.setOnClickListener(clickListener);
		change.setOnClickListener(clickListener);
		
		// Station data and the adapter are created before the user can type, because the watchers
		// attached above call initPredictive, which uses both.
		initData();
		datas = new ArrayList<>();
		adapter = new CommomAdapter<Stations>(getContext(), datas, R.layout.item_hint) {
			@Override
			public void convert(ViewHolder helper, Stations item) {
				TextView stationName = (TextView) helper.getView(R.id.id_text_hint);
				stationName.setText(item.getStation());
			}
		};
		hint_listView.setAdapter(adapter);
		hint_listView.setOnItemClickListener(itemClickListener);
		
		
	}
	/**
	 * Matches by single characters, not substrings: each distinct character of s selects every
	 * station whose name contains it. For s = "AB", names containing A or B are collected; a name
	 * holding both is added twice and then merged by the second set. An exact name match empties
	 * the list and returns 0, so a finished entry shows no suggestions; otherwise the method
	 * returns 1. Order follows HashSet iteration, not database order, and an empty s leaves the
	 * list empty.
	 */
	private int initPredictive(String s){//初始化提示listview
		if(datas.size()>0){
			datas.clear();
		}
		HashSet<String> tempSet = new HashSet<>();//用set存储触发字符串降低重复数据
		for (int i = 0; i < s.length(); i++) {//拆分s，保存每个字符
			tempSet.add(s.charAt(i)+"");
		}
		for (String string : tempSet) {//遍历set
			for (int i = 0; i < stationDatas.size(); i++) {
				if(stationDatas.get(i).getStation().contains(string)){//如果包含，存到临时listview数据数组中
					datas.add(new Stations(stationDatas.get(i).getStation()));
				}
				// Checked inside the loop, so an exact match found while handling any character
				// discards everything collected so far.
				if(stationDatas.get(i).getStation().equals(s)){//如果完全吻合，直接返回
					datas.clear();
					adapter.notifyDataSetChanged();
					return 0;
				}
			}
		}
		HashSet<String> tempSet_2 = new HashSet<>();
		for (Stations bean : datas) {//把临时数据按名称存储到set里去除重复
			tempSet_2.add(bean.getStation());
		}
		datas.clear();//清空临时存储数据
		for (String  string: tempSet_2) {//遍历set，填充listview数据
			Stations stationBean = new Stations(string);
			datas.add(stationBean);
		}
		adapter.notifyDataSetChanged();//刷新适配器
		return 1;
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Swaps the two fields only when both hold text; each setText fires that field's
			// watcher and recomputes suggestions.
			case R.id.id_text_change:
				String temp_1,temp_2;
				temp_1 = startEdit.getText().toString();
				temp_2 = endEdit.getText().toString();
				if(!temp_1.equals("") && temp_1!=null && !temp_2.equals("") && temp_2!=null){//内容不能为空
					startEdit.setText(temp_2);
					endEdit.setText(temp_1);
				}
				break;
			case R.id.id_image_startX:
				startEdit.setText("");
				break;
			// Sets which field a suggestion tap fills, then opens the picker with CODE_START; an
			// event with that id later fills the start field.
			case R.id.id_text_startPoint://起点弹窗
				input_mode = MODE_START;
				Intent intent = new Intent(getContext(), StationInfoActivity.class);
				intent.putExtra("title", CODE_START);
				startActivity(intent);
				break;
			case R.id.id_image_endX:
				endEdit.setText("");
				break;
			case R.id.id_text_endPoint:
				input_mode = MODE_END;
				Intent intent_2 = new Intent(getContext(), StationInfoActivity.class);
				intent_2.putExtra("title", CODE_END);
				startActivity(intent_2);
				break;
			case R.id.hend_determine_rl:
				// An empty start field falls back to the text after the colon in the hint written
				// by setLocText, so a hint of "最近站点:X" gives start X. The checks then run in
				// order: an end is required, start and end must differ, and both names must be
				// found in the database.
				String hint = startEdit.getHint().toString();
				startPoint=startEdit.getText().toString();
				endPoint=endEdit.getText().toString();
				if(startPoint==null||startPoint.equals("")){
					startPoint = hint.split("\\:")[1];
				}
				if(endPoint==null||endPoint.equals("")){
					showToast("起点/终点不能为空");
				}else{
					if(startPoint.equals(endPoint)){
						showToast("起点与终点不能相同");
					}else {
						Stations start = MyDataBaseUtil.getInstance(getContext()).getStationByName(startPoint);
						Stations end = MyDataBaseUtil.getInstance(getContext()).getStationByName(endPoint);
						if(start==null){
							showToast("未找到起始站点");
						}else if(end == null){
							showToast("未找到目标站点");
						}else{
							// The route is saved to recents before the detail screen opens;
							// putExtra accepts it, so CollectWay is Serializable or Parcelable.
							CollectWay way = new CollectWay(start, end);
							MyDataBaseUtil.getInstance(getContext()).saveRecentyWay(way);
							Intent in = new Intent(getContext(),WayDetailActivity.class);
							in.putExtra("way", way);
							startActivity(in);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
	private void showToast(String info){
		Toast.makeText(getContext(),info , Toast.LENGTH_LONG).show();
	}
	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				switch (v.getId()) {
				case R.id.id_edit_startPoint:
					input_mode = MODE_START;
					break;
				case R.id.id_edit_terminus:
					input_mode = MODE_END;
					break;
				default:
					break;
				}
			}else{
				if(datas.size() > 0){
					datas.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
	@SuppressWarnings("unchecked")
	private <T extends View> T $(int resId){
		return (T) home_seach_view.findViewById(resId);
	}
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Fills the field chosen by input_mode; the resulting text change matches a station
			// name exactly, so the suggestion list then empties itself.
			switch (input_mode) {
			case MODE_END:
				endEdit.setText(datas.get(position).getStation());
				break;
			case MODE_START:
				startEdit.setText(datas.get(position).getStation());
				break;
			default:
				break;
			}
		}
	};
	private TextWatcher mWatcher_start = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// The clear icon shows only while the field has text; when the field empties, the list
			// is cleared and initPredictive then refreshes the adapter with nothing to show.
			if(s.length() > 0){
				start_x_image.setVisibility(View.VISIBLE);
			}else{
				start_x_image.setVisibility(View.GONE);
				datas.clear();
			}
			initPredictive(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	private TextWatcher mWatcher_end = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Works the same way for the end field; both watchers share datas, so the suggestions
			// reflect whichever field changed last.
			if(s.length() > 0){
				end_x_image.setVisibility(View.VISIBLE);
			}else{
				end_x_image.setVisibility(View.GONE);
				datas.clear();
			}
			initPredictive(s.toString());
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
