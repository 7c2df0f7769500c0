/*
 * Runs PlatformCM150, PlatformCMMM and PlatformCU against the billing stubs. Each test builds its
 * platform through init, which sets Global.gameContext and passes the GAME_ID, CHANNEL_ID and JSON
 * config a game would pass. The shared callback records the last code and data, and tests flip the
 * stubs' static result fields to turn unpaid answers into paid ones. unpaid resets those fields
 * after every test so that static state does not carry into the next one.
 */
package com.telrelix.PaymentSdkV2.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final HashMap<String, String> map = new HashMap<String, String>();
	private int code;
	private String data;
	/**
	 * The message is dropped; the tests only check the code and data.
	 */
	private final PaymentCallback callback = (c, m, d) -> {
		code = c;
		data = d;
	};

	/** 游戏的接入方式：创建平台并传入Activity、支付参数和支付配置 */
	private <T extends PlatformAdapter> T init(T platform, String channelId) throws Exception {
		// Needed because SdkAPI.getUid, used when CM150 builds its reserve, reads this field.
		Global.gameContext = activity.getApplicationContext();
		map.put("GAME_ID", "12");
		map.put("CHANNEL_ID", channelId);
		// chargePoint_1 has price 2 and platIndex 001, and CMMM's appId 3001 and key K later show
		// up as paycode 3001001 and as Purchase.appKey.
		platform.init(activity, map, new JSONObject("{\"charges.chargePoint_1\":{\"goodsPrice\":2,"
				+ "\"platIndex\":\"001\"},\"cmmmConfig.appId\":\"3001\",\"cmmmConfig.appKey\":\"K\"}"));
		// Resetting to 0 lets a later assertEquals(0, code) prove that no callback arrived after
		// init.
		code = 0;
		return platform;
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the click posted, so the callback has fired before
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void unpaid() {
		GameInterface.payResult = 0;
		GameInterface.payObject = "";
		Purchase.billingCode = "0";
		com.unicom.dcLoader.Utils.payFlag = 0;
	}

	@Test
	public void cm150BillsWithReserve() throws Exception {
		// Mirrors app startup, where the Application-level hook runs before the platform is
		// created.
		PlatformCM150.onCreateOfApplication(activity);
		PlatformCM150 cm = init(new PlatformCM150(), "1000000");
		cm.onCreate(callback);
		assertEquals(100, code);
		assertTrue(cm.isMusicOn());
		cm.pay("1", callback);
		// The stub's default result 0 comes back as cancel 102 from CM150, whereas CMMM turns an
		// unpaid answer into 101.
		assertEquals(102, code);
		String uid = SdkAPI.getUid();
		assertTrue(uid.matches("[0-9]{1,12}"));
		assertEquals(cm.getReserve("12", uid), GameInterface.lastCpParam);
		// The uid may have fewer than 12 digits, yet the reserve is always 0012 followed by
		// exactly 12 digits, so its length is fixed at 16.
		assertTrue(GameInterface.lastCpParam.matches("0012[0-9]{12}"));
		GameInterface.payResult = 1;
		cm.pay("1", callback);
		assertEquals(100, code);
		// Paid data reports charge point 1 with the goodsPrice 2 taken from the config.
		assertEquals("{\"chargeIndex\":1,\"goodsPrice\":2}", data);
	}

	@Test
	public void cm150ResultTenAsksToBillAgain() throws Exception {
		PlatformCM150 cm = init(new PlatformCM150(), "1000000");
		GameInterface.payResult = 3;
		// Result 3 with object 10 makes no callback and opens a CmDialog instead; clearing the
		// object lets the rebilling after the confirm succeed with 100.
		GameInterface.payObject = "10";
		cm.pay("1", callback);
		assertEquals(0, code);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof CmDialog);
		GameInterface.payObject = "";
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(100, code);
	}

	@Test
	public void cm150ExitAndMoreGamesBySdkOnlyOnItsChannel() throws Exception {
		PlatformCM150 cm = init(new PlatformCM150(), "1000000");
		// Channel 1000000 uses the SDK's own exit dialog, where the negative button gives 102, and
		// its more-games call gives 100; with 2000000 both fall back to the base class's 103.
		cm.exitGame(callback);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(102, code);
		cm.moreGame(callback);
		assertEquals(100, code);
		// init is reused on the same object to switch the channel without building a new platform.
		init(cm, "2000000").exitGame(callback);
		assertEquals(103, code);
		cm.moreGame(callback);
		assertEquals(103, code);
	}

	@Test
	public void cmmmInitsOnChinaMobileAndOrders() throws Exception {
		PlatformCMMM mm = init(new PlatformCMMM(), "1");
		mm.onCreate(callback);
		assertEquals(100, code);
		assertEquals("K", Purchase.getInstance().appKey);
		mm.pay("1", callback);
		// The paycode is the appId 3001 joined to platIndex 001, and the stub's code 0 comes back
		// as failure 101.
		assertEquals("3001001", Purchase.getInstance().paycode);
		assertEquals(101, code);
		for (String paid : new String[] { "1030000", "1020000", "1090003" }) {
			Purchase.billingCode = paid;
			mm.pay("1", callback);
			assertEquals(100, code);
			// Resetting the code lets each paid code show its own 100.
			code = 0;
		}
	}

	@Test
	public void cmmmIsCmByImsi() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// IMSIs starting 46000, 46002 or 46007 belong to China Mobile, while 46001 is China Unicom
		// and fails the check.
		for (String imsi : new String[] { "460001", "460021", "460071" }) {
			shadowOf(tm).setSubscriberId(imsi);
			assertTrue(PlatformCMMM.isCM(activity));
		}
		shadowOf(tm).setSubscriberId("460011");
		assertFalse(PlatformCMMM.isCM(activity));
		init(new PlatformCMMM(), "1").onCreate(callback);
		// With a non-China Mobile SIM, onCreate makes no callback at all, so the code stays 0.
		assertEquals(0, code);
	}

	@Test
	public void cuPaysAndKeepsDefaults() throws Exception {
		PlatformCU.onCreateOfApplication(activity);
		// The Application-level hook has to initialise the Unicom SDK.
		assertTrue(com.unicom.dcLoader.Utils.getInstances().initialized);
		PlatformCU cu = init(new PlatformCU(), "1");
		cu.pay("1", callback);
		// The stub's flag 0 makes no callback, unlike the other platforms.
		assertEquals(0, code);
		com.unicom.dcLoader.Utils.payFlag = 2;
		cu.pay("1", callback);
		assertEquals(100, code);
		assertEquals("{\"chargeIndex\":1,\"goodsPrice\":2}", data);
		// moreGame is overridden to answer 100, while onCreate, exitGame and isMusicOn keep the
		// base defaults.
		cu.moreGame(callback);
		assertEquals(100, code);
		cu.onCreate(callback);
		assertEquals(100, code);
		cu.exitGame(callback);
		assertEquals(103, code);
		assertTrue(cu.isMusicOn());
	}
}
