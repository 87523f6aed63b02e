/*
 * Tells whether a context's display is at most 500 pixels tall.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {

	public static boolean isSmallScreen(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// An Activity is measured through its window's default display and other contexts through
		// their resources; a null context yields false, and a display 480 pixels high gives true
		// while 800 gives false.
		if (context != null)
			if (context instanceof Activity)
			{
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			}
			else
			{
				Resources resources = context.getResources();
				metrics = new DisplayMetrics();
				if (resources != null)
					metrics = resources.getDisplayMetrics();
			}

		return context != null && metrics != null &&
				metrics.heightPixels <= 500;
	}
}
