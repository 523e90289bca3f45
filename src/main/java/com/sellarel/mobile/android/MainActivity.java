/*
 * Fills the screen with a JavaScript-enabled WebView that loads the app_url resource, and
 * publishes itself in GcmBroadcastReceiver.main from creation until destruction.
 */
package com.sellarel.mobile.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.sellarel.mobile.custAndroid.R;

public class MainActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(getString(R.string.app_url));

		GcmBroadcastReceiver.main = this;
	}

	@Override
	protected void onDestroy() {
		GcmBroadcastReceiver.main = null;
		super.onDestroy();
	}

	// Runs a script in the page shown
	public void execJS(String js) {
		// The javascript: scheme runs js inside the current page rather than navigating away.
		webView.loadUrl("javascript:" + js);
	}

}
