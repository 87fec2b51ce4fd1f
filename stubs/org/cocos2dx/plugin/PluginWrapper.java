/* Stand-in for cocos2d-x's plug-in layer (org.cocos2dx.plugin): keeps the context and the GL view that plug-ins use. */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
	static Context context;
	static GLSurfaceView glSurfaceView;

	public static void init(Context context) {
		PluginWrapper.context = context;
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		glSurfaceView = view;
	}
}
