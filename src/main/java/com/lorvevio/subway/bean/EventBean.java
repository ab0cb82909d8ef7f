/*
 * Mutable holder filled through setters before it is posted. Numeric fields default to 0 when not
 * set, so a location of 0,0 cannot be told apart from an unset one.
 */
package com.lorvevio.subway.bean;

/**
 * EventBus事件: id区分事件(起点、终点、定位), msg为站点名称, lat/lon为定位坐标
 */
public class EventBean {

	private int id;
	private String msg;
	private double lat;
	private double lon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

}
