/*
 * Shows a form for creating a customer record from a first name, last name, job title, company,
 * e-mail and an ease-of-working choice, and saves it. onCreateView inflates the layout, stores
 * every view in a public static field, sets the label texts from string resources and wires the
 * listeners. The create button validates the input and rejects a duplicate e-mail through
 * CustomerEntityDao. It then stores the customer, inserts it into CustomerListFragment's shared
 * static list and adapter, and either selects it in that list on tablets or restarts into two
 * detail activities on phones. When the fragment has arguments, the fields are pre-filled from a
 * Contact.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.ApplyCustomerDetailsActivity;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.utils.ContactLoader.Contact;
import com.garvirio.hbdi.views.popups.InfoPopup;
import com.garvirio.hbdi.views.popups.QuickActionPopupChoicesEaseWork;

import java.util.Collections;
import java.util.Comparator;

public class CreateCustomerFragment extends Fragment {
    private View rootView;
    /**
     * All view references are static, so each inflation of this fragment overwrites them and they
     * always point at the views of the most recently created instance.
     */
    public static TextView headerTitle;
    public static TextView firstNameLabel;
    public static TextView lastNameLabel;
    public static TextView titleLabel;
    public static TextView companyLabel;
    public static TextView emailLabel;
    public static TextView easeOfWorkLabel;
    public static TextView easeOfWorkValue;
    /**
     * Position of the displayed ease-of-working text within
     * QuickActionPopupChoicesEaseWork.choices, recomputed by indexOf on every arrow click; indexOf
     * yields -1 when the text is not one of the choices.
     */
    public static int selectedIndex;
    public static RelativeLayout createCostumLayout;
    public static ImageView backButton;
    public static ImageView nextChoiceButton;
    public static ImageView previousChoiceButton;
    public static ImageView infoButton;
    public static EditText firstNameField;
    public static EditText lastNameField;
    public static EditText titleField;
    public static EditText companyField;
    public static EditText emailField;
    public static RelativeLayout easeOfWorkLayout;
    public static Button doneButton;
    public static Button createButton;
    /**
     * Assigned only when the done button is clicked, by casting the host activity, so the host
     * must be a MainActivity at that point.
     */
    private MainActivity mainActivity;
    public static QuickActionPopupChoicesEaseWork easeOfWorkPopup;
    public static FragmentActivity hostActivity;
    /**
     * Anonymous listeners need the fragment itself for InfoPopup, and inside them "this" would be
     * the listener object.
     */
    Fragment self = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns false for null; otherwise the whole string must match Android's
     * Patterns.EMAIL_ADDRESS, which an empty string does not, so callers that allow an empty
     * e-mail test for it separately.
     */
    public static boolean isValidEmail(String email) {

        if (email == null) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_create_new_customer, container, false);
        hostActivity = getActivity();
        // The popup is built once per view creation and shared through a static field with the
        // click handler below that shows it.
        easeOfWorkPopup = new QuickActionPopupChoicesEaseWork(getActivity(), 1);
        easeOfWorkPopup.setOnActionItemClickListener(new QuickActionPopupChoicesEaseWork.OnActionItemClickListener() {

            @Override
            public void onItemClick(QuickActionPopupChoicesEaseWork source, int pos, int actionId) {
                easeOfWorkPopup.getItem(pos);
            }
        });
        easeOfWorkPopup.setOnDismissListener(new QuickActionPopupChoicesEaseWork.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        createCostumLayout = (RelativeLayout) rootView.findViewById(R.id.layout_create_costum);
        easeOfWorkLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ease_of_working);
        // The ease-of-working row gets the same selector background as the title, company and
        // e-mail fields.
        easeOfWorkLayout.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);
        headerTitle = (TextView) rootView.findViewById(R.id.txt_title_create_costum);
        firstNameLabel = (TextView) rootView.findViewById(R.id.txt_first_name);
        lastNameLabel = (TextView) rootView.findViewById(R.id.txt_last_name);
        titleLabel = (TextView) rootView.findViewById(R.id.txt_title);
        companyLabel = (TextView) rootView.findViewById(R.id.txt_company);
        emailLabel = (TextView) rootView.findViewById(R.id.txt_email);
        easeOfWorkLabel = (TextView) rootView.findViewById(R.id.txt_ease_of_working);
        doneButton = (Button) rootView.findViewById(R.id.btn_done_create_costum);
        createButton = (Button) rootView.findViewById(R.id.btn_create_costum);
        doneButton = (Button) rootView.findViewById(R.id.btn_done_create_costum);
        nextChoiceButton = (ImageView) rootView.findViewById(R.id.img_next_choice);
        previousChoiceButton = (ImageView) rootView.findViewById(R.id.img_previous_choice);
        infoButton = (ImageView) rootView.findViewById(R.id.img_info);
        // The info button starts hidden, so its click listener only runs once something makes the
        // button visible again.
        infoButton.setVisibility(View.GONE);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InfoPopup.showInfo(self, rootView,
                        getActivity().getString(R.string.txt_info), view);
            }
        });

        firstNameField = (EditText) rootView.findViewById(R.id.edtx_first_name);
        lastNameField = (EditText) rootView.findViewById(R.id.edtx_last_name);
        titleField = (EditText) rootView.findViewById(R.id.edtx_title);
        companyField = (EditText) rootView.findViewById(R.id.edtx_company);
        emailField = (EditText) rootView.findViewById(R.id.edtx_email);
        easeOfWorkValue = (TextView) rootView.findViewById(R.id.txt_value_ease_of_working);
        // The initial value must equal one of the popup's choices, because the arrow buttons find
        // the current position by matching this text.
        easeOfWorkValue.setText(getActivity().getString(R.string.choice_very_easy));

        headerTitle.setText(getActivity().getString(R.string.msg_create_costum));
        firstNameLabel.setText(getActivity().getString(R.string.txt_firstname));
        lastNameLabel.setText(getActivity().getString(R.string.txt_lastname));
        titleLabel.setText(getActivity().getString(R.string.txt_title));
        companyLabel.setText(getActivity().getString(R.string.txt_company));
        emailLabel.setText(getActivity().getString(R.string.txt_email));
        createButton.setText(getActivity().getString(R.string.btn_create));
        doneButton.setText(getActivity().getString(R.string.btn_done));
        easeOfWorkLabel.setText(getActivity().getString(R.string.txt_ease_of_working));


        // Each touch swaps the field back to its normal selector, which clears the red error
        // background set by a failed create. It returns false so the EditText still handles the
        // touch for focus and cursor placement.
        firstNameField.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                firstNameField.requestLayout();
                // The two name fields use their own selector, distinct from the one used by the
                // other three fields.
                firstNameField.setBackgroundResource(R.drawable.selector_edit_text_first_name_create_costum);
                return false;
            }
        });

        lastNameField.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                lastNameField.requestLayout();
                lastNameField.setBackgroundResource(R.drawable.selector_edit_text_first_name_create_costum);
                return false;
            }
        });

        titleField.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                titleField.requestLayout();
                titleField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);
                return false;
            }
        });

        companyField.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                companyField.requestLayout();
                companyField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);
                return false;
            }
        });

        emailField.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                emailField.requestLayout();
                emailField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);
                return false;
            }
        });

        // Consumes nothing, so the tap still reaches the click listener below.
        easeOfWorkValue.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                return false;
            }
        });

        // Opens the choice popup anchored on the row, handing it the value view.
        easeOfWorkValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                easeOfWorkPopup.show(getActivity(), easeOfWorkLayout, easeOfWorkValue);

            }


        });

        // Moves one choice back. For example, if the text sits at index 2, selectedIndex is 2 and
        // the text becomes choices[1]. At index 0 the text is unchanged and only this button is
        // disabled, so it is disabled only by a click made while already on the first choice.
        previousChoiceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedIndex = QuickActionPopupChoicesEaseWork.choices.indexOf(easeOfWorkValue.getText()
                        .toString());
                if (selectedIndex == 0) {
                    previousChoiceButton.setEnabled(false);
                    nextChoiceButton.setEnabled(true);

                } else {
                    previousChoiceButton.setEnabled(true);
                    nextChoiceButton.setEnabled(true);

                    easeOfWorkValue.setText(QuickActionPopupChoicesEaseWork.choices.get(selectedIndex - 1));
                }

            }

        });


        // Mirror of the previous button. At index size-1, for example 3 of 4 choices, the text
        // stays and this button is disabled; otherwise the text advances to choices[selectedIndex
        // + 1].
        nextChoiceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedIndex = QuickActionPopupChoicesEaseWork.choices.indexOf(easeOfWorkValue.getText()
                        .toString());
                if (selectedIndex == QuickActionPopupChoicesEaseWork.choices.size() - 1) {
                    nextChoiceButton.setEnabled(false);
                    previousChoiceButton.setEnabled(true);

                } else {
                    nextChoiceButton.setEnabled(true);
                    previousChoiceButton.setEnabled(true);

                    easeOfWorkValue.setText(QuickActionPopupChoicesEaseWork.choices.get(selectedIndex + 1));
                }


            }
        });

        // Closes the keyboard; on tablets it also dismisses MainActivity's shared popupDialog, and
        // on phones nothing else happens. No input is saved here.
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity = (MainActivity) getActivity();
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(
                                MainActivity.INPUT_METHOD_SERVICE);

                // HIDE_NOT_ALWAYS hides the keyboard unless it was opened in forced mode.
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                if (TabletDetector.getInstance().isTablet(getActivity())) {

                    MainActivity.popupDialog.dismiss();

                }


            }
        });

        backButton = (ImageView) rootView.findViewById(R.id.img_back_create_customer);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(
                                MainActivity.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Returns to the previous back-stack entry without saving anything entered.
                getFragmentManager().popBackStack();

            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Field values are read once here, and all checks below work on these snapshots.
                String first_name = firstNameField.getText().toString();
                String last_name = lastNameField.getText().toString();
                String job_title = titleField.getText().toString();
                String company = companyField.getText().toString();
                String email = emailField.getText().toString();
                String easeOfWorking = easeOfWorkValue.getText().toString();
                Boolean correct_name = true;
                Boolean correct_last_name = true;
                Boolean correct_title = true;
                Boolean correct_email = true;
                Customer customer = null;


                // Only an exactly empty string fails, so a name made of spaces is accepted; a
                // failure turns the field red and blocks saving.
                if (first_name.equals("")) {
                    correct_name = false;
                    firstNameField.setBackgroundResource(R.drawable.zone_text_name_false);
                }
                if (last_name.equals("")) {
                    correct_last_name = false;
                    lastNameField.setBackgroundResource(R.drawable.zone_text_name_false);
                }
                if (email.equals("")) {

                }
                // The e-mail is only checked once the required name fields are filled in
                if (!isValidEmail(email) && !email.equals("") && (correct_name) && (correct_last_name)
                        && (correct_title) && (correct_email)) {
                    DialogHelper.getInstance().showDialog(getActivity(), null,
                            getActivity().getString(R.string.msg_verify_email), getActivity()
                                    .getResources().getString(R.string.ok));
                    correct_email = false;
                    emailField.setBackgroundResource(R.drawable.zone_text_create_costum_false);
                }


                // Reached only when both names are non-empty and the e-mail is empty or
                // well-formed.
                if ((correct_name) && (correct_last_name) && (correct_title) && (correct_email)) {
                    if (!email.equals("")) {
                        // An existing customer with the same non-empty e-mail stops creation with
                        // an "already exists" dialog; customers with an empty e-mail are never
                        // compared, so several may share it.
                        customer = CustomerEntityDao.getInstance().loadCustomerByEmail(email);
                    }
                    if (!email.equals("") && customer != null) {
                        DialogHelper.getInstance().showDialog(getActivity(), null, getActivity().getString(R.string.msg_custom_exists), getActivity().getResources().getString(R.string.ok));
                    } else {
                        Customer newCustomer = new Customer();
                        newCustomer.setFirstName(first_name);
                        newCustomer.setLastName(last_name);
                        newCustomer.setCompany(company);
                        newCustomer.setEmail(email);
                        newCustomer.setTitle(job_title);
                        newCustomer.setEaseWorking(easeOfWorking);
                        // The new customer is linked to the profile whose id the CredentialStore
                        // holds for this activity.
                        newCustomer.setProfile(ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(getActivity())));
                        CustomerEntityDao.getInstance().addCustomer(newCustomer);

                        // Appends to the list shared with CustomerListFragment and re-sorts it
                        // case-insensitively by first name; for example "bob" and "Alice" compare
                        // as "BOB" and "ALICE", so Alice comes first.
                        CustomerListFragment.customers.add(newCustomer);
                        if (CustomerListFragment.customers.size() > 0) {
                            Collections.sort(CustomerListFragment.customers, new Comparator() {
                                public int compare(Object o1, Object o2) {
                                    return compareByFirstName((Customer) o1, (Customer) o2);
                                }

                                public int compareByFirstName(Customer s1, Customer s2) {
                                    return s1.getFirstName().toUpperCase().compareTo(s2.getFirstName().toUpperCase());
                                }
                            });
                        }

                        // Refreshes the adapter, writes its item count into the result label and
                        // hides the empty-list placeholder once at least one customer exists.
                        CustomerListFragment.customerAdapter.notifyDataSetChanged();
                        CustomerListFragment.resultCountText.setText("" + CustomerListFragment.customerAdapter.getCount());
                        if (CustomerListFragment.customerAdapter.getCount() != 0) {
                            CustomerListFragment.noCustomerLayout.setVisibility(View.GONE);
                        }

                        // Tablet path: clears the search and makes the full list visible again, so
                        // the index from indexOfCustomer matches a row. It then sets
                        // autoSelectNext and clicks and scrolls to that row.
                        if (TabletDetector.getInstance().isTablet(getActivity())) {
                            int position = CustomerListFragment.customerAdapter.indexOfCustomer(newCustomer);
                            CustomerListFragment.searchInput.setText("");
                            CustomerListFragment.autoSelectNext = true;
                            CustomerListFragment.customerAdapter.visibleCustomers = CustomerListFragment.customerAdapter.customers;
                            CustomerListFragment.customerListView.performItemClick(CustomerListFragment.customerListView.getSelectedView(), position, position);
                            CustomerListFragment.customerListView.setSelection(position);

                        } else {
                            // Phone path: remembers the new row in selectedPosition and finishes
                            // the host activity. It starts ApplyCustomerDetailsActivity without
                            // animation and then CreateThinkingFragmentActivity, both carrying the
                            // customer under the "customer" key; being started last,
                            // CreateThinkingFragmentActivity ends up on top.
                            CustomerListFragment.searchInput.setText("");
                            CustomerListFragment.customerAdapter.visibleCustomers = CustomerListFragment.customerAdapter.customers;
                            Intent i = new Intent(getActivity(),
                                    CreateThinkingFragmentActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putParcelable("customer", newCustomer);
                            CustomerListFragment.selectedPosition = CustomerListFragment.customerAdapter.indexOfCustomer(newCustomer);
                            CustomerListFragment.customerListView.setSelection(CustomerListFragment.selectedPosition);
                            getActivity().finish();
                            final Intent j = new Intent(getActivity(),
                                    ApplyCustomerDetailsActivity.class);
                            j.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            j.putExtras(bundle);
                            startActivity(j);
                            i.putExtras(bundle);
                            startActivity(i);

                        }
                    }

                } else {
                    // Only missing names get this dialog; an invalid e-mail has already shown its
                    // own message.
                    if ((!correct_name) || (!correct_last_name) || (!correct_title)) {
                        DialogHelper.getInstance().showDialog(getActivity(), null, getActivity().getString(R.string.msg_enter_all_fields), getActivity().getResources().getString(R.string.ok));


                    }

                }

            }


        });


        // Any arguments are taken to contain a Contact under "contact", whose name, company, job
        // title and e-mail pre-fill the form; on tablets the header is hidden and the content
        // background made transparent.
        if (getArguments() != null) {


            Contact contact = getArguments().getParcelable("contact");


            firstNameField.setText(contact.getFirstName());
            lastNameField.setText(contact.getLastName());
            companyField.setText(contact.getCompany());
            titleField.setText(contact.getJobTitle());
            emailField.setText(contact.getEmail());


            if (TabletDetector.getInstance().isTablet(getActivity())) {


                rootView.findViewById(R.id.header_container).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutContent).setBackgroundColor(Color.TRANSPARENT);

            }

        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Each time the fragment resumes, its host activity is recorded with ForegroundTracker as
        // the current activity.
        ForegroundTracker.getInstance().setCurrentActivity(getActivity());

    }
}
