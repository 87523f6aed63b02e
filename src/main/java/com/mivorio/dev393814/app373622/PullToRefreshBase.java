/*
 * Lays out a header above a refreshable view that a subclass supplies. Negative padding hides the
 * header, and negative vertical scroll values pull it into view. onInterceptTouchEvent decides
 * when a downward drag from the view's top belongs to this layout. onTouchEvent then moves the
 * header at half the finger's distance, switches between the pull and release states, and on lift
 * either refreshes or scrolls back. The state stays REFRESHING until onRefreshComplete resets it.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view: pulled down from the view's top, the header shows pull or
 * release, and letting go past its height refreshes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Header states: pulling but not yet far enough, far enough that letting go refreshes, and
	 * refreshing.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	/** The header moves half as far as the finger. */
	static final float FRICTION = 2.0f;

	protected final T refreshableView;
	protected final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private HeaderScroller scroller;
	private OnRefreshListener listener;
	int state = PULL_TO_REFRESH;
	private boolean beingDragged;
	private float initialY;
	private float lastX;
	private float lastY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The smallest movement in pixels that counts as a drag rather than a tap.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = newHeader(context);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		// The header sits above the top edge until it is scrolled into view.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
	}

	static PullToRefreshHeader newHeader(Context context) {
		return new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its top, so a pull down starts a refresh. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	/**
	 * Negative y moves the content down and shows that many pixels of the header.
	 */
	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/**
	 * Any running scroller is stopped first so two animations do not fight over the scroll
	 * position. No scroller is started when the header is already at the target.
	 */
	private void smoothScrollTo(int y) {
		if (scroller != null) {
			scroller.stop();
		}
		if (getScrollY() != y) {
			scroller = new HeaderScroller(this, handler, getScrollY(), y);
			handler.post(scroller);
		}
	}

	/** Shows the refreshing state without calling the listener. */
	public void setRefreshing() {
		if (!isRefreshing()) {
			state = REFRESHING;
			header.showRefreshing();
		}
	}

	/** Back to the pull state, with the header scrolled away. */
	public void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		beingDragged = false;
		header.showPullLabel();
		smoothScrollTo(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, every touch passes to the child so the list can still scroll.
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			beingDragged = false;
			initialY = lastY = event.getY();
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			// A drag starts only when the view shows its top and the finger has moved down more
			// than the slop and more down than sideways. lastY and lastX change only here and on
			// down, so dy is measured from the down point.
			if (isReadyForPull() && dy > touchSlop && dy > Math.abs(event.getX() - lastX)) {
				beingDragged = true;
				lastY = event.getY();
			}
			break;
		}
		// Once true, the child gets a cancel and the rest of the gesture comes to onTouchEvent.
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down event arrives here only when no child took it, and it is kept only when the
			// view is at its top.
			if (!isReadyForPull()) {
				return false;
			}
			initialY = lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				return false;
			}
			lastY = event.getY();
			// Only downward moves count, at half speed. For example, a start of 100 and a current
			// position of 260 give min(-160, 0) / 2 = -80. Moving above the start gives 0.
			int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
			setHeaderScroll(scroll);
			// With a 60-pixel header, a scroll of -80 shows more than the whole header, so letting
			// go would refresh.
			if (state == PULL_TO_REFRESH && headerHeight < -scroll) {
				state = RELEASE_TO_REFRESH;
				header.showReleaseLabel();
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= -scroll) {
				state = PULL_TO_REFRESH;
				header.showPullReset();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!beingDragged) {
				return false;
			}
			beingDragged = false;
			// The header is held fully in view at -headerHeight while the listener runs. The
			// listener, or whoever it calls, must end with onRefreshComplete.
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				header.showRefreshing();
				smoothScrollTo(-headerHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		}
		return false;
	}
}
