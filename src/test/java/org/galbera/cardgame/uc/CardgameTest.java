/*
 * Robolectric tests for the UC build's main activity, launched from the launcher intent and
 * checked through what it logs and shows. They cover the keep-screen-on flag, SDK start-up, volume
 * and other keys, the in-game web page opened through GameUrl, the external browser and the
 * back-key exit dialog. The static helpers launch, idle and log are shared: the other test classes
 * import them. Log tags tell who received what: "game" holds what the game was told and
 * "UCGameSDK" holds what the SDK was given.
 */
package org.galbera.cardgame.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.galbera.platform.GameUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CardgameTest {

	/** Starts the game as Android does: the manifest's launcher activity, built from the launch intent. */
	@SuppressWarnings("unchecked")
	public static ActivityController<cardgame> launch() throws Exception {
		// The launcher activity is taken from the manifest rather than named here. If the manifest
		// declares no launcher, intent is null and the next line throws NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("org.galbera.cardgame.uc");
		Class<cardgame> activity = (Class<cardgame>) Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through creation to resume. idle() then runs the work that
		// this start-up posted to the main looper, such as the SDK's init answer.
		ActivityController<cardgame> controller = Robolectric.buildActivity(activity, intent).setup();
		idle();
		return controller;
	}

	public static void idle() {
		// Runs the tasks queued on the main looper whose time has come. This includes the listener
		// answers that UCGameSDK posts through a Handler, so tests call it before reading any
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under a tag: "game" is what the game received, "UCGameSDK" what UC was given. */
	public static List<String> log(String tag) {
		// Only the message text is kept, in the order it was logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void start() throws Exception {
		cardgame game = launch().get();

		// The FLAG_KEEP_SCREEN_ON bit must be set on the window's flags.
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(log("game").contains("SetLoginType(uc)"));
		// The expected text is GameParamInfo.toString followed by FeatureSwitch.toString, as
		// initSDK logs them.
		assertTrue(log("UCGameSDK").contains(
				"initSDK gameId=556738, cpId=56520, serverId=0, serverName=schoolserver, payHistory=true, logout=false"));
	}

	@Test
	public void volumeKeysMoveMusicVolumeAndOtherKeysGoToTheEngine() throws Exception {
		cardgame game = launch().get();
		AudioManager audio = (AudioManager) game.getSystemService(AudioManager.class);
		// The music stream starts at 3 so that one step up gives 4 and one step down gives 3
		// again.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

		// 24 and 25 are the values of KeyEvent.KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN.
		// Returning true means the activity consumed the key.
		assertTrue(game.onKeyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(game.onKeyDown(25, new KeyEvent(KeyEvent.ACTION_DOWN, 25)));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Any other key returns false, so the activity does not consume it.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void inGamePageOpensLoadsLinksAndCloses() throws Exception {
		cardgame game = launch().get();
		// The four numbers are the left, top, right and bottom margins, as the assertions below
		// read them.
		GameUrl.OpenUrlInGame("http://example.com/news", 10, 20, 30, 40);
		idle();

		ViewGroup content = game.findViewById(android.R.id.content);
		// Child 0 of the content frame is the engine's view set in Cocos2dxActivity.onCreate.
		// Index 1 is the layout that OpenUrlInGame added.
		ViewGroup webLayout = (ViewGroup) content.getChildAt(1);
		// The WebView sits one level down, as the first child of that layout's first child.
		WebView page = (WebView) ((ViewGroup) webLayout.getChildAt(0)).getChildAt(0);
		LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) page.getLayoutParams();
		assertEquals(10, margins.leftMargin);
		assertEquals(20, margins.topMargin);
		assertEquals(30, margins.rightMargin);
		assertEquals(40, margins.bottomMargin);
		ShadowWebView shadow = shadowOf(page);
		assertEquals("http://example.com/news", shadow.getLastLoadedUrl());

		// The client claims every URL. An http link is loaded into the same page, while the tel:
		// link below is claimed but not loaded, so the last URL stays unchanged.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://example.com/more"));
		assertEquals("http://example.com/more", shadow.getLastLoadedUrl());
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"));
		assertEquals("http://example.com/more", shadow.getLastLoadedUrl());

		// Closing empties the layout and hands focus back to the engine's view.
		GameUrl.CloseUrlInGame();
		idle();
		assertEquals(0, webLayout.getChildCount());
		assertSame(Cocos2dxGLSurfaceView.getInstance(), game.getCurrentFocus());

		// A second close with no page open must not throw, and the layout stays empty.
		GameUrl.CloseUrlInGame();
		idle();
		assertEquals(0, webLayout.getChildCount());
	}

	@Test
	public void openUrlStartsTheBrowser() throws Exception {
		cardgame game = launch().get();
		GameUrl.openURL("http://example.com/");

		// openURL leaves the game and starts an ACTION_VIEW intent carrying the address.
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://example.com/"), browser.getData());
	}

	@Test
	public void backKeyAsksToExitAndKeepPlayingLeavesTheGameRunning() throws Exception {
		cardgame game = launch().get();
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		// The dialog is the one built by UCGameSDK.exitSDK(Activity, listener). Its negative
		// button answers the listener with -703.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		// Choosing to keep playing must not take down the float button, unlike the exit case.
		assertFalse(log("UCGameSDK").contains("destoryFloatButton"));
	}
}
