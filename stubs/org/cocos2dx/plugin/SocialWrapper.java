/* Stand-in for cocos2d-x's share plug-in bridge (org.cocos2dx.plugin): logs a share result where the real one hands it to the game. */
package org.cocos2dx.plugin;

import android.util.Log;

public class SocialWrapper {
	public static void onShareResult(Object plugin, int code, String msg) {
		Log.i("SocialWrapper", plugin.getClass().getName() + " " + code + " " + msg);
	}
}
