/*
 * Shows the tablet screen for adding a customer from the device contacts, with the contact list
 * and the customer form side by side in one layout. onCreateView fills both panes through this
 * fragment's child fragment manager: a ContactListFragment on one side, and a
 * CreateCustomerFragment given a blank contact on the other. When a contact is picked,
 * ContactListFragment replaces that form pane with one filled from the contact. The back arrow
 * pops the back stack that holds this fragment, and Done closes the whole popup dialog.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;

/**
 * Fragment of the add customers form
 */
public class AddFromContactFragment extends Fragment {
    ImageView backButton;

    private TextView titleText;

    private ProximaNovaBoldButton doneButton;

    public View rootView;

    MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is always MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();

        ForegroundTracker.getInstance().setActivity(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_from_contact, container, false);
        titleText = rootView.findViewById(R.id.txt_title_add_from_contact);

        titleText.setText((getActivity().getString(R.string.txt_btn_add_from_contact)));

        doneButton = rootView.findViewById(R.id.btn_done_create_from_contact);
        doneButton.setText(getActivity().getString(R.string.txt_done_summary_profile));

        backButton = rootView.findViewById(R.id.img_back_add_from_contact);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ApplyAddCustomersFragment adds this fragment to the back stack when it shows it
                // in the popup, so popping returns to the add-customer choice screen.
                getFragmentManager().popBackStack();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((v).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Done closes the whole popup dialog, not just this screen, so the customer flow
                // ends here.
                MainActivity.popupDialog.dismiss();
            }
        });

        // Both panes go into this fragment's own child manager, so the list's getFragmentManager()
        // later points to the same manager when it swaps the form pane.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_listContact, new ContactListFragment()).commit();


        Bundle args = new Bundle();
        // Six empty strings give a blank form before any contact is picked; on tablets the list
        // may at once replace it with the first contact.
        ContactLoader.Contact defaultContact = new ContactLoader.Contact("", "", "", "", "", "");
        args.putParcelable("contact", defaultContact);

        CreateCustomerFragment detailFragment = new CreateCustomerFragment();
        detailFragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_create_fromContact, detailFragment).commit();


        return rootView;
    }
}
