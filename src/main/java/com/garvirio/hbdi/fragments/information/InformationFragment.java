/*
 * Builds the information screen. On creation it locks the hosting activity's orientation by device
 * type. It then inflates the layout, slides the lower sections into place, and wires every text
 * and listener in initViews. The description paragraph is joined from three string resources and
 * gets typeface spans, plus a clickable span that opens a prefilled feedback email for the current
 * profile. The terms and privacy icons open InternalNavigator with url and title extras, using a
 * localized web page when online and a bundled asset page when offline. The feedback icon opens a
 * popup on tablets and FeedbackInfoActivity on phones.
 */
package com.garvirio.hbdi.fragments.information;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.activities.FeedbackInfoActivity;
import com.garvirio.hbdi.activities.InternalNavigator;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.FeedbackMailer;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.ClickableSpanMovementMethod;
import com.garvirio.hbdi.views.customViews.ColoredLinkSpan;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.popups.FeedbackPopup;

public class InformationFragment extends Fragment {

    /* Root view for this Fragment */
    private View rootView;

    /* Reside menu for this Fragment */
    private ResideMenu resideMenu;

    /**
     * Filled by initViews, so they stay null until onCreateView has run and must not be touched
     * earlier.
     */
    private ProximaNovaRegularTextView titleText, descriptionText;
    private ProximaNovaBoldTextView termsText, feedbackText, privacyText;
    private ImageView feedbackIcon, termsIcon, privacyIcon;
    private TextView versionText;

    /**
     * Analytics
     * */
    private String policyLabel = "Policy";
    /**
     * Passed as the last argument of trackScreen by the icon handlers, so each tap is reported
     * under its own label; policyLabel above belongs to the privacy icon.
     */
    private String termsLabel = "Terms";
    private String feedbackLabel = "Feedback";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets are locked to landscape and phones to portrait, each still free to flip between
        // the two sensor directions. The request is made on the hosting activity, so it stays in
        // force after this fragment is gone.
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.information_fragment_view, container, false);

        // Both calls below look views up in rootView, so they must come after the inflate above.
        setupAnimations();
        initViews();
        return rootView;
    }

    /**
     * Slides the separator and the feedback, terms and privacy sections up together. Each starts
     * 400 px below its laid-out position (translationY 400) and reaches 0 after 1000 ms. Only
     * translationY is animated; alpha is not touched.
     */
    protected void setupAnimations() {
        MainActivity activity = (MainActivity) getActivity();
        View view0 = rootView.findViewById(R.id.separator_infoview);
        View view1 = rootView.findViewById(R.id.feedback_part);
        View view2 = rootView.findViewById(R.id.termsofuse_part);
        View view3 = rootView.findViewById(R.id.privacypolicy_part);


        ObjectAnimator alphaAnimator0 = ObjectAnimator.ofFloat(view0, "translationY", 400, 0);
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(view1, "translationY", 400, 0);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(view2, "translationY", 400, 0);
        ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(view3, "translationY", 400, 0);

        alphaAnimator0.setDuration(1000);
        alphaAnimator1.setDuration(1000);
        alphaAnimator2.setDuration(1000);
        alphaAnimator3.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();

        // playTogether starts all four at the same moment with the same duration and distance, so
        // the sections move as one block.
        animatorSet.playTogether(alphaAnimator0,alphaAnimator1, alphaAnimator2, alphaAnimator3);
        animatorSet.start();
    }

    /**
     * Fills every view under rootView and installs all listeners. It casts the host to
     * MainActivity, so this fragment only works inside that activity, and it takes the reside menu
     * from it for the title bar button.
     */
    private void initViews() {
        final MainActivity mainActivity;
        // The screen name is the host activity's class name; if getActivity() yields null, the
        // NullPointerException is caught and the screen is tracked with an empty name instead.
        try{
            AnalyticsTracker.getInstance().trackScreen(getContext(),getActivity().getClass().getSimpleName(),"Information");
        }catch (NullPointerException e){
            AnalyticsTracker.getInstance().trackScreen(getContext(),"","Information");
        }

        mainActivity = (MainActivity) getActivity();
        resideMenu = mainActivity.getResideMenu();

        versionText = (TextView) rootView.findViewById(R.id.version_number_infoview);
        versionText.setText("1.9.6");

        titleText = (ProximaNovaRegularTextView) rootView.findViewById(R.id.titleBarInformation);
        titleText.setText(getActivity().getString(R.string.title_header_information));

        /** Main description text, with highlighted text containing link to mail */
        descriptionText = (ProximaNovaRegularTextView) rootView.findViewById(R.id.text1_information);


        termsText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.termsof_use_text);
        privacyText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.privacyplicy_text);
        feedbackText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.fedback_text);

        feedbackIcon = (ImageView) rootView.findViewById(R.id.ic_feedback);
        privacyIcon = (ImageView) rootView.findViewById(R.id.ic_privacypolicy);
        termsIcon = (ImageView) rootView.findViewById(R.id.ic_termsofuse);

        String herrmannPublisherText = getActivity().getString(R.string.txt_Herrmann_pubilsher_hbdi);
        String wholeBrainThinkingText = getActivity().getString(R.string.txt_whole_brain_thinking);
        String hbdiProfessionalTextText = getActivity().getString(R.string.txt_hbdi_professional_tools);
        // No separator is put between the second and third parts, so any space there must come
        // from the resources themselves. Every span offset below is an index into this combined
        // string.
        String mainDescriptionText = herrmannPublisherText + " " + wholeBrainThinkingText + hbdiProfessionalTextText;

        final String emailLinkText = getActivity().getString(R.string.mail_get_in_touch);

        /** Get everything setup for the clickable mail link */
        ColoredLinkSpan customLink;

        // The link covers the first occurrence of the email text inside the description, with an
        // exclusive end. For example, a 20-character address found at index 100 spans 100 to 120.
        int startPositionLink = mainDescriptionText.indexOf(emailLinkText);
        int endPositionLink = startPositionLink + emailLinkText.length();

        // Both typefaces are Proxima Nova files loaded from the app's assets: the bold one marks
        // HBDI® and the semibold one marks the whole brain thinking text.
        Typeface robotoBold = Typeface.createFromAsset(mainActivity.getAssets(),
                "font/Mark Simonson - Proxima Nova Bold.ttf");

        Typeface robotoSemibold = Typeface.createFromAsset(mainActivity.getAssets(),
                "font/Mark Simonson - Proxima Nova Semibold.ttf");

        // The builder holds the same characters as mainDescriptionText, so offsets found with
        // indexOf on the plain string apply directly to its spans.
        SpannableStringBuilder spanableText = new SpannableStringBuilder(mainDescriptionText);

        // ColoredLinkSpan gets the blue color and the highlight color from resources plus 0;
        // onClick is overridden to compose the feedback email.
        customLink = new ColoredLinkSpan(getActivity().getResources().getColor(R.color.blue),
                getActivity().getResources().getColor(R.color.highlight_spannable), 0) {

            @Override
            public void onClick(View view) {
                // The profile is looked up by the id kept in CredentialStore, and FeedbackMailer
                // builds the message body from it.
                Profile currentProfile = ProfileEntityDao.getInstance().getProfileById(
                        CredentialStore.getInstance().getId(mainActivity.getApplicationContext()));

                // The visible link text doubles as the recipient, so that string resource has to
                // hold a usable email address.
                String[] recipients = {emailLinkText};
                String subject = getActivity().getString(R.string.mail_object_info_main);
                String message = FeedbackMailer.getInstance().buildFeedbackMessage(
                        mainActivity.getApplicationContext(),
                        currentProfile
                );

                FeedbackMailer.getInstance().sendEmailWithAttachment(
                        mainActivity,
                        subject,
                        recipients,
                        message,
                        null,
                        null);

            }
        };

        /** Search every HBDI occurrence and set bold format */
        int tmp = mainDescriptionText.indexOf("HBDI®");
        // Marks every HBDI® occurrence. "HBDI®" is five characters long, so each span runs from
        // tmp to tmp + 5 and the next search starts right after it. For example, matches at 0 and
        // 40 give spans 0–5 and 40–45, and the loop ends when indexOf returns -1.
        while (tmp >= 0) {
            CustomTypefaceSpan boldSpan = new CustomTypefaceSpan("", robotoBold);
            spanableText.setSpan(boldSpan, tmp, tmp + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tmp = mainDescriptionText.indexOf("HBDI®", tmp + 5);
        }

        /** Search whole brain thinking occurrence and set semibold format */
        int tmp2 = mainDescriptionText.indexOf(wholeBrainThinkingText);
        // Only the first occurrence found by indexOf gets the semibold span; later repeats of the
        // same text stay regular.
        CustomTypefaceSpan boldSpan1 = new CustomTypefaceSpan("", robotoSemibold);
        spanableText.setSpan(boldSpan1, tmp2, tmp2 + wholeBrainThinkingText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        /** Not for zh */
        String hbdiCopyright = getActivity().getString(R.string.txt_copiright_info);
        int tmp3 = mainDescriptionText.indexOf(hbdiCopyright);
        if(LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("zhs") && LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()).equals("zht")){
            CustomTypefaceSpan semiboldSpan2 = new CustomTypefaceSpan("", robotoSemibold);
            spanableText.setSpan(semiboldSpan2,tmp3,tmp3+hbdiCopyright.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }


        /** Apply link to spannable */
        spanableText.setSpan(customLink, startPositionLink, endPositionLink, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // BufferType.SPANNABLE keeps the spans on the displayed text so the link span can still
        // react to taps.
        descriptionText.setText(spanableText, TextView.BufferType.SPANNABLE);

        // A ClickableSpan only gets onClick when the TextView has a movement method that routes
        // touches to it, which this one is set to do.
        descriptionText.setMovementMethod(new ClickableSpanMovementMethod());

        // A transparent highlight stops the TextView from painting its selection color over the
        // link while it is pressed.
        descriptionText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        termsText.setText(getActivity().getString(R.string.terms_of_use));
        privacyText.setText(getActivity().getString(R.string.privacy_policy));
        feedbackText.setText(getActivity().getString(R.string.fedback_text));

        // The same size adjustment is applied to all three labels, so they end up matching.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), termsText, -1, -1, 9f, 8f);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), privacyText, -1, -1,  9f, 8f);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), feedbackText, -1, -1, 9f, 8f);


        // German phone layouts get top padding on the three labels: 10 px normally, or 5 px on
        // 1.5-density screens. setPadding takes raw pixels, so these values are not scaled by
        // density.
        if(LanguageManager.getInstance().getCurrentLanguage(getActivity()).equals("de") && !TabletDetector.getInstance().isTablet(getActivity())) {
            int paddingWidth = 10;
            if (getResources().getDisplayMetrics().density == 1.5) {
                paddingWidth = 5;
            }
            termsText.setPadding(0, paddingWidth, 0, 0);
            privacyText.setPadding(0, paddingWidth, 0, 0);
            feedbackText.setPadding(0, paddingWidth, 0, 0);
        }




        termsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's id, as a decimal string, is reported as the screen name
                // together with the terms label.
                AnalyticsTracker.getInstance().trackScreen(getContext(), String.valueOf(v.getId()), termsLabel);
                String webLink = "";
                String webtitle = "";

                Intent intent = new Intent(getActivity(), InternalNavigator.class);

                /** choose url according to current locale */
                /** choose destination webpage */
                String currentLanguage = LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext());

                /** and title simultaneously according to current locale */
                webtitle = getActivity().getString(R.string.terms_of_use);

                /** choosing url according connection */
                if(ConnectionManager.getInstance().isNetworkConnected(getContext()))
                {

                    // When online, any language other than de and fr keeps this default page; en
                    // and us set the same page again explicitly.
                    webLink = "https://legal.example/terms";
                    /* DE terms and privacy policy */
                    switch (currentLanguage) {
                        case "de":
                            webLink = "http://www.partner.example/terms/DE/terms-de";
                            break;
                        case "en":
                        case "us":
                            webLink = "https://legal.example/terms";
                            break;
                        case "fr":
                            webLink = "http://www.partner.example/terms/FR/terms-fr.html";
                            break;
                    }




                }
                else
                {
                    // When offline, the bundled page is named terms- plus the language code plus
                    // .html, so an asset must exist for every code LanguageManager can return.
                    webLink = "file:///android_asset/html/terms-" + currentLanguage + ".html";
                }



                // The page address and heading go under the keys url and title; the privacy
                // handler uses the same keys.
                intent.putExtra("url", webLink);
                intent.putExtra("title", webtitle);
                com.orhanobut.logger.Logger.d("url=======",webLink);
                com.orhanobut.logger.Logger.d("title=======",webtitle);
                mainActivity.startActivity(intent);
            }
        });

        privacyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackScreen(getContext(), String.valueOf(v.getId()), policyLabel);
                /* choose destination webpage and title according according to the selected locale */
                String currentLanguage = LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext());

                String webLink = "";
                String webtitle = getActivity().getString(R.string.privacy_policy);
                // The choice works as for terms: online, de and fr get their own pages and every
                // other language the default page; offline, the asset privacy-policy- plus the
                // language code plus .html is loaded.
                if (ConnectionManager.getInstance().isNetworkConnected(getContext())) {
                    /* for USA (or default) */
                    webLink = ("https://legal.example/privacy_statement");
                    /* DE terms and privacy policy */
                    if ("de".equals(currentLanguage)) {
                        webLink = "http://www.partner.example/terms/DE/privacy-de";
                    } else if ("fr".equals(currentLanguage)) {
                        webLink = "http://www.partner.example/terms/FR/privacy-policy-fr.html";
                    }
                } else {
                    webLink = "file:///android_asset/html/privacy-policy-" + currentLanguage + ".html";
                }


                Intent intent = new Intent(getActivity(), InternalNavigator.class);
                intent.putExtra("url", webLink);
                intent.putExtra("title", webtitle);

                mainActivity.startActivity(intent);

            }
        });

        feedbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackScreen(getContext(), String.valueOf(v.getId()), feedbackLabel);

                // On tablets the icon is disabled before the popup opens, so further taps on it do
                // nothing while it stays disabled. On phones, FeedbackInfoActivity is started
                // instead.
                if (TabletDetector.getInstance().isTablet(getActivity())) {
                    v.setEnabled(false);
                    FeedbackPopup.showFeedbackPopup(mainActivity, v);
                } else {
                    Intent feedbackIntent = new Intent(mainActivity, FeedbackInfoActivity.class);
                    startActivity(feedbackIntent);
                }
            }
        });

        /** Set listener on title bar menu option */
        rootView.findViewById(R.id.title_bar_left_menu_Information)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resideMenu.openMenu(0);
                    }
                });

    }

}
