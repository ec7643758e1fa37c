/*
 * Covers the customer list and customer records through the main screen, the add screen and the
 * details screen, driven by the AppFlow and ApplyFlow helpers. Customers are seeded as "first last
 * email" strings. After each action the tests query the DAOs to see what was stored, and read list
 * rows from the adapter. The nested Contacts provider stands in for the contacts authority when a
 * contact is picked, and serves three fixed entries.
 */
package com.garvirio.hbdi.apply;

import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.AddNewCustomerActivity;
import com.garvirio.hbdi.activities.ApplyCustomerDetailsActivity;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerListFragment;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.StatementsEntityDao;
import com.garvirio.hbdi.utils.ContactLoader;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List and search, add, add from contacts, edit and delete, invite. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCustomersTest {

    @Test
    public void listIsSortedByFirstNameAndSearchNarrowsIt() {
        // Seeded out of order and in mixed case; the expected order puts lowercase "anna" first
        // and "zoe" last, so the sort ignores case.
        MainActivity main = ApplyFlow.openApply("zoe Young zoe@example.com", "Bob Stone bob@example.com", "anna Lee anna@example.com");
        ListView list = CustomerListFragment.customerListView;

        assertEquals(Arrays.asList("anna Lee", "Bob Stone", "zoe Young"), names(list));
        // "st" matches only the second seeded name; the other two do not contain it.
        type(main, R.id.search_input, "st");
        // The filter result appears later, so the test polls the adapter count instead of
        // asserting at once.
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 1, "search");

        assertEquals(Arrays.asList("Bob Stone"), names(list));
        // The label shows how many customers match.
        assertEquals("1", ((TextView) main.findViewById(R.id.result_search_txt)).getText().toString());
    }

    @Test
    public void addRefusesBadEntriesThenStoresAndOpensTheAssessment() {
        MainActivity main = ApplyFlow.openApply("Bob Stone bob@example.com");
        click(main, R.id.btn_addCustomer);
        Activity add = AppFlow.next(main);
        assertTrue(add instanceof AddNewCustomerActivity);
        // Opens the manual form; each fill types all three fields and taps create.
        click(add, R.id.btn_create_new_customers);

        // The cases are refused in turn for an empty field, an email without a top-level part, and
        // an email already taken. No refusal stores the customer.
        fill(add, "", "Lee", "ann@example.com");
        assertEquals(add.getString(R.string.msg_enter_all_fields), alertMessage());
        fill(add, "Ann", "Lee", "ann@example");
        assertEquals(add.getString(R.string.msg_verify_email), alertMessage());
        fill(add, "Ann", "Lee", "bob@example.com");
        assertEquals(add.getString(R.string.msg_custom_exists), alertMessage());
        assertNull(CustomerEntityDao.getInstance().loadCustomerByEmail("ann@example.com"));

        fill(add, "Ann", "Lee", "ann@example.com");
        assertEquals("Ann", CustomerEntityDao.getInstance().loadCustomerByEmail("ann@example.com").getFirstName());
        assertTrue(add.isFinishing());
        // Two activities are started, and getNextStartedActivity returns them in order: first the
        // assessment carrying the new customer, then the details screen.
        Intent assess = shadowOf(add).getNextStartedActivity();
        assertEquals(CreateThinkingFragmentActivity.class.getName(), assess.getComponent().getClassName());
        assertEquals("ann@example.com", ((Customer) assess.getParcelableExtra("customer")).getEmail());
        assertEquals(ApplyCustomerDetailsActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAContactPrefillsTheForm() {
        // The permission is granted and the provider registered before the contact list opens and
        // queries them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = ApplyFlow.openApply();
        click(main, R.id.btn_addCustomer);
        Activity add = AppFlow.next(main);
        click(add, R.id.btn_create_from_contact);
        ListView contacts = add.findViewById(R.id.listviewContatct);
        // Polls until loading has set an adapter on the list.
        AppFlow.waitFor(() -> contacts.getAdapter() != null, "contacts");
        // A contact with no name row is still listed, last.
        assertEquals(3, contacts.getAdapter().getCount());
        // The entry without a name is at index 2.
        assertEquals("eve@example.com", ((ContactLoader.Contact) contacts.getAdapter().getItem(2)).getEmail());

        // Row 0 is the first entry of PEOPLE; picking it fills the form from that contact's name,
        // email and organization rows.
        contacts.performItemClick(null, 0, 0);
        AppFlow.idle();

        assertEquals("Carla", text(add, R.id.edtx_first_name));
        assertEquals("Diaz", text(add, R.id.edtx_last_name));
        assertEquals("Buyer", text(add, R.id.edtx_title));
        assertEquals("Acme", text(add, R.id.edtx_company));
        assertEquals("carla@example.com", text(add, R.id.edtx_email));
    }

    @Test
    public void editChangesTheCustomerAndDeleteRemovesItWithItsAnswers() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com", "Bob Stone bob@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);
        // One tick per quadrant stores four statements for this customer.
        ApplyFlow.assess(details, new int[]{0}, new int[]{0}, new int[]{0}, new int[]{0});
        Customer ann = CustomerEntityDao.getInstance().loadCustomerByEmail("ann@example.com");
        assertEquals(4, StatementsEntityDao.getInstance().loadStatementsByCustomer(ann).size());

        click(details, R.id.img_update_customer);
        ApplyFlow.typeInDialog(R.id.edtx_last_name, "Baker");
        // The update saves only the changed last name; the record is reloaded by id to confirm it.
        ApplyFlow.clickInDialog(R.id.btn_update_costum);
        assertEquals("Baker", CustomerEntityDao.getInstance().loadCustomerById(ann.getId()).getLastName());

        details = ApplyFlow.openDetails(main, 0);
        click(details, R.id.img_update_customer);
        ApplyFlow.clickInDialog(R.id.img_delete_costum);
        // Confirming removes the customer; idle runs the follow-up so the stored statements are
        // gone too.
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();

        assertNull(CustomerEntityDao.getInstance().loadCustomerById(ann.getId()));
        assertEquals(0, StatementsEntityDao.getInstance().loadStatementsByCustomer(ann).size());
        // Only the second seeded customer remains.
        assertEquals(1, CustomerEntityDao.getInstance().getAllCustomer().size());
    }

    @Test
    public void deletingACustomerFoundBySearchLeavesTheOthersListed() {
        MainActivity main = ApplyFlow.openApply("Aiko Tanaka aiko@example.com", "Beatriz Salgado bea@example.com",
                "Carlos Mendes carlos@example.com");
        ListView list = CustomerListFragment.customerListView;
        // "sal" leaves only the second of the three customers in the list.
        type(main, R.id.search_input, "sal");
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 1, "search");

        // Index 0 is now the only row shown, so this opens the matched customer.
        Activity details = ApplyFlow.openDetails(main, 0);
        click(details, R.id.img_update_customer);
        ApplyFlow.clickInDialog(R.id.img_delete_costum);
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the delete the list drops the search and shows both remaining customers, so the
        // wait is for 2 rows, not 0.
        AppFlow.waitFor(() -> list.getAdapter().getCount() == 2, "the list without the search");

        assertEquals(Arrays.asList("Aiko Tanaka", "Carlos Mendes"), names(list));
    }

    @Test
    public void inviteSendsAMailToTheCustomer() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);

        click(details, R.id.img_invite);

        // The mail intent is wrapped in a chooser and travels as its EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The recipient is the scheme-specific part of the mailto URI.
        assertEquals("ann@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals(details.getString(R.string.objet_mail_invite), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body.startsWith(details.getString(R.string.mail_dear_txt) + " Ann Lee,"));
        assertTrue(body.contains(details.getString(R.string.mail_msg_invite)));
        // The body is plain text, so no HTML line breaks may remain.
        assertFalse(body.contains("<br>"));
    }

    /**
     * Each call is a full submit attempt with all three fields set, including empty ones.
     */
    private static void fill(Activity add, String first, String last, String email) {
        type(add, R.id.edtx_first_name, first);
        type(add, R.id.edtx_last_name, last);
        type(add, R.id.edtx_email, email);
        click(add, R.id.btn_create_costum);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds each row from the adapter rather than the on-screen children, so rows outside the
     * visible area are read too.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.fullNameOfCustomerInList);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** A contacts provider holding two people, answering the queries the contact list makes. */
    public static class Contacts extends ContentProvider {
        /**
         * Columns are id, given name, family name, email, company and title; the third entry has
         * no name.
         */
        private static final String[][] PEOPLE = {
                {"1", "Carla", "Diaz", "carla@example.com", "Acme", "Buyer"},
                {"2", "Dan", "Evans", "dan@example.com", "Globex", "Engineer"},
                {"3", null, null, "eve@example.com", "Initech", "Analyst"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The contact list query gets only the ids, one row per entry.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                for (String[] p : PEOPLE) c.addRow(new Object[]{p[0]});
                return c;
            }
            // Ids are 1-based, so id 2 selects PEOPLE[1].
            String[] p = PEOPLE[Integer.parseInt(args[0]) - 1];
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                return row(new String[]{ContactsContract.CommonDataKinds.Email.DATA}, p[3]);
            }
            // A data query with the name mimetype gets the name; any other data query gets the
            // company and title.
            if (StructuredName.CONTENT_ITEM_TYPE.equals(args[1])) {
                // An empty cursor that still has the column stands for a contact with no name row.
                if (p[1] == null) return new MatrixCursor(new String[]{StructuredName.GIVEN_NAME});
                return row(new String[]{StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME}, p[1], p[2]);
            }
            return row(new String[]{Organization.DATA, Organization.TITLE}, p[4], p[5]);
        }

        /**
         * Wraps one row of values in a cursor with the given columns; values pair with columns by
         * position.
         */
        private static Cursor row(String[] columns, Object... values) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(values);
            return c;
        }

        /**
         * Only query serves data; the other overrides just return neutral values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
