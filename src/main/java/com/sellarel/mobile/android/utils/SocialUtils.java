package com.sellarel.mobile.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/*
 * 
 * This class can be used to share a post on social networking sites like facebook,twitter, instagram
 * 
 */
public class SocialUtils {

	/**
	 * Function to post on facebook
	 * 
	 * @param ctx
	 *            the context on which the current activity has been called
	 * @param shareUrl
	 *            the url to be shared
	 */
	public static void shareOnFacebookNative(Context ctx, String shareUrl) {
		String facebookActivityPackageName = "com.facebook.katana";
		// Only an exactly empty string is replaced.
		if ("".equals(shareUrl)) {
			shareUrl = "https://www.facebook.com/";
		}

		String facebookSharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
				.concat(shareUrl);

		initShareIntent(ctx, facebookActivityPackageName, shareUrl,
				facebookSharerUrl, 1);
	}

	/**
	 * Function to post on Twitter
	 * 
	 * @param ctx
	 *            the context on which the current activity has been called
	 * @param tweetText
	 *            the text to be tweeted
	 */
	public static void shareOnTwitterNative(Context ctx, String tweetText) {
		String twitterActivityPackageName = "com.twitter.android";

		String encodedTweetText = "";
		try {
			// If encoding fails the text stays empty, so the web page opens with no text.
			encodedTweetText = URLEncoder.encode(tweetText, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String webPageUrl = "https://twitter.com/intent/tweet?text="
				+ encodedTweetText;

		initShareIntent(ctx, twitterActivityPackageName, tweetText, webPageUrl,
				2);
	}

	/**
	 * Function to post on Instagram
	 * 
	 * @param ctx
	 *            the context on which the current activity has been called
	 * @param share
	 *            the url to be opened in Instagram
	 */
	public static void shareOnInstagramNative(Context ctx, String share) {
		String instagramActivityPackageName = "com.instagram.android";
		String instagramStoreUrl = "https://play.google.com/store/apps/details?id="
				.concat(instagramActivityPackageName);

		initShareIntent(ctx, instagramActivityPackageName, share,
				instagramStoreUrl, 3);
	}

	/**
	 * according to type value the post will be shared on particular social
	 * networking site
	 * 
	 * @param ctx
	 *            the context used to start the activity
	 * @param activityPackageName
	 *            : app to be selected
	 * @param postContent
	 *            : the content to be shared
	 * @param storeUrl
	 *            : if the app is not found on the phone, this url is opened
	 *            instead
	 * @param type
	 *            =1 facebook, =2 twitter, =3 instagram
	 */
	private static void initShareIntent(Context ctx,
			String activityPackageName, String postContent, String storeUrl,
			int type) {
		// Instagram skips the send query: postContent is opened as a URI inside the Instagram app,
		// with the Play Store page as fallback.
		if (type == 3) {
			Uri uri = Uri.parse(postContent);
			Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
			instagramIntent.setPackage(activityPackageName);
			try {
				ctx.startActivity(instagramIntent);
			} catch (ActivityNotFoundException ex) {
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(storeUrl)));
			}
		} else {

			boolean installed = false;
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			PackageManager pm = ctx.getPackageManager();
			List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
			// If no app accepts a text/plain send, neither the chooser nor the fallback URL is
			// opened.
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					// An app counts as installed when its package name or its activity class name
					// matches, ignoring case.
					if (info.activityInfo.packageName
							.equalsIgnoreCase(activityPackageName)
							|| info.activityInfo.name
									.equalsIgnoreCase(activityPackageName)) {
						// Only types 1 and 2 set the package, so any other type leaves installed
						// false and opens the fallback URL.
						switch (type) {
						case 1:
							share.putExtra(android.content.Intent.EXTRA_TEXT,
									postContent);
							share.setPackage(activityPackageName);
							installed = true;
							break;

						case 2:
							share.putExtra(android.content.Intent.EXTRA_TEXT,
									postContent);
							share.setPackage(activityPackageName);
							installed = true;
							break;

						}

					}
				}
				// For Facebook and Twitter the fallback is the web sharing page, not a store
				// listing.
				if (!installed) {

					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse(storeUrl));
					ctx.startActivity(i);

				} else

					ctx.startActivity(Intent.createChooser(share,
							"Select"));

			}
		}
	}

}
