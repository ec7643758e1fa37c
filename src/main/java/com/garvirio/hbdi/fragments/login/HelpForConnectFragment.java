/*
 * Shows the login help screen with three exits. One button goes to RequestPasswordFragment for a
 * forgotten user name or password, a help button prepares a support email through FeedbackMailer,
 * and a back button returns to LoginFragment. All navigation goes through
 * LoginFragmentActivity.replaceFragment, so the host must be that activity. Orientation is locked
 * to landscape on tablets and portrait on phones, as on the other login screens.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.utils.FeedbackMailer;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;

public class HelpForConnectFragment extends Fragment {
    /**
     * Bold face loaded in onCreateView and kept in a public static field.
     */
    public static Typeface boldTypeface;
    private View rootView;
    private ImageView backButton;
    private ProximaNovaLightTextView titleText;
    private TextView helpText;
    private Button forgetButton;
    private Button helpButton;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.help_for_connect_fragment_view, container, false);

        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_login_with_shadow);
        }
        // Clearing both flags lets the window take focus and use the input method again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Records in LoginFragmentActivity which login screen is currently showing.
        LoginFragmentActivity.currentFragmentTag = "helpForConnectionFragment";
        backButton = rootView.findViewById(R.id.btn_back_helpLogin);
        titleText = rootView.findViewById(R.id.txt_title_help_login);
        forgetButton = rootView.findViewById(R.id.btn_forget);
        helpButton = rootView.findViewById(R.id.btn_help);
        helpText = rootView.findViewById(R.id.txt_help);
        Typeface regularTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Regular.ttf");
        helpText.setTypeface(regularTypeFace);
        titleText.setText(context.getString(R.string.txt_need_help_login));
        forgetButton.setText(context.getString(R.string.link_nom_utilisateur_motPasse_oublie));
        helpButton.setText(context.getString(R.string.txt_need_help));
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
        // The help message is built from three strings joined by single spaces.
        SpannableString spanString = new SpannableString(context.getString(R.string.msg_help_part1) +
                " " + context.getString(R.string.msg_help_part2) + " " + context.getString(R.string.msg_help_part3));
        // Applies the bold face to the first "HBDI" over its four characters. If "HBDI" starts at
        // index 10, the span runs from 10 to 14. If the joined text has no "HBDI", indexOf returns
        // -1 and setSpan rejects the range.
        spanString.setSpan(new CustomTypefaceSpan("", boldTypeface), spanString.toString().indexOf("HBDI"),
                spanString.toString().indexOf("HBDI") + 4, 0);
        helpText.setText(spanString.toString());
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            // Phones add 3 pixels of extra spacing, with the multiplier left at 1.
            helpText.setLineSpacing(3, 1);
        }
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginFragmentActivity) getActivity()).replaceFragment(new RequestPasswordFragment());

            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before sending, which blocks further taps. The tapped
                // view is also passed to sendEmailTo.
                helpButton.setEnabled(false);
                // The device details built by FeedbackMailer form the mail body, and the subject
                // comes from a string resource.
                String infosDeviceStr = FeedbackMailer.getInstance().buildDeviceInfo(context);
                String subject =
                        context.getString(R.string.objet_mail_help);
                FeedbackMailer.getInstance().sendEmailTo(getActivity(), subject, infosDeviceStr, null, v, "support@helpdesk.example");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginFragmentActivity) getActivity()).replaceFragment(new LoginFragment());

            }
        });
        return rootView;
    }
}
