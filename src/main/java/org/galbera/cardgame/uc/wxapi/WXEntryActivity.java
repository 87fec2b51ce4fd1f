/*
 * Receives WeChat SDK results. onCreate builds the API for SocialWeixin's app ID and hands it the
 * launching intent, which leads to a call to onResp. onResp turns the result code into a share
 * result for the social plugin and then closes the activity.
 */
package org.galbera.cardgame.uc.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.plugin.SocialWeixin;
import org.cocos2dx.plugin.SocialWrapper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		api = WXAPIFactory.createWXAPI(this, SocialWeixin.APP_ID, false);
        api.handleIntent(getIntent(), this);
	}
	
	private static WXEntryActivity me = null;
	public static WXEntryActivity getInstance() {
		return me;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("onResp", "onResp..................................................");	
		switch (resp.errCode) {
		// Share results are 0 for success, 2 for cancel, and 1 for a denial and for every other
		// code.
		case BaseResp.ErrCode.ERR_OK:
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 0, "Success");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 2, "Cancel");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Denied");
			break;
		default:
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Error");
			break;
		}

		// Closes right after reporting, so each launch relays exactly one response.
		finish();
	}
}
