package com.mivorio.dev393814.app373622;

// Shell until the controls issue.
interface ScaleGestureCallback {
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
