package com.garvirio.hbdi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.utils.HtmlContentStore;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallStartsOnTheLoginScreen() {
        AppManager app = (AppManager) RuntimeEnvironment.getApplication();
        // AppManager.onCreate ran to its end: the legal pages were stored on this first launch
        assertEquals("true", HtmlContentStore.getInstance().loadFirstLaunchHtml(app));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginFragmentActivity login = Robolectric.buildActivity(LoginFragmentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.editTextIdentifiant, R.id.editTextMotDePasse, R.id.check_acceptPrivacyPolicy,
                R.id.check_acceptTermsOfUse, R.id.btn_login}) {
            View v = login.findViewById(id);
            assertNotNull(v);
            assertTrue(v.isShown());
        }
    }
}
