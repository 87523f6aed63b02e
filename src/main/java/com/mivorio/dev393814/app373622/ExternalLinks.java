package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app, in whatever app views it.
 */
final class ExternalLinks {
	static void open(Context context, String url) {
		// Throws ActivityNotFoundException when no installed app views the address.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
