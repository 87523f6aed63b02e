package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share item whose submenu lists the apps that take the share intent kept in ShareHistory under
 * the history file name; the items show only while the visibility condition holds.
 */
public class ShareActionProvider extends ActionProvider {
	final Context context;
	String historyFileName;
	VisibilityCondition visibilityCondition;
	private final ShareHistoryObserver visibility = new ShareVisibilityDelegate(this, (byte) 0);
	private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this, (byte) 0);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateActionView() {
		// There is no action view; the item opens the submenu that hasSubMenu promises.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// The submenu is cleared first so that each prepare rebuilds the list. While hidden, it
		// stays empty.
		subMenu.clear();
		if (!visibility.isVisible()) {
			return;
		}
		// Providers with the same history file name share one history, so they list the same
		// activities.
		ShareHistory history = ShareHistory.forFile(context, historyFileName);
		PackageManager pm = context.getPackageManager();
		// Each item's id is its activity's index in the history, which createIntent aims at.
		for (int i = 0; i < history.activities.size(); i++) {
			ResolveInfo info = history.activities.get(i);
			subMenu.add(0, i, i, info.loadLabel(pm)).setIcon(info.loadIcon(pm))
					.setOnMenuItemClickListener(itemClickListener);
		}
	}
}
