package com.garvirio.hbdi.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.stubs.server.StubServers;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import sdk.pendo.io.Pendo;

/** Firebase Analytics (stand-in) and Pendo (stand-in) during start and login through the stub. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Test
    public void loginRecordsScreensUnderTheUserAndSwitchesPendoToTheStubVisitorOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("Pendo.initSDK at start", Pendo.isInitialized());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        int eventsBefore = analytics.getLoggedEvents().size();
        int switchesBefore = Pendo.getSwitchCount();

        AppFlow.logInToMain();

        List<FirebaseAnalytics.LoggedEvent> events = analytics.getLoggedEvents();
        assertTrue("a screen logged under the user after login", events.subList(eventsBefore, events.size()).stream()
                .anyMatch(e -> e.name.equals(FirebaseAnalytics.Event.SCREEN_VIEW) && AppFlow.UNLOCKED.equals(e.userId)));

        // the login's own switch, then the one with the metadata that PendoHelper fetched with the token
        AppFlow.waitFor(() -> Pendo.getSwitchCount() == switchesBefore + 2 && Pendo.getVisitorData() != null, "Pendo metadata");
        List<Map<String, String>> fetches = StubServers.records("pendo");
        assertEquals(1, fetches.size());
        assertEquals(fetches.get(0).get("visitor"), Pendo.getVisitorId());
        assertEquals("EMEA", Pendo.getVisitorData().get("region"));

        // The language changed, so the next start logs in again; the metadata is the same
        LanguageManager.getInstance().setLanguageUpdated(app, true);
        AppFlow.launch();
        AppFlow.waitFor(() -> StubServers.records("pendo").size() == 2, "second metadata fetch");
        settle();
        assertEquals("only the login's own switch", switchesBefore + 3, Pendo.getSwitchCount());
    }

    /** Lets an answer on its way reach the main thread. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            AppFlow.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
