/*
 * Robolectric tests of the share screen's badge. The setup starts and resets the stub servers,
 * clears the recorded social posts, logs in to the main screen and opens the share tile. Each test
 * presses a share button and answers the storage permission request through
 * answerPermissionRequest. It then waits with waitFor for the started intent or alert, and checks
 * what the stub server recorded under "badge" and what SocialNetwork.POSTS captured. Native
 * graphics mode lets the badge render into a real PNG, whose header the mail path checks.
 */
package com.garvirio.hbdi.share;

import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.idle;
import static com.garvirio.hbdi.AppFlow.latestAlert;
import static com.garvirio.hbdi.AppFlow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.stubs.server.StubServers;
import com.github.gorbin.asne.core.SocialNetwork;
import com.herrmann.HBDIapp.R;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Share my badge by mail, Facebook, LinkedIn and Twitter, from the launcher against the stub servers, on a 360x640dp xhdpi phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareBadgeTest {

    private MainActivity main;

    @Before
    public void openShareScreen() {
        // Reset after start, and POSTS cleared, so records and posts left by an earlier test are
        // not counted here.
        StubServers.start();
        StubServers.reset();
        SocialNetwork.POSTS.clear();
        main = (MainActivity) AppFlow.logInToMain();
        click(main, R.id.layout_share_thinking);
    }

    @Test
    public void sharesTheBadgeByMailFacebookLinkedInAndTwitter() throws Exception {
        // The badge shows the stub account's codes, modes and name.
        assertEquals("1", text(R.id.codeA));
        assertEquals("2", text(R.id.codeB));
        assertEquals("63%", text(R.id.pourcentageUpper));
        assertTrue(text(R.id.title_share_badge).toUpperCase().contains("ANNA SMITH"));

        // The first tap asks for the storage permission; once granted, the mail goes out with the captured PNG.
        // (Robolectric grants no manifest permission by itself: INTERNET is granted here as Android does at install.)
        click(main, R.id.mail_share);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        try (InputStream png = new FileInputStream(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) {
            // The attached file must begin with the PNG signature bytes.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, png.readNBytes(4));
        }
        // Clearing the started activities keeps the mail intent from being read as the Facebook
        // one below.
        shadowOf(main).clearNextStartedActivities();

        click(main, R.id.fcb_share);
        // The wait also ends on an alert, so an error alert leads to the assertNotNull message
        // below rather than a timeout.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || latestAlert() != null, "the Facebook share dialog");
        Map<String, String> upload = StubServers.records("badge").get(0);
        assertEquals("true", upload.get("png"));
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertNotNull("the Facebook share dialog did not open", dialog);
        assertEquals("com.facebook.FacebookActivity", dialog.getComponent().getClassName());
        // Somewhere in its extras the Facebook intent must carry the page link built from the
        // identifier the stub server returned for this upload.
        assertTrue(holds(dialog.getExtras(), upload.get("image_identifier") + "/hbdi-profile.html"));

        click(main, R.id.linkedin_share);
        String success = main.getString(R.string.success_share, "LinkedIn");
        waitFor(() -> latestAlert() != null && success.equals(alertMessage()), "the LinkedIn success message");
        List<Map<String, String>> uploads = StubServers.records("badge");
        // The last upload belongs to LinkedIn; its identifier must appear in both the link and the
        // picture of the first post.
        String id = uploads.get(uploads.size() - 1).get("image_identifier");
        Bundle post = SocialNetwork.POSTS.get(0);
        assertTrue(post.getString("link").endsWith("/" + id + "/hbdi-profile.html"));
        assertTrue(post.getString("picture").endsWith("/" + id + "/hbdi-profile.png"));

        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The storage permission is held now, so Twitter uploads and posts without asking again.
        click(main, R.id.tweet_share);
        String tweeted = main.getString(R.string.success_share, "Twitter");
        waitFor(() -> latestAlert() != null && tweeted.equals(alertMessage()), "the Twitter success message");
        // Three uploads in all, one each for Facebook, LinkedIn and Twitter; the mail share adds
        // no badge record.
        assertEquals(3, StubServers.records("badge").size());
        Bundle tweet = SocialNetwork.POSTS.get(1);
        assertEquals(1, tweet.getInt("network"));
        assertTrue(tweet.getString("message").startsWith(main.getString(R.string.mail_object_share)));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The tweet button must be enabled once the success message has been dismissed.
        assertTrue(main.findViewById(R.id.tweet_share).isEnabled());
    }

    @Test
    public void deniedStoragePermissionUploadsNothing() {
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.fcb_share);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        // A denied permission shows no new dialog and sends nothing to the stub server.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(StubServers.records("badge").isEmpty());
    }

    @Test
    public void withoutNetworkTheConnectionMessageShowsAndNothingIsUploaded() {
        // With no active network the screen shows its no-connection message, and nothing is
        // uploaded.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.fcb_share);
        assertEquals(main.getString(R.string.msg_noconnexion_msg), alertMessage());
        assertTrue(StubServers.records("badge").isEmpty());
    }

    /** Answers the permission request the screen made last, as the system does after the user's choice. */
    private void answerPermissionRequest(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // One result is passed whatever the request listed, and idle lets the screen act on it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Whether a string value anywhere in the bundle (nested bundles included) ends with the suffix. */
    private static boolean holds(Bundle bundle, String suffix) {
        // Returns on the first match; values that are neither strings nor bundles are skipped.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && ((String) value).endsWith(suffix)
                    || value instanceof Bundle && holds((Bundle) value, suffix)) {
                return true;
            }
        }
        return false;
    }
}
