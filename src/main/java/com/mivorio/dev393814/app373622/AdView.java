package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base for one network's ad panel: subclasses give the layout and binding, and this class shows it
 * and may slide it away.
 */
public abstract class AdView {
	boolean shown;
	PanelController owner;
	private boolean animating = false;

	/**
	 * Bind the ad.
	 * 
	 * This is called after a container view has been created using the layout
	 * returned by {@link #getLayoutId()}.
	 * 
	 * @param containerView
	 *            the view returned by this panel's inflation
	 */
	protected abstract boolean bindView(Activity activity, View containerView);

	/**
	 * @return the resource ID of a layout which should be inflated to show this
	 *         ad.
	 */
	protected abstract int getLayoutId();

	/**
	 * @return {@code true} if this ad is ready to be shown
	 */
	protected abstract boolean isReady();

	protected void onAttach(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}

	protected void onDestroy(Activity activity) {
	}

	/**
	 * Show this ad and display it on the screen.
	 * 
	 * @param direction
	 *            the direction that the panel should slide out to
	 */
	public boolean show(Activity activity, ViewGroup viewContainer,
			AdInfo direction) {
		// Returns false unless a view was really added to the container.
		boolean shown = false;

		if (activity != null && viewContainer != null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			int layoutId = getLayoutId();
			View view = null;
			// A panel that is not ready is never inflated, so nothing is added.
			if (isReady()) {
				if (inflater != null) {
					// Inflated with no parent; the view only gains layout params when it is added
					// below.
					view = inflater.inflate(layoutId, null);
					// The result of bindView is ignored, so the view is added even if binding
					// fails.
					if (view != null)
						bindView(activity, view);
				}
			}
			if (view != null) {
				viewContainer.addView(view);
				shown = true;

				switch (direction) {
				case DOWN:
					// Only on small screens does the ad slide away on its own; elsewhere it stays
					// put.
					if (ScreenUtils.isSmallScreen(activity)) {

						Handler handler = new Handler();
						// Moves the view down by its own full height (Y from 0 to 1.0 of itself).
						TranslateAnimation slideOut = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, 1.0F);
						slideOut.setDuration(500L);
						slideOut
								.setInterpolator(new AccelerateInterpolator(
										1.0F));
						slideOut
								.setAnimationListener(new HideOnAnimationEnd(
										view));
						ViewAnimationStarter starter = new ViewAnimationStarter(
								view, slideOut);
						// The slide starts 20 seconds after showing and lasts 500 ms.
						long delayMillis = 20000;
						handler.postDelayed(starter, delayMillis);
					}
					break;
				case UP:
					if (ScreenUtils.isSmallScreen(activity)) {

						Handler handler = new Handler();
						TranslateAnimation slideOut = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, 0.0F,
								Animation.RELATIVE_TO_SELF, -1.0F);
						slideOut.setDuration(500L);
						slideOut.setInterpolator(new AccelerateInterpolator(1.0F));
						slideOut.setAnimationListener(new HideOnAnimationEnd(view));
						ViewAnimationStarter starter = new ViewAnimationStarter(
								view, slideOut);
						long delayMillis = 20000;
						handler.postDelayed(starter, delayMillis);
					}
					break;
				default:
					break;
				}

			}

		}
		return shown;
	}
}
