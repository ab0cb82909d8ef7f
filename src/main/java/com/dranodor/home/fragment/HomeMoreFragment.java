/*
 * Builds the "more" tab: a menu of rows that open other subway screens, share the app through
 * ShareSDK, or ask the server whether a newer build exists. onCreateView inflates the layout,
 * wires every row to onClick, and reads the installed versionCode once; isUpgrade later sends that
 * stored number. The server reply is handled by mfAsyncHttpResponseHandler_update, which offers a
 * download dialog, reports that the app is current, or shows a network error.
 */
package com.dranodor.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.mfkj.subway.SubWayApplication;
import com.loopj.android.http.RequestParams;
import com.lorvevio.subway.activity.AboutUsActivity;
import com.lorvevio.subway.activity.FeedbackActivity;
import com.lorvevio.subway.activity.RecentyStationActivity;
import com.lorvevio.subway.activity.SafetySignsActivity;
import com.lorvevio.subway.activity.SelectLanguageActivity;
import com.lorvevio.subway.activity.StationInformationActivity;
import com.lorvevio.subway.activity.TimetableActivity;
import com.lorvevio.subway.bean.VersionBean;
import com.lorvevio.subway.helper.AppConfig;
import com.lorvevio.subway.utils.DialogUtils;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.MFCoreRestClient;
import com.lorvevio.subway.utils.UpdateManager;
import com.lorvevio.www.subway.R;

public class HomeMoreFragment extends Fragment implements View.OnClickListener{
	private View home_more_view;
	private TextView select_language_content;
	/**
	 * Installed versionCode, read in onCreateView; it stays 0 if that lookup throws, and the
	 * update check then sends 0.
	 */
	private int version;
	private RelativeLayout historical_inquiry_rl,station_information_rl,
	timetable_rl,safety_signs_rl,select_language_rl,seach_rl,feedback_rl,about_us_rl;
	private RelativeLayout hend_finish,hend_determine_rl;
	private RelativeLayout version_update_rl;//版本更新
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		home_more_view = inflater.inflate(R.layout.activity_home_more,container, false);
		initViews();
		// A failed package lookup is only logged, so the fragment is still shown with version left
		// at its default.
		try {
			version = getVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return home_more_view;
	}
	/**
	 * Hides the header's back and confirm buttons and routes each menu row's clicks to this
	 * fragment's onClick, so every row id bound here needs a matching case there.
	 */
	private void initViews(){
		hend_finish=(RelativeLayout) home_more_view.findViewById(R.id.hend_finish);
		hend_finish.setVisibility(View.GONE);
		hend_determine_rl=(RelativeLayout) home_more_view.findViewById(R.id.hend_determine_rl);
		hend_determine_rl.setVisibility(View.GONE);
		historical_inquiry_rl=(RelativeLayout) home_more_view.findViewById(R.id.historical_inquiry_rl);
		historical_inquiry_rl.setOnClickListener(this);
		station_information_rl=(RelativeLayout) home_more_view.findViewById(R.id.station_information_rl);
		station_information_rl.setOnClickListener(this);
		timetable_rl=(RelativeLayout) home_more_view.findViewById(R.id.timetable_rl);
		timetable_rl.setOnClickListener(this);
		safety_signs_rl=(RelativeLayout) home_more_view.findViewById(R.id.safety_signs_rl);
		safety_signs_rl.setOnClickListener(this);
		select_language_rl=(RelativeLayout) home_more_view.findViewById(R.id.select_language_rl);
		select_language_rl.setOnClickListener(this);
		version_update_rl=(RelativeLayout) home_more_view.findViewById(R.id.version_update_rl);
		version_update_rl.setOnClickListener(this);
		seach_rl=(RelativeLayout) home_more_view.findViewById(R.id.seach_rl);
		seach_rl.setOnClickListener(this);
		feedback_rl=(RelativeLayout) home_more_view.findViewById(R.id.feedback_rl);
		feedback_rl.setOnClickListener(this);
		about_us_rl=(RelativeLayout) home_more_view.findViewById(R.id.about_us_rl);
		about_us_rl.setOnClickListener(this);
		select_language_content=(TextView) home_more_view.findViewById(R.id.select_language_content);
		
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked row's id: most rows start a screen, the update row calls
		// isUpgrade with type "1" and the stored version code, and the share row opens the share
		// panel.
		switch (v.getId()) {
		case R.id.historical_inquiry_rl://历史查询
			startActivity(new Intent(getActivity(), RecentyStationActivity.class));
			break;
		case R.id.station_information_rl://站点信息
			startActivity(new Intent(getActivity(), StationInformationActivity.class));
			break;
		case R.id.timetable_rl://时刻表
			startActivity(new Intent(getActivity(), TimetableActivity.class));
			break;
		case R.id.safety_signs_rl://安全标识
			startActivity(new Intent(getActivity(), SafetySignsActivity.class));
			break;
		case R.id.select_language_rl://选择语言
			// Started with request code -1; Android returns a result to onActivityResult only for
			// request codes of 0 or more.
			startActivityForResult(new Intent(getActivity(), SelectLanguageActivity.class), -1);
			break;
		case R.id.version_update_rl:
			isUpgrade("1", version);
			break;
		case R.id.seach_rl:
			showShare();
			break;
		case R.id.feedback_rl://意见反馈
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.about_us_rl://关于我们
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		default:
			break;
		}
	}
	/**
	 * Initialises ShareSDK before the share panel is built and shown, disables SSO for
	 * authorisation, fills the title, text, image and site fields, then passes the same activity
	 * to the application object's openShare.
	 */
	@SuppressLint("SdCardPath") private void showShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl("http://share.example/index.html");
        oks.setText("南昌地铁信息尽在掌握--南昌地铁APP");
        oks.setImageUrl("http://203.0.113.10:9190/img/ad/start.jpg");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("南昌地铁信息尽在掌握");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        oks.show(getActivity());
        SubWayApplication application=(SubWayApplication) getActivity().getApplication();
        application.openShare(getActivity());
    }
	/**
	 * Asks PackageManager for this app's own PackageInfo; flags of 0 request no extra data, and
	 * basic fields such as versionCode are still filled in. NameNotFoundException propagates to
	 * the caller.
	 */
	private int getVersionCode() throws Exception {
		PackageManager packageManager = getActivity().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
		return packInfo.versionCode;
	}
	/*版本更新*/
	public void isUpgrade(String type,int version) {
		RequestParams  params = new RequestParams();
		params.put("type", type);
		params.put("version", version);
		MFCoreRestClient.post(getActivity(), AppConfig.updateaVersion(), params, mfAsyncHttpResponseHandler_update);		
	}
	@SuppressWarnings("unchecked")
	MFAsyncHttpResponseHandler mfAsyncHttpResponseHandler_update = new MFAsyncHttpResponseHandler(getActivity(), VersionBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {

		@Override
		public void callback(Object obj) {
			final VersionBean bean = (VersionBean) obj;
			if(bean.getCode().equals("0")){
				// Both numbers get ".0" appended for display, so a server version of 5 and a local
				// versionCode of 4 read as 5.0 and 4.0; confirming hands the download URL to
				// UpdateManager, and declining does nothing.
				DialogUtils.OkOrNo1(getActivity(), "检查到新版本"+bean.getData().getVersion()+".0，是否下载最新版本!当前的版本是：" + version + ".0", new DialogUtils.OkBtn1() {
					@Override
					public void okbtn1() {
						new UpdateManager(getActivity(),bean.getData().getUrl());
					}
					@Override
					public void nobtn1() {
					}
				});			
			}else if(bean.getCode().equals("-1")){
				Toast.makeText(getActivity(), "该版本已是最新版本！", Toast.LENGTH_SHORT).show();
			}
		}
		

		@Override
		public void fail() {
			// Reached when the request fails; shows the generic network error string.
			Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
		}
	});
}
