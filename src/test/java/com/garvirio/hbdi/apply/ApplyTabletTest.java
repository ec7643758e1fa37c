/*
 * Robolectric tests that run the Apply screen under a large landscape tablet configuration, where
 * tapping a list row updates the same MainActivity instead of opening a separate details activity.
 * Each test starts through ApplyFlow.openApply, which logs in, stores any given customers and
 * waits until the customer list has an adapter. The tests then drive the add popup or the delete
 * dialog and check the stored customers or the list contents.
 */
package com.garvirio.hbdi.apply;

import static com.garvirio.hbdi.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerListFragment;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.herrmann.HBDIapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Add customers and delete one, on a tablet, where the list and the details share the Apply screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ApplyTabletTest {

    @Test
    public void addTwoCustomersInARowThroughThePopup() {
        MainActivity main = ApplyFlow.openApply();
        // The popup is run twice in a row to check that the add button is enabled again and the
        // popup opens again after the first customer is created; finishing the activity that
        // opened last returns to the list before the next pass.
        for (String name : new String[]{"Ann", "Bob"}) {
            assertTrue(CustomerListFragment.addCustomerButton.isEnabled());
            click(main, R.id.btn_addCustomer);
            assertTrue(MainActivity.popupDialog.isAdded());
            ApplyFlow.clickInDialog(R.id.btn_create_new_customers);
            ApplyFlow.typeInDialog(R.id.edtx_first_name, name);
            ApplyFlow.typeInDialog(R.id.edtx_last_name, "Lee");
            ApplyFlow.typeInDialog(R.id.edtx_email, name + "@example.com");
            ApplyFlow.clickInDialog(R.id.btn_create_costum);
            // the new customer's assessment opens and closes the popup; the user comes back to the list
            AppFlow.next(main).finish();
        }
        // openApply was called with no customers, so it stored none itself, and the two entries
        // must be the ones typed in the two passes.
        assertEquals(2, CustomerEntityDao.getInstance().getAllCustomer().size());
    }

    @Test
    public void deletedCustomerLeavesTheList() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com", "Bob Stone bob@example.com", "Cid Moss cid@example.com");
        ListView list = CustomerListFragment.customerListView;
        // The final check expects Ann then Cid, so position 1 is Bob in the order the list shows,
        // the middle of the three stored customers.
        list.performItemClick(null, 1, 1);
        AppFlow.idle();
        click(main, R.id.img_update_customer);
        ApplyFlow.clickInDialog(R.id.img_delete_costum);
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The adapter count is polled rather than read once after the alert's positive button;
        // three stored customers minus the deleted one gives 2.
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 2, "the list without Bob");

        // The result count is text on the screen, so it is compared as the string "2" and must
        // match the adapter count.
        assertEquals("2", ((TextView) main.findViewById(R.id.result_search_txt)).getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Customer) list.getAdapter().getItem(i)).getFirstName());
        }
        assertEquals(Arrays.asList("Ann", "Cid"), names);
    }
}
