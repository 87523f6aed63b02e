package com.mivorio.dev393814.app373622;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start, with Robolectric as the Android host (not part of the tests): serves stubs/feeds on
 * the app's feed address, launches Rss57566, runs the refresh it starts, prints each row as shown
 * and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The host runs background tasks as they are started.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Serves stubs/feeds, not the test resources; closing the host stops the server and the
		// database even if a step throws.
		try (TestHost host = new TestHost(new File("stubs/feeds"))) {
			host.feed = "feed.xml";
			Rss57566 activity = Robolectric.buildActivity(Rss57566.class).setup().get();
			TestHost.runStartedService();
			// Lets queued main-thread work run so the list shows the rows before they are read.
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = activity.getListView();
			for (int i = 0; i < list.getChildCount(); i++) {
				// Only children tagged with an EntryViewHolder are entry rows; any other child is
				// skipped.
				if (list.getChildAt(i).getTag() instanceof EntryViewHolder) {
					EntryViewHolder row = (EntryViewHolder) list.getChildAt(i).getTag();
					System.out.println("row: " + row.titleView.getText() + " | "
							+ (row.descriptionView.getVisibility() == View.VISIBLE ? row.descriptionView.getText() : "")
							+ " | " + row.dateView.getText() + " | " + (EntryCursorAdapter.thumbnailCache.containsKey(
							ContentUris.withAppendedId(EntriesContract.CONTENT_URI, row.entryId).toString()) ? "thumbnail" : "feed icon"));
				}
			}
			View decor = activity.getWindow().getDecorView();
			// The decor has a size only because setup() laid the window out; a zero width or
			// height makes createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// FileOutputStream does not create folders, so target/ must already exist.
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/start.png");
		}
	}
}
