/*
 * Tests the push receiver under Robolectric: each test opens a fresh MainActivity, sends a push
 * intent as the push service would, runs the queued work, then checks the URL last loaded into the
 * WebView and the notification with id 1. Together the tests show that a message becomes a
 * notification plus a document.notification call with its quote escaped, that a blank message
 * calls the page but posts nothing, and that an intent without extras changes nothing.
 */
package com.sellarel.mobile.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sellarel.mobile.custAndroid.Manifest;
import com.sellarel.mobile.custAndroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {

	private ActivityController<MainActivity> controller;

	@Before
	public void openMainActivity() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void closeMainActivity() {
		controller.destroy();
	}

	// Sends the broadcast as Google's push service does; returns what the page loaded last
	private String push(Intent intent) {
		intent.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory("com.sellarel.mobile.custAndroid");
		controller.get().sendBroadcast(intent, Manifest.permission.C2D_MESSAGE);
		// Idling the main looper runs the queued broadcast delivery before the WebView is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0))
				.getLastLoadedUrl();
	}

	private Notification notification() {
		// Returns null when nothing was posted under id 1, which the empty-message test relies on.
		return shadowOf((NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
	}

	@Test
	public void pushPostsTheNotificationAndCallsThePage() {
		String page = push(new Intent().putExtra("data.message", "Your ride's here").putExtra("data.type", "ride"));

		assertEquals("javascript:document.notification('ride','Your ride\\'s here')", page);
		assertEquals("MyRidez", shadowOf(notification()).getContentTitle());
		assertEquals("Your ride's here", shadowOf(notification()).getContentText());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void emptyMessagePostsNothingAndMissingExtrasDoNothing() {
		// With no extras the last loaded URL is still the start page, so no script ran.
		assertEquals(controller.get().getString(R.string.app_url), push(new Intent()));
		assertNull(notification());

		assertEquals("javascript:document.notification('ride','')",
				push(new Intent().putExtra("data.message", " ").putExtra("data.type", "ride")));
		assertNull(notification());
	}

}
