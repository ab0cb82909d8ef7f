/*
 * A serializable record of one station entry. It holds an id, a name, coordinates, x/y, a version,
 * belong_path, intervaltime, location, startpoint, terminus and distance, all kept as Strings. It
 * also has three nested lists of TimesBean, OutBean and StartendBean entries. Any numeric use of
 * the scalar fields needs the caller to parse them. The setters and the full constructor store the
 * lists by reference rather than copying them. Java serialization of this object also writes every
 * element of the nested lists, so those element types must be serializable too.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StationsDataBean implements Serializable{

	/**
	 * Fixed so that the serialized class id does not change whenever the members change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private String id;
	/**
	 * station
	 */
	private String station;
	/**
	 * longitude
	 */
	private String longitude;
	/**
	 * latitude
	 */
	private String latitude;
	/**
	 * x
	 */
	private String x;
	/**
	 * y
	 */
	private String y;
	/**
	 * version
	 */
	private String version;
	/**
	 * belong_path
	 */
	private String belong_path;
	/**
	 * intervaltime
	 */
	private String intervaltime;
	/**
	 * location
	 */
	private String location;
	/**
	 * startpoint
	 */
	private String startpoint;
	/**
	 * terminus
	 */
	private String terminus;
	/**
	 * distance
	 */
	private String distance;
	/**
	 * times
	 */
	private ArrayList<TimesBean> times;
	/**
	 * out
	 */
	private ArrayList<OutBean> out;
	/**
	 * startend
	 */
	private ArrayList<StartendBean> startend;

	/**
	 * Leaves every field null, lists included, until the setters fill them.
	 */
	public StationsDataBean() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBelong_path() {
		return belong_path;
	}

	public void setBelong_path(String belong_path) {
		this.belong_path = belong_path;
	}

	public String getIntervaltime() {
		return intervaltime;
	}

	public void setIntervaltime(String intervaltime) {
		this.intervaltime = intervaltime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStartpoint() {
		return startpoint;
	}

	public void setStartpoint(String startpoint) {
		this.startpoint = startpoint;
	}

	public String getTerminus() {
		return terminus;
	}

	public void setTerminus(String terminus) {
		this.terminus = terminus;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
	 * timetable data.
	 */
	public ArrayList<TimesBean> getTimes() {
		return times;
	}

	public void setTimes(ArrayList<TimesBean> times) {
		this.times = times;
	}

	public ArrayList<OutBean> getOut() {
		return out;
	}

	public void setOut(ArrayList<OutBean> out) {
		this.out = out;
	}

	public ArrayList<StartendBean> getStartend() {
		return startend;
	}

	public void setStartend(ArrayList<StartendBean> startend) {
		this.startend = startend;
	}

	/**
	 * Arguments are assigned in the order the fields are declared. Most of them are Strings, so
	 * passing two of them in the wrong order still compiles and silently stores swapped values.
	 */
	public StationsDataBean(String id, String station, String longitude,
			String latitude, String x, String y, String version,
			String belong_path, String intervaltime, String location,
			String startpoint, String terminus, String distance,
			ArrayList<TimesBean> times, ArrayList<OutBean> out,
			ArrayList<StartendBean> startend) {
		super();
		this.id = id;
		this.station = station;
		this.longitude = longitude;
		this.latitude = latitude;
		this.x = x;
		this.y = y;
		this.version = version;
		this.belong_path = belong_path;
		this.intervaltime = intervaltime;
		this.location = location;
		this.startpoint = startpoint;
		this.terminus = terminus;
		this.distance = distance;
		this.times = times;
		this.out = out;
		this.startend = startend;
	}
}
