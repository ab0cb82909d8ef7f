/*
 * Holds one row of the outBound table: an exit name, its description text and the station id it
 * belongs to, all stored as strings. It is Serializable, so it can be passed whole between
 * components.
 */
package com.lorvevio.subway.entity;

import java.io.Serializable;

public class OutBound implements Serializable
{
	private static final long serialVersionUID = 1L;
private String outBound;
private String resume;
private String station_id;
/**
 * The no-argument form leaves every field null until its setter is called.
 */
public OutBound(){
	
}
/**
 * The values are stored through the setters, so any logic added to a setter later also applies
 * here.
 */
public OutBound(String outBound, String resume,String id)
{
	super();
	setOutBound(outBound);
	setResume(resume);
	setStation_id(id);
}
public String getOutBound()
{
	return outBound;
}
public void setOutBound(String outBound)
{
	this.outBound = outBound;
}
public String getResume()
{
	return resume;
}

public void setResume(String resume)
{
	this.resume = resume;
}
public String getStation_id()
{
	return station_id;
}
public void setStation_id(String station_id)
{
	this.station_id = station_id;
}

}
