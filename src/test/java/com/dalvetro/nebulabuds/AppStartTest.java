/*
 * Runs a fresh install's start in Robolectric. The application must be BMApplication.
 * WelcomeActivity must start MainActivity and save a user id and the API base address.
 * MainActivity, built from the intent Welcome sent, must finish itself and leave the pay flag at
 * "0". Between steps the test prints each screen's visible views that have ids or text, and draws
 * MainActivity into a 1080x1920 PNG.
 */
package com.dalvetro.nebulabuds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvetro.nebulabuds.activity.WelcomeActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): a fresh install goes from BMApplication through WelcomeActivity
 * (first-run settings, join against the own-server stand-in) to MainActivity, whose login check
 * closes it because the stand-in, like a licence server, never lists this app's model. Each
 * screen's visible views are printed, and the last one is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void freshInstallRunsWelcomeThenMainActivity() throws Exception {
        // This is called before any activity is built, so WelcomeActivity's first-run join already
        // has TestSupport's server to talk to.
        TestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BMApplication);

        ActivityController<WelcomeActivity> welcomeScreen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = welcomeScreen.get();
        print(welcome);
        // Welcome may start Main only after setup returns, so the test polls until the started
        // intent appears.
        TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PZInfoUtils.getInstance().getInfo(Constants.User_ID, "").isEmpty());
        assertEquals("https://app.audio-cloud.example/api/", PZInfoUtils.getInstance().getInfo(Constants.RequestHeader, ""));

        // Main is built from Welcome's own intent, so it sees whatever extras Welcome put in it.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        print(main);
        save(main, new File("target/start.png"));
        // The login check closes Main by itself, so the test waits for that instead of asserting
        // at once.
        TestSupport.waitFor(main::isFinishing);
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.User_Pay, ""));
        TestSupport.close(mainScreen);
        TestSupport.close(welcomeScreen);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning before the child loop skips an invisible view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is non-zero are looked up. Ids from View.generateViewId lie
        // below 0x01000000 and have no resource name, so getResourceEntryName would throw on them.
        // 0x7f0a0001 >>> 24 is 0x7f, so that id is named.
        String id = view.getId() != View.NO_ID && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither a resource id nor text print nothing, but their children are still
        // visited, two spaces deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An exact 1080x1920 measure and layout gives the decor view a size before drawing,
        // whatever size Robolectric's display has.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDensity(Bitmap.DENSITY_NONE); // a phone's window canvas has no density, so layers are not scaled
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
    }
}
