/*
 * Click listener tied to one link: a tap on its view passes that stored link to the owning
 * About37477's openLink.
 */
package com.mivorio.dev393814.app373622;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener
{
	final String url;
	final About37477 owner;

	AboutLinkClickListener(About37477 about, String link)
	{
		owner = about;
		url = link;
	}

	@Override
	public final void onClick(View view)
	{
		owner.openLink(url);
	}

}
