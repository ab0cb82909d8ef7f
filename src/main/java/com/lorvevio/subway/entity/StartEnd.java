/*
 * Row object for the startEnd table, with the columns that insertMoreData writes from StartendBean
 * plus station_id. Every value is kept as a String, including the id, which matches how the id is
 * inserted into that table.
 */
package com.lorvevio.subway.entity;

/**
 * startEnd表中的一行: 每个方向的首末班车时间
 */
public class StartEnd
{
private String station_id;
private String station_name;
private String start_time;
private String end_time;
private String is_weekday;
private String is_workday;
private String contact;
public String getStation_id()
{
	return station_id;
}
public void setStation_id(String station_id)
{
	this.station_id = station_id;
}
public String getStation_name()
{
	return station_name;
}
public void setStation_name(String station_name)
{
	this.station_name = station_name;
}
public String getStart_time()
{
	return start_time;
}
public void setStart_time(String start_time)
{
	this.start_time = start_time;
}
public String getEnd_time()
{
	return end_time;
}
public void setEnd_time(String end_time)
{
	this.end_time = end_time;
}
public String getIs_weekday()
{
	return is_weekday;
}
public void setIs_weekday(String is_weekday)
{
	this.is_weekday = is_weekday;
}
public String getIs_workday()
{
	return is_workday;
}
public void setIs_workday(String is_workday)
{
	this.is_workday = is_workday;
}
public String getContact()
{
	return contact;
}
public void setContact(String contact)
{
	this.contact = contact;
}

}
