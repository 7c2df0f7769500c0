// Stand-in for the China Mobile MM purchase SDK (not available here): it bills nothing and
// answers unpaid unless a test sets billingCode to a paid code.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	/** Code order answers (1030000, 1020000, 1090003 count as paid by the caller); only tests change it. */
	public static String billingCode = "0";
	private static Purchase instance;
	public String appId;
	public String appKey;
	/** The paycode of the last order. */
	public String paycode;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish("初始化完成");
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		this.paycode = paycode;
		listener.onBillingFinish(billingCode, new HashMap());
	}
}
