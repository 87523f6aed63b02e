package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.widget.Toast;

/**
 * The app store the app belongs to, and the check that some installed app takes a launch.
 */
final class MktAppInfo {
	private static AppStore store;

	/** Settles the app store once. */
	static void init() {
		// Only the first call sets the store; later calls keep it.
		if (store == null) {
			store = AppStore.getDefault();
		}
	}

	/** Runs the action when some installed app takes its intent; otherwise tells the user. */
	static void checkMktApp(Activity activity, IntentLaunchAction action) {
		// resolveActivity gives null when no installed activity takes the intent, and
		// startActivity would then throw.
		if (activity.getPackageManager().resolveActivity(action.intent, 0) != null) {
			action.run();
		} else {
			Toast.makeText(activity, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
		}
	}
}
