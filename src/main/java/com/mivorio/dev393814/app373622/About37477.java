package com.mivorio.dev393814.app373622;

import com.actionbarsherlock.app.SherlockActivity;

// Shell until the About issue.
public class About37477 extends SherlockActivity {
	void openUrl(String url) {
	}

	void openLink(String url) {
	}
}
