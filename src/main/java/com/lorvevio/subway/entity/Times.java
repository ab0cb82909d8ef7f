/*
 * A plain holder that mirrors the columns of the times table: station id, time text, contact, and
 * the weekday and workday flags, all kept as strings. Unlike OutBound it is not Serializable, so
 * it cannot be put into an Intent as a Serializable extra.
 */
package com.lorvevio.subway.entity;

public class Times
{
private String station_id;
private String times;
private String contact;
private String is_weekdays;
private String is_workdays;
public String getStation_id()
{
	return station_id;
}
public void setStation_id(String station_id)
{
	this.station_id = station_id;
}
public String getTimes()
{
	return times;
}
public void setTimes(String times)
{
	this.times = times;
}
public String getContact()
{
	return contact;
}
public void setContact(String contact)
{
	this.contact = contact;
}
public String getIs_weekdays()
{
	return is_weekdays;
}
public void setIs_weekdays(String is_weekdays)
{
	this.is_weekdays = is_weekdays;
}
public String getIs_workdays()
{
	return is_workdays;
}
public void setIs_workdays(String is_workdays)
{
	this.is_workdays = is_workdays;
}

}
