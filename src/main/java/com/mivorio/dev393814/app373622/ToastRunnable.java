/*
 * Shows the stored message as a short toast using the service as context; run it on a thread with
 * a Looper.
 */
package com.mivorio.dev393814.app373622;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	String message;
	final RssService service;

	public ToastRunnable(RssService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
	}
}
