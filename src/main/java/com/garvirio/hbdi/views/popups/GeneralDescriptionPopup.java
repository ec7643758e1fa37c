/*
 * Shows the general profile description in a popup: a title with a bolded marker, and the
 * description text, reworded for German, in a text view whose layout also holds a justified
 * document view. Showing it logs an analytics event, sets the static
 * UnderstandSummarySmartphoneFragment.menuOpen flag and, on phones, locks the orientation to
 * sensor portrait. The close callback and the done button both clear the flag and lift the lock.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.understand.UnderstandSummarySmartphoneFragment;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus.Closed;

public class GeneralDescriptionPopup {

	/**
	 * Static view references, replaced on each call.
	 */
	private static TextView titleTextView;
	private static Button doneButton;
	/**
	 * Screen name sent with the analytics event, whose event name is the anchor view's id as a
	 * decimal string.
	 */
	private static String analyticsScreenName = "Understand/General_description_profile_code";
	/**
	 * profileDescription is rewritten locally for German; in other languages it is shown as given.
	 */
	public static void showGeneralDescriptionPopup(final Activity activity, String profileDescription, final View anchorView) 
	{	
		// Set before the popup is shown. Closing the popup sets it back to false.
		UnderstandSummarySmartphoneFragment.menuOpen=true;
				AnalyticsTracker.getInstance().trackEvent(activity, String.valueOf(anchorView.getId()), analyticsScreenName);

		LayoutInflater layoutInflater =(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_general_description_myprofile, null);
		titleTextView =(TextView) popupView.findViewById(R.id.titleDescription);
		
		doneButton =(Button) popupView.findViewById(R.id.doneDescription);
		doneButton.setText(activity.getString(R.string.txt_done_summary_profile));
		Log.e("currentlang", ""+LanguageManager.getInstance().getCurrentLanguage(activity));
		String title = activity.getString(R.string.txt_description_profil_summary_profile);
		SpannableString titleMessage= new SpannableString(title);
		// Bolds the four characters starting at the first occurrence of the marker; when the
		// marker starts at index 3, the span covers indices 3 to 7.
		titleMessage.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(activity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf")), title.indexOf("HBDI"), title.indexOf("HBDI")+4, 18);
		titleTextView.setText(titleMessage);
			// Tidy up the dash formatting of the German description
			if(LanguageManager.getInstance().getCurrentLanguage(activity).equals("de")){
				profileDescription=profileDescription.replace("- Erläuterungen", " Erläuterungen");
				profileDescription=profileDescription.replace("HBDI -Profil", "HBDI® Profil");
				profileDescription=profileDescription.replace("HBDI -Fragebogen", "HBDI® Fragebogen");
				// Each digit followed by " - " loses the dash, so "Quadrant 1 - Text" becomes
				// "Quadrant 1 Text". Replacing digit by digit limits the change to dashes that
				// follow a number.
				profileDescription=profileDescription.replace("0 - ", "0 ");
				profileDescription=profileDescription.replace("1 - ", "1 ");
				profileDescription=profileDescription.replace("2 - ", "2 ");
				profileDescription=profileDescription.replace("3 - ", "3 ");
				profileDescription=profileDescription.replace("4 - ", "4 ");
				profileDescription=profileDescription.replace("5 - ", "5 ");
				profileDescription=profileDescription.replace("6 - ", "6 ");
				profileDescription=profileDescription.replace("7 - ", "7 ");
				profileDescription=profileDescription.replace("8 - ", "8 ");
				profileDescription=profileDescription.replace("9 - ", "9 ");
				}
		// The justified document view is configured here, while the description itself goes into
		// the plain text view below.
		final DocumentView documentView = (DocumentView) popupView.findViewById(R.id.jst_text_description);

		documentView.getDocumentLayoutParams().a(com.bluejamesbond.text.a.c.JUSTIFIED);
		documentView.getDocumentLayoutParams().a(com.bluejamesbond.text.hyphen.a_2.a(com.bluejamesbond.text.hyphen.a_2.a_3.c));
		documentView.getDocumentLayoutParams().a(true);
		documentView.requestLayout();

		TextView textviewDesProfile=(TextView)popupView.findViewById(R.id.profil_desc);
		// The regular typeface is loaded from assets on each call.
		textviewDesProfile.setTypeface(Typeface.createFromAsset(activity.getAssets(),"font/Mark Simonson - Proxima Nova Regular.ttf"));
		textviewDesProfile.setText(profileDescription);
		
		Log.d("****Doc = ", documentView.getText().toString());
		final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(activity, popupView, true, new Closed() {
			
			@Override
			public void onClosedPopup() {
				anchorView.setEnabled(true);
				UnderstandSummarySmartphoneFragment.menuOpen=false;
				// Tablets never have their orientation changed by this popup.
				if(!TabletDetector.getInstance().isTablet(activity)){
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				
			}
		});
		
		popupWindow.setCancelable(true);
		popupWindow.show();
		// Phones are locked to sensor portrait, either way up, while the popup is shown. Closing
		// the popup restores free sensor orientation.
		if(!TabletDetector.getInstance().isTablet(activity)){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		// Done clears the flag and restores orientation itself as well as dismissing, matching
		// what the close callback does.
		doneButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				UnderstandSummarySmartphoneFragment.menuOpen=false;
				if(!TabletDetector.getInstance().isTablet(activity)){
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}
		});

	}
}
