/*
 * Holds the content URI of the RSS feed provider's channels collection, plus the BaseColumns
 * column-name constants.
 */
package com.mivorio.dev393814.app373622;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app373622.provider.RSSFeed/channels");
}
