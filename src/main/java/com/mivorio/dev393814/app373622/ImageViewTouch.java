/*
 * Each touch event goes to both detectors. Pinch factors and focus points reach ZoomScaleListener
 * through the callback. Taps, double taps, scrolls and flings reach ImageGestureListener. Zoom and
 * fling animations are runnables posted to the base class's handler, and each carries its start
 * time so it can work out how far it has progressed.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Double tap zooms, two fingers pinch, one finger scrolls and flings the zoomed image; tap and
 * long-press reach the view's click listeners.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	float currentScaleFactor = 1.0f;
	boolean scaled;
	int scaleState;
	ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ScaleGestureCallback callback = new ZoomScaleListener(this, (byte) 0);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						return callback.onScale(detector.getScaleFactor(),
								detector.getFocusX(), detector.getFocusY());
					}
				});
		gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees the event first, so a pinch updates the zoom before the gesture
		// detector reacts to the same event.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the whole gesture, including moves and the lift, coming to this
		// view.
		return true;
	}

	/**
	 * Each double tap doubles the scale; at max zoom it goes back to 1.
	 */
	float computeDoubleTapScale(float scale, float maxZoom) {
		// With a max zoom of 3, repeated double taps go 1, 2, 4 and then back to 1, because only a
		// scale at or above the max resets.
		if (scale >= maxZoom)
			return 1.0F;
		return scale * 2.0F;
	}

	void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) {
		float oldScale = getScale();
		// The linear rate of the animation; going from 1 to 3 over 300 ms adds about 0.0067 to the
		// scale each millisecond.
		float deltaPerMs = (scale - oldScale) / durationMs;
		handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(),
				oldScale, deltaPerMs, centerX, centerY));
	}

	void fling(float dx, float dy) {
		handler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	static void onLongPressPerformed() {
		if (BuildConfig.DEBUG) Log.d("ImageViewTouch", "long press performed");
	}
}
