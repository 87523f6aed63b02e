/*
 * Interface returning an array of class-name strings for a given Context.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;

public abstract interface ClassNameProvider {
	public abstract String[] getClassNamesArray(Context context);
}
