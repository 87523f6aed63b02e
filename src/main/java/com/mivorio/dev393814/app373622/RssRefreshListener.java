/*
 * Forwards each refresh request to its target by calling refresh with true.
 */
package com.mivorio.dev393814.app373622;

final class RssRefreshListener implements OnRefreshListener {
	final Rss57566 refreshTarget;

	RssRefreshListener(Rss57566 refreshTarget) {
		this.refreshTarget = refreshTarget;
	}

	@Override
	public final void onRefresh() {
		this.refreshTarget.refresh(true);
	}
}
