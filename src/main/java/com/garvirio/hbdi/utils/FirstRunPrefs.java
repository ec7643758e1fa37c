/*
 * Keeps one-off flags in the default SharedPreferences. The four screen flags (profile, dashboard,
 * modes, under-pressure) read false until their setter stores true, and markFirstTime and
 * isFirstTime reach them through type numbers 1 to 4. A separate first_entry flag defaults to true
 * and can be set either way. Every setter saves with commit, which writes synchronously.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FirstRunPrefs {
	private static FirstRunPrefs instance = new FirstRunPrefs();

	private FirstRunPrefs() {
	}

	public static FirstRunPrefs getInstance() {
		return instance;
	}

	/**
	 * Returns true only after setFirstTimeProfile has run, and a fresh install reads the default
	 * false. The other three screen getters follow the same rule with their own keys.
	 */
	public boolean isFirstTimeProfile(Context ctx) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		boolean firstRun = settings.getBoolean("first-time_profile", false);
		return firstRun;
	}

	public void setFirstTimeProfile(Context ctx) {
		SharedPreferences.Editor preferencesEditor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();

		preferencesEditor.putBoolean("first-time_profile", true);

		preferencesEditor.commit();
	}

	public boolean isFirstTimeDashboard(Context ctx) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		boolean firstRun = settings.getBoolean("first-time-dashbord", false);
		return firstRun;
	}

	public void setFirstTimeDashboard(Context ctx) {
		SharedPreferences.Editor preferencesEditor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();
		preferencesEditor.putBoolean("first-time-dashbord", true);
		preferencesEditor.commit();
	}

	public boolean isFirstTimeModes(Context ctx) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		boolean firstTime = settings.getBoolean("first-time-modes", false);
		return firstTime;
	}

	public void setFirstTimeModes(Context ctx) {
		SharedPreferences.Editor preferencesEditor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();

		preferencesEditor.putBoolean("first-time-modes", true);

		preferencesEditor.commit();
	}

	public boolean isFirstTimeUnderPressure(Context ctx) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		boolean firstTime = settings
				.getBoolean("first-time-under-pressure", false);
		return firstTime;
	}

	public void setFirstTimeUnderPressure(Context ctx) {
		SharedPreferences.Editor preferencesEditor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();

		preferencesEditor.putBoolean("first-time-under-pressure", true);

		preferencesEditor.commit();
	}
	
	/**
	 * Type numbers are 1 profile, 2 dashboard, 3 modes and 4 under-pressure. The method stores the
	 * flag and returns true only on the first call for a type: on a fresh install,
	 * markFirstTime(2, ctx) gives true and a second call gives false. Any other type stores
	 * nothing and returns false.
	 */
	public boolean markFirstTime(int type, Context ctx) {
		boolean result = false;
		switch (type) {
		case 1:
			if (!isFirstTimeProfile(ctx)) {
				setFirstTimeProfile(ctx);
				result = true;
			}
			break;
		case 2:
			if (!isFirstTimeDashboard(ctx)) {
				setFirstTimeDashboard(ctx);
				result = true;
			}
			break;
		case 3:
			if (!isFirstTimeModes(ctx)) {
				setFirstTimeModes(ctx);
				result = true;
			}
			break;
		case 4:
			if (!isFirstTimeUnderPressure(ctx)) {
				setFirstTimeUnderPressure(ctx);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Uses the same type numbers as markFirstTime, but any other type returns true because result
	 * starts as true.
	 */
	public boolean isFirstTime(int type, Context ctx) {
		boolean result = true;
		switch (type) {
		case 1:
			result = isFirstTimeProfile(ctx);
			break;
		case 2:
			result = isFirstTimeDashboard(ctx);
			break;
		case 3:
			result = isFirstTimeModes(ctx);
			break;
		case 4:
			result = isFirstTimeUnderPressure(ctx);
		}
		return result;
	}

	/**
	 * Unlike the screen flags, this flag defaults to true and is reached statically.
	 */
	public static boolean isFirstEntry(Context ctx) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		boolean firstEntry = settings.getBoolean("first_entry", true);
		return firstEntry;
	}

	public static void setFirstEntry(Context ctx, boolean firstEntry) {

		SharedPreferences.Editor preferencesEditor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();

		preferencesEditor.putBoolean("first_entry", firstEntry);

		preferencesEditor.commit();
	}
}
