/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory).
 * handleIntent reads the response's error code from the intent that WeChat sends and hands it to the handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	static final String ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return (Intent intent, IWXAPIEventHandler handler) -> {
			if (intent == null || !intent.hasExtra(ERR_CODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		};
	}
}
