package com.garvirio.hbdi.views.popups;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the quick-action popups: one PopupWindow that wraps its content, takes focus and
 * closes on a touch outside it.
 */
public abstract class QuickActionPopupBase {
    protected Context context;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;

    public QuickActionPopupBase(Context context) {
        this.context = context;
        if (context != null) {
            popupWindow = new PopupWindow(context);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public void setContentView(View root) {
        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /** Closes the popup if it is showing, before it is shown again. */
    public void dismissPopup() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
