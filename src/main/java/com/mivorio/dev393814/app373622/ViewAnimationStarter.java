/*
 * Runnable that starts an animation on a view when it runs, holding the view only weakly so a
 * pending delayed post does not keep the view alive.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationStarter implements Runnable {
	private final Animation animation;
	private final WeakReference viewRef;

	public ViewAnimationStarter(View view, Animation anim) {
		viewRef = new WeakReference(view);
		animation = anim;
	}
	
	public final void run() {
		View view = (View) viewRef.get();
		// A view that is gone, or already collected, is not animated.
		if ((view != null) && (animation != null) && (view.getVisibility() != View.GONE)) {
			view.startAnimation(animation);
		}
	}
}
