/*
 * Reuses the station nearby adapter for map search results; the constructor swaps its arguments
 * into the superclass order.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 地图模块的周边列表, 行与车站附近列表相同
 */
public class MapSearchItemAdapter extends StationDetailNearbyAdapter {

	public MapSearchItemAdapter(Context context, List<PoiItem> list) {
		super(list, context);
	}
}
