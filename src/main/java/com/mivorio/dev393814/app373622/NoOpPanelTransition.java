/*
 * AdView subclass in which every hook is inert: isReady is false, the layout id is 0, and bindView
 * and show return false without using their arguments.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpPanelTransition extends AdView {
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean bindView(Activity activity, View layout) {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup parent, AdInfo adInfo) {
		return false;
	}
}
