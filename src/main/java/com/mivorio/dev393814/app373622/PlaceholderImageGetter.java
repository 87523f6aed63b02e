/*
 * Answers every HTML image request with EntryCursorAdapter's shared transparent drawable, whatever
 * the source.
 */
package com.mivorio.dev393814.app373622;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
	@Override
	public final Drawable getDrawable(String src) {
		return EntryCursorAdapter.placeholderDrawable;
	}
}
