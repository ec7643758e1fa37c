/*
 * Shows the add-customer screen by placing a new ApplyAddCustomersFragment into the layout's
 * container as soon as the content view is set.
 */
package com.garvirio.hbdi.activities;

import android.os.Bundle;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyAddCustomersFragment;
import com.garvirio.hbdi.utils.ForegroundTracker;

/**
 * Hosts the add-customer fragment. It registers with ForegroundTracker on every resume and
 * unregisters when its window loses focus.
 */
public class AddNewCustomerActivity   extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_customer);
        // replace() removes whatever fragment the container already holds, so after a recreation
        // the restored fragment is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentAddNewCustomer, new ApplyAddCustomersFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().registerActivity(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Registration comes back only with the next onResume; regaining focus alone does not
        // register the activity again.
        if (!hasFocus) {
            ForegroundTracker.getInstance().unregisterActivity(this);
        }
    }
}
