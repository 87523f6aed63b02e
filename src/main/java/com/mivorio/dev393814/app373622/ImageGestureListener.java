/*
 * Turns gestures on an ImageViewTouch into animated zoom, fling, pan, long-click and click
 * actions.
 */
package com.mivorio.dev393814.app373622;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;

	ImageGestureListener(ImageViewTouch touchView) {
		view = touchView;
	}

	public final boolean onDoubleTap(MotionEvent e) {
		float scale = view.getScale();
		float maxZoom = view.getMaxZoom();
		float targetScale = view.computeDoubleTapScale(scale, maxZoom);

		// The double-tap target is clamped into [0.9, maxZoom] and stored before a 200 ms animated
		// zoom; for example, target 0.5 with max 3 becomes 0.9.
		float minZoom = 0.9F;
		float atLeastMin = Math.max(targetScale, minZoom);
		float currentMax = view.getMaxZoom();
		float clamped = Math.min(currentMax, atLeastMin);
		view.currentScaleFactor = clamped;

		float durationMs = 200.0F;
		view.zoomToAnimated(clamped, e.getX(), e.getY(), durationMs);
		view.invalidate();
		return super.onDoubleTap(e);
	}

	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		// The first event is null when the down went elsewhere; such flings are dropped.
		if (e1 == null)
			return false;
		// A second pointer or an active scale gesture cancels the fling, so a pinch is not read as
		// a throw.
		if ((e1.getPointerCount() > 1)
				|| (e2.getPointerCount() > 1)
				|| (this.view.scaleDetector.isInProgress()))
			return false;
		// Velocities are divided by 3 to damp the fling.
		this.view.fling(velocityX / 3.0F, velocityY / 3.0F);
		this.view.invalidate();
		return super
				.onFling(e1, e2, velocityX,
						velocityY);
	}

	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		// The long click fires only while scaled is false, and ZoomScaleListener sets scaled to
		// true on any pinch.
		if (!this.view.scaled) {
			this.view.performLongClick();
			ImageViewTouch.onLongPressPerformed();
			return;
		}
	}

	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if ((e1 == null) || (e2 == null))
			return false;
		if ((e1.getPointerCount() > 1)
				|| (e2.getPointerCount() > 1)
				|| (this.view.scaleDetector.isInProgress()))
			return false;
		// Scrolls are ignored while the scale is exactly 1.0.
		if (this.view.getScale() == 1.0F)
			return false;
		// GestureDetector reports distance as the old position minus the new one, so negating it
		// makes the image follow the finger.
		this.view.scrollBy(-distanceX, -distanceY);
		this.view.invalidate();
		return super
				.onScroll(e1, e2, distanceX,
						distanceY);
	}

	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// A click listener that handles the tap consumes it; otherwise the default handling runs.
		if (this.view.performClick())
			return true;
		return super.onSingleTapConfirmed(e);
	}
}
