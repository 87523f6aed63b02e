/*
 * Click listener that opens its stored URL through the About37477 owner's openUrl method.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
	final About37477 owner;

	final String url;

	AboutClickListener(About37477 about, String url) {
		owner = about;
		this.url = url;
	}

	public final void onClick(View v) {
		owner.openUrl(url);
	}
}
