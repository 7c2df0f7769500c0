/*
 * Base class for payment platforms: init stores the game's Activity, parameter map and JSON
 * config, and pay(chargePoint, callback) writes the charge point into that map before handing over
 * to the subclass's pay(callback). init must therefore run first. The remaining hooks are defaults
 * a subclass may override: onCreate answers 100 at once, music is always on, and exit and
 * more-games answer 103 so the game handles them itself.
 */
package com.telrelix.PaymentSdkV2.model;

import android.app.Activity;

import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付平台基类：保存游戏的Activity、支付参数和支付配置
 */
public abstract class PlatformAdapter {
	private Activity activity;
	private HashMap<String, String> paymentMap;
	private JSONObject paymentConfig;

	public void init(Activity activity, HashMap<String, String> paymentMap,
			JSONObject paymentConfig) {
		this.activity = activity;
		this.paymentMap = paymentMap;
		this.paymentConfig = paymentConfig;
	}

	public Activity getActivity() {
		return activity;
	}

	public HashMap<String, String> getPaymentMap() {
		return paymentMap;
	}

	public JSONObject getPaymentConfig() {
		return paymentConfig;
	}

	/**
	 * 购买计费点chargePoint
	 */
	public void pay(String chargePoint, PaymentCallback callback) {
		// The map is the caller's own object, so the game also sees CHARGE_POINT, and the value
		// stays until the next pay; without init the map is null and this line throws.
		paymentMap.put("CHARGE_POINT", chargePoint);
		pay(callback);
	}

	protected abstract void pay(PaymentCallback callback);

	public void onCreate(PaymentCallback callback) {
		callback.onCallback(100, "初始化成功", null);
	}

	public boolean isMusicOn() {
		return true;
	}

	public void exitGame(PaymentCallback callback) {
		callback.onCallback(103, "自定义退出", null);
	}

	public void moreGame(PaymentCallback callback) {
		callback.onCallback(103, "自定义更多游戏", null);
	}

	/**
	 * Empty lifecycle hooks for subclasses that need them.
	 */
	public void onResume() {
	}

	public void onPause() {
	}
}
