/*
 * Applies pinch scale factors to an ImageViewTouch by multiplying the stored scale and clamping
 * the result into [0.9, maxZoom].
 */
package com.mivorio.dev393814.app373622;

final class ZoomScaleListener implements ScaleGestureCallback {
	final ImageViewTouch view;

	private ZoomScaleListener(ImageViewTouch touchView) {
		view = touchView;
	}

	/* synthetic */ ZoomScaleListener(ImageViewTouch touchView,
			byte unused) {
		this(touchView);
	}

	@Override
	public final boolean onScale(float scaleFactor, float focusX,
			float focusY) {
		// Setting scaled blocks the long click in ImageGestureListener.
		view.scaled = true;
		// For example, stored scale 2 times factor 1.5 gives 3, which a maxZoom of 3 leaves
		// unchanged.
		float scale = view.currentScaleFactor * scaleFactor;
		float maxZoom = view.getMaxZoom();
		float minZoom = 0.9F;
		scale = Math.max(scale, minZoom);
		scale = Math.min(maxZoom, scale);
		view.zoomTo(scale, focusX, focusY);
		// Max zoom is read again after zoomTo, and the scale is clamped once more before it is
		// stored.
		float currentMax = view.getMaxZoom();
		float clamped = Math.max(scale, minZoom);
		clamped = Math.min(currentMax, clamped);
		view.currentScaleFactor = clamped;
		view.scaleState = 1;
		view.invalidate();
		return true;
	}
}
