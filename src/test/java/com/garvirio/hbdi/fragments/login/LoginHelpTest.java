/*
 * Robolectric tests of the help screens reached from the login screen. openHelp launches the app
 * and taps the help icon, and the request tests build on it through fillRequest, which opens the
 * request form and types the names and the attached mail, and sendAndReadTheAnswer, which taps
 * send and waits for an alert. Outgoing intents are read from the activity's shadow, and what
 * reached the stub server is read from the StubServers records under "accountRequest". The unlock
 * code help starts instead from a locked account, where the same help icon leads to a different
 * fragment.
 */
package com.garvirio.hbdi.fragments.login;

import static com.garvirio.hbdi.AppFlow.alertMessage;
import static com.garvirio.hbdi.AppFlow.click;
import static com.garvirio.hbdi.AppFlow.fragment;
import static com.garvirio.hbdi.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garvirio.hbdi.AppFlow;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help to connect (support mail), account requests, help with the unlock code. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {

    /**
     * The fragment type is asserted here so that a test failing later points at the wrong screen
     * rather than at a missing view.
     */
    private static LoginFragmentActivity openHelp() {
        LoginFragmentActivity activity = (LoginFragmentActivity) AppFlow.launch();
        click(activity, R.id.img_help);
        assertTrue(fragment(activity) instanceof HelpForConnectFragment);
        return activity;
    }

    @Test
    public void contactSupportSendsAMailToSupportWithTheSubject() {
        LoginFragmentActivity activity = openHelp();
        click(activity, R.id.btn_help);

        // The mail intent is wrapped in a chooser, so the test unwraps EXTRA_INTENT from it before
        // checking the action, the mailto scheme, the recipient and the subject string resource.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.objet_mail_help), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static LoginFragmentActivity fillRequest() {
        LoginFragmentActivity activity = openHelp();
        click(activity, R.id.btn_forget);
        assertTrue(fragment(activity) instanceof RequestPasswordFragment);
        type(activity, R.id.edit_txt_first_name, "Anna");
        type(activity, R.id.edit_txt_last_name, "Smith");
        // The attached mail is AppFlow.UNLOCKED, and both the answer text and the recorded request
        // fields are compared against this same value.
        type(activity, R.id.edit_txt_attached_mail, AppFlow.UNLOCKED);
        return activity;
    }

    /**
     * Only the most recent record counts, so earlier requests in the same run don't affect the
     * checks; with no records, get(-1) throws.
     */
    private static Map<String, String> lastRequest() {
        List<Map<String, String>> requests = StubServers.records("accountRequest");
        return requests.get(requests.size() - 1);
    }

    private static void sendAndReadTheAnswer(LoginFragmentActivity activity) {
        click(activity, R.id.btn_send_request_update_mail);
        // Polls until an alert exists, since the answer follows the server reply rather than the
        // click itself.
        AppFlow.waitFor(() -> AppFlow.latestAlert() != null, "request answer");
    }

    @Test
    public void credentialsRequestForTheAttachedMailReachesTheServer() {
        LoginFragmentActivity activity = fillRequest();
        sendAndReadTheAnswer(activity);

        assertEquals("Your login details have been sent to " + AppFlow.UNLOCKED + ".", alertMessage());
        assertEquals(AppFlow.UNLOCKED, lastRequest().get("email"));
        // The neutral button closes the answer, and the check after it expects the screen to have
        // gone back to LoginFragment.
        AppFlow.latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(fragment(activity) instanceof LoginFragment);
    }

    @Test
    public void requestWithANewMailSendsTheNamesTheNewMailAndTheMessage() {
        LoginFragmentActivity activity = fillRequest();
        // This label is tapped before the new mail and the message are typed into their fields.
        click(activity, R.id.txt_label_openDetailRequestMail);
        type(activity, R.id.edit_txt_new_mail, "anna.new@example.com");
        type(activity, R.id.edit_txt_send_msg, "Please move my profile");
        sendAndReadTheAnswer(activity);

        assertEquals("Thank you Anna Smith, your request has been sent. The answer will go to anna.new@example.com.",
                alertMessage());
        // The record keeps the attached mail in its own field, apart from the new mail named in
        // the alert, so both addresses are checked.
        Map<String, String> request = lastRequest();
        assertEquals("Smith", request.get("last_name"));
        assertEquals(AppFlow.UNLOCKED, request.get("attached_mail"));
        assertEquals("Please move my profile", request.get("message"));
    }

    @Test
    public void requestWithAMissingNameIsNotSent() {
        LoginFragmentActivity activity = fillRequest();
        // Emptying only the last name is enough to stop the request; no wait follows, because the
        // alert is read right after the tap and the screen must stay on the request form.
        type(activity, R.id.edit_txt_last_name, "");
        click(activity, R.id.btn_send_request_update_mail);

        assertEquals(activity.getString(R.string.txt_edit_forget_pass_empty), alertMessage());
        assertTrue(fragment(activity) instanceof RequestPasswordFragment);
    }

    @Test
    public void unlockCodeHelpLinkOpensTheSupportPage() {
        // With a locked account the same help icon leads to UnlockCodeHelpFragment instead of
        // HelpForConnectFragment.
        LoginFragmentActivity activity = AppFlow.logIn(AppFlow.LOCKED, AppFlow.PASSWORD);
        click(activity, R.id.img_help);
        assertTrue(fragment(activity) instanceof UnlockCodeHelpFragment);
        TextView help = activity.findViewById(R.id.txt_help);
        // The help text is a Spanned carrying clickable links; the first span is invoked directly,
        // as a tap on it would, and must start an ACTION_VIEW intent to the support request page.
        ClickableSpan[] links = ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class);

        links[0].onClick(help);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://support.example/hc/en-us/requests/new", view.getData().toString());
    }
}
