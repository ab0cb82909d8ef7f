/*
 * Backs a list of stations, one row per Stations entry, showing the station name, a line icon when
 * belong_path is nonzero, and a delete icon whose visibility follows isShowImg. Clicking a delete
 * icon removes that station from the database table chosen by mode. It then rereads the whole list
 * through MainActivity.readStation with the same mode and installs it with setNoTi, so the rows
 * follow the database after each click. Callers replace the data with setNoTi and toggle the icons
 * with setIsShowImg, and both methods trigger a redraw.
 */
package com.lorvevio.subway.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mfkj.subway.MainActivity;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.GetImgWay;
import com.lorvevio.www.subway.R;

import java.util.List;

public class CollectStationAdatper extends BaseAdapter{
	
	private Context context;
	/**
	 * Read by every getView call and by the delete click; it is replaced wholesale by setNoTi
	 * rather than edited in place.
	 */
	private List<Stations> stationList;
	/**
	 * Starts false, so delete icons stay hidden until setIsShowImg(true) is called.
	 */
	private boolean isShowImg =false;
	/**
	 * Chooses both the table a delete hits and the list that readStation reloads afterwards.
	 */
	private int mode;
	
	
	/**
	 * The delete icon removes a row only if mode is MODE_COLLECT or MODE_HISTORY. Any other mode
	 * skips the delete and just reloads the list.
	 */
	public CollectStationAdatper(int mode,Context context,List<Stations> stationList){
		this.context =context;
		this.stationList=stationList;
		this.mode =mode;
		
	}
	
	/**
	 * Swaps in a new list and redraws; the delete click calls this with freshly read data.
	 */
	public void setNoTi(List<Stations> stationList){
		
		this.stationList =stationList;
		notifyDataSetChanged();
		
	}
	
	
	/**
	 * Shows or hides the delete icon on every row at once, because getView reads this flag on each
	 * bind. The argument is a boxed Boolean, so passing null fails when it is unboxed into the
	 * field.
	 */
	public void setIsShowImg(Boolean isShowImg){
		
		this.isShowImg=isShowImg;
		notifyDataSetChanged();
		
	}
	
	
	@Override
	public int getCount() {
		return stationList.size();
	}

	@Override
	public Object getItem(int position) {
		return stationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return stationList.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectStationHolder collectStationHolder ;
		
		// Only a fresh row inflates the layout and caches its views in a holder; a recycled row
		// reuses the holder from its tag, so every view touched below must be reset on each bind.
		if (convertView==null) {
			
			collectStationHolder = new CollectStationHolder();
			convertView =LayoutInflater.from(context).inflate(R.layout.collect_station_lv_item, null);
			collectStationHolder.showImg =(ImageView) convertView.findViewById(R.id.collect_station_item_img);
			collectStationHolder.toStationTv =(TextView) convertView.findViewById(R.id.collect_station_item_tv);
			collectStationHolder.showWayFristImg =(ImageView) convertView.findViewById(R.id.collect_station_item_frist_img);
			collectStationHolder.showWaySecondImg =(ImageView) convertView.findViewById(R.id.collect_station_item_secend_img);
			
			convertView.setTag(collectStationHolder);
		}else {
			collectStationHolder =(CollectStationHolder) convertView.getTag();
		}
		
		
		// Visibility is set in both branches because a recycled row still carries the state of the
		// item it last showed.
		if (isShowImg) {
			
			collectStationHolder.showImg.setVisibility(View.VISIBLE);
			
		}else {
			
			collectStationHolder.showImg.setVisibility(View.GONE);
			
		}
		
		collectStationHolder.toStationTv.setText(stationList.get(position).getStation());
		// A belong_path of 0 means no line here: the icon is hidden instead of asking GetImgWay
		// for a bitmap.
		if (stationList.get(position).getBelong_path() !=0) {
			
			collectStationHolder.showWayFristImg.setVisibility(View.VISIBLE);
			collectStationHolder.showWayFristImg.setImageBitmap(GetImgWay.choiseImg(context, stationList.get(position).getBelong_path()));
		}else {
			
			collectStationHolder.showWayFristImg.setVisibility(View.GONE);
			
		}
		// A new listener replaces the previous one on each bind, so the captured position always
		// matches the item the row now shows.
		collectStationHolder.showImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (mode) {
				// collected stations
				case Constant.MODE_COLLECT:
					
					MyDataBaseUtil.getInstance(context).deleteCollectStation(stationList.get(position).getStation_id());
					
					break;
				// recent stations
				case Constant.MODE_HISTORY:
					
					MyDataBaseUtil.getInstance(context).deleteRecentyStation(stationList.get(position).getStation_id());
					
					break;
					default:
						break;
				}
				
				// The list is reread after every click, even when the mode matched neither case
				// and nothing was deleted. Replacing the list redraws the rows, which rebinds
				// their listeners to the new positions.
				List<Stations> list=MainActivity.readStation(context,mode);
				setNoTi(list);
				notifyDataSetChanged();
				
			}
		});
		
		
		
		return convertView;
	}
	
	
	/**
	 * Caches the row's views in the convert view's tag, so findViewById runs only when a row is
	 * first inflated.
	 */
	class CollectStationHolder{
		
		ImageView showImg;
		TextView toStationTv;
		ImageView showWayFristImg;
		ImageView showWaySecondImg;
		
		
	}
	
	

}
