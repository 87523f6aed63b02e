/*
 * Drives the About screen from the list activity's About menu item, then checks its version label.
 * It clicks each of five link views against the URL string at the same index. The first and third
 * links must start at once. The other links must first show the no-app toast with nothing started,
 * and then start once the shadow package manager resolves a viewer for their view intent.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@After
	public void tearDown() {
		TestHost.closeDatabase();
	}

	/** Menu About opens the screen; browser links start at once, the others only when an app takes them. */
	@Test
	public void aboutLinksOpenFromListMenu() {
		Rss57566 list = Robolectric.buildActivity(Rss57566.class).setup().get();
		list.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(list));
		assertTrue(shadowOf(list).clickMenuItem(R.id.menu_about));
		Intent started = shadowOf(list).getNextStartedActivity();
		About37477 about = Robolectric.buildActivity(About37477.class, started).setup().get();
		assertEquals("RSS Reader 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		int[] ids = { R.id.about_home, R.id.about_rate, R.id.about_privacy, R.id.about_help, R.id.about_more };
		int[] urls = { R.string.about_home_url, R.string.about_rate_url, R.string.about_privacy_url,
				R.string.about_help_url, R.string.about_more_url };
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "com.example.viewer";
		viewer.activityInfo.name = "com.example.viewer.View";
		for (int i = 0; i < ids.length; i++) {
			// Built only for comparison. filterEquals checks action and data but not extras, so
			// any extras on the started intent do not matter.
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(urls[i])));
			about.findViewById(ids[i]).performClick();
			Intent next = shadowOf(about).getNextStartedActivity();
			// Indexes 0 and 2 are the home and privacy links, which are expected to open without a
			// registered viewer.
			if (i != 0 && i != 2) {
				assertNull(next);
				assertEquals(about.getString(R.string.no_app_for_link), ShadowToast.getTextOfLatestToast());
				// Cleared so that the final check sees no toast from any later step.
				ShadowToast.reset();
				// Registering the viewer for this exact intent makes the retried click resolve, so
				// the second click must start it.
				shadowOf(about.getPackageManager()).addResolveInfoForIntent(view, viewer);
				about.findViewById(ids[i]).performClick();
				next = shadowOf(about).getNextStartedActivity();
			}
			assertTrue(view.filterEquals(next));
		}
		// The resets above leave zero, so any toast raised after them fails here.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
