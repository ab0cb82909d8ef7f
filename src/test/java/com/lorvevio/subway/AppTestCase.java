/*
 * Base class for the Robolectric tests that puts the app back in a known state before each test.
 * resetApp gets the stub server from StubServer.ensureStarted, sets its app version to "2" and
 * clears the "amap.poi.data" property. It then writes null, false or -1 into static fields of the
 * database helpers, EventBus, MainActivity and two home fragments, so no test sees another test's
 * instances or flags. The static helpers drive the main looper: idleUntil polls a condition while
 * simulated time advances, and loadStations runs the splash screen until it starts the next
 * activity. db and findByText give tests the database helper and a depth-first text lookup.
 */
package com.lorvevio.subway;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranodor.home.fragment.HomeCollectFragment;
import com.dranodor.home.fragment.HomeSeachFragment;
import com.example.mfkj.subway.MainActivity;
import com.example.mfkj.subway.StartActivity;
import com.lorvevio.subway.database.DBManager;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.database.SQLiteTemplate;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server, clears the app's process-wide state and drives the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Assigned by resetApp before every test. Subclasses build expected page URLs from its host.
	 */
	protected StubServer server;

	@Before
	public void resetApp() throws Exception {
		server = StubServer.ensureStarted();
		StubServer.appVersion = "2";
		System.clearProperty("amap.poi.data");
		// getDeclaredField reaches these fields whatever their access, but only fields declared on
		// the named class itself. A renamed or inherited field throws NoSuchFieldException, which
		// fails every test in every subclass.
		setStatic(MyDataBaseUtil.class, "dataBaseUtil", null);
		setStatic(DBManager.class, "dBManager", null);
		setStatic(SQLiteTemplate.class, "template", null);
		setStatic(EventBus.class, "defaultInstance", null);
		setStatic(MainActivity.class, "isExit", false);
		HomeSeachFragment.stationDatas = null;
		HomeCollectFragment.mode = -1;
	}

	/**
	 * Passing null as the target works only for a static field. For a primitive field such as the
	 * boolean flag above, the boxed value is unboxed by Field.set.
	 */
	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper, with the clock moving on, until the condition holds (10 s at most). */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before any idling, so a condition that already holds costs no
		// looper time.
		boolean reached = condition.getAsBoolean();
		// Each round advances the main looper's clock by 50 ms and then sleeps 20 ms of real time,
		// so work on other threads, such as stub server calls, can progress. 500 rounds give at
		// most 25 s of simulated time and 10 s of sleeping.
		for (int i = 0; i < 500 && !reached; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			reached = condition.getAsBoolean();
		}
		// The test fails here only when all 500 rounds end without the condition becoming true.
		assertTrue("condition not reached", reached);
	}

	/**
	 * Runs the main-looper tasks that are already due, without moving the clock, unlike idleUntil.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The splash as the app starts it: loads the stations from the stub server and opens MainActivity. */
	protected static Intent loadStations() throws InterruptedException {
		final StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The lambda can only capture effectively final locals, so the one-slot array carries the
		// intent out. getNextStartedActivity removes the intent it returns, so the intent is kept
		// at the moment it is seen.
		final Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Called again after resetApp has nulled the helper's static field, with the application
	 * context.
	 */
	protected static MyDataBaseUtil db() {
		return MyDataBaseUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The first view under root whose text is exactly text. */
	protected static View findByText(View root, String text) {
		// The root is matched before its children and the whole text must be equal, so the search
		// is pre-order depth first. For example, "更多" matches a TextView reading "更多" but not one
		// reading "更多设置".
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findByText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// Also reached for any view that is neither a TextView nor a ViewGroup.
		return null;
	}
}
