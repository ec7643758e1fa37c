/*
 * Walks a phone-sized app by touch and asserts the layout of each screen reached. The test taps
 * real screen positions through tapOn, so a covered control blocks the walk itself. check gathers
 * shown views with collect, then measures each in window pixels with rect. It flags any of zero
 * size, off the screen, not receiving a centre tap (found with hit) or overlapping an unrelated
 * text. On 360 x 740 dp at xhdpi (2 px per dp) the screen is 720 x 1480 px.
 */
package com.garvirio.hbdi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.herrmann.HBDIapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Walks by touch from the launcher on a 360 x 740 dp phone, through the screens a few touches away:
 * on each, every shown text and control has a size, lies on the screen, covers no other and takes
 * the touch aimed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensWalkTest {

    /**
     * Each check runs on the screen reached by the tap just before it, or on the activity that tap
     * started.
     */
    @Test
    public void screensAFewTouchesFromTheStartShowEveryControlWhereATouchReachesIt() {
        LoginFragmentActivity login = (LoginFragmentActivity) AppFlow.launch();
        check(login);
        // Each of these taps opens something over the login screen, checked before the next tap.
        for (int id : new int[]{R.id.img_help, R.id.btn_forget, R.id.txt_label_openDetailRequestMail}) {
            tap(login, id);
            check(login);
        }

        // A second launch gives a fresh login screen for the unlocked account.
        LoginFragmentActivity welcome = (LoginFragmentActivity) AppFlow.launch();
        AppFlow.type(welcome, R.id.editTextIdentifiant, AppFlow.UNLOCKED);
        AppFlow.type(welcome, R.id.editTextMotDePasse, AppFlow.PASSWORD);
        tap(welcome, R.id.btn_login);
        // The login answer arrives on another thread, so the test waits until the welcome screen's
        // button exists.
        AppFlow.waitFor(() -> welcome.findViewById(R.id.btn_confirm_email) != null, "welcome screen");
        check(welcome);
        tap(welcome, R.id.btn_confirm_email);
        MainActivity main = (MainActivity) AppFlow.next(welcome);
        check(main);

        // the radar's help covers it on the first visit, till its close button is tapped
        tap(main, R.id.layout_understand_part);
        // Advances the main looper clock 15 s so the radar help's delayed steps finish before its
        // close button is tapped.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        tap(main, R.id.img_close);
        check(main);
        tap(main, R.id.title_bar_left_menu_share);
        // applyItem, shareItem and informationItem are views held by MainActivity, tapped where
        // they show.
        AppFlow.tapOn(main.applyItem);
        check(main);
        tap(main, R.id.btn_addCustomer);
        // The add-customer tap starts another activity, which is checked instead of main.
        check(AppFlow.next(main));
        tap(main, R.id.title_bar_left_menu_Apply);
        AppFlow.tapOn(main.shareItem);
        check(main);
        tap(main, R.id.title_bar_left_menu_share);
        AppFlow.tapOn(main.informationItem);
        check(main);
        tap(main, R.id.ic_feedback);
        check(AppFlow.next(main));
    }

    /** Taps the shown view with this id (a hidden page may hold another) where it shows, as a finger does. */
    private static void tap(Activity activity, int id) {
        // A missing or hidden id gives null here, which tapOn cannot tap.
        AppFlow.tapOn(shownView(activity.getWindow().getDecorView(), id));
    }

    private static void check(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        Set<View> scrolled = new HashSet<>();
        // Fills shown with texts, drawables and clickable leaves, and scrolled with those under a
        // scrolling view.
        collect(root, false, shown, scrolled);
        List<String> faults = new ArrayList<>();
        // The decor view's window rectangle is the whole screen, e.g. 0, 0, 720, 1480 on this
        // phone.
        Rect screen = rect(root);
        for (View v : shown) {
            Rect r = rect(v);
            if (r.isEmpty()) {
                faults.add(name(v) + " is 0 px");
            } else if (!scrolled.contains(v) && !screen.contains(r)) {
                faults.add(name(v) + " lies off the screen at " + r);
            } else if (v.isClickable() && !scrolled.contains(v) && !related(v, hit(root, r.centerX(), r.centerY()))) {
                faults.add(name(v) + " does not get the touch aimed at it");
            }
            for (View other : shown) {
                // A pair is compared when both are texts or a text lies over a control; v paired
                // with itself is skipped because related(v, v) holds.
                boolean texts = v instanceof TextView && other instanceof TextView || v instanceof TextView && other.isClickable();
                if (texts && !related(v, other) && Rect.intersects(r, rect(other))) {
                    faults.add(name(v) + " and " + name(other) + " lie on each other");
                }
            }
        }
        // All faults of the screen are reported together, prefixed by the activity's class name.
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    /** The shown texts and controls; those inside a scrolling view are marked, as they may lie past the screen's edge. */
    private static void collect(View v, boolean inScroll, List<View> shown, Set<View> scrolled) {
        // Invisible and gone views are pruned together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof ViewGroup) {
            // Once inside a ScrollView, NestedScrollView or list, every view below is marked
            // scrolled.
            boolean scrolls = inScroll || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), scrolls, shown, scrolled);
            }
        }
        // Empty texts and images without a drawable take no room worth checking.
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        boolean image = v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        // Clickable groups are left out, so clicks are checked on leaf controls only.
        if (text || image || v.isClickable() && !(v instanceof ViewGroup)) {
            shown.add(v);
            if (inScroll) {
                scrolled.add(v);
            }
        }
    }

    private static View shownView(View v, int id) {
        // isShown also requires every ancestor to be visible, so a copy of the id on a hidden page
        // is passed over.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // Depth-first in child order, returning the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownView(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried last to first because later children draw on top and get the
            // touch first.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A non-clickable view with no clickable child under the point gives null, which related
        // treats as no match.
        return v.isClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        return b != null && (contains(a, b) || contains(b, a));
    }

    private static boolean contains(View parent, View v) {
        // Walks up the parent chain until it leaves the views; a view counts as containing itself.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates, e.g. a 100 x 40 view at 10, 20 gives Rect(10, 20, 110, 60).
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        // Views without an id (getId not above 0) are named by their class, and texts also show
        // their text.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }
}
