/*
 * Shows a full-screen, non-cancelable dialog whose body is a ProfileTipsFragment placed into
 * R.id.fragment_main_tips through the child fragment manager. When the dialog has arguments, that
 * same bundle is extended with param1, param2 and customer and handed to the child. Dismissing
 * re-enables ProfileTipsFragment's static descriptionLayout before closing.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.model.database.Customer;

public class TipsDialogFragment extends DialogFragment {

	
	/**
	 * Returns a fragment with no arguments set; callers that need the customer passed on must call
	 * setArguments before showing it.
	 */
	public static TipsDialogFragment newInstance() {

		TipsDialogFragment dialogFragment = new TipsDialogFragment();
		Bundle args = new Bundle();
		return dialogFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = (Dialog) super.onCreateDialog(savedInstanceState);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.popup_tips_layout_dialog_fragment, null);
		
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Instantiate a new profile fragment
		Fragment fragmentTip = ProfileTipsFragment.newInstance("tips", "description");

		// This dialog's bundle, edited in place, replaces the arguments the child got from
		// newInstance, so this fragment's own arguments gain the same keys.
		if (this.getArguments() != null) {
			Bundle fragmentArgs = this.getArguments();
			// Set arguments
			fragmentArgs.putString("param1", "tips");
			fragmentArgs.putString("param2", "description");
			fragmentArgs.putParcelable("customer", (Customer) fragmentArgs.getParcelable("customer"));
			
			
			fragmentTip.setArguments(fragmentArgs);
		}
	
		getChildFragmentManager().beginTransaction()
				.replace(R.id.fragment_main_tips, fragmentTip)
				.addToBackStack((String) null).commit();			
		
		return view;
	}
	
	@Override
	public void dismiss() {

		ProfileTipsFragment.descriptionLayout.setEnabled(true);
		super.dismiss();
	}
	
	@Override
	public void onResume() {
		
		// Widens the window to MATCH_PARENT in both directions on every resume, before
		// super.onResume runs.
		ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;						
		getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
		
		super.onResume();
	}
}
