/*
 * Sets up the Apply section's home screen: a title bar, a side-menu button and the customer list,
 * loaded as child fragments. On phones only the list is shown. On tablets the list sits beside a
 * CustomerDetailsFragment that starts on the first stored customer. The list fragment is made once
 * in onCreate, so a rebuilt view puts the same instance back. The menu button opens the ResideMenu
 * that MainActivity supplies and hides the keyboard.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

/**
 * Displays the customer list of the Apply section; on tablets it also
 * shows the details of the first customer.
 */
public class ApplyHomeFragment extends Fragment {

    ProximaNovaRegularTextView titleText;

    public CustomerListFragment customerListFragment;

    private ResideMenu sideMenu;

    MainActivity mainActivity;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Same orientation rule as the other Apply screens: sensor landscape on tablets, sensor
        // portrait on phones.
        if (TabletDetector.getInstance().isTablet(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Made once per fragment instance, not per view, so the public field keeps pointing to the
        // list that is on screen.
        customerListFragment = new CustomerListFragment();
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.apply_home_fragment, container, false);
        Context appContext = getActivity();

        // Taken from the host activity on each view creation; the menu button's listener uses it.
        sideMenu = ((MainActivity) getActivity()).getResideMenu();

        titleText = (ProximaNovaRegularTextView) rootView.findViewById(R.id.titleBarApplytxt);
        if (TabletDetector.getInstance().isTablet(getActivity()))
            titleText.setText(appContext.getString(R.string.txt_titleBar_Appply_view_tablette));
        else
            titleText.setText(appContext.getString(R.string.txt_titleBar_Appply_view));

        if (TabletDetector.getInstance().isTablet(getActivity())) {

            getChildFragmentManager().beginTransaction().replace(R.id.listCustomerLayout, customerListFragment).commit();

            CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
            // The details pane starts on the first stored customer, so on tablets it has content
            // before the user taps one.
            Customer firstCustomer = CustomerEntityDao.getInstance().getFirstCustomer();

            // With no customers stored, the details fragment gets no arguments at all, so it must
            // cope with a missing "customer" key.
            if (firstCustomer != null) {
                Bundle args = new Bundle();
                args.putParcelable("customer", firstCustomer);
                customerDetailsFragment.setArguments(args);
            }
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentDetailsCustomers, customerDetailsFragment).commit();
        } else
            getChildFragmentManager().beginTransaction().replace(R.id.listCustomerLayout, customerListFragment).commit();

        rootView.findViewById(R.id.title_bar_left_menu_Apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Direction 0 is passed as is to ResideMenu.openMenu; the keyboard is then hidden
                // so it does not cover the opened menu.
                sideMenu.openMenu(0);
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        return rootView;
    }
}
