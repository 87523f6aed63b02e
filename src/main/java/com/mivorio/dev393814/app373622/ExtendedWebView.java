package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// Shell until the entry pager issue.
public class ExtendedWebView extends WebView {
	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	boolean canScrollHorizontal(int direction) {
		return false;
	}
}
