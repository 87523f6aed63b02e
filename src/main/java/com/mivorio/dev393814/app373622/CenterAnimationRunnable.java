/*
 * Pans an ImageViewTouchBase toward a target offset over 500 ms with cubic easing, reposting
 * itself to the view's handler until done.
 */
package com.mivorio.dev393814.app373622;

import android.graphics.RectF;

final class CenterAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	float startX;
	float startY;
	final float targetX;
	final float targetY;

	CenterAnimationRunnable(ImageViewTouchBase view, long startTime,
			float targetX, float targetY) {
		this.view = view;
		this.duration = 500.0F;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		startX = 0.0F;
		startY = 0.0F;
	}

	public final void run() {
		long now = System.currentTimeMillis();
		float elapsed = Math.min(this.duration, now - startTime);
		float newX = Easing.easeOut(elapsed, this.targetX, this.duration);
		float newY = Easing.easeOut(elapsed, this.targetY, this.duration);
		// Only the change since the last frame is panned, since startX holds the eased total
		// already applied; with targetX 100 at 250 ms that total is 87.5, leaving 12.5 for later
		// frames.
		float diffX = newX - startX;
		float diffY = newY - startY;
		view.panBy(diffX, diffY);
		startX = newX;
		startY = newY;
		boolean done = elapsed >= this.duration;
		if (!done) {
			view.handler.post(this);
		} else {
			// After the final frame, any non-zero left or top of getCenter() is scrolled away.
			RectF center = view.getCenter();
			if ((center.left != 0.0F) || (center.top != 0.0F))
				view.scrollBy(center.left, center.top);
		}
	}
}
