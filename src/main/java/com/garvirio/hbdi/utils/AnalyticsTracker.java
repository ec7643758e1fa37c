/*
 * Passes app events to Firebase Analytics through one shared tracker. Screens are logged as
 * screen_view events with their class and name. Events, views and clicks all become select_content
 * events that differ only in the content type string. The FirebaseAnalytics instance is created
 * from the first non-null context and reused after that.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Singleton that hands screens, events, views and clicks to Firebase Analytics. Each call names the
 * view (its id or class) and the path of the screen or action.
 */
public class AnalyticsTracker {

	private static final AnalyticsTracker instance = new AnalyticsTracker();

	/**
	 * This field is static and set lazily. It stays null until some call passes a non-null
	 * context, which matters for setUserId.
	 */
	private static FirebaseAnalytics analytics;

	private AnalyticsTracker()
	{
	}

	public static AnalyticsTracker getInstance()
	{
		return instance;
	}

	public static synchronized FirebaseAnalytics getAnalytics(Context context)
	{
		if (analytics == null)
			analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
		return analytics;
	}

	public void setUserId(String userId)
	{
		// A user id set before any screen or event has been logged is dropped, because analytics
		// is still null then.
		if (analytics != null)
			analytics.setUserId(userId);
	}

	public void trackScreen(Context context, String screenClass, String screenName)
	{
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
		log(context, FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	public void trackEvent(Context context, String itemId, String name)
	{
		trackContent(context, "event", itemId, name);
	}

	public void trackView(Context context, String itemId, String name)
	{
		trackContent(context, "view", itemId, name);
	}

	public void trackClick(Context context, String itemId, String name)
	{
		trackContent(context, "click", itemId, name);
	}

	private void trackContent(Context context, String type, String itemId, String name)
	{
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
		log(context, FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	private void log(Context context, String event, Bundle bundle)
	{
		// A null context skips the event quietly instead of creating the analytics instance.
		if (context != null)
			getAnalytics(context).logEvent(event, bundle);
	}
}
