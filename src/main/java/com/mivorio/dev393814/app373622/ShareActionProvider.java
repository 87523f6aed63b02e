package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

// Shell until the entry pager issue (share).
public class ShareActionProvider extends ActionProvider {
	final Context c;
	String d;
	VisibilityCondition e;

	public ShareActionProvider(Context context) {
		super(context);
		c = context;
	}

	@Override
	public View onCreateActionView() {
		return null;
	}
}
