/*
 * Response wrapper whose data holds an id and an ad_img string, alongside BaseBean's fields. The
 * data object is stored by reference and is null after the no-argument constructor.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

public class startAdvertisementBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private startAdvertisementDataBean data;

	public startAdvertisementDataBean getData() {
		return data;
	}

	public void setData(startAdvertisementDataBean data) {
		this.data = data;
	}

	public startAdvertisementBean(startAdvertisementDataBean data) {
		this.data = data;
	}

	public startAdvertisementBean() {

	}

	/**
	 * This inner class is not static, so every instance is tied to an enclosing
	 * startAdvertisementBean and is created through one, as in bean.new
	 * startAdvertisementDataBean(id, img).
	 */
	public class startAdvertisementDataBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String id;
		private String ad_img;

		public startAdvertisementDataBean() {

		}

		public startAdvertisementDataBean(String id, String ad_img) {
			this.id = id;
			this.ad_img = ad_img;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAd_img() {
			return ad_img;
		}

		public void setAd_img(String ad_img) {
			this.ad_img = ad_img;
		}

	}
}
