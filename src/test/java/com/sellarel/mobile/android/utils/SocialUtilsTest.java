/*
 * Tests the SocialUtils sharing helpers against a Robolectric package manager faked by install,
 * which registers a made-up activity of a package for an intent. Each test reads what the helper
 * started: a chooser around a share intent aimed at the Twitter package when that package takes
 * text/plain sends, web share pages otherwise, and the Instagram store page when Instagram is
 * absent.
 */
package com.sellarel.mobile.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialUtilsTest {

	/**
	 * Both fields are rebuilt for each test, since JUnit makes a new instance per test method.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final Intent sendText = new Intent(Intent.ACTION_SEND).setType("text/plain");

	// Makes an app of that package take the intent
	private void install(String packageName, Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void twitterInstalledGetsAChooserWithTheText() {
		install("com.twitter.android", sendText);
		SocialUtils.shareOnTwitterNative(activity, "Ride with me");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("com.twitter.android", share.getPackage());
		assertEquals("Ride with me", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutTheAppItsWebPageOpens() {
		install("com.example.mail", sendText);

		SocialUtils.shareOnTwitterNative(activity, "Ride with me & you");
		// The expected URL shows the text form-encoded: spaces become + and & becomes %26.
		assertEquals("https://twitter.com/intent/tweet?text=Ride+with+me+%26+you",
				shadowOf(activity).getNextStartedActivity().getDataString());

		SocialUtils.shareOnFacebookNative(activity, "");
		// An empty text still yields the Facebook home page as the shared link.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://www.facebook.com/",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void instagramMissingOpensItsStorePage() {
		Uri store = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
		install("com.example.browser", new Intent(Intent.ACTION_VIEW, store));
		// With checkActivities on, starting an intent that nothing resolves throws, so the store
		// intent must be registered first.
		shadowOf(activity.getApplication()).checkActivities(true);

		SocialUtils.shareOnInstagramNative(activity, "https://www.instagram.com/p/ride/");
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
	}

}
