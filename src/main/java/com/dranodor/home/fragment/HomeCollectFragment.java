/*
 * Hosts the saved-station list and the saved-route list as two ViewPager pages, and owns the edit
 * mode they share. Tapping a tab header or swiping keeps the highlighted tab in step with the
 * page, and every page change turns edit mode off. Edit mode never reaches the children directly:
 * toggling it posts a ShowImageEvent carrying SHOW_IMAGE or HIDE_IMAGE on the default EventBus,
 * and both list fragments handle that event. The children read the static mode field when they
 * build adapters and load data; here it decides whether to show the history title and back button.
 */
package com.dranodor.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevio.subway.adapter.MyFragmentViewPagerAdapter;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.event.ShowImageEvent;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeCollectFragment extends Fragment {
	
	private ViewPager viewPager;
	private TextView station_tv,way_tv;
	private TextView editor_tv;
	private ImageView editor_img;
	private View station_line_ll,way_line_ll;
	/**
	 * Filled by setAddFragment. Index 0 is the station page and index 1 the route page, matching
	 * the tab indices used by setTvColor.
	 */
	private ArrayList<Fragment> fragmenList = new ArrayList<Fragment>();
	private boolean isEditMode = false;
	
	/**
	 * Static and shared with the child fragments, which read it when they build adapters and load
	 * data; it starts at -1.
	 */
	public static int mode = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View home_collect_view = inflater.inflate(R.layout.acitivity_home_collect, container, false);
		
		// history mode: show title and back button
		if (mode == Constant.MODE_HISTORY) {
			((TextView) home_collect_view.findViewById(R.id.id_title)).setText("历史记录");
			ImageView back = (ImageView) home_collect_view.findViewById(R.id.id_back);
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finishes the hosting activity, not just this fragment.
					getActivity().finish();
				}
			});
		}
		
		// Must run before initContorl, which builds the pager adapter from fragmenList.
		setAddFragment();
		
		initContorl(home_collect_view);
		
		return home_collect_view;
	}
	
	private void changeMode(int mode){
		// Here mode is a ShowImageEvent id, and this parameter shadows the static mode field.
		ShowImageEvent event = new ShowImageEvent(mode);
		EventBus.getDefault().post(event);
	}
	
	private void initMode(){
		// Resets to the non-edit state and tells both lists to hide their images, even when edit
		// mode was already off.
		isEditMode = false;
		setEditorTv(isEditMode);
		
		ShowImageEvent event = new ShowImageEvent(Constant.HIDE_IMAGE);
		EventBus.getDefault().post(event);
	}
	
	private void initContorl(View view){
		viewPager = (ViewPager) view.findViewById(R.id.collect_viewpager);
		station_tv = (TextView) view.findViewById(R.id.collect_station_tv);
		way_tv = (TextView) view.findViewById(R.id.collect_way_tv);
		station_line_ll = view.findViewById(R.id.collect_station_line);
		way_line_ll = view.findViewById(R.id.collect_way_line);
		editor_tv = (TextView) view.findViewById(R.id.collect_edit_tv);
		editor_img = (ImageView) view.findViewById(R.id.collect_edit_img);
		
		view.findViewById(R.id.collect_station_rl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTvColor(0);
				viewPager.setCurrentItem(0);
			}
		});
		
		view.findViewById(R.id.collect_way_rl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTvColor(1);
				viewPager.setCurrentItem(1);
			}
		});
		
		editor_tv.setOnClickListener(click);
		editor_img.setOnClickListener(click);
		
		// Uses the child fragment manager because the pages are fragments nested inside this one.
		viewPager.setAdapter(new MyFragmentViewPagerAdapter(getChildFragmentManager(),fragmenList));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setTvColor(position);
				initMode();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	
	private void setAddFragment(){
		fragmenList.clear();
		fragmenList.add(new CollectStationFragment());
		fragmenList.add(new CollectWayFragment());
	}
	
	/**
	 * Index 0 highlights the station tab and index 1 the route tab; any other value changes
	 * nothing.
	 */
	private void setTvColor(int cuurIndex){
		switch (cuurIndex) {
		case 0:
			station_tv.setTextColor(getResources().getColor(R.color.home_below_text_color));
			way_tv.setTextColor(getResources().getColor(R.color.black_color));
			station_line_ll.setVisibility(View.VISIBLE);
			way_line_ll.setVisibility(View.INVISIBLE);
			break;
			
		case 1:
			station_tv.setTextColor(getResources().getColor(R.color.black_color));
			way_tv.setTextColor(getResources().getColor(R.color.home_below_text_color));
			station_line_ll.setVisibility(View.INVISIBLE);
			way_line_ll.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Text and icon share this listener; each tap flips the mode and posts SHOW_IMAGE (on)
			// or HIDE_IMAGE (off) to both lists.
			isEditMode = !isEditMode;
			setEditorTv(isEditMode);
			if(isEditMode){
				changeMode(Constant.SHOW_IMAGE);
			}else{
				changeMode(Constant.HIDE_IMAGE);
			}
		}
	};
	
	/**
	 * true shows the icon and hides the text, so in edit mode the icon is the control that leaves
	 * it.
	 */
	private void setEditorTv(boolean isTv){
		if(isTv){
			editor_tv.setVisibility(View.GONE);
			editor_img.setVisibility(View.VISIBLE);
		}else{
			editor_tv.setVisibility(View.VISIBLE);
			editor_img.setVisibility(View.GONE);
		}
	}

}
