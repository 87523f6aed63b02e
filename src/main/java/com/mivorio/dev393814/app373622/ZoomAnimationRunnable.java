package com.mivorio.dev393814.app373622;

import android.os.Handler;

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
		float elapsedRaw = (float)(now - startTime);
		float total = duration;
		float elapsed = Math.min(total, elapsedRaw);
		// Linear: scaleDelta is per millisecond, e.g. 1.0 to 2.0 over 200 ms needs a delta of
		// 0.005.
		float scale = startScale + scaleDelta * elapsed;
		float centerX = targetX;
		float centerY = targetY;
		view.zoomTo(scale, centerX, centerY);
		// Posts itself again until the duration has passed.
		boolean running = elapsed < duration;
		if (running) {
			Handler handler = view.handler;
			handler.post(this);
		}
	}
}
