/*
 * Tests AccessPlatform, the static bridge between the game and the UC SDK, along with GameUrl's
 * crash log. Each test launches the game, makes static calls, idles the main looper so the SDK's
 * posted answers run, and then compares the "game" and "UCGameSDK" logs. State is shared through
 * statics: AccessPlatform.sid, the server and role values set before a pay or float-button call,
 * and the single UCGameSDK.defaultSDK() instance.
 */
package org.galbera.platform;

import static org.galbera.cardgame.uc.CardgameTest.idle;
import static org.galbera.cardgame.uc.CardgameTest.launch;
import static org.galbera.cardgame.uc.CardgameTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.uc.gamesdk.UCGameSDK;

import org.galbera.cardgame.uc.cardgame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccessPlatformTest {

	@Test
	public void loginGivesTheGameTheSidAndASecondPendingLoginIsIgnored() throws Exception {
		// Launching runs initSDK, so login finds the SDK initialised.
		launch();
		AccessPlatform.PlatformLogin("player", "secret");
		// The second call arrives while the first login's answer is still queued. The log below
		// shows exactly one SetSid for the two calls.
		AccessPlatform.PlatformLogin("player", "secret");
		idle();

		String sid = UCGameSDK.defaultSDK().getSid();
		assertEquals(sid, AccessPlatform.sid);
		// This is the whole sequence, in order, that one successful login sends the game, starting
		// with the launch's SetLoginType. Account and nick names arrive as null.
		assertEquals(Arrays.asList("SetLoginType(uc)", "SetAccountName(null)", "SetNickName(null)", "SetSid(" + sid + ")",
				"PlatformLogin_CallBack(, 5)"), log("game"));
		// A successful login also creates the float button.
		assertTrue(log("UCGameSDK").contains("createFloatButton"));
	}

	@Test
	public void loginBeforeTheSdkIsInitialisedSendsNothingAndCanBeTriedAgain() throws Exception {
		launch();
		// After PlatformDestory the SDK is uninitialised, so login answers NO_INIT and the game
		// receives no SetSid.
		AccessPlatform.PlatformDestory();
		AccessPlatform.PlatformLogin("player", "secret");
		idle();
		assertFalse(log("game").stream().anyMatch(line -> line.startsWith("SetSid")));

		// Once the SDK is initialised again, a new login must get through, so the failed attempt
		// left nothing pending.
		AccessPlatform.PlatformInit();
		idle();
		AccessPlatform.PlatformLogin("player", "secret");
		idle();
		assertTrue(log("game").contains("SetSid(" + AccessPlatform.sid + ")"));
	}

	@Test
	public void paymentReachesTheGameOnlyWhenPaid() throws Exception {
		launch();
		// The server id is passed to the payment as its customInfo, which is why "7" appears
		// below.
		AccessPlatform.PlatformSetServerID("7");
		AccessPlatform.PlatformPay(6);
		idle();
		// Without payNextWith, the SDK answers PAY_USER_EXIT, so the game is told nothing beyond
		// the launch line.
		assertTrue(log("UCGameSDK").contains("pay amount=6.0, customInfo=7"));
		assertEquals(Arrays.asList("SetLoginType(uc)"), log("game"));

		// payNextWith arms one successful payment. pay clears it after use.
		UCGameSDK.defaultSDK().payNextWith(3, "alipay");
		AccessPlatform.PlatformPay(6);
		idle();
		List<String> game = log("game");
		// subList(1, 3) skips SetLoginType at index 0. The price and the pay way id come from the
		// order.
		assertEquals(Arrays.asList("SetPayPrice(6)", "SetPayWayId(3)"), game.subList(1, 3));
		// The callback carries the order id, a 36-character UUID string with dashes.
		assertTrue(game.get(3).matches("PlatformPay_CallBack\\([0-9a-f-]{36}\\)"));
	}

	@Test
	public void floatButtonSubmitsTheRoleAndShowsTheButton() throws Exception {
		launch();
		AccessPlatform.PlatformSetRoleID("1001");
		AccessPlatform.PlatformSetRoleName("Lee");
		AccessPlatform.PlatformSetLevel("12");
		AccessPlatform.PlatformSetServerID("7");
		AccessPlatform.PlatformSetServerName("North");
		// The role values set above are first submitted as loginGameRole JSON, with the server id
		// and name becoming zoneId and zoneName. The button is then shown at the given position.
		AccessPlatform.PlatformShowFloatButton(10, 20, true);
		idle();

		List<String> uc = log("UCGameSDK");
		assertTrue(uc.contains("submitExtendData loginGameRole "
				+ "{\"roleId\":\"1001\",\"roleName\":\"Lee\",\"roleLevel\":\"12\",\"zoneId\":\"7\",\"zoneName\":\"North\"}"));
		assertTrue(uc.contains("showFloatButton x=10.0, y=20.0, show=true"));
	}

	@Test
	public void exitCaseAndDestroyExitTheSdk() throws Exception {
		ActivityController<cardgame> game = launch();
		// Case 2 must not exit. Case 1 destroys the float button and exits the SDK.
		AccessPlatform.PlatformSpecialCase(2);
		assertFalse(log("UCGameSDK").contains("exitSDK"));
		AccessPlatform.PlatformSpecialCase(1);
		assertTrue(log("UCGameSDK").containsAll(Arrays.asList("destoryFloatButton", "exitSDK")));

		// The log is cleared so that the exitSDK found next can only come from destroying the
		// activity.
		ShadowLog.clear();
		game.destroy();
		assertTrue(log("UCGameSDK").contains("exitSDK"));
	}

	@Test
	public void crashLogIsWrittenOnlyWhenStorageIsMounted() throws Exception {
		File dir = new File("/mnt/sdcard/puti/");
		// The test records what existed beforehand so that cleanup deletes only the folders it
		// created.
		boolean hadDir = dir.exists(), hadSdcard = dir.getParentFile().exists();
		// With storage mounted, the crash handler writes one log under /mnt/sdcard/puti/, named by
		// the timestamp pattern below and containing "crashed here".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameUrl.onNativeCrashed();
		File[] written = dir.listFiles((folder, name) -> name.matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
		try {
			assertEquals(1, written.length);
			assertTrue(new String(Files.readAllBytes(written[0].toPath())).contains("crashed here"));
		} finally {
			for (File file : written) {
				file.delete();
			}
			if (!hadDir) {
				dir.delete();
			}
			if (!hadSdcard) {
				dir.getParentFile().delete();
			}
		}

		// With storage removed, saveCatchInfo2File still returns a well-formed name but writes no
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		String name = GameUrl.saveCatchInfo2File("trace");
		assertTrue(name.matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
		assertFalse(new File(dir, name).exists());
	}

	@Test
	public void uuidIsNewHexEachCall() {
		String id = AccessPlatform.getUUID();
		// 32 lowercase hex characters, with no dashes, and a different value on each call.
		assertTrue(id.matches("[0-9a-f]{32}"));
		assertNotEquals(id, AccessPlatform.getUUID());
	}
}
