// Stand-in for AMap's location SDK: the options the app sets; the stand-in always reports once.
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setOnceLocation(boolean once) {
	}

	public void setInterval(long interval) {
	}
}
