/*
 * Click listener that opens the link given at construction through its owner's openLink, whichever
 * view was clicked.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

final class LinkClickListener2 implements View.OnClickListener {
	
	final String url;
	final About37477 owner;

	LinkClickListener2(About37477 owner, String link) {
		this.owner = owner;
		this.url = link;
	}

	@Override
	public void onClick(View v) {
		this.owner.openLink(this.url);
	}
}
