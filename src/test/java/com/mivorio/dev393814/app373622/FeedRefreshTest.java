package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
	/**
	 * Serves src/test/resources/feeds; its feed field is read on each request, so changing it
	 * between refreshes changes what the next fetch gets.
	 */
	private TestHost host;
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		host = new TestHost(new File("src/test/resources/feeds"));
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	@After
	public void tearDown() {
		// Stops the server and closes the provider's database, which Robolectric leaves open
		// between tests.
		host.close();
	}

	/** Starts the app as Android does and runs the refresh it starts; returns rows by title. */
	private Map<String, Map<String, String>> startAndRefresh() {
		Robolectric.buildActivity(Rss57566.class).setup();
		// runStartedService returns null when nothing was queued, so this fails if the start did
		// not ask for a refresh.
		assertNotNull(TestHost.runStartedService());
		return rows();
	}

	/**
	 * Every column is read with getString, so ids, dates and flags are compared as text; a
	 * repeated title keeps only the last row read, which is the oldest under "pubdate DESC".
	 */
	private Map<String, Map<String, String>> rows() {
		Map<String, Map<String, String>> rows = new HashMap<>();
		try (Cursor c = resolver.query(EntriesContract.CONTENT_URI, null, null, null, "pubdate DESC")) {
			while (c.moveToNext()) {
				Map<String, String> row = new HashMap<>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getString(i));
				}
				rows.put(row.get("title"), row);
			}
		}
		return rows;
	}

	@Test
	public void startRefreshesRssFeedAndStoresThumbnails() throws Exception {
		// A name ending in .gz makes TestHost gzip rss.xml and send Content-Encoding: gzip, so the
		// three rows appear only if the refresh decodes that response.
		host.feed = "rss.xml.gz";
		Map<String, Map<String, String>> rows = startAndRefresh();
		assertEquals(3, rows.size());
		Map<String, String> first = rows.get("Media thumb");
		assertEquals("http://example.com/a", first.get("link"));
		assertEquals("First summary", first.get("summary"));
		assertEquals("2024-01-02 10:00:00.000", first.get("pubdate"));
		assertEquals("http://127.0.0.1:18080/thumb.png", first.get("thumb"));
		// Decoding the row's content stream to a bitmap 40 pixels wide shows that image bytes were
		// stored for the entry, not just the thumb address.
		try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(EntriesContract.CONTENT_URI,
				Long.parseLong(first.get("_id"))))) {
			assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
		}
		assertEquals("http://127.0.0.1:18080/enclosure.png", rows.get("Enclosure").get("thumb"));
		Map<String, String> encoded = rows.get("Encoded");
		assertEquals("http://127.0.0.1:18080/atom.png", encoded.get("thumb"));
		assertTrue(encoded.get("content").startsWith("Body"));
		assertEquals(encoded.get("last_update"), encoded.get("pubdate"));

		// Once refreshed, a new start does not refresh again by itself.
		Robolectric.buildActivity(Rss57566.class).setup();
		// The second start queues no service, because the first refresh already ran.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void atomEntriesFollowLinksAndXmlBase() {
		host.feed = "atom.xml";
		Map<String, Map<String, String>> rows = startAndRefresh();
		Map<String, String> relative = rows.get("Relative");
		assertEquals("http://example.org/blog/posts/one.html", relative.get("link"));
		assertEquals("http://127.0.0.1:18080/thumb.png", relative.get("thumb"));
		assertEquals("2024-03-04 05:06:07.000", relative.get("pubdate"));
		Map<String, String> updated = rows.get("Updated only");
		assertEquals("http://example.org/two", updated.get("link"));
		assertEquals("2024-03-04 23:00:00.000", updated.get("pubdate"));
		assertEquals("Atom content", updated.get("summary"));
		// Absolute https addresses are kept as they are under an xml:base.
		Map<String, String> secure = rows.get("Secure");
		assertEquals("https://example.org/three", secure.get("link"));
		assertEquals("https://example.org/big.png", secure.get("media_link"));
	}

	@Test
	public void rdfItemsFallBackToTheChannelImage() {
		host.feed = "rdf.xml";
		Map<String, String> item = startAndRefresh().get("RDF item");
		assertEquals("http://example.net/1", item.get("link"));
		assertEquals("2024-05-06 07:08:09.000", item.get("pubdate"));
		assertEquals("http://127.0.0.1:18080/thumb.png", item.get("thumb"));
	}

	@Test
	public void secondRefreshUpdatesRowsAndRemovesItemsNotInFeed() throws Exception {
		// No feed is set, so the first refresh uses TestHost's default rss.xml and stores its
		// three rows.
		Map<String, String> before = startAndRefresh().get("Media thumb");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("remove_items_not_in_feed", true).commit();
		host.feed = "malformed.xml";
		Thread.sleep(5);
		Rss57566 activity = Robolectric.buildActivity(Rss57566.class).setup().get();
		activity.refresh(true);
		TestHost.runStartedService();
		// A refresh that fails removes nothing.
		assertEquals(3, rows().size());
		host.feed = "second.xml";
		activity.refresh(true);
		TestHost.runStartedService();
		Map<String, Map<String, String>> rows = rows();
		assertEquals(1, rows.size());
		Map<String, String> after = rows.get("Media thumb again");
		assertEquals(before.get("_id"), after.get("_id"));
		// No date in the new item: the stored date stays, and the row is marked as refreshed.
		assertEquals(before.get("pubdate"), after.get("pubdate"));
		assertTrue(after.get("last_update").compareTo(before.get("last_update")) > 0);
	}

	/**
	 * Builds the extras RssService reads, so a test can run the service without going through the
	 * activity.
	 */
	private Intent serviceIntent(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class);
		intent.putExtra("CHANNEL_ID", 7L);
		intent.putExtra("URL", url);
		intent.putExtra("MEDIA_SUPPORT", true);
		return intent;
	}

	@Test
	public void errorsAreToasted() {
		// Each case runs the service once and checks the latest toast: a malformed body, a host
		// that cannot be resolved, and an address with no scheme.
		TestHost.runService(serviceIntent("http://127.0.0.1:18080/malformed.xml"));
		assertEquals("Error parsing the feed's XML", ShadowToast.getTextOfLatestToast());
		TestHost.runService(serviceIntent("http://no-such-host.invalid/feed.xml"));
		assertEquals("Unable to resolve host", ShadowToast.getTextOfLatestToast());
		TestHost.runService(serviceIntent("feed.xml"));
		assertEquals("Invalid URL, unable to process data", ShadowToast.getTextOfLatestToast());
		// None of the three failures leaves a row behind.
		assertTrue(rows().isEmpty());
	}

	@Test
	public void destroyedServiceEndsItsWorkerThread() throws Exception {
		IntentServiceController<RssService> service = Robolectric.buildIntentService(RssService.class).create();
		// Reads IntentService's private worker looper so the test can check that its thread ends
		// once the service is destroyed.
		Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
		service.destroy();
		// Waits at most five seconds, so a thread that never ends fails the test instead of
		// hanging it.
		worker.getThread().join(5000);
		assertFalse(worker.getThread().isAlive());
	}

	@Test
	public void youTubeGroupsAndFlickrFeeds() {
		Intent youTube = serviceIntent("http://127.0.0.1:18080/youtube.xml");
		youTube.putExtra("YOU_TUBE_FEED", true);
		TestHost.runService(youTube);
		Map<String, String> video = rows().get("Video");
		assertEquals("http://example.tv/v.swf", video.get("media_link"));
		assertEquals("http://127.0.0.1:18080/thumb.png", video.get("thumb"));
		assertEquals("Group text", video.get("description"));
		assertEquals("2024-02-03 04:05:06.000", video.get("pubdate"));

		Intent flickr = serviceIntent("http://127.0.0.1:18080/rss.xml");
		flickr.putExtra("FLICKR_ACTIVITY", true);
		TestHost.runService(flickr);
		// The YouTube run stored one row, "Video"; the Flickr run over rss.xml adds its three
		// titles, giving 1 + 3 = 4.
		assertEquals(4, rows().size());
	}
}
