/*
 * Shows the station timetable in a list and lets the user pick weekday, Saturday or Sunday and
 * flip the station order. Rows come from the MyDataBaseUtil singleton. The list is redrawn by
 * building a new TimetableAdapter from the shared fields data, data_time and contact each time one
 * of them changes. initViews must run before the load in onCreate, which writes straight into
 * timetable_listview. The day buttons keep the current order and the order toggle keeps the
 * current day, so the two choices combine.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevio.subway.adapter.TimetableAdapter;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.www.subway.R;

import java.util.List;

/**
 * 工作日/周末 车次表
 */
public class TimetableActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout hend_finish, hend_switch_rl;
	private TextView hend_content;
	private ListView timetable_listview;
	private TimetableAdapter adapter;

	private RelativeLayout week_round, saturday_round, sunday_round;
	private ImageView week_round_one, week_round_two, saturday_round_one,
			saturday_round_two, sunday_round_one, sunday_round_two;

	/**
	 * Rows currently shown; replaced by the order toggle and reused unchanged by the day buttons.
	 */
	private List<Stations> data;

	// 1: 正序, 2: 倒序
	private int HENGD_SWITHCH = 1;

	/**
	 * Day passed to the adapter: 1 for Monday to Friday, 2 for Saturday, 3 for Sunday, as set by
	 * the day buttons; it starts on weekdays to match the dots set in initViews.
	 */
	private int data_time = 1;
	/**
	 * Order flag passed to the adapter: 2 while data holds the getStations rows, 1 while it holds
	 * the getStationsByDESC rows; it starts at 2 because onCreate loads getStations.
	 */
	private int contact = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timetable);
		AppManager.getAppManager().addActivity(this);

		initViews();

		data = MyDataBaseUtil.getInstance(this).getStations();
		// On a null or empty result only a toast is shown and no adapter is set, so the list stays
		// blank.
		if (data == null || data.isEmpty()) {
			Toast.makeText(this,"未获取到数据！", Toast.LENGTH_SHORT).show();
		} else {
			adapter = new TimetableAdapter(this, data, data_time, contact);
			timetable_listview.setAdapter(adapter);
		}

	}

	private void initViews() {
		hend_finish = (RelativeLayout) findViewById(R.id.hend_finish); // 左返回键
		hend_finish.setOnClickListener(this);
		hend_switch_rl = (RelativeLayout) findViewById(R.id.hend_switch_rl);
		hend_switch_rl.setOnClickListener(this);
		hend_content = (TextView) findViewById(R.id.hend_content);
		hend_content.setText(getResources().getString(R.string.timetable));

		week_round = (RelativeLayout) findViewById(R.id.week_round);
		week_round.setOnClickListener(this);
		saturday_round = (RelativeLayout) findViewById(R.id.saturday_round);
		saturday_round.setOnClickListener(this);
		sunday_round = (RelativeLayout) findViewById(R.id.sunday_round);
		sunday_round.setOnClickListener(this);

		// 周六的小圆点
		saturday_round_one = (ImageView) findViewById(R.id.saturday_round_one);
		saturday_round_two = (ImageView) findViewById(R.id.saturday_round_two);
		// Each day has two dots: the _two dot marks the chosen day and the _one dot marks the
		// others, so hiding these three makes weekday the starting choice.
		saturday_round_two.setVisibility(View.GONE);
		// 周日的小圆点
		sunday_round_one = (ImageView) findViewById(R.id.sunday_round_one);
		sunday_round_two = (ImageView) findViewById(R.id.sunday_round_two);
		sunday_round_two.setVisibility(View.GONE);
		// 工作日的小圆点
		week_round_one = (ImageView) findViewById(R.id.week_round_one);
		week_round_two = (ImageView) findViewById(R.id.week_round_two);
		week_round_one.setVisibility(View.GONE);

		timetable_listview = (ListView) findViewById(R.id.timetable_listview);
		timetable_listview.setDividerHeight(0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hend_finish:
			this.finish();
			break;
		case R.id.hend_switch_rl:
			// The toggle flips between 1 and 2; each press reloads the rows in the other order and
			// rebuilds the adapter with the matching contact value.
			if (HENGD_SWITHCH == 1) {
				data = MyDataBaseUtil.getInstance(this).getStationsByDESC();
				contact = 1;
				Log.i("----->datacontent", data + "");
				adapter = new TimetableAdapter(this, data, data_time, contact);
				timetable_listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				HENGD_SWITHCH = 2;
			} else if (HENGD_SWITHCH == 2) {
				data = MyDataBaseUtil.getInstance(this).getStations();
				contact = 2;
				Log.i("------->", data + "");
				// If the ascending reload comes back empty the flag stays 2, so the next press
				// tries the ascending load again instead of switching to descending.
				if (data == null || data.isEmpty()) {
					Toast.makeText(this, "未获取到数据！", Toast.LENGTH_SHORT).show();
				} else {
					adapter = new TimetableAdapter(this, data, data_time,
							contact);
					timetable_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					HENGD_SWITHCH = 1;
				}
			}
			break;
		// Each day button shows its own _two dot and hides its _one dot, does the reverse for the
		// other two days, then rebuilds the adapter with the new data_time and the unchanged data
		// and contact.
		case R.id.week_round: // 周一到周五
			week_round_two.setVisibility(View.VISIBLE);
			week_round_one.setVisibility(View.GONE);
			saturday_round_one.setVisibility(View.VISIBLE);
			saturday_round_two.setVisibility(View.GONE);
			sunday_round_one.setVisibility(View.VISIBLE);
			sunday_round_two.setVisibility(View.GONE);
			data_time = 1;
			adapter = new TimetableAdapter(this, data, data_time, contact);
			timetable_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		case R.id.saturday_round: // 周六
			saturday_round_two.setVisibility(View.VISIBLE);
			saturday_round_one.setVisibility(View.GONE);
			week_round_one.setVisibility(View.VISIBLE);
			week_round_two.setVisibility(View.GONE);
			sunday_round_one.setVisibility(View.VISIBLE);
			sunday_round_two.setVisibility(View.GONE);
			data_time = 2;
			adapter = new TimetableAdapter(this, data, data_time, contact);
			timetable_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		case R.id.sunday_round: // 周日
			sunday_round_two.setVisibility(View.VISIBLE);
			sunday_round_one.setVisibility(View.GONE);
			week_round_two.setVisibility(View.GONE);
			week_round_one.setVisibility(View.VISIBLE);
			saturday_round_two.setVisibility(View.GONE);
			saturday_round_one.setVisibility(View.VISIBLE);
			data_time = 3;
			adapter = new TimetableAdapter(this, data, data_time, contact);
			timetable_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		}
	}

}
