/*
 * Pairs an activity with an intent so the start can run later as a Runnable. MktAppInfo reads the
 * intent to check that some app can take it before calling run.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts its intent from its activity.
 */
final class IntentLaunchAction implements Runnable {
	final Activity activity;
	final Intent intent;

	IntentLaunchAction(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.startActivity(intent);
	}
}
