/*
 * Hosts the login flow's fragments in the login_fragment container. On a first start it shows
 * UnlockFragment for a connected user whose profile has locked set to "1", and LoginFragment when
 * no user is connected. Static fields hold state shared with the login fragments: the fragment
 * currently shown and its tag drive onActivityResult forwarding and back navigation. Every
 * fragment swap goes through replaceFragment. The activity registers with ForegroundTracker on
 * resume and unregisters on focus loss.
 */
package com.garvirio.hbdi.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.device.DeviceHelper;
import com.garvirio.hbdi.fragments.login.HelpForConnectFragment;
import com.garvirio.hbdi.fragments.login.LoginFragment;
import com.garvirio.hbdi.fragments.login.RequestPasswordFragment;
import com.garvirio.hbdi.fragments.login.UnlockFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.ForegroundTracker;

public class LoginFragmentActivity extends BaseActivity {

    /**
     * These static fields outlive any single instance and are read and written by name from other
     * classes. currentFragment and currentFragmentTag are read here and are not set anywhere in
     * this class.
     */
    public static Fragment currentFragment;
    public static String currentFragmentTag;
    public static String previousFragmentTag;
    /**
     * Set to the newest instance in onCreate, so it points at whichever login activity was created
     * last.
     */
    public static Context activityContext;
    public static String selectedFragmentTag;
    public static boolean keepSession;
    public static boolean isTablet;
    public static String savedUserName;
    public static String savedPassword;
    public static boolean privacyPolicyAccepted;
    public static boolean termsOfUseAccepted;

    /**
     * context must be an Activity, because it is cast to one to find the focused view. With no
     * focused view the method returns without hiding anything.
     */
    public static void hideKeyboard(Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View myView = ((Activity)context).getCurrentFocus();
        if(myView == null)
        {
            return;
        }
        imm.hideSoftInputFromWindow(myView.getWindowToken(), 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_view);
        activityContext = this;

        if (DeviceHelper.getInstance().isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }


        // On recreation the fragment manager restores the previous fragment itself, so a new one
        // is added only on a first start.
        if(savedInstanceState == null)
        {

            // A connected user whose profile is not locked gets no fragment from this branch, and
            // the container stays as the layout defines it.
            if(CredentialStore.getInstance().isConnected(this)){
                // Reads the profile already held by ResultsManager, so that profile and its locked
                // value must be set before this activity starts with a connected user.
                if (ResultsManager.getInstance().profile.getLocked().equals("1")) {
                    replaceFragment(new UnlockFragment());
                }
            } else {
                replaceFragment(new LoginFragment());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only when a current fragment is recorded, and it always arrives
        // with RESULT_OK in place of the received result code.
        if(currentFragment != null) currentFragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }


    /**
     * Every replacement uses the tag "fragment" and a fade. If committing with commit() throws, the
     * same replacement is rebuilt and committed with commitAllowingStateLoss().
     */
    public void replaceFragment(Fragment f)
    {
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.login_fragment, f, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } catch (Exception e)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.login_fragment, f, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
        }
    }

    /**
     * Toggles RequestPasswordFragment's static checkbox on each call, so that checkbox must
     * already exist when this runs.
     */
    public void check(View v){
        if (RequestPasswordFragment.openDetailCheckBox.isChecked()) {
            RequestPasswordFragment.openDetailCheckBox.setChecked(false);
        }else {
            RequestPasswordFragment.openDetailCheckBox.setChecked(true);
        }

    }

    @Override
    public void onBackPressed()
    {
        // With no tag recorded, back does nothing, because super.onBackPressed is never called.
        if (currentFragmentTag != null) {
            try {
                Log.i("tag fragment", currentFragmentTag);
                // Back steps through the flow: help goes back to login, and password request goes
                // back to help. The login and accept screens close the activity. Any other tag
                // leaves the screen as it is.
                switch (currentFragmentTag) {
                    case "helpForConnectionFragment":
                        replaceFragment(new LoginFragment());
                        break;
                    case "updateRequestPasswordFragment":
                        replaceFragment(new HelpForConnectFragment());
                        break;
                    case "loginFragment":
                        finish();
                        break;
                    case "AcceptAndConnectFragment":
                        finish();
                        break;
                }
            } catch (Exception e) {
                // Exceptions from a replacement are only logged, and the current screen stays.
                Log.d(LoginFragmentActivity.class.getName(), e.getMessage());
            }
        }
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
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
