/*
 * Robolectric tests of the login screen against the stub server. Most go through AppFlow.logIn
 * with the UNLOCKED or LOCKED identifier and then check which fragment the activity shows, what
 * ProfileEntityDao and CredentialStore hold, and the alert text. Others type the fields, set the
 * two consent boxes through tick and press the identify button to reach AcceptConnectFragment. Two
 * tests recreate the activity right after the tap, before the reply is handled, and check that the
 * connection is stored all the same.
 */
package com.garvirio.hbdi.fragments.login;

import static com.garvirio.hbdi.AppFlow.LOCKED;
import static com.garvirio.hbdi.AppFlow.PASSWORD;
import static com.garvirio.hbdi.AppFlow.UNLOCKED;
import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.fragment;
import static com.garvirio.hbdi.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in, and accept and connect, from the launcher against the stub. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void unlockedAccountLandsOnWelcomeWithItsProfileStored() {
        LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, PASSWORD);

        assertTrue(fragment(activity) instanceof WelcomeFragment);
        Profile profile = ProfileEntityDao.getInstance().getProfileById(UNLOCKED);
        // The locked flag is a string: "0" here for the unlocked account, "1" for the locked one
        // in the next test.
        assertEquals("0", profile.getLocked());
        ResultsManager results = ResultsManager.getInstance();
        assertEquals(UNLOCKED, results.profile.getProfileID());
        // A successful login fills ResultsManager with profile and score data, not only the
        // profile stored in the database.
        assertNotNull(results.quadrantDScore.getProfileScore());
        assertNotNull(results.upperModeProfile);
        // The welcome label joins the stored first and last names with a single space.
        assertEquals(profile.getName_first() + " " + profile.getName_last(),
                ((TextView) activity.findViewById(R.id.txt_username_connected)).getText().toString());
        assertTrue(CredentialStore.getInstance().isConnected(activity));
    }

    @Test
    public void lockedAccountLandsOnTheUnlockScreen() {
        LoginFragmentActivity activity = AppFlow.logIn(LOCKED, PASSWORD);

        assertTrue(fragment(activity) instanceof UnlockFragment);
        assertEquals("1", ProfileEntityDao.getInstance().getProfileById(LOCKED).getLocked());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalAndStoresNothing() {
        LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, "wrong");

        // The refusal text is compared literally, unlike the app's own messages, which are read
        // from string resources.
        assertEquals("The identifier or the password is not correct.", alertMessage());
        // No profile may be stored after a refused login, so the lookup by identifier must return
        // null.
        assertNull(ProfileEntityDao.getInstance().getProfileById(UNLOCKED));
        assertFalse(CredentialStore.getInstance().isConnected(activity));
    }

    @Test
    public void unreachableServerShowsTheConnectionFailure() {
        // The assertions sit inside the block passed to AppFlow.unreachable, so they run while the
        // server cannot be reached.
        AppFlow.unreachable(() -> {
            LoginFragmentActivity activity = AppFlow.logIn(UNLOCKED, PASSWORD);

            assertEquals(activity.getString(R.string.msg_connexion_failed), alertMessage());
            assertFalse(CredentialStore.getInstance().isConnected(activity));
        });
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void aTurkishDeviceSendsTheIdentifierInPlainCapitals() {
        AppFlow.logIn(UNLOCKED, PASSWORD);

        // Under a Turkish locale, String.toUpperCase with the default locale maps i to a dotted
        // capital; expecting plain capitals means the identifier must be upper-cased independently
        // of the device locale.
        assertEquals("ANNA.SMITH@EXAMPLE.COM", StubServers.records("login").get(0).get("username"));
    }

    @Test
    public void leavingBeforeTheLoginReplyStillStoresTheConnection() {
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.launch();
        type(activity, R.id.editTextIdentifiant, UNLOCKED);
        type(activity, R.id.editTextMotDePasse, PASSWORD);
        tapThenLeaveBeforeTheReply(activity, R.id.btn_login);
    }

    /** Taps the button, leaves the screen (it is recreated) before the login reply, and expects the connection stored. */
    private static void tapThenLeaveBeforeTheReply(LoginFragmentActivity activity, int button) {
        // recreate follows the click at once, before anything runs the looper, so the reply
        // arrives after the original activity instance has been destroyed.
        activity.findViewById(button).performClick();
        activity.recreate();

        // The stored password is empty until the reply is handled, so a non-empty one is the
        // signal to check the connection and identifier.
        AppFlow.waitFor(() -> !CredentialStore.getInstance().getPassword(activity).isEmpty(), "the login reply");
        assertTrue(CredentialStore.getInstance().isConnected(activity));
        assertEquals(UNLOCKED, CredentialStore.getInstance().getIdentifiant(activity));
    }

    @Test
    public void emptyIdentifierShowsTheAppsOwnMessage() {
        // The empty identifier is caught by the app itself: the alert uses its own string resource
        // and the screen stays on LoginFragment.
        LoginFragmentActivity activity = AppFlow.logIn("", PASSWORD);

        assertEquals(activity.getString(R.string.msg_emptyname), alertMessage());
        assertTrue(fragment(activity) instanceof LoginFragment);
    }

    /** Taps the box unless it already shows the wanted state (the login screen restores the last one). */
    private static void tick(LoginFragmentActivity activity, int id, boolean checked) {
        // A click toggles the box, so it is clicked only when the state differs; clicking every
        // time would uncheck a box the screen restored as checked.
        if (((CheckBox) activity.findViewById(id)).isChecked() != checked) {
            click(activity, id);
        }
    }

    @Test
    public void acceptingBothConsentsThenAgreeingConnectsWithTheTypedCredentials() {
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.launch();
        type(activity, R.id.editTextIdentifiant, UNLOCKED);
        type(activity, R.id.editTextMotDePasse, PASSWORD);
        tick(activity, R.id.check_acceptPrivacyPolicy, true);
        tick(activity, R.id.check_acceptTermsOfUse, true);
        // With both boxes checked, the identify button leads to AcceptConnectFragment rather than
        // completing the login directly.
        click(activity, R.id.btn_sidentifier);
        assertTrue(fragment(activity) instanceof AcceptConnectFragment);

        click(activity, R.id.btn_accept);
        // The connection is stored only after the reply, so it is polled before the credentials
        // are read.
        AppFlow.waitFor(() -> CredentialStore.getInstance().isConnected(activity), "connection");

        assertEquals(UNLOCKED, CredentialStore.getInstance().getIdentifiant(activity));
        assertEquals(PASSWORD, CredentialStore.getInstance().getPassword(activity));
        assertEquals(UNLOCKED, ProfileEntityDao.getInstance().getProfileById(UNLOCKED).getProfileID());
        assertTrue(fragment(activity) instanceof WelcomeFragment);
    }

    @Test
    public void leavingBeforeTheAcceptedLoginsReplyStillStoresTheConnection() {
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.launch();
        type(activity, R.id.editTextIdentifiant, UNLOCKED);
        type(activity, R.id.editTextMotDePasse, PASSWORD);
        tick(activity, R.id.check_acceptPrivacyPolicy, true);
        tick(activity, R.id.check_acceptTermsOfUse, true);
        click(activity, R.id.btn_sidentifier);
        // The same leave-before-reply check as for btn_login, here through the accept button of
        // AcceptConnectFragment.
        tapThenLeaveBeforeTheReply(activity, R.id.btn_accept);
    }

    @Test
    public void acceptWithoutTheTermsBoxAsksForTheTermsAndStaysOnLogin() {
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.launch();
        type(activity, R.id.editTextIdentifiant, UNLOCKED);
        type(activity, R.id.editTextMotDePasse, PASSWORD);
        tick(activity, R.id.check_acceptPrivacyPolicy, true);
        // Privacy checked but terms unchecked: the app alerts about the terms and does not leave
        // LoginFragment.
        tick(activity, R.id.check_acceptTermsOfUse, false);
        click(activity, R.id.btn_sidentifier);

        assertEquals(activity.getString(R.string.msg_accept_terms_of_uses), alertMessage());
        assertTrue(fragment(activity) instanceof LoginFragment);
    }
}
