/*
 * Two-call contract for a component that is attached to a container view inside an activity and
 * later released.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;

public interface PanelController {
	void attachTo(Activity activity, final View container);
	void release();
}
