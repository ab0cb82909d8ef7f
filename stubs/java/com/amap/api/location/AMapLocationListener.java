// Stand-in for AMap's location SDK (a device's position service, not to be had here).
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
