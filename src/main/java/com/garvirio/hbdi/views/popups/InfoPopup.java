/*
 * Shows a focusable popup window whose text is the given message with the first "HBDI" drawn in a
 * bold font loaded from the assets, plus a close icon that dismisses it. The view handed in is
 * re-enabled when the window closes, so a caller can disable the button that opened it to block a
 * second popup; the update-customer form does this with its info button. The popup's views and
 * typeface are kept in static fields that each call overwrites.
 */
package com.garvirio.hbdi.views.popups;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;

public class InfoPopup {
	public static RelativeLayout layoutFieldsInfo;
	public static ImageView closeImage;
	public static TextView infoText;
	public static Typeface typeface;

	public static void showInfo(final Fragment fragment, final View parentLayout, String message, final View view) {
		LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupInfo = layoutInflater.inflate(R.layout.popup_info_create_costum, null);

		RelativeLayout popupLayout = (RelativeLayout) popupInfo.findViewById(R.id.layout_fields_info);

		final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(fragment.getActivity(), popupInfo, true, new PopupWindowNoStatus.Closed() {

			@Override
			public void onClosedPopup() {
				view.setEnabled(true);
			}
		});
		popupWindow.show();
		// Let the popup take focus and the soft keyboard
		popupWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Loaded from the app assets on every call and stored statically for the span built below.
		typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
		layoutFieldsInfo = (RelativeLayout) popupInfo.findViewById(R.id.layout_fields_info);
		infoText = (TextView) popupInfo.findViewById(R.id.txt_info);
		closeImage = (ImageView) popupInfo.findViewById(R.id.img_close_info);

		SpannableString s = new SpannableString(message);
		// The span covers only the first "HBDI", four characters long: for "About HBDI" indexOf
		// gives 6 and the span runs from 6 to 10, so the message must contain that word.
		s.setSpan(new CustomTypefaceSpan("", typeface), s.toString().indexOf("HBDI"), s.toString().indexOf("HBDI") + 4, 0);
		infoText.setText(s);

		closeImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
}
