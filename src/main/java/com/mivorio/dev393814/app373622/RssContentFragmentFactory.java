/*
 * Pager adapter that builds one RSSContentFragment per cursor row. It reads the row's title, link
 * and pubdate columns, takes the content from RSSClassicContentActivity.getContent and passes the
 * owning activity's fragmentSettings along.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Pager adapter that creates an RSSContentFragment for each cursor row.
 */
public final class RssContentFragmentFactory extends CursorPagerAdapter
{
	final RSSClassicContentActivity activity;

    public RssContentFragmentFactory(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor c)
    {
        super(context, fm, c);
	    this.activity = activity;
    }

    @Override
    public final Fragment createFragment(Cursor c)
    {
	    String updatedDate = "";
	    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column.
	    String headline = c.getString(c.getColumnIndexOrThrow("title"));
	    String link = c.getString(c.getColumnIndexOrThrow("link"));
	    String caption = RSSClassicContentActivity.getContent(c);
	    String pubDate = c.getString(c.getColumnIndexOrThrow("pubdate"));
	    // A null, empty or unparseable pubdate leaves updatedDate as empty text instead of
	    // failing.
	    if (pubDate != null && !pubDate.equals("")) {
		    Date rssPubDate = DateUtils.parse(pubDate);
		    if (rssPubDate != null) {
			    // The relative text is measured from when the fragment is created, so it does not
			    // change while the page stays open.
			    Date nowDate = new Date();
			    updatedDate = DateUtils.formatRelative(rssPubDate, nowDate);
		    }
	    }
        return RSSContentFragment.newInstance(headline, link, caption, updatedDate, activity.fragmentSettings);
    }
}
