/*
 * Shows the splash drawable as the whole content view and then calls ChannelGate with this
 * Activity; in AppStartTest an unapproved channel leaves a prompt that cannot be cancelled showing
 * over the splash.
 */
package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.biz.ChannelGate;

/**
 * 闪屏，并检查渠道
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setImageResource(R.drawable.splash);
		setContentView(splash);
		// The returned gate is not kept; this Activity has to be passed because
		// InvalidChannelRunnable casts gate.context to Activity.
		ChannelGate.getInstance(this);
	}
}
