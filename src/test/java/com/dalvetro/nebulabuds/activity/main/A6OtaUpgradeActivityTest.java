/*
 * Tests A6OtaUpgradeActivity from its launch extras through a full firmware transfer. intent()
 * builds the extras MainActivity would pass. upgradeOverGatt writes a .bin and starts the OTA
 * manager, then gives its GATT connection a FEB3 service. It plays the glasses' side by answering
 * each step with a notification frame, and it records every file byte written to FED7. The
 * transfer tests clear OtaManager.instance and enable the adapter first. They then compare the
 * bytes the manager sent with the image, either in full or from a resume offset.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;

import com.dalvetro.nebulabuds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

import app.ota.OtaManager;
import ota.OtaDeviceState;

/** A6 OTA: the page opens with the extras MainActivity passes and offers the upgrade. */
@RunWith(RobolectricTestRunner.class)
public class A6OtaUpgradeActivityTest {
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), A6OtaUpgradeActivity.class)
                .putExtra("extra_device_name", "A6-00003C01")
                .putExtra("extra_mac_address", "11:22:33:44:55:66")
                .putExtra("extra_firmware_id", "FW42")
                .putExtra("extra_current_version", "1.0.0")
                .putExtra("extra_latest_version", "1.1.0")
                .putExtra("extra_description", "fixes")
                .putExtra("extra_ota_url", "https://upload.example/ota/a6.bin")
                .putExtra("extra_has_update", true);
    }

    @Test
    public void opensWithExtras() {
        A6OtaUpgradeActivity activity = Robolectric.buildActivity(A6OtaUpgradeActivity.class, intent()).setup().get();
        assertEquals("A6-00003C01", activity.binding.a6OtaDeviceNameTv.getText().toString());
        assertEquals("FW42", activity.binding.a6OtaFirmwareIdTv.getText().toString());
        assertEquals("1.0.0", activity.binding.a6OtaCurrentVersionTv.getText().toString());
        assertEquals("1.1.0", activity.binding.a6OtaLatestVersionTv.getText().toString());
        assertTrue(activity.binding.a6OtaActionBtn.isEnabled());
        activity.binding.a6OtaBackIv.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The permission ask is cut off (empty result arrays): nothing is downloaded, the page says permission is missing. */
    @Test
    public void interruptedPermissionAskStartsNothing() {
        A6OtaUpgradeActivity activity = Robolectric.buildActivity(A6OtaUpgradeActivity.class, intent()).setup().get();
        activity.binding.a6OtaActionBtn.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Empty name and result arrays are what Android passes when a permission request is
        // interrupted; the page must treat them as a refusal.
        activity.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertFalse(activity.upgrading);
        assertTrue(activity.binding.a6OtaActionBtn.isEnabled());
        assertEquals(activity.getString(R.string.a6_ota_no_permission), activity.binding.a6OtaStatusTv.getText().toString());
    }

    static UUID uuid(String short16) {
        // Expands a 16-bit short form into the Bluetooth base UUID; for example, "FEB3" gives
        // 0000FEB3-0000-1000-8000-00805F9B34FB.
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805F9B34FB");
    }

    /**
     * Sends a 1200-byte .bin over the FEB3 service, the test answering as the glasses do (33
     * version, the given 35 start, 36 offset, 38 result); returns the file bytes written to FED7.
     * Write callbacks are queued, as on a phone, instead of the shadow's immediate call.
     */
    static byte[] upgradeOverGatt(A6OtaUpgradeActivity activity, byte[] image, int[] start) throws Exception {
        File file = new File(activity.getFilesDir(), "a6.bin");
        Files.write(file.toPath(), image);
        // After startOta, the manager's first device entry holds the GATT client that the services
        // are added to.
        activity.startOta(file);
        OtaDeviceState device = activity.otaManager.devices.get(0);
        BluetoothGatt gatt = device.gatt;
        BluetoothGattService service = new BluetoothGattService(uuid("FEB3"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("FED8"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("FED5"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("FED7"), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        service.addCharacteristic(notify);
        // Added as discoverable so the manager's service discovery finds FEB3 with its write,
        // write-without-response and notify characteristics.
        shadowOf(gatt).addDiscoverableService(service);
        // The shadow accepts setCharacteristicNotification only for characteristics allowed here.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        BluetoothGattCallback ota = activity.otaManager.gattCallback;
        ArrayDeque<Runnable> writes = new ArrayDeque<>();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // The wrapper passes the connection, service, MTU and descriptor callbacks to the manager
        // unchanged, and records and queues characteristic writes instead of forwarding them at
        // once.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) { ota.onConnectionStateChange(g, status, state); }
            public void onServicesDiscovered(BluetoothGatt g, int status) { ota.onServicesDiscovered(g, status); }
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) { ota.onMtuChanged(g, mtu, status); }
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { ota.onDescriptorWrite(g, d, status); }
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The value is cloned because the characteristic object is shared, so by the time
                // the queued callback runs it may hold a later packet; setValue restores this
                // packet first.
                byte[] value = c.getValue().clone();
                if (c.getUuid().equals(uuid("FED7"))) {
                    // Each FED7 write starts with 4 bytes that are not file data; only the rest is
                    // kept for comparison with the image.
                    data.write(value, 4, value.length - 4);
                }
                writes.add(() -> { c.setValue(value); ota.onCharacteristicWrite(g, c, status); });
            }
        });
        shadowOf(gatt).notifyConnection(device.address);
        // Right after connection the manager must report code 11022; the final code the tests
        // check is 11026.
        assertEquals(11022, device.otaCode);
        // Frames: sequence, command, flags, length, payload. 36 reports offset 1200 (the whole
        // file); 38 reports success.
        int[][] replies = {{33, 0, 5, 0, 1, 2, 3, 4}, start, {36, 0, 5, 0x11, 0xB0, 4, 0, 0}, {38, 0, 1, 1}};
        for (int[] reply : replies) {
            // Draining the queue first delivers every pending write callback, so the manager has
            // sent everything it sends in answer to the previous step before the next reply
            // arrives.
            while (!writes.isEmpty()) {
                writes.poll().run();
            }
            // The frame is one byte longer than the reply: index 0 stays zero and the reply bytes
            // are copied from index 1.
            byte[] frame = new byte[reply.length + 1];
            for (int i = 0; i < reply.length; i++) {
                frame[i + 1] = (byte) reply[i];
            }
            notify.setValue(frame);
            // The notification goes straight to the manager's callback, because the wrapper does
            // not forward changed-characteristic events.
            ota.onCharacteristicChanged(gatt, notify);
        }
        return data.toByteArray();
    }

    /** A 1200-byte .bin goes over the FEB3 service; the 47 packets written to FED7 must carry the whole file. */
    @Test
    public void upgradesBinOverGatt() throws Exception {
        // Clearing the static instance keeps a manager left by an earlier test out of this one.
        OtaManager.instance = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        A6OtaUpgradeActivity activity = Robolectric.buildActivity(A6OtaUpgradeActivity.class, intent()).setup().get();
        byte[] image = image();
        // 35 starts at offset 0 in groups of 3 packets.
        assertArrayEquals(image, upgradeOverGatt(activity, image, new int[]{35, 0, 6, 1, 0, 0, 0, 0, 2}));
        // Idling the main looper lets the progress label and button updates posted during the
        // transfer run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", activity.binding.a6OtaProgressTv.getText().toString());
        assertEquals(11026, activity.otaManager.devices.get(0).otaCode);
        assertTrue(activity.binding.a6OtaActionBtn.isEnabled());
    }

    /**
     * The glasses resume a broken upgrade: 35 reports offset 510, one whole packet of the link
     * size (517 - 7). Only bytes 510 to 1199 of the .bin must go out, each once.
     */
    @Test
    public void resumesBinFromReportedOffset() throws Exception {
        OtaManager.instance = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        A6OtaUpgradeActivity activity = Robolectric.buildActivity(A6OtaUpgradeActivity.class, intent()).setup().get();
        byte[] image = image();
        // 35 resumes at offset 510 (FE 01 00 00) in groups of 3.
        byte[] sent = upgradeOverGatt(activity, image, new int[]{35, 0, 6, 1, 0xFE, 1, 0, 0, 2});
        // The negotiated MTU is read from the static field; the test relies on it being 517 for
        // offset 510 to equal one packet.
        assertEquals(517, OtaManager.mtu);
        // From offset 510, the remaining 1200 - 510 = 690 bytes must arrive once each and in
        // order; nothing before 510 may be sent again.
        assertArrayEquals(Arrays.copyOfRange(image, 510, 1200), sent);
        assertEquals(11026, activity.otaManager.devices.get(0).otaCode);
    }

    static byte[] image() {
        byte[] image = new byte[1200];
        // Byte i holds i*7 cut to 8 bits; for example, index 40 gives 280, stored as 24. A shifted
        // or repeated slice would therefore not match.
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        return image;
    }
}
