// Stand-in for AMap's search SDK: one place of the POI data file, with its distance from the search centre.
package com.amap.api.services.core;

public class PoiItem {

	private String title;
	private String type;
	private String cityName;
	private String adName;
	private String snippet;
	/**
	 * Plain coordinates filled by JSON parsing. The real PoiItem gives its position as a
	 * LatLonPoint from getLatLonPoint().
	 */
	private double latitude;
	private double longitude;
	private int distance;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
