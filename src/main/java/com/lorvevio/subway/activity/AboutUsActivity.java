/*
 * Shows an about page in a WebView. onCreate builds the header and calls getData, which shows a
 * progress dialog and posts an empty request to the AboutUs endpoint. The response handler
 * dismisses the dialog. On code "0" it loads the returned URL and installs a client that keeps
 * followed links in the WebView, and on "-1" it shows a failure toast. A failed request shows a
 * request-error toast, and any other code only dismisses the dialog.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.lorvevio.subway.bean.AboutUsBean;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
	
    private RelativeLayout hend_finish;
    private RelativeLayout hend_determine_rl;
    private TextView hend_content;
    private WebView webView;
    private ProgressHUD mProgressHUD;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
        getData();
        AppManager.getAppManager().addActivity(this);
    }
	private void initViews() {
		hend_finish=(RelativeLayout) findViewById(R.id.hend_finish);
		hend_finish.setOnClickListener(this);
		hend_determine_rl=(RelativeLayout) findViewById(R.id.hend_determine_rl);
		// The shared header's confirm button is hidden; nothing on this screen uses it.
		hend_determine_rl.setVisibility(View.GONE);
		hend_content=(TextView) findViewById(R.id.hend_content);
		hend_content.setText(getResources().getString(R.string.about_us));
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setDefaultFontSize(14);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hend_finish:
			this.finish();
			break;
		}
	}
	
	/**
	 * Loads each followed link in the same WebView and returns true, so the link is not handed to
	 * another app.
	 */
	private class webViewClient extends WebViewClient {		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);		
			return true;		
		}				
	
	} 	
	
    /**
     * Built as a field when the activity is constructed. Its callbacks dismiss mProgressHUD, which
     * getData assigns before sending, so the request has to go through getData.
     */
    MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(AboutUsActivity.this, AboutUsBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
        @Override
        public void callback(Object object) {
            mProgressHUD.dismiss();
            AboutUsBean bean = (AboutUsBean) object;
            if (bean.getCode().equals("0")) {
            	url=bean.getData().getUrl();
       			webView.loadUrl(url);
    			webView.setWebViewClient(new webViewClient());
            }else if(bean.getCode().equals("-1")){
        	Toast.makeText(AboutUsActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void fail() {
            mProgressHUD.dismiss();
            Toast.makeText(AboutUsActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
        }
    });
    
    private void getData()
    {
        mProgressHUD = ProgressHUD.show(AboutUsActivity.this, "数据加载中...", true, true, null);
        RequestParams requestParams = new RequestParams();
        // Sends no parameters; the endpoint address comes from AppConfig.AboutUs().
        MFCoreRestClient.post(this, AppConfig.AboutUs(), requestParams, mfAsyncHttpResponseHandler);
    }
}
