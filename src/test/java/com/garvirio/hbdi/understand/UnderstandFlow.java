package com.garvirio.hbdi.understand;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.herrmann.HBDIapp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the Understand tests, driven from the logged-in main screen. */
final class UnderstandFlow {

    private UnderstandFlow() {
    }

    /** Logs in through the stub and taps the Understand tile of the home screen. */
    static MainActivity openUnderstand() {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        AppFlow.click(main, R.id.layout_understand_part);
        AppFlow.settle();
        return main;
    }

    /** Turns the phone: the main screen handles the change itself, as its fragments expect. */
    static void rotate(Activity activity, boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        AppFlow.settle();
    }

    static void click(View view) {
        view.performClick();
        AppFlow.settle();
    }

    /** The shift text quadrant A must show: its adjective-pair count (out of 24) placed on the summed scores, against its score. */
    static String expectedShiftA(Activity activity) {
        int pointA = Math.round(Integer.parseInt(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs()) / 24f * (84 + 45 + 62 + 97));
        int shift = Math.abs(pointA - 84);
        return activity.getString(shift == 0 ? R.string.hbdiapp_understand_no_shift : shift < 10 ? R.string.hbdiapp_understand_small_shift
                : pointA < 84 ? R.string.lower_under_pressure : R.string.greater_under_pressure);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The text view under root that shows exactly this text. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
