/*
 * Checks where the app lands on start. On a fresh install the splash hands off to the login
 * activity, whose form fields must be shown. After a login, a simulated restart sends an unlocked
 * profile to the main screen and a locked one to the unlock fragment. newProcess drops the
 * in-memory singleton and statics so that only stored state carries over.
 */
package com.garvirio.hbdi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.fragments.login.UnlockFragment;
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.HtmlContentStore;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallStartsOnTheLoginScreen() {
        AppManager app = (AppManager) RuntimeEnvironment.getApplication();
        // AppManager.onCreate ran to its end: the legal pages were stored on this first launch
        assertEquals("true", HtmlContentStore.getInstance().loadFirstLaunchHtml(app));

        // setup() runs create, start and resume, so by now the splash must already have started
        // the login activity and be finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the recorded intent gives the login activity the extras the splash sent.
        LoginFragmentActivity login = Robolectric.buildActivity(LoginFragmentActivity.class, next).setup().get();
        // Drains posted work so the login fragment is attached before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.editTextIdentifiant, R.id.editTextMotDePasse, R.id.check_acceptPrivacyPolicy,
                R.id.check_acceptTermsOfUse, R.id.btn_login}) {
            View v = login.findViewById(id);
            assertNotNull(v);
            assertTrue(v.isShown());
        }
    }

    /** The app starts again in a new process: only what is stored is left. */
    private static void newProcess() {
        // Swaps the ResultsManager singleton for a freshly constructed one through reflection,
        // which drops answers held in memory.
        ReflectionHelpers.setStaticField(ResultsManager.class, "INSTANCE",
                ReflectionHelpers.callConstructor(ResultsManager.class));
        // These statics would otherwise survive from the earlier launch within the same JVM.
        MainActivity.activity = null;
        AppManager.cerclesPrimary = null;
    }

    @Test
    public void connectedUserWithAnUnlockedProfileRestartsOnTheMainScreen() {
        AppFlow.logInToMain();
        newProcess();
        assertTrue(AppFlow.launch() instanceof MainActivity);
        // Non-null only if the relaunch rebuilt the primary circles from stored data, since
        // newProcess cleared them.
        assertNotNull(AppManager.cerclesPrimary);
    }

    @Test
    public void connectedUserWithALockedProfileRestartsOnTheUnlockScreen() {
        AppFlow.logIn(AppFlow.LOCKED, AppFlow.PASSWORD);
        newProcess();
        LoginFragmentActivity login = (LoginFragmentActivity) AppFlow.launch();
        assertTrue(AppFlow.fragment(login) instanceof UnlockFragment);
    }
}
