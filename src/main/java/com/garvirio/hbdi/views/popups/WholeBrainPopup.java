/*
 * Builds and shows a popup that explains the whole brain model: it inflates a layout, fills its
 * text views with localized strings, and draws a radar image from the four quadrant profile scores
 * in ResultsManager. Each call logs an analytics event, then shows the popup through
 * PopupWindowNoStatus. While the popup is open, UnderstandSummarySmartphoneFragment.menuOpen is
 * true, and on non-tablets the screen is held in sensor portrait. The Done button and the Closed
 * callback both set the flag back to false and return the orientation to sensor.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.understand.UnderstandSummarySmartphoneFragment;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.corelib.utils.TabletDetector;

public class WholeBrainPopup {

    /**
     * Passed as the screen name of the analytics event logged on each show.
     */
    private static String screenName = "Understand/Whole_Brain_model";

    /**
     * These static view fields are overwritten on every show call, so they always point at the
     * views of the most recently built popup.
     */
    private static Button doneButton;
    private static TextView wholeBrainTitle;

    private static TextView analyticalSummary;
    private static TextView practicalSummary;
    private static TextView relationalSummary;
    private static TextView experimentalSummary;

    private static TextView instinctiveLabel;
    private static TextView rationalLabel;
    private static TextView intuitiveLabel;
    private static TextView intellectualLabel;

    private static TextView blueQuadrantText;
    private static TextView greenQuadrantText;
    private static TextView redQuadrantText;
    private static TextView yellowQuadrantText;

    /**
     * The view passed in is the control that opened the popup: its id becomes the analytics event
     * name, and the Closed callback enables it again.
     */
    public static void show(final Activity activity, final View view) {
        // The Done handler and the Closed callback below set this back to false.
        UnderstandSummarySmartphoneFragment.menuOpen = true;
        // The event name is the numeric id of the triggering view as a string, for example
        // "2131230900", not a readable label.
        AnalyticsTracker.getInstance().trackEvent(activity, String.valueOf(view.getId()), screenName);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View popupLayout = inflater.inflate(R.layout.popup_brain_model, null);
        analyticalSummary = (TextView) popupLayout.findViewById(R.id.txt_quadrandA);
        practicalSummary = (TextView) popupLayout.findViewById(R.id.txt_quadrandB);
        relationalSummary = (TextView) popupLayout.findViewById(R.id.txt_quadrandC);
        experimentalSummary = (TextView) popupLayout.findViewById(R.id.txt_quadrandD);
        blueQuadrantText = (TextView) popupLayout.findViewById(R.id.textViewBlue);
        greenQuadrantText = (TextView) popupLayout.findViewById(R.id.textViewGreen);
        redQuadrantText = (TextView) popupLayout.findViewById(R.id.textViewRed);
        yellowQuadrantText = (TextView) popupLayout.findViewById(R.id.textViewYellow);
        intellectualLabel = (TextView) popupLayout.findViewById(R.id.upper);
        instinctiveLabel = (TextView) popupLayout.findViewById(R.id.lower);
        // The left and right ids come from the sdk.pendo.io R class instead of the app's own R, so
        // the layout must contain views with those ids or setText below fails on null.
        rationalLabel = (TextView) popupLayout.findViewById(sdk.pendo.io.R.id.left);
        intuitiveLabel = (TextView) popupLayout.findViewById(sdk.pendo.io.R.id.right);
        ImageView radarViewPopup = (ImageView) popupLayout.findViewById(R.id.calqueToDraw);
        // The four scores go in quadrant order A, B, C, D, each converted through Integer.valueOf.
        RadarViewBuilder.getInstance().drawAndFadeOut(activity, radarViewPopup, Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()), Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()),
                Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()), Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore()));

        wholeBrainTitle = (TextView) popupLayout.findViewById(R.id.titleWholeBrain);
        doneButton = (Button) popupLayout.findViewById(R.id.doneWholeBrain);

        analyticalSummary.setText(activity.getString(R.string.txt_analytical_summary_profile));
        practicalSummary.setText(activity.getString(R.string.txt_practical_summary_profile));
        relationalSummary.setText(activity.getString(R.string.txt_relational_summary_profile));
        // Only the relational and experimental summaries get their size adjusted, each with its
        // own set of four size values.
        TextSizeAdjuster.getInstance().adjustTextSize(activity, relationalSummary, 12, 10, 9, 8);
        experimentalSummary.setText(activity.getString(R.string.txt_experimental_summary_profile));
        TextSizeAdjuster.getInstance().adjustTextSize(activity, experimentalSummary, 17, 17, 11, 10);
        wholeBrainTitle.setText(activity.getString(R.string.txt_wholebrain_summary_profile));
        doneButton.setText(activity.getString(R.string.txt_done_summary_profile));
        // Les textes des quadrants.
        intellectualLabel.setText(activity.getString(R.string.intellectual));
        rationalLabel.setText(activity.getString(R.string.rational));
        intuitiveLabel.setText(activity.getString(R.string.intuitive));
        instinctiveLabel.setText(activity.getString(R.string.instinctive));

        // Each quadrant text is five localized words joined by newlines, so it shows one word per
        // line.
        String blueQuadrant = activity.getString(R.string.logical) + "\n" + activity.getString(R.string.quantitative) + "\n" + activity.getString(R.string.critical) + "\n" + activity.getString(R.string.technical)
                + "\n" + activity.getString(R.string.factual);
        blueQuadrantText.setText(blueQuadrant);

        String greenQuadrant = activity.getString(R.string.conservative) + "\n" + activity.getString(R.string.sequential) + "\n" + activity.getString(R.string.controlled) + "\n" + activity.getString(R.string.detailed)
                + "\n" + activity.getString(R.string.organized);
        greenQuadrantText.setText(greenQuadrant);

        String redQuadrant = activity.getString(R.string.emotional) + "\n" + activity.getString(R.string.musical) + "\n" + activity.getString(R.string.humanistic) + "\n" + activity.getString(R.string.expressive)
                + "\n" + activity.getString(R.string.sensory);
        redQuadrantText.setText(redQuadrant);

        String yellowQuadrant = activity.getString(R.string.integrative) + "\n" + activity.getString(R.string.visual) + "\n" + activity.getString(R.string.synthesizing) + "\n" + activity.getString(R.string.conceptual)
                + "\n" + activity.getString(R.string.metaphorical);
        yellowQuadrantText.setText(yellowQuadrant);

        // The Closed callback also re-enables the triggering view, which the Done handler below
        // does not do.
        final PopupWindowNoStatus popup = new PopupWindowNoStatus(activity, popupLayout, true, new PopupWindowNoStatus.Closed() {
            @Override
            public void onClosedPopup() {
                view.setEnabled(true);
                UnderstandSummarySmartphoneFragment.menuOpen = false;
                if (!TabletDetector.getInstance().isTablet(activity)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });
        // Closing through cancel only runs the Closed callback, which also clears menuOpen and
        // restores orientation.
        popup.setCancelable(true);
        popup.show();

        // The portrait lock is applied only after show and only on phones; tablets keep their
        // current orientation setting.
        if (!TabletDetector.getInstance().isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // The listener is attached after show, and it captures the same popup and activity as the
        // Closed callback, repeating its flag and orientation reset.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                UnderstandSummarySmartphoneFragment.menuOpen = false;
                if (!TabletDetector.getInstance().isTablet(activity)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });
    }
}
