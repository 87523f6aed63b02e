/*
 * One feed's entry list. onCreate finds the channel row for the feed URL in the provider, or
 * inserts it, and keeps its id. It then queries that channel's entries newest first into the
 * cursor behind the adapter and registers a receiver for RssService's start and finish broadcasts.
 * refresh starts the service with the channel and feed settings. openEntry either sends a tapped
 * row's link to another app or opens the detail activity at the same cursor position. The receiver
 * and cursor opened in onCreate are released in onDestroy.
 */
package com.mivorio.dev393814.app373622;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * One feed's list: finds or stores its channel row, shows the channel's entries newest first, starts
 * RssService to refresh them and follows its broadcasts.
 */
public abstract class RSSActivityBase extends SherlockFragmentActivity {
	/**
	 * Broadcast actions that drive the refresh animation. The receiver treats any action other
	 * than FEED_STARTING as finished, and the filter lets in only these two.
	 */
	static final String FEED_STARTING = "com.mivorio.dev393814.app373622.intent.action.FEED_STARTING";
	static final String FEED_PROCESSED = "com.mivorio.dev393814.app373622.intent.action.FEED_PROCESSED";

	protected Cursor cursor;
	protected long channelId = -1;
	private final AdFallbackManager adManager = new AdFallbackManager();
	private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (FEED_STARTING.equals(intent.getAction())) {
				startRefreshAnimation();
			} else {
				stopRefreshAnimation();
			}
		}
	};

	protected abstract LinkAction getLinkAction();

	protected abstract void setListAdapter(EntryCursorAdapter adapter);

	protected abstract String getFeedUrl();

	protected abstract boolean isYouTubeFeed();

	protected abstract boolean isFlickrFeed();

	protected abstract int getRowLayout();

	protected abstract ListView getListView();

	protected abstract EntryCursorAdapter getListAdapter();

	protected abstract void startRefreshAnimation();

	protected abstract void stopRefreshAnimation();

	protected abstract Class getDetailActivityClass();

	protected abstract boolean isLinkOpenDisabled();

	protected abstract Intent createHomeIntent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getFeedUrl();
		// The channel is identified by its link, so each feed URL has at most one row found here.
		Cursor channel = getContentResolver().query(ChannelsContract.CONTENT_URI, new String[] { "_id" },
				"link=?", new String[] { url }, null);
		if (channel.moveToFirst()) {
			channelId = channel.getLong(0);
		} else {
			ContentValues values = new ContentValues();
			values.put("title", url);
			values.put("link", url);
			// The provider's insert returns the channels URI with the new row id appended, so the
			// last path segment is the id.
			channelId = Long.parseLong(getContentResolver().insert(ChannelsContract.CONTENT_URI, values).getLastPathSegment());
		}
		channel.close();

		// The detail activity queries with the same selection and order, so a position in this
		// list is the same entry there.
		cursor = getContentResolver().query(EntriesContract.CONTENT_URI, null, "channel_id=?",
				new String[] { String.valueOf(channelId) }, "pubdate DESC");
		EntryCursorAdapter adapter = new EntryCursorAdapter(this, cursor, getListView(), getRowLayout(), (byte) 0);
		adapter.hasHeader = true;
		setListAdapter(adapter);
		adManager.attachTo(this, findViewById(R.id.ad_slot));

		IntentFilter filter = new IntentFilter(FEED_STARTING);
		filter.addAction(FEED_PROCESSED);
		// A filter with categories matches only broadcasts whose categories it all lists. Adding
		// the default category lets broadcasts that carry it through.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(feedReceiver, filter);
		// Not forced, so a channel that already has a stored refresh date is shown from the
		// database without fetching.
		refresh(false);
	}

	/**
	 * Starts RssService for the channel when forced, or when the channel was never refreshed.
	 */
	void refresh(boolean force) {
		String strChannel = String.valueOf(channelId);
		// Any stored value under the channel id skips the fetch; forcing it, as the refresh menu
		// item does, bypasses this check.
		if (!force && getSharedPreferences("com.mivorio.dev393814.app373622.RssRefreshDates", Context.MODE_PRIVATE)
				.getString(strChannel, null) != null) {
			return;
		}
		Intent intent = new Intent(this, RssService.class);
		intent.putExtra("CHANNEL_ID", channelId);
		intent.putExtra("URL", getFeedUrl());
		intent.putExtra("MEDIA_SUPPORT", true);
		intent.putExtra("FLICKR_ACTIVITY", isFlickrFeed());
		intent.putExtra("YOU_TUBE_FEED", isYouTubeFeed());
		// The user's setting decides whether entries that are missing from the fetched feed are
		// deleted.
		intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED",
				PreferenceManager.getDefaultSharedPreferences(this).getBoolean("remove_items_not_in_feed", false));
		startService(intent);
	}

	/**
	 * Opens the entry at a cursor position by the link action: in the detail pager, in the browser,
	 * or as its RSS content when link opening is disabled.
	 */
	protected void openEntry(int position) {
		// A negative position, or one past the end of the cursor, does nothing.
		if (position < 0 || !cursor.moveToPosition(position)) {
			return;
		}
		// With link opening disabled, the RSS content is shown whatever the configured action is.
		LinkAction action = isLinkOpenDisabled() ? LinkAction.SHOW_RSS_CONTENT : getLinkAction();
		if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
			ExternalLinks.open(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
			return;
		}
		Intent intent = new Intent(this, getDetailActivityClass());
		intent.putExtra("CHANNEL_ID", channelId);
		intent.putExtra("POSITION", position);
		// Any action other than opening in the browser reaches here, and only SHOW_RSS_CONTENT
		// sets this flag.
		intent.putExtra("SHOW_RSS_CONTENT", action == LinkAction.SHOW_RSS_CONTENT);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_refresh) {
			refresh(true);
		} else if (item.getItemId() == R.id.menu_about) {
			startActivity(new Intent(this, About37477.class));
		} else if (item.getItemId() == android.R.id.home) {
			startActivity(createHomeIntent());
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdFallbackManager.dispatchActivityStart(this);
	}

	@Override
	protected void onPause() {
		AdFallbackManager.dispatchActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdFallbackManager.dispatchActivityDestroy(this);
		adManager.release();
		// The receiver is unregistered here because it was registered in onCreate. The cursor is
		// closed afterwards, so the adapter must no longer be reading it.
		unregisterReceiver(feedReceiver);
		cursor.close();
		super.onDestroy();
	}
}
