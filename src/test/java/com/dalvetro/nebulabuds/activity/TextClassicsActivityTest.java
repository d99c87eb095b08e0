/*
 * Checks TextClassicsActivity's device list and its RFCOMM read path with Robolectric Bluetooth
 * shadows. One device is bonded before the page starts and another arrives through an ACTION_FOUND
 * broadcast. A second broadcast repeats the bonded device, and the list must still hold just two
 * rows. Tapping the discovered row must connect, and text fed into the RFCOMM socket must appear
 * in the status view through a formatted string resource.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

/** Classic Bluetooth page: paired and discovered devices are listed; a tap connects over RFCOMM and shows what arrives. */
@RunWith(RobolectricTestRunner.class)
public class TextClassicsActivityTest {
    @Test
    public void listsDevicesAndReadsOverRfcomm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice paired = adapter.getRemoteDevice("11:22:33:44:55:88");
        shadowOf(paired).setName("Car kit");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        TextClassicsActivity page = Robolectric.buildActivity(TextClassicsActivity.class).setup().get();

        BluetoothDevice found = adapter.getRemoteDevice("11:22:33:44:55:99");
        shadowOf(found).setName("Speaker");
        page.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // Rebroadcasting the already bonded device checks that a device is never listed twice: the
        // wait below expects a count of 2, not 3.
        page.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, paired));
        ListView list = page.findViewById(R.id.device_list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the discovered device, shown as name and address on two lines, which leaves row
        // 0 for the bonded device.
        assertEquals("Speaker\n11:22:33:44:55:99", list.getAdapter().getItem(1));

        // Tapping row 1 must connect to the Speaker's address, and the connected string resource
        // is formatted with that address.
        shadowOf(list).performItemClick(1);
        TextView status = page.findViewById(R.id.text_rz);
        TestSupport.waitFor(() -> status.getText().toString().equals(page.getString(R.string.text_classics_connected, "11:22:33:44:55:99")));
        // The speaker's end of the RFCOMM link (Robolectric hands out one socket).
        BluetoothSocket socket = found.createRfcommSocketToServiceRecord(UUID.fromString("00001105-0000-1000-8000-00805f9b34fb"));
        // Writing "hello" to this socket's input feeder and flushing it is what the page reads.
        // The status view must then show the received resource formatted with that text.
        OutputStream speaker = shadowOf(socket).getInputStreamFeeder();
        speaker.write("hello".getBytes());
        speaker.flush();
        TestSupport.waitFor(() -> status.getText().toString().equals(page.getString(R.string.text_classics_received, "hello")));
    }
}
