/*
 * Opens a chooser for an email composer addressed to one recipient, with a subject and an HTML
 * body converted by Html.fromHtml, then re-enables the given view.
 */
package com.garvirio.hbdi.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

public class EmailSender {

	private static EmailSender instance = new EmailSender();
	private EmailSender(){

	}
	
	public static EmailSender getInstance(){
		return instance;
	}
	
	public void sendEmail(Activity activity, String subject, String[] mailto,String text, String email, View v){
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
	             "mailto",email, null));
	        emailIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	        // This put reuses the EXTRA_EMAIL key, so the single address string replaces the array
	        // stored above.
	        emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
	        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
	        activity.startActivity(Intent.createChooser(emailIntent, null));
	        v.setEnabled(true);
	}
}
