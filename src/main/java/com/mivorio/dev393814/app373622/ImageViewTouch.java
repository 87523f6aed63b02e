package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

// Shell until the controls issue.
public class ImageViewTouch extends ImageViewTouchBase {
	float currentScaleFactor = 1.0f;
	boolean scaled;
	int scaleState;
	ScaleGestureDetector scaleDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	float getScale() {
		return 1.0f;
	}

	float getMaxZoom() {
		return 1.0f;
	}

	float computeDoubleTapScale(float scale, float maxZoom) {
		return scale;
	}

	void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) {
	}

	void fling(float dx, float dy) {
	}

	static void onLongPressPerformed() {
	}
}
