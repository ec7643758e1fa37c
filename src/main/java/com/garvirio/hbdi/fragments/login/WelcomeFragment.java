/*
 * Greets the user after login or unlock, showing the stored name and email address, and asks them
 * to confirm or update that address. onCreate fixes the orientation and keeps the application
 * context that onCreateView uses for CredentialStore reads. Update replaces this fragment with
 * UpdateMailFragment. Confirm starts MainActivity and finishes the login activity.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;

public class WelcomeFragment extends Fragment {

    public Context appContext;

    TextView welcomeText;
    TextView usernameText;
    TextView profileText;
    TextView updateOrConfirmText;
    TextView userEmailText;
    Button updateEmailButton;
    Button confirmEmailButton;
    private RelativeLayout rootLayout;
    Typeface type;

    LoginFragmentActivity loginActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = (LoginFragmentActivity) getActivity();
        // Tablets are held in landscape and phones in portrait, matching the other login screens.
        if(TabletDetector.getInstance().isTablet(getActivity())){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_welcome_view, container, false);
        welcomeText = (TextView) rootLayout.findViewById(R.id.txt_welcome);
        profileText = (TextView)  rootLayout.findViewById(R.id.txt_your_profil);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), welcomeText, -1, -1, 62, 52);
        updateOrConfirmText = (TextView) rootLayout.findViewById(R.id.txt_update_or_confirm_adress);
        updateEmailButton = (Button) rootLayout.findViewById(R.id.btn_update_email);
        confirmEmailButton =  (Button) rootLayout.findViewById(R.id.btn_confirm_email);

        welcomeText.setText(getActivity().getString(R.string.msg_bienvenue));
        usernameText = (TextView) rootLayout.findViewById(R.id.txt_username_connected);
        userEmailText = (TextView) rootLayout.findViewById(R.id.txt_user_email);
        // The email shown comes from CredentialStore rather than from the profile row.
        userEmailText.setText(CredentialStore.getInstance().getEmail(appContext));

        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        type = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Black.ttf");
        SpannableString s = new SpannableString(getActivity().getString(R.string.msg_your_profil));
        CustomTypefaceSpan span = new CustomTypefaceSpan("", type);
        // Applies the black font only to the first occurrence of the four-character token in the
        // localized text.
        s.setSpan(span, s.toString().indexOf("HBDI"), s.toString().indexOf("HBDI") + 4, 0);
        profileText.setText(s);

        // When no stored profile matches, the name view keeps the layout's default text.
        Profile profile = ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(appContext));
        if(profile != null){
            usernameText.setText(profile.getName_first() + " " + profile.getName_last());
        }

        updateOrConfirmText.setText(getActivity().getString(R.string.msg_update_or_confirm_adress));
        updateEmailButton.setText(getActivity().getString(R.string.txt_update_btn));
        confirmEmailButton.setText(getActivity().getString(R.string.txt_confirm_btn));

        updateEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginFragmentActivity) getActivity()).replaceFragment(new UpdateMailFragment());
            }
        });
        // Confirming skips any further email change and goes straight to the main screen.
        confirmEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(appContext, MainActivity.class);
                startActivity(i);
                // Finishing the login activity means Back from MainActivity does not return to
                // this screen.
                getActivity().finish();
            }
        });

        return rootLayout;
    }

}
