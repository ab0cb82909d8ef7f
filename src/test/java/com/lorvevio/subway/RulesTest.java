/*
 * Unit tests for three pieces of app logic: the distance-to-fare rule in SubwayPriceUtil, how
 * CustomAdapter groups stations by line into row titles and pinned-header states, and how
 * MFAsyncHttpResponseHandler turns a response body into a bean or a fail call. The fare and title
 * checks walk fixed input tables and match them by index. The handler checks go through handle(),
 * which records which of the two callbacks fired and what it received.
 */
package com.lorvevio.subway;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvevio.subway.adapter.CustomAdapter;
import com.lorvevio.subway.bean.AboutUsBean;
import com.lorvevio.subway.bean.SafetySignsBean;
import com.lorvevio.subway.bean.StationsBean;
import com.lorvevio.subway.bean.VersionBean;
import com.lorvevio.subway.bean.startAdvertisementBean;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.utils.MFAsyncHttpResponseHandler;
import com.lorvevio.subway.utils.SubwayPriceUtil;
import com.lorvevio.www.subway.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Fares, the grouped station list and the response handler's parse and failure paths. */
public class RulesTest extends AppTestCase {

	@Test
	public void fareBandsThenOneMorePerStartedTen() {
		// Pairs with fares by index and probes the band edges: a distance exactly on an edge keeps
		// the lower fare (6 gives 2, 38.9 gives 6), and one just past it rises (6.1 gives 3, 39
		// gives 7).
		float[] distances = { 0, 6, 6.1f, 12, 20, 28, 35, 38.9f, 39 };
		int[] fares = { 2, 2, 3, 3, 4, 5, 6, 6, 7 };
		for (int i = 0; i < distances.length; i++) {
			// The message carries the distance, so a failure names the table entry that broke.
			assertEquals("distance " + distances[i], fares[i], SubwayPriceUtil.CalculationPrice(distances[i]));
		}
	}

	/**
	 * The name is a placeholder; only the line number matters, since the adapter groups rows by
	 * it.
	 */
	private static Stations onLine(int line) {
		Stations station = new Stations("站");
		station.setBelong_path(line);
		return station;
	}

	@Test
	public void groupTitlesAndPinnedHeaderStates() {
		List<Stations> stations = new ArrayList<Stations>();
		for (int line : new int[] { 1, 1, 2, 0, 2 }) {
			stations.add(onLine(line));
		}
		CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), stations);
		// Row 1 is the last row before the line-2 rows start and is expected to give 2. Other rows
		// give 1, and a negative position or an adapter built on a null list gives 0.
		assertEquals(1, adapter.getPinnedHeaderState(0));
		assertEquals(2, adapter.getPinnedHeaderState(1));
		assertEquals(1, adapter.getPinnedHeaderState(2));
		assertEquals(1, adapter.getPinnedHeaderState(4));
		assertEquals(0, adapter.getPinnedHeaderState(-1));
		assertEquals(0, new CustomAdapter(RuntimeEnvironment.getApplication(), null).getPinnedHeaderState(0));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		int[] titles = { View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE };
		for (int i = 0; i < titles.length; i++) {
			// A real parent is passed so getView can inflate the row layout before head_rl is
			// looked up.
			assertEquals("row " + i, titles[i], adapter.getView(i, null, parent).findViewById(R.id.head_rl).getVisibility());
		}
	}

	/** What the handler hands on: the bean, or "fail". */
	private static Object handle(Class<?> cls, String body) {
		// A one-element array lets the anonymous callbacks hand a value back, because a captured
		// local must be effectively final.
		final Object[] got = new Object[1];
		MFAsyncHttpResponseHandler handler = new MFAsyncHttpResponseHandler(null, cls,
				new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
					@Override
					public void callback(Object obj) {
						got[0] = obj;
					}

					@Override
					public void fail() {
						got[0] = "fail";
					}
				});
		// A null body is passed on as null bytes instead of failing in getBytes. Status 200 and
		// null headers leave the body alone to decide the outcome.
		handler.onSuccess(200, null, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
		// Stays null if neither callback ran.
		return got[0];
	}

	@Test
	public void responsesFillTheBeansOrFail() {
		// Each body is minimal JSON: code "0" and only the fields read back.
		AboutUsBean about = (AboutUsBean) handle(AboutUsBean.class, "{\"code\":\"0\",\"data\":{\"url\":\"http://h/a.html\"}}");
		assertEquals("http://h/a.html", about.getData().getUrl());
		assertEquals("9", ((VersionBean) handle(VersionBean.class, "{\"code\":\"0\",\"data\":{\"version\":\"9\",\"url\":\"u\"}}")).getData().getVersion());
		assertEquals("s", ((SafetySignsBean) handle(SafetySignsBean.class, "{\"code\":\"0\",\"data\":[{\"url\":\"s\"}]}")).getData().get(0).getUrl());
		assertEquals("i.png", ((startAdvertisementBean) handle(startAdvertisementBean.class, "{\"code\":\"0\",\"data\":{\"id\":\"1\",\"ad_img\":\"i.png\"}}")).getData().getAd_img());
		StationsBean stations = (StationsBean) handle(StationsBean.class,
				"{\"code\":\"0\",\"data\":[{\"id\":\"1\",\"out\":[{\"outbound\":\"A口\"}],\"startend\":[{\"start_time\":\"06:30\"}],\"times\":[{\"times\":\"06:38\"}]}]}");
		assertEquals("06:30", stations.getData().get(0).getStartend().get(0).getStart_time());
		assertEquals("06:38", stations.getData().get(0).getTimes().get(0).getTimes());
		// A non-zero code still reaches callback with a bean, not fail.
		assertEquals("-1", ((AboutUsBean) handle(AboutUsBean.class, "{\"code\":\"-1\"}")).getCode());

		// Empty, missing and non-JSON bodies are each expected to end in fail.
		assertEquals("fail", handle(AboutUsBean.class, ""));
		assertEquals("fail", handle(AboutUsBean.class, null));
		assertEquals("fail", handle(AboutUsBean.class, "<html>502</html>"));
		// The transport-failure path is driven through onFailure directly. Only fail is observed,
		// so callback does nothing.
		final Object[] failed = new Object[1];
		new MFAsyncHttpResponseHandler(null, AboutUsBean.class, new MFAsyncHttpResponseHandler.MFAsyncHttpResponseHandlerInterface() {
			@Override
			public void callback(Object obj) {
			}

			@Override
			public void fail() {
				failed[0] = "fail";
			}
		}).onFailure(500, null, null, new Exception("down"));
		assertEquals("fail", failed[0]);
	}
}
