/*
 * Swaps a view for a freshly inflated layout at the same child index in its parent.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {
	static public View replaceView(final View view, final int viewId)
	{
		if (view != null)
		{
		LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null)
			{
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null)
				{
					int index = parent.indexOfChild(view);
					parent.removeView(view);
					// With attachToRoot false the parent supplies layout params without adding the
					// view, and addView at the saved index keeps sibling order; null comes back if
					// the view, inflater or parent is missing.
					View newView = inflater.inflate(viewId, parent, false);
					parent.addView(newView, index);

					return newView;
				}
			}
		}

		return null;
	}
}
