package com.garvirio.hbdi.understand;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.herrmann.HBDIapp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Steps shared by the Understand tests, driven from the logged-in main screen. */
final class UnderstandFlow {

    private UnderstandFlow() {
    }

    /** Logs in through the stub and taps the Understand tile of the home screen. */
    static MainActivity openUnderstand() {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        AppFlow.click(main, R.id.layout_understand_part);
        settle();
        return main;
    }

    /** Turns the phone: the main screen handles the change itself, as its fragments expect. */
    static void rotate(Activity activity, boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        settle();
    }

    /** Lets the screens' delayed steps (animations, posted clicks, page switches) run. */
    static void settle() {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppFlow.idle();
        }
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view at (x, y) in its own coordinates. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the middle of the view where it shows on screen, as a finger does: the touch goes to whatever lies there. */
    static void tapOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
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
