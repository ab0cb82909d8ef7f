/*
 * Holds an about-us response: BaseBean's fields plus a data object that carries one url. The data
 * class is an inner, non-static class, so an instance of it can only be created through an
 * enclosing AboutUsBean, as in outer.new AboutUsDataBean(url).
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

public class AboutUsBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private AboutUsDataBean data;
	
	
	public AboutUsDataBean getData() {
		return data;
	}



	public void setData(AboutUsDataBean data) {
		this.data = data;
	}



	public AboutUsBean() {

	}

	
	
	public AboutUsBean(AboutUsDataBean data) {
		super();
		this.data = data;
	}



	public class AboutUsDataBean implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private String url;

		
		
		public AboutUsDataBean(String url) {
			super();
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public AboutUsDataBean() {

		}

	}

}
