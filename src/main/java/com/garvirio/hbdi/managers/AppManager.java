/*
 * Application subclass that does start-up wiring for the process and watches activity lifecycle
 * and configuration changes. onCreate first fills the static holders. It then starts analytics and
 * the core SDK, opens the database through DatabaseManager, registers itself for activity
 * callbacks and stores the legal HTML content on first launch. The lifecycle callbacks write a
 * shared lifecycleState string and remember the last paused activity. onActivityResumed reads that
 * name to decide when to offer the rating prompt, and onTrimMemory reads lifecycleState to set
 * appStopped. onConfigurationChanged compares the system language with the saved one and clears
 * the splash and authentication passes when they differ.
 */
package com.garvirio.hbdi.managers;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvirio.corelib.model.SdkConfig;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.hbdi.EncodedText;
import com.garvirio.hbdi.model.ClustersManager.Adjectif;
import com.garvirio.hbdi.model.ClustersManager.Cercle;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ApplicationHolder;
import com.garvirio.hbdi.utils.HtmlContentStore;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.ObfuscatedTexts;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Locale;

import sdk.pendo.io.Pendo;

public class AppManager extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Class name of the activity most recently paused; it is empty until the first pause, so the
     * first resume never counts as the same activity.
     */
    String lastActivityName = "";

    /**
     * Set true by onTrimMemory only when the latest callback was a pause or stop, and reset to
     * false whenever any activity is destroyed.
     */
    boolean appStopped = false;
    public static Context appContext;
    public static boolean configFlag;
    /**
     * Language code taken from the latest configuration change; it stays null until
     * onConfigurationChanged first runs.
     */
    public static String language;

    /**
     * Process-wide cluster and adjective lists held as statics; nothing in this class assigns
     * them.
     */
    public static List<Cercle> cerclesPrimary;
    public static List<Cercle> cerclesSecondary;
    public static List<Cercle> cerclesTertiary;
    public static List<Cercle> cerclesQuaternary;

    public static List<Adjectif> adjectifsPrimary;
    public static List<Adjectif> adjectifsSecondary;
    public static List<Adjectif> adjectifsTertiary;
    public static List<Adjectif> adjectifsQuaternary;

    FirebaseAnalytics analytics;

    boolean sameActivityResumed;
    /**
     * Name of the latest lifecycle callback; pause and stop both write "Stop", which is the value
     * onTrimMemory checks.
     */
    String lifecycleState = "";


    @Override
    public void onCreate() {
        super.onCreate();
        // The static handles are set first, before any SDK or database start-up runs.
        ApplicationHolder.INSTANCE.setApplication(this);
        appContext = getApplicationContext();
        Pendo.initSDK(this, EncodedText.decodeKey(), null);
        // Logging is disabled for every priority and tag
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });

        analytics = AnalyticsTracker.getAnalytics(this);
        analytics.setAnalyticsCollectionEnabled(true);

        // The core library configuration carries the app credentials, the version string and this
        // application.
        CLMainCoreLManager.getInstance().initWithConfig(buildCoreConfig());

        // Opens or creates the database; init catches its own failures, and getSession then has no
        // DaoMaster to use.
        DatabaseManager.init(this);


        registerActivityLifecycleCallbacks(this);
        // The first-launch marker is stored as the string "true". Any other stored value saves the
        // legal contents and then the marker, so the copy happens once until the marker is
        // cleared.
        if (!HtmlContentStore.getInstance().loadFirstLaunchHtml(getApplicationContext()).equals("true")) {
            HtmlContentStore.getInstance().saveLegalContents(getApplicationContext());
            HtmlContentStore.getInstance().saveFirstLaunchHtml(getApplicationContext(),"true");

        }

    }

    /**
     * Builds the SdkConfig that onCreate passes to the core manager.
     */
    private SdkConfig buildCoreConfig() {
        return new SdkConfig.Builder()
                .withAppCredentials(ObfuscatedTexts.getInstance().getString4(),ObfuscatedTexts.getInstance().getString5())
                .withSenderAndApplication("1.9.6",this)
                .build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        appContext = getApplicationContext();

        // config.locale is the primary locale of the new configuration, and its language code
        // becomes the static language value.
        Locale locale = config.locale;
        language = locale.getLanguage();

        String systemLanguage = LanguageManager.getInstance().detectSystemLanguage();
        String currentLanguage = LanguageManager.getInstance().loadCurrentLanguage(getApplicationContext());

        // Both branches apply the same rule whether or not a profile is loaded. When the detected
        // system language differs from the saved one, the language is flagged as updated and the
        // splash and authentication steps are marked as not passed.
        if(ResultsManager.getInstance().profile == null) {
            if (!systemLanguage.equals(currentLanguage)) {
                LanguageManager.getInstance().setLanguageUpdated(getApplicationContext(),true);
                LanguageManager.getInstance().setPassedBySplash(getApplicationContext(),false);
                LanguageManager.getInstance().setPassedByAuthentificate(getApplicationContext(),false);
            }
        }else{
            if (!systemLanguage.equals(currentLanguage)) {
                LanguageManager.getInstance().setLanguageUpdated(getApplicationContext(),true);
                LanguageManager.getInstance().setPassedBySplash(getApplicationContext(),false);
                LanguageManager.getInstance().setPassedByAuthentificate(getApplicationContext(),false);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lifecycleState = "create";
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lifecycleState = "start";
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lifecycleState = "resume";
        // True when the resumed activity has the same class as the one last paused, for example
        // when the app comes back to a screen from the background rather than opening a different
        // screen.
        sameActivityResumed = lastActivityName.equals(activity.getClass().getName());

        // The splash and OAuth screens are excluded by fully qualified class name, so renaming or
        // moving those classes changes this check.
        if(sameActivityResumed && !activity.getClass().getName().equals("com.garvirio.hbdi.activities.SplashActivity") && !activity.getClass().getName().equals("com.garvirio.hbdi.views.shareCustom.OAuthActivity") )
        {
            RateHelper.showRateDialogIfNeeded(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Recorded on pause rather than stop, because the outgoing activity is paused before the
        // next activity's onResume runs.
        lastActivityName = activity.getClass().getName();
        lifecycleState = "Stop";
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lifecycleState = "Stop";
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // appStopped is cleared whenever any activity is destroyed, not just the last one.
        appStopped = false;
        lifecycleState = "destroyed";
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only a trim that arrives after a pause or stop, with no newer create, start, resume or
        // destroy, marks the app as stopped; the level value is not consulted.
        if(lifecycleState.equals("Stop")){
            appStopped = true;
        }

    }
}
