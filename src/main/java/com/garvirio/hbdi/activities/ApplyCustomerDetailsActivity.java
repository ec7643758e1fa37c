/*
 * Shows one customer's details. The Customer parcelable from the launching intent's "customer"
 * extra is put into a new argument bundle under the same key and handed to a
 * CustomerDetailsFragment placed in the frame. The activity registers with ForegroundTracker on
 * each resume and unregisters when its window loses focus.
 */
package com.garvirio.hbdi.activities;

import android.os.Bundle;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.ForegroundTracker;

public class ApplyCustomerDetailsActivity extends BaseActivity {
    /**
     * Stays null when the intent carried no extras, and the fragment then receives a null
     * "customer" argument.
     */
    public Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_custemer_details);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer = (Customer) extras.getParcelable("customer");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("customer", customer);

        CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
        customerDetailsFragment.setArguments(bundle);
        // replace() removes any fragment already in the frame, so a recreated activity ends up
        // with a new fragment built from the intent again.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameDetails, customerDetailsFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().registerActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Registration returns only with the next onResume, not when focus comes back.
            ForegroundTracker.getInstance().unregisterActivity(this);
        }
    }
}
