/*
 * Stores channels and entries in two tables through FeedDatabaseHelper, and the URI picks the
 * table. Queries, updates and deletes pass straight through, with an entries/# URI narrowed to its
 * row. Each write notifies observers, and query cursors watch their URI so lists refresh.
 * Inserting an entry acts as an upsert keyed on channel and guid, or on link when there is no
 * guid. A new entry gets a _data path, and openFile opens the file at that path.
 */
package com.mivorio.dev393814.app373622;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed's channels and entries, on FeedDatabaseHelper; each entry's thumbnail is the file its
 * _data column names.
 */
public final class RSSFeedProvider extends ContentProvider {
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY_ID = 3;
	private static final int ENTRIES_LIST = 4;
	/**
	 * Both entries and entrieslist map to the entry table; entries/# also adds a row filter in
	 * where.
	 */
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String authority = "com.mivorio.dev393814.app373622.provider.RSSFeed";
		matcher.addURI(authority, "channels", CHANNELS);
		matcher.addURI(authority, "entries", ENTRIES);
		matcher.addURI(authority, "entries/#", ENTRY_ID);
		matcher.addURI(authority, "entrieslist", ENTRIES_LIST);
	}

	FeedDatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new FeedDatabaseHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		switch (matcher.match(uri)) {
		case CHANNELS:
			return "rssfeed_channel";
		case ENTRIES:
		case ENTRY_ID:
		case ENTRIES_LIST:
			return "rssfeed_entry";
		default:
			// Any other URI, including one with a different authority, fails instead of reaching a
			// table.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/** Narrows the selection to the row of an entries/# URI. */
	private static String where(Uri uri, String selection) {
		if (matcher.match(uri) != ENTRY_ID) {
			return selection;
		}
		// For example, entries/5 with the selection "read=1" gives "_id=5 AND (read=1)". The
		// parentheses keep an OR in the caller's selection from widening past the id.
		String byId = "_id=" + ContentUris.parseId(uri);
		return (selection == null) ? byId : byId + " AND (" + selection + ")";
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
				selectionArgs, null, null, sortOrder);
		// The cursor reloads when notifyChange is later called on this URI, or on a URI under it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * An entry with the same channel and guid (else link) as a stored one updates that row, keeping
	 * its pubdate when has_date is false.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = table(uri);
		// Channels are a plain insert with no duplicate check.
		if (!table.equals("rssfeed_entry")) {
			long id = db.insert(table, null, initialValues);
			notifyChange(uri);
			return ContentUris.withAppendedId(uri, id);
		}
		ContentValues values = new ContentValues(initialValues);
		// has_date is a flag for this call only and is not written to the row.
		Boolean hasDate = values.getAsBoolean("has_date");
		values.remove("has_date");
		String key = "guid";
		String keyValue = values.getAsString(key);
		// A null or empty guid falls back to the link as the duplicate key.
		if (keyValue == null || keyValue.equals("")) {
			key = "link";
			keyValue = values.getAsString(key);
		}
		long id = -1;
		// With neither a guid nor a link, no match is possible and a new row is always inserted.
		if (keyValue != null && !keyValue.equals("")) {
			Cursor existing = db.query(table, new String[] { "_id" }, "channel_id=? AND " + key + "=?",
					new String[] { values.getAsString("channel_id"), keyValue }, null, null, null);
			if (existing.moveToFirst()) {
				id = existing.getLong(0);
			}
			existing.close();
		}
		if (id != -1) {
			// Only an explicit false keeps the stored pubdate. A missing flag lets the new pubdate
			// overwrite it.
			if (hasDate != null && !hasDate) {
				values.remove("pubdate");
			}
			db.update(table, values, "_id=?", new String[] { String.valueOf(id) });
		} else {
			id = db.insert(table, null, values);
			// The thumbnail path needs the new id, so the row is inserted first and then updated.
			// For example, id 42 gets 42.jpg in the cache directory.
			File dir = FeedDatabaseHelper.cacheDirectory();
			dir.mkdirs();
			ContentValues data = new ContentValues();
			data.put("_data", new File(dir, id + ".jpg").getPath());
			db.update(table, data, "_id=?", new String[] { String.valueOf(id) });
		}
		// Observers of the entries URI are notified and an entries URI is returned, whichever
		// entry URI was passed in.
		notifyChange(EntriesContract.CONTENT_URI);
		return ContentUris.withAppendedId(EntriesContract.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
		notifyChange(uri);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** Reads or writes an entry's thumbnail file. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// openFileHelper reads the _data column of the row the URI selects and opens that file in
		// the given mode.
		return openFileHelper(uri, mode);
	}
}
