/*
 * Pairs BaseBean's fields with an IndexMapDataBean, which is reachable both through the public
 * field and through its accessors.
 */
package com.lorvevio.subway.bean;

public class IndexMapBean extends BaseBean {
	/**
	 * data.
	 */
	public IndexMapDataBean data;

	
	
	public IndexMapDataBean getData() {
		return data;
	}



	public void setData(IndexMapDataBean data) {
		this.data = data;
	}



	
}
