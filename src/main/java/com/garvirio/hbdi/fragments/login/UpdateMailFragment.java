/*
 * Lets the user replace the stored email address by typing it or by filling it from a Facebook or
 * LinkedIn profile, then sends it with the stored credentials to LoginNetwork.changeMail. onCreate
 * fixes the orientation, initializes the Facebook SDK and registers a login callback that fetches
 * the user's graph fields and copies the email into the field. onCreateView wires the views, and a
 * LinkedIn tap builds a helper and requests the detailed person after login. onActivityResult
 * forwards results to that helper once it exists and to the Facebook callbackManager otherwise.
 * Back returns to WelcomeFragment.
 */
package com.garvirio.hbdi.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestDetailedSocialPersonCompleteListener;
import com.github.gorbin.asne.core.persons.SocialPerson;
import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.network.LoginNetwork;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ObfuscatedConstants;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.shareCustom.LinkedInLoginHelper;

import java.util.Arrays;

import org.json.JSONObject;

public class UpdateMailFragment extends Fragment {
    private View rootView;
    LoginFragmentActivity loginActivity;
    LoginButton facebookLoginButton;
    /**
     * Receives Facebook login results forwarded from onActivityResult, but only while
     * linkedInHelper is still null.
     */
    public CallbackManager callbackManager;

    private Context appContext;

    private ImageView backButton;
    private ProximaNovaLightButton linkedInButton;
    private EditText emailEdit;
    private ProximaNovaRegularTextView titleText;
    private ProximaNovaLightTextView labelText;
    private ProximaNovaLightButton updateButton;
    private ProximaNovaLightTextView facebookText;

    /**
     * Null until the LinkedIn button is first tapped. From then on its presence sends every
     * activity result to LinkedIn instead of Facebook.
     */
    SocialNetwork linkedInHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are held in landscape and phones in portrait. The sensor variants still allow
        // the screen to flip by 180 degrees.
        if(TabletDetector.getInstance().isTablet(getActivity())){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        appContext = getActivity().getApplicationContext();
        loginActivity = (LoginFragmentActivity) getActivity();

        // The SDK is initialized before CallbackManager and LoginManager are used.
        FacebookSdk.sdkInitialize(appContext);
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered without a type argument, so onSuccess receives Object and
        // casts it to LoginResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoginResult((LoginResult) o);
            }


            public void onLoginResult(LoginResult loginResult) {
                // Makes an asynchronous graph request for the current user and copies only the
                // email into the field. A null object or a missing "email" key ends in the catch,
                // which leaves the field unchanged.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try{
                            emailEdit.setText(object.getString("email"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancel and error are ignored, so the email field keeps whatever it held.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_mail_view, container, false);
        // Only phones get the shadowed login background on the window.
        if(!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_login_with_shadow);
        }
        backButton = (ImageView) rootView.findViewById(R.id.btn_back_update_mail);
        linkedInButton = (ProximaNovaLightButton) rootView.findViewById(R.id.btn_connect_using_linkedin);
        emailEdit = (EditText) rootView.findViewById(R.id.edit_txt_update_mail);
        titleText = (ProximaNovaRegularTextView) rootView.findViewById(R.id.txt_title_update_mail);
        labelText = (ProximaNovaLightTextView) rootView.findViewById(R.id.txt_label_enter_new_mail);
        updateButton = (ProximaNovaLightButton) rootView.findViewById(R.id.btn_update_mail);
        facebookText = (ProximaNovaLightTextView) rootView.findViewById(R.id.txtBtnFB);

        facebookLoginButton = (LoginButton) rootView.findViewById(R.id.login_button);
        facebookLoginButton.setText(appContext.getString(R.string.txt_btn_connect_using_fb));
        facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        facebookLoginButton.setTextColor(Color.parseColor("#FFFFFF"));
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email"));
        // Ties the Facebook button to this fragment so its login result arrives in this fragment's
        // onActivityResult.
        facebookLoginButton.setFragment(this);

        linkedInButton.setText(appContext.getString(R.string.txt_btn_connect_using_linkedin));

        facebookText.setText(appContext.getString(R.string.txt_btn_connect_using_fb));


        emailEdit.setHint(appContext.getString(R.string.txt_hint_edit_mail));
        titleText.setText(appContext.getString(R.string.txt_title_update_email));
        labelText.setText(appContext.getString(R.string.txt_label_enter_mail));
        updateButton.setText(appContext.getString(R.string.txt_btn_update_mail));

        linkedInButton.setBackgroundResource(R.drawable.selector_btn_connect_using_linkedin);
        facebookLoginButton.setBackgroundResource(R.drawable.selector_btn_connect_using_facebook);

        // Starts in the light italic font so it matches the watcher's empty-field state.
        Typeface type = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
        emailEdit.setTypeface(type);

        // Keeps the keyboard hidden when the screen opens. Tapping the field switches to
        // SOFT_INPUT_STATE_UNSPECIFIED so the system may show it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString() == null || editable.toString().length() <= 0){
                    Typeface type = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
                    emailEdit.setTypeface(type);
                } else {
                    Typeface type = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
                    emailEdit.setTypeface(type);
                }
            }
        });

        emailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailEdit.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                // Marks the field with the selected background. An invalid submission later
                // switches it to the incorrect background.
                emailEdit.setBackgroundResource(R.drawable.bg_edit_txt_update_mail_selected);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard through the back button's window token before the welcome
                // screen replaces this one.
                inputManager.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
                ((LoginFragmentActivity) getActivity()).replaceFragment(new WelcomeFragment());
            }
        });

        linkedInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is built on each tap from three constants and a scope string asking
                // for the lite profile and the email address.
                linkedInHelper = new LinkedInLoginHelper(UpdateMailFragment.this, ObfuscatedConstants.value1, ObfuscatedConstants.value2,
                        ObfuscatedConstants.value3, "r_liteprofile+r_emailaddress");

                // Puts this fragment in the activity's static currentFragment field.
                // onActivityResult clears it only after a RESULT_OK.
                LoginFragmentActivity.currentFragment = UpdateMailFragment.this;
                linkedInHelper.u();
                linkedInHelper.requestLogin(new OnLoginCompleteListener() {
                    @Override
                    public void onLoginSuccess(int networkId) {
                        // After a LinkedIn login, asks for the detailed person and writes a field
                        // of the returned SocialPerson into the email box. Failures are only
                        // logged.
                        linkedInHelper.requestDetailedCurrentPerson(new OnRequestDetailedSocialPersonCompleteListener() {
                            @Override
                            public void onRequestDetailedSocialPersonSuccess(int networkId, SocialPerson socialPerson) {
                                emailEdit.setText(socialPerson.e);
                            }

                            @Override
                            public void onError(int networkId, String requestID, String message, Object data) {
                                Log.d("linkedInError", networkId + " " + requestID + " " + message);
                            }
                        });
                    }

                    @Override
                    public void onError(int networkId, String requestId, String errorMessage, Object data) {

                    }
                });
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdit.getText().toString();
                if(!isValidEmail(email)){
                    DialogHelper.getInstance().showAlert(getActivity(), null, appContext.getString(R.string.txt_adress_mail_non_valide), getString(R.string.ok));
                    emailEdit.setBackgroundResource(R.drawable.bg_edit_txt_update_mail_incorrect);

                }else {
                    // Ends any Facebook session, so a later tap on the Facebook button starts a
                    // fresh login.
                    LoginManager.getInstance().logOut();
                    String oldEmail = CredentialStore.getInstance().getEmail(appContext);
                    String pass = CredentialStore.getInstance().getPassword(appContext);
                    String login = CredentialStore.getInstance().getIdentifiant(appContext);
                    // Sends the stored login, password and old email together with the new
                    // address. The success callback is empty, so this fragment takes no action of
                    // its own on success.
                    LoginNetwork.getInstance().changeMail(getActivity(), login, pass, oldEmail, email, new LoginNetwork.LoginInterface() {
                        @Override
                        public void onSuccess() {

                        }
                    });
                }


            }
        });

        return rootView;
    }

    /**
     * Null and the empty string both return false. Any other string must fully match the
     * platform's EMAIL_ADDRESS pattern.
     */
    public boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the LinkedIn helper exists, only RESULT_OK results reach it and all others are
        // dropped. Facebook gets results only while no LinkedIn helper has been created.
        if (linkedInHelper != null) {
            if (resultCode == Activity.RESULT_OK) {
                linkedInHelper.onActivityResult(requestCode, resultCode, data);
                LoginFragmentActivity.currentFragment = null;
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
