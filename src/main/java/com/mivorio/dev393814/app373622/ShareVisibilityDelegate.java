/*
 * Answers visibility for the share history by deferring to the provider's visibilityCondition,
 * returning false when none is set.
 */
package com.mivorio.dev393814.app373622;

final class ShareVisibilityDelegate implements ShareHistoryObserver {

	final ShareActionProvider provider;

	private ShareVisibilityDelegate(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareVisibilityDelegate(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public boolean isVisible() {
		boolean visible;
		// The field is read on each call, so a condition set later takes effect.
		if (this.provider.visibilityCondition != null) {
			visible = this.provider.visibilityCondition.isVisible();
		} else {
			visible = false;
		}
		return visible;
	}
}
