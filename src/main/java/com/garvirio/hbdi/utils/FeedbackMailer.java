/*
 * Composes feedback emails. buildFeedbackMessage and buildDeviceInfo assemble HTML from localized
 * labels, app version, device model, OS version and the stored device identifier, placed between
 * dashed separators. The two send methods convert such HTML with Html.fromHtml and start an email
 * composer through a chooser, optionally attaching a file uri. The singleton keeps no state
 * between calls.
 */
package com.garvirio.hbdi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.DeviceInfoProvider;
import com.garvirio.hbdi.model.database.Profile;

public class FeedbackMailer {

	private static FeedbackMailer instance = new FeedbackMailer();

	private FeedbackMailer() {
	}

	public static FeedbackMailer getInstance() {
		if (instance == null) {
			instance = new FeedbackMailer();
		}
		return instance;
	}

	public void sendEmailWithAttachment(Activity activity, String subject, String[] mailto, String text, Uri uri, View v) {
		// Only mailto[0] is used, for the mailto uri, so the array must hold at least one entry
		// and the rest are ignored.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", mailto[0], null));
		// The attachment is optional: with a null uri, no stream extra is set.
		if (uri != null) {
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));

		activity.startActivity(Intent.createChooser(emailIntent, null));
		// v may be null here, unlike in EmailSender.sendEmail.
		if (v != null) {
			v.setEnabled(true);
		}
	}
	
	public void sendEmailTo(Activity activity, String subject, String text, Uri uri, View v, String email){
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
	             "mailto",email, null));
		if (uri != null) {
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
	        // The single address goes both into the mailto uri and into EXTRA_EMAIL as a String.
	        emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
	        activity.startActivity(Intent.createChooser(emailIntent, null));
	        if(v!=null){
	        	v.setEnabled(true);
	        }

	}

	public String buildFeedbackMessage(Context context, Profile profile) {
		// Stays null if any step throws, for example with a null profile, so callers get null
		// rather than partial text.
		String result = null;
		
		try {
			String text = "";
			// String concatenation turns a missing first or last name into the text "null".
			String userName = context.getString(R.string.userNAme_feedback_txt) + ": " +profile.getName_first() + " " + profile.getName_last();
			String appVersion = context.getString(R.string.app_version_feedback_txt) + ": " + DeviceInfoProvider.getInstance().getAppVersion(context);
			String deviceModel = context.getString(R.string.device_model_feedback_label) + ": " + DeviceInfoProvider.getInstance().getDeviceModel();
			String osVersion = context.getString(R.string.os_version_feedback_label) + ": " + DeviceInfoProvider.getInstance().getOsVersion();
			String deviceId = context.getString(R.string.device_identifier_feedback_label) + ": " + PersistStore.getDeviceIdentifier(context);
			// Wraps every occurrence of HBDI in the label in bold tags.
			String sentFrom = context.getString(R.string.sent_from_hbdi_feedback_label).replace("HBDI", "<b>HBDI</b>");
			
			text = userName + "<br>" + appVersion + "<br>" + deviceModel + "<br>" + osVersion + "<br>" + deviceId;
			String main = context.getString(R.string.mail_message_info_main);
			result = main + "<br><br><br><br>-----------------------------------------------------------<br>" + sentFrom + "<br><br>" + text + "<br>-----------------------------------------------------------";
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Builds the same footer as buildFeedbackMessage but without the user-name line or the main
	 * message. It has no try block, so failures reach the caller.
	 */
	public String buildDeviceInfo(Context context) {
		String text = "";
		String appVersion = context.getString(R.string.app_version_feedback_txt) + ": " + DeviceInfoProvider.getInstance().getAppVersion(context);
		String deviceModel = context.getString(R.string.device_model_feedback_label) + ": " + DeviceInfoProvider.getInstance().getDeviceModel();
		String osVersion = context.getString(R.string.os_version_feedback_label) + ": " + DeviceInfoProvider.getInstance().getOsVersion();
		String deviceId = context.getString(R.string.device_identifier_feedback_label) + ": " + PersistStore.getDeviceIdentifier(context);
		String sentFrom = context.getString(R.string.sent_from_hbdi_feedback_label).replace("HBDI", "<b>HBDI</b>");
		
		text = "<br>" + appVersion + "<br>" + deviceModel + "<br>" + osVersion + "<br>" + deviceId;
		
		return "<br><br><br><br>-----------------------------------------------------------<br>" + sentFrom + "<br><br>" + text + "<br>-----------------------------------------------------------";
	}

}
