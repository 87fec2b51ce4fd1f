/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib), not rebuilt: it shows the engine's view and
 * gives it focus. There is no GL thread, so runOnGLThread posts to the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
		setContentView(view);
		view.requestFocus();
	}

	/** The window's focus, as Android answers it (Robolectric's activity would answer only a focus that a test set). */
	@Override
	public View getCurrentFocus() {
		return getWindow().getCurrentFocus();
	}

	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
