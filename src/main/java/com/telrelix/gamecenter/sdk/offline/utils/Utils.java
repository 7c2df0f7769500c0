/*
 * Reads the manifest meta-data value CHANNEL_ID of the running app.
 */
package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
	/** 应用meta-data中的渠道ID CHANNEL_ID */
	public static String getChannelId(Context context) throws Exception {
		Object channelId = context.getPackageManager().getApplicationInfo(
				context.getPackageName(), PackageManager.GET_META_DATA).metaData
				.get("CHANNEL_ID");
		// A missing key becomes the text null rather than an error, and a non-string value such as
		// an Integer becomes its text; an app with no meta-data at all throws on get.
		return String.valueOf(channelId);
	}
}
