/*
 * A full-screen, untitled, non-cancelable dialog that puts ProfileTipsFragment into its
 * fragment_main_tips container through the child fragment manager. If the dialog has arguments,
 * that same bundle goes to the child with "param1" set to "tips" and "param2" set to empty, and
 * its "customer" entry is kept. Destroying the dialog re-enables the static profile image and tips
 * button of CustomerDetailsFragment.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.model.database.Customer;

public class TipsDialogFragment2 extends DialogFragment {

    public TipsDialogFragment2() {
        // Required empty public constructor
    }

    /**
     * No arguments are attached to the returned dialog, so onCreateView skips its bundle branch
     * unless the caller sets arguments itself.
     */
    public static TipsDialogFragment2 newInstance() {

        TipsDialogFragment2 fragment = new TipsDialogFragment2();
        Bundle args = new Bundle();

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested here, before the fragment's view becomes the dialog
        // content, because window features cannot be requested once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_tips_layout_dialog_fragment, null);
        // A transparent window background lets the inflated layout draw its own edges instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Fragment newFragment = ProfileTipsFragment.newInstance("tips", "");
        // The dialog's own bundle object is reused rather than copied, so these puts also change
        // this dialog's arguments, and setArguments replaces whatever
        // ProfileTipsFragment.newInstance set on the child.
        if (getArguments() != null) {
            Bundle args = this.getArguments();
            args.putString("param1", "tips");
            args.putString("param2", "");
            args.putParcelable("customer", (Customer) args.getParcelable("customer"));
            newFragment.setArguments(args);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Put the tips fragment into its container and push this transaction
        // on to the back stack.
        transaction.replace(R.id.fragment_main_tips, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These controls change only when the dialog is destroyed, not when it is merely
        // dismissed.
        CustomerDetailsFragment.profileImage.setEnabled(true);
        CustomerDetailsFragment.tipsButton.setEnabled(true);
    }

    @Override
    public void onResume() {
        // MATCH_PARENT is applied on every resume so the dialog window fills the screen; the cast
        // holds because a window's attributes are WindowManager.LayoutParams.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

}// End of class
