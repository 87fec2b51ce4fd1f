/* Stand-in for cocos2d-x's WeChat share plug-in (org.cocos2dx.plugin). */
package org.cocos2dx.plugin;

public class SocialWeixin {
	public static String APP_ID;
	private static final SocialWeixin instance = new SocialWeixin();

	public static SocialWeixin GetInstance() {
		return instance;
	}
}
