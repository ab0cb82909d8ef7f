// Stand-in for ShareSDK (a sharing service, not to be had here): no platform app is reachable, so
// sharing and authorizing end in the listener's onCancel.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {

	public static class ShareParams {
		private HashMap<String, Object> params;

		public ShareParams() {
			this(new HashMap<String, Object>());
		}

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		public void setSite(String site) {
			params.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			params.put("siteUrl", siteUrl);
		}
	}

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;
	private String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only logs the collected parameters. The real ShareSDK sends them to the chosen platform.
	 */
	public void share(ShareParams params) {
		Log.i("ShareSDK stand-in", name + " share " + params.params);
		if (listener != null) {
			listener.onCancel(this, ACTION_SHARE);
		}
	}

	public void authorize() {
		if (listener != null) {
			listener.onCancel(this, ACTION_AUTHORIZING);
		}
	}
}
