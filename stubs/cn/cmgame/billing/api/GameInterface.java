// Stand-in for China Mobile's game billing SDK (not available here): it bills nothing and
// answers unpaid unless a test sets payResult to a paid code.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface {
	/** Result code doBilling answers (1-3 count as paid by the caller); only tests change it. */
	public static int payResult = 0;
	/** The object doBilling answers with; only tests change it. */
	public static Object payObject = "";
	/** The reserve string of the last billing. */
	public static String lastCpParam;
	public static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity, String gameName,
			String provider, String serviceTel, String a, String b) {
	}

	public static void doBilling(Activity activity, boolean isRepeated,
			boolean useSms, String billingIndex, String cpParam,
			IPayCallback callback) {
		lastCpParam = cpParam;
		callback.onResult(payResult, billingIndex, payObject);
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Activity activity) {
	}
}
