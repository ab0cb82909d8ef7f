// Stand-in for AMap's POI search (AMap's cloud, not to be had here). It reads the POI data file
// (system property "amap.poi.data", else the class path resource stubdata/pois.json), keeps the
// places of the query's kinds ("|" between kinds) within the bound's radius of its centre, nearest
// first, and answers the query's page on the main thread: code 0, or 27 when the file cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);
	}

	/** keyword and city are not searched by the stand-in: the app leaves both empty */
	public static class Query {
		private String ctgr;
		private int pageSize = 20;
		private int pageNum;

		public Query(String query, String ctgr, String city) {
			this.ctgr = ctgr;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {
		private LatLonPoint center;
		private int radius;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radius = radiusInMeters;
		}
	}

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		PoiResult result = null;
		int code = 0;
		try {
			result = search();
		} catch (Exception e) {
			code = 27;
		}
		final PoiResult answer = result;
		final int rCode = code;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(answer, rCode);
				}
			}
		});
	}

	private PoiResult search() throws Exception {
		List<String> kinds = Arrays.asList(query.ctgr.split("\\|"));
		List<PoiItem> found = new ArrayList<PoiItem>();
		for (PoiItem item : JSON.parseArray(readData(), PoiItem.class)) {
			if (!kinds.contains(item.getType())) {
				continue;
			}
			if (bound != null) {
				item.setDistance((int) Math.round(distance(bound.center, item)));
				if (item.getDistance() > bound.radius) {
					continue;
				}
			}
			found.add(item);
		}
		Collections.sort(found, new Comparator<PoiItem>() {
			@Override
			public int compare(PoiItem a, PoiItem b) {
				return a.getDistance() - b.getDistance();
			}
		});
		int from = Math.min(query.pageNum * query.pageSize, found.size());
		int to = Math.min(from + query.pageSize, found.size());
		int pageCount = (found.size() + query.pageSize - 1) / query.pageSize;
		return new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, to)), pageCount);
	}

	private static String readData() throws Exception {
		String path = System.getProperty("amap.poi.data");
		if (path != null) {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		}
		InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("stubdata/pois.json");
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** 球面上两点的距离(米) */
	private static double distance(LatLonPoint center, PoiItem item) {
		double lat1 = Math.toRadians(center.getLatitude());
		double lat2 = Math.toRadians(item.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(item.getLongitude() - center.getLongitude());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
