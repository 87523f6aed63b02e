/*
 * One page of the entry pager. newInstance stores the headline, link, content, date and the
 * activity's shared settings as fragment arguments, which survive recreation. onCreateView reads
 * those arguments back and either loads the link or renders the content with the link as base.
 * onLoadStarted and onLoadFinished show and hide the progress view.
 */
package com.mivorio.dev393814.app373622;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One entry's page: headline, relative date, and a web view that loads the link or shows the
 * RSS content.
 */
public class RSSContentFragment extends Fragment {
	boolean isLoading;
	private View progress;

	/**
	 * settings is the pager's shared bundle; its SHOW_RSS_CONTENT flag picks what the web view
	 * shows.
	 */
	static RSSContentFragment newInstance(String headline, String link, String caption, String updatedDate, Bundle settings) {
		Bundle args = new Bundle();
		args.putString("headline", headline);
		args.putString("link", link);
		args.putString("caption", caption);
		args.putString("updatedDate", updatedDate);
		args.putBundle("settings", settings);
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
		((TextView) view.findViewById(R.id.content_headline)).setText(Html.fromHtml(args.getString("headline")));
		((TextView) view.findViewById(R.id.content_date)).setText(args.getString("updatedDate"));
		progress = view.findViewById(R.id.content_progress);
		// The web view class reports whether it can still scroll sideways, so a pager can tell a
		// page scroll from a swipe.
		ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.content_webview);
		webView.setWebViewClient(new RssWebViewClient(this));
		String link = args.getString("link");
		if (args.getBundle("settings").getBoolean("SHOW_RSS_CONTENT")) {
			// The link is the base URL, so relative links and images in the content resolve.
			webView.loadDataWithBaseURL(link, args.getString("caption"), "text/html", "utf-8", null);
		} else {
			webView.loadUrl(link);
		}
		return view;
	}

	/**
	 * progress is set in onCreateView, so these must not be called before the view exists.
	 */
	void onLoadStarted() {
		progress.setVisibility(View.VISIBLE);
	}

	void onLoadFinished() {
		progress.setVisibility(View.GONE);
	}
}
