/*
 * Reads the app's display label through the PackageManager and returns it as a plain String.
 */
package com.telrelix.gamecenter.sdk.offline.appinfo;

import android.content.Context;

public class AppInfo {
	/** 应用名称 */
	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager())
				.toString();
	}
}
