/*
 * Seeds a server model, starts the main screen and runs a simulated scan and connect so a BLE
 * device is linked; stored weather is then pushed and the last captured GATT write is compared.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.OwnServer;

/** Weather pushed to the glasses: with the buds linked, BleEvent "tian" writes the weather frame to ff31. */
@RunWith(RobolectricTestRunner.class)
public class GlassesWeatherPushTest {
    @Test
    public void weatherFrameIsWritten() {
        OwnServer server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "n.png"), "NebulaBuds Lite", "NB-LITE", "lite.png", "0", "1");
        HeadsetConnectTest.bluetoothReady();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The scan event is posted only once the server's model list has loaded and names NB-LITE.
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-LITE"));
        EventBus.getDefault().post(new BleEvent("1")); // the equipment page's scan
        List<byte[]> written = new ArrayList<>();
        // Every later write to ff31 is captured in written, so the weather frame is its last
        // entry.
        HeadsetConnectTest.connectScannedBuds("NB-LITE", written);

        // Province "GD" should come out as length 2 followed by its letters, and each number as
        // one byte.
        PZInfoUtils.getInstance().saveInfo(Constants.weather, "{\"province\":\"GD\",\"city\":\"SZ\",\"weather\":1,"
                + "\"temperature\":26,\"humidity\":70,\"windDirection\":2,\"windPower\":3}");
        // The check below copies only the first 12 bytes, leaving out the time bytes that follow.
        EventBus.getDefault().post(new BleEvent("tian"));

        // 0x24, "GD", "SZ", weather, temperature, humidity, wind; the 4 time bytes follow.
        assertArrayEquals(new byte[]{0x24, 2, 'G', 'D', 2, 'S', 'Z', 1, 26, 70, 2, 3},
                Arrays.copyOf(written.get(written.size() - 1), 12));
        // Drops the buds' link before closing, so the next test starts with nothing linked.
        HeadsetConnectTest.close(main);
    }
}
