package com.mivorio.dev393814.app373622;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * This class provides a ListView view holder for feed entry list items.
 */
public final class EntryViewHolder {
	TextView titleView = null;
	TextView descriptionView = null;
	TextView dateView = null;
	ImageView thumbView = null;
	/**
	 * Id of the entry last bound to this row; used to keep the scroll position.
	 */
	int entryId = 0;

	protected EntryViewHolder() {}
}
