package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells WebViewPager whether it can still scroll sideways.
 */
public class ExtendedWebView extends WebView {
	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Whether the page can scroll further left (negative direction) or right (positive).
	 */
	boolean canScrollHorizontal(int direction) {
		final int offset = computeHorizontalScrollOffset();
		// How far the content scrolls sideways; zero when the page fits the width.
		final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		if (range == 0) {
			return false;
		}
		if (direction < 0) {
			return offset > 0;
		}
		// Offset range - 1 already counts as the right end, e.g. range 500 stops at offset 499.
		return offset < range - 1;
	}
}
