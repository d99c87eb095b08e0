package com.dalvetro.nebulabuds.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalvetro.nebulabuds.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/** Wallpaper to the glasses: a picture becomes a BMP, and its header goes to the GATT characteristic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BleImageTransferHelperTest {
    @Test
    public void wallpaperIsFramed() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Bitmap screen = BleImageTransferHelper.processBitmap(picture,
                new BleImageTransferHelper.ScreenSpec(64, 48, 0, 0), false);
        byte[] bmp = BleImageTransferHelper.buildBmpBuffer(screen);
        assertEquals(54 + 64 * 3 * 48, bmp.length);
        assertEquals('B', bmp[0]);
        assertEquals((byte) 0xFF, bmp[54 + 2]); // red of the first pixel (B, G, R order)

        List<byte[]> logical = BleImageTransferHelper.splitLogicalPackets(bmp, 4096);
        assertEquals(3, logical.size()); // 9270 bytes: 4096, 4096, 1078
        List<byte[]> slices = BleImageTransferHelper.splitBlePackets(logical.get(2), 3, 82);
        assertEquals(14, slices.size()); // 13 x 80 + 38
        assertEquals(3, slices.get(0)[0]);
        assertEquals(40, slices.get(13).length);

        // MainActivity writes the header of the transfer to the characteristic first.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66"));
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() { });
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"), 0);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(
                UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(ch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        Method send = MainActivity.class.getDeclaredMethod("prepareAndStartTransmission",
                byte[].class, BluetoothGattCharacteristic.class, BluetoothGatt.class);
        send.setAccessible(true);
        send.invoke(main, bmp, ch, gatt);
        assertArrayEquals(new byte[]{0x20, 0x36, 0x24, 0, 0, 3, 0}, shadowOf(gatt).getLatestWrittenBytes());
    }
}
