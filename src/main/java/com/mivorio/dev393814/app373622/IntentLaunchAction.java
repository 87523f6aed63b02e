package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.content.Intent;

// Shell until the About issue.
final class IntentLaunchAction {
	IntentLaunchAction(Activity activity, Intent intent) {
	}
}
