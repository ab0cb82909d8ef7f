/*
 * Response that carries a list of safety sign page entries, each holding a single url, alongside
 * the inherited status code.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SafetySignsBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the parsed response has no data key.
	 */
	private ArrayList<SafetySignsDataBean> data;

	public ArrayList<SafetySignsDataBean> getData() {
		return data;
	}

	public void setData(ArrayList<SafetySignsDataBean> data) {
		this.data = data;
	}

	/**
	 * 安全文明标示页面地址
	 */
	public class SafetySignsDataBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
