package com.mivorio.dev393814.app373622;

import android.app.Activity;

// Shell until the About issue.
final class MktAppInfo {
	static void init() {
	}

	static void checkMktApp(Activity activity, IntentLaunchAction action) {
	}
}
