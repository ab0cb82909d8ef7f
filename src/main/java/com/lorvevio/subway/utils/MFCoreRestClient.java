/*
 * Sends POST requests through one static client, so connection settings and pools are shared.
 * Responses arrive later on the handler rather than as a return value.
 */
package com.lorvevio.subway.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 所有接口请求共用一个AsyncHttpClient
 */
public class MFCoreRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(context, url, params, responseHandler);
	}
}
