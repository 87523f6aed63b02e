package com.mivorio.dev393814.app373622;

public final class Easing {
	/**
	 * Cubic ease-out from 0 to distance over duration: at time = duration/2, shifted = -0.5 and the
	 * result is distance * 0.875.
	 */
	public static float easeOut(float time, float distance, float duration) {
		float ratio = time / duration;
		float shifted = ratio - 1.0F;
		return distance
				* (1.0F + shifted * (shifted * shifted)) + 0.0F;
	}
}
