/*
 * Exercises the tablet layout of Understand, where a six-page pager replaces the phone's summary
 * and menu. The class-wide qualifiers give an extra-large landscape screen, so the main container
 * holds UnderstandPagerFragment. Each test logs in, opens Understand, and uses the tab helper to
 * select a page through the pager's static view pager and get back the page fragment of the wanted
 * type. The checks then read that page's views, its details fragment or its static popup. The last
 * test instead asks ProfileMatcher about all 81 profile codes.
 */
package com.garvirio.hbdi.understand;

import static com.garvirio.hbdi.AppFlow.settle;
import static com.garvirio.hbdi.understand.UnderstandFlow.click;
import static com.garvirio.hbdi.understand.UnderstandFlow.openUnderstand;
import static com.garvirio.hbdi.understand.UnderstandFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.dashboard.MoreDetailsWorkDashboardFragment;
import com.garvirio.hbdi.fragments.dashboard.UnderstandDashboardFragment;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.fragments.mode.UnderstandModesFragment;
import com.garvirio.hbdi.fragments.understand.UnderPressureFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSummaryFragment;
import com.garvirio.hbdi.model.XML.ProfileDescription;
import com.garvirio.hbdi.utils.ProfileMatcher;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The summary, dashboard, modes, under-pressure and "now what" tabs on a tablet: the six-tab Understand screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class UnderstandTabletTest {

    @Test
    public void summaryTabShowsTheProfileAndEachPageHelpOnlyOnTheFirstVisit() {
        MainActivity main = openUnderstand();
        // Tab 0 is the summary; the tab helper returns it once the pager has built it.
        View summary = tab(main, 0, UnderstandSummaryFragment.class).getView();
        // no page handler is set for the start page, so its header help icon must not show
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView().findViewById(R.id.img_help_understant).isShown());

        assertEquals("1 2 2 1", text(summary, R.id.codeA) + " " + text(summary, R.id.codeB) + " " + text(summary, R.id.codeC) + " " + text(summary, R.id.codeD));
        assertEquals("63% 37% 45% 55%", text(summary, R.id.pourcentageUpper) + " " + text(summary, R.id.pourcentageLower) + " "
                + text(summary, R.id.pourcentageLeft) + " " + text(summary, R.id.pourcentageRight));
        assertTrue(AppFlow.bringOnScreen(summary.findViewById(R.id.pourcentageUpper)));

        // The first visit to tab 1 shows the help popup, which PopupHelpUnderstand keeps in a
        // static field.
        tab(main, 1, UnderstandFragment.class);
        PopupWindowNoStatus help = PopupHelpUnderstand.popup;
        assertTrue(help.isShowing());
        help.dismiss();
        // Leaving and returning to tab 1 must reuse the same popup instance and leave it hidden,
        // so help shows only on the first visit.
        tab(main, 0, UnderstandSummaryFragment.class);
        tab(main, 1, UnderstandFragment.class);
        assertSame(help, PopupHelpUnderstand.popup);
        assertFalse(help.isShowing());
    }

    @Test
    public void dashboardGroupsWorkElementsByRatingInTheListedOrder() {
        MainActivity main = openUnderstand();
        View dashboard = tab(main, 2, UnderstandDashboardFragment.class).getView();
        assertEquals(main.getString(R.string.txt_thinking_underpressure_dashboard), text(dashboard, R.id.txt_cadre_pressure));

        // Selecting the work card sets the details panel's title to the at-work string.
        click(dashboard.findViewById(R.id.layout_cadre_work));
        assertEquals(main.getString(R.string.txt_thinking_atwork_dashboard), text(dashboard, R.id.txt_title));
        click(dashboard.findViewById(R.id.bt_details));
        // On the tablet the details are a child fragment of the pager in
        // fragment_details_dashboard, not a dialog.
        Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment)
                .getChildFragmentManager().findFragmentById(R.id.fragment_details_dashboard);
        assertTrue(details instanceof MoreDetailsWorkDashboardFragment);

        // Each row of the table is one rating group, read through row.
        ViewGroup table = details.getView().findViewById(R.id.maintable);
        // each rating group (5 down to 1) in the order WorkElementsOrder lists the texts, not the stored one
        assertEquals("Analyzing|Creative aspects|Innovating", row(table, 0));
        assertEquals("Integration|Teaching|Technical aspects", row(table, 1));
        assertEquals("Financial aspects|Interpersonal aspects|Organization", row(table, 2));
        assertEquals("Expressing ideas|Planning", row(table, 3));
        assertEquals("Administration", row(table, 4));
    }

    @Test
    public void modesAndUnderPressureTabsShowTheStoredValues() {
        MainActivity main = openUnderstand();
        View modes = tab(main, 3, UnderstandModesFragment.class).getView();
        assertEquals("Upper mode : 63%", text(modes, R.id.txt_upper1));
        assertEquals("Right mode : 55%", text(modes, R.id.txt_right1));

        View pressure = tab(main, 4, UnderPressureFragment.class).getView();
        // The text shown for A follows expectedShiftA's rule: no shift, a small shift under 10, or
        // a lower or greater one.
        assertEquals(UnderstandFlow.expectedShiftA(main), text(pressure, R.id.codeADesc));
        // a tap on quadrant A's description opens that quadrant in place of the four descriptions
        AppFlow.tapOn(pressure.findViewById(R.id.codeADesc));
        // A hidden descAContainer and a shown cadrantParentContainer mean the description was
        // replaced in place, not opened as a dialog.
        assertFalse(pressure.findViewById(R.id.descAContainer).isShown());
        assertTrue(pressure.findViewById(R.id.cadrantParentContainer).isShown());
    }

    @Test
    public void nowWhatShowsTheDescriptionAndTipsOfMyProfileCode() {
        MainActivity main = openUnderstand();
        View tips = tab(main, 5, ProfileTipsFragment.class).getView();

        // The code digits 1, 2, 2 and 1 form the key 1221 that the shown profile description
        // starts with.
        assertTrue(text(tips, R.id.view_desc).startsWith("Profile 1221:"));
        assertEquals("1 2 2 1", text(tips, R.id.textViewBlue) + " " + text(tips, R.id.textViewGreen) + " "
                + text(tips, R.id.textViewRed) + " " + text(tips, R.id.textViewYellow));
        // The first child of the tips pager is the communication page.
        View communication = ((ViewGroup) tips.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(main.getString(R.string.communication_nowhat), text(communication, R.id.title1));
        assertEquals("- Lead with the analytical and experimental side of the message.\n- Keep the key points short and clear.",
                text(communication, R.id.desc1));
        assertEquals("- The practical and relational needs of the listener.", text(communication, R.id.desc2));
        assertTrue(AppFlow.bringOnScreen(communication.findViewById(R.id.desc2)));
    }

    @Test
    public void everyCodeHasItsOwnDescriptionAndNoneIsTranslated() {
        // Only logging in is needed; ProfileMatcher is queried with the activity as context.
        MainActivity main = (MainActivity) AppFlow.logInToMain();

        for (String code : allCodes()) {
            ProfileDescription description = ProfileMatcher.getInstance().findProfileByCode(main, code);
            // Each code must resolve to the description with that same id, so no code is matched
            // to another profile.
            assertEquals(code, description.getId());
            assertTrue(description.getDescription().startsWith("Profile " + code + ":"));
            assertFalse(description.getItemsDecision().isEmpty());
        }
        // Tips load as empty, and translateValue gives an empty string for 1121.
        assertTrue(ProfileMatcher.getInstance().loadTips(main).isEmpty());
        assertEquals("", ProfileMatcher.getInstance().translateValue(main, "1121"));
    }

    /** The 81 codes the computation can give: each digit 1 to 3, quadrants A to D. */
    private static java.util.List<String> allCodes() {
        java.util.List<String> codes = new java.util.ArrayList<>();
        // The digits are i written in base 3 plus 1, with A's digit most significant: i = 0 gives
        // "1111", i = 5 gives "1123" and i = 80 gives "3333".
        for (int i = 0; i < 81; i++) {
            codes.add("" + (i / 27 + 1) + (i / 9 % 3 + 1) + (i / 3 % 3 + 1) + (i % 3 + 1));
        }
        return codes;
    }

    /** Selects the tab as the tab strip does and returns the page fragment it then builds. */
    private static <T extends Fragment> T tab(MainActivity main, int position, Class<T> type) {
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(pager instanceof UnderstandPagerFragment);
        if (UnderstandPagerFragment.viewPager.getCurrentItem() != position) {
            // setCurrentItem switches the page, and settle lets the pager create that page's
            // fragment before the search below.
            UnderstandPagerFragment.viewPager.setCurrentItem(position);
            settle();
        }
        // The pager's child manager can hold neighbouring pages too, so the first fragment of the
        // wanted type is returned.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the position and type named when no such page exists.
        throw new AssertionError("tab " + position + " shows no " + type.getSimpleName());
    }

    private static String row(ViewGroup table, int index) {
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each cell's text sits in its label view, and cells are joined with "|", as in
            // "Expressing ideas|Planning".
            texts.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i).findViewById(R.id.label)).getText());
        }
        return texts.toString();
    }
}
