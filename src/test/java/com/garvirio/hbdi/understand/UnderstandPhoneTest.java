/*
 * Drives the Understand section of the main screen on a phone-sized device. Each test logs in and
 * opens Understand through UnderstandFlow, then either reads the portrait summary or rotates to
 * landscape and picks a page from the side menu. The helpers at the end find three things: the
 * Understand fragment in the main container, the landscape page inside its child fragment manager,
 * and visible text under a view. Popups are read from the latest dialog, so each such check must
 * follow the tap that opened it.
 */
package com.garvirio.hbdi.understand;

import static com.garvirio.hbdi.AppFlow.tap;
import static com.garvirio.hbdi.understand.UnderstandFlow.click;
import static com.garvirio.hbdi.understand.UnderstandFlow.findText;
import static com.garvirio.hbdi.understand.UnderstandFlow.openUnderstand;
import static com.garvirio.hbdi.understand.UnderstandFlow.rotate;
import static com.garvirio.hbdi.understand.UnderstandFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.understand.ClusterRadarFragment;
import com.garvirio.hbdi.fragments.understand.UnderPressureFragment2;
import com.garvirio.hbdi.fragments.understand.UnderstandSmartphoneFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSummarySmartphoneFragment;
import com.garvirio.hbdi.fragments.understand.WholeBrainModelFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Understand on a phone: the portrait summary, and the landscape menu's pages. */
@RunWith(RobolectricTestRunner.class)
public class UnderstandPhoneTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void summaryShowsScoresCodesModesAndRadarHelp() {
        MainActivity main = openUnderstand();
        // Runs main-looper work scheduled up to 15 seconds ahead, so anything the summary posts
        // with a delay has run before its views and bitmap are read.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // The portrait summary is the child fragment tagged "port" inside the Understand fragment;
        // its view is the root that every following lookup searches.
        View summary = understand(main).getChildFragmentManager().findFragmentByTag("port").getView();

        // The summary fragment keeps the four quadrant scores in static fields, so they are
        // checked directly rather than through views.
        assertEquals(84, UnderstandSummarySmartphoneFragment.scoreA);
        assertEquals(45, UnderstandSummarySmartphoneFragment.scoreB);
        assertEquals(62, UnderstandSummarySmartphoneFragment.scoreC);
        assertEquals(97, UnderstandSummarySmartphoneFragment.scoreD);
        // Joining the four codes with spaces gives one assertion whose failure message shows all
        // four codes together.
        assertEquals("1 2 2 1", text(summary, R.id.codeA) + " " + text(summary, R.id.codeB) + " " + text(summary, R.id.codeC) + " " + text(summary, R.id.codeD));
        assertEquals("63% 37% 45% 55%", text(summary, R.id.pourcentageUpper) + " " + text(summary, R.id.pourcentageLower) + " "
                + text(summary, R.id.pourcentageLeft) + " " + text(summary, R.id.pourcentageRight));
        // isShown requires the help icon and every ancestor to be visible and attached.
        assertTrue(summary.findViewById(R.id.help_radar).isShown());
        // Fails unless AppFlow.bringOnScreen reports that the whole-brain view could be brought on
        // screen.
        assertTrue(AppFlow.bringOnScreen(summary.findViewById(R.id.viewWholeBrain)));
        // the outline the radar draws lies around the circle's centre, not on it
        Bitmap drawn = ((BitmapDrawable) ((ImageView) summary.findViewById(R.id.calqueToDraw)).getDrawable()).getBitmap();
        // Integer division puts the centre at (w / 2, h / 2) and the inner radius at w / 8; for a
        // 400-pixel-wide bitmap, pixels more than 50 pixels from (200, 200) are counted.
        int w = drawn.getWidth(), h = drawn.getHeight(), offCentre = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Only non-transparent pixels count, so the empty background left around the radar
                // adds nothing.
                if (Color.alpha(drawn.getPixel(x, y)) > 0 && Math.hypot(x - w / 2, y - h / 2) > w / 8) {
                    offCentre++;
                }
            }
        }
        // Requires more drawn pixels off centre than the bitmap is wide, over 400 for a 400-wide
        // bitmap, so a few stray dots or a radar collapsed onto the centre fail.
        assertTrue(offCentre > w);
    }

    @Test
    public void summaryIsBuiltAgainWhenTheMainScreenIsRecreated() {
        MainActivity main = openUnderstand();
        // The child-fragment count before recreation; comparing it afterwards catches fragments
        // added on top of the restored ones.
        int children = understand(main).getChildFragmentManager().getFragments().size();
        Bundle state = new Bundle();
        // Saves the main screen's state into a bundle the way the framework does before destroying
        // an activity.
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        // setup(state) creates, starts and resumes a new MainActivity from the same intent with
        // that bundle, so its fragment manager restores the saved fragments during create.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        AppFlow.settle();

        View summary = understand(again).getChildFragmentManager().findFragmentByTag("port").getView();
        assertEquals("1 2 2 1", text(summary, R.id.codeA) + " " + text(summary, R.id.codeB) + " " + text(summary, R.id.codeC) + " " + text(summary, R.id.codeD));
        // An equal count means the restored summary was reused or replaced, not duplicated.
        assertEquals(children, understand(again).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void myProfileColoursEachAdjectiveByTheStoredProfile() {
        MainActivity main = openUnderstand();
        // In landscape Understand switches to its menu layout, and the first page shown is the
        // cluster radar.
        rotate(main, true);
        Fragment page = landscapePage(main);
        assertTrue(page instanceof ClusterRadarFragment);

        // a tap on the upper-left quarter of the circle opens quadrant A's clusters
        View circle = page.getView().findViewById(R.id.cercle);
        // A tap at (2, 2) lands in the top-left corner of the circle view, inside its upper-left
        // quarter.
        tap(circle, 2, 2);
        // The clusters open in a dialog, so its decor view is searched rather than the activity.
        View clusters = UnderstandFlow.latestDialog().getWindow().getDecorView();
        // key descriptor chosen (value 2): status 0; chosen with value 0: status 1 in A's colour
        assertEquals(Color.BLACK, findText(clusters, "Logical").getCurrentTextColor());
        assertEquals(Color.parseColor("#0191b6"), findText(clusters, "Quantitative").getCurrentTextColor());
        // Only the presence of this descriptor is checked, not its colour.
        assertNotNull(findText(clusters, "Technical aspects"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachQuarterOfTheMyProfileCircleOpensItsOwnQuadrantAndBackClosesIt() {
        MainActivity main = openUnderstand();
        rotate(main, true);
        // The fixed screen qualifiers give the circle a known laid-out size, so fractions of
        // getWidth and getHeight land in the intended quarters.
        View circle = landscapePage(main).getView().findViewById(R.id.cercle);

        // lower-left, lower-right and upper-right quarters of the circle as laid out on screen
        String[] quadrants = {"B", "C", "D"};
        // Each pair is the x and y fraction of the circle's size, in the same order as quadrants;
        // for a 300-pixel circle C's tap falls at (225, 225).
        float[][] quarters = {{0.25f, 0.75f}, {0.75f, 0.75f}, {0.75f, 0.25f}};
        for (int i = 0; i < quadrants.length; i++) {
            tap(circle, circle.getWidth() * quarters[i][0], circle.getHeight() * quarters[i][1]);
            Dialog popup = UnderstandFlow.latestDialog();
            View clusters = popup.getWindow().getDecorView();
            // The dialog header names the quadrant by its letter alone.
            assertEquals(quadrants[i], text(clusters, R.id.txt_cadrantNameHeader));
            assertTrue(AppFlow.bringOnScreen(clusters.findViewById(R.id.txt_cadrantNameHeader)));
            AppFlow.tapOn(clusters.findViewById(R.id.txt_btn_back));
            // Back must have dismissed this dialog before the next quarter is tapped.
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void landscapeDashboardScrollsAndItsDetailsPopupsShowDescriptorsAndWorkElements() {
        MainActivity main = openUnderstand();
        rotate(main, true);
        // button2 of the landscape menu opens the dashboard page.
        click(main.findViewById(R.id.button2));
        // The pressure card sits low on the dashboard, so reaching it shows that the page scrolls.
        assertTrue(AppFlow.bringOnScreen(main.findViewById(R.id.txt_cadre_pressure)));

        // a tap on the card's title shows that card's details
        AppFlow.tapOn(main.findViewById(R.id.txt_cadre_myself));
        // Tapping the title fills the shared details panel, whose title switches to the myself
        // card's big title.
        assertEquals(main.getString(R.string.txt_myself_dashboard_bigtitle), text(main.findViewById(R.id.fragment_details_dashboard), R.id.txt_title));
        // bt_details opens, as a dialog, the details of whichever card was last selected.
        click(main.findViewById(R.id.bt_details));
        View myself = UnderstandFlow.latestDialog().getWindow().getDecorView();
        assertTrue(shows(myself, "Logical"));
        assertTrue(shows(myself, "Holistic"));
        click(myself.findViewById(R.id.image_view_back));

        // The work card is selected through its layout, unlike the first card, which was selected
        // through its title.
        click(main.findViewById(R.id.layout_cadre_work));
        click(main.findViewById(R.id.bt_details));
        View work = UnderstandFlow.latestDialog().getWindow().getDecorView();
        assertTrue(shows(work, "Analyzing"));
        assertTrue(shows(work, "Administration"));
        click(work.findViewById(R.id.image_view_back));

        // a second opening shows the details again
        click(main.findViewById(R.id.layout_cadre_myself));
        click(main.findViewById(R.id.bt_details));
        assertTrue(shows(UnderstandFlow.latestDialog().getWindow().getDecorView(), "Logical"));
    }

    @Test
    public void modesShowTheStoredPercentages() {
        MainActivity main = openUnderstand();
        rotate(main, true);
        // button3 of the landscape menu opens the modes page.
        click(main.findViewById(R.id.button3));
        View modes = landscapePage(main).getView();

        // Each mode reads as its label, " : ", a whole number and "%".
        assertEquals("Upper mode : 63%", text(modes, R.id.txt_upper1));
        assertEquals("Lower mode : 37%", text(modes, R.id.txt_lower1));
        assertEquals("Left mode : 45%", text(modes, R.id.txt_left1));
        assertEquals("Right mode : 55%", text(modes, R.id.txt_right1));
        // the upper mode lies above the lower one, and a tap on its words opens its details
        int[] upperAt = new int[2], lowerAt = new int[2];
        modes.findViewById(R.id.txt_upper1).getLocationInWindow(upperAt);
        modes.findViewById(R.id.txt_lower1).getLocationInWindow(lowerAt);
        assertTrue(upperAt[1] < lowerAt[1]);
        // Tapping the upper mode's words opens a dialog titled with the upper_mode string.
        AppFlow.tapOn(modes.findViewById(R.id.txt_upper2));
        Dialog upper = UnderstandFlow.latestDialog();
        assertEquals(main.getString(R.string.upper_mode), text(upper.getWindow().getDecorView(), R.id.view_title_details));
        AppFlow.tapOn(upper.findViewById(R.id.txt_btn_back));
        // After the left-right area is clicked, a height above zero shows that each left and right
        // text was laid out and not collapsed.
        click(modes.findViewById(R.id.view_left_right));
        for (int id : new int[]{R.id.txt_left2, R.id.txt_right1, R.id.txt_right2}) {
            assertTrue(modes.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void underPressureShowsEachQuadrantsShiftAndItsPage() {
        MainActivity main = openUnderstand();
        rotate(main, true);
        // button4 of the landscape menu opens the under-pressure page.
        click(main.findViewById(R.id.button4));
        assertTrue(landscapePage(main) instanceof UnderPressureFragment2);

        // Same rule as expectedShiftA: A's adjective-pair count out of 24 scaled to the sum of the
        // four scores, 288; 6 pairs would give round(6 / 24 × 288) = 72.
        int pointA = Math.round(Integer.parseInt(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs()) / 24f * (84 + 45 + 62 + 97));
        // Quadrant A counts as lower under pressure when its point falls below its score of 84; 72
        // would be lower, with a shift of 12.
        boolean lower = pointA < 84;
        // descriptionA is a static view of the fragment and is read directly.
        assertEquals(UnderstandFlow.expectedShiftA(main), UnderPressureFragment2.descriptionA.getText().toString());

        click(landscapePage(main).getView().findViewById(R.id.quadrantA));
        Dialog popup = UnderstandFlow.latestDialog();
        assertEquals("A", text(popup.getWindow().getDecorView(), R.id.txt_nameCadrantFooter));
        // The popup's web view receives its HTML through loadDataWithBaseURL, and the shadow keeps
        // the last data loaded.
        WebView page = popup.findViewById(R.id.webviewUnderPreassureA);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The wording of the HTML follows the direction of the shift computed above.
        assertTrue(html.contains(lower ? "quadrant A) thinking shrinks" : "quadrant A) thinking grows"));
        assertTrue(html.contains("styles_smartphones.css"));
        // The small-shift paragraph must appear exactly when the shift is under 10, a shift of 0
        // included; with a shift of 12 it must be absent.
        assertEquals(Math.abs(pointA - 84) < 10, html.contains(main.getString(R.string.hbdiapp_understand_desc_small_shift)));
        AppFlow.tapOn(popup.findViewById(R.id.txt_btn_back));
        assertFalse(popup.isShowing());
    }

    @Test
    public void wholeBrainModelDrawsTheScores() {
        MainActivity main = openUnderstand();
        rotate(main, true);
        // button6 of the landscape menu opens the whole-brain model.
        click(main.findViewById(R.id.button6));
        Fragment page = landscapePage(main);
        assertTrue(page instanceof WholeBrainModelFragment);

        View model = page.getView();
        // The drawn scores end up as a bitmap set on the overlay image view.
        assertTrue(((ImageView) model.findViewById(R.id.calqueToDraw)).getDrawable() instanceof BitmapDrawable);
        assertEquals(main.getString(R.string.txt_analytical_summary_profile), text(model, R.id.txt_quadrandA));
        assertEquals(main.getString(R.string.rational), text(model, R.id.left));
        assertFalse(text(model, R.id.textViewBlue).isEmpty());
    }

    /**
     * Asserts that the main container holds the phone Understand fragment, so a wrong screen fails
     * here with a clear assertion rather than a null or cast error later.
     */
    private static Fragment understand(MainActivity main) {
        Fragment understand = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(understand instanceof UnderstandSmartphoneFragment);
        return understand;
    }

    private static Fragment landscapePage(MainActivity main) {
        // Landscape menu pages replace one another in summary_fragment of the Understand
        // fragment's child manager; the result is null when no page is there.
        return understand(main).getChildFragmentManager().findFragmentById(R.id.summary_fragment);
    }

    private static boolean shows(View root, String text) {
        // findText searches depth-first and returns the first exact match; isShown then requires
        // that view and all its ancestors to be visible.
        View view = findText(root, text);
        return view != null && view.isShown();
    }
}
