package com.mivorio.dev393814.app373622;

/**
 * Decides whether ShareActionProvider lists its share items.
 */
interface ShareHistoryObserver {
	/**
	 * False leaves the share submenu empty after it is cleared.
	 */
	boolean isVisible();
}
