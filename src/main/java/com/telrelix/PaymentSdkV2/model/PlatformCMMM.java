/*
 * Adapts the mm.purchasesdk Purchase SDK to PlatformAdapter. onCreate initializes Purchase only on
 * devices that isCM accepts: it stores the init callback and reads appId and appKey from the
 * payment config. pay then orders a paycode formed from appId plus the charge point's platIndex.
 * One shared listener sends SDK results to whichever callbacks were stored last, so pay depends on
 * onCreate having set mPurchase and mAppId.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONObject;

public class PlatformCMMM extends PlatformAdapter {
	/**
	 * Replaced on every pay call, so overlapping orders all report to the newest callback.
	 */
	private PaymentCallback mPayCallback;
	private Purchase mPurchase;
	private String mChargeIndex;
	private String mAppId;
	private String mAppKey;
	private PaymentCallback mInitCallback;
	private OnPurchaseListener mOnPurchaseListener = new OnPurchaseListener() {
		@Override
		public void onAfterApply() {

		}

		@Override
		public void onAfterDownload() {
		}

		@Override
		public void onBeforeApply() {
		}

		@Override
		public void onBeforeDownload() {
		}

		@Override
		public void onBillingFinish(String code, HashMap info) {
			// Only these three result codes count as success (100); every other code is reported
			// as failure (101) with no data.
			if ("1030000".equalsIgnoreCase(code)
					|| "1020000".equalsIgnoreCase(code)
					|| "1090003".equalsIgnoreCase(code)) {
				mPayCallback.onCallback(100, "支付成功", "支付成功");
			} else {
				mPayCallback.onCallback(101, "支付失败", null);
			}
		}

		@Override
		public void onInitFinish(String code) {
			// This always reports 100 and carries the raw init code only inside the message text.
			mInitCallback.onCallback(100, "初始化结果：" + code, null);
		}

		@Override
		public void onQueryFinish(String code, HashMap info) {
		}

		@Override
		public void onUnsubscribeFinish(String code) {
		}

	};

	@Override
	public void onCreate(final PaymentCallback callback) {
		Log.e("Payment", "isCM2" + PlatformCMMM.isCM(getActivity()));
		if (PlatformCMMM.isCM(getActivity())) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						mInitCallback = callback;
						mAppId = getPaymentConfig().optString(
								"cmmmConfig.appId");
						mAppKey = getPaymentConfig().optString(
								"cmmmConfig.appKey");
						FALog.D("AppId:" + mAppId);
						FALog.D("AppKey:" + mAppKey);
						mPurchase = Purchase.getInstance();
						// App info is set before init, and init registers the same listener that
						// order later uses.
						mPurchase.setAppInfo(mAppId, mAppKey, 1);
						mPurchase.init(getActivity(), mOnPurchaseListener);
					} catch (Exception e) {
						// Init exceptions are only logged; the init callback is not invoked for
						// them.
						e.printStackTrace();
						FALog.e("初始化失败：" + e.getMessage());
					}
				}
			});
		}
	}

	public static void attachBaseContextOfApplication(Context context) {
		// Only logs the isCM result; no state is set.
		Log.e("Payment", "isCM1" + PlatformCMMM.isCM(context));
	}

	/**
	 * Accepts a subscriber id starting with 46000, 46002 or 46007. A null id, which
	 * getSubscriberId returns when none is available, is also accepted.
	 */
	public static boolean isCM(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		boolean isCMCC = false;
		if (imsi == null || imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46007")) {
			isCMCC = true;
		}
		return isCMCC;
	}

	@Override
	protected void pay(PaymentCallback callback) {
		mPayCallback = callback;
		mChargeIndex = getPaymentMap().get("CHARGE_POINT");
		JSONObject chargePoint = getPaymentConfig().optJSONObject(
				"charges.chargePoint_" + mChargeIndex);
		String platIndex = chargePoint.optString("platIndex");
		try {
			// The paycode is plain concatenation: appId "300" and platIndex "01" give "30001".
			// Exceptions are only printed, and mPayCallback is not called for them.
			mPurchase.order(getActivity(), mAppId + platIndex,
					mOnPurchaseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
