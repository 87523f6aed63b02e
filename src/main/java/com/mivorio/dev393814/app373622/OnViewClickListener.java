/*
 * Callback interface with one method that receives the clicked View.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

public abstract interface OnViewClickListener {
	public abstract void onClick(View view);
}
