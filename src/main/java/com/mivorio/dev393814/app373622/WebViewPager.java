/*
 * ViewPager that lets an ExtendedWebView child scroll horizontally before the pager pages.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager
{
	public WebViewPager(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	protected final boolean canScroll(View view, boolean canScroll, int dx, int x, int y)
	{
		if (view instanceof ExtendedWebView)
		{
			// When the web view can still scroll against the drag (-dx), returning true keeps the
			// pager from paging.
			return ((ExtendedWebView)view).canScrollHorizontal(-dx);
		}

		return super.canScroll(view, canScroll, dx, x, y);
	}
}
