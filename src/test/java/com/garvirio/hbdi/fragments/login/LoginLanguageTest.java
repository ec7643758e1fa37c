package com.garvirio.hbdi.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.stubs.server.StubServers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: after the system language changes, the launcher logs in again with the stored credentials. */
@RunWith(RobolectricTestRunner.class)
public class LoginLanguageTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void languageChangeMakesTheLauncherLogInAgainInTheNewLanguage() {
        AppFlow.logInToMain();
        AppManager app = (AppManager) RuntimeEnvironment.getApplication();
        // en-US to en-GB: the two languages the clue and cluster data ship in ("us" and "en")
        Locale.setDefault(Locale.UK);
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.UK);
        app.onConfigurationChanged(config);
        assertEquals("true", LanguageManager.getInstance().isLanguageUpdated(app));

        Activity next = AppFlow.launch();

        assertEquals("false", LanguageManager.getInstance().isLanguageUpdated(app));
        assertTrue(next instanceof MainActivity);
        assertEquals("en", LanguageManager.getInstance().getCurrentLanguage(app));
        List<Map<String, String>> logins = StubServers.records("login");
        assertEquals("2", logins.get(logins.size() - 1).get("lang"));
        assertEquals(AppFlow.UNLOCKED.toUpperCase(Locale.ROOT), logins.get(logins.size() - 1).get("username"));
    }
}
