/*
 * Drives ActivityMapSearch, whose "index" extra picks the kind of place to search; 1 shows "餐饮服务".
 * The search centre is the position saved in the "isLogin" preferences, and results come 20 to a
 * page through a PullToRefreshListView. The tests page through the results to the last-page toast,
 * check the toast shown with no saved position, and check the network-error toast when
 * "amap.poi.data" names a missing file. rows and pull come from StationScreensTest.
 */
package com.lorvevio.subway;

import android.content.Intent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.activity.ActivityMapSearch;
import com.lorvevio.www.subway.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lorvevio.subway.StationScreensTest.pull;
import static com.lorvevio.subway.StationScreensTest.rows;
import static org.junit.Assert.assertEquals;

/** Places of one kind near the saved position, 20 a page. */
public class PlaceSearchTest extends AppTestCase {

	@Before
	public void savePosition() {
		// The keys are spelled "latiude" and "logitude". commit writes synchronously, so the
		// activity sees the values.
		RuntimeEnvironment.getApplication().getSharedPreferences("isLogin", 0).edit()
				.putString("latiude", "28.6831").putString("logitude", "115.8512").commit();
	}

	private static ActivityMapSearch open(int index) {
		return Robolectric.buildActivity(ActivityMapSearch.class, new Intent().putExtra("index", index)).setup().get();
	}

	@Test
	public void restaurantsWithinAKilometreComeTwentyAPage() throws Exception {
		ActivityMapSearch search = open(1);
		assertEquals("餐饮服务", ((TextView) search.findViewById(R.id.hend_content)).getText().toString());
		PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.search_publication_listView);
		// The first page holds 20 places. After one pull-up the list has 25, so the second page
		// added 5.
		idleUntil(() -> rows(list.getRefreshableView()) == 20);
		pull(list, true);
		idleUntil(() -> rows(list.getRefreshableView()) == 25);
		pull(list, true);
		// One more pull finds no further page and toasts at once.
		assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noSavedPositionFindsNothingNear() throws Exception {
		// Clearing the preferences removes the saved centre, and the search finds nothing.
		RuntimeEnvironment.getApplication().getSharedPreferences("isLogin", 0).edit().clear().commit();
		open(1);
		idleUntil(() -> "对不起，没有搜索到相关数据！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void unreadablePlaceDataGivesTheNetworkError() throws Exception {
		// resetApp clears this property before the next test.
		System.setProperty("amap.poi.data", "/nonexistent/pois.json");
		open(6);
		idleUntil(() -> "网络出错，请检查网络连接！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
