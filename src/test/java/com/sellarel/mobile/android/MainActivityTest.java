/*
 * Checks that the package's launch intent resolves to MainActivity. Setting it up must show a
 * JavaScript-enabled WebView on the app_url page while GcmBroadcastReceiver.main holds the
 * activity, and destroying it must clear that reference.
 */
package com.sellarel.mobile.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sellarel.mobile.custAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheWebAppAndHoldsTheActivityWhileOpen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sellarel.mobile.custAndroid");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		MainActivity activity = controller.get();
		// setContentView placed the WebView as the only child of android.R.id.content, so child 0
		// is the WebView.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(activity.getString(R.string.app_url), shadowOf(webView).getLastLoadedUrl());
		assertSame(activity, GcmBroadcastReceiver.main);

		// Destroying runs onDestroy, which must null the receiver's reference.
		controller.destroy();
		assertNull(GcmBroadcastReceiver.main);
	}

}
