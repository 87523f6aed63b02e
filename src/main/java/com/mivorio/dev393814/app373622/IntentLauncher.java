/*
 * Launches an intent by first initializing MktAppInfo, then handing an IntentLaunchAction to its
 * checkMktApp.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher {
	public static void launchIntent(Activity activity, Intent intent) {
		MktAppInfo.init();
		MktAppInfo.checkMktApp(activity, new IntentLaunchAction(activity, intent));
	}

}
