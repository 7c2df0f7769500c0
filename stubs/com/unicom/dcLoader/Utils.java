// Stand-in for China Unicom's payment SDK (not available here): it bills nothing and answers
// unpaid unless a test sets payFlag to a paid flag.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	/** Flag pay answers (1-3 count as paid by the caller); only tests change it. */
	public static int payFlag = 0;
	private static Utils instance;
	public boolean initialized;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String message);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		initialized = true;
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, payFlag, 0, "未支付");
	}

	public void MoreGame(Context context) {
	}
}
