package com.garvirio.hbdi.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * Watches a layout for the soft keyboard: when the visible part of the window shrinks by more
 * than a quarter of the layout's height the keyboard counts as shown, otherwise as hidden. The
 * callback hears only the changes.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }

    private final RelativeLayout layout;
    private final InputMethodManager inputMethodManager;
    private SoftKeyboardChanged callback;
    private boolean shown;

    public SoftKeyboard(RelativeLayout layout, InputMethodManager inputMethodManager) {
        this.layout = layout;
        this.inputMethodManager = inputMethodManager;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setSoftKeyboardChanged(SoftKeyboardChanged callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int height = layout.getRootView().getHeight();
        boolean nowShown = height > 0 && height - visible.height() > height / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (callback != null) {
                if (shown) callback.onSoftKeyboardShow();
                else callback.onSoftKeyboardHide();
            }
        }
    }

    public void destroy() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }
}
