package com.mivorio.dev393814.app373622;

import android.database.Cursor;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// Shell until the entry pager issue.
public class RSSClassicContentActivity extends SherlockFragmentActivity {
	Bundle fragmentSettings = new Bundle();

	static String getContent(Cursor c) {
		return c.getString(c.getColumnIndexOrThrow("content"));
	}
}
