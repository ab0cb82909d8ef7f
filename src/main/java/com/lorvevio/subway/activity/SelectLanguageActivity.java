/*
 * Lets the user pick Chinese or English and returns the choice to the activity that started it.
 * Tapping a row shows that row's check mark, sets a result code with the language name as an
 * extra, and finishes. The back header finishes without setting any result.
 */
package com.lorvevio.subway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.www.subway.R;

/**
 * 语言选择Activity
 */
public class SelectLanguageActivity extends BaseActivity implements View.OnClickListener {

	private ImageView chinese_iv, englsih_iv;
	private RelativeLayout hend_finish, hend_determine_rl;
	private TextView hend_content;
	private RelativeLayout chinese_rl, english_rl;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_language);
		initViews();
		AppManager.getAppManager().addActivity(this);
	}

	private void initViews() {
		hend_finish = (RelativeLayout) findViewById(R.id.hend_finish);
		hend_finish.setOnClickListener(this);
		hend_determine_rl = (RelativeLayout) findViewById(R.id.hend_determine_rl);
		hend_determine_rl.setVisibility(View.GONE);
		hend_content = (TextView) findViewById(R.id.hend_content);
		hend_content.setText(R.string.select_language);
		chinese_rl = (RelativeLayout) findViewById(R.id.chinese_rl);
		chinese_rl.setOnClickListener(this);
		english_rl = (RelativeLayout) findViewById(R.id.english_rl);
		english_rl.setOnClickListener(this);
		chinese_iv = (ImageView) findViewById(R.id.chinese_iv);
		englsih_iv = (ImageView) findViewById(R.id.englsih_iv);
		// On open, Chinese shows as selected and the English check mark starts hidden.
		englsih_iv.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hend_finish:
			finish();
			break;
		case R.id.chinese_rl:
			chinese_iv.setVisibility(View.VISIBLE);
			englsih_iv.setVisibility(View.GONE);
			Intent intent = new Intent();
			// Result code 1 means Chinese, with the localized name under the "chinese" key. The
			// English branch uses code 2 and the "english" key, so callers should check the code
			// before reading an extra.
			intent.putExtra("chinese", getResources().getString(R.string.chinese));
			this.setResult(1, intent);
			finish();
			break;
		case R.id.english_rl:
			chinese_iv.setVisibility(View.GONE);
			englsih_iv.setVisibility(View.VISIBLE);
			Intent intent1 = new Intent();
			intent1.putExtra("english", getResources().getString(R.string.english));
			this.setResult(2, intent1);
			finish();
			break;
		default:
			break;
		}
	}

}
