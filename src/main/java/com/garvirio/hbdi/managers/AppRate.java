/*
 * Decides when to show a rate-the-app dialog and records the answer in a private SharedPreferences
 * file named apprater. maybeShowRate counts launches and stores the first launch time. It then
 * either finishes at once or passes its open editor to showRateDialog, whose buttons write through
 * that same editor before calling the callback. Refusing or rating sets a flag that suppresses the
 * prompt while the stored version string matches the current one. Once it differs, resetRateState
 * restarts the counting.
 */
package com.garvirio.hbdi.managers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.herrmann.HBDIapp.R;

public class AppRate {
    /**
     * The time threshold is this many days times 86,400,000 ms; with 1, the prompt is due one day
     * after the first recorded launch.
     */
    private int daysBetweenPrompts = 1;
    /**
     * Launch count at which the prompt becomes due whatever the elapsed time.
     */
    private int launchesBeforePrompt = 5;


    /**
     * Invoked once the rating flow ends, whether or not a dialog was shown, so the caller can
     * continue.
     */
    public interface CALLBACK_RATE {
        void onFinished();
    }

    /**
     * Returns null when the prompt is suppressed and this instance otherwise, including after an
     * exception, so callers chaining on the result must check for null.
     */
    public AppRate maybeShowRate(final Activity activity, final CALLBACK_RATE callbackRate) {
        try {
            SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            if (prefs.getBoolean("dontshowagain", false)) {
                // Suppression saved under another version string is cleared, so the next call
                // counts from zero again; this call still finishes without a dialog.
                if(!prefs.getString("versionapp", "").equals("1.9.6")) {
                    resetRateState(activity);
                }
                callbackRate.onFinished();
                return null;
            }

            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Save the date on first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Show dialog once either the launch counter or the day count since first launch meets its target.
            if (launch_count < launchesBeforePrompt && System.currentTimeMillis() < date_firstLaunch + (daysBetweenPrompts * 24 * 60 * 60 * 1000)) {
                // Neither target has been met yet, so the flow finishes without a dialog; the
                // incremented count is still committed below.
                callbackRate.onFinished();
            } else {
                // Reached when either target is met, for example launch 3 at 30 hours after the
                // first, or launch 5 within the first hour. The editor is passed on with its count
                // and date still uncommitted.
                showRateDialog(activity, editor, callbackRate);
            }

            // Commits the count and first launch date; a later button tap commits again through
            // this same editor.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The callback still runs on failure, so the caller's flow is not left waiting.
            callbackRate.onFinished();
        }
        return this;
    }

    /**
     * Zeroes both counters, stamps the current version and clears suppression; a zero first launch
     * date makes the next maybeShowRate record a fresh start time.
     */
    public void resetRateState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("launch_count", 0);

        editor.putLong("date_firstlaunch", 0);

        editor.putString("versionapp", "1.9.6");
        editor.putBoolean("dontshowagain", false);
        editor.commit();
    }

    /**
     * The editor may be null; in that case each button skips the writes but still dismisses the
     * dialog and calls the callback.
     */
    public AppRate showRateDialog(final Activity activity, final SharedPreferences.Editor editor, final CALLBACK_RATE callbackRate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        final String titleMsg = activity.getString(R.string.rate_title);
        final String bodyMsg = activity.getString(R.string.rate_msg);
        final String na = activity.getString(R.string.rate_later);
        final String nb = activity.getString(R.string.rate_now);
        final String nc = activity.getString(R.string.rate_no);

        builder.setMessage(bodyMsg);
        builder.setTitle(titleMsg);
        builder.setNeutralButton(na, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (editor != null) {
                    // Later: both counters restart, so the prompt becomes due again after five
                    // more launches or one day after the next recorded launch.
                    editor.putLong("launch_count", 0);

                    editor.putLong("date_firstlaunch", 0);
                    editor.commit();
                }

                callbackRate.onFinished();
            }
        });
        builder.setNegativeButton(nc, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    // No: suppression is tied to the current version string, so maybeShowRate
                    // offers the prompt again only after that string changes.
                    editor.putBoolean("dontshowagain", true);

                    editor.putString("versionapp", "1.9.6");
                    editor.commit();
                }
                dialog.dismiss();

                callbackRate.onFinished();
            }
        });

        builder.setPositiveButton(nb, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rate: opens the store listing through a market URI, then suppresses the prompt
                // the same way as the refusal button.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ratingapp")));
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);

                    editor.putString("versionapp", "1.9.6");
                    editor.commit();
                }
                dialog.dismiss();

                callbackRate.onFinished();
            }
        });

        AlertDialog alertDialog = builder.create();
        // Back presses and outside taps cannot close the dialog, so within this method the
        // callback is reached only through one of the three buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return this;
    }

}
