/*
 * AlertDialog that maps its positive button to code 100 and its negative button to 102 on the
 * given callback, with a null message replaced by a default question; the caller still has to show
 * it.
 */
package com.telrelix.PaymentSdkV2.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：确定回调100，取消回调102
 */
public class CmDialog extends AlertDialog {
	public interface Callback {
		void onCallback(int resultCode, String resultMsg, String data);
	}

	/**
	 * callback must not be null and is reached only through a button, so closing the dialog
	 * another way reports nothing; data is always null.
	 */
	public CmDialog(Context context, String message, final Callback callback) {
		super(context);
		setMessage(message != null ? message : "计费未完成，是否重新计费？");
		setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.onCallback(100, "确定", null);
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.onCallback(102, "取消", null);
			}
		});
	}
}
