/*
 * Static front for the platform layer. Each operation creates a PlatFormOperation and forwards the
 * call to it. The setters keep role, server and token values in static fields that later UC calls
 * read: role data for the extended-data submission, and the server ID as payment custom info. The
 * native methods work in the other direction, pushing login, payment and account data into the
 * game's native code, and PlatFormOperation calls them on the GL thread.
 */
package org.galbera.platform;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.galbera.cardgame.uc.cardgame;

public class AccessPlatform {
	/**
	 * Shared session state; sid is filled on UC login success, and the role and server fields by
	 * the setters below.
	 */
	public static String login_name;
	public static String nick_name;
	public static String sid;
	public static String m_accessToken;
	public static String m_RoleID;
	public static String m_RoleName;
	public static String m_RoleLevel;
	public static String m_ServerID;
	public static String m_ServerName;

	public static void PlatformInit()
	{
		// The operation's init runs first so that it captures the activity, then the plugin system
		// starts with the same activity and GL view; cardgame must already have set its instance.
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatFormInit();
		PluginWrapper.init(cardgame.getInstance());
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}
	
	public static void PlatformLogin(String username, String password)
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformLogin();
	}
	
	public static void PlatformLogout()
	{
		
	}
	
	public static void PlatformPay(int amount)
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformPay(amount);
	}
	
	public static void PlatformDestory()
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformDestory();
	}
	
	public static void PlatformSpecialCase(int caseID)
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformSpecialCase(caseID);
	}
	
	public static void PlatformUserCenter()
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformUserCenter();
	}
	
	
	public static void PlatformSetRoleID(String role_id)
	{
		m_RoleID = role_id;
	}
	
	public static void PlatformSetRoleName(String role_name)
	{
		m_RoleName = role_name;
	}
	
	public static void PlatformSetLevel(String role_level)
	{
		m_RoleLevel = role_level;
	}

	public static void PlatformSetServerID(String server_id)
	{
		m_ServerID = server_id;
	}
	
	public static void PlatformSetServerName(String server_name)
	{
		m_ServerName = server_name;
	}
	
	public static void PlatformSetAccessToken(String access_token)
	{
		m_accessToken = access_token;
	}

	public static String getUUID() {
		// The canonical form is 36 characters in 8-4-4-4-12 groups; the substrings skip the
		// hyphens at indexes 8, 13, 18 and 23, which leaves 32 hex digits.
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		// 去掉"-"符号
		String temp = str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18) + str.substring(19, 23) + str.substring(24);
		return temp;
	}
	
	public static void PlatformShowFloatButton(float x, float y, boolean bshow)
	{
		PlatFormOperation obj = new PlatFormOperation();
		obj.PlatformShowFloatButton(x, y, bshow);
	}

	/**
	 * Implemented in native code; PlatFormOperation calls these inside runOnGLThread tasks.
	 */
	public native void PlatformLogin_CallBack(String callback, int uerCode);
	
	public native void PlatformLogout_CallBack();
	
	public native void PlatformPay_CallBack(String callback);
	
	public native void PlatformSpecificCallback(int caseId);
	
	public native void SetAccountName(String name);
	
	public native void SetLoginType(String type);
	
	public native void SetNickName(String nickname);
	
	public native void SetPayPrice(float price);
	
	public native void SetPayWayId(int id);
	
	public native void SetSid(String sid);
	
}
