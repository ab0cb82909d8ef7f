/*
 * Row object for the station table, filled through setters. Its fields match the columns that
 * SQLiteTemplate.insertMoreData writes, where the numeric ones are parsed from the strings in the
 * response.
 */
package com.lorvevio.subway.entity;

import java.io.Serializable;

/**
 * 站点表中的一行(经纬度为百万分之一度)
 */
public class Stations implements Serializable
{
	private static final long serialVersionUID = 1L;
/**
 * station_id, belong_path, x, y and location are stored as integers parsed from the response
 * strings during the insert.
 */
private int station_id;
private String station;
private int belong_path;
private double longitude;
private double latitude;
private int x;
private int y;
private String version;
private String intervaltime;
private int location;
private String startpoint;
private String terminus;
/**
 * Parsed with Float.parseFloat at insert time.
 */
private float distance;
/**
 * insertMoreData writes 0 here for every new station.
 */
private int collect;
public Stations(){
	
}
/**
 * Sets only the name; numbers stay 0 and the other strings stay null, so such an object carries no
 * id or coordinates.
 */
public Stations(String station)
{
	this.station = station;
}
public int getStation_id()
{
	return station_id;
}
public void setStation_id(int station_id)
{
	this.station_id = station_id;
}
public String getStation()
{
	return station;
}
public void setStation(String station)
{
	this.station = station;
}
public int getBelong_path()
{
	return belong_path;
}
public void setBelong_path(int belong_path)
{
	this.belong_path = belong_path;
}
public double getLongitude()
{
	return longitude;
}
public void setLongitude(double longitude)
{
	this.longitude = longitude;
}
public double getLatitude()
{
	return latitude;
}
public void setLatitude(double latitude)
{
	this.latitude = latitude;
}
public int getX()
{
	return x;
}
public void setX(int x)
{
	this.x = x;
}
public int getY()
{
	return y;
}
public void setY(int y)
{
	this.y = y;
}
public String getVersion()
{
	return version;
}
public void setVersion(String version)
{
	this.version = version;
}
public String getIntervaltime()
{
	return intervaltime;
}
public void setIntervaltime(String intervaltime)
{
	this.intervaltime = intervaltime;
}
public int getLocation()
{
	return location;
}
public void setLocation(int location)
{
	this.location = location;
}
public String getStartpoint()
{
	return startpoint;
}
public void setStartpoint(String startpoint)
{
	this.startpoint = startpoint;
}
public String getTerminus()
{
	return terminus;
}
public void setTerminus(String terminus)
{
	this.terminus = terminus;
}
public float getDistance()
{
	return distance;
}
public void setDistance(float distance)
{
	this.distance = distance;
}
public int getCollect()
{
	return collect;
}
public void setCollect(int collect)
{
	this.collect = collect;
}

}
