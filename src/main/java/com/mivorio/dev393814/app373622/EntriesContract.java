/*
 * Holds the feed provider's URIs for entries: CONTENT_URI names the entries collection, and a
 * single row is addressed by appending its _id. LIST_CONTENT_URI is a separate entries-list path.
 */
package com.mivorio.dev393814.app373622;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app373622.provider.RSSFeed/entries");
	public static final Uri LIST_CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app373622.provider.RSSFeed/entrieslist");
}
