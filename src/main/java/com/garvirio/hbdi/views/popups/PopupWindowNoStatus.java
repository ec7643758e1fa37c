/*
 * A dialog base for popups that chooses an animated or plain style, removes the title, fills the
 * screen and blocks the back key by default. It calls Closed on dismiss, unless a later
 * setOnDismissListener call replaces that listener, as PopupBlurbresOptimal does.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.herrmann.HBDIapp.R;

public class PopupWindowNoStatus extends Dialog {


    public interface Closed {
        void onClosedPopup();
    }

    public PopupWindowNoStatus(Context context, final View view, boolean animated, final Closed closed) {
        // The animated flag only chooses between the two dialog styles.
        super(context, animated? R.style.CustomDialog: R.style.CustomDialogNoAnimation);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window mywindow = getWindow();
        WindowManager.LayoutParams lm = mywindow.getAttributes();

        setContentView(view);

        // Cancel is off by default; callers such as PopupDescriptionMyProfile turn it back on
        // after construction.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new Dialog.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                closed.onClosedPopup();
            }
        });
    }

}
