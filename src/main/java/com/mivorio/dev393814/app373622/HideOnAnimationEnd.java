/*
 * Animation listener that sets a view to GONE once its animation ends.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
	/**
	 * Weak so the listener does not keep the view alive; if the view was collected, onAnimationEnd
	 * does nothing.
	 */
	final WeakReference viewRef;
	final int visibility;
	
	public HideOnAnimationEnd(View v) {
		this.viewRef = new WeakReference(v);
		this.visibility = View.GONE;
	}

	@Override
	public void onAnimationStart(Animation animation) { }
	
	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) {
		View view = (View)this.viewRef.get();
		if(view != null) {
			view.setVisibility(this.visibility);
		} 
	}
}
