// The start command's runner (README): starts the stub server on 127.0.0.1, points the app at it and
// opens the launcher activity StartActivity under Robolectric, the app's host here. The splash loads
// the stations and fades into MainActivity; a PNG of each screen it reaches is saved under target/.
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.example.mfkj.subway.MainActivity;
import com.example.mfkj.subway.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("stub server: " + StubServer.ensureStarted().host);
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			next = shadowOf(splash).getNextStartedActivity();
		}
		save(splash, "screen-start.png");
		if (next == null) {
			throw new AssertionError("the splash did not open MainActivity");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		save(main, "screen-main.png");
		System.out.println("MainActivity shows " + com.lorvevio.subway.database.MyDataBaseUtil.getInstance(main).getStations().size() + " stations from the stub server");
	}

	private static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + name);
	}
}
