/*
 * Keeps one random player ID in the private sdkapi preferences of Global.gameContext, so
 * CtgApp.setContext must run before getUid.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.Global;

import java.util.Random;

public class SdkAPI {
	/**
	 * 玩家ID：至多12位数字，安装后首次调用时生成并保存
	 */
	public static String getUid() {
		SharedPreferences settings = Global.gameContext.getSharedPreferences(
				"sdkapi", Context.MODE_PRIVATE);
		String uid = settings.getString("uid", "");
		if ("".equals(uid)) {
			// The unsigned shift clears the sign bit so the remainder is never negative; for
			// example, a shifted value of 1234567890123456 leaves 567890123456, and leading zeros
			// drop out.
			uid = String.valueOf((new Random().nextLong() >>> 1) % 1000000000000L);
			// commit writes synchronously, so a second call, even straight away, finds the saved
			// ID.
			settings.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
