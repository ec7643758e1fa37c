/*
 * Checks how the app's push device record on the stub server follows the app: registration at
 * start, nothing sent on an unchanged restart, the login sent after signing in, "not_connected"
 * after signing out, and a fresh registration after the stub forgets the device. The one test
 * reads the stub's "devices" and "push" records through device and requests. PersistStore's device
 * identifier ties the app side to those records.
 */
package com.garvirio.corelib;

import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.fragment;
import static com.garvirio.hbdi.AppFlow.type;
import static com.garvirio.hbdi.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.fragments.login.LoginFragment;
import com.garvirio.hbdi.fragments.login.UnlockFragment;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The push device registration and sync of corelib against the push-manager stub. */
@RunWith(RobolectricTestRunner.class)
public class CorelibPushTest {

    /**
     * The key under which a device record carries the logged-in user.
     */
    private static final String LOGIN_PARAM = "push_additional_params[HBDIuserLogin]";

    @BeforeClass
    public static void servers() {
        // Starts the servers once per class without resetting them, so the registration made at
        // application start stays on the stub for the whole test.
        StubServers.start();
    }

    @Test
    public void startRegistersLoginAndSignOutUpdateAndAForgottenDeviceRegistersAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Registration runs on its own at application start; an empty identifier means it has not
        // finished.
        waitFor(() -> !PersistStore.getDeviceIdentifier(app).isEmpty(), "registration at start");
        String mpId = PersistStore.getDeviceIdentifier(app);
        assertEquals(app.getPackageName(), device(mpId).get("app_identifier"));

        // a later start with nothing changed sends nothing
        int sent = requests(mpId);
        // Re-initialises with the unchanged config, which should find nothing to send.
        CLMainCoreLManager.getInstance().initWithConfig(CLMainCoreLManager.getInstance().getCoreConfig());
        // A fixed wait rather than waitFor, because here the test checks that a request does not
        // arrive.
        settle();
        assertEquals(sent, requests(mpId));

        // (the stub keeps the registration: no AppFlow.launch, which resets the servers)
        Activity splash = AppFlow.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher routes by starting another activity, which is then created by AppFlow.next.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, "the launcher to route");
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.next(splash);
        logIn(activity);
        // The locked account lands on the unlock screen, yet its login already counts as signed in
        // for the push manager.
        assertTrue(fragment(activity) instanceof UnlockFragment);
        // The record carries the login of the locked account.
        waitFor(() -> AppFlow.LOCKED.equals(device(mpId).get(LOGIN_PARAM)), "login sent to the push manager");

        click(activity, R.id.txt_use_another_account);
        // Using another account signs out, and the record then carries "not_connected".
        waitFor(() -> "not_connected".equals(device(mpId).get(LOGIN_PARAM)), "sign-out sent to the push manager");

        // the push manager forgets the device: the next update gets 401 and the device registers again
        StubServers.forgetDevices();
        // Signing out has gone back to the login screen, from which the second login starts.
        assertTrue(fragment(activity) instanceof LoginFragment);
        logIn(activity);
        // Waits for a new, non-empty identifier: the old one stays stored until re-registration
        // replaces it.
        waitFor(() -> !PersistStore.getDeviceIdentifier(app).isEmpty() && !mpId.equals(PersistStore.getDeviceIdentifier(app)),
                "registration after 401");
        assertNotEquals(mpId, PersistStore.getDeviceIdentifier(app));
        // the registration carries the login that the refused update could not send
        assertEquals(AppFlow.LOCKED, device(PersistStore.getDeviceIdentifier(app)).get(LOGIN_PARAM));
    }

    /**
     * Unlike AppFlow.logIn, it works on an activity already shown and starts nothing, so the
     * servers are not reset.
     */
    private static void logIn(LoginFragmentActivity activity) {
        type(activity, R.id.editTextIdentifiant, AppFlow.LOCKED);
        type(activity, R.id.editTextMotDePasse, AppFlow.PASSWORD);
        click(activity, R.id.btn_login);
        // Waits until the login screen has been replaced; an alert keeps it shown, so a refused
        // login ends in the 30 s time-out.
        waitFor(() -> !(fragment(activity) instanceof LoginFragment), "login answer");
    }

    /** The stub's record of the device, or an empty map. */
    private static Map<String, String> device(String mpId) {
        // Returns the first record with this identifier; later duplicates are ignored.
        for (Map<String, String> d : StubServers.records("devices"))
            if (mpId.equals(d.get("mp_device_identifier"))) return d;
        // An immutable empty map, so get returns null and no equality check matches.
        return Map.of();
    }

    /**
     * Counts the push requests carrying this identifier, e.g. three earlier updates give 3.
     */
    private static int requests(String mpId) {
        int n = 0;
        for (Map<String, String> r : StubServers.records("push"))
            if (mpId.equals(r.get("mp_device_identifier"))) n++;
        return n;
    }

    /** Lets a request that a sync may have started reach the stub. */
    private static void settle() {
        // Runs the main looper every 20 ms for 1.5 s in all, whatever arrives.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            AppFlow.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
