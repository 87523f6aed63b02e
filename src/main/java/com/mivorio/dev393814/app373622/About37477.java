package com.mivorio.dev393814.app373622;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The About screen: the app's name and version, and its links.
 */
public class About37477 extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed, so this lookup cannot fail in practice;
			// it is rethrown unchecked.
			throw new IllegalStateException(e);
		}
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version,
				getString(R.string.app_name), version));
		findViewById(R.id.about_home).setOnClickListener(
				new AboutClickListener(this, getString(R.string.about_home_url)));
		findViewById(R.id.about_rate).setOnClickListener(
				new AboutLinkClickListener(this, getString(R.string.about_rate_url)));
		findViewById(R.id.about_privacy).setOnClickListener(
				new AboutLinkClickListener2(this, getString(R.string.about_privacy_url)));
		findViewById(R.id.about_help).setOnClickListener(
				new LinkClickListener(this, getString(R.string.about_help_url)));
		findViewById(R.id.about_more).setOnClickListener(
				new LinkClickListener2(this, getString(R.string.about_more_url)));
	}

	/** Opens the address outside the app. */
	void openUrl(String url) {
		// Starts the view directly, with no check that some app takes the address.
		ExternalLinks.open(this, url);
	}

	/** Views the address through the app's launcher, which tells the user when no app takes it. */
	void openLink(String url) {
		IntentLauncher.launchIntent(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
