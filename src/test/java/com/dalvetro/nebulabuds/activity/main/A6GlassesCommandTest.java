package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** A6 glasses: a command goes to the A6 write characteristic and a battery reading is kept. */
@RunWith(RobolectricTestRunner.class)
public class A6GlassesCommandTest {
    @Test
    public void commandAndBattery() throws Exception {
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:77"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        GlassesWeatherPushTest.set(main, "mA6Gatt", gatt);
        GlassesWeatherPushTest.set(main, "mA6WriteCharacteristic", GlassesWeatherPushTest.connectedCharacteristic(gatt));
        GlassesWeatherPushTest.set(main, "isA6Connected", true);

        byte[] command = ArcheryProtocolUtils.buildArcheryCommand();
        assertTrue(main.sendA6Command(command));
        assertArrayEquals(command, shadowOf(gatt).getLatestWrittenBytes());

        main.handleBatteryLevel(new byte[]{0x55});
        assertEquals("85", PZInfoUtils.getInstance().getInfo(Constants.A6_Battery_Level, ""));
    }
}
