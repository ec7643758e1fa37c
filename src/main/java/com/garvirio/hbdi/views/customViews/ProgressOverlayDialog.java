/*
 * Shows a modal dialog whose only content is a spinning ProgressBar on a transparent window, with
 * no title bar. The static showProgress builds, configures and shows it in one call and returns
 * the showing dialog, which the caller must later dismiss or cancel.
 */
package com.garvirio.hbdi.views.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** A see-through full-window dialog with a spinning progress bar, shown while a request runs. */
public class ProgressOverlayDialog extends Dialog {

    public ProgressOverlayDialog(Activity activity) {
        super(activity);
    }

    public static ProgressOverlayDialog showProgress(Activity activity, CharSequence title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressOverlayDialog dialog = new ProgressOverlayDialog(activity);
        // The no-title feature has to be requested before setContentView; requesting a window
        // feature after content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(title);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // getWindow can return null, so the transparent background is only applied when a window
        // exists.
        if (dialog.getWindow() != null) {
            // The transparent background leaves just the spinner visible over the activity.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }
}
