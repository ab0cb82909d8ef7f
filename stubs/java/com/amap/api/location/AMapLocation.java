// Stand-in for AMap's location SDK: one position fix, as android.location.Location with an address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private String address;

	public AMapLocation(String provider) {
		super(provider);
	}

	/**
	 * Fixed at 0, so every fix counts as successful. The real SDK reports failure codes here.
	 */
	public int getErrorCode() {
		return 0;
	}

	public String getErrorInfo() {
		return "success";
	}

	public String getLocationDetail() {
		return "";
	}

	public int getLocationType() {
		return 5;
	}

	public String getCountry() {
		return null;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
