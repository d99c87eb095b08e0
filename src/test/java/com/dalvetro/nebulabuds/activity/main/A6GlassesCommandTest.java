/*
 * Sets up A6 glasses as a bonded, connected Bluetooth device known to the test server, lets
 * MainActivity open a GATT connection to them, then feeds that connection's callback by hand. The
 * setup order matters. The model and the bond exist before MainActivity starts, and the connection
 * broadcast follows. Only once a GATT client exists are its services added and the connection
 * reported. The tests then post an event, push characteristic values through the callback, or use
 * the unbind dialog, and check what the app wrote, stored in PZInfoUtils or caused on the server.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import server.OwnServer;

/** A6 glasses linked as the app links them (bonded, model type 1/4): a command and the battery, the firmware check, and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class A6GlassesCommandTest {
    private OwnServer server;
    private BluetoothDevice glasses;
    private BluetoothGatt gatt;
    private ActivityController<MainActivity> main;

    @Before
    public void glassesConnected() {
        server = TestSupport.server();
        // The model is registered under the same name the device reports below.
        server.addModel(server.addBrand("Nebula", "n.png"), "A6 Glasses", "A6-BLE", "a6.png", "4", "1");
        BluetoothAdapter adapter = HeadsetConnectTest.bluetoothReady();
        glasses = adapter.getRemoteDevice("11:22:33:44:55:77");
        shadowOf(glasses).setName("A6 Glasses");
        shadowOf(glasses).setConnected(true);
        shadowOf(glasses).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(glasses).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(glasses));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The connection-state broadcast is what MainActivity reacts to; the test then waits until
        // a GATT client for the glasses exists.
        main.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, glasses));
        TestSupport.waitFor(() -> !shadowOf(glasses).getBluetoothGatts().isEmpty());
        gatt = shadowOf(glasses).getBluetoothGatts().get(0);
        // Services are added only after the GATT client exists, because they are attached to that
        // client object.
        HeadsetConnectTest.service(gatt, "ff30", "ff11", "ff12");
        HeadsetConnectTest.service(gatt, "180f", "2a19");
        // Reporting the connection and then idling the main looper lets the app run whatever it
        // posts on connect before any test begins.
        shadowOf(gatt).notifyConnection(glasses.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeMain() {
        // Destroys the screen started in setup, so each test begins with its own MainActivity.
        main.destroy();
    }

    @Test
    public void pasteCommandAndBattery() {
        EventBus.getDefault().post(new CommonEvent("_SEND_PASTE"));
        // The bytes written for the paste event must match ArcheryProtocolUtils' command byte for
        // byte; only the most recent write is compared.
        assertArrayEquals(ArcheryProtocolUtils.buildArcheryCommand(), shadowOf(gatt).getLatestWrittenBytes());

        // The glasses notify their battery level (2a19).
        BluetoothGattCharacteristic battery = gatt.getService(HeadsetConnectTest.uuid("180f"))
                .getCharacteristic(HeadsetConnectTest.uuid("2a19"));
        // 0x55 is 85, which the app stores as the decimal string "85".
        battery.setValue(new byte[]{0x55});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, battery);
        assertEquals("85", PZInfoUtils.getInstance().getInfo(Constants.A6_Battery_Level, ""));
    }

    /** The glasses' serial and software revision are read: the server's firmware check offers 1.1.0, then, at 1.1.0, none. */
    @Test
    public void firmwareCheckedOnServer() {
        server.setConfig("firmware.FW42AB01", "1.1.0");
        server.setConfig("firmware_description.FW42AB01", "Clearer subtitles");
        server.setConfig("firmware_url.FW42AB01", "https://upload.example/ota/FW42AB01.bin");
        read("2a25", "SN-A6-FW42AB01");
        read("2a28", "1.0.0");
        // The server answers asynchronously, so the stored flag is polled rather than read at
        // once.
        TestSupport.waitFor(() -> "1".equals(PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_HAS_UPDATE, "")));
        assertEquals("1.1.0", PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_LATEST_VERSION, ""));
        assertEquals("Clearer subtitles", PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_DESCRIPTION, ""));
        assertEquals("https://upload.example/ota/FW42AB01.bin", PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_URL, ""));

        // Reporting revision 1.1.0 leads to a second check. Its end is awaited through the code
        // value, after which the update flag must have turned to "0".
        read("2a28", "1.1.0");
        TestSupport.waitFor(() -> "2".equals(PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_CODE, "")));
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_HAS_UPDATE, ""));
        assertEquals("1.1.0", PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_LATEST_VERSION, ""));
    }

    /** A device-information value (180a) the glasses answer a read with. */
    private void read(String short16, String value) {
        // The characteristic is built on its own, outside any service, and passed straight to
        // onCharacteristicRead, so the app receives the value without a read having been
        // requested.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(HeadsetConnectTest.uuid(short16),
                BluetoothGattCharacteristic.PROPERTY_READ, 0);
        c.setValue(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(gatt).getGattCallback().onCharacteristicRead(gatt, c, BluetoothGatt.GATT_SUCCESS);
    }

    /** Unbind (the account page's button): the bond is removed and the server frees the code for another headset. */
    @Test
    public void unbindRemovesBondAndServerBinding() throws Exception {
        TestSupport.signInByEmail("glasses@example.com");
        server.addActivationCode("GL12AS34", "");
        JSONObject activated = new JSONObject(TestSupport.call(cb -> PZHttpManager.getInstance()
                .HeadsetActivate("A6 Glasses", glasses.getAddress(), "GL12AS34", cb)));
        // As HeadsetActivateActivity stores a successful activation.
        PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, activated.getString("clientid"), System.currentTimeMillis());

        // The dialog is opened directly and its positive button clicked, the same action as
        // confirming it on the account page.
        main.get().showA6UnbindDeviceDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server-side binding is polled until it is empty; the bond check after it is
        // immediate.
        TestSupport.waitFor(() -> server.boundAddress("GL12AS34").isEmpty());
        assertEquals(BluetoothDevice.BOND_NONE, glasses.getBondState());
    }
}
