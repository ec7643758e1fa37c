package com.garvirio.hbdi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.fragments.login.LoginFragment;
import com.garvirio.stubs.server.StubServers;
import com.herrmann.HBDIapp.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does, against the stub servers: start from the launcher, log in through
 * the login screen, follow the activities the app starts.
 */
public final class AppFlow {

    /** Stub accounts (stubs/server/resources/stub-accounts.json): an unlocked one, and a locked one with its unlock code. */
    public static final String UNLOCKED = "anna.smith@example.com";
    public static final String LOCKED = "ben.locked@example.com";
    public static final String PASSWORD = "Passw0rd!";
    public static final String UNLOCK_CODE = "123456";

    private AppFlow() {
    }

    private static Context lastApp;

    /** Starts the stub servers; on the first call of each test (a new application) they go back to their account file. */
    public static void servers() {
        StubServers.start();
        Context ctx = RuntimeEnvironment.getApplication();
        if (ctx != lastApp) {
            StubServers.reset();
            lastApp = ctx;
        }
    }

    /** Starts the launcher (and the stub servers) and returns the activity it routes to. */
    public static Activity launch() {
        servers();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no launcher activity", intent);
        Activity splash = start(intent);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, "the launcher to route");
        return next(splash);
    }

    /** Types the credentials on the login screen the launcher shows and taps "log in". */
    public static LoginFragmentActivity logIn(String identifier, String password) {
        LoginFragmentActivity activity = (LoginFragmentActivity) launch();
        type(activity, R.id.editTextIdentifiant, identifier);
        type(activity, R.id.editTextMotDePasse, password);
        click(activity, R.id.btn_login);
        waitFor(() -> !(fragment(activity) instanceof LoginFragment) || latestAlert() != null, "login answer");
        return activity;
    }

    /** Logs in with the unlocked account and confirms the e-mail: the main screen. */
    public static Activity logInToMain() {
        LoginFragmentActivity activity = logIn(UNLOCKED, PASSWORD);
        click(activity, R.id.btn_confirm_email);
        return next(activity);
    }

    /** Creates and resumes the activity that `from` started last. */
    public static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment the login activity shows (every login screen is added under the tag "fragment"). */
    public static Fragment fragment(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The alert dialog shown last, if it is still showing. */
    public static AlertDialog latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String alertMessage() {
        AlertDialog dialog = latestAlert();
        assertNotNull("no alert showing", dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Asks the view's scrolling parents to bring it on screen, as focus does, and tells whether any of it then shows. */
    public static boolean bringOnScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view.getGlobalVisibleRect(new Rect());
    }

    /** Lets the screens' delayed steps (animations, posted clicks, page switches) run. */
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            idle();
        }
    }

    /** Taps the view at (x, y) in its own coordinates. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the middle of the view where it shows on screen, as a finger does: the touch goes to whatever lies there. */
    public static void tapOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Runs the steps while every connection to the servers is refused: the proxy points at a closed port. */
    public static void unreachable(Runnable steps) {
        String http = System.getProperty("http.proxyPort"), https = System.getProperty("https.proxyPort");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", http);
            System.setProperty("https.proxyPort", https);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
