/*
 * Adapts the GameInterface billing SDK to PlatformAdapter. onCreate initializes the SDK, and pay
 * looks up a charge point in the payment config and starts billing. exitGame and moreGame use the
 * SDK only for channel "1000000". Every SDK call is posted to the activity's UI thread. Outcomes
 * reach the PaymentCallback as code 100 for success, 102 for cancel, or 103 when the caller must
 * handle the action itself.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;

public class PlatformCM150 extends PlatformAdapter {
	/**
	 * Holds the uid resolved by the latest pay call. It is static, so all instances share it, and
	 * it is reassigned before every billing request.
	 */
	private static String yunweiUid = "";

	public static void onCreateOfApplication(Context context) {
		// Must run before anything needs the megjb native library; loadLibrary throws
		// UnsatisfiedLinkError if the library cannot be found.
		System.loadLibrary("megjb");
	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.initializeApp(getActivity(), null, null,
						"4008615666", null, null);
				// Success is reported as soon as initializeApp returns; no SDK result is awaited.
				callback.onCallback(100, "CM初始化成功", null);
				FALog.i("初始化CM成功");
			}
		});
	}

	@Override
	protected void pay(final PaymentCallback callback) {
		final String gameId = getPaymentMap().get("GAME_ID");
		// Debug builds use a fixed uid. Otherwise the SdkAPI class is probed first, and any
		// Exception from the probe or from getUid falls back to the same fixed uid, so pay
		// continues either way.
		try {
			if (FALog.DEBUG) {
				yunweiUid = "111111";
			} else {
				Class.forName("com.telrelix.gamecenter.sdk.offline.api.SdkAPI");
				yunweiUid = SdkAPI.getUid();
			}
		} catch (Exception e) {
			e.printStackTrace();
			yunweiUid = "111111";
		}
		final String chargeIndex = getPaymentMap().get("CHARGE_POINT");
		// The payment config must contain an entry under "charges.chargePoint_" plus the
		// CHARGE_POINT value; its goodsPrice and platIndex drive this request.
		JSONObject chargePoint = getPaymentConfig().optJSONObject(
				"charges.chargePoint_" + chargeIndex);
		final String goodsPrice = chargePoint.optString("goodsPrice");
		final String platIndex = chargePoint.optString("platIndex");
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The reserve argument is the game id padded to 4 digits followed by the uid
				// padded to 12 digits (see getReserve).
				GameInterface.doBilling(getActivity(), true, true, platIndex,
						getReserve(gameId, yunweiUid),
						new GameInterface.IPayCallback() {
							@Override
							public void onResult(int resultCode,
									String billingIndex, Object obj) {
								FALog.D("resultCode="
										+ resultCode + ", billingIndex="
										+ billingIndex + ", obj=" + obj);
								// Codes 1, 2 and 3 share one branch; any other code is reported to
								// the caller as a cancel (102).
								switch (resultCode) {
								case 1:
								case 2:
								case 3:
									// 返回"10"时弹出对话框，确认后重新计费
									if ("10".equals(obj.toString())) {
										// When the dialog returns 100, pay runs again with the
										// same callback, which rereads the uid and the charge
										// point; any other dialog result ends without calling
										// callback.
										CmDialog cmDialog = new CmDialog(
												getActivity(), null,
												new CmDialog.Callback() {

													@Override
													public void onCallback(
															int resultCode,
															String resultMsg,
															String data) {
														FALog.D("code="
																+ resultCode
																+ ", msg="
																+ resultMsg
																+ ",json="
																+ data);
														switch (resultCode) {
														case 100:
															pay(callback);
															break;
														default:
															break;
														}
													}
												});
										cmDialog.show();
									} else {
										// The data is JSON built by hand with both values
										// unquoted. For example, chargeIndex "3" and goodsPrice
										// "2" give {"chargeIndex":3,"goodsPrice":2}.
										callback.onCallback(
												100,
												"购买道具：[" + billingIndex + "] 成功！",
												"{\"chargeIndex\":" + chargeIndex
														+ ",\"goodsPrice\":"
														+ goodsPrice + "}");
									}
									break;
								default:
									callback.onCallback(102, "购买道具：["
											+ billingIndex + "] 取消！", null);
									break;
								}
							}
						});
			}
		});
	}

	/**
	 * 将gameId左补零至4位、Uid左补零至12位后拼接
	 * 
	 * @param gameId
	 * @param Uid
	 * @return
	 */
	public String getReserve(String gameId, String Uid) {
		// Padding only adds zeros; a value already at or past its width is kept whole. Example:
		// gameId "12" and Uid "111111" give "0012" + "000000111111" = "0012000000111111".
		int need = 4 - gameId.length();
		for (int i = 0; i < need; i++) {
			gameId = "0" + gameId;
		}
		need = 12 - Uid.length();
		for (int i = 0; i < need; i++) {
			Uid = "0" + Uid;
		}
		return gameId + Uid;
	}

	@Override
	public boolean isMusicOn() {
		FALog.i("isMusicOn:" + GameInterface.isMusicEnabled());
		// The SDK is queried twice, once for the log and once for the return value.
		return GameInterface.isMusicEnabled();
	}

	/**
	 * 退出游戏
	 */
	@Override
	public void exitGame(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// 玩家确认退出时执行onConfirmExit，取消时执行onCancelExit。
				String channelId = getPaymentMap().get("CHANNEL_ID");
				// Only channel "1000000" shows the SDK exit dialog; every other channel gets 103
				// and must run its own exit flow.
				if ("1000000".equals(channelId)) {
					GameInterface.exit(getActivity(),
							new GameInterface.GameExitCallback() {
								public void onConfirmExit() {
									getActivity().finish();
									System.exit(0);
									callback.onCallback(100, "成功退出", null);
								}

								public void onCancelExit() {
									callback.onCallback(102, "取消退出", null);
								}
							});
				} else {
					callback.onCallback(103, "自定义退出", null);
				}
			}
		});
	}

	/**
	 * 更多游戏
	 */
	@Override
	public void moreGame(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				String channelId = getPaymentMap().get("CHANNEL_ID");
				// Uses the same channel rule as exitGame: other channels get 103 and must supply
				// their own more-games screen.
				if ("1000000".equals(channelId)) {
					GameInterface.viewMoreGames(getActivity());
					callback.onCallback(100, "成功调用更新游戏接口", null);
				} else {
					callback.onCallback(103, "自定义更多游戏", null);
				}
			}
		});
	}
}
