/*
 * Shows the stored customer list with a search box, and opens a customer's details in a side pane
 * on tablets or in a separate activity on phones. onCreate resets the shared list and context, and
 * onCreateView binds the views into static fields. onActivityCreated then starts CustomerLoadTask,
 * which reads the customers from the DAO off the main thread and builds the adapter back on the
 * main thread. The list, adapter, views and selection are kept in static fields, so the task
 * reaches them without a fragment reference. For the same reason, onCreateView must have run
 * before the task finishes.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.AddNewCustomerActivity;
import com.garvirio.hbdi.activities.ApplyCustomerDetailsActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.adapters.CustomerListAdapter;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightEditText;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

import java.util.ArrayList;

public class CustomerListFragment extends Fragment {
    /**
     * onCreate sets this to an empty list, and the load task later replaces it with the customers
     * read from the DAO. The adapter is built over that second list.
     */
    public static ArrayList<Customer> customers;
    public static CustomerListAdapter customerAdapter;
    public static TextView resultCountText;
    public static ListView customerListView;
    public static Customer selectedCustomer;
    public static View noCustomerLayout;
    /**
     * Index of the last clicked row. onCreate resets it to 0, and on tablets the load task checks
     * this row again when it finishes.
     */
    public static int selectedPosition;
    public static ProximaNovaLightButton addCustomerButton;
    /**
     * When true, the next tablet row click passes "auto" as param1 to the details fragment, and
     * that click then clears the flag.
     */
    public static boolean autoSelectNext;
    public static ProximaNovaLightEditText searchInput;
    /**
     * Set in onCreate and read by the static load task, which has no fragment reference of its
     * own.
     */
    static MainActivity mainActivity;
    static ProgressOverlayDialog loadingDialog;
    private static Context appContext;
    ImageView clearSearchIcon;
    ProximaNovaRegularTextView noCustomerText;
    private View rootView;
    private String screenName = "Apply/customers";
    /**
     * Scans the loaded list linearly for a matching id. It falls back to 0 when no customer has
     * that id, so a miss gives the same result as a match on the first row.
     */
    public static int indexOfCustomer(long customerId) {
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).getId() == customerId)
                return i;
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity();
        mainActivity = (MainActivity) getActivity();
        // A fresh empty list means indexOfCustomer and other readers see no customers from an
        // earlier instance before the load task replaces it.
        customers = new ArrayList<>();
        selectedPosition = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_customer, container, false);


        AnalyticsTracker.getInstance().trackScreen(this.getContext(), String.valueOf(rootView.getId()),
                screenName);

        noCustomerText = rootView.findViewById(R.id.noCustemerViewtxt);
        noCustomerText.setText(getActivity().getString(R.string.txt_no_customer_found));
        clearSearchIcon = rootView.findViewById(R.id.ic_close_search);
        clearSearchIcon.setVisibility(View.GONE);
        noCustomerLayout = rootView.findViewById(R.id.noCustemerViewLayout);
        customerListView = rootView.findViewById(R.id.listviewCustomer);
        resultCountText = rootView.findViewById(R.id.result_search_txt);
        // The activity is registered here and again in onResume.
        ForegroundTracker.getInstance().register(getActivity());
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher below, which hides this icon and filters
                // with an empty string.
                searchInput.setText("");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        searchInput = rootView.findViewById(R.id.search_input);
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            searchInput.setHint(getActivity().getString(R.string.txt_search));
        } else {
            searchInput.setHint(getActivity().getString(R.string.txt_search_customer));

        }
        addCustomerButton = rootView.findViewById(R.id.btn_addCustomer);
        addCustomerButton.setText(getActivity().getString(R.string.txt_btn_add_customers));
        addCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TabletDetector.getInstance().isTablet(getActivity())) {
                    // On tablets a tap disables the button and shows the activity's shared popup
                    // dialog. On phones it opens the add-customer activity instead.
                    v.setEnabled(false);
                    MainActivity.popupDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "DialogFragment");
                } else {
                    Intent i = new Intent(getActivity(), AddNewCustomerActivity.class);
                    startActivity(i);
                }
            }
        });

        customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the clicked row through the adapter's visible customers and keeps the
                // resulting index in selectedPosition.
                selectedPosition = customerAdapter.visibleIndexOf(customerAdapter.getVisibleCustomer(position));
                // Keeps the soft keyboard hidden when the window next takes focus.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (TabletDetector.getInstance().isTablet(getActivity())) {
                    Customer customer = customerAdapter.getVisibleCustomer(position);
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("customer", customer);
                    // param1 is "auto" only when autoSelectNext was set. The flag is cleared after
                    // the commit, so only one click carries it.
                    arguments.putString("param1", autoSelectNext ? "auto" : "");
                    CustomerDetailsFragment customerDetailsfragment = new CustomerDetailsFragment();
                    customerDetailsfragment.setArguments(arguments);
                    // Replaces whatever the details pane holds with a fragment built for this
                    // customer.
                    getFragmentManager().beginTransaction().replace(R.id.fragmentDetailsCustomers, customerDetailsfragment).commit();
                    autoSelectNext = false;
                } else {
                    // Takes focus away from the search box before the details activity starts.
                    searchInput.clearFocus();
                    Customer customer = customerAdapter.getVisibleCustomer(position);
                    Intent intent = new Intent(getActivity(), ApplyCustomerDetailsActivity.class);
                    intent.putExtra("customer", customer);
                    startActivity(intent);
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unchecks the current row before each edit, so no checked row is left behind
                // after the list is filtered.
                int position = customerListView.getCheckedItemPosition();
                customerListView.setItemChecked(position, false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    clearSearchIcon.setVisibility(View.GONE);
                }

            }


            @Override
            public void afterTextChanged(Editable s) {
                // The adapter stays null until the load task finishes, so text typed before then
                // filters nothing.
                if (customerAdapter != null)
                    customerAdapter.getFilter().filter(s.toString());


            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CustomerLoadTask customerLoadTask = new CustomerLoadTask();
        // Uses the shared thread pool, so the task can run alongside other AsyncTasks instead of
        // queueing behind them.
        customerLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().register(getActivity());

    }

    /**
     * Static, so it holds no reference to the fragment and works only through the class's static
     * fields. customerListView, resultCountText and noCustomerLayout must already be bound when
     * onPostExecute runs.
     */
    private static class CustomerLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return loadCustomers(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showCustomers(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only phones get the progress overlay. showCustomers dismisses it under the same
            // tablet test.
            if (!TabletDetector.getInstance().isTablet(mainActivity)) {
                loadingDialog = ProgressOverlayDialog.showProgress(mainActivity, null, false, null);
            }

        }

        protected Void loadCustomers(Void... params) {
            // Runs off the main thread and copies the DAO result into a new list.
            customers = new ArrayList<>(CustomerEntityDao.getInstance().getAllCustomer());
            return null;
        }

        protected void showCustomers(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is given the count text and the empty-state layout along with the list.
            customerAdapter = new CustomerListAdapter(appContext, R.layout.row_list_customer, resultCountText, noCustomerLayout, customers);
            customerListView.setAdapter(customerAdapter);
            if (TabletDetector.getInstance().isTablet(mainActivity)) {
                // Tablets keep one row checked to match the details pane. The stored
                // selectedPosition is checked again, the list scrolls to the top, and
                // selectedCustomer is taken from row 0.
                customerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (customerAdapter.getCount() != 0) {
                    customerListView.setItemChecked(selectedPosition, true);
                    customerListView.setSelection(0);
                    selectedCustomer = (Customer) customerListView.getItemAtPosition(0);
                }

            }
            // With no customers at all, the empty-state layout is shown on every device.
            if (customers.size() == 0) {
                noCustomerLayout.setVisibility(View.VISIBLE);
            }
            if (TabletDetector.getInstance().isTablet(mainActivity)) {
                if (customers.size() == 0) {
                    // On tablets the details fragment's image control is also disabled. This reads
                    // a static view of CustomerDetailsFragment, so that view must already exist.
                    CustomerDetailsFragment.updateCustomerImage.setEnabled(false);
                    noCustomerLayout.setVisibility(View.VISIBLE);
                }
            }

            // Shows the total number loaded, for example "12" for 12 customers, whatever filter is
            // typed.
            resultCountText.setText("" + customers.size());

            if (!TabletDetector.getInstance().isTablet(mainActivity)) {
                loadingDialog.dismiss();
            }
        }
    }
}
