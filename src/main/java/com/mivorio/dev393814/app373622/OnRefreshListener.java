/*
 * Callback interface with one method, onRefresh, which takes no arguments and returns nothing.
 */
package com.mivorio.dev393814.app373622;

public interface OnRefreshListener
{
	void onRefresh();
}
