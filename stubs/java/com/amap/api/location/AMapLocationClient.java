// Stand-in for AMap's location SDK (a device): reports, on the main thread, the position it is
// configured with by the system property "amap.location" ("latitude,longitude").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void startLocation() {
		started = true;
		String[] position = System.getProperty("amap.location", "28.6831,115.8512").split(",");
		final AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(Double.parseDouble(position[0].trim()));
		location.setLongitude(Double.parseDouble(position[1].trim()));
		location.setAddress(position[0].trim() + "," + position[1].trim());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		started = false;
		listener = null;
	}
}
