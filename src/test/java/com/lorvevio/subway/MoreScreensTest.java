/*
 * Drives the screens behind the More tab. Tests check that two web screens load pages from the
 * stub server's host and that the language screen returns a result code and name. The version
 * check is run against a lower and a higher StubServer.appVersion, the share dialog is opened and
 * closed, and feedback is posted to the stub server. Asynchronous results are awaited with
 * idleUntil and read through Robolectric shadows of WebView, Toast and dialogs.
 */
package com.lorvevio.subway;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mfkj.subway.MainActivity;
import com.lorvevio.subway.activity.AboutUsActivity;
import com.lorvevio.subway.activity.FeedbackActivity;
import com.lorvevio.subway.activity.SafetySignsActivity;
import com.lorvevio.subway.activity.SelectLanguageActivity;
import com.lorvevio.www.subway.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rows of the More tab. */
public class MoreScreensTest extends AppTestCase {

	/**
	 * Waits until the WebView's last loaded URL is exactly url, so a page loaded after background
	 * work is still seen.
	 */
	private static void assertPageShown(Activity activity, int webViewId, String url) throws Exception {
		WebView web = (WebView) activity.findViewById(webViewId);
		idleUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
	}

	@Test
	public void safetySignsShowsTheServersPage() throws Exception {
		SafetySignsActivity safety = Robolectric.buildActivity(SafetySignsActivity.class).setup().get();
		assertPageShown(safety, R.id.sefety_webview, server.host + "safety.html");
	}

	@Test
	public void aboutUsShowsTheServersPage() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.hend_content)).getText().toString());
		assertPageShown(about, R.id.webView, server.host + "about.html");
	}

	@Test
	public void languageChoiceReturnsItsCodeAndName() {
		SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
		language.findViewById(R.id.english_rl).performClick();
		// Picking English sets result code 2 and puts the name under the extra "english".
		assertEquals(2, shadowOf(language).getResultCode());
		assertEquals("English", shadowOf(language).getResultIntent().getStringExtra("english"));
		assertTrue(language.isFinishing());
	}

	@Test
	public void versionUpdateSaysLatestOrOffersTheDownload() throws Exception {
		// With the server at "1", the check reports the app as up to date and shows no dialog. The
		// prompt below gives the current version as 1.0.
		StubServer.appVersion = "1";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.index_more_fragment_rl).performClick();
		idle();
		main.findViewById(R.id.version_update_rl).performClick();
		idleUntil(() -> "该版本已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// A higher server version makes the check show a dialog naming 3.0 as the new version.
		StubServer.appVersion = "3";
		main.findViewById(R.id.version_update_rl).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		String prompt = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.okorno_msg)).getText().toString();
		assertEquals("检查到新版本3.0，是否下载最新版本!当前的版本是：1.0", prompt);
	}

	@Test
	public void shareOpensTheShareDialogWhichClosesOnAChoice() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.index_more_fragment_rl).performClick();
		idle();
		assertEquals("更多", ((TextView) main.findViewById(R.id.hend_content)).getText().toString());
		// The row with id seach_rl opens the share dialog, and choosing a target closes it.
		main.findViewById(R.id.seach_rl).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.share_wechat).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void feedbackAsksForTextThenSendsIt() throws Exception {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		feedback.findViewById(R.id.hend_determine_rl).performClick();
		// Empty text is rejected with a toast before anything is sent.
		assertEquals("请先输入内容!", ShadowToast.getTextOfLatestToast());
		EditText text = (EditText) feedback.findViewById(R.id.feedback_ed);
		text.setText("希望增加换乘提示");
		feedback.findViewById(R.id.hend_determine_rl).performClick();
		idleUntil(() -> "感谢您的建议,我们将不断优化体验!".equals(ShadowToast.getTextOfLatestToast()));
		// The stub server keeps posted feedback in StubServer.feedback. After a successful send
		// the input field is emptied.
		assertTrue(StubServer.feedback.contains("希望增加换乘提示"));
		assertEquals("", text.getText().toString());
	}
}
