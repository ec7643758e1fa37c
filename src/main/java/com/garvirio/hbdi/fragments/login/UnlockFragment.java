/*
 * Shows the locked-account screen for the stored profile and accepts an unlock code. onCreateView
 * fills in the user's name, styles two texts, hides the top block while a soft keyboard takes
 * space, and routes the clicks of three views to the single onClick. Unlock runs three checks in
 * order: a non-empty code, network availability, and an unexpired token. Only then does it call
 * UnlockNetwork, and on success it saves the profile as unlocked and moves the host
 * LoginFragmentActivity to WelcomeFragment. Choosing another account, or confirming the
 * expired-token alert, clears the connection state and password, publishes a "not_connected" push
 * parameter, resets the language and returns to LoginFragment.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.network.UnlockNetwork;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.JwtValidator;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that the another-account text, the help image and the unlock
 * button all share one onClick, which tells them apart by view id.
 */
public class UnlockFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ProgressOverlayDialog progressDialog;
    /**
     * Package-private; the global layout listener reads its visible frame and root height on every
     * layout pass.
     */
    ConstraintLayout contentLayout;
    /**
     * Loaded once in onCreateView from the id held by CredentialStore and is null when no row
     * matches. The unlock path reads its token, and a successful unlock updates and persists it.
     */
    private Profile profile;
    private LinearLayout topLayout;


    private TextView usernameText;
    private TextView descText;
    private TextView anotherAccountText;
    private EditText codeEdit;
    private ImageView helpImage;
    private Button unlockButton;
    /**
     * Static, so it is shared by every instance. Each logout path replaces it with a new
     * one-element list instead of appending to the old one.
     */
    public static List<PushAdditionalParam> additionalParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unlock, container, false);
        usernameText = rootView.findViewById(R.id.txt_username_connected);
        descText = rootView.findViewById(R.id.txt_desc_unlock);
        anotherAccountText = rootView.findViewById(R.id.txt_use_another_account);
        codeEdit = rootView.findViewById(R.id.edit_code);
        helpImage = rootView.findViewById(R.id.img_help);
        unlockButton = rootView.findViewById(R.id.btn_unlock);
        topLayout = rootView.findViewById(R.id.lin_layout_unlock_top);

        contentLayout = rootView.findViewById(R.id.constraint_content);

        // The listener stays attached for the life of the view and fires on every layout pass,
        // including the one caused by the window resizing for a soft keyboard.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        contentLayout.getWindowVisibleDisplayFrame(r);

                        int screenHeight = contentLayout.getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;


                        // Example: a root height of 2000 and a visible bottom of 1200 give 800,
                        // which is above 300, so the top block hides. A visible bottom of 1900
                        // gives 100, so the block shows again.
                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                            topLayout.setVisibility(View.GONE);
                        } else {
                            topLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // When no stored profile matches, the name view keeps whatever text the layout gives it.
        profile = ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(getContext()));
        if (profile != null) {
            usernameText.setText(profile.getName_first() + " " + profile.getName_last());
        }

        // Underlines the whole string, from 0 to its length, so the text reads as a tappable link.
        SpannableString content = new SpannableString(getContext().getString(R.string.txt_use_another_account));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        anotherAccountText.setText(content);

        SpannableString s = new SpannableString(getActivity().getString(R.string.txt_desc_unlock));
        CustomTypefaceSpan span = new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Black.ttf"));
        // The typeface span covers exactly the four characters of the first occurrence of that
        // token in the localized string. Later occurrences keep the view's normal font.
        s.setSpan(span, s.toString().indexOf("HBDI"), s.toString().indexOf("HBDI") + 4, 0);
        descText.setText(s);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, where the hint shows, gets the light italic font, and any typed
                // text gets the semibold font. The font is loaded from assets again on every edit.
                if (editable.toString() == null || editable.toString().length() <= 0) {
                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
                    codeEdit.setTypeface(type);
                } else {
                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
                    codeEdit.setTypeface(type);
                }
            }
        });
        anotherAccountText.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        helpImage.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Handles a hardware keyboard being attached or removed. Any other hardKeyboardHidden
        // value leaves the top block as it was.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            topLayout.setVisibility(View.GONE);
        }
        else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_use_another_account:
                // Marks the account disconnected and blanks the saved password before the push
                // parameter is replaced. The language is reset to the detected system language,
                // and only then is LoginFragment shown.
                CredentialStore.getInstance().setConnected(getActivity().getApplicationContext(), false);
                CredentialStore.getInstance().savePassword(getActivity().getApplicationContext(), "");
                additionalParams = new ArrayList<PushAdditionalParam>();
                additionalParams.add(0, new PushAdditionalParam("HBDIuserLogin", "not_connected"));
                CLMainCoreLManager.saveParamAdditionnels(additionalParams, getContext());
                CLMainCoreLManager.getInstance().synchronize(getActivity());
                LanguageManager.getInstance().setCurrentLanguage(getActivity(), LanguageManager.getInstance().detectSystemLanguage());

                ((LoginFragmentActivity) this.getActivity()).replaceFragment(new LoginFragment());
                break;
            case R.id.img_help:
                LoginFragmentActivity loginActivity = (LoginFragmentActivity) this.getActivity();
                // Hides the keyboard first so it does not stay open over the help page.
                LoginFragmentActivity.hideKeyboard(loginActivity);
                // goes to unlock help page
                loginActivity.replaceFragment(new UnlockCodeHelpFragment());
                break;
            case R.id.btn_unlock:
                // Trimming rejects a code made only of spaces, but the untrimmed text is what gets
                // sent further down.
                if (codeEdit.getText().toString().trim().isEmpty()) {
                    DialogHelper.getInstance().showAlert(getActivity(), null, getContext().getString(R.string.msg_empty_code), getContext().getString(R.string.ok));
                } else if (ConnectionManager.getInstance().isNetworkAvailable(getContext())) {
                    // The token checked here comes from ResultsManager's profile and is decrypted
                    // before the expiry check. When it has expired, the alert's OK runs the same
                    // logout steps as the another-account branch, but with the application
                    // context.
                    if (JwtValidator.getInstance().isExpired(CredentialStore.getInstance().decrypt(ResultsManager.getInstance().profile.getToken()))) {
                        DialogHelper.getInstance().showAlertWithAction(getActivity(), null, getString(R.string.msg_token_expired), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CredentialStore.getInstance().setConnected(getActivity().getApplicationContext(), false);
                                CredentialStore.getInstance().savePassword(getActivity().getApplicationContext(), "");
                                additionalParams = new ArrayList<PushAdditionalParam>();
                                additionalParams.add(0, new PushAdditionalParam("HBDIuserLogin", "not_connected"));
                                CLMainCoreLManager.saveParamAdditionnels(additionalParams, getActivity().getApplicationContext());
                                CLMainCoreLManager.getInstance().synchronize(getActivity().getApplicationContext());
                                LanguageManager.getInstance().setCurrentLanguage(getActivity().getApplicationContext(), LanguageManager.getInstance().detectSystemLanguage());

                                ((LoginFragmentActivity) getActivity()).replaceFragment(new LoginFragment());
                            }
                        });
                    } else {
                        // The overlay is handed to unlockAccount together with the callback. This
                        // fragment never dismisses it itself.
                        progressDialog = ProgressOverlayDialog.showProgress(getActivity(), null, false, null);
                        UnlockNetwork.getInstance().unlockAccount((LoginFragmentActivity) getActivity(), profile.getToken(), codeEdit.getText().toString(), progressDialog, new UnlockNetwork.UnlockInterface() {
                            @Override
                            public void onSuccess() {
                                // On success the account is marked connected and the profile's
                                // locked flag is set to "0". insertOrReplaceEntity persists that
                                // flag before the welcome screen replaces this one.
                                CredentialStore.getInstance().setConnected(getActivity(), true);
                                profile.setLocked("0");
                                ProfileEntityDao.getInstance().insertOrReplaceEntity(profile);
                                ((LoginFragmentActivity) getActivity()).replaceFragment(new WelcomeFragment());
                            }

                        });
                    }
                } else {
                    // Skips the alert when the fragment is no longer attached, because
                    // getContext() would then return null.
                    if (getContext() != null)
                        DialogHelper.getInstance().showAlertWithListener(getActivity(), getContext().getString(R.string.msg_noconnexion_title), getContext().getString(R.string.msg_noconnexion_msg), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                }
                break;
        }
    }

}
