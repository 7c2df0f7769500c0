/*
 * Static holder read by SdkAPI.getUid, which fails while the field is still null.
 */
package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

public class Global {
	/** 应用的Context，由CtgApp.setContext设置 */
	public static Context gameContext;
}
