package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

/** Weather pushed to the glasses: BleEvent "tian" writes the weather frame to the connected characteristic. */
@RunWith(RobolectricTestRunner.class)
public class GlassesWeatherPushTest {
    static void set(Object target, String name, Object value) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    static BluetoothGattCharacteristic connectedCharacteristic(BluetoothGatt gatt) {
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() { });
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"), 0);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(
                UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(ch);
        return ch;
    }

    @Test
    public void weatherFrameIsWritten() throws Exception {
        String weather = "{\"province\":\"GD\",\"city\":\"SZ\",\"weather\":1,\"temperature\":26,"
                + "\"humidity\":70,\"windDirection\":2,\"windPower\":3}";
        PZInfoUtils.getInstance().saveInfo(Constants.weather, weather);
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        set(main, "mGatt", gatt);
        set(main, "BlueCharacteristic", connectedCharacteristic(gatt));

        main.BleEventPost(new BleEvent("tian"));

        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        // 0x24, "GD", "SZ", weather, temperature, humidity, wind; the 4 time bytes follow.
        assertArrayEquals(new byte[]{0x24, 2, 'G', 'D', 2, 'S', 'Z', 1, 26, 70, 2, 3},
                Arrays.copyOf(written, 12));
    }
}
