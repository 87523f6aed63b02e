package com.mivorio.dev393814.app373622;

/**
 * One scale step of a pinch, handed on from the platform's ScaleGestureDetector.
 */
interface ScaleGestureCallback {
	/**
	 * focusX and focusY locate the pinch centre as the detector reports it.
	 */
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
