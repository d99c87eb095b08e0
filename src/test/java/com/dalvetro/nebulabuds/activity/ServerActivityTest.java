/*
 * Runs ServerActivity through one session using Robolectric's Bluetooth shadows. The adapter
 * starts disabled, so the page must ask for Bluetooth to be enabled, and the test answers that
 * request with RESULT_OK. The test then polls the page's private serverSocket until a listener
 * exists, connects a shadow device to it, and feeds bytes into that connection. Each step must
 * show up as a toast, and TestSupport.waitFor polls for it while idling the main looper.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** RFCOMM server page: with Bluetooth off it asks to turn it on, then listens and shows what a client sends. */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    @Test
    public void listensOnceBluetoothIsTurnedOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        ServerActivity page = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // The enable request is the next activity started for result. Its intent is kept so the
        // same request can be answered below.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());

        // the user agrees
        shadowOf(adapter).setEnabled(true);
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, null);
        // serverSocket is read by reflection and polled because it is set only after the result
        // has been handled. While it is null, the page is not listening yet.
        Field listener = ServerActivity.class.getDeclaredField("serverSocket");
        listener.setAccessible(true);
        TestSupport.waitFor(() -> {
            try {
                return listener.get(page) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // deviceConnected returns the socket that the page's accept yields for this remote
        // address, so this socket is the page's end of the link.
        BluetoothSocket client = shadowOf((BluetoothServerSocket) listener.get(page))
                .deviceConnected(adapter.getRemoteDevice("11:22:33:44:55:77"));
        TestSupport.waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        // Bytes written to this feeder and flushed become readable from the page's socket input
        // stream. The expected toast carries exactly these five bytes as text.
        OutputStream phone = shadowOf(client).getInputStreamFeeder();
        phone.write("hello".getBytes());
        phone.flush();
        TestSupport.waitFor(() -> "接收到数据: hello".equals(ShadowToast.getTextOfLatestToast()));
    }
}
