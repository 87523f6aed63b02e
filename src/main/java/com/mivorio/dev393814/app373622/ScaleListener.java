/*
 * Callback invoked with a MultiTouchTracker that returns a boolean result.
 */
package com.mivorio.dev393814.app373622;

public abstract interface ScaleListener {
	public abstract boolean onScale(MultiTouchTracker tracker);
}
