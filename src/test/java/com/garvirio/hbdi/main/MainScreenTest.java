/*
 * Robolectric tests of the main screen after login. Home tiles and side-menu items each swap the
 * fragment in R.id.main_fragment, and the information page opens legal pages and the feedback
 * screen. A tablet configuration uses a pager and popups, and the rate prompt appears after a
 * count of resumes. The private helpers share how a screen is reached and read: tap clicks a menu
 * item and runs the main looper for three seconds, shown reads the current fragment, and
 * resumeAgain cycles an ActivityController and returns the rate AlertDialog if one is showing. The
 * rate tests build MainActivity through their own controller, since only a controller lets them
 * pause and resume it.
 */
package com.garvirio.hbdi.main;

import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.ResideMenu.ResideMenuItem;
import com.garvirio.hbdi.activities.FeedbackInfoActivity;
import com.garvirio.hbdi.activities.InternalNavigator;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyAddCustomersFragment;
import com.garvirio.hbdi.fragments.bodylanguage.ApplyHomeFragment;
import com.garvirio.hbdi.fragments.information.InformationFragment;
import com.garvirio.hbdi.fragments.login.HomeFragment;
import com.garvirio.hbdi.fragments.share.ShareFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.fragments.understand.UnderstandSmartphoneFragment;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.LanguageManager;
import com.herrmann.HBDIapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home and side menu, information, feedback mail, rate prompt; phone unless said. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void homeTilesAndMenuItemsOpenTheirSections() {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(main.getString(R.string.txt_understand_your_profile), text(main, R.id.txt_understand_profile));
        assertEquals(main.getString(R.string.txt_apply_the_insights), text(main, R.id.txt_apply_thinking));
        assertEquals(main.getString(R.string.txt_share_your_thinking), text(main, R.id.txt_share_thinking));

        // Each row holds the tile id, the fragment class it must show, the view the reside menu
        // must then hold, and that view's child index; e.g. the apply tile must show
        // ApplyHomeFragment and leave applyItemSelected at child 2.
        Object[][] tiles = {{R.id.layout_understand_part, UnderstandSmartphoneFragment.class, main.understandItemSelected, 1},
                {R.id.layout_apply_thinking_part, ApplyHomeFragment.class, main.applyItemSelected, 2},
                {R.id.layout_share_thinking, ShareFragment.class, main.shareItemSelected, 3}};
        for (Object[] tile : tiles) {
            // Going home first puts the tile layouts back on screen before each tile is clicked.
            tap(main, main.homeItem);
            click(main, (Integer) tile[0]);
            // settle lets the new fragment run its delayed first steps before its class is
            // checked.
            settle();
            assertSame(tile[1], shown(main).getClass());
            assertSame(tile[2], main.getResideMenu().getChildAt((Integer) tile[3]));
        }

        tap(main, main.homeItem);
        // The left title-bar button opens the reside menu; each item tapped below must both show
        // its section and close the menu.
        click(main, R.id.title_bar_left_menu_home);
        assertTrue(main.getResideMenu().isOpened());
        Object[][] items = {{main.understandItem, UnderstandSmartphoneFragment.class}, {main.applyItem, ApplyHomeFragment.class},
                {main.shareItem, ShareFragment.class}, {main.informationItem, InformationFragment.class}, {main.homeItem, HomeFragment.class}};
        for (Object[] item : items) {
            tap(main, (ResideMenuItem) item[0]);
            assertSame(item[1], shown(main).getClass());
            assertFalse(main.getResideMenu().isOpened());
        }
    }

    @Test
    public void informationShowsItsTextsAndOpensLegalPagesForTheCurrentLanguage() throws Exception {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        tap(main, main.informationItem);
        // The page must show 1.9.6, the same version the feedback test expects in the mail body.
        assertEquals("1.9.6", text(main, R.id.version_number_infoview));
        assertTrue(text(main, R.id.text1_information).contains(main.getString(R.string.mail_get_in_touch)));
        assertEquals(main.getString(R.string.terms_of_use), text(main, R.id.termsof_use_text));
        assertEquals(main.getString(R.string.privacy_policy), text(main, R.id.privacyplicy_text));
        String language = LanguageManager.getInstance().getCurrentLanguage(main);

        click(main, R.id.ic_termsofuse);
        // With the network up, the terms of use load from the external page.
        assertEquals("https://legal.example/terms", openedPage(main, R.string.terms_of_use));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the privacy policy fall back to the bundled HTML asset
        // for the current language; opening that asset proves the file exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(main, R.id.ic_privacypolicy);
        assertEquals("file:///android_asset/html/privacy-policy-" + language + ".html", openedPage(main, R.string.privacy_policy));
        main.getAssets().open("html/privacy-policy-" + language + ".html").close();
    }

    @Test
    public void feedbackMailsTheContactAddressWithAppAndDeviceDataAndLikeOpensTheStorePage() {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        tap(main, main.informationItem);
        click(main, R.id.ic_feedback);
        // On a phone the feedback icon starts FeedbackInfoActivity; the tablet test shows the same
        // button opening a dialog instead.
        Activity feedback = AppFlow.next(main);
        assertTrue(feedback instanceof FeedbackInfoActivity);

        click(feedback, R.id.btnsendfeedback);
        // The send button starts a chooser; the mail itself is the chooser's EXTRA_INTENT, whose
        // data's scheme-specific part must be the contact address.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(main.getString(R.string.mail_get_in_touch), mail.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.mail_object_feedback_mail), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The expected name comes from the stored profile of the logged-in id, so the body is
        // checked against database content, not fixed text.
        Profile me = ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(main));
        assertTrue(body, body.startsWith(main.getString(R.string.mail_message_info_main)));
        assertTrue(body, body.contains(me.getName_first() + " " + me.getName_last()));
        assertTrue(body, body.contains(": 1.9.6"));
        assertTrue(body, body.contains(": " + Build.MODEL));

        // The like button opens the store page with the current language as its final hl
        // parameter.
        click(feedback, R.id.btnlikeapp);
        Intent store = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("&hl=" + LanguageManager.getInstance().getCurrentLanguage(main)));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletUnderstandIsPagedAndAddCustomerAndFeedbackArePopups() {
        MainActivity main = (MainActivity) AppFlow.logInToMain();
        click(main, R.id.layout_understand_part);
        assertSame(UnderstandPagerFragment.class, shown(main).getClass());

        tap(main, main.applyItem);
        click(main, R.id.btn_addCustomer);
        // popupDialog is a static field on MainActivity; its child fragment manager hosts the
        // add-customer form.
        assertTrue(MainActivity.popupDialog.getChildFragmentManager().findFragmentById(R.id.fragment_main_popupApply)
                instanceof ApplyAddCustomersFragment);
        MainActivity.popupDialog.getDialog().findViewById(R.id.btn_close_popup).performClick();
        // idle lets the dismissal finish so that isAdded turns false.
        idle();
        assertFalse(MainActivity.popupDialog.isAdded());

        tap(main, main.informationItem);
        click(main, R.id.ic_feedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsendfeedback).performClick();
        // No feedback activity opens on a tablet, so the chooser is taken from the main activity
        // itself.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.mail_get_in_touch), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void ratePromptComesBackAfterLaterAndNeverStopsIt() {
        // Traced counts: after the resume in setup, four pause-resume cycles show no prompt and
        // the fifth does. Later resets the count, so four more show nothing and the fifth shows it
        // again. Never keeps it away for ten more cycles.
        ActivityController<MainActivity> main = mainController();
        assertNull(resumeAgain(main, 4));
        answer(resumeAgain(main, 1), DialogInterface.BUTTON_NEUTRAL);
        assertNull(resumeAgain(main, 4));
        answer(resumeAgain(main, 1), DialogInterface.BUTTON_NEGATIVE);
        assertNull(resumeAgain(main, 10));
    }

    @Test
    public void rateNowOpensTheStorePageOnce() {
        ActivityController<MainActivity> main = mainController();
        // Five cycles after setup bring the prompt up, as in the test above; rate now starts the
        // store view, and ten more cycles show no prompt.
        answer(resumeAgain(main, 5), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertNull(resumeAgain(main, 10));
    }

    private static ActivityController<MainActivity> mainController() {
        // Confirming the mail on the login screen starts MainActivity; that intent is taken from
        // the shadow and passed to buildActivity so the test owns the controller and its
        // lifecycle.
        LoginFragmentActivity login = AppFlow.logIn(AppFlow.UNLOCKED, AppFlow.PASSWORD);
        click(login, R.id.btn_confirm_email);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        idle();
        return main;
    }

    /** Pauses and resumes the main screen `times` times; the rate prompt then showing, or null. */
    private static AlertDialog resumeAgain(ActivityController<MainActivity> main, int times) {
        for (int i = 0; i < times; i++) {
            main.pause().resume();
            idle();
        }
        // Only the latest dialog is looked at, and a dismissed prompt fails isShowing, so it comes
        // back as null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void answer(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        idle();
    }

    /** The InternalNavigator the information page started: checks its title and returns the page it loaded. */
    private static String openedPage(MainActivity main, int title) {
        Activity navigator = AppFlow.next(main);
        assertTrue(navigator instanceof InternalNavigator);
        assertEquals(main.getString(title), navigator.getIntent().getStringExtra("title"));
        // The loaded page is read from the WebView shadow's last loaded URL rather than from the
        // intent.
        return shadowOf((WebView) navigator.findViewById(R.id.webviewTerms)).getLastLoadedUrl();
    }

    private static void tap(MainActivity main, ResideMenuItem item) {
        item.performClick();
        settle();
    }

    /** Lets the shown screen run its delayed first steps, as while a user looks at it. */
    private static void settle() {
        // Three seconds of main-looper time run every task posted within that span; tasks posted
        // further out stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
