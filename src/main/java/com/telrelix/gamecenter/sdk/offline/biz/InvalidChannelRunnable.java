/*
 * Shows a dialog on the gate's context that cannot be cancelled; its only button finishes that
 * Activity and then ends the process.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 渠道未授权提示：确认后结束应用
 */
public class InvalidChannelRunnable implements Runnable {
	private final ChannelGate gate;

	public InvalidChannelRunnable(ChannelGate gate) {
		this.gate = gate;
	}

	public void run() {
		// gate.context must be an Activity, or this cast throws; show() also needs the UI thread,
		// so post this Runnable there.
		final Activity activity = (Activity) gate.context;
		new AlertDialog.Builder(activity).setMessage("当前渠道未经授权，无法使用。")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						// System.exit stops the whole process, so no other Activity or background
						// work of the app survives the prompt.
						System.exit(0);
					}
				}).show();
	}
}
