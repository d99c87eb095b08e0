/*
 * Checks TimbreActivity's refusal path. With every connection flag cleared, pressing the confirm
 * button must leave the screen open and keep the stored voice number. It must also show a popup
 * whose content holds the timber_tv view.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.PopupWindow;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice timbre: a free user without a connected headset is refused, and the stored voice stays. */
@RunWith(RobolectricTestRunner.class)
public class TimbreActivityTest {
    @Test
    public void freeUserWithoutDeviceIsRefused() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // Storing "0" first gives the final check a known value, so a write by the refused click
        // would show up as a change.
        PZInfoUtils.getInstance().saveInfo(Constants.TimberNum, "0");
        // Clears every connection flag the test sets, so the screen starts with no headset linked.
        Constants.IsHeadset = false;
        Constants.IsMac = false;
        Constants.Ble_connect = false;
        Constants.HuaWeiActivate = "";
        TimbreActivity activity = Robolectric.buildActivity(TimbreActivity.class).setup().get();
        activity.findViewById(R.id.timber_butt).performClick();

        assertFalse(activity.isFinishing());
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.TimberNum, ""));
        // The popup is read from the application shadow, which records the latest popup shown
        // anywhere in the app.
        PopupWindow tip = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing() && tip.getContentView().findViewById(R.id.timber_tv) != null);
    }
}
