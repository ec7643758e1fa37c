/*
 * Shows a feedback popup with three actions: close it, open the app's store page, or compose a
 * feedback email. showFeedbackPopup shows the popup first, then looks up its views into static
 * fields, sets their texts from resources and wires the buttons to that popup instance.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.FeedbackMailer;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus.Closed;

public class FeedbackPopup {
	/**
	 * These views are reassigned on each call, so they refer to the views of the most recent
	 * popup.
	 */
	private static ProximaNovaBoldButton closeFeedbackButton;
	private static ProximaNovaRegularButton likeAppButton;
	private static ProximaNovaRegularButton sendFeedbackButton;
	private static  ProximaNovaRegularTextView titleTextView;
	private static ProximaNovaRegularTextView encounterIssueTextView ;
	private static ProximaNovaRegularTextView didYouLikeTextView ;
	
	public static void showFeedbackPopup(final Activity act,final View anchorView)
	{
		LayoutInflater layoutInflater =(LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_feedback, null);
		// Closing the popup re-enables the anchor view.
		final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(act, popupView, true, new Closed() {
			
			@Override
			public void onClosedPopup() {
				anchorView.setEnabled(true);
				
			}
		});
		popupWindow.show();
		closeFeedbackButton=(ProximaNovaBoldButton) popupView.findViewById(R.id.btn_close_feedback_popup);
		likeAppButton=(ProximaNovaRegularButton) popupView.findViewById(R.id.btnlikeapp);
		sendFeedbackButton=(ProximaNovaRegularButton) popupView.findViewById(R.id.btnsendfeedback);
		titleTextView=(ProximaNovaRegularTextView) popupView.findViewById(R.id.titlepopupfeedback);
		encounterIssueTextView=(ProximaNovaRegularTextView) popupView.findViewById(R.id.txtencounteranissue);
		didYouLikeTextView=(ProximaNovaRegularTextView) popupView.findViewById(R.id.didyoulikeapp);
		// The brand mark in the title is wrapped in bold tags so that fromHtml renders it bold.
		// replaceAll treats the searched text as a regular expression, which here holds no special
		// characters.
		titleTextView.setText(Html.fromHtml(act.getString(R.string.feedback_hbdi_app_txt).replaceAll("HBDI®", "<b>HBDI®</b>")));
		encounterIssueTextView.setText(act.getString(R.string.did_u_encounter_issue));
		didYouLikeTextView.setText(act.getString(R.string.did_you_like_app_txt));
		closeFeedbackButton.setText(act.getString(R.string.close_txt));
		likeAppButton.setText(act.getString(R.string.like_this_app_txt));
		sendFeedbackButton.setText(act.getString(R.string.send_feedback_txt));
		closeFeedbackButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				
			}
		});
		likeAppButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no network connection, an alert is shown instead and nothing is opened.
				if (!ConnectionManager.getInstance().isConnected(act)) {
				DialogHelper.getInstance().showAlertDialog(act, act.getString(R.string.msg_noconnexion_title),
						act.getString(R.string.msg_noconnexion_msg),act.getString(R.string.ok));
				}else{
					// Open the app's store page in the current language
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// The address is a fixed package id followed by the language code from
					// LanguageManager, so a code of "fr" ends it with hl=fr.
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.profileapp&hl=" +LanguageManager.getInstance().getCurrentLanguage(act)));
					act.startActivity(intent);
				}
				
			}
			
		});
		sendFeedbackButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					 // The mail goes to the single address from the resource. Its body is built
					 // from the profile whose id CredentialStore holds for this activity, and the
					 // last two arguments are passed as null.
					 String receiver = act.getString(R.string.mail_get_in_touch);
					 Profile profile=ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(act));
					   String body = FeedbackMailer.getInstance().buildFeedbackMessage(act,profile);
					   String[] emailContacts = new String[] {receiver};
					   String subject=act.getString(R.string.mail_object_feedback_mail);
					   FeedbackMailer.getInstance().sendEmailWithAttachment(act, subject, emailContacts, body, null,null);
					  
			}
		});
	}
}
