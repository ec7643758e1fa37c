/*
 * Maps between the device locale, six app language codes and numeric server language ids, and
 * stores language-related values as strings through PreferencesHelper. detectSystemLanguage
 * reduces the default Locale to one code. getServerLanguageId maps the stored language, and
 * getDefaultServerLanguageId maps the detected one. getLocalizedString and getChoiceLabel look up
 * text in the app's resources.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.PreferencesHelper;
import com.garvirio.hbdi.managers.AppManager;

import java.util.Locale;

public class LanguageManager {

	private static LanguageManager instance = new LanguageManager();

	private LanguageManager() {

	}

	public static LanguageManager getInstance() {
		return instance;
	}

	public final String frenchCode = "fr";
	public final String englishCode = "en";
	public final String usCode = "us";
	public final String germanCode = "de";
	public final String chineseSimplifiedCode = "zhs";
	public final String chineseTraditionalCode = "zht";

	/**
	 * Maps the stored code as de 4, us 1, en 2, fr 3, zhs 19 and zht 20; any other code gives "".
	 */
	public String getServerLanguageId(Context ctx) {
		String current_lang = getCurrentLanguage(ctx);
		if (current_lang.equals(germanCode)) {
			return "4";
		} else if (current_lang.equals(usCode)) {
			return "1";
		} else if (current_lang.equals(englishCode)) {
			return "2";
		} else if (current_lang.equals(frenchCode)) {
			return "3";
		} else if (current_lang.equals(chineseSimplifiedCode)) {
			return "19";
		} else if (current_lang.equals(chineseTraditionalCode)) {
			return "20";
		} else {
			return "";
		}
	}
	
	/**
	 * Applies the same table to the detected language, but an unmatched code falls back to "2"
	 * instead of "".
	 */
	public String getDefaultServerLanguageId(){
		String current_lang = detectSystemLanguage();
		if (current_lang.equals(germanCode)) {
			return "4";
		} else if (current_lang.equals(usCode)) {
			return "1";
		} else if (current_lang.equals(frenchCode)) {
			return "3";
		} else if (current_lang.equals(chineseSimplifiedCode)) {
			return "19";
		} else if (current_lang.equals(chineseTraditionalCode)) {
			return "20";
		} else {
			return "2";
		}
	}

	public String getCurrentLanguage(Context ctx) {
		return loadCurrentLanguage(ctx);
	}

	/**
	 * Only the language and country decide the result. zh_CN and zh_SG give zhs; zh_TW, zh_HK and
	 * zh_MO give zht; en_US gives us. Everything else that is not French or German, such as en_GB,
	 * zh with no country, or es_ES, gives en.
	 */
	public String detectSystemLanguage() {
		String language = java.util.Locale.getDefault().getLanguage();
		String country = java.util.Locale.getDefault().getCountry();
		String locale = Locale.getDefault().toString();

		if (language.toLowerCase().equals(frenchCode)) {
			return frenchCode;
		} else if (language.toLowerCase().equals(germanCode)) {
			return germanCode;
		} else if (language.toLowerCase().equals("zh") && (country.toLowerCase().equals("cn")|| country.toLowerCase().equals("sg"))) {
			return chineseSimplifiedCode;
		} else if (language.toLowerCase().equals("zh") && (country.toLowerCase().equals("tw")|| country.toLowerCase().equals("hk")|| country.toLowerCase().equals("mo"))) {
				return chineseTraditionalCode;
		} else if (language.toLowerCase().equals(englishCode) && country.toLowerCase().equals(usCode)) {
			return usCode;
		} else {
			return englishCode;
		}
	}

	public String getLocalizedString(Context ctx, String key) {
		if (ctx == null) {
			// A null context falls back to the application context held by AppManager.
			ctx = AppManager.appContext;
		}
		String packageName = ctx.getPackageName();
		// Uses the detected system language, not the stored one, so the resource name is key, a
		// dot, then a code such as fr.
		int resId = ctx.getResources().getIdentifier(key + "." + LanguageManager.getInstance().detectSystemLanguage(), "string", packageName);
		// getIdentifier returns 0 when no string resource has that name, and this case maps to "".
		if (resId == 0) {
			return "";
		} else {
			return ctx.getString(resId);
		}
	}

	/**
	 * Stores the boolean as the text "true" or "false". The matching getter returns that text
	 * rather than a boolean, so callers compare strings.
	 */
	public void setLanguageUpdated(Context ctx, boolean status) {
		PreferencesHelper.getInstance().putString(ctx, "status_language_updated", "" + status);
	}

	public String isLanguageUpdated(Context ctx) {
		return PreferencesHelper.getInstance().getString(ctx, "status_language_updated");
	}
	
	public void setCurrentLanguage(Context ctx, String languageCode) {
		PreferencesHelper.getInstance().putString(ctx, "current_language", languageCode);
	}

	public String loadCurrentLanguage(Context ctx) {
		return PreferencesHelper.getInstance().getString(ctx, "current_language");
	}

	public void setPassedBySplash(Context ctx, boolean status) {
		PreferencesHelper.getInstance().putString(ctx, "passed_by_splash", "" + status);
	}

	public String isPassedBySplash(Context ctx) {
		return PreferencesHelper.getInstance().getString(ctx, "passed_by_splash");
	}

	public void setPassedByAuthentificate(Context ctx, boolean status) {
		PreferencesHelper.getInstance().putString(ctx, "passed_by_authentificate", "" + status);
	}

	public String isPassedByAuthentificate(Context ctx) {
		return PreferencesHelper.getInstance().getString(ctx, "passed_by_authentificate");
	}
	
	/**
	 * Searches the arrays in the order very_easy, easy, moderate, challenging, very_challenging,
	 * using exact case-sensitive matching. The first array that contains key decides the label,
	 * and no match gives "".
	 */
	public String getChoiceLabel(Context ctx, String key){
		String[] choices = ctx.getResources().getStringArray(R.array.very_easy);
		for (int i = 0; i<choices.length; i++){
			if (choices[i].equals(key)){
				return ctx.getString(R.string.choice_very_easy);
			}
		}
		choices = ctx.getResources().getStringArray(R.array.easy);
		for (int i = 0; i<choices.length; i++){
			if (choices[i].equals(key)){
				return ctx.getString(R.string.choice_easy);
			}
		}
		choices = ctx.getResources().getStringArray(R.array.moderate);
		for (int i = 0; i<choices.length; i++){
			if (choices[i].equals(key)){
				return ctx.getString(R.string.choice_moderate);
			}
		}
		choices = ctx.getResources().getStringArray(R.array.challenging);
		for (int i = 0; i<choices.length; i++){
			if (choices[i].equals(key)){
				return ctx.getString(R.string.choice_challenging);
			}
		}
		choices = ctx.getResources().getStringArray(R.array.very_challenging);
		for (int i = 0; i<choices.length; i++){
			if (choices[i].equals(key)){
				return ctx.getString(R.string.choice_very_challenging);
			}
		}
		
		return "";
	}
}
