/*
 * Drives the main list activity Rss57566, with AsyncTasks run inline and entries inserted through
 * the content provider. The tests cover the pull-to-refresh header's drag states and refresh
 * service start, row binding of title, summary, date and thumbnail, keeping the top entry in place
 * as rows arrive, tap and long-press intents, menu actions and feed broadcasts, and state kept
 * across recreation. launchedBy sets the controller, activity, pull and list fields that the
 * helpers use, so each test launches before touching them.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private long channel;
	private ActivityController<Rss57566> controller;
	private Rss57566 activity;
	private PullToRefreshListView pull;
	private ListView list;

	/** The app's channel, marked as refreshed so that only a forced refresh starts the service. */
	@Before
	public void setUp() {
		ContentValues values = new ContentValues();
		values.put("link", app.getString(R.string.Rss57566_rss_feed_url));
		channel = ContentUris.parseId(app.getContentResolver().insert(ChannelsContract.CONTENT_URI, values));
		// Keyed by the channel id as text in the refresh-dates preferences.
		app.getSharedPreferences("com.mivorio.dev393814.app373622.RssRefreshDates", 0).edit()
				.putString(String.valueOf(channel), "x").commit();
		// Runs AsyncTask work on the calling thread, so it finishes within idle calls.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// The thumbnail cache is static, so it is cleared to keep one test's bitmaps out of the
		// next.
		EntryCursorAdapter.thumbnailCache.clear();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// Runs the activity down before the database is closed.
			controller.pause().stop().destroy();
		}
		TestHost.closeDatabase();
	}

	private Uri entry(String title, String summary, String pubdate, String thumb) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channel);
		values.put("title", title);
		values.put("summary", summary);
		values.put("link", "http://e/" + title);
		values.put("pubdate", pubdate);
		values.put("thumb", thumb);
		return app.getContentResolver().insert(EntriesContract.CONTENT_URI, values);
	}

	private void entries(int count) {
		for (int i = 1; i <= count; i++) {
			// Day i goes to entry ei, so the highest-numbered entry is the newest.
			entry("e" + i, null, String.format("2024-01-%02d 10:00:00.000", i), null);
		}
	}

	private void launch() {
		launchedBy(Robolectric.buildActivity(Rss57566.class).setup());
	}

	private void launchedBy(ActivityController<Rss57566> controller) {
		this.controller = controller;
		activity = controller.get();
		pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
		list = pull.getRefreshableView();
		idle(0);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** HeaderScroller reads the wall clock. */
	private static void settle() throws InterruptedException {
		idle(0);
		// Real time must pass for the header scroll to finish, because advancing the looper clock
		// alone does not move it.
		Thread.sleep(250);
		idle(100);
	}

	private void touch(int action, int y) {
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
	}

	private String label() {
		return ((TextView) pull.header.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent service() {
		return shadowOf(app).getNextStartedService();
	}

	private View row(int position) {
		// Child indexes count from the first visible row, so list positions are shifted by it.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void pullPastTheHeaderRefreshesAndShortOfItScrollsBack() throws Exception {
		entries(12);
		launch();
		int height = pull.header.getHeight();
		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_MOVE, 70);
		// The finger travels height px from y 50 and the header shows half of that, so the scroll
		// is -height / 2.
		touch(MotionEvent.ACTION_MOVE, 50 + height);
		assertEquals(-height / 2, pull.getScrollY());
		assertEquals("Pull to refresh…", label());
		// Released short of a full header, so it scrolls back and no service starts.
		touch(MotionEvent.ACTION_UP, 50 + height);
		settle();
		assertEquals(0, pull.getScrollY());
		assertNull(service());

		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_MOVE, 70);
		// Travel of 2 x height + 10 scrolls by height + 5, past the header, so the label asks for
		// release.
		touch(MotionEvent.ACTION_MOVE, 60 + 2 * height);
		assertEquals("Release to refresh…", label());
		// Backing off 20 px leaves the scroll at height - 5, below the threshold again.
		touch(MotionEvent.ACTION_MOVE, 40 + 2 * height);
		assertEquals("Pull to refresh…", label());
		touch(MotionEvent.ACTION_MOVE, 60 + 2 * height);
		touch(MotionEvent.ACTION_UP, 60 + 2 * height);
		settle();
		assertEquals("Loading…", label());
		// While loading, the header stays fully shown.
		assertEquals(-height, pull.getScrollY());
		assertEquals(channel, service().getLongExtra("CHANNEL_ID", 0));

		// FEED_PROCESSED ends the refresh and hides the header.
		app.sendBroadcast(new Intent(RSSActivityBase.FEED_PROCESSED));
		settle();
		assertEquals("Pull to refresh…", label());
		assertEquals(0, pull.getScrollY());

		// Away from the list's top, a drag down scrolls the list, not the header.
		list.scrollListBy(300);
		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_MOVE, 70);
		touch(MotionEvent.ACTION_MOVE, 150);
		assertEquals(0, pull.getScrollY());

		TextView empty = new TextView(activity);
		list.setEmptyView(empty);
		// The empty view is placed in the pull layout rather than inside the list.
		assertSame(pull, empty.getParent());
		assertSame(empty, list.getEmptyView());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rowsShowTitleSummaryDateAndThumbnail() throws Exception {
		// The bold tag is dropped and the img becomes one object character, U+FFFC, carrying an
		// ImageSpan.
		Uri pic = entry("<b>Pic</b><img src=\"http://x/i.png\">", "  Sum", "2024-01-02 10:00:00.000", "http://x/t.png");
		try (OutputStream out = app.getContentResolver().openOutputStream(pic)) {
			out.write(Files.readAllBytes(Paths.get("src/test/resources/feeds/thumb.png")));
		}
		Uri junk = entry("Same", "Same", "2024-01-01 10:00:00.000", "http://x/j.png");
		try (OutputStream out = app.getContentResolver().openOutputStream(junk)) {
			// Three bytes that do not decode as an image.
			out.write(new byte[] { 1, 2, 3 });
		}
		entry("Plain", "", "bad", null);
		launch();

		// Row 1 is Plain because "bad" sorts after any "2024" date as text and the list shows the
		// largest first.
		View plain = row(1);
		assertEquals(View.GONE, plain.findViewById(R.id.entry_description).getVisibility());
		assertEquals("", ((TextView) plain.findViewById(R.id.entry_date)).getText().toString());
		// With no thumbnail, the row shows a default drawable 48 px wide.
		assertEquals(48, ((ImageView) plain.findViewById(R.id.thumbnail)).getDrawable().getIntrinsicWidth());

		View row = row(2);
		Spanned title = (Spanned) ((TextView) row.findViewById(R.id.entry_title)).getText();
		assertEquals("Pic\uFFFC", title.toString());
		assertSame(EntryCursorAdapter.placeholderDrawable, title.getSpans(0, 4, ImageSpan.class)[0].getDrawable());
		assertEquals("Sum", ((TextView) row.findViewById(R.id.entry_description)).getText().toString());
		assertEquals("Jan 2, 2024", ((TextView) row.findViewById(R.id.entry_date)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.thumbnail);
		// The test PNG decodes to 40 px wide and is cached under the entry's URI.
		assertEquals(40, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		assertTrue(EntryCursorAdapter.thumbnailCache.containsKey(pic.toString()));

		row = row(3);
		// A summary equal to the title is hidden, and bytes that do not decode fall back to the 48
		// px drawable.
		assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
		assertEquals(48, ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void newRowsKeepTheTopEntryInPlace() {
		entries(12);
		launch();
		list.scrollListBy(500);
		idle(100);
		int first = list.getFirstVisiblePosition();
		int top = ((EntryViewHolder) row(first).getTag()).entryId;
		// Dated 2025, the new entry sorts first and pushes every row down by one.
		entry("new", null, "2025-01-01 00:00:00.000", null);
		idle(100);
		assertEquals(first + 1, list.getFirstVisiblePosition());
		assertEquals(top, ((EntryViewHolder) row(first + 1).getTag()).entryId);
	}

	@Test
	public void tapOpensTheEntryByLinkAction() {
		entries(2);
		launch();
		// Position 0 is the header, which starts nothing.
		list.performItemClick(row(0), 0, 0);
		assertNull(started());

		list.performItemClick(row(2), 2, 0);
		Intent intent = started();
		assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(channel, intent.getLongExtra("CHANNEL_ID", 0));
		// POSITION is the row less the header, so row 2 gives 1.
		assertEquals(1, intent.getIntExtra("POSITION", -1));
		assertFalse(intent.getBooleanExtra("SHOW_RSS_CONTENT", true));

		// Setting the field directly makes a tap view the link; row 1 is e2, the newer of the two
		// entries.
		activity.linkAction = LinkAction.OPEN_LINK_IN_BROWSER;
		list.performItemClick(row(1), 1, 0);
		intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://e/e2", intent.getDataString());

		// This preference is read on the tap and wins over the field set above: none opens the
		// pager with stored content.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("link_opening", "none").commit();
		list.performItemClick(row(1), 1, 0);
		assertTrue(started().getBooleanExtra("SHOW_RSS_CONTENT", false));
	}

	@Test
	public void longPressSharesTheLink() {
		entries(1);
		launch();
		row(0).performLongClick();
		assertNull(started());
		row(1).performLongClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The share text is the link and ': ' with nothing after it for this entry.
		assertEquals("http://e/e1: ", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuRefreshesAndBroadcastsDriveTheAnimation() {
		launch();
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity));
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		// A menu refresh starts the service even though the channel is marked as refreshed, and
		// passes the feed URL.
		assertEquals(app.getString(R.string.Rss57566_rss_feed_url), service().getStringExtra("URL"));
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		assertEquals(About37477.class.getName(), started().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(started().getBooleanExtra("HomeAsUp", false));

		// FEED_STARTING starts the refresh animation without starting the service.
		app.sendBroadcast(new Intent(RSSActivityBase.FEED_STARTING));
		idle(0);
		assertTrue(pull.isRefreshing());
		// Row 0 is the header row, whose first child shows while refreshing.
		assertEquals(View.VISIBLE, ((ViewGroup) row(0)).getChildAt(0).getVisibility());
		assertNull(service());
		app.sendBroadcast(new Intent(RSSActivityBase.FEED_PROCESSED));
		idle(0);
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void listPositionAndAdSlotSurviveRecreation() {
		entries(20);
		launch();
		list.scrollListBy(700);
		idle(100);
		int first = list.getFirstVisiblePosition();
		assertTrue(first > 0);
		// recreate keeps the same controller, so launchedBy reads the new activity's views into
		// the fields again.
		controller.recreate();
		launchedBy(controller);
		assertEquals(first, list.getFirstVisiblePosition());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_slot)).getChildCount());
	}
}
