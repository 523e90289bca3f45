package com.sellarel.mobile.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.sellarel.mobile.custAndroid.R;

public class GcmBroadcastReceiver extends BroadcastReceiver {

	public static MainActivity main = null;

	private Handler handler = new Handler();

	@Override
	public void onReceive(Context context, Intent intent) {

		try {

			final String message = intent.getExtras().getString("data.message").trim();
			final String type = intent.getExtras().getString("data.type").trim();

			if (message != null && message.trim().length() > 0) {
				showNotification(message, context);
			}

			// The page update is skipped while no activity is stored in main.
			if (main != null) {
				// Posts the script call to the looper of the thread that created this receiver
				// instead of running it inline.
				handler.post(new Runnable() {
					@Override
					public void run() {
						main.execJS("document.notification('" + escapeJs(type) + "','" + escapeJs(message) + "')");
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJs(String value) {
		// Backslashes are doubled first, or the backslashes added before quotes would be doubled
		// again. Example: it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	public void showNotification(String message, Context context) {

		try {

			Intent notificationIntent = new Intent(context, MainActivity.class);

			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
									    Intent.FLAG_ACTIVITY_SINGLE_TOP |
									    Intent.FLAG_ACTIVITY_NEW_TASK);

			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

			NotificationCompat.Builder mBuilder =
			      new NotificationCompat.Builder(context)
			      .setSmallIcon(R.drawable.ic_launcher)
			      .setContentTitle("MyRidez")
			      .setContentText(message)
			      .setContentIntent(contentIntent);

			Notification notification = mBuilder.build();

			// Set Vibrate and Sound
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_SOUND;

			// Keep the notification ongoing and not clearable
	        notification.flags = Notification.FLAG_ONGOING_EVENT |
	                			 Notification.FLAG_NO_CLEAR;

			// Set the notification to auto-cancel.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;

			notification.tickerText = message;

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// A fixed id of 1 makes each new message replace the previous notification instead of
			// stacking.
			notificationManager.notify(1, notification);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
