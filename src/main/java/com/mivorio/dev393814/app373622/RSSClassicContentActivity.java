package com.mivorio.dev393814.app373622;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages the channel's entries, in the list's order, starting at the tapped one; its share item
 * shares the current entry's link.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements VisibilityCondition {
	/**
	 * The same file name is given to ShareHistory and to the share provider, so both use one
	 * history.
	 */
	static final String SHARE_HISTORY = "share_history.xml";

	/**
	 * Given to every page: SHOW_RSS_CONTENT tells it to show the RSS content instead of loading the link.
	 */
	Bundle fragmentSettings = new Bundle();
	private Cursor cursor;
	private String shareLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content_pager);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		// Without the extra, each page loads the link.
		fragmentSettings.putBoolean("SHOW_RSS_CONTENT", intent.getBooleanExtra("SHOW_RSS_CONTENT", false));
		// Same selection and order as the list, so POSITION picks the same entry.
		cursor = getContentResolver().query(EntriesContract.CONTENT_URI, null, "channel_id=?",
				new String[] { String.valueOf(intent.getLongExtra("CHANNEL_ID", -1)) }, "pubdate DESC");
		WebViewPager pager = (WebViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RssContentFragmentFactory(this, this, getSupportFragmentManager(), cursor));
		int position = intent.getIntExtra("POSITION", 0);
		pager.setCurrentItem(position);
		// The listener is set only after setCurrentItem, so the first entry is shared by this
		// direct call.
		share(position);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				share(position);
			}
		});
	}

	/**
	 * Makes the entry at the position the one the share item shares.
	 */
	private void share(int position) {
		// The position must lie within the cursor, or getString throws.
		cursor.moveToPosition(position);
		shareLink = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareLink);
		ShareHistory.forFile(this, SHARE_HISTORY).setIntent(intent);
	}

	/**
	 * The share item lists its apps only while the current entry has a link.
	 */
	@Override
	public boolean isVisible() {
		// A null or empty link hides the share apps.
		return !TextUtils.isEmpty(shareLink);
	}

	static String getContent(Cursor c) {
		String content = c.getString(c.getColumnIndexOrThrow("content"));
		// Falls back to the description when content is null or empty; the description may be null
		// too.
		if (content == null || content.equals("")) {
			content = c.getString(c.getColumnIndexOrThrow("description"));
		}
		return content;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
		ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
		provider.historyFileName = SHARE_HISTORY;
		// The provider asks this activity whether to list its apps.
		provider.visibilityCondition = this;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// CLEAR_TOP returns to a running list activity in the task instead of stacking a new
			// one.
			startActivity(new Intent(this, Rss57566.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// The pager's adapter reads this cursor, so it is closed only as the activity ends.
		cursor.close();
		super.onDestroy();
	}
}
