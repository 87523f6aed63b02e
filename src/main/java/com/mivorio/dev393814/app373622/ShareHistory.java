/*
 * Keeps one ShareHistory per history file name in a static map, so every caller that passes the
 * same name gets the same intent and activity list. Call forFile before setIntent, because
 * setIntent queries the package manager that forFile stores.
 */
package com.mivorio.dev393814.app373622;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps, per history file name, the share intent and the activities that take it.
 */
final class ShareHistory {
	private static final HashMap<String, ShareHistory> histories = new HashMap<String, ShareHistory>();

	private PackageManager packageManager;
	private Intent intent;
	List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

	static ShareHistory forFile(Context context, String historyFileName) {
		ShareHistory history = histories.get(historyFileName);
		if (history == null) {
			history = new ShareHistory();
			histories.put(historyFileName, history);
		}
		// Set again on every lookup, so the package manager comes from the most recent caller's
		// context.
		history.packageManager = context.getPackageManager();
		return history;
	}

	void setIntent(Intent shareIntent) {
		intent = shareIntent;
		activities = packageManager.queryIntentActivities(shareIntent, 0);
	}

	/**
	 * The share intent aimed at the activity at the index.
	 */
	Intent createIntent(int index) {
		ActivityInfo info = activities.get(index).activityInfo;
		// Copies the stored intent, so setting the component leaves the shared one unaimed for the
		// other entries.
		Intent aimed = new Intent(intent);
		aimed.setComponent(new ComponentName(info.packageName, info.name));
		return aimed;
	}
}
