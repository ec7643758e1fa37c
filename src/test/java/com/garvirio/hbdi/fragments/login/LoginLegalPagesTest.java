/*
 * Robolectric tests of the terms and privacy pages opened from the login screen. Both tap a link
 * on the login activity, take the next activity and wait, through shownHtml, until its WebView has
 * been given HTML. The online test compares that HTML with what HtmlContentStore held before and
 * after, and the offline test removes the active network and expects the stored copy.
 */
package com.garvirio.hbdi.fragments.login;

import static com.garvirio.hbdi.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.InternalNavigatorLogin;
import com.garvirio.hbdi.utils.HtmlContentStore;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The terms and the privacy policy from the login screen, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class LoginLegalPagesTest {

    /**
     * The page loads asynchronously, so the WebView shadow is polled until loadDataWithBaseURL has
     * been called, and the data string passed to it is returned.
     */
    private static String shownHtml(Activity navigator) {
        ShadowWebView web = shadowOf((WebView) navigator.findViewById(R.id.webviewTerms));
        AppFlow.waitFor(() -> web.getLastLoadDataWithBaseURL() != null, "page");
        return web.getLastLoadDataWithBaseURL().data;
    }

    /**
     * Returns the newest record; an empty list makes get(-1) throw.
     */
    static Map<String, String> last(List<Map<String, String>> records) {
        return records.get(records.size() - 1);
    }

    @Test
    public void termsComeFromTheLegalServerAndReplaceTheStoredCopy() {
        Activity login = AppFlow.launch();
        String language = LanguageManager.getInstance().getCurrentLanguage(login);
        // Read before the page opens, to prove afterwards that the shown HTML differs from this
        // stored copy and has replaced it.
        String seeded = HtmlContentStore.getInstance().loadContent(login, language, "TermsOfUses");
        click(login, R.id.txt_acceptTermsOfUse);
        Activity navigator = AppFlow.next(login);
        assertTrue(navigator instanceof InternalNavigatorLogin);

        String html = shownHtml(navigator);

        assertEquals("terms", last(StubServers.records("legal")).get("page"));
        assertTrue(html.contains("Terms of use"));
        assertFalse(html.equals(seeded));
        assertEquals(html, HtmlContentStore.getInstance().loadContent(login, language, "TermsOfUses"));
    }

    @Test
    public void offlineThePrivacyPolicyIsTheStoredCopy() {
        Activity login = AppFlow.launch();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the page has to come from HtmlContentStore, which the last
        // assertion compares it with.
        shadowOf(cm).setActiveNetworkInfo(null);
        String language = LanguageManager.getInstance().getCurrentLanguage(login);
        click(login, R.id.txt_acceptPrivacyPolicy);

        String html = shownHtml(AppFlow.next(login));

        assertFalse(html.isEmpty());
        assertEquals(HtmlContentStore.getInstance().loadContent(login, language, "PrivacyPolicy"), html);
    }
}
