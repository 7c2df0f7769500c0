/*
 * Platforms report each outcome here as a code, a message and optional data.
 */
package com.telrelix.PaymentSdkV2.Logic;

/**
 * 支付回调：100 成功，101 失败，102 取消，103 由游戏自定义处理
 */
public interface PaymentCallback {
	void onCallback(int resultCode, String resultMsg, String data);
}
