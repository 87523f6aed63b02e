package com.mivorio.dev393814.app373622;

// Shell until the entry pager issue (share).
interface ShareHistoryObserver {
	boolean isVisible();
}
