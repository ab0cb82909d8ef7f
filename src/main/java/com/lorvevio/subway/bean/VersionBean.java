/*
 * Update check response: the inherited code plus a data object with the newer version string and
 * the address of the package to fetch.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

public class VersionBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null when the response carries no data object.
	 */
	private VersionDataBean data;

	public VersionDataBean getData() {
		return data;
	}

	public void setData(VersionDataBean data) {
		this.data = data;
	}

	/**
	 * 新版本号与下载地址
	 */
	public class VersionDataBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String version;
		private String url;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
