package com.mivorio.dev393814.app373622;

final class ShareVisibilityDelegate implements ShareHistoryObserver {

	final ShareActionProvider provider;

	private ShareVisibilityDelegate(ShareActionProvider loc) {
		this.provider = loc;
	}

	ShareVisibilityDelegate(ShareActionProvider loc, byte marker) {
		this(loc);
	}

	/**
	 * Reports not visible when the provider has no condition set.
	 */
	@Override
	public boolean isVisible() {
		boolean visible;
		if (this.provider.e != null) {
			VisibilityCondition condition = this.provider.e;
			visible = condition.isVisible();
		} else {
			visible = false;
		}
		return visible;
	}
}
