package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	// this program has no GL view: the task runs at once
	public static void runOnGLThread(Runnable r) {
		r.run();
	}
}
