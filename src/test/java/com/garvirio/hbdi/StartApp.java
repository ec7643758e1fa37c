/*
 * Follows the app's launch as a chain of Robolectric activities. It resolves the launcher intent,
 * builds each activity in turn, and drains the main looper so that work the activity posted runs.
 * It then follows whichever activity that one started. When no further activity is started, or
 * after five hops, it walks the last window's view tree to print its texts, and can also render
 * that window into a PNG file.
 */
package com.garvirio.hbdi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the Application, then the manifest's launcher activity, then each
 * activity that one starts in turn; prints the visible texts of the screen it lands on and, with
 * -Dstart.png=FILE, writes a screenshot. Not a test (surefire's default includes skip it):
 *   mvn -q test -Dtest=StartApp -Dstart.png=$PWD/start.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Activity a = null;
        // Stops when an activity starts nothing more, or after five hops, so two activities that
        // start each other cannot loop forever; `a` keeps the last activity built.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            a = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs tasks posted during setup, such as a delayed navigation, before asking whether
            // another activity was started.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the recorded start off the queue; null ends the loop.
            intent = shadowOf(a).getNextStartedActivity();
        }
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getName() + " (" + ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()) + ")");
        printTexts(root);
        String png = System.getProperty("start.png");
        if (png != null && !png.isEmpty()) {
            // The bitmap takes the decor view's laid-out size; the qualifiers give a 360x640 dp
            // screen at xhdpi, a factor of 2.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream os = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot " + png);
        }
    }

    static void printTexts(View v) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The prefix is, for example, "#btn_login " when the view has an id, and empty
            // otherwise.
            String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            System.out.println(v.getClass().getSimpleName() + " " + id + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
