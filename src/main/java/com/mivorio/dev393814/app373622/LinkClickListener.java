/*
 * Opens a fixed URL on click by passing the string given at construction to About37477.openLink.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
	final About37477 about;
	final String url;

	LinkClickListener(About37477 activity, String target) {
		about = activity;
		url = target;
	}
	
	@Override
	public final void onClick(View v) {
		about.openLink(url);
	}
}
