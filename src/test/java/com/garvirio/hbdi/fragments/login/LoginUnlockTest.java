/*
 * Robolectric tests of the unlock screen shown after logging in with the LOCKED identifier.
 * unlockWith logs in, types a code and taps unlock; the tests then check the fragment, the
 * profile's locked flag ("0" or "1") in ProfileEntityDao, and CredentialStore's connection state.
 * The token test changes the stub's token lifetime before logging in, and the last test leaves the
 * locked profile through the use-another-account link.
 */
package com.garvirio.hbdi.fragments.login;

import static com.garvirio.hbdi.AppFlow.LOCKED;
import static com.garvirio.hbdi.AppFlow.PASSWORD;
import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.fragment;
import static com.garvirio.hbdi.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unlock a locked profile, and use another account. */
@RunWith(RobolectricTestRunner.class)
public class LoginUnlockTest {

    private static LoginFragmentActivity unlockWith(String code) {
        LoginFragmentActivity activity = AppFlow.logIn(LOCKED, PASSWORD);
        assertTrue(fragment(activity) instanceof UnlockFragment);
        type(activity, R.id.edit_code, code);
        click(activity, R.id.btn_unlock);
        return activity;
    }

    @Test
    public void rightCodeUnlocksTheProfileAndGoesOnToWelcome() {
        // The welcome screen appears only after the stub accepts the code, so the fragment is
        // polled.
        LoginFragmentActivity activity = unlockWith(AppFlow.UNLOCK_CODE);
        AppFlow.waitFor(() -> fragment(activity) instanceof WelcomeFragment, "welcome screen");

        assertEquals("0", ProfileEntityDao.getInstance().getProfileById(LOCKED).getLocked());
        assertTrue(CredentialStore.getInstance().isConnected(activity));
    }

    @Test
    public void wrongCodeIsRefusedAndTheProfileStaysLocked() {
        // Any code other than AppFlow.UNLOCK_CODE should be refused; the refusal arrives with the
        // server reply, hence the wait below.
        LoginFragmentActivity activity = unlockWith("000000");
        AppFlow.waitFor(() -> AppFlow.latestAlert() != null, "refusal");

        assertEquals("The unlock code is not correct.", alertMessage());
        assertTrue(fragment(activity) instanceof UnlockFragment);
        assertEquals("1", ProfileEntityDao.getInstance().getProfileById(LOCKED).getLocked());
    }

    @Test
    public void expiredTokenSignsTheUserOut() {
        AppFlow.servers();
        // The lifetime is set after AppFlow.servers() and before the login, so the token issued at
        // login carries it; a negative lifetime makes it expired the moment it is issued.
        StubServers.setTokenLifetime(-60);
        LoginFragmentActivity activity = AppFlow.logIn(LOCKED, PASSWORD);
        type(activity, R.id.edit_code, AppFlow.UNLOCK_CODE);
        click(activity, R.id.btn_unlock);

        assertEquals(activity.getString(R.string.msg_token_expired), alertMessage());
        // Confirming the expiry alert signs the user out: back to LoginFragment and no longer
        // connected.
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(fragment(activity) instanceof LoginFragment);
        assertFalse(CredentialStore.getInstance().isConnected(activity));
    }

    @Test
    public void useAnotherAccountClearsTheSessionAndReturnsToLogin() {
        LoginFragmentActivity activity = AppFlow.logIn(LOCKED, PASSWORD);
        click(activity, R.id.txt_use_another_account);

        assertTrue(fragment(activity) instanceof LoginFragment);
        assertFalse(CredentialStore.getInstance().isConnected(activity));
        // Choosing another account empties the stored password but keeps the identifier, as the
        // next assertion shows.
        assertEquals("", CredentialStore.getInstance().getPassword(activity));
        assertEquals(LOCKED, CredentialStore.getInstance().getIdentifiant(activity));
    }
}
