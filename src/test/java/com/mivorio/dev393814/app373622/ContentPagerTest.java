/*
 * Tests the entry pager opened from the list. Three entries A, B and C are inserted with dates
 * from newest to oldest, a list row tap opens RSSClassicContentActivity, and helpers switch pages
 * and find each page's fragment and WebView through Robolectric shadows. The tests cover which
 * page opens and what it loads, the share submenu built for one fake SEND taker, content mode
 * falling back to the description, and in-page link handling with and without an app for the link.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentPagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ComponentName taker = new ComponentName("org.example", "org.example.Taker");
	private Rss57566 list;
	private RSSClassicContentActivity pager;

	@Before
	public void setUp() {
		list = Robolectric.buildActivity(Rss57566.class).setup().get();
		// Because the dates run from A newest to C oldest, row 1 is A and row 2 is B, and each
		// page index is one less than its row.
		entry("A", "http://a.example/1", "2024-01-03", "<p>A</p>", null);
		entry("B", "http://a.example/2", "2024-01-02", "", "B desc");
		// C has an empty link, which later gives the share submenu no items.
		entry("C", "", "2024-01-01", "C", null);
		// Runs the work queued by the inserts before any row is tapped.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		TestHost.closeDatabase();
	}

	private void entry(String title, String link, String date, String content, String description) {
		ContentValues v = new ContentValues();
		v.put("channel_id", list.channelId);
		v.put("title", title);
		v.put("link", link);
		v.put("pubdate", date + " 10:00:00.000");
		v.put("content", content);
		v.put("description", description);
		app.getContentResolver().insert(EntriesContract.CONTENT_URI, v);
	}

	/** Taps the list's row (0 is the header) and opens the pager with the intent the list started. */
	private void open(int row) {
		list.getListView().performItemClick(null, row, 0);
		// The pager is built from the exact intent the list started, so its extras decide which
		// page opens.
		pager = Robolectric.buildActivity(RSSClassicContentActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private View page(int position) {
		WebViewPager p = (WebViewPager) pager.findViewById(R.id.pager);
		// Idling after the switch lets the pager create that page's fragment before it is looked
		// up.
		p.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Looks the fragment up by the tag format FragmentPagerAdapter uses,
		// android:switcher:<pager id>:<item id>; for position 1 with item id 1 the tag ends in :1.
		return pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":"
				+ ((RssContentFragmentFactory) p.getAdapter()).getItemId(position)).getView();
	}

	private ShadowWebView web(View page) {
		return shadowOf((WebView) page.findViewById(R.id.content_webview));
	}

	private void assertPage(View page, String headline, String url) {
		assertEquals(headline, ((TextView) page.findViewById(R.id.content_headline)).getText().toString());
		// getLastLoadedUrl records only loadUrl calls, so this checks link mode; content mode is
		// read through getLastLoadDataWithBaseURL instead.
		assertEquals(url, web(page).getLastLoadedUrl());
	}

	private void addTaker(IntentFilter filter) throws Exception {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// Repeated calls keep one taker activity and add another filter to it.
		pm.addActivityIfNotPresent(taker);
		// Implicit activity intents match only filters that declare CATEGORY_DEFAULT, so without
		// it the taker would never resolve.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(taker, filter);
	}

	@Test
	public void tappedRowOpensPagerThatSwipesAndShares() throws Exception {
		// With exactly one SEND text/plain taker, the share submenu should list one app.
		addTaker(new IntentFilter(Intent.ACTION_SEND, "text/plain"));
		// Row 2 is entry B, so the pager opens at index 1.
		open(2);
		assertEquals(1, ((WebViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
		assertPage(page(1), "B", "http://a.example/2");
		assertPage(page(0), "A", "http://a.example/1");

		MenuBuilder menu = new MenuBuilder(pager);
		pager.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem share = menu.findItem(R.id.menu_share);
		// Performing the share item fills its submenu with the apps that take the share intent.
		menu.performItemAction(share, 0);
		SubMenu apps = share.getSubMenu();
		assertEquals(1, apps.size());
		// The item id is the activity's index in the resolved list, so this sends the intent aimed
		// at the taker.
		apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);
		Intent sent = shadowOf(pager).getNextStartedActivity();
		assertEquals(taker, sent.getComponent());
		// The text is A's link because page 0 is the current page after the swipe back.
		assertEquals("http://a.example/1", sent.getStringExtra(Intent.EXTRA_TEXT));

		// The third entry has no link: nothing to share.
		page(2);
		menu.performItemAction(share, 0);
		// The same submenu object is refilled on each action and is now empty.
		assertEquals(0, apps.size());

		shadowOf(pager).clickMenuItem(android.R.id.home);
		assertEquals(Rss57566.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contentModeShowsContentElseDescription() {
		// The link_opening value none makes pages load the stored HTML through loadDataWithBaseURL
		// instead of loading the link.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("link_opening", "none").commit();
		open(2);
		ShadowWebView.LoadDataWithBaseURL shown = web(page(1)).getLastLoadDataWithBaseURL();
		// B's content is empty, so its description is shown, with B's link as the base URL.
		assertEquals("B desc", shown.data);
		assertEquals("http://a.example/2", shown.baseUrl);
		assertEquals("<p>A</p>", web(page(0)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void linksInPageOpenOutsideOrStay() throws Exception {
		// With checkActivities on, starting an unresolved intent throws instead of being recorded.
		// The first pass therefore shows the client falling back to loading the URL in the page.
		shadowOf(app).checkActivities(true);
		open(1);
		WebView view = (WebView) page(0).findViewById(R.id.content_webview);
		ShadowWebView web = shadowOf(view);
		RssWebViewClient client = (RssWebViewClient) web.getWebViewClient();
		String[] urls = { "tel:123", "mailto:a@b.example", "geo:1,2", "market://details?id=x", "http://b.example/" };
		// Pass 0 runs with no taker. The taker registered at the end of pass 0 handles every
		// listed scheme in pass 1.
		for (int withApp = 0; withApp < 2; withApp++) {
			for (String url : urls) {
				// A SRC_ANCHOR_TYPE hit marks the load as a tapped link.
				web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
				// Loading about:blank first makes it visible whether the client loaded the URL
				// itself; when an app takes the URL, the last loaded URL stays about:blank.
				view.loadUrl("about:blank");
				// Returns true in both passes, whether or not an app took the URL.
				assertTrue(client.shouldOverrideUrlLoading(view, url));
				Intent started = shadowOf(pager).getNextStartedActivity();
				if (withApp == 0) {
					assertNull(started);
					assertEquals(url, web.getLastLoadedUrl());
				} else {
					// tel links are dialed and every other scheme, http included, is viewed.
					assertEquals(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, started.getAction());
					assertEquals(url, started.getDataString());
					assertEquals("about:blank", web.getLastLoadedUrl());
				}
			}
			IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
			filter.addAction(Intent.ACTION_DIAL);
			for (String scheme : new String[] { "tel", "mailto", "geo", "market", "http" }) {
				filter.addDataScheme(scheme);
			}
			addTaker(filter);
		}
		// Not tapped, or an asset: stays in the page though an app takes it.
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		client.shouldOverrideUrlLoading(view, "http://c.example/");
		assertEquals("http://c.example/", web.getLastLoadedUrl());
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
		client.shouldOverrideUrlLoading(view, "file:///android_asset/a.html");
		assertEquals("file:///android_asset/a.html", web.getLastLoadedUrl());
		// Neither of the two loads above started an activity.
		assertNull(shadowOf(pager).getNextStartedActivity());
	}
}
