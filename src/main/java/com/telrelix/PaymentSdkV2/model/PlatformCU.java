/*
 * Adapts the dcLoader Utils SDK. The SDK is initialized once at application creation with a
 * listener that ignores results. pay sends the charge point's platIndex with its own listener, and
 * outcomes come back only through that listener. onResume and onPause are empty overrides.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.unicom.dcLoader.Utils;

import org.json.JSONObject;

public class PlatformCU extends PlatformAdapter {

	public static void onCreateOfApplication(Context context) {
		// Payment outcomes are handled only by the listener passed to pay, never by this one.
		Utils.getInstances().initSDK(context,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String paycode, int flag, int flag2,
							String message) {
					}
				});
	}

	@Override
	protected void pay(final PaymentCallback callback) {
		final String chargeIndex = getPaymentMap().get("CHARGE_POINT");
		JSONObject chargePoint = getPaymentConfig().optJSONObject(
				"charges.chargePoint_" + chargeIndex);
		final String goodsPrice = chargePoint.optString("goodsPrice");
		final String platIndex = chargePoint.optString("platIndex");
		
		Utils.getInstances().pay(getActivity(), platIndex,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String paycode, int flag, int flag2,
							String message) {
						// Flags 1, 2 and 3 report 100 with the chargeIndex/goodsPrice JSON; other
						// flags return without calling callback, so the caller hears nothing for
						// them.
						switch (flag) {
						case 1:
						case 2:
						case 3:
							callback.onCallback(100, "支付成功",
									"{\"chargeIndex\":" + chargeIndex
											+ ",\"goodsPrice\":" + goodsPrice
											+ "}");
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	/**
	 * 更多游戏
	 */
	@Override
	public void moreGame(PaymentCallback callback) {
		Utils.getInstances().MoreGame(getActivity());
		// Success is reported as soon as MoreGame returns, without any SDK result.
		callback.onCallback(100, "打开更多游戏成功", null);
	}
}
