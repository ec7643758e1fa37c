/*
 * Robolectric tests of the screen shown after logging in with the UNLOCKED account. Confirming
 * goes on to the main screen, and the update-mail path sends a new address to the stub server.
 * Each test starts through AppFlow.logIn or logInToMain and drives views by id with click and
 * type. It then checks the alert text, the requests the stub server recorded under "changeMail",
 * or the activity started next. Where the answer comes back from the server, the test polls with
 * AppFlow.waitFor until an alert exists rather than asserting right after the click.
 */
package com.garvirio.hbdi.fragments.login;

import static com.garvirio.hbdi.AppFlow.PASSWORD;
import static com.garvirio.hbdi.AppFlow.UNLOCKED;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.fragment;
import static com.garvirio.hbdi.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Confirm the e-mail, or update it on the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginWelcomeTest {

    @Test
    public void confirmGoesOnToTheMainScreen() {
        // AppFlow.logInToMain runs the login and returns the activity it ends on; only the type of
        // that activity is checked here.
        Activity main = AppFlow.logInToMain();

        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void updateMailChangesTheServersStoredMail() {
        LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, PASSWORD);
        // The update button swaps in UpdateMailFragment, whose field and send button the following
        // steps use.
        click(activity, R.id.btn_update_email);
        assertTrue(fragment(activity) instanceof UpdateMailFragment);
        type(activity, R.id.edit_txt_update_mail, "anna.new@example.com");
        click(activity, R.id.btn_update_mail);
        // The alert shows only once the stub server has answered, so the test waits for it; the
        // label names what is being awaited.
        AppFlow.waitFor(() -> AppFlow.latestAlert() != null, "change-mail answer");

        assertEquals("Your e-mail address is now anna.new@example.com.", AppFlow.alertMessage());
        // The stub server keeps each changeMail request as a map; the first one must carry the
        // login address as attached_mail and status code "0".
        Map<String, String> change = StubServers.records("changeMail").get(0);
        assertEquals(UNLOCKED, change.get("attached_mail"));
        assertEquals("0", change.get("status_code"));
        // Dismissing the success alert with its neutral button is what moves on to MainActivity.
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(AppFlow.next(activity) instanceof MainActivity);
    }

    @Test
    public void unreachableServerShowsTheConnectionFailureAndClosesTheProgress() {
        LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, PASSWORD);
        click(activity, R.id.btn_update_email);
        type(activity, R.id.edit_txt_update_mail, "anna.new@example.com");
        // AppFlow.unreachable runs the block while the server cannot be reached, so both the click
        // and the wait for the failure alert sit inside it.
        AppFlow.unreachable(() -> {
            click(activity, R.id.btn_update_mail);
            AppFlow.waitFor(() -> AppFlow.latestAlert() != null, "the connection failure");
        });

        assertEquals(activity.getString(R.string.msg_connexion_failed), AppFlow.alertMessage());
        // Every dialog shown during the test is checked, so a progress overlay still showing after
        // the failure fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof ProgressOverlayDialog && dialog.isShowing());
    }

    @Test
    public void invalidNewMailIsNotSent() {
        LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, PASSWORD);
        click(activity, R.id.btn_update_email);
        type(activity, R.id.edit_txt_update_mail, "not a mail");
        // A value that is not an address is rejected on the device: the invalid-address alert
        // shows and no changeMail record reaches the stub server.
        click(activity, R.id.btn_update_mail);

        assertEquals(activity.getString(R.string.txt_adress_mail_non_valide), AppFlow.alertMessage());
        assertTrue(StubServers.records("changeMail").isEmpty());
    }
}
