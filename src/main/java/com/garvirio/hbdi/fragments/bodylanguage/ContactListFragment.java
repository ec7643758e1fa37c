/*
 * Loads the device contacts in the background into a searchable list and turns a tapped contact
 * into a CreateCustomerFragment filled with it. The fragment stores its context, activity, views,
 * adapter and the contact list in static fields, because the static LoadContactsTask reads them.
 * onCreate empties the list, onActivityCreated starts the task once, and onPostExecute builds the
 * adapter and fills the list. The search box filters that adapter as the text changes. On phones a
 * tapped contact pushes the form onto the activity's back stack. On tablets it replaces the form
 * pane in AddFromContactFragment, and the first contact is picked at once unless it already
 * matches a customer.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.adapters.CustomerSearchAdapter;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightEditText;
import com.garvirio.hbdi.views.popups.ProgressHudPopup;

import java.util.ArrayList;

public class ContactListFragment extends Fragment {

    /**
     * Filled by LoadContactsTask on a background thread; onCreate resets it to an empty list, so
     * every new instance starts empty.
     */
    static ArrayList<ContactLoader.Contact> contacts;

    private static View contactListRootView;

    private static View noContactLayout;

    /**
     * Lets the static task show the progress popup against this fragment and check isAdded()
     * before the automatic first pick.
     */
    static Fragment fragmentContactList;

    private static Context appContext;

    private static CustomerSearchAdapter contactAdapter;

    /**
     * True when the first contact already matches a stored customer; on tablets this stops it
     * being picked at once.
     */
    static boolean hasMatch;

    private static FragmentActivity hostActivity;

    /**
     * 0 until the load task starts, then 1. When the view is rebuilt later, for example coming
     * back from the back stack, onCreateView reuses the loaded contacts instead of loading them
     * again.
     */
    public int loadState = 0;

    static ListView contactList;

    static TextView resultSearchText;

    public static TextView noContactText;

    private TextView titleText;

    private ImageView clearSearchButton;

    private ImageView backButton;

    private ProximaNovaLightEditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getActivity();
        hostActivity = getActivity();
        fragmentContactList = this;
        contacts = new ArrayList<ContactLoader.Contact>();

        ForegroundTracker.getInstance().setActivity(getActivity());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        contactListRootView = inflater.inflate(R.layout.fragment_apply_list_contact, container, false);
        contactList = contactListRootView.findViewById(R.id.listviewContatct);
        clearSearchButton = contactListRootView.findViewById(R.id.ic_close_search);
        searchInput = contactListRootView.findViewById(R.id.search_input);
        resultSearchText = contactListRootView.findViewById(R.id.result_search_txt);
        titleText = contactListRootView.findViewById(R.id.txt_title_fragmentListContact);
        titleText.setText((getActivity().getString(R.string.txt_btn_add_from_contact)));
        noContactText = contactListRootView.findViewById(R.id.noContactViewtxt);
        noContactLayout = contactListRootView.findViewById(R.id.noContactViewLayout);
        backButton = contactListRootView.findViewById(R.id.ic_back_to_previous);

        noContactText.setText(getActivity().getString(R.string.txt_no_contact_found));

        clearSearchButton.setVisibility(View.GONE);
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            searchInput.setHint(getActivity().getString(R.string.txt_search));
        } else searchInput.setHint(getActivity().getString(R.string.txt_search_customer));

        ForegroundTracker.getInstance().setActivity(getActivity());

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((searchInput).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On tablets the list sits inside AddFromContactFragment, and back leaves that.
                (getParentFragment() != null ? getParentFragment().getFragmentManager() : getFragmentManager()).popBackStack();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((searchInput).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears any checked row before the filter changes which contacts sit at each
                // position, so the highlight does not move onto another contact.
                int pos = contactList.getCheckedItemPosition();
                contactList.setItemChecked(pos, false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is search text.
                if (s.toString().length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until the contacts have loaded, so typing before then
                // filters nothing.
                if (contactAdapter != null) {
                    contactAdapter.getFilter().filter(s.toString());
                }
            }
        });

        // onCreateView runs before onActivityCreated, so on the first creation loadState is still
        // 0 and the task builds the adapter instead.
        if (loadState == 1) {

            contactAdapter = new CustomerSearchAdapter(appContext, R.layout.row_list_contact, resultSearchText, noContactLayout, contacts);
            contactList.setAdapter(contactAdapter);
        }

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions refer to the filtered, visible rows, so the contact is read through
                // getVisibleItem rather than from the full list.
                ContactLoader.Contact selectedContact = contactAdapter.getVisibleItem(position);

                Bundle args = new Bundle();
                args.putParcelable("contact", selectedContact);

                if (!TabletDetector.getInstance().isTablet(getActivity())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow((searchInput).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    CreateCustomerFragment prevFragment = new CreateCustomerFragment();
                    prevFragment.setArguments(args);
                    // On phones the filled form replaces this list in the activity's container,
                    // and the "ListContactFragment" back stack entry brings the list back.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentAddNewCustomer, prevFragment, "ListContactFragment").addToBackStack("ListContactFragment").commit();

                } else {

                    CreateCustomerFragment prevFragment = new CreateCustomerFragment();
                    prevFragment.setArguments(args);
                    // On tablets this list is a child of AddFromContactFragment, so
                    // getFragmentManager() is that parent's child manager and this swaps only the
                    // form pane, with no back stack entry.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_create_fromContact, prevFragment).commit();

                }
            }
        });

        return contactListRootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards against loading twice: the first pass starts the task and marks loadState 1 right
        // away, before the task finishes.
        if (loadState == 0) {

            ContactListFragment.LoadContactsTask cTask = new ContactListFragment.LoadContactsTask();
            cTask.execute();
            loadState = 1;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().setActivity(getActivity());
    }

    /**
     * Static, so it holds no reference to a fragment instance and works only through the class's
     * static fields. It shows a progress popup, loads the contacts and checks the first one
     * against the stored customers in the background, then fills the list on the UI thread.
     */
    public static class LoadContactsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHudPopup.show(fragmentContactList, contactListRootView);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any failure is only printed; contacts then keeps the empty list from onCreate, and
            // onPostExecute shows the no-contact view with a count of 0.
            try {
                // Load the contact list
                contacts = ContactLoader.getInstance().loadContacts(hostActivity);

                // Is there already a customer whose information matches the first contact ?
                hasMatch = false;

                if (contacts.size() != 0) {
                    ContactLoader.Contact contact = contacts.get(0);
                    hasMatch = ContactLoader.getInstance().containsContact(CustomerEntityDao.getInstance().getAllCustomer(), contact);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // With no contacts no adapter is made, so the search listener's null check skips
            // filtering.
            if (contacts.size() != 0) {
                contactAdapter = new CustomerSearchAdapter(appContext, R.layout.row_list_contact, resultSearchText, noContactLayout, contacts);

                contactList.setAdapter(contactAdapter);

                contactList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning false leaves the touch unconsumed, so the list still scrolls
                        // and handles item clicks as usual.
                        return false;
                    }
                });


                if (TabletDetector.getInstance().isTablet(hostActivity)) {

                    // Single choice mode lets the tablet list keep the picked contact highlighted
                    // next to the form pane.
                    contactList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    contactAdapter.getVisibleItem(0);


                    // By default, check the first contact and display it in the details panel
                    // just in case there is no match with an existing customer profile
                    if (!hasMatch && fragmentContactList.isAdded())
                        contactList.performItemClick(contactList.getSelectedView(), 0, 0);
                }
            }

            if (contacts.size() == 0)
                noContactLayout.setVisibility(View.VISIBLE);

            // Shows the total number of loaded contacts; later filtering updates this text through
            // the adapter, which holds resultSearchText.
            resultSearchText.setText("" + contacts.size());

            // Closes the popup shown in onPreExecute on every path, including after a failed load.
            ProgressHudPopup.dismiss();
        }
    }


}
