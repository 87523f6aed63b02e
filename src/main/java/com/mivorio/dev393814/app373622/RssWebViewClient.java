/*
 * WebViewClient for an RSSContentFragment. It copies page start and finish into the fragment's
 * isLoading flag before calling its load callbacks. It also routes each requested URL: tel links
 * go to the dialer, and mailto, geo and market links go to a view intent. Other URLs are opened
 * through ExternalLinks only when the hit test reports a known target and the URL is not an app
 * asset. Each failure or other case loads the URL in this WebView instead.
 */
package com.mivorio.dev393814.app373622;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient
{
	final RSSContentFragment fragment;

	RssWebViewClient(RSSContentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// The flag is updated before the callback so code run by onLoadFinished already sees
		// false.
		fragment.isLoading = false;
		fragment.onLoadFinished();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		fragment.isLoading = true;
		fragment.onLoadStarted();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// startsWith is case-sensitive, so a link such as "TEL:123" falls through to the general
		// branch.
		if (url.startsWith("tel:"))
		{
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.startActivity(intent);
			}  catch (Exception e) {
				view.loadUrl(url);
			}
		}
		else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
		{
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(intent);
			}  catch (Exception e) {
				view.loadUrl(url);
			}
		}
		else
		{
			// Only loads with a known hit target on the page are opened outside the WebView
			final WebView.HitTestResult hitTestResult = view.getHitTestResult();
			boolean handleLink = hitTestResult != null
					&& hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE;

			if (handleLink) {
				try {
					// Asset URLs point into the app's own packaged files, so they always stay in
					// the WebView.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							ExternalLinks.open(view.getContext(), url);
						}
						catch (ActivityNotFoundException e) {
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				}
				catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true tells the WebView the client handled the load, so only the explicit
		// loadUrl calls above load a page.
		return true;
	}
}
