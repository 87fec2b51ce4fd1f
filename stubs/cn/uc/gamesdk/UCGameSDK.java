/*
 * Stand-in for the UC game SDK (cn.uc.gamesdk.UCGameSDK), a sign-in and billing service that no registry serves.
 * It answers each call through its listener, posted to the main looper as the SDK answers after its own round trip.
 * Payments answer unpaid unless a test calls payNextWith first.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();

	private GameParamInfo gameParamInfo;
	private String sid;
	private int payWay;
	private String payWayName;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static <T> void answer(UCCallbackListener<T> listener, int code, T data) {
		new Handler(Looper.getMainLooper()).post(() -> listener.callback(code, data));
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParamInfo,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		this.gameParamInfo = gameParamInfo;
		Log.i(TAG, "initSDK " + gameParamInfo);
		answer(listener, UCGameSDKStatusCode.SUCCESS, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (gameParamInfo == null) {
			answer(listener, UCGameSDKStatusCode.NO_INIT, "SDK not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		answer(listener, UCGameSDKStatusCode.SUCCESS, "login success");
	}

	public String getSid() {
		return sid;
	}

	/** Test-only: the next payment goes through with this pay way. */
	public void payNextWith(int payWay, String payWayName) {
		this.payWay = payWay;
		this.payWayName = payWayName;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay amount=" + info.getAmount() + ", customInfo=" + info.getCustomInfo());
		if (payWayName == null) {
			answer(listener, UCGameSDKStatusCode.PAY_USER_EXIT, null);
			return;
		}
		OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), payWay, payWayName);
		payWayName = null;
		answer(listener, UCGameSDKStatusCode.SUCCESS, order);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		Log.i(TAG, "createFloatButton");
		answer(listener, UCGameSDKStatusCode.SUCCESS, "float button created");
	}

	public void showFloatButton(Activity activity, float x, float y, boolean show) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton x=" + x + ", y=" + y + ", show=" + show);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	public void exitSDK() {
		Log.i(TAG, "exitSDK");
		gameParamInfo = null;
		sid = null;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> listener.callback(-702, "exit"))
				.setNegativeButton("继续游戏", (dialog, which) -> listener.callback(-703, "continue"))
				.show();
	}
}
