/*
 * Decides, when it is first built, whether the running app is an accepted channel build. It loads
 * two lists from SharedPreferences when they are stored there and otherwise keeps the built-in
 * defaults: digest strings and allowed channel IDs. The check passes when the channel ID is
 * allowed or when HashUtil.hash of the app name is listed. If neither matches, an
 * InvalidChannelRunnable is posted to the UI thread. Because the singleton is built only once, the
 * check runs once per process.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.appinfo.AppInfo;
import com.telrelix.gamecenter.sdk.offline.utils.HashUtil;
import com.telrelix.gamecenter.sdk.offline.utils.Utils;

import org.json.JSONArray;

/**
 * 渠道控制类
 */
public final class ChannelGate {
	private String[] channelCodes = new String[] { "7bf92e6b7ef9a037d211cc57a55f7c4a",
			"c536dbb88ec8c3e0102d880c67c56d8e",
			"728f150d1bf601da83fdb0ae7a117fba",
			"022bf8436323b2b002bc4036c4cfc333",
			"f017ac0159f9cde970809f2faf0ea79d",
			"94f8c2e1af378e7348089345012acdd6",
			"cc7f33e3822f0e18228de9b8830d1e6c",
			"c0fbb535263a23b42be253117f2a0554",
			"cbae58b5e78b804d7a3f5db1b139239b",
			"4af9915e3f066beba3a5cbc9267da056",
			"0684e5200b51227a9e734b5eecff2b78",
			"4c13b2625cdbe5d0bdb8df7597679ca9" };

	// 允许使用的渠道ID列表
	private String[] allowedChannelIds = new String[] { "9999999", // 默认
			"0002391",
	};

	private static ChannelGate instance = null;

	/**
	 * Must be an Activity for the failure path, which casts it before posting to the UI thread.
	 */
	Context context = null;

	private ChannelGate(Context context) {
		this.context = context;
		loadChannelConfig();
	}

	/**
	 * Not synchronized. Later calls return the first instance and ignore their context argument.
	 */
	public static ChannelGate getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelGate(context);
		}
		return instance;
	}

	private void loadChannelConfig() {
		String appName = AppInfo.getAppName(context);
		// Preferences come from Global.gameContext rather than the passed context, so it must be
		// set before the first getInstance call.
		SharedPreferences settings = Global.gameContext.getSharedPreferences(
				"abcdefg", Context.MODE_PRIVATE);
		String channelCodesPref = settings.getString("bbbbbbbb", "");
		String allowedChannelIdsPref = settings.getString("cccccccc", "");

		// A stored array replaces the defaults only when it is non-empty; an empty array keeps
		// them, and a parse error restores the built-in list.
		if (!"".equals(channelCodesPref)) {
			try {
				JSONArray channelCodesJA = new JSONArray(channelCodesPref);
				if (channelCodesJA.length() > 0) {
					int len = channelCodesJA.length();
					channelCodes = new String[len];
					for (int i = 0; i < len; i++) {
						channelCodes[i] = channelCodesJA.getString(i);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				channelCodes = new String[] { "7bf92e6b7ef9a037d211cc57a55f7c4a",
						"c536dbb88ec8c3e0102d880c67c56d8e",
						"728f150d1bf601da83fdb0ae7a117fba",
						"022bf8436323b2b002bc4036c4cfc333",
						"f017ac0159f9cde970809f2faf0ea79d",
						"94f8c2e1af378e7348089345012acdd6",
						"cc7f33e3822f0e18228de9b8830d1e6c",
						"c0fbb535263a23b42be253117f2a0554",
						"cbae58b5e78b804d7a3f5db1b139239b",
						"4af9915e3f066beba3a5cbc9267da056",
						"0684e5200b51227a9e734b5eecff2b78",
						"4c13b2625cdbe5d0bdb8df7597679ca9" };
			}
		}

		if (!"".equals(allowedChannelIdsPref)) {
			try {
				JSONArray allowedChannelIdsJA = new JSONArray(
						allowedChannelIdsPref);
				if (allowedChannelIdsJA.length() > 0) {
					int len = allowedChannelIdsJA.length();
					// "9999999" is always kept: if the stored text lacks it, one extra slot is
					// allocated and filled after the copy, so ["0001"] becomes {"0001","9999999"}.
					// The test runs on the raw JSON text, so any entry containing those digits
					// also counts as having it.
					if(allowedChannelIdsPref.contains("9999999")){
						allowedChannelIds = new String[len];
					}else{
						allowedChannelIds = new String[len + 1];
					}
					
					for (int i = 0; i < len; i++) {
						allowedChannelIds[i] = allowedChannelIdsJA.getString(i);
					}
					if(!allowedChannelIdsPref.contains("9999999")){
						allowedChannelIds[len] = "9999999";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				allowedChannelIds = new String[] { "9999999", // 默认
						"0002391",
				};
			}
		}

		try {
			// A channel ID match ends the check at once; the app-name hash is computed only when
			// no ID matches.
			for (String allowedId : allowedChannelIds) {
				if (allowedId.equals(Utils.getChannelId(context))) {
					return;
				}
			}

			String channelCode = HashUtil.hash(appName);
			for (int i = 0; i < channelCodes.length; i++) {
				if (channelCodes[i].equals(channelCode)) {
					return;
				}
			}

			// 渠道ID与应用摘要均未匹配时，在UI线程执行提示
			((Activity) context).runOnUiThread(new InvalidChannelRunnable(this));

		} catch (Exception e) {
			// Any exception, including a failed Activity cast, is only printed, and the check then
			// ends without posting the prompt.
			e.printStackTrace();
		}
	}

}
