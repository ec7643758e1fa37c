/*
 * Reveals a help panel already present inside the given view rather than opening a window: it
 * fills two texts from string resources, makes the panel visible if it was gone, and hides it
 * again when the close icon is tapped. The view must contain all four ids looked up.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;

public class RadarHelpPopup {

	private static RelativeLayout helpLayout;
	private static ImageView closeImage;
	private static TextView lineText, underpressureText;

	public static void show(final Activity activity, final View view) {
		
		helpLayout = (RelativeLayout)view.findViewById(R.id.help_radar);
		lineText = (TextView) view.findViewById(R.id.txt_line);
		underpressureText = (TextView)view.findViewById(R.id.txt_underpresure);
		closeImage = (ImageView) view.findViewById(R.id.img_close);
		
		lineText.setText(activity.getString(R.string.txt_profile_radar_help_summary_profile));
		underpressureText.setText(activity.getString(R.string.txt_profile_underpresure_radar_help_summary_profile));
		
		// Calling this while the panel is already visible only refreshes its texts.
		if (helpLayout.getVisibility() == View.GONE) {
			helpLayout.setVisibility(View.VISIBLE);
		}
		
		closeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helpLayout.setVisibility(View.GONE);	
			}
		});
	}
}
