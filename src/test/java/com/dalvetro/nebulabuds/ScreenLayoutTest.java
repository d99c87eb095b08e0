/*
 * Checks that MainActivity's layout holds up when touches go through the real window. The decor
 * view is measured and laid out at 1080x1920. Taps are dispatched to the decor at a target's
 * centre, so hit-testing decides which view receives them. The second test does the same for
 * GoogleLogin's sign-in button.
 */
package com.dalvetro.nebulabuds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** MainActivity at 1080x1920: the bottom bar sits at the bottom, and taps through the window reach a tile and a tab; the sign-in button is reached too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-480dpi")
public class ScreenLayoutTest {
    @Test
    public void tapsReachTileAndTab() throws Exception {
        TestSupport.signInByEmail("layout@mail.example");
        // The value is saved before setup so that MainActivity reads it while it is being created.
        PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // This lets work that MainActivity posted during setup run before the views are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The qualifiers give 360dp x 640dp at density 3, which is 1080x1920 pixels, so the bar's
        // bottom edge must meet the window's bottom.
        assertEquals(1920, location(bar)[1] + bar.getHeight());

        RecyclerView tiles = main.findViewById(R.id.RvEq);
        // getChildAt needs laid-out children, which the measure and layout above provide. The
        // second tile must open SimultaneousOptimizedActivity.
        tap(decor, tiles.getChildAt(1));
        assertEquals(SimultaneousOptimizedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(decor, bar.findViewById(R.id.navigation_mine));
        assertEquals(R.id.navigation_mine, bar.getSelectedItemId());
        TestSupport.close(screen);
    }

    @Test
    public void tapReachesSignIn() {
        GoogleLogin login = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        View decor = login.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // With no address typed, the sign-in handler asks for one.
        tap(decor, login.findViewById(R.id.btn_login));
        TestSupport.waitForToast(R.string.google_login_5);
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy;
    }

    private static void tap(View decor, View target) {
        // Window coordinates match the decor's own coordinates, because the decor fills the window
        // from 0,0.
        int[] xy = location(target);
        float x = xy[0] + target.getWidth() / 2f;
        float y = xy[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50ms after the down, well under the long-press timeout, so the view treats
        // the pair as a click.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        decor.dispatchTouchEvent(down);
        decor.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // A view posts its click to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
