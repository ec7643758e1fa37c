/*
 * Shows the profile description text in a full-screen popup with a title and a done button. German
 * text is first rewritten to replace certain dash patterns. The same text goes into a justified
 * DocumentView and a TextView with a font loaded from assets. Every dismissal re-enables the given
 * view, and the done button also calls the caller's callback. The popup is returned to the caller.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.bluejamesbond.text.style.TextAlignment;
import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.utils.LanguageManager;

public class PopupDescriptionMyProfile {
	private static TextView titleView;

	public interface Closed {
		void onClosedPopup();
	}

	private static Button doneButton;

	public static PopupWindowNoStatus showDescription(final Activity activity, String text,
			final Closed closed, View view) {

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.popup_general_description_myprofile, null);

		popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		titleView = (TextView) popupView.findViewById(R.id.titleDescription);
		doneButton = (Button) popupView.findViewById(R.id.doneDescription);
		doneButton.setText(activity.getString(R.string.txt_done_summary_profile));
		String title = activity.getString(R.string.profil_description);
		titleView.setText(title);
		String Language =LanguageManager.getInstance().getCurrentLanguage(activity);
		// Rewrites are plain substring replacements applied in order; for example "HBDI -Profil"
		// becomes "HBDI® Profil" and "Stufe 2 - hoch" becomes "Stufe 2 hoch".
		if (Language.equals("de")) {
			text = text.replace("- Erläuterungen", " Erläuterungen");
			text = text.replace("HBDI -Profil", "HBDI® Profil");
			text = text.replace("HBDI -Fragebogen", "HBDI® Fragebogen");
			text = text.replace("0 - ", "0 ");
			text = text.replace("1 - ", "1 ");
			text = text.replace("2 - ", "2 ");
			text = text.replace("3 - ", "3 ");
			text = text.replace("4 - ", "4 ");
			text = text.replace("5 - ", "5 ");
			text = text.replace("6 - ", "6 ");
			text = text.replace("7 - ", "7 ");
			text = text.replace("8 - ", "8 ");
			text = text.replace("9 - ", "9 ");
		}
		DocumentView jst = (DocumentView) popupView.findViewById(R.id.jst_text_description);
		// Alignment is set before the text is given to the view, and the view then asks for a new
		// layout so it is measured with that text.
		jst.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED);
		jst.setText(text);
		jst.requestLayout();

		TextView profilDesc = (TextView) popupView.findViewById(R.id.profil_desc);
		Typeface font2 = Typeface.createFromAsset(activity.getAssets(),
				"font/Mark Simonson - Proxima Nova Regular.ttf");
		profilDesc.setTypeface(font2);
		profilDesc.setText(text);

		// view must not be null, because it is re-enabled without a check on every dismissal.
		final PopupWindowNoStatus popup = new PopupWindowNoStatus(activity, popupView, true, new PopupWindowNoStatus.Closed() {
			@Override
			public void onClosedPopup() {
				view.setEnabled(true);
			}
		});

		// Overrides the cancel setting from the PopupWindowNoStatus constructor, so the back key
		// closes the popup too; that path re-enables view but does not call closed.
		popup.setCancelable(true);
		popup.show();

		doneButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dismissing first runs the re-enable callback, and closed is called after it.
				popup.dismiss();
				closed.onClosedPopup();
			}
		});

		return popup;
	}

}
