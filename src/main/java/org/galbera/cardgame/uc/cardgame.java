/*
 * Main game activity. It loads the native library, keeps the screen on, lays a frame layout over
 * the game view for web pages, starts the UC platform layer and handles the volume and back keys.
 * A static reference to the running activity lets static entry points reach it, so onCreate must
 * run before any of them. A web page is shown by building a WebView inside a vertical LinearLayout
 * that is added to that overlay. It is removed in the reverse order, either posted to the UI
 * thread or run on the calling thread.
 */
package org.galbera.cardgame.uc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.galbera.platform.AccessPlatform;

public class cardgame extends Cocos2dxActivity {
	
	static {
		// Runs once when the class is loaded, so code from this native library is available before
		// any activity method runs.
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken after super.onCreate has set up the game view; removeWebView gives focus back to
		// it and skips that step when it is null.
		mGameView = this.getCurrentFocus();
		// Must be set before PlatformInit below, because the platform layer reads the activity
		// through getInstance.
		me = this;
		Window win=this.getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_webLayout = new FrameLayout(this);
		// Added on top of the existing content at full size, so anything placed in it covers the
		// game.
		addContentView(m_webLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
		
		// PlatformInit is static; the instance only serves to call it.
		AccessPlatform access = new AccessPlatform();
		access.PlatformInit();
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}
	
	private static cardgame me = null;
	public static cardgame getInstance(){
		return me;
	}
	
	private FrameLayout m_webLayout;
	private WebView m_webView;
	private LinearLayout m_topLayout;
	MyHandler mHandler = null;
	
	class MyHandler extends Handler{
		public void handleMessage(Message msg){
			// Runs the teardown directly on the thread that owns this handler's looper, while
			// removeWebView posts it to the UI thread.
			removeWebView2();
		}
	}
	
	/**
	 * Static bridge to the running activity; getInstance returns null until onCreate has run.
	 */
	public static void OpenUrlInGame(String url,int left,int top,int right,int bottom){
		cardgame.getInstance().openWebView(url, left, top, right, bottom);
	}
	
	public static void CloseUrlInGame(){
		cardgame.getInstance().removeWebView();
	}
	
	public void openWebView(String url,int left,int top,int right,int bottom){
		// Views must be created and changed on the UI thread, so the whole build is posted there
		// and the caller returns before the page appears.
		runOnUiThread(new Runnable(){
			public void run(){
				m_webView = new WebView(cardgame.getInstance());
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
				// Margins in pixels inset the page inside the full-size parent; for example 20,
				// 40, 20, 40 leaves a 20-pixel band at the left and right and 40 at the top and
				// bottom.
				lp1.setMargins(left, top, right, bottom);
				m_webView.setLayoutParams(lp1); 
				m_webView.getSettings().setJavaScriptEnabled(false);
				//如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象
				m_webView.getSettings().setUseWideViewPort(true);
				m_webView.getSettings().setLoadWithOverviewMode(true);
				m_webView.clearCache(true);		
				m_webView.loadUrl(url);
				
				m_webView.requestFocus();
				m_webView.setWebViewClient(new WebViewClient(){
					public boolean shouldOverrideUrlLoading(WebView webView, String url) {
						// A URL containing "tel:" anywhere is dropped, and every other link loads
						// in this same view; returning true tells WebView the link was handled
						// here.
						if(url.indexOf("tel:") < 0){
							webView.loadUrl(url);
						}
						return true;
					}
				});
				//将WebView添加到当前界面中 
				m_topLayout = new LinearLayout(cardgame.getInstance());
				m_topLayout.setOrientation(LinearLayout.VERTICAL);
				m_topLayout.addView(m_webView);
				m_webLayout.addView(m_topLayout);
			}
		});
	}
	
	
	public void removeWebView(){
		runOnUiThread(new Runnable(){
			public void run(){
				// The WebView is detached and destroyed before its container is removed, and both
				// fields are nulled, so a second call finds nothing to do.
				if (m_topLayout != null && m_webView != null)
				{
					m_topLayout.removeView(m_webView);
					m_webView.destroy();
				    m_webView = null;
				}
				if (m_topLayout != null && m_webLayout != null)
				{
					m_webLayout.removeView(m_topLayout);
					m_topLayout.destroyDrawingCache();
					m_topLayout = null;
				}
				if(mGameView != null)
				{
					mGameView.requestFocus();
				}
			}
		});
		
	}
	
	public void removeWebView2(){
		// Same teardown as removeWebView but without posting, so the caller must already be on the
		// UI thread; it also drops the handler reference.
		if (m_topLayout != null && m_webView != null)
		{
			m_topLayout.removeView(m_webView);
			m_webView.destroy();
		    m_webView = null;
		}
		if (m_topLayout != null && m_webLayout != null)
		{
			m_webLayout.removeView(m_topLayout);
			 m_topLayout.destroyDrawingCache();
			m_topLayout = null;
		}
		mHandler = null;
	}
	
	AudioManager audio = null;
	View mGameView = null;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys change the music stream with the system slider and a click, and return
			// true so the key is consumed.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back asks the UC SDK to show its exit prompt, and the process ends only from the
			// callback.
			UCGameSDK.defaultSDK().exitSDK(cardgame.me, new UCCallbackListener<String>() {
	            @Override
	            public void callback(int statuscode, String data) {
	            	// -703: player chose to keep playing, -702: player confirmed exit
	            	if (-703 == statuscode) {
	                    
	            	} else if (-702 == statuscode) {
	                    // The float button is removed before the process is killed.
	                    UCGameSDK.defaultSDK().destoryFloatButton(me);
	                    System.exit(0);
	                }
	              }
	            });
			break;
		default:
			// Other keys keep the engine's default handling and its return value.
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	 public static void openURL(String url) {  
        Intent i = new Intent(Intent.ACTION_VIEW);  
        i.setData(Uri.parse(url));  
        // Uses the static activity to start the system handler for the URI, which takes the player
        // out of the game.
        me.startActivity(i);    
    }
	 
	 @Override
	 protected void onDestroy() {
		System.out.println("============onDestroy=============");
		AccessPlatform access = new AccessPlatform();
		// The platform SDK is shut down before the activity's own teardown.
		access.PlatformDestory();
	    super.onDestroy();
	 }
}
