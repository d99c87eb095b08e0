package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.OwnServer;

/** Headsets the server routes to Huawei (RFCOMM) or BT-MAC activation, connected over classic Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiActivationTest {
    private OwnServer server;
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        HeadsetConnectTest.close(main);
    }

    /** A bonded headset of a model with this connect type links up; the main screen hears of it and asks the server. */
    private BluetoothDevice connected(String name, String address, String deviceType, String connectType) {
        server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "nebula.png"), name, name, "buds.png", deviceType, connectType);
        BluetoothAdapter adapter = HeadsetConnectTest.bluetoothReady();
        BluetoothDevice headset = adapter.getRemoteDevice(address);
        shadowOf(headset).setName(name);
        shadowOf(headset).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        return headset;
    }

    /** A connect-type-3 headset links and MainActivity opens its RFCOMM socket. */
    private BluetoothSocket huaweiSocket(String name, String address) throws Exception {
        connected(name, address, "0", "3");
        TestSupport.waitFor(() -> Constants.IsHuawei);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitFor(() -> MainActivity.getBluetoothSocket(main.get()) != null);
        return MainActivity.getBluetoothSocket(main.get());
    }

    /** The headset's answer to HUA: a 15-byte head, a 128-byte RSA block and a 2-byte tail. */
    private static byte[] reply() {
        byte[] reply = new byte[145];
        reply[4] = 0x2B;
        reply[5] = (byte) 0xB4;
        reply[8] = 0x0C;
        reply[20] = 0x55;
        return reply;
    }

    /**
     * Connect type 3 opens an RFCOMM socket and sends the HUA request; the headset's encrypted reply can't be read with
     * the placeholder key, so nothing is activated and, when the link drops, the tip goes and the socket is closed.
     */
    @Test
    public void huaweiReplyWithoutKeyActivatesNothing() throws Exception {
        BluetoothSocket socket = huaweiSocket("HW Buds", "11:22:33:44:55:77");
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        TestSupport.waitFor(() -> {
            try {
                return sent.available() >= 17 && main.get().HuaweiSpeakerTipWindow != null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        byte[] hua = new byte[17];
        hua[4] = 0x2B;
        hua[5] = (byte) 0xB4;
        hua[8] = 0x0C;
        assertArrayEquals(hua, sent.readNBytes(17));
        assertTrue(main.get().HuaweiSpeakerTipWindow.isShowing());

        // The headset answers (15-byte head, a 128-byte RSA block, 2-byte tail) and drops the link.
        byte[] reply = reply();
        OutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        Thread headset = new Thread(() -> {
            try {
                feeder.write(reply);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        headset.start();
        headset.join();
        TestSupport.waitFor(() -> MainActivity.getBluetoothSocket(main.get()) == null);
        TestSupport.waitFor(() -> main.get().HuaweiSpeakerTipWindow == null);
        assertEquals("0", Constants.HuaWeiActivate);
        assertFalse(Constants.Ble_connect);
        assertEquals("", PZInfoUtils.getInstance().getInfo(Constants.IsHuaweiAdd, ""));
    }

    /**
     * A read of only 3 bytes after the headset's reply, while the rest of the buffer still holds that reply's head,
     * is skipped: the reading thread goes on until the link drops, and nothing is thrown.
     */
    @Test
    public void shortReadAfterReplyIsSkipped() throws Exception {
        BluetoothSocket socket = huaweiSocket("HW Buds Mini", "11:22:33:44:55:79");
        TestSupport.waitFor(() -> main.get().HuaweiSpeakerTipWindow != null);

        byte[] reply = reply();
        OutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        InputStream fed = socket.getInputStream();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            Thread headset = new Thread(() -> {
                try {
                    feeder.write(reply);
                    // The app reads the reply before the next 3 bytes come.
                    while (fed.available() > 0) {
                        Thread.sleep(20);
                    }
                    Thread.sleep(300);
                    feeder.write(new byte[]{1, 2, 3});
                    Thread.sleep(300);
                } catch (java.io.IOException | InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            headset.start();
            headset.join();
            TestSupport.waitFor(() -> MainActivity.getBluetoothSocket(main.get()) == null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), thrown);
    }

    /** Connect type 2 sends the headset's MAC to BTMacActive; a MAC registered for the model activates it. */
    @Test
    public void btMacHeadsetActivatesByItsAddress() {
        server = TestSupport.server();
        server.addActivationCode("11:22:33:44:55:88", "Mac Buds");
        connected("Mac Buds", "11:22:33:44:55:88", "2", "2");
        TestSupport.waitFor(() -> Constants.IsMac);
        assertEquals("11:22:33:44:55:88", server.boundAddress("11:22:33:44:55:88"));
        assertEquals("Mac Buds", Constants.bu_name);
        assertEquals("2", Constants.deviceType);
        assertEquals("1", PZInfoUtils.getInstance().getInfo(Constants.register, ""));
    }
}
