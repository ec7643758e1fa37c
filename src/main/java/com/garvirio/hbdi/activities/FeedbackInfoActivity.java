/*
 * Feedback screen with two actions. Sending feedback looks up the current profile from the stored
 * credential id, has FeedbackMailer build a message body from it and opens a mail to the address
 * and subject held in string resources. Rating the app opens the store page in the browser, but
 * only when a connection is present, otherwise it shows a no-connection dialog. Each click is
 * first logged through AnalyticsTracker, and the activity registers with ForegroundTracker on
 * resume and unregisters on focus loss.
 */
package com.garvirio.hbdi.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.device.DeviceHelper;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.FeedbackMailer;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

public class FeedbackInfoActivity extends BaseActivity {
    private ImageView backImage;
    private ProximaNovaRegularTextView titleText;
    private ProximaNovaLightButton likeAppButton, sendFeedbackButton;
    private ProximaNovaLightTextView encounterIssueText, didYouLikeText;
    /**
     * Analytics names paired with the clicked view's id, which is sent as a string label with each
     * event.
     */
    private String rateEventName = "Feedback/Rate";
    private String mailEventName = "Feedback/mail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_info_activity);
        // Tablets are held in landscape and phones in portrait, either way following the sensor
        // within that orientation.
        if (DeviceHelper.getInstance().isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        titleText = (ProximaNovaRegularTextView) findViewById(R.id.titleHeaderFeedbackActivity);
        encounterIssueText = (ProximaNovaLightTextView) findViewById(R.id.txtencounteranissue);
        didYouLikeText = (ProximaNovaLightTextView) findViewById(R.id.didyoulikeapp);
        backImage = (ImageView) findViewById(R.id.ic_back_feedback_activity);
        likeAppButton = (ProximaNovaLightButton) findViewById(R.id.btnlikeapp);
        sendFeedbackButton = (ProximaNovaLightButton) findViewById(R.id.btnsendfeedback);

        // replaceAll wraps every occurrence of HBDI in bold tags, and Html.fromHtml turns those
        // tags into bold spans, so the brand name shows bold wherever it appears in the title
        // string.
        titleText.setText(Html.fromHtml(getApplication().
                getString(R.string.feedback_hbdi_app_txt).
                replaceAll("HBDI", "<b>HBDI</b>")));
        encounterIssueText.setText(getApplication().getString(R.string.did_u_encounter_issue));
        didYouLikeText.setText(getApplication().getString(R.string.did_you_like_app_txt));
        likeAppButton.setText(getApplication().getString(R.string.like_this_app_txt));
        sendFeedbackButton.setText(getApplication().getString(R.string.send_feedback_txt));


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Captured by the anonymous listeners below as the activity used for resources, dialogs
        // and starting the mail and browser intents.
        final FeedbackInfoActivity feedbackActivity = this;

        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before anything else, so it is counted even when the mail
                // cannot be sent.
                AnalyticsTracker.getInstance().trackEvent(FeedbackInfoActivity.this, String.valueOf(v.getId()), mailEventName);
                String objectMail;
                String emailTo = feedbackActivity.getString(R.string.mail_get_in_touch);
                // The profile is found by the id saved in CredentialStore, and FeedbackMailer
                // builds the message body from that profile and the application context.
                Profile profileSelected = ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(FeedbackInfoActivity.this.getApplicationContext()));
                objectMail = FeedbackMailer.getInstance().buildFeedbackMessage(FeedbackInfoActivity.this.getApplicationContext(), profileSelected);

                // The recipient list has exactly one entry, the address from the mail_get_in_touch
                // resource.
                String[] addressee = new String[]{emailTo};
                String subject = feedbackActivity.getString(R.string.mail_object_feedback_mail);
                FeedbackMailer.getInstance().sendEmailWithAttachment(feedbackActivity, subject,
                        addressee, objectMail, null, null);
            }
        });


        likeAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTracker.getInstance().trackEvent(FeedbackInfoActivity.this, String.valueOf(v.getId()), rateEventName);
                // Offline, only a dialog with an OK button appears and no browser is started.
                if (!ConnectionManager.getInstance().isConnected(feedbackActivity)) {
                    DialogHelper.getInstance().showDialog(feedbackActivity, feedbackActivity.getString(R.string.msg_noconnexion_title)
                            , feedbackActivity.getString(R.string.msg_noconnexion_msg)
                            , feedbackActivity.getString(R.string.ok));
                } else {
                    Intent browserIntentLike = new Intent();
                    browserIntentLike.setAction(Intent.ACTION_VIEW);
                    browserIntentLike.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The hl query parameter carries the app's current language, so the store page
                    // is requested in that language.
                    browserIntentLike.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=" + LanguageManager.getInstance().getCurrentLanguage(feedbackActivity)));

                    startActivity(browserIntentLike);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().registerActivity(this);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Registration returns only with the next onResume, not when focus comes back.
            ForegroundTracker.getInstance().unregisterActivity(this);
        }
    }
}
