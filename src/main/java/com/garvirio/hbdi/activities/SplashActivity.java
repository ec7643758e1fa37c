package com.garvirio.hbdi.activities;

import android.content.Intent;
import android.os.Bundle;

import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.ClustersManager.ClustersUtility;
import com.garvirio.hbdi.network.LoginNetwork;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.LanguageManager;

/**
 * Launcher. A connected user whose system language changed logs in again with the stored
 * credentials first; then a connected user with an unlocked profile goes to MainActivity and
 * everyone else to LoginFragmentActivity (which shows the unlock screen for a locked profile).
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageManager.getInstance().setPassedBySplash(getApplicationContext(), true);
        if (LanguageManager.getInstance().loadCurrentLanguage(this).isEmpty()) {
            LanguageManager.getInstance().setCurrentLanguage(this, LanguageManager.getInstance().detectSystemLanguage());
        }
        if (CredentialStore.getInstance().isConnected(this)
                && "true".equals(LanguageManager.getInstance().isLanguageUpdated(getApplicationContext()))) {
            LoginNetwork.getInstance().autoLogin(this, new LoginNetwork.LoginInterface() {
                @Override
                public void onSuccess() {
                    route();
                }
            });
        } else {
            route();
        }
    }

    private void route() {
        boolean connected = CredentialStore.getInstance().isConnected(this);
        if (connected) {
            // a new process holds no profile yet: load the stored one as the login does
            ResultsManager.getInstance().loadProfileData(this);
            ClustersUtility.getInstance().init(this);
        }
        boolean unlocked = connected && !"1".equals(ResultsManager.getInstance().profile.getLocked());
        startActivity(new Intent(this, unlocked ? MainActivity.class : LoginFragmentActivity.class));
        finish();
    }
}
