package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh around a PullListView. The list's one header row shows the refreshing state
 * while a refresh runs that no pull started.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private PullToRefreshHeader listHeader;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list row wraps the header in a frame, so the header can be hidden while the list
		// keeps its header row.
		ListView list = new PullListView(this, context, attrs);
		// The widget keeps the id from the layout; the list inside takes the platform's list id.
		list.setId(android.R.id.list);
		FrameLayout frame = new FrameLayout(context);
		listHeader = newHeader(context);
		listHeader.setVisibility(View.GONE);
		frame.addView(listHeader, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Not selectable, so taps on the row do nothing.
		list.addHeaderView(frame, null, false);
		return list;
	}

	@Override
	protected final boolean isReadyForPull() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// At the top when position 0 shows and its top is not scrolled off; an empty list counts
		// as at the top.
		return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	@Override
	public final void setRefreshing() {
		// Checked before super.setRefreshing() switches the state; after that, this test would
		// always fail.
		if (!isRefreshing()) {
			listHeader.setVisibility(View.VISIBLE);
			listHeader.showRefreshing();
		}
		super.setRefreshing();
	}

	@Override
	public final void onRefreshComplete() {
		listHeader.setVisibility(View.GONE);
		super.onRefreshComplete();
	}

	/** Places the empty view in this widget and hands it to the list. */
	public final void setEmptyView(View emptyView) {
		// addView throws IllegalStateException for a view that still has a parent.
		if (emptyView.getParent() instanceof ViewGroup) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		// The list must implement OnViewClickListener, or this cast throws.
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		((OnViewClickListener) getRefreshableView()).onClick(emptyView);
	}
}
