/*
 * Lists saved routes, one row per CollectWay, showing the start and end station names joined by "
 * - " and a delete icon whose visibility follows isShowImg. Each delete icon carries its row's
 * route in its tag. A single shared listener reads that tag, deletes the route by its two station
 * ids from the table chosen by mode, reloads with MainActivity.readWay, and installs the result
 * through setNifi. Callers replace the data with setNifi and toggle the icons with setShowImg, and
 * both methods redraw.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mfkj.subway.MainActivity;
import com.dranodor.home.fragment.HomeCollectFragment;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.www.subway.R;

import java.util.List;

public class CollectWayAdatper extends BaseAdapter{

	private Context context;

	private List<CollectWay> wayList;

	private boolean isShowImg =false;
	/**
	 * The constructor overwrites this value; only MODE_COLLECT and MODE_HISTORY lead to a delete.
	 */
	private int mode = -1;
	
	public CollectWayAdatper(int mode,Context context,List<CollectWay> wayList){

		this.context=context;
		this.wayList=wayList;
		this.mode =mode;
		
	}
	

	public void setNifi(List<CollectWay> wayList){

		this.wayList=wayList;
		notifyDataSetChanged();

	}

	public void setShowImg(boolean isShowImg){
		
		
		this.isShowImg =isShowImg;
		
		
		notifyDataSetChanged();
		
	}
	
	@Override
	public int getCount() {
		return wayList.size();
	}

	@Override
	public Object getItem(int position) {
		return wayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return wayList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectWayHolder collectWayHolder =null;
		// A fresh row is inflated and its holder stored in the tag; a recycled row reads the
		// holder back.
		if (convertView==null) {
			collectWayHolder =new CollectWayHolder();
			convertView =LayoutInflater.from(context).inflate(R.layout.collect_way_lv_item,null);
			collectWayHolder.showImg=(ImageView) convertView.findViewById(R.id.collect_way_item_img);
			collectWayHolder.toStationTv=(TextView) convertView.findViewById(R.id.collect_way_item_tv);
			convertView.setTag(collectWayHolder);
		}else {
			collectWayHolder =(CollectWayHolder) convertView.getTag();
		}
		
		// Set in both branches so a recycled row does not keep the visibility of its previous
		// item.
		if (isShowImg) {
			collectWayHolder.showImg.setVisibility(View.VISIBLE);
		}else {
			collectWayHolder.showImg.setVisibility(View.GONE);
		}

		// Both stations must be non-null, because their names are read directly on the next line.
		Stations start = wayList.get(position).getStartStation();
		Stations end =wayList.get(position).getEndStation();

		collectWayHolder.toStationTv.setText(start.getStation()+" - "+end.getStation());
		// The route is stored on the icon instead of being captured by position, which lets one
		// listener instance serve every row; the tag holds a new CollectWay built from this row's
		// two stations.
		collectWayHolder.showImg.setTag(new CollectWay(start,end));

		collectWayHolder.showImg.setOnClickListener(deleteListener);
		
		
		
		return convertView;
	}

	class CollectWayHolder{
		ImageView  showImg;
		TextView toStationTv;
		
	}
	/**
	 * Shared by all rows; it identifies the route only from the clicked view's tag.
	 */
	private View.OnClickListener deleteListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			CollectWay way = (CollectWay) v.getTag();

			// The delete is keyed by the pair of ids: a row whose stations have ids 12 and 30
			// calls the delete with (12, 30).
			int start =way.getStartStation().getStation_id();
			int end =way.getEndStation().getStation_id();
			
			switch (mode) {
			// collected ways
			case Constant.MODE_COLLECT:
				
				MyDataBaseUtil.getInstance(context).deleteCollectWay(start, end);
				
				break;
			// recent ways
			case Constant.MODE_HISTORY:
				
				MyDataBaseUtil.getInstance(context).deleteRecentyWay(start, end);
				
				break;
				
			default:
				break;
			}
			
			
			// The reload passes HomeCollectFragment.mode rather than this adapter's mode field, so
			// the list shown afterwards is the one chosen by that static value.
			List<CollectWay> list =MainActivity.readWay(context,HomeCollectFragment.mode);
			
			setNifi(list);
			notifyDataSetChanged();
			
		}
	};
}
