/*
 * Shows a consent screen after sign-in. Accepting logs in with the credentials that
 * LoginFragmentActivity holds in static fields, and declining returns to LoginFragment. On a
 * successful login the callback stores the connected flag, user name and password in
 * CredentialStore, saves the user name as an additional push parameter, starts a synchronization
 * and clears the shared login state. It then moves to WelcomeFragment when the profile's server
 * source is "0", or to MainActivity otherwise. Orientation is locked to landscape on tablets and
 * portrait on phones.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.network.LoginNetwork;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.views.customViews.JustifiedTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;

import java.util.ArrayList;
import java.util.List;

public class AcceptConnectFragment extends Fragment {
    /**
     * Rebuilt on each successful login as a single entry keyed "HBDIuserLogin".
     */
    public static List<PushAdditionalParam> accountList;
    private View rootView;
    private ProximaNovaLightTextView titleText;
    private JustifiedTextView bodyText;
    private ProximaNovaLightButton acceptButton;
    private ProximaNovaLightButton declineButton;
    private Context context;
    String userName;
    String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // The application context stays usable in the login callback even after the activity has
        // gone.
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.accept_and_connect_fragment_view, container, false);

        // The shadowed login background is set for phones only.
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_login_with_shadow);
        }
        // Clearing both flags lets the window take focus and use the input method again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Records in LoginFragmentActivity which login screen is currently showing.
        LoginFragmentActivity.currentFragmentTag = "AcceptAndConnectFragment";
        titleText = rootView.findViewById(R.id.txt_title_acceptandConnect);
        bodyText = rootView.findViewById(R.id.txt_acceptAndConnect);
        acceptButton = rootView.findViewById(R.id.btn_accept);
        declineButton = rootView.findViewById(R.id.btn_notAccept);
        Typeface regularTypeFace = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Mark Simonson - Proxima Nova Regular.ttf");
        bodyText.setTypeface(regularTypeFace);
        // Adds line spacing of 10 on phones and 3 on tablets.
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            bodyText.setLineSpacing(10);
        } else {
            bodyText.setLineSpacing(3);
        }
        titleText.setText(context.getString(R.string.title_welcome_popup_connect));
        bodyText.setText(context.getString(R.string.msg_welcome_popup_connect));
        acceptButton.setText(context.getString(R.string.btn_aggre_to_connect));
        declineButton.setText(context.getString(R.string.btn_disagree_to_connect));
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savedUserName and savedPassword carry the user name and password into this
                // screen. They are read at click time, not at creation.
                userName = LoginFragmentActivity.savedUserName;
                password = LoginFragmentActivity.savedPassword;
                LoginNetwork loginNetwork = LoginNetwork.getInstance();
                loginNetwork.login((LoginFragmentActivity) getActivity(), userName, password, new LoginNetwork.LoginInterface() {
                    @Override
                    public void onSuccess() {
                        CredentialStore.getInstance().setConnected(context, true);
                        CredentialStore.getInstance().saveIdentifiant(context, userName);
                        CredentialStore.getInstance().savePassword(context, password);
                        accountList = new ArrayList<>();
                        // The user name is read back from CredentialStore right after it is saved,
                        // so the push parameter holds the stored value.
                        accountList.add(0, new PushAdditionalParam("HBDIuserLogin", CredentialStore.getInstance().getIdentifiant(context)));
                        // Saves the parameter list first, then starts a synchronization.
                        CLMainCoreLManager.saveParamAdditionnels(accountList, context);
                        CLMainCoreLManager.getInstance().synchronize(context);
                        // Clearing the shared credentials and both acceptance flags means a later
                        // pass through the login flow starts from nothing.
                        LoginFragmentActivity.savedUserName = null;
                        LoginFragmentActivity.savedPassword = null;
                        LoginFragmentActivity.privacyPolicyAccepted = false;
                        LoginFragmentActivity.termsOfUseAccepted = false;
                        // A screen that the user left before the reply has no activity to move on.
                        if (getActivity() == null) return;
                        // A server source of "0" leads to WelcomeFragment inside the login
                        // activity. Any other value opens MainActivity and finishes the login
                        // activity.
                        if (ResultsManager.getInstance().profile.getServer_source().equals("0")) {
                            ((LoginFragmentActivity) getActivity()).replaceFragment(new WelcomeFragment());
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
            }
        });
        // Declining skips the login and swaps back to the login form.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginFragmentActivity) getActivity()).replaceFragment(new LoginFragment());
            }
        });

        return rootView;
    }
}
