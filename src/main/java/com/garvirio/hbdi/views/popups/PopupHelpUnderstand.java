/*
 * Shows a full-screen help overlay for one of four screens chosen by state. It reveals that
 * screen's section of the layout, hides the others and fills in their hint texts, which differ
 * between phones and tablets. Tapping anywhere on the overlay calls the caller's callback and then
 * dismisses it, which re-enables the given view if there is one. In dashboard state the popup is
 * shown only while the dashboard is visible, but it is built and returned either way. The views
 * and the popup are kept in public static fields that each call overwrites.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.dashboard.UnderstandDashboardFragment;
import com.garvirio.hbdi.utils.ForegroundTracker;

public class PopupHelpUnderstand {
	public static TextView swipeText, tapText, tabLeftRightText, tabUpperLowerText, clickDetailsText;
	public static View helpView;
	public static PopupWindowNoStatus popup;

	public static RelativeLayout modesLayout, myProfileLayout, dashboardLayout,underPressureLayout;
        public static TextView underPressureTapText,underPressureSwipeText;

	public interface ClosedHelp {
		void onClosed();
	}

	// state myprofile:1 dashboard:2 modes:3 in_pressure:4
	public static PopupWindowNoStatus showHelp(final Activity activity, final View view, int state, int positionRadarHover, final ClosedHelp help) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		helpView = layoutInflater.inflate(R.layout.popup_help_understand, null);
		modesLayout = (RelativeLayout) helpView.findViewById(R.id.layout_modes);
		myProfileLayout = (RelativeLayout) helpView.findViewById(R.id.layout_myprofile);
		dashboardLayout = (RelativeLayout) helpView.findViewById(R.id.layout_dashboard);
		underPressureLayout = (RelativeLayout) helpView.findViewById(R.id.layout_underpressure);

		// Lets the help view take focus when touched.
		helpView.setFocusableInTouchMode(true);

		// keep the navigation bar hidden on tablets
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ForegroundTracker.getInstance().isTablet(activity.getResources())) {
			// Unlike PopupCadrant, this applies the flags to the activity's window, not to the
			// popup's window.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			final View finalView = activity.getWindow().getDecorView();
			finalView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int i) {
					if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
						finalView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
					}
				}
			});
		}

		// Any state other than 1 to 4 leaves all four sections as the layout defines them.
		switch (state) {

			case 4:
				myProfileLayout.setVisibility(View.GONE);
				dashboardLayout.setVisibility(View.GONE);
				modesLayout.setVisibility(View.GONE);
				underPressureLayout.setVisibility(View.VISIBLE);
				underPressureTapText=(TextView) helpView.findViewById(R.id.txt_underpressure);
			        underPressureTapText.setText(activity.getString(R.string.txt_help_underpressure_tap) );
				underPressureSwipeText=(TextView)helpView.findViewById(R.id.txt_underpressure_swipe);
				underPressureSwipeText.setText(activity.getString(R.string.txt_help_myprofile_swipe));
				break;
			case 1:
				myProfileLayout.setVisibility(View.VISIBLE);
				dashboardLayout.setVisibility(View.GONE);
				modesLayout.setVisibility(View.GONE);
				underPressureLayout.setVisibility(View.GONE);
				swipeText = (TextView) helpView.findViewById(R.id.txt_swipe);
				tapText = (TextView) helpView.findViewById(R.id.txt_tap);
				tapText.setText(activity.getString(R.string.txt_help_myprofile_tap));
				// Phones get a hint to rotate the screen, while tablets get the swipe hint.
				if (!TabletDetector.getInstance().isTablet(activity))
					swipeText.setText(activity.getString(R.string.txt_help_turn_screen));
				else
					swipeText.setText(activity.getString(R.string.txt_help_myprofile_swipe));
				break;

			case 2:
				modesLayout.setVisibility(View.GONE);
				myProfileLayout.setVisibility(View.GONE);
				dashboardLayout.setVisibility(View.VISIBLE);
				underPressureLayout.setVisibility(View.GONE);
				clickDetailsText = (TextView) helpView.findViewById(R.id.txt_click_for_details);
				if (!TabletDetector.getInstance().isTablet(activity))
					clickDetailsText.setText(activity.getString(R.string.txt_help_click_for_details));
				else {
					clickDetailsText.setText(activity.getString(R.string.txt_help_myprofile_swipe));

					RelativeLayout lay = (RelativeLayout) helpView.findViewById(R.id.clickDashbordHelp);
					TextView txt = (TextView) helpView.findViewById(R.id.txt_tap_dash_help);
					txt.setText(activity.getString(R.string.txt_help_click_for_details));
					// The extra tap hint is hidden for 0 and shown for 1; other values leave it as
					// the layout defines it.
					switch (positionRadarHover) {
						case 0:
							lay.setVisibility(View.GONE);
							break;
						case 1:
							lay.setVisibility(View.VISIBLE);
							break;
						default:
							break;

					}
				}
				break;

			case 3:
				modesLayout.setVisibility(View.VISIBLE);
				myProfileLayout.setVisibility(View.GONE);
				dashboardLayout.setVisibility(View.GONE);
				underPressureLayout.setVisibility(View.GONE);
				tabLeftRightText = (TextView) helpView.findViewById(R.id.txt_tab_left_right);
				tabUpperLowerText = (TextView) helpView.findViewById(R.id.txt_tab_upper_lower);
				tabLeftRightText.setText(activity.getString(R.string.txt_help_mode_tap_left_right));
				tabUpperLowerText.setText(activity.getString(R.string.txt_help_mode_tap_upper_lower));

				// Only phones get a choice between the two mode hints, 0 showing upper/lower and 1
				// showing left/right; on tablets both stay as the layout defines them.
				if (!TabletDetector.getInstance().isTablet(activity)) {

					RelativeLayout UpperLower = (RelativeLayout) helpView.findViewById(R.id.UpperLower);
					RelativeLayout LeftRight = (RelativeLayout) helpView.findViewById(R.id.LeftRight);
					TextView swipeMode = (TextView) helpView.findViewById(R.id.txt_mode_swipe);

					swipeMode.setText(activity.getString(R.string.txt_help_swipe_mode));
					switch (positionRadarHover) {
						case 0:
							UpperLower.setVisibility(View.VISIBLE);
							LeftRight.setVisibility(View.GONE);
							break;
						case 1:
							UpperLower.setVisibility(View.GONE);
							LeftRight.setVisibility(View.VISIBLE);

							break;
						default:
							break;

					}
				}
				break;
		}

		popup = new PopupWindowNoStatus(activity, helpView, true, new PopupWindowNoStatus.Closed() {
			@Override
			public void onClosedPopup() {
				if (view != null) {
					view.setEnabled(true);
				}
			}
		});

		// The caller's callback runs before dismiss, and dismiss then re-enables view through the
		// popup's close callback.
		helpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				help.onClosed();
				popup.dismiss();
			}
		});
		// In dashboard state the popup is not shown unless the dashboard is visible, so the caller
		// may get back a popup that was never shown.
		if (state != 2) {
			popup.show();
			popup.setCancelable(true);
		} else if (state == 2 && UnderstandDashboardFragment.isDashboardVisible) {
			popup.show();
			popup.setCancelable(true);
		}

		return popup;
	}



}
