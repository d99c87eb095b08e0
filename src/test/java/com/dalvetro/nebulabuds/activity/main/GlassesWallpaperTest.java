package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.jieli.OnFatFileProgressListener;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;

import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.impl.RcspPacket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.OwnServer;
import transfertask.FileTransferTask;

/** Wallpaper to the glasses: a picture event downloads the image, fits it to the screen the glasses report and sends it as a BMP in packets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassesWallpaperTest {
    private final List<EventWallPaperBean> done = new ArrayList<>();
    private final List<String> progress = new ArrayList<>();

    @Subscribe
    public void onWallpaper(EventWallPaperBean event) {
        done.add(event);
    }

    @Subscribe
    public void onProgress(ScheduleEvent event) {
        progress.add(event.getSchedule());
    }

    /** Raw packets over ff31: header 0x20, then each 4096-byte packet in numbered slices, acknowledged by the glasses. */
    @Test
    public void pictureGoesOutInPackets() throws Exception {
        OwnServer server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "n.png"), "NebulaBuds Lite", "NB-LITE", "lite.png", "0", "1");
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.addFile("/files/wall.png", png.toByteArray());
        HeadsetConnectTest.bluetoothReady();
        Constants.getIfScreen = "0"; // as at start: no watch screen reported
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-LITE"));
        EventBus.getDefault().post(new BleEvent("1"));
        BluetoothGatt gatt = HeadsetConnectTest.connectScannedBuds("NB-LITE", new ArrayList<>());

        // The glasses' side: a write is acknowledged after the call returns, as a device does, and a packet
        // received whole is answered "19"; the header is answered "21".
        BluetoothGattCharacteristic ff31 = gatt.getService(HeadsetConnectTest.uuid("ff30"))
                .getCharacteristic(HeadsetConnectTest.uuid("ff31"));
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler device = new Handler(Looper.getMainLooper());
        List<byte[]> toGlasses = new ArrayList<>();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] v = c.getValue().clone();
                device.post(() -> {
                    app.onCharacteristicWrite(g, c, status);
                    toGlasses.add(v);
                    String reply;
                    if (toGlasses.size() == 1) {
                        reply = "21";
                    } else {
                        image.write(v, 2, v.length - 2);
                        int total = ByteBuffer.wrap(toGlasses.get(0), 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        reply = image.size() % 4096 == 0 || image.size() == total ? "19" : null;
                    }
                    if (reply != null) {
                        byte[] r = reply.getBytes(StandardCharsets.US_ASCII);
                        device.post(() -> {
                            c.setValue(r);
                            app.onCharacteristicChanged(g, c);
                        });
                    }
                });
            }
        });
        // The glasses report their screen: "18", slice size ('8' = 56), width 64, height 48, radius 0, angle 0.
        ff31.setValue(new byte[]{'1', '8', 64, 0, 48, 0, 0, 0});
        app.onCharacteristicChanged(gatt, ff31);
        EventBus.getDefault().register(this);

        EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", "https://images.example/files/wall.png", null));
        TestSupport.waitFor(() -> !done.isEmpty());
        EventBus.getDefault().unregister(this);

        // 54 + 64 * 3 * 48 = 9270 bytes in 3 packets.
        assertArrayEquals(new byte[]{0x20, 0x36, 0x24, 0, 0, 3, 0}, toGlasses.get(0));
        assertEquals(2, done.get(0).isWllPeper());
        assertEquals(1 + 76 + 76 + 20, toGlasses.size()); // 54 data bytes a slice: 4096 in 76, 1078 in 20
        byte[] bmp = image.toByteArray();
        ByteBuffer bb = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(9270, bmp.length);
        assertEquals("BM", new String(bmp, 0, 2, StandardCharsets.US_ASCII));
        assertEquals(64, bb.getInt(18));
        assertEquals(48, bb.getInt(22));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xFF}, new byte[]{bmp[54], bmp[55], bmp[56]});
        assertArrayEquals(new byte[]{3, 0}, new byte[]{toGlasses.get(toGlasses.size() - 1)[0], toGlasses.get(toGlasses.size() - 1)[1]});
        HeadsetConnectTest.close(main);
    }

    /**
     * RCSP data sent before the watch system is up: while a write waits for the glasses' acknowledgement the
     * link is busy, so each later send waits its turn and every chunk arrives in order.
     */
    @Test
    public void rcspSendsWaitForTheWriteInFlight() {
        OwnServer server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "n.png"), "Nebula Glasses", "NB-GLASS", "g.png", "0", "1");
        HeadsetConnectTest.bluetoothReady();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-GLASS"));
        EventBus.getDefault().post(new BleEvent("1"));
        BluetoothGatt gatt = HeadsetConnectTest.connectScannedBuds("NB-GLASS", new ArrayList<>(), true);

        // The glasses' side: a write is acknowledged after the call returns, and until then a further write is
        // refused as busy, as a device does.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler device = new Handler(Looper.getMainLooper());
        List<byte[]> toGlasses = new ArrayList<>();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                toGlasses.add(c.getValue().clone());
                shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
                device.post(() -> {
                    shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                    app.onCharacteristicWrite(g, c, status);
                });
            }
        });
        assertFalse(main.get().onWatchSystemInit);
        for (byte b = 1; b <= 3; b++) {
            main.get().sendDataToDevice(gatt.getDevice(), new byte[]{b});
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new byte[][]{{1}, {2}, {3}}, toGlasses.toArray(new byte[0][]));
        HeadsetConnectTest.close(main);
    }

    /**
     * RCSP over ae01/ae02: the glasses pass the stand-in's auth and report info, storage and screen; a GIF
     * then goes out as the converted bin file in acknowledged chunks, with progress to 100 %; a file sent while
     * another goes is refused.
     */
    @Test
    public void gifGoesOutAsWatchFile() throws Exception {
        OwnServer server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "n.png"), "Nebula Glasses", "NB-GLASS", "g.png", "0", "1");
        // A 1 x 1 GIF whose pixel is red.
        server.addFile("/files/wall.gif", new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) 0xFF, 0, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B});
        HeadsetConnectTest.bluetoothReady();
        // The phone plays the app's connect sound (a bundled asset) before the RCSP auth starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Constants.allBTList != null && Constants.allBTList.contains("NB-GLASS"));
        EventBus.getDefault().post(new BleEvent("1"));
        BluetoothGatt gatt = HeadsetConnectTest.connectScannedBuds("NB-GLASS", new ArrayList<>(), true);

        // The glasses' side: a challenge is answered, RCSP commands get their replies on ae02.
        BluetoothGattCharacteristic ae02 = gatt.getService(HeadsetConnectTest.uuid("ae00"))
                .getCharacteristic(HeadsetConnectTest.uuid("ae02"));
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler device = new Handler(Looper.getMainLooper());
        RcspPacket.Parser parser = new RcspPacket.Parser();
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] v = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                if (!c.getUuid().equals(HeadsetConnectTest.uuid("ae01"))) {
                    return;
                }
                List<byte[]> replies = new ArrayList<>();
                if (v[0] == RcspAuth.TYPE_CHALLENGE && v.length == 17) {
                    replies.add(RcspAuth.answer(v));
                } else {
                    for (RcspPacket p : parser.feed(v)) {
                        byte[] reply = {0};
                        if (p.opCode == com.jieli.bluetooth.impl.rcsp.g.OP_TARGET_INFO) {
                            reply = new byte[]{0, 0x02, 1, 1}; // has an external flash
                        } else if (p.opCode == com.jieli.bluetooth.impl.rcsp.g.OP_STORAGE_INFO) {
                            reply = new byte[]{0, 0x05, 8, 3, 1, 1, 'F', 'L', 'A', 'S', 'H'}; // storage 3 online
                        } else if (p.opCode == com.jieli.bluetooth.impl.rcsp.g.OP_EXTERNAL_FLASH) {
                            reply = new byte[]{0, 0, 64, 0, 48, 0}; // system ok, screen 64 x 48
                        } else if (p.opCode == FileTransferTask.OP_START) {
                            reply = new byte[]{0, 4, 0}; // 4-byte chunks
                        } else if (p.opCode == FileTransferTask.OP_DATA) {
                            file.write(p.payload, 4, p.payload.length - 4);
                        }
                        replies.add(new RcspPacket(0, p.opCode, p.sn, reply).encode());
                    }
                }
                for (byte[] r : replies) {
                    device.post(() -> {
                        ae02.setValue(r);
                        app.onCharacteristicChanged(g, ae02);
                    });
                }
            }
        });
        // Auth starts 2 s after the link; its challenge goes out with the resend 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.waitFor(() -> main.get().onWatchSystemInit);
        EventBus.getDefault().register(this);

        EventBus.getDefault().post(new SubTextEvent("3", 1, 0, "", "https://images.example/files/wall.gif", null));
        TestSupport.waitFor(() -> Constants.sendScreen);
        EventBus.getDefault().unregister(this);

        // "GIFB", width 1, height 1, 1 frame, delay 100 ms, red in RGB565.
        assertArrayEquals(new byte[]{'G', 'I', 'F', 'B', 1, 0, 1, 0, 1, 0, 100, 0, 0, (byte) 0xF8}, file.toByteArray());
        String step = main.get().getString(R.string.jieli_schedule);
        assertEquals(List.of(step + ":28.0%", step + ":57.0%", step + ":85.0%", step + ":100.0%"), progress);

        // A second file while one is going is refused as busy (12305); the first still arrives.
        File first = File.createTempFile("first", ".bin");
        File second = File.createTempFile("second", ".bin");
        Files.write(first.toPath(), new byte[]{1, 2, 3, 4, 5});
        Files.write(second.toPath(), new byte[]{6});
        List<Integer> stops = new ArrayList<>();
        OnFatFileProgressListener listener = new OnFatFileProgressListener() {
            public void onStart(String path) { }
            public void onProgress(float value) { }
            public void onStop(int code) { stops.add(code); }
        };
        WatchManager watch = MainActivity.getWatchManager(main.get());
        watch.createWatchFile(first.getPath(), false, listener);
        watch.createWatchFile(second.getPath(), false, listener);
        TestSupport.waitFor(() -> stops.size() == 2);
        assertEquals(List.of(12305, 0), stops);
        HeadsetConnectTest.close(main);
    }
}
