package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivity;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivityTest;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;


import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import server.OwnServer;

/** Headset link: the brand page's tip starts a BLE scan and connect; a connected headset is checked on the server, BLE buds get their model. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetConnectTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice headset;
    private OwnServer server;
    private String brand;
    private ActivityController<MainActivity> main;

    @Before
    public void headsetConnected() {
        server = TestSupport.server();
        brand = server.addBrand("Nebula", "nebula.png");
        adapter = bluetoothReady();
        headset = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(headset).setName("NebulaBuds Pro");
        shadowOf(headset).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
    }

    /** The screen leaves EventBus and the receiver, so the next test's screen alone takes the events. */
    @After
    public void closeMain() {
        close(main);
    }

    /**
     * Closes the screen after the scanned buds drop their link: Robolectric reports the disconnect that
     * onDestroy asks for inside the call (a device reports it later), and the callback clears mGatt.
     */
    static void close(ActivityController<MainActivity> main) {
        BluetoothDevice buds = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(buds).getBluetoothGatts().forEach(g -> shadowOf(g).notifyDisconnection(buds.getAddress()));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.close(main);
    }

    /** Bluetooth on with the grants the app asks for, nothing linked yet; returns the adapter. */
    static BluetoothAdapter bluetoothReady() {
        Constants.activationSucceed = "0";
        Constants.Ble_connect = false;
        Constants.IsHeadset = false;
        Constants.IsMac = false;
        Constants.IsHuawei = false;
        Constants.HuaWeiActivate = "0";
        // Robolectric creates a manifest provider only on first use; a device creates Picasso's at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }

    /** A GATT service as the device offers it; each characteristic writes, notifies and has its 2902 descriptor. */
    static BluetoothGattService service(BluetoothGatt gatt, String short16, String... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(short16), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c), BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, 0);
            ch.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(ch);
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        shadowOf(gatt).addDiscoverableService(service);
        return service;
    }

    /**
     * A running scan finds the buds named bleName and the user confirms them in the app's tip: the buds' GATT
     * (service ff30, characteristic ff31) connects. The bytes the app writes to it go to {@code written}.
     */
    static BluetoothGatt connectScannedBuds(String bleName, List<byte[]> written) {
        return connectScannedBuds(bleName, written, false);
    }

    /** As above; withRcsp: the glasses also offer the RCSP service ae00 (ae01 written, ae02 notifying). */
    static BluetoothGatt connectScannedBuds(String bleName, List<byte[]> written, boolean withRcsp) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        TestSupport.waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        BluetoothDevice buds = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(buds).setName(bleName);
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()
                .forEach(scan -> scan.onScanResult(1, new ScanResult(buds, null, -50, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.vip_complete).performClick();

        BluetoothGatt gatt = shadowOf(buds).getBluetoothGatts().get(0);
        service(gatt, "ff30", "ff31");
        if (withRcsp) {
            service(gatt, "ae00", "ae01", "ae02");
        }
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
            public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c.getValue().clone());
                app.onCharacteristicWrite(g, c, status);
            }
        });
        shadowOf(gatt).notifyConnection(buds.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** BleBrandActivity lists the brand's models, its tip (connect type 1) scans, and the picked device gets the ff31 init commands. */
    @Test
    public void brandTipScansAndConnects() {
        server.addModel(brand, "NebulaBuds Pro", "NB-BLE", "pro.png", "0", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-BLE"));
        Constants.Brands = "{\"brands\":[{\"id\":\"" + brand + "\",\"brandName\":\"Nebula\"}]}";

        BleBrandActivity page = Robolectric.buildActivity(BleBrandActivity.class).setup().get();
        RecyclerView models = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 1);
        List<byte[]> written = new ArrayList<>();
        connectScannedBuds("NB-BLE", written);

        assertEquals("NB-BLE", PZInfoUtils.getInstance().getInfo(Constants.User_BleName, ""));
        assertArrayEquals(new byte[][]{{9}, {16}, {23}}, written.toArray(new byte[0][]));
    }

    /**
     * A start with no permissions granted (the guide accepted earlier): the user allows MainActivity's
     * ask, and in the same session the linked headset is looked up (a scan-type model: the next-link tip
     * shows) and Bluetooth is set up (the scan runs).
     */
    @Test
    public void grantAtStartLooksHeadsetUpAndSetsBluetoothUp() {
        server.addModel(brand, "NebulaBuds Pro", "NB-START", "start.png", "0", "1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PZInfoUtils.getInstance().saveInfo(Constants.jurisdiction, "0");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        TestSupport.waitFor(() -> {
            PopupWindow tip = shadowOf(app).getLatestPopupWindow();
            return tip != null && tip.isShowing() && tip.getContentView().findViewById(R.id.linkNextConnectTv) != null;
        });
        TestSupport.waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /** A linked headset of a model that links by activation code: once the tip's countdown ends, its next step opens the activation screen. */
    @Test
    public void codeModelTipOpensActivation() {
        shadowOf(headset).setName("NebulaBuds Key");
        server.addModel(brand, "NebulaBuds Key", "NB-KEY", "key.png", "0", "4");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.waitFor(() -> {
            PopupWindow tip = shadowOf(app).getLatestPopupWindow();
            return tip != null && tip.isShowing() && tip.getContentView().findViewById(R.id.linkNextConnectTv) != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linkNextTv).performClick();
        assertEquals(HeadsetActivateActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A headset activated by code earlier connects again: the receiver's connect logic runs checkConnect and the headset flags are set. */
    @Test
    public void connectedHeadsetIsChecked() throws Exception {
        // Another model, so the scan test's model does not answer for this one.
        shadowOf(headset).setName("NebulaBuds Air");
        server.addModel(brand, "NebulaBuds Air", "NB-AIR", "air.png", "0", "4");
        server.addActivationCode("QX7RM2KD", "");
        HeadsetActivateActivityTest.activate("11:22:33:44:55:66", "NebulaBuds Air", "QX7RM2KD");
        Constants.IsHeadset = false;
        Constants.activationSucceed = "0";
        main = Robolectric.buildActivity(MainActivity.class).setup();

        main.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        TestSupport.waitFor(() -> Constants.IsHeadset);
        assertEquals("1", Constants.activationSucceed);
        assertEquals("0", Constants.deviceType);
        assertTrue(Constants.use_pip_translate);
        assertFalse(Constants.hidden_music);
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.register, ""));

        // The check hands the headset on to btBrands: the brand page lists the server's brand by name.
        TestSupport.waitFor(() -> Constants.Brands.contains("Nebula"));
        BleBrandActivity page = Robolectric.buildActivity(BleBrandActivity.class).setup().get();
        RecyclerView brands = page.findViewById(R.id.recyclerView1);
        TestSupport.waitForRow(brands, R.id.name_tv, "Nebula");
    }

    /** BLE buds the server knows by name: btBuds gives their model, and the main screen shows its picture and name. */
    @Test
    public void bleBudsShowTheirModel() {
        server.addModel(brand, "NebulaBuds Glow", "NB-GLOW", "glow.png", "0", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().btBuds("NB-GLOW", new BudsDataCallback(main.get()));
        TestSupport.waitFor(() -> PZInfoUtils.getInstance().getInfo(Constants.Ble_img, "").equals(Constants.ImgUrl + "glow.png"));
        assertEquals("NebulaBuds Glow", ((TextView) main.get().findViewById(R.id.ble_connect_tv)).getText().toString());
    }

    /** A headset name two models share: the check sends both, the user picks the second, and its picture is shown. */
    @Test
    public void headsetOfSeveralModelsIsPicked() throws Exception {
        shadowOf(headset).setName("NebulaBuds Duo");
        server.addModel(brand, "Duo Classic", "NebulaBuds Duo", "classic.png", "0", "4");
        server.addModel(brand, "Duo Sport", "NebulaBuds Duo", "sport.png", "0", "4");
        server.addActivationCode("DU12OO34", "");
        HeadsetActivateActivityTest.activate("11:22:33:44:55:66", "NebulaBuds Duo", "DU12OO34");
        main = Robolectric.buildActivity(MainActivity.class).setup();

        main.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        String title = main.get().getString(R.string.earphone_img);
        TestSupport.waitFor(() -> {
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView shown = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.vip_title);
            return shown != null && title.contentEquals(shown.getText());
        });
        android.view.View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView models = picker.findViewById(R.id.recyclerView);
        assertEquals(2, models.getAdapter().getItemCount());
        TestSupport.row(models, 1).findViewById(R.id.rv_spoken).performClick();
        picker.findViewById(R.id.vip_complete).performClick();
        TestSupport.waitFor(() -> Constants.IsHeadset);
        TestSupport.waitFor(() -> PZInfoUtils.getInstance().getInfo(Constants.Ble_img, "").equals(Constants.ImgUrl + "sport.png"));
    }

    /** BleBrandActivity's tip for a Huawei-type headset hands the connected headset on: the main screen links to it. */
    @Test
    public void brandTipLinksHuaweiHeadset() {
        // Another model, so the other tests' models do not answer for this one.
        shadowOf(headset).setName("NebulaBuds Max");
        server.addModel(brand, "NebulaBuds Max", "NB-HW", "hw.png", "0", "3");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-HW"));
        Constants.Brands = "{\"brands\":[{\"id\":\"" + brand + "\",\"brandName\":\"Nebula\"}]}";

        assertFalse(Constants.IsHuawei);

        Robolectric.buildActivity(BleBrandActivity.class).setup();
        TestSupport.waitFor(() -> Constants.IsHuawei);
        assertEquals("NebulaBuds Max", Constants.IsHuaweiName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitFor(() -> MainActivity.getBluetoothSocket(main.get()) != null);
    }
}
