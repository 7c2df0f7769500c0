/*
 * Launcher activity: it registers itself as the CtgApp context, then opens SplashActivity and
 * finishes, so it leaves no entry in the back stack.
 */
package com.google.dalvik.ctg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrelix.PaymentSdkV2.SplashActivity;

public class CtgAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化APP
		CtgApp.getInstance().setContext(this);

		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
}
