/*
 * Shows the "add customer" choice screen with two routes: create a customer by hand, or take one
 * from the device contacts. Each button logs an analytics click, then swaps in the next screen. On
 * phones it uses the activity's mainFragmentAddNewCustomer container with a named back stack
 * entry. On tablets it uses the popup's fragment_main_popupApply container. Taking from contacts
 * first needs READ_CONTACTS on API 23 and up: if the permission is missing, the click only asks
 * for it, and onRequestPermissionsResult opens the form once it is granted. Phones close the
 * screen by finishing the activity, and tablets by dismissing MainActivity's popup dialog.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.utils.AnalyticsTracker;

public class ApplyAddCustomersFragment extends Fragment {

    public MainActivity mainActivity;

    public View rootView;

    ImageView backButton;

    private static TextView titleText;

    private static TextView retrieveContactText;

    private static Button createNewCustomersButton;

    private static TextView createNewContactText;

    private static Button createFromContactButton;

    private static Button closePopupButton;

    /**
     * Analytics event names sent with the click of the matching button in trackClick.
     */
    private String createCustomerEventName = "Apply/add_customer_create";

    private String fromContactEventName = "Apply/add_customer_from_contact";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the rotation per device type: landscape on tablets, portrait on phones, while
        // still following the sensor within that axis.
        if (TabletDetector.getInstance().isTablet(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apply_add_customers, container, false);
        createFromContactButton = (Button) rootView.findViewById(R.id.btn_create_from_contact);
        createFromContactButton.setText(getActivity().getString(R.string.txt_btn_add_from_contact));

        createNewCustomersButton = (Button) rootView.findViewById(R.id.btn_create_new_customers);
        createNewCustomersButton.setText(getActivity().getString(R.string.txt_btn_create_contact));

        titleText = rootView.findViewById(R.id.title_fragment_addCustomer);
        titleText.setText((getActivity().getString(R.string.txt_btn_add_customers)));

        createNewContactText = rootView.findViewById(R.id.txt_createNewContact);
        createNewContactText.setText(getActivity().getString(R.string.txt_create_new_customer));

        retrieveContactText = rootView.findViewById(R.id.retrieve_contact_txt);
        retrieveContactText.setText(getActivity().getString(R.string.txt_retrieve_from_contact));


        // Phones get a back arrow and tablets a close button, so only one of backButton and
        // closePopupButton is looked up; the other stays null.
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            backButton = rootView.findViewById(R.id.ic_back_AddCustomer_fragment);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On phones this screen lives in its own activity, so back finishes the whole
                    // activity rather than popping a fragment.
                    getActivity().finish();
                }
            });
        } else {
            closePopupButton = (Button) rootView.findViewById(R.id.btn_close_popup);
            closePopupButton.setText(getActivity().getString(R.string.close_txt));
            closePopupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mainActivity is set only here, at the moment of closing, and the cast
                    // assumes the tablet host is MainActivity.
                    mainActivity = (MainActivity) getActivity();
                    mainActivity.popupDialog.dismiss();
                }
            });

        }

        createNewCustomersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's view id, turned into a string, serves as the click identifier for
                // analytics.
                AnalyticsTracker.getInstance().trackClick(getActivity(), String.valueOf(createNewCustomersButton.getId()), createCustomerEventName);
                if (!TabletDetector.getInstance().isTablet(getActivity())) {
                    // The tag and the back stack name "ApplyAddCustomerFragment" let back return
                    // to this choice screen.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentAddNewCustomer, new CreateCustomerFragment(), "ApplyAddCustomerFragment").addToBackStack("ApplyAddCustomerFragment").commit();

                } else {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // On tablets the form replaces this screen inside the popup's container, and
                    // the unnamed back stack entry lets the form's back return here.
                    transaction.replace(R.id.fragment_main_popupApply, new CreateCustomerFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });


        createFromContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().trackClick(getActivity(), String.valueOf(createFromContactButton.getId()), fromContactEventName);
                // Runtime permissions exist only from API 23; older devices got READ_CONTACTS at
                // install time and go straight to the form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 must match the case in onRequestPermissionsResult. The
                        // return stops the form from opening until the user answers.
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);
                        return;
                    }
                }
                showCreateCustomerForm();
            }
        });

        return rootView;
    }

    /**
     * Despite its name, this opens the contact-based flow. On phones it shows ContactListFragment
     * alone, and picking a contact then pushes a filled CreateCustomerFragment. On tablets it
     * shows AddFromContactFragment, which holds the list and the form together.
     */
    private void showCreateCustomerForm() {
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentAddNewCustomer, new ContactListFragment(), "ApplyAddCustomerFragment").addToBackStack("ApplyAddCustomerFragment").commit();
        } else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_main_popupApply, new AddFromContactFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // An empty grantResults array means the request was cancelled, and a denial also
                // leaves the user on this screen with nothing opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCreateCustomerForm();
                }
            }
        }
    }
}
