/*
 * ScaleListener that accepts every scale event by returning true and does nothing else.
 */
package com.mivorio.dev393814.app373622;

public class DefaultScaleListener implements ScaleListener {
	public boolean onScale(MultiTouchTracker tracker) {
		return true;
	}
}
