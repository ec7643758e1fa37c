/*
 * Robolectric tests of login under a language other than English. The first runs under French
 * resource qualifiers and checks the language the app reports, the "lang" value the stub server
 * recorded for the last login, and that ResultsManager holds statement data. The second logs in,
 * switches the default locale and the configuration to German, passes the change to the
 * application and launches again, expecting a fresh login in German and the language-updated flag
 * cleared.
 */
package com.garvirio.hbdi.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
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
import org.robolectric.annotation.Config;

/**
 * Log in on a device that is not in English: the login reaches the main screen with that
 * language's data. After the system language changes, the launcher logs in again with the
 * stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLanguageTest {

    /**
     * Captured when the test instance is built, before any test changes it; Locale.setDefault is
     * JVM-wide and would otherwise leak into later tests.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void loginOnAFrenchDeviceReachesTheMainScreenWithTheFrenchData() {
        Activity main = AppFlow.logInToMain();

        assertTrue(main instanceof MainActivity);
        assertEquals("fr", LanguageManager.getInstance().getCurrentLanguage(main));
        List<Map<String, String>> logins = StubServers.records("login");
        // The server receives a numeric language value rather than "fr", so the check reads the
        // field of the last recorded login.
        assertEquals("3", logins.get(logins.size() - 1).get("lang"));
        assertNotNull(ResultsManager.getInstance().upperLeftStatements);
        assertNotNull(ResultsManager.getInstance().lowerRightOfficeWorkspace);
        // Five upper-left statements show the statement data was actually loaded, not just an
        // empty list.
        assertEquals(5, ResultsManager.getInstance().upperLeftStatements.size());
    }

    @Test
    public void languageChangeMakesTheLauncherLogInAgainInTheNewLanguage() {
        AppFlow.logInToMain();
        AppManager app = (AppManager) RuntimeEnvironment.getApplication();
        // en-US to German: the clue and cluster data ship in every language the app maps
        Locale.setDefault(Locale.GERMANY);
        // A copy of the current configuration with only the locale replaced is handed to
        // onConfigurationChanged, as the system does on a language change.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.GERMANY);
        app.onConfigurationChanged(config);
        // The flag is a String, "true" or "false", not a boolean.
        assertEquals("true", LanguageManager.getInstance().isLanguageUpdated(app));

        Activity next = AppFlow.launch();

        assertEquals("false", LanguageManager.getInstance().isLanguageUpdated(app));
        assertTrue(next instanceof MainActivity);
        assertEquals("de", LanguageManager.getInstance().getCurrentLanguage(app));
        List<Map<String, String>> logins = StubServers.records("login");
        assertEquals("4", logins.get(logins.size() - 1).get("lang"));
        assertEquals(5, ResultsManager.getInstance().upperLeftStatements.size());
        // The expected identifier is upper-cased with Locale.ROOT so the check does not depend on
        // the German default locale set above.
        assertEquals(AppFlow.UNLOCKED.toUpperCase(Locale.ROOT), logins.get(logins.size() - 1).get("username"));
    }
}
