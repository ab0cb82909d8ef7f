/*
 * Covers the material-style main screen and search result activity, along with public helpers that
 * are not tied to one screen. It checks that the bottom bar shows five tab titles, found with
 * findByText, and that a tab can be selected. It also covers the DialogUtils message and progress
 * dialogs, MapSearch starting a search, ConcreteWatcher's add, notify and remove, and
 * BaseFragment.bindMode. Each test checks its results through Robolectric shadows or direct return
 * values.
 */
package com.lorvevio.subway;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dranodor.home.fragment.BaseFragment;
import com.elvenia.materailmetro.MetroMainActivity;
import com.elvenia.materailmetro.SearchResultActivity;
import com.lorvevio.subway.activity.MapSearch;
import com.lorvevio.subway.utils.DialogUtils;
import com.lorvevio.subway.wather.ConcreteWatcher;
import com.lorvevio.subway.wather.Watcher;
import com.lorvevio.www.subway.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The other version's screens and the public helpers. */
public class OtherScreensTest extends AppTestCase {

	@Test
	public void materialMainShowsFiveTabs() {
		MetroMainActivity main = Robolectric.buildActivity(MetroMainActivity.class).setup().get();
		BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
		for (String title : new String[] { "收藏", "地图", "线路图", "搜索", "更多" }) {
			// Each title must appear as exact text somewhere under the bar.
			assertNotNull(title, findByText(bar, title));
		}
		bar.selectTab(3);
		// selectTab(3) makes position 3 the current one.
		assertEquals(3, bar.getCurrentSelectedPosition());
	}

	@Test
	public void searchResultToastsTheQuery() {
		Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("query", "八一广场")).setup();
		// The "query" extra is shown as a toast.
		assertEquals("八一广场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialogHelpersShowAndCancel() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DialogUtils.showDialog(activity, "提示", "已保存", "知道了");
		// The button dismisses the dialog. ShadowAlertDialog still returns the latest dialog after
		// that, so its message can be read.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_btn).performClick();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("已保存", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_message)).getText().toString());

		DialogUtils.showProgressDialog(activity, "加载中");
		assertTrue(DialogUtils.dialog.isShowing());
		// cancelProgressDialog clears the static dialog field as well as closing the dialog.
		DialogUtils.cancelProgressDialog();
		assertNull(DialogUtils.dialog);
		// the search is asynchronous: the call returns the items held before it, none yet
		assertNull(MapSearch.doSearchQuery(activity, "餐饮服务", 115.8512, 28.6831, ""));
		// The search shows a dialog while it runs.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void watchersHearEachNotificationUntilRemoved() {
		final List<String> heard = new ArrayList<String>();
		Watcher watcher = new Watcher() {
			@Override
			public void update(String string) {
				heard.add(string);
			}
		};
		ConcreteWatcher.getConcreteWatcher().addWatcher(watcher);
		ConcreteWatcher.getConcreteWatcher().notifyWatchers("a");
		// After removerWatcher the watcher gets no more updates, so only "a" is heard.
		ConcreteWatcher.getConcreteWatcher().removerWatcher(watcher);
		ConcreteWatcher.getConcreteWatcher().notifyWatchers("b");
		assertEquals(1, heard.size());
		// bindMode returns the fragment, so getBindMode can be chained and returns the same
		// number.
		assertEquals(7, new BaseFragment().bindMode(7).getBindMode());
	}
}
