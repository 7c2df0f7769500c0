/*
 * Lazily created singleton whose setContext publishes the application context to
 * Global.gameContext, where SdkAPI reads it.
 */
package com.google.dalvik.ctg;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.Global;

public class CtgApp {
	private static CtgApp instance = null;

	public static CtgApp getInstance() {
		if (instance == null) {
			instance = new CtgApp();
		}
		return instance;
	}

	/** 初始化APP */
	public void setContext(Context context) {
		// Storing the application context rather than the passed one keeps the static field valid
		// after the calling Activity is destroyed; AppStartTest checks it is the Application
		// itself.
		Global.gameContext = context.getApplicationContext();
	}
}
