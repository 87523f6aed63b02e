/*
 * Click listener that, whenever its view is clicked, passes the one URL it was built with to the
 * About37477 instance's openUrl.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener
{
	final About37477 about;
	final String url;

	AboutLinkClickListener2(About37477 about, String url)
	{
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(View v)
	{
		about.openUrl(url);
	}
}
