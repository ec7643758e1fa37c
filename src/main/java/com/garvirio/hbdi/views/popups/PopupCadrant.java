/*
 * A full-screen dialog in the CustomDialog style, without a title, that the user cannot close with
 * the back key. On Android O and later tablets it hides the navigation bar and hides it again
 * whenever the system shows it. It reports every dismissal through Closed.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.utils.ForegroundTracker;

public class PopupCadrant
        extends Dialog {
    public PopupCadrant(Context context, final View view, final Closed closed) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window mywindow = getWindow();
        WindowManager.LayoutParams lm = mywindow.getAttributes();

        setContentView(view);


        // With cancel disabled, the back key does not close the dialog, so it closes only when
        // code calls dismiss.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // keep the navigation bar hidden on tablets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ForegroundTracker.getInstance().isTablet(context.getResources())) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            final View finalView = getWindow().getDecorView();
            finalView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    // Runs whenever the system reports that the fullscreen flag has been cleared,
                    // for example after the user swipes the bars into view, and applies the hiding
                    // flags again.
                    if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        finalView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }
            });
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                closed.onClosedPopup();
            }
        });

    }

    public interface Closed {
        void onClosedPopup();
    }
}
