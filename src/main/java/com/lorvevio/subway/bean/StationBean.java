/*
 * Wraps a list of Stations entities together with BaseBean's fields. The field is named stations,
 * but the accessors call it data. The list is kept by reference and stays null after the
 * no-argument constructor.
 */
package com.lorvevio.subway.bean;

import com.lorvevio.subway.entity.Stations;

import java.io.Serializable;
import java.util.ArrayList;

public class StationBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList<Stations> stations = null;

	public StationBean() {
	}
	
	
	
	public StationBean(ArrayList<Stations> data) {
		super();
		this.stations = data;
	}



	public ArrayList<Stations> getData() {
		return stations;
	}

	public void setData(ArrayList<Stations> data) {
		this.stations = data;
	}

	
}
