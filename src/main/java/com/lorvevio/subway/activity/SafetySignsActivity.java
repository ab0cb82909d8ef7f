/*
 * Shows a web page in a WebView whose address is fetched from the server. onCreate sets up the
 * header and the WebView, then getData shows a progress dialog and posts an empty parameter set to
 * AppConfig.SafetySigns(). The shared handler field parses the reply into SafetySignsBean and
 * dismisses the dialog. On code "0" it loads the first entry's URL into the WebView.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.lorvevio.subway.bean.SafetySignsBean;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

/**
 * 安全文明标示Activity
 */
public class SafetySignsActivity extends BaseActivity implements View.OnClickListener{
    
    private RelativeLayout hend_finish, hend_determine_rl;
    private TextView hend_content;
    private WebView webView;
    private String url;
    private ProgressHUD mProgressHUD;

    
    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_signs);
        initViews();
        getData();
        AppManager.getAppManager().addActivity(this);
    }
    
    private void initViews(){
        hend_finish = (RelativeLayout) findViewById(R.id.hend_finish);
        hend_finish.setOnClickListener(this);
        hend_determine_rl = (RelativeLayout) findViewById(R.id.hend_determine_rl);
        hend_determine_rl.setVisibility(View.GONE);
        hend_content = (TextView) findViewById(R.id.hend_content);
        hend_content.setText("安全文明标示");
        webView = (WebView) findViewById(R.id.sefety_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and file access are turned on before any page loads, because the URL only
        // arrives later in the response callback.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);  //设置显示缩放按钮
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.hend_finish:
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * This is a field initializer, so the handler exists before onCreate calls getData and passes
     * it to the post. Both callbacks dismiss the HUD that getData created.
     */
    MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(SafetySignsActivity.this, SafetySignsBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
        
        @Override
        public void fail() {
            mProgressHUD.dismiss();
            Toast.makeText(SafetySignsActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void callback(Object obj) {
            mProgressHUD.dismiss();
            SafetySignsBean bean = (SafetySignsBean)obj;
            // Code "0" means success and "-1" shows a load-failure toast. Any other code only
            // closes the progress dialog and shows no message.
            if(bean.getCode().equals("0")){
                // Only the first element of the data list is used, and its URL is also kept in the
                // url field.
                url = bean.getData().get(0).getUrl();
                webView.loadUrl(url);
                webView.setWebViewClient(new webViewClient ());
            }else if(bean.getCode().equals("-1")){
                Toast.makeText(SafetySignsActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
            }
        }
    });
    
    private void getData(){
        mProgressHUD = ProgressHUD.show(SafetySignsActivity.this, "数据加载中...", true, true, null);
        RequestParams params = new RequestParams();
        MFCoreRestClient.post(SafetySignsActivity.this, AppConfig.SafetySigns(), params, mfAsyncHttpResponseHandler);
    }
    
    /**
     * After loading the link in the same view, returning true keeps followed links inside this
     * WebView instead of handing them to another app.
     */
    private class webViewClient extends WebViewClient {  
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            view.loadUrl(url);  
            return true;
        }  
    }  
}
