/*
 * Sends typed feedback to the server. The header's confirm button reads the text box. When the box
 * is not empty, getData shows a progress dialog and posts the text as the "content" parameter to
 * the FeedBack endpoint. The response handler dismisses the dialog. Code "0" clears the box and
 * thanks the user, "-1" shows a failure toast, and a failed request shows a request-error toast.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.lorvevio.subway.bean.FeedbackBean;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.subway.widget.ProgressHUD;
import com.lorvevio.www.subway.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
	
    private RelativeLayout hend_finish;
    private RelativeLayout hend_determine_rl;
    private TextView hend_content;
    private EditText feedback_ed;

    private ProgressHUD mProgressHUD;
    private String feedback_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        AppManager.getAppManager().addActivity(this);
    }
	private void initViews() {
		hend_finish=(RelativeLayout) findViewById(R.id.hend_finish);
		hend_finish.setOnClickListener(this);
		hend_determine_rl=(RelativeLayout) findViewById(R.id.hend_determine_rl);
		// The header's confirm button is the submit action on this screen.
		hend_determine_rl.setOnClickListener(this);
		hend_content=(TextView) findViewById(R.id.hend_content);
		hend_content.setText("意见反馈");
		feedback_ed=(EditText) findViewById(R.id.feedback_ed);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hend_finish:
			this.finish();
			break;
		case R.id.hend_determine_rl:
			feedback_content=feedback_ed.getText().toString();
			// getText().toString() does not return null, so only an empty box is rejected; text
			// made only of spaces is still sent.
			if(feedback_content==null||feedback_content.equals("")){
			Toast.makeText(FeedbackActivity.this, "请先输入内容!", Toast.LENGTH_SHORT).show();
			}else{
			getData();
			}
			break;
		}
	}
	
    /**
     * Built as a field when the activity is constructed and reused for every submission. Its
     * callbacks dismiss the dialog that getData assigns to mProgressHUD.
     */
    MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler = new MFAsyncHttpResponseHandler(FeedbackActivity.this, FeedbackBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
        @Override
        public void callback(Object object) {
            mProgressHUD.dismiss();
            FeedbackBean bean = (FeedbackBean) object;
            if (bean.getCode().equals("0")) {
            	// The box is cleared only on success, so after "-1" or a failed request the text
            	// stays for another try.
            	feedback_ed.setText("");
            	Toast.makeText(FeedbackActivity.this, "感谢您的建议,我们将不断优化体验!", Toast.LENGTH_SHORT).show();
            }else if(bean.getCode().equals("-1")){
        	Toast.makeText(FeedbackActivity.this, "反馈失败!", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void fail() {
            mProgressHUD.dismiss();
            Toast.makeText(FeedbackActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
        }
    });
    
    private void getData()
    {
        mProgressHUD = ProgressHUD.show(FeedbackActivity.this, "数据提交中...", true, true, null);
        RequestParams requestParams = new RequestParams();
        // Sends feedback_content as it was captured by the last confirm tap.
        requestParams.put("content", feedback_content);
        MFCoreRestClient.post(this, AppConfig.FeedBack(), requestParams, mfAsyncHttpResponseHandler);
    }
}
