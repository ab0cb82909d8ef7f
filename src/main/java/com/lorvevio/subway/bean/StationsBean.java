/*
 * Response wrapper that holds a list of StationsDataBean records next to BaseBean's fields. The
 * list is stored and returned by reference, and it is null after the no-argument constructor.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StationsBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList<StationsDataBean> data;

	public StationsBean() {
	}
	
	
	
	public StationsBean(ArrayList<StationsDataBean> data) {
		super();
		this.data = data;
	}



	public ArrayList<StationsDataBean> getData() {
		return data;
	}

	public void setData(ArrayList<StationsDataBean> data) {
		this.data = data;
	}

	
}
