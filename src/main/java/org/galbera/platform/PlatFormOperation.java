/*
 * Wraps the UC game SDK for the game. PlatFormInit saves the activity and initializes the SDK, and
 * the login, payment, float button, extended-data and exit calls all use that saved activity, so
 * PlatFormInit must run first. SDK calls that show UI are posted to the UI thread. Successful
 * login and payment results go back to native code through AccessPlatform on the GL thread. A
 * static flag stops a second login from starting while one is pending.
 */
package org.galbera.platform;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCGameSDKStatusCode;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;
import org.galbera.cardgame.uc.cardgame;

public class PlatFormOperation {
	private static final String TAG = "JNI_UCGameSdk";
	/**
	 * Shared by every method and instance; null until PlatFormInit runs.
	 */
	private static Activity _gameActivity = null;

	/**
	 * True from the moment a login starts until the SDK login callback runs.
	 */
	public static boolean ifinter = false;

	public static void PlatFormInit() {
		AccessPlatform platform = new AccessPlatform();
		platform.SetLoginType("uc");

		_gameActivity = cardgame.getInstance();
		try {
			boolean debugMode = false;
			// With LOGLEVEL_DEBUG (2) neither branch below matches, so the SDK gets
			// UCLogLevel.DEBUG; LOGLEVEL_ERROR (0) or LOGLEVEL_WARN (1) would pick ERROR or WARN.
			int loglevel = PlatFormOperation.LOGLEVEL_DEBUG;
			int cpId = 56520;
			int gameId = 556738;
			int serverId = 0;
			String serverName = "schoolserver";
			boolean enablePayHistory = true;
			boolean enableLogout = false;

			Log.d(TAG, "initSDK parameters: debugMode=" + debugMode
					+ ", loglevel=" + loglevel + ", gameId=" + gameId
					+ ", cpId=" + cpId + ", serverId="
					+ AccessPlatform.m_ServerID + ", serverName="
					+ AccessPlatform.m_RoleID + ", enablePayHistory="
					+ enablePayHistory + ", enableLogout=" + enableLogout);

			final GameParamInfo gp = new GameParamInfo();
			FeatureSwitch featureSwitch = new FeatureSwitch(true, enableLogout);
			gp.setFeatureSwitch(featureSwitch);
			gp.setGameId(gameId);
			gp.setCpId(cpId);
			gp.setServerId(serverId);
			gp.setServerName(serverName);
			Log.d(TAG, "after gp values set");
			ExInfo ex = new ExInfo();
			gp.setExInfo(ex);
			Log.d(TAG, "after ex set into gp");

			UCLogLevel ucloglevel = UCLogLevel.DEBUG;
			if (loglevel == LOGLEVEL_ERROR) {
				ucloglevel = UCLogLevel.ERROR;
			} else if (loglevel == LOGLEVEL_WARN) {
				ucloglevel = UCLogLevel.WARN;
			}

			Log.d(TAG, "will init SDK...");
			UCGameSDK.defaultSDK().initSDK(_gameActivity, ucloglevel, debugMode, gp,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) {
						// The init result is only logged, so the game is not told whether init
						// succeeded.
						Log.e("UCGameSDK", "UCGameSDK init msg:" + msg + ",code:" + code + ",debug:true\n");
						switch (code) {
						default:
						}
					}
				});

			Log.d(TAG, "after init SDK invoked");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void PlatformLogin() {

		// A repeated request is dropped while a login is in flight.
		if (ifinter) {
			return;
		}
		ifinter = true;

		final UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

			public void callback(int code, String msg) {
				Log.e("UCGameSDK",
						"UCGameSdk\u95c1\u8c0e\u55e9\u5699\u7f02\u5d85\u79f9\u9a9e\u6397\u59b7\u9289\u30e7\u7a09\u95ba\u5906\u665c\u93cc\u3125\u00fa\u93cd\ue15e\u6781\u95bb\u6940\u7246\u951f\ufffd?code="
								+ code + ",msg=" + msg);
				// Cleared on every callback result, success or not, so that a new login can start.
				ifinter = false;
				if (code == UCGameSDKStatusCode.SUCCESS) {
					// 登录成功，可通过UCGameSDK.defaultSDK().getSid()获取sid字符串
					String sid = UCGameSDK.defaultSDK().getSid();
					// Saved so that the GL-thread task below can pass it to native code.
					AccessPlatform.sid = sid;

					PlatFormOperation
							.ucSdkFloatButton(); // 显示悬浮按钮功能
					// The native setters and the login callback run on the GL thread. Account name
					// and nick name are set before the sid, and all three before
					// PlatformLogin_CallBack with user code 5.
					cardgame.getInstance().runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
			            	AccessPlatform platform = new AccessPlatform();
			            	platform.SetAccountName(AccessPlatform.login_name);
			            	platform.SetNickName(AccessPlatform.nick_name);
			            	platform.SetSid(AccessPlatform.sid);
			            	platform.PlatformLogin_CallBack("", 5);
			            }
			        });

				} else {
					// 登录错误，错误原因从msg获取

				}

			}

		};
		// The SDK login shows UI, so it is posted to the UI thread; exceptions there are only
		// logged and never reach the caller.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(_gameActivity, loginCallbackListener);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	public static void ucSdkSubmitExtendData() {
		    // Any failure, in building the JSON or in the SDK call, is caught and dropped without
		    // logging.
		    try {
		            // 请开发者根据自己实际获取的数据传入对应的参数
					JSONObject jsonExData = new JSONObject();
					// JSONObject.put with a null value removes the key, so role fields not yet set
					// through AccessPlatform are left out.
					jsonExData.put("roleId", AccessPlatform.m_RoleID); 	// 角色ID
					jsonExData.put("roleName", AccessPlatform.m_RoleName); 	// 角色名称
					jsonExData.put("roleLevel", AccessPlatform.m_RoleLevel); // 角色等级
					jsonExData.put("zoneId", AccessPlatform.m_ServerID); 	// 所在游戏区服ID
	                jsonExData.put("zoneName", AccessPlatform.m_ServerName); // 所在游戏区服名称
		            
		            // 请开发者在获取完数据，并且成功进入游戏后，调用该接口。若数据由于游戏内容的更新而发生变化，也务必再次调用
		            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		            
					Log.e("loginGameRole111", AccessPlatform.m_RoleName);

			} catch (Exception e) {
	    	
			}

		    
	}

	public static void PlatformPay(int money) {
		Log.d(TAG, "pay calling...");

		try {
			// 使用SDK接口充值
			final PaymentInfo info = new PaymentInfo();
			info.setAllowContinuousPay(false); // 是否允许连续充值
			info.setAmount(money); // 充值额度
			info.setServerId(0); // 充值的服务器区ID
			info.setRoleId(null); // 角色ID
			info.setRoleName(null); // 角色名称
			info.setGrade(null); // 角色等级
			// The server ID set through AccessPlatform travels with the order as custom info,
			// while the order itself uses server 0 and no role data.
			info.setCustomInfo(AccessPlatform.m_ServerID); // 游戏方额外信息

			try {
				// Passes the application context rather than the activity; failures are logged,
				// and the game then gets no payment callback.
				UCGameSDK.defaultSDK().pay(_gameActivity.getApplicationContext(), info, payResultListener);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage(), e);

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}

	}

	/*
	 * SDK支付接口的回调事件
	 */
	private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// Only SUCCESS with a non-null order reaches the game; any other status produces no
			// native call.
			switch (statuscode) {

			case UCGameSDKStatusCode.SUCCESS:
				if (orderInfo != null) {
					final String orderId = orderInfo.getOrderId();
					final float orderAmount = orderInfo.getOrderAmount();
					final int payWay = orderInfo.getPayWay();
					final String payWayName = orderInfo.getPayWayName();
					System.out.print(orderId + "," + orderAmount + ","
							+ payWay + "," + payWayName);

					// Price and pay-way ID are set before PlatformPay_CallBack, so the native side
					// already has them when it receives the order ID.
					cardgame.getInstance().runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
			            	 AccessPlatform platform = new AccessPlatform();
			            	 platform.SetPayPrice(orderAmount);
			            	 platform.SetPayWayId(payWay);
			            	 platform.PlatformPay_CallBack(orderId);
			            }
			        });
				}

				break;
			default:
				// 其他状态不处理
			}
		}
	};

	public static void PlatformDestory() {
		Log.d(TAG, "destroyFloatButton calling...");
		// Ends the SDK session without a listener, while the back-key path in cardgame waits for
		// the player's choice.
		UCGameSDK.defaultSDK().exitSDK();
	}
	
	public static void PlatformSpecialCase(int caseID)
	{
		// Only case 1 is handled, removing the float button before exiting the SDK; other IDs are
		// ignored.
		if(caseID == 1) //for exit
		{
			UCGameSDK.defaultSDK().destoryFloatButton(_gameActivity);
			UCGameSDK.defaultSDK().exitSDK();
		}
	}

	/**
	 * Values for loglevel in PlatFormInit; any value other than these three leaves the SDK at
	 * DEBUG.
	 */
	public static final int LOGLEVEL_ERROR = 0;
	public static final int LOGLEVEL_WARN = 1;
	public static final int LOGLEVEL_DEBUG = 2;
	

	public void PlatformUserCenter() {
		return;
	}

	/*
	 * 
	 * 账号注销
	 */
	public void PlatformLogout() {
	}

	/*
	 * 
	 * 显示悬浮按钮接口
	 */
	public void PlatformShowFloatButton(float x, float y, boolean bshow) {
		// Posted to the UI thread. The role data is submitted on each call before the button is
		// shown or hidden at x, y according to bshow.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					ucSdkSubmitExtendData();
					UCGameSDK.defaultSDK().showFloatButton(_gameActivity, x, y,
							bshow);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});

	}
	
	

	static void ucSdkFloatButton() {
		// Called after login success; the creation result goes only to the logging listener below,
		// and creation exceptions are printed and ignored.
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(_gameActivity,
							createFloatButtonResultListener); // 显示SDK悬浮按钮
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 创建浮点按钮的监听
	 */
	private static UCCallbackListener<String> createFloatButtonResultListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			// The creation result is only logged.
			Log.d(TAG," floatButton Callback statusCode == "+statuscode+"  data == "+data);
		}

	};

}
