/*
 * Tracks a two-pointer gesture by comparing each new MotionEvent with the stored previous one.
 * updateState reads pointers 0 and 1 of both events, so both must hold at least two pointers and
 * previousEvent must already be set. It records the span vectors, the focus midpoint, the time gap
 * and the pressure sums, while span lengths are computed lazily on request. reset recycles the
 * stored events and clears both gesture flags.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchTracker {
	boolean gestureStarted;
	boolean inProgress;
	Context context;
	float focusX;
	float focusY;
	float pressure;
	long timeDelta;
	float focusXDelta;
	float focusYDelta;
	float pressureSum;
	float previousSpan;
	float edgeSlop;
	ScaleListener listener;
	MotionEvent previousEvent;
	private float spanX;
	private float spanY;
	private float spanLength;
	private float prevSpanX;
	private float prevSpanY;
	private float prevSpanLength;
	private MotionEvent previousEventCopy;

	public MultiTouchTracker(Context context, ScaleListener listener) {
		ViewConfiguration config = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		edgeSlop = config.getScaledEdgeSlop();
	}

	static float computeFocusX(MotionEvent ev) {
		// rawX minus x gives the view's screen offset, and adding pointer 1's x gives that
		// pointer's screen x.
		return ev.getRawX() - ev.getX() + 1 * ev.getX(1);
	}

	static float computeFocusY(MotionEvent ev) {
		return ev.getRawY() - ev.getY() + 1 * ev.getY(1);
	}

	public final float getCurrentSpan() {
		float xSquared;
		// -1 marks the length as stale after updateState; the first call computes it, so span (3,
		// 4) gives 5, and later calls reuse the cached value.
		if (spanLength == -1.0F) {
			xSquared = spanX * spanX;
			float ySquared = spanY * spanY;
			spanLength = ((float) Math.sqrt(xSquared + ySquared));
		}
		return spanLength;
	}

	public final float getPreviousSpan() {
		float xSquared;
		if (prevSpanLength == -1.0F) {
			xSquared = prevSpanX * prevSpanX;
			float ySquared = prevSpanY * prevSpanY;
			prevSpanLength = ((float) Math.sqrt(xSquared + ySquared));
		}
		return prevSpanLength;
	}

	final void reset() {
		if (this.previousEvent != null) {
			// recycle returns the event to the pool, so the reference is cleared to keep it from
			// being used again.
			this.previousEvent.recycle();
			this.previousEvent = null;
		}
		if (this.previousEventCopy != null) {
			this.previousEventCopy.recycle();
			this.previousEventCopy = null;
		}
		this.gestureStarted = false;
		this.inProgress = false;
	}

	final void updateState(MotionEvent current) {
		// The previous copy is recycled before MotionEvent.obtain takes another pooled event, so
		// only one copy is held at a time.
		if (this.previousEventCopy != null) {
			this.previousEventCopy.recycle();
		}
		this.previousEventCopy = MotionEvent.obtain(current);
		// All cached lengths are invalidated because the span vectors change below.
		this.spanLength = -1.0F;
		this.prevSpanLength = -1.0F;
		this.previousSpan = -1.0F;
		MotionEvent previous = this.previousEvent;
		float prevX0 = previous.getX(0);
		float prevY0 = previous.getY(0);
		float prevX1 = previous.getX(1);
		float prevY1 = previous.getY(1);
		float curX0 = current.getX(0);
		float curY0 = current.getY(0);
		float curX1 = current.getX(1);
		float curY1 = current.getY(1);
		float curSpanX = curX1 - curX0;
		float curSpanY = curY1 - curY0;
		this.prevSpanX = (prevX1 - prevX0);
		this.prevSpanY = (prevY1 - prevY0);
		this.spanX = curSpanX;
		this.spanY = curSpanY;
		// The focus is the midpoint of the two pointers; for x0 = 100 and x1 = 300 it is 200.
		this.focusX = (curX0 + curSpanX * 0.5F);
		this.focusY = (curY0 + curSpanY * 0.5F);
		this.timeDelta = (current.getEventTime() - previous.getEventTime());
		float pressure0 = current.getPressure(0);
		float pressure1 = current.getPressure(1);
		// pressure sums the current pointers, while pressureSum sums the previous event's.
		this.pressure = (pressure0 + pressure1);
		pressure0 = previous.getPressure(0);
		pressure1 = previous.getPressure(1);
		this.pressureSum = (pressure0 + pressure1);
	}
}
