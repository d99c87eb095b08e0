/*
 * Two Robolectric tests drive MainActivity after a sign-in. The first selects each bottom-bar item
 * in turn and checks the three tagged tab fragments. The second opens the equipment tab and taps a
 * saved-device view. Both tests idle the main looper after each tap, so fragment transactions and
 * click handlers have run before any assertion. Both close the activity controller at the end.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity started directly: the bottom bar shows each of its three tabs in turn and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    @Test
    public void eachTabOpens() throws Exception {
        TestSupport.signInByEmail("tabs@mail.example");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        int[] items = {R.id.navigation_vip, R.id.navigation_mine, R.id.navigation_equipment};
        String[] tags = {"vip", "mine", "equipment"};
        // For item i, the tag at the same index must be visible and the other two must still have
        // views but be hidden. For example, with i = 1 (mine), vip and equipment keep their views
        // but are not visible, so switching hides tabs and does not destroy them.
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            // Selecting an item posts a fragment transaction, and idling the looper runs it before
            // the checks read visibility.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < tags.length; j++) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                // The tag is the assertion message, so a failure names the tab that broke.
                assertTrue(tags[j], tab.getView() != null);
                if (i == j) {
                    assertTrue(tags[j], tab.isVisible());
                } else {
                    assertFalse(tags[j], tab.isVisible());
                }
            }
        }
        TestSupport.close(screen);
    }

    /** With no device saved yet, the equipment page's glasses tab switches the page to glasses. */
    @Test
    public void savedDeviceTabSwitchesDeviceType() throws Exception {
        TestSupport.signInByEmail("tabs@mail.example");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_equipment);
        shadowOf(Looper.getMainLooper()).idle();
        // Constants.deviceType is static, so the "3" checked below must come from this click once
        // the looper has run it.
        main.findViewById(R.id.saveView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", Constants.deviceType);
        // The list fills later than the click, so the test waits for a row whose title matches the
        // glasses name string.
        TestSupport.waitForRow(main.findViewById(R.id.RvEq), R.id.TvItemJoinTitle,
                main.getString(R.string.equipment_er_glasses_name));
        TestSupport.close(screen);
    }
}
