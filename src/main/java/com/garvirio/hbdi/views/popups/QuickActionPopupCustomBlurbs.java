/*
 * Popup that forwards PopupWindow dismissal to an optional OnDismissListener unless
 * suppressDismiss is true. It is created only through a protected constructor that passes a null
 * context to QuickActionPopupBase.
 */
package com.garvirio.hbdi.views.popups;

import android.widget.PopupWindow;

/**
 * QuickAction pop up menu.
 */
public class QuickActionPopupCustomBlurbs extends QuickActionPopupBase implements PopupWindow.OnDismissListener {
	private OnDismissListener dismissListener;
	/**
	 * Starts false, so dismissals are forwarded by default.
	 */
	private boolean suppressDismiss = false;
	
	/**
	 * Listener for item click
	 *
	 */
	public interface OnActionItemClickListener {
		abstract void onItemClick(QuickActionPopupCustomBlurbs source, int pos, int actionId);
	}

	/**
	 * Listener for window dismiss
	 * 
	 */
	public interface OnDismissListener {
		abstract void onDismiss();
	}

	protected QuickActionPopupCustomBlurbs() {
		super(null);
	}

	@Override
	public void onDismiss() {
		if (!suppressDismiss) {
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
		}
	}
}
