/*
 * Builds and shows AlertDialogs that cannot be cancelled, for activities. Every public method goes
 * through build. The four-argument forms give one button that only closes the dialog, and the
 * five-argument forms add a listener to that button. The seven-argument forms can add a second
 * button. The dialog is already showing when it is returned, so a caller can keep the reference to
 * dismiss it later.
 */
package com.garvirio.hbdi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain alert dialogs: a message with one button, or a choice with two. A null or empty title shows
 * no title; a null listener just closes the dialog.
 */
public class DialogHelper {

    /**
     * Created on first use in getInstance. The class keeps no other state, so every caller shares
     * one stateless helper.
     */
    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * The positive button is set on every call. A null negative label leaves out the second button
     * entirely. A non-null negative label with a null listener gives a button that just closes the
     * dialog.
     */
    private AlertDialog build(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                              String negative, DialogInterface.OnClickListener negativeListener) {
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // user has to press a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, positiveListener);
        // TextUtils.isEmpty treats null and "" the same way, so either one leaves the title out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public AlertDialog showAlert(Activity activity, String title, String message, String button) {
        // With a null listener on the only button, pressing it just closes the dialog.
        return build(activity, title, message, button, null, null, null);
    }

    public AlertDialog showAlert(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        return build(activity, title, message, button, listener, null, null);
    }

    /**
     * showAlertDialog, the four-argument showDialog, showMessage and showMessageDialog all make
     * the same call as the four-argument showAlert.
     */
    public AlertDialog showAlertDialog(Activity activity, String title, String message, String button) {
        return showAlert(activity, title, message, button);
    }

    /**
     * showAlertWithAction and showAlertWithListener both forward unchanged to the five-argument
     * showAlert.
     */
    public AlertDialog showAlertWithAction(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        return showAlert(activity, title, message, button, listener);
    }

    public AlertDialog showAlertWithListener(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        return showAlert(activity, title, message, button, listener);
    }

    public AlertDialog showDialog(Activity activity, String title, String message, String button) {
        return showAlert(activity, title, message, button);
    }

    public AlertDialog showMessage(Activity activity, String title, String message, String button) {
        return showAlert(activity, title, message, button);
    }

    public AlertDialog showMessageDialog(Activity activity, String title, String message, String button) {
        return showAlert(activity, title, message, button);
    }

    /**
     * The seven-argument showDialog, showChoiceDialog, showConfirm and showConfirmDialog all pass
     * their arguments unchanged to build. Passing null as negative turns any of them into a
     * one-button alert.
     */
    public AlertDialog showDialog(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                  String negative, DialogInterface.OnClickListener negativeListener) {
        return build(activity, title, message, positive, positiveListener, negative, negativeListener);
    }

    public AlertDialog showChoiceDialog(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                        String negative, DialogInterface.OnClickListener negativeListener) {
        return build(activity, title, message, positive, positiveListener, negative, negativeListener);
    }

    public AlertDialog showConfirm(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                   String negative, DialogInterface.OnClickListener negativeListener) {
        return build(activity, title, message, positive, positiveListener, negative, negativeListener);
    }

    public AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                         String negative, DialogInterface.OnClickListener negativeListener) {
        return build(activity, title, message, positive, positiveListener, negative, negativeListener);
    }
}
