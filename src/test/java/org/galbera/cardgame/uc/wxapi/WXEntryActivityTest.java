/*
 * Tests WXEntryActivity with intents shaped like WeChat's. Each response's error code must reach
 * SocialWrapper.onShareResult, which logs under "SocialWrapper", and the activity must then
 * finish. An intent that carries no response must leave the activity open and report nothing.
 */
package org.galbera.cardgame.uc.wxapi;

import static org.galbera.cardgame.uc.CardgameTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/** Opens WXEntryActivity as WeChat does, with its response's error code in the intent. */
	private static WXEntryActivity deliver(Intent intent) {
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	private static Intent response(int errCode) {
		// This is the extra that WXAPIFactory's handleIntent reads. Without it, handleIntent
		// returns false.
		return new Intent().putExtra("_wxapi_baseresp_errcode", errCode);
	}

	@Test
	public void shareResultReachesTheSharePluginAndTheActivityFinishes() {
		int[] codes = { 0, -2, -4, -5 };
		// The codes map to results in order: 0 to "0 Success", -2 to "2 Cancel", -4 to "1 Denied",
		// and -5, which is not one of the named codes, to "1 Error".
		String[] results = { "0 Success", "2 Cancel", "1 Denied", "1 Error" };
		for (int i = 0; i < codes.length; i++) {
			assertTrue(deliver(response(codes[i])).isFinishing());
		}
		// One log line is expected per delivered intent, in delivery order.
		assertEquals(Arrays.stream(results).map(result -> "org.cocos2dx.plugin.SocialWeixin " + result)
				.collect(Collectors.toList()), log("SocialWrapper"));
	}

	@Test
	public void intentWithoutResponseReportsNothing() {
		assertFalse(deliver(new Intent()).isFinishing());
		assertEquals(Collections.emptyList(), log("SocialWrapper"));
	}
}
