/*
 * Checks what the customer details screen shows after an assessment: the profile code derived from
 * how many statements were ticked per quadrant, the interaction tips dialog with adding, editing
 * and deleting personal tips, and the comparison dialog. assessedCustomer builds one assessed
 * customer for the tests that share its answers. The other profile test assesses with its own
 * answers.
 */
package com.garvirio.hbdi.apply;

import static com.garvirio.hbdi.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.PersonalisedTips;
import com.garvirio.hbdi.model.database.PersonalisedTipsEntityDao;
import com.garvirio.hbdi.utils.ProfileMatcher;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The customer's guessed profile, tips for the customer, and the comparison with the customer. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCustomerProfileTest {

    /**
     * Two of three upper-left statements, one lower-left, one upper-right, all three lower-right:
     * levels 3 2 2 4, profile code 1221.
     */
    private static Activity assessedCustomer() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);
        // The arrays list statement indices per quadrant in the order the Javadoc gives: upper
        // left, lower left, upper right, lower right.
        ApplyFlow.assess(details, new int[]{0, 1}, new int[]{0}, new int[]{0}, new int[]{0, 1, 2});
        return details;
    }

    @Test
    public void detailsShowTheCodeComputedFromTheAnswers() {
        Activity details = assessedCustomer();

        assertEquals(View.VISIBLE, details.findViewById(R.id.layoutExisteProfile).getVisibility());
        // profileDescription's id holds the levels, 3224 here, while the code views show the code.
        // Levels 3 and 4 give 1, level 2 gives 2 and, in the next test, level 1 gives 3.
        assertEquals("3224", CustomerDetailsFragment.profileDescription.getId());
        assertEquals("1 2 2 1", text(details, R.id.codeA) + " " + text(details, R.id.codeB) + " "
                + text(details, R.id.codeC) + " " + text(details, R.id.codeD));
        // The descriptions follow the level: A at level 3 reads "many clues", B at level 2 reads
        // "some clues".
        assertEquals(details.getString(R.string.txt_many_clues), text(details, R.id.codeADesc));
        assertEquals(details.getString(R.string.txt_some_clues), text(details, R.id.codeBDesc));
    }

    /**
     * As above, but only "None of these" in lower right: levels 3 2 2 1, profile code 1223, which
     * has its own description (no translation to another code).
     */
    @Test
    public void aCodeOtherThanTheStubAccountsShowsItselfAndItsOwnDescription() {
        MainActivity main = ApplyFlow.openApply("Ann Lee ann@example.com");
        Activity details = ApplyFlow.openDetails(main, 0);
        // Index 4 is the lower-right "None of these" entry, which drops that quadrant to level 1.
        ApplyFlow.assess(details, new int[]{0, 1}, new int[]{0}, new int[]{0}, new int[]{4});

        // Lower right at level 1 becomes code 3, so 3221 turns into code 1223, whose description
        // begins with that code.
        assertEquals("3221", CustomerDetailsFragment.profileDescription.getId());
        assertTrue(CustomerDetailsFragment.profileDescription.getDescription().startsWith("Profile 1223:"));
        assertEquals("1 2 2 3", text(details, R.id.codeA) + " " + text(details, R.id.codeB) + " "
                + text(details, R.id.codeC) + " " + text(details, R.id.codeD));
        // D at level 1 reads "few clues".
        assertEquals(details.getString(R.string.txt_few_clues), text(details, R.id.codeDDesc));
    }

    @Test
    public void tipsAreShownAndPersonalTipsAddedEditedDeleted() {
        Activity details = assessedCustomer();
        Customer ann = CustomerEntityDao.getInstance().loadCustomerByEmail("ann@example.com");
        click(details, R.id.btn_tips_for_interaction);
        // Lets the dialog lay out before its contents are read and scrolled.
        ApplyFlow.layout();
        Dialog tips = ShadowDialog.getLatestDialog();
        // The first communication item of profile 1221 must open the first tip line, after the "-
        // " bullet.
        String firstTip = ProfileMatcher.getInstance().findProfileByCode(details, "1221").getItemsCommunication().get(0).getItem().toString();
        assertTrue(((TextView) tips.findViewById(R.id.desc1)).getText().toString().startsWith("- " + firstTip.trim()));
        // The first tip must be scrollable into view.
        assertTrue(AppFlow.bringOnScreen(tips.findViewById(R.id.desc1)));
        assertNotNull(((ImageView) tips.findViewById(R.id.img_add)).getDrawable());

        // The add icon opens an editor; saving stores the text as a communication tip for this
        // customer.
        tips.findViewById(R.id.img_add).performClick();
        ApplyFlow.typeInDialog(R.id.astuces_to_add, "Send figures first");
        ApplyFlow.clickInDialog(R.id.btn_save);
        List<PersonalisedTips> saved = PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(ann, "communication");
        assertEquals("Send figures first", saved.get(0).getTips());

        ListView list = tips.findViewById(R.id.list);
        // Tapping the first row opens the editor for that tip; after saving, the first stored tip
        // holds the new text.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ApplyFlow.typeInDialog(R.id.astuces_to_add, "Send charts first");
        ApplyFlow.clickInDialog(R.id.btn_save);
        assertEquals("Send charts first", PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(ann, "communication").get(0).getTips());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Saving empty text brings up a confirmation; its positive button deletes the tip, and
        // idle runs the follow-up work.
        ApplyFlow.typeInDialog(R.id.astuces_to_add, "");
        ApplyFlow.clickInDialog(R.id.btn_save);
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertEquals(0, PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(ann, "communication").size());

        // "Description of the profile" can be seen and tapped, and opens the customer's description
        View description = tips.findViewById(R.id.layout_description_profile);
        // The description row sits below the tips, so it has to be brought into view before it is
        // tapped.
        assertTrue(AppFlow.bringOnScreen(description));
        description.performClick();
        ApplyFlow.layout();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.view_desc);
        // The description opened belongs to code 1221, the code from the assessment.
        assertTrue(text.getText().toString().startsWith("Profile 1221:"));
    }

    @Test
    public void compareShowsBothProfilesAndTheEaseOfWorking() {
        Activity details = assessedCustomer();

        click(details, R.id.btnCompareProfiles);

        Dialog compare = ShadowDialog.getLatestDialog();
        assertNotNull(compare.findViewById(R.id.imageViewMe));
        assertEquals(details.getString(R.string.me), ((TextView) compare.findViewById(R.id.vignetteMe)).getText().toString());
        // The customer's badge shows the initials of the first and last names.
        assertEquals("AL", ((TextView) compare.findViewById(R.id.vignetteHere)).getText().toString());
        assertEquals("Working with Ann Lee is Very easy.", ((TextView) compare.findViewById(R.id.viewDescription)).getText().toString());
    }

    /**
     * Reads the text of a view the id must resolve to as a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
