/*
 * A serializable record of four strings: times, contact, is_weekdays and is_workdays, each with
 * plain accessors. Any flag meaning these fields carry depends on how callers compare the text.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

public class TimesBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String times;
	private String contact;
	private String is_weekdays;
	private String is_workdays;
	
	
	/**
	 * Leaves all four fields null.
	 */
	public TimesBean() {
		super();
		
	}

	
	
	public String getTimes() {
		return times;
	}



	public void setTimes(String times) {
		this.times = times;
	}



	public String getContact() {
		return contact;
	}



	public void setContact(String contact) {
		this.contact = contact;
	}



	public String getIs_weekdays() {
		return is_weekdays;
	}



	public void setIs_weekdays(String is_weekdays) {
		this.is_weekdays = is_weekdays;
	}



	public String getIs_workdays() {
		return is_workdays;
	}



	public void setIs_workdays(String is_workdays) {
		this.is_workdays = is_workdays;
	}



	/**
	 * All four parameters are Strings and are positional, so swapping them compiles without error
	 * and stores the values in the wrong fields.
	 */
	public TimesBean(String times, String contact, String is_weekdays,
			String is_workdays) {
		super();
		this.times = times;
		this.contact = contact;
		this.is_weekdays = is_weekdays;
		this.is_workdays = is_workdays;
	}

}
