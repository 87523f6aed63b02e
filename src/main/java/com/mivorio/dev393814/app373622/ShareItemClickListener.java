/*
 * Menu click handler that asks the share history for the provider's context and history file to
 * build an intent for the clicked item id, starting it when one is returned.
 */
package com.mivorio.dev393814.app373622;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	
	final ShareActionProvider provider;

	private ShareItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareItemClickListener(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		Intent shareIntent = ShareHistory.forFile(this.provider.context, this.provider.historyFileName).createIntent(item.getItemId());
		if (shareIntent != null) {
			this.provider.context.startActivity(shareIntent);
		}

		// True marks the click handled even when no intent started.
		return true;
	}
}
