/*
 * Shows the recent-station history. It sets the static HomeCollectFragment.mode to MODE_HISTORY,
 * inflates the history layout and registers with AppManager.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dranodor.home.fragment.HomeCollectFragment;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.www.subway.R;

public class RecentyStationActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mode flag read by HomeCollectFragment
		HomeCollectFragment.mode = Constant.MODE_HISTORY;
		// Setting mode before inflation lets views or fragments created from this layout see the
		// history value.
		setContentView(R.layout.activity_historical_inquiry);
		AppManager.getAppManager().addActivity(this);
	}
}
