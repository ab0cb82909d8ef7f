/*
 * Binds a fixed list of PoiItem search results to rows. Each row shows the place's title, its
 * city, district and snippet run together, and its distance formatted by MapDistance.trans. The
 * list is set only in the constructor, and no method here replaces it.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.lorvevio.subway.utils.MapDistance;
import com.lorvevio.www.subway.R;

import java.util.List;

public class StationDetailNearbyAdapter extends BaseAdapter{
	
	
	private List<PoiItem> list;
	private Context context;
	
	public StationDetailNearbyAdapter(List<PoiItem> list,Context context){
		this.list=list;
		this.context=context;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PoiItem poiItem =list.get(position);

		NearbyHolder  nearbyHolder =null;

		// Fresh rows inflate the layout and cache three text views in the tag; recycled rows reuse
		// them, and all three texts are rewritten on every bind.
		if (convertView==null) {

			nearbyHolder =new NearbyHolder();

			convertView =LayoutInflater.from(context).inflate(R.layout.stationdetailnearbyitem,null);
			nearbyHolder.name =(TextView) convertView.findViewById(R.id.detail_nearby_tv);
			nearbyHolder.nearby_content_tv =(TextView) convertView.findViewById(R.id.nearby_content_tv);
			nearbyHolder.nearby_distance =(TextView) convertView.findViewById(R.id.nearby_distance);

			convertView.setTag(nearbyHolder);
		}else {
			nearbyHolder =(NearbyHolder) convertView.getTag();
		}

		nearbyHolder.name.setText(poiItem.getTitle());
		// The parts are concatenated with no separator, so they appear as one run of text, and any
		// null part shows as the word null.
		nearbyHolder.nearby_content_tv.setText(poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
		// The raw distance from the PoiItem goes unchanged to MapDistance.trans for display.
		String translStr =MapDistance.trans(poiItem.getDistance());

		Log.i("------>", translStr);
		
		nearbyHolder.nearby_distance.setText(translStr);
	

		return convertView;
	}

	class NearbyHolder{

		TextView name;
		TextView nearby_content_tv;
		TextView nearby_distance;

	}
}
