/*
 * Animates zoom about a fixed focus point, reposting itself to the view's handler until the
 * duration has elapsed.
 */
package com.mivorio.dev393814.app373622;

final class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float targetX;
	final float targetY;

	ZoomAnimationRunnable(ImageViewTouchBase touchView, float duration, long startTime, float startScale, float scaleDelta, float targetX, float targetY) {
		view = touchView;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public final void run() {
		long now = System.currentTimeMillis();
		// Clamping elapsed time makes the last frame land exactly on startScale plus scaleDelta
		// times duration.
		float elapsed = Math.min(duration, now - startTime);
		// Scale grows linearly per millisecond: startScale 1 with scaleDelta 0.005 reaches 2.0
		// after 200 ms.
		float scale = startScale + scaleDelta * elapsed;
		view.zoomTo(scale, targetX, targetY);
		boolean running = elapsed < duration;
		if (running) {
			view.handler.post(this);
		}
	}
}
