/*
 * Ad panel that never appears: its layout id is 0, it is never ready, binding reports failure, and
 * show returns false without touching the container.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdView extends AdView {
	@Override
	protected final boolean bindView(Activity activity, View containerView) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean isReady() {
        return false;
    }

	@Override
	public final boolean show(Activity activity, ViewGroup viewContainer, AdInfo direction) {
		return false;
	}
}
