/*
 * Builds rssfeed.db by hand in older shapes and checks what FeedDatabaseHelper does on opening it.
 * Known versions gain the missing entry columns and keep their rows. An unknown version is rebuilt
 * at version 4 and the cache directory is emptied. On reopening, any channel with more than 200
 * entries is cut to its newest 100, and the cached files of the removed rows are deleted.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedDatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Makes rssfeed.db as an older app left it: the given entry columns, at the given version. */
	private void oldDatabase(int version, String entryColumns) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("rssfeed.db"), null);
		// The channel table has no summary or date columns, which is enough for the upgrade steps
		// to work on.
		db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT)");
		db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT" + entryColumns + ")");
		// One row that the upgrades must keep.
		db.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'kept')");
		// The version set here decides which upgrade steps run.
		db.setVersion(version);
		db.close();
	}

	private static String columns(SQLiteDatabase db) {
		try (Cursor c = db.rawQuery("SELECT * FROM rssfeed_entry", null)) {
			// Column names come back in table order, so the joined string shows the order in which
			// the upgrades added them.
			return String.join(",", c.getColumnNames());
		}
	}

	@Test
	public void upgradesAddTheMissingColumnsAndKeepRows() {
		oldDatabase(2, ", media_link TEXT, guid TEXT");
		FeedDatabaseHelper helper = new FeedDatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Version 2 already had media_link and guid, so only last_update is appended.
		assertEquals("_id,channel_id,title,media_link,guid,last_update", columns(db));
		assertEquals(1, db.rawQuery("SELECT * FROM rssfeed_entry", null).getCount());
		helper.close();
		context.deleteDatabase("rssfeed.db");

		// From version 1 the steps fall through, and one that fails does not stop the others.
		oldDatabase(1, ", guid TEXT");
		helper = new FeedDatabaseHelper(context);
		// Version 1 had guid but no media_link, so media_link is added after guid and then
		// last_update.
		assertEquals("_id,channel_id,title,guid,media_link,last_update", columns(helper.getWritableDatabase()));
		helper.close();
	}

	@Test
	public void unknownVersionIsRebuiltAndCacheCleared() throws Exception {
		// Version 9 matches no upgrade step.
		oldDatabase(9, "");
		File dir = FeedDatabaseHelper.cacheDirectory();
		dir.mkdirs();
		File cached = new File(dir, "1.jpg");
		assertTrue(cached.createNewFile());
		FeedDatabaseHelper helper = new FeedDatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(4, db.getVersion());
		// The rebuilt table ends with _data, the column that the trim test fills with file paths.
		assertTrue(columns(db).endsWith("last_update,_data"));
		assertEquals(0, db.rawQuery("SELECT * FROM rssfeed_entry", null).getCount());
		assertFalse(cached.exists());
		helper.close();
	}

	@Test
	public void channelsOverTwoHundredEntriesKeepTheNewestHundred() throws Exception {
		FeedDatabaseHelper helper = new FeedDatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("INSERT INTO rssfeed_channel (title, link) VALUES ('a', 'a')");
		db.execSQL("INSERT INTO rssfeed_channel (title, link) VALUES ('b', 'b')");
		File dir = FeedDatabaseHelper.cacheDirectory();
		dir.mkdirs();
		for (int i = 0; i < 201; i++) {
			File file = new File(dir, "a" + i);
			file.createNewFile();
			db.execSQL("INSERT INTO rssfeed_entry (channel_id, pubdate, _data) VALUES (1, ?, ?)",
					new Object[] { String.format("2024-01-01 00:%03d", i), file.getPath() });
		}
		for (int i = 0; i < 200; i++) {
			// Exactly 200 entries, which is not over the limit, so channel 2 stays whole.
			db.execSQL("INSERT INTO rssfeed_entry (channel_id, pubdate) VALUES (2, '2024')");
		}
		// Closing and reopening is what runs the trim.
		helper.close();

		helper = new FeedDatabaseHelper(context);
		db = helper.getWritableDatabase();
		assertEquals(100, db.rawQuery("SELECT * FROM rssfeed_entry WHERE channel_id=1", null).getCount());
		assertEquals(200, db.rawQuery("SELECT * FROM rssfeed_entry WHERE channel_id=2", null).getCount());
		try (Cursor c = db.rawQuery("SELECT MIN(pubdate) FROM rssfeed_entry WHERE channel_id=1", null)) {
			c.moveToFirst();
			// Rows 0 through 100, 101 in all, were removed, so the oldest one left is 101.
			assertEquals("2024-01-01 00:101", c.getString(0));
		}
		// Only the files named in removed rows' _data are deleted.
		assertFalse(new File(dir, "a100").exists());
		assertTrue(new File(dir, "a101").exists());
		helper.close();
	}
}
