package com.mivorio.dev393814.app373622;

import android.os.Bundle;
import android.support.v4.app.Fragment;

// Shell until the entry pager issue.
public class RSSContentFragment extends Fragment {
	boolean isLoading;

	static RSSContentFragment newInstance(String headline, String link, String caption, String updatedDate, Bundle settings) {
		return new RSSContentFragment();
	}

	void onLoadStarted() {
	}

	void onLoadFinished() {
	}
}
