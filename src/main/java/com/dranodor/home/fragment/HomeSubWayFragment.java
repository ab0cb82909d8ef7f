/*
 * Shows a local HTML page in a WebView and, once the page has loaded, passes every station from
 * the database to it as a JSON array through a JavaScript call. The page's initData function
 * receives the data, so the call has to wait until loading has finished.
 */
package com.dranodor.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.www.subway.R;

/**
 * 线路图: 在网页地图上显示数据库中的全部站点
 */
public class HomeSubWayFragment extends Fragment {

	private WebView frag_subway_webview;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_subway, container, false);
		frag_subway_webview = (WebView) view.findViewById(R.id.frag_subway_webview);
		// JavaScript must be on both for the page's own scripts and for the javascript: call made
		// in onPageFinished.
		frag_subway_webview.getSettings().setJavaScriptEnabled(true);
		frag_subway_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				// 页面加载完成后再传入站点数据
				webView.loadUrl("javascript:initData(" + JSON.toJSON(MyDataBaseUtil.getInstance(getContext()).getStations()) + ")");
			}
		});
		// The client is set before loading starts, so the first onPageFinished is not missed.
		frag_subway_webview.loadUrl("file:///android_asset/index_detail.html");
		return view;
	}
}
