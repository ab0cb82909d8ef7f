/*
 * Robolectric tests of the launch flow and main screen. They cover the splash loading stations and
 * opening MainActivity, the offline splash dialog, tab switching, the saved location and update
 * prompt, the back-to-exit toast, the line-map WebView page, the place-kind list and the reload
 * dialog. The inherited loadStations() prepares station data and returns the Intent the splash
 * starts next. The inherited idleUntil waits for work that finishes asynchronously. One test
 * registers the instance on the default EventBus, so onEvent collects every posted EventBean into
 * events.
 */
package com.lorvevio.subway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranodor.home.fragment.HomeSeachFragment;
import com.dranodor.home.fragment.HomeWayFragment;
import com.example.mfkj.subway.MainActivity;
import com.example.mfkj.subway.StartActivity;
import com.example.mfkj.subway.SubWayApplication;
import com.lorvevio.subway.activity.ActivityMapSearch;
import com.lorvevio.subway.bean.EventBean;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the main screen and its map tabs, the reload dialog. */
public class SplashAndMainTest extends AppTestCase {

	/**
	 * Written only through onEvent and read after idleUntil has seen it non-empty.
	 */
	private final List<EventBean> events = new ArrayList<EventBean>();

	/**
	 * Public and named onEvent so EventBus 2 finds it by name when the test registers this
	 * instance.
	 */
	public void onEvent(EventBean bean) {
		events.add(bean);
	}

	@Test
	public void splashLoadsStationsCachesTheAdAndOpensMain() throws Exception {
		Intent next = loadStations();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Eleven stations are expected in the database after the splash finishes.
		assertEquals(11, db().getStations().size());
		// The ad image is written under cacheDir in the background, so the test waits for the file
		// instead of checking once.
		idleUntil(() -> new File(SubWayApplication.cacheDir + "start.jpg").exists());
	}

	@Test
	public void splashOfflineWithoutDataClosesFromItsDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's views are found by their text inside the window's decor view.
		View message = findByText(dialog.getWindow().getDecorView(), "网络链接不正常!");
		assertNotNull(message);
		findByText(dialog.getWindow().getDecorView(), "确定").performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainSwitchesTabsSavesTheFixAndAsksToUpdate() throws Exception {
		// Registering before the activity is built ensures the location event posted during setup
		// is not missed.
		EventBus.getDefault().register(this);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, loadStations()).setup();
		MainActivity main = controller.get();
		idleUntil(() -> !events.isEmpty());
		assertEquals(HomeSeachFragment.CODE_LOC, events.get(0).getId());
		SharedPreferences sp = main.getSharedPreferences("isLogin", Context.MODE_PRIVATE);
		// 115.8512 is the longitude AMapLocationClient.startLocation reports when the
		// amap.location system property is unset. The key spelling "logitude" is as the app stores
		// it.
		assertEquals("115.8512", sp.getString("logitude", ""));
		// the server offers version 2 to the installed 1
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Dialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) update.findViewById(R.id.okorno_msg)).getText().toString().startsWith("检查到新版本2.0"));
		update.findViewById(R.id.okorno_ok).performClick();
		final Intent[] install = new Intent[1];
		// The assignment inside the condition keeps the started Intent once nextStarted returns
		// one. The array works around the lambda's effectively-final rule.
		idleUntil(() -> (install[0] = nextStarted(main)) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// A content scheme means the install file is handed over through a content URI.
		assertEquals("content", install[0].getData().getScheme());

		main.findViewById(R.id.index_seach_fragment_rl).performClick();
		idle();
		// Index 1 is the fragment added for the tapped tab. The tapped tab's text takes
		// home_below_text_color and the other tab turns black.
		assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof HomeSeachFragment);
		assertEquals(main.getResources().getColor(R.color.home_below_text_color),
				((TextView) main.findViewById(R.id.index_seach_content)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.black_color),
				((TextView) main.findViewById(R.id.index_submap_content)).getCurrentTextColor());
		// recreated, it takes back the two tabs it had instead of adding them again
		MainActivity restored = controller.recreate().get();
		restored.findViewById(R.id.index_seach_fragment_rl).performClick();
		idle();
		// Exactly two fragments are expected after recreation and a second tap.
		assertEquals(2, restored.getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void backOnceWarnsAndTheWindowClosesAfterTwoSeconds() throws Exception {
		// Built without an Intent, so no station data is loaded.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Advancing 2.1 seconds lets the two-second window lapse. After the toast is reset, the
		// next back press counts as a first press and shows the warning again.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(2100));
		ShadowToast.reset();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lineMapTabDrawsTheStationsOnTheAssetPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, loadStations()).setup().get();
		WebView web = (WebView) main.findViewById(R.id.frag_subway_webview);
		assertEquals("file:///android_asset/index_detail.html", shadowOf(web).getLastLoadedUrl());
		// The page-finished callback is invoked by hand. The app answers by loading a javascript:
		// URL carrying the stations as JSON.
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index_detail.html");
		String call = shadowOf(web).getLastLoadedUrl();
		assertTrue(call.startsWith("javascript:initData([{"));
		assertTrue(call.contains("八一广场") && call.contains("瑶湖西"));
	}

	@Test
	public void mapTabOpensThePlaceSearchOfTheTappedKind() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.index_map_fragment_rl).performClick();
		idle();
		assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof HomeWayFragment);
		ListView kinds = (ListView) main.findViewById(R.id.home_way_lv);
		// Seven place kinds, with 金融保险服务 last at position 6.
		assertEquals(7, kinds.getAdapter().getCount());
		assertEquals("金融保险服务", kinds.getAdapter().getItem(6));
		// The tapped position, 4, is expected to arrive in ActivityMapSearch as the "index" extra.
		kinds.performItemClick(kinds, 4, 4);
		Intent search = nextStarted(main);
		assertEquals(ActivityMapSearch.class.getName(), search.getComponent().getClassName());
		assertEquals(4, search.getIntExtra("index", -1));
	}

	@Test
	public void reloadDialogReloadsStationsOrOpensWirelessSettings() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No stations were loaded, so the stored data version is -1.
		assertEquals(-1, db().getVersion());
		// With false as the third argument, the dialog shows a cancel button and confirming
		// reloads the stations. With true, cancel is hidden and confirming opens the wireless
		// settings.
		main.shareDialog("提示", "重新加载站点数据", false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
		dialog.findViewById(R.id.btn_determine).performClick();
		assertFalse(dialog.isShowing());
		// The reload finishes asynchronously, raising the version to 1.
		idleUntil(() -> db().getVersion() == 1);

		main.shareDialog("提示", "网络未连接", true);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
		dialog.findViewById(R.id.btn_determine).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted(main).getAction());
	}
}
