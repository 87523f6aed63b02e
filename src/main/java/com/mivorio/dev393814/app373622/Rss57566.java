/*
 * Activity that shows one RSS feed, whose URL comes from a string resource, in a pull-to-refresh
 * list, and supplies the hooks RSSActivityBase declares. onCreate wires the list before
 * super.onCreate, the adapter is reached through the list's header wrapper, and headerCount shifts
 * list positions to cursor rows for opening and sharing entries. The row layout depends on the
 * media-feed flags and on layoutStyle. The list's scroll position survives recreation: it is saved
 * into the bundle, held in savedListState after a restore, and applied once in onResume.
 */
package com.mivorio.dev393814.app373622;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

public class Rss57566 extends RSSActivityBase implements AdapterView.OnItemClickListener,
	AdapterView.OnItemLongClickListener
{
	private PullToRefreshListView refreshList = null;
	private static FeatureFlags linkHelper = new FeatureFlags();
	private boolean youTubeFeed = false;
	private boolean flickrFeed = false;
	LinkAction linkAction = LinkAction.OPEN_LINK_IN_APP;
	private Parcelable savedListState = null;
	/**
	 * Offset added to list positions to get cursor rows; onCreate sets it to -1, so list position
	 * 1 maps to row 0 and position 0 maps to -1.
	 */
	private int headerCount = 0;
	private final int LAYOUT_STYLE_LIST_NO_IMAGE = 0;
	private final int LAYOUT_STYLE_CARD = 1;
	/**
	 * Chooses both the row layout and the divider style; the plain list style is 0 and the card
	 * style is 1.
	 */
	private int layoutStyle = LAYOUT_STYLE_CARD;

	@Override
	protected final LinkAction getLinkAction()
	{
		return linkAction;
	}

	@Override
	protected final void setListAdapter(EntryCursorAdapter newAdapter)
	{
		if (BuildConfig.DEBUG) Log.d("RSSListActivity", "setAdapter: " + newAdapter);
		// Does nothing until onCreate has found the pull-to-refresh view, so an adapter set before
		// then is dropped.
		if (refreshList != null)
		{
			ListView listView = refreshList.getRefreshableView();
			if (BuildConfig.DEBUG) Log.d("RSSListActivity", "setAdapter: ListView: " + listView);
			if (listView != null)
			{
				listView.setAdapter(newAdapter);
			}
		}
	}

	@Override
	protected final String getFeedUrl()
	{
		return getString(R.string.Rss57566_rss_feed_url);
	}

	@Override
	protected final boolean isYouTubeFeed()
	{
		return youTubeFeed;
	}

	@Override
	protected final boolean isFlickrFeed()
	{
		return flickrFeed;
	}

	@Override
	protected final int getRowLayout()
	{
		// Four layouts: media feeds (YouTube or Flickr) get the media rows and other feeds the
		// text rows, each in a card or plain form; a Flickr feed with the card style, for example,
		// uses rss_media_entry_row_card.
		if (youTubeFeed || flickrFeed)
		{
			if(layoutStyle == LAYOUT_STYLE_CARD)
			{
				return R.layout.rss_media_entry_row_card;
			}
			else
			{
				return R.layout.rss_media_entry_row;
			}
		}
		else
		{
			if(layoutStyle == LAYOUT_STYLE_CARD)
			{
				return R.layout.rss_entry_row_card;
			}
			else
			{
				return R.layout.rss_entry_row;
			}
		}
	}

	@Override
	protected final ListView getListView()
	{
		return refreshList != null ? refreshList.getRefreshableView() : null;
	}

	@Override
	protected final EntryCursorAdapter getListAdapter()
	{
		if (refreshList != null)
		{
			ListView listView = refreshList.getRefreshableView();
			if (BuildConfig.DEBUG) Log.d("RSSListActivity", "getAdapter: ListView: " + listView);
			if (listView != null)
			{
				ListAdapter listAdapter = listView.getAdapter();
				// ListView wraps its adapter in a HeaderViewListAdapter when headers are present;
				// this cast expects that wrapper and unwraps the EntryCursorAdapter inside it.
				return (EntryCursorAdapter)((HeaderViewListAdapter)listAdapter).getWrappedAdapter();
			}
		}

		return null;
	}

	@Override
	protected final void startRefreshAnimation()
	{
		if (refreshList != null)
			refreshList.setRefreshing();
	}

	@Override
	protected final void stopRefreshAnimation()
	{
		if (refreshList != null)
			refreshList.onRefreshComplete();
	}

	@Override
	protected final Class getDetailActivityClass()
	{
		return RSSClassicContentActivity.class;
	}

	@Override
	protected final boolean isLinkOpenDisabled()
	{
		return linkHelper.matches(this, "none");
	}

	@Override
	protected final Intent createHomeIntent()
	{
		Intent homeIntent = new Intent(this, Rss57566.class);
		// CLEAR_TOP with NEW_TASK returns to an existing instance of this activity and removes
		// activities above it; the HomeAsUp extra marks this kind of launch.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeIntent.putExtra("HomeAsUp", true);
		return homeIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout and the list wiring come before super.onCreate, so the list view and its
		// listeners already exist when the base class's onCreate runs.
		setContentView(R.layout.rss_list_rss57566);
		refreshList = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		if (BuildConfig.DEBUG) Log.d("RSSListActivity", "mPullRefreshListView: " + refreshList);

		// Subtracting 1 from 0 gives -1, so every list position is moved down by one to reach its
		// cursor row.
		headerCount -= 1;
		if (refreshList != null)
		{
			refreshList.setOnRefreshListener(new RssRefreshListener(this));
			ListView listView = refreshList.getRefreshableView();
			if (listView != null)
			{
				listView.setFooterDividersEnabled(false);
				// The plain list gets a 2-pixel divider in the divider color, while cards have no
				// divider at all.
				if (layoutStyle == LAYOUT_STYLE_LIST_NO_IMAGE)
				{
					listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
					listView.setDividerHeight(2);
				}
				else if (layoutStyle == LAYOUT_STYLE_CARD)
				{
					listView.setDivider(null);
					listView.setDividerHeight(0);
				}
				listView.setOnItemLongClickListener(this);
				listView.setOnItemClickListener(this);
			}
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (BuildConfig.DEBUG) Log.d("RSSListActivity", "onListItemClick: " + position);
		// With headerCount at -1, tapping list position 3 opens cursor row 2.
		openEntry(position + headerCount);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		int clickPosition = position + headerCount;
		// A negative row, such as position 0 with the -1 offset, is not shared, yet returning true
		// still consumes the long click.
		if (clickPosition >= 0)
		{
			cursor.moveToPosition(clickPosition);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			int linkColumnIndex = cursor.getColumnIndexOrThrow("link");
			String link = cursor.getString(linkColumnIndex);
			// If no link, just start with an empty string.
			if (!link.equals(""))
				link += ": ";
			shareIntent.putExtra(Intent.EXTRA_TEXT, link);
			// The share text is the link followed by ': ', so a link L becomes 'L: '; the chooser
			// lets the user pick the app that receives it.
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
		}

		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState)
	{
		// Only stored here; it is applied to the list in onResume.
		savedListState = inState.getParcelable("listState");
		super.onRestoreInstanceState(inState);
	}

	@Override
	protected void onResume()
	{
		if (savedListState != null)
		{
			if (refreshList != null)
			{
				ListView listView = refreshList.getRefreshableView();
				listView.onRestoreInstanceState(savedListState);
			}

			// Cleared after one use so a later resume does not jump back to the old scroll
			// position.
			savedListState = null;
		}

		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (refreshList != null)
		{
			ListView listView = refreshList.getRefreshableView();
			// Taken after super has saved, then written under listState, the key
			// onRestoreInstanceState reads back.
			savedListState = listView.onSaveInstanceState();
		}

		outState.putParcelable("listState", savedListState);
	}
}
