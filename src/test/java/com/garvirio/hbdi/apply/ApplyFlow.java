package com.garvirio.hbdi.apply;

import static com.garvirio.hbdi.AppFlow.idle;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerListFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.views.customViews.StatementView;
import com.garvirio.hbdi.views.popups.ClueAssessmentDialog;
import com.herrmann.HBDIapp.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the Apply section, driven as a user does from the logged-in main screen. */
final class ApplyFlow {

    private ApplyFlow() {
    }

    /** Logs in, stores the given customers as the add form does, and opens Apply from the home screen. */
    static MainActivity openApply(String... customers) {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        ResultsManager.getInstance().clearAllSelections();
        for (String c : customers) {
            String[] p = c.split(" ");
            store(main, p[0], p[1], p[2]);
        }
        AppFlow.click(main, R.id.layout_apply_thinking_part);
        AppFlow.waitFor(() -> CustomerListFragment.customerListView.getAdapter() != null, "customer list");
        return main;
    }

    static Customer store(Activity activity, String first, String last, String email) {
        Customer customer = new Customer();
        customer.setFirstName(first);
        customer.setLastName(last);
        customer.setEmail(email);
        customer.setTitle("");
        customer.setCompany("");
        customer.setEaseWorking(activity.getString(R.string.choice_very_easy));
        customer.setProfile(ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(activity)));
        CustomerEntityDao.getInstance().addCustomer(customer);
        return customer;
    }

    /** Taps the customer at the list position: on a phone its details open in their own activity. */
    static Activity openDetails(MainActivity main, int position) {
        ListView list = CustomerListFragment.customerListView;
        list.performItemClick(null, position, position);
        return AppFlow.next(main);
    }

    /** Opens the assessment from the customer's details (create or reassess button). */
    static CreateThinkingFragmentActivity openAssessment(Activity details, int button) {
        AppFlow.click(details, button);
        return (CreateThinkingFragmentActivity) AppFlow.next(details);
    }

    /** Opens the statement clues of the assessment. */
    static void openStatements(CreateThinkingFragmentActivity activity) {
        AppFlow.click(activity, R.id.img_statement);
        layout();
    }

    /** Taps a row of a quadrant list of the clue dialog: 0 upper left A, 1 lower left B, 2 upper right C, 3 lower right D. */
    static void tick(int quadrant, int row) {
        StatementView view = new StatementView[]{ClueAssessmentDialog.blueQuadrant, ClueAssessmentDialog.greenQuadrant,
                ClueAssessmentDialog.redQuadrant, ClueAssessmentDialog.yellowQuadrant}[quadrant];
        tap(view.listView.getAdapter().getView(row, null, view.listView));
    }

    /** Assesses the customer shown in `details` from statements (rows per quadrant) and returns to the details. */
    static void assess(Activity details, int[]... rows) {
        CreateThinkingFragmentActivity assessment = openAssessment(details, R.id.btn_create_thinking_in_update_customer);
        openStatements(assessment);
        for (int q = 0; q < 4; q++) {
            for (int row : rows[q]) {
                tick(q, row);
            }
        }
        clueDone();
        AppFlow.click(assessment, R.id.btn_create);
        shadowOf(details).receiveResult(assessment.getIntent(), shadowOf(assessment).getResultCode(), null);
        ResultsManager.getInstance().clearAllSelections(); // what the finished screen's onDestroy does
        layout();
    }

    /** The "done" button of the clue dialog showing now. */
    static void clueDone() {
        ClueAssessmentDialog.blueLayout.getRootView().findViewById(R.id.btn_done).performClick();
        idle();
    }

    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    static void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    static void tap(View row) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0);
        row.dispatchTouchEvent(down);
        row.dispatchTouchEvent(up);
        idle();
    }

    /** Lets pending layout passes run (the clue dialog builds its lists on its first layout). */
    static void layout() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
