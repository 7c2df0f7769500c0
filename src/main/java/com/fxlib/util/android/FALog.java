/*
 * Static helpers that pass info, debug and error messages straight to android.util.Log, all under
 * the one fixed tag FALog.
 */
package com.fxlib.util.android;

import android.util.Log;

/**
 * 日志工具，DEBUG为false时为发布版本
 */
public class FALog {
	public static boolean DEBUG = false;
	private static final String TAG = "FALog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void D(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
