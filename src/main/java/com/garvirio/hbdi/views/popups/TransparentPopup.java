/*
 * Opens a focusable popup window over an inflated transparent layout and returns it, so the caller
 * holds the handle needed to dismiss it; closing runs no callback work.
 */
package com.garvirio.hbdi.views.popups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.herrmann.HBDIapp.R;

public class TransparentPopup 
{
	public static PopupWindowNoStatus showTransparent(Context mContext)
	{
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View popupView = layoutInflater.inflate(R.layout.popup_transparent, null);
		
		PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(mContext, popupView, true, new PopupWindowNoStatus.Closed() {
			
			@Override
			public void onClosedPopup() {
				
			}
		});
		popupWindow.show();
		return popupWindow;
	}

	
}
