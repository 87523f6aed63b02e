/*
 * Animation listener that hides the sliding panel by setting it to GONE when the animation ends;
 * start and repeat events are ignored.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	PanelHideListener(SlidingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAnimationStart(Animation animation) { }
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.panel.setVisibility(View.GONE);
	}
}
