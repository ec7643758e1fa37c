/*
 * Shows a centered progress popup, inflated from a layout, over a fragment's window, and keeps it
 * in one static PopupWindow that both methods share. show dismisses any stored popup before
 * creating and storing a new one, and dismiss closes the stored one; errors in either are only
 * printed.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;

public class ProgressHudPopup {

    static PopupWindow popupWindow;

    public static void show(final Fragment fragment, final View anchorView) {
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.progress_hud_fragment, null);
        // Dismissing first stops an earlier popup from staying on screen once its reference is
        // overwritten.
        if (popupWindow != null) {
            dismiss();
        }
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        try {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
