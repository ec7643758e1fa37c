/*
 * Exercises the clue assessment of a customer through ApplyFlow. The flow opens the assessment,
 * ticks statements by quadrant and statement index, and saves. Saving is refused until each
 * quadrant has a ticked clue. The stored answers are then read back from the statements table as a
 * sorted set of question ids. Reassessing must preload the saved answers into ResultsManager, and
 * the new answers replace the old ones.
 */
package com.garvirio.hbdi.apply;

import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.Statements;
import com.garvirio.hbdi.model.database.StatementsEntityDao;
import com.garvirio.hbdi.views.popups.ClueAssessmentDialog;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

/** Assess a customer from clues, and reassess. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAssessmentTest {

    @Test
    public void savingNeedsAClueInEveryQuadrantThenStoresTheAnswers() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);
        CreateThinkingFragmentActivity assessment = ApplyFlow.openAssessment(details, R.id.btn_create_thinking_in_update_customer);

        // Creating before any clue is chosen must raise the missing-clues alert and leave the
        // activity open.
        click(assessment, R.id.btn_create);
        assertEquals(assessment.getString(R.string.msg_indices_non_selectionnee), alertMessage());
        ApplyFlow.openStatements(assessment);
        // the quadrants not shown wait past the dialog's edges at the size of the one shown
        for (View quadrant : new View[]{ClueAssessmentDialog.yellowLayout, ClueAssessmentDialog.greenLayout, ClueAssessmentDialog.redLayout}) {
            assertEquals(ClueAssessmentDialog.blueLayout.getWidth(), quadrant.getWidth());
        }
        // tick(q, s) ticks statement s of quadrant q; as the expected ids show, (1, 1) maps to
        // ST-B2. Quadrant 3 is left empty here, so clueDone is refused.
        ApplyFlow.tick(0, 0);
        ApplyFlow.tick(1, 1);
        ApplyFlow.tick(2, 2);
        ApplyFlow.clueDone();
        assertEquals(assessment.getString(R.string.msg_quadrant_without_clues_checked), alertMessage());
        // With a clue in all four quadrants, clueDone is accepted and the activity stays open
        // until create.
        ApplyFlow.tick(3, 0);
        ApplyFlow.clueDone();
        assertFalse(assessment.isFinishing());

        click(assessment, R.id.btn_create);

        assertTrue(assessment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(assessment).getResultCode());
        // TreeSet makes the comparison independent of storage order.
        assertEquals(set("ST-A1", "ST-B2", "ST-C3", "ST-D1"), answers("ann@example.com"));
    }

    @Test
    public void reassessLoadsTheSavedAnswersAndReplacesThem() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);
        // One tick per quadrant stores ST-A1, ST-B1, ST-C1 and ST-D1.
        ApplyFlow.assess(details, new int[]{0}, new int[]{0}, new int[]{0}, new int[]{0});

        CreateThinkingFragmentActivity again = ApplyFlow.openAssessment(details, R.id.btnReassesProfile);
        // The reloaded state marks the first upper-left and lower-right statements answered, and
        // leaves the second upper-left one unanswered.
        assertTrue(ResultsManager.getInstance().upperLeftStatements.get(0).isAnswered());
        assertTrue(ResultsManager.getInstance().lowerRightStatements.get(0).isAnswered());
        assertFalse(ResultsManager.getInstance().upperLeftStatements.get(1).isAnswered());
        ApplyFlow.openStatements(again);
        // Ticking (0, 0) again, then (0, 1), leaves quadrant A with only ST-A2, as the expected
        // set shows. The other quadrants keep their reloaded answers.
        ApplyFlow.tick(0, 0);
        ApplyFlow.tick(0, 1);
        ApplyFlow.clueDone();
        click(again, R.id.btn_create);

        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(set("ST-A2", "ST-B1", "ST-C1", "ST-D1"), answers("ann@example.com"));
    }

    /**
     * Finds the customer by email and collects the question id of every statement stored for them.
     */
    private static Set<String> answers(String email) {
        Customer customer = CustomerEntityDao.getInstance().loadCustomerByEmail(email);
        Set<String> ids = new TreeSet<>();
        for (Statements s : StatementsEntityDao.getInstance().loadStatementsByCustomer(customer)) {
            ids.add(s.getQuestionID());
        }
        return ids;
    }

    private static Set<String> set(String... ids) {
        return new TreeSet<>(java.util.Arrays.asList(ids));
    }
}
