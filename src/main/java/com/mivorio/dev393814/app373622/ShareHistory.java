package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.content.Intent;

// Shell until the entry pager issue (share).
final class ShareHistory {
	static ShareHistory forFile(Context context, String historyFileName) {
		return new ShareHistory();
	}

	Intent createIntent(int index) {
		return null;
	}
}
