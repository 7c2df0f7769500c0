/*
 * Runs the real launch path under Robolectric: CtgAppActivity must set Global.gameContext to the
 * Application, finish, and start SplashActivity, which shows the splash drawable and lets
 * ChannelGate decide whether to prompt. prompts performs one launch per call, optionally writing
 * CHANNEL_ID into the app's meta-data and storing the two preference lists the gate reads. The
 * tests fix the rules: a built-in list of allowed channel IDs, a list of allowed MD5 hashes of the
 * app name that lets any channel pass, preference lists that replace the built-in ones, and a
 * fallback to the built-in lists when the preferences do not parse.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.dalvik.ctg.CtgAppActivity;
import com.telrelix.PaymentSdkV2.R;
import com.telrelix.PaymentSdkV2.SplashActivity;
import com.telrelix.gamecenter.sdk.offline.Global;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** 启动：启动器 -> 闪屏（渠道检查），返回是否弹出未授权提示 */
	private boolean prompts(String channelId, String codes, String ids) throws Exception {
		// The gate is a singleton, and a test calls prompts several times, so the cached instance
		// is cleared by reflection to force a fresh check on each launch.
		Field instance = ChannelGate.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		if (channelId != null) {
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
					.applicationInfo.metaData.putString("CHANNEL_ID", channelId);
		}
		// Both values are written on every call so that nothing from an earlier launch in the same
		// test is left behind.
		app.getSharedPreferences("abcdefg", 0).edit().putString("bbbbbbbb", codes)
				.putString("cccccccc", ids).commit();
		CtgAppActivity launcher = Robolectric.buildActivity(CtgAppActivity.class).setup().get();
		assertSame(app, Global.gameContext);
		assertTrue(launcher.isFinishing());
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
		ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(view.getDrawable()).getCreatedFromResId());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no dialog, or only a dismissed one, the channel passed the check.
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		assertEquals("当前渠道未经授权，无法使用。", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// Dismissing here stops the next call in the same test from mistaking this dialog for a
		// new prompt.
		dialog.dismiss();
		return true;
	}

	@Test
	public void launchShowsSplashAndPassesDefaultChannel() throws Exception {
		assertFalse(prompts(null, "", ""));
	}

	@Test
	public void gateChecksChannelIdThenNameHash() throws Exception {
		assertFalse(prompts("0002391", "", ""));
		assertTrue(prompts("1234567", "", ""));
		// Formatting the digest as an unsigned BigInteger with %032x keeps leading zeros, which
		// matches HashUtil's byte-by-byte output.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
				.digest(app.getString(R.string.app_name).getBytes("UTF-8"))));
		assertFalse(prompts("1234567", "[\"" + md5 + "\"]", ""));
	}

	@Test
	public void preferencesReplaceAllowedIdsKeepingDefault() throws Exception {
		assertFalse(prompts("1234567", "", "[\"1234567\"]"));
		assertTrue(prompts("0002391", "", "[\"1234567\"]"));
		// 9999999 still passes after the ID list is replaced, which is the default the test name
		// says is kept.
		assertFalse(prompts("9999999", "", "[\"1234567\"]"));
	}

	@Test
	public void malformedPreferencesFallBackToBuiltInLists() throws Exception {
		assertFalse(prompts("0002391", "[x", "[x"));
		// Lists that do not parse are ignored, so the built-in rules apply again: 0002391 passes
		// and 1234567 is refused.
		assertTrue(prompts("1234567", "[x", "[x"));
	}
}
