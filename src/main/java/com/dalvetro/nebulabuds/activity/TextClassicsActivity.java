/*
 * Lists paired and newly discovered classic Bluetooth devices in one list, connects to the tapped
 * one over RFCOMM on a worker thread, and shows incoming data in a status line. Paired devices are
 * added in onCreate through onDeviceFound, which keeps devices and the list adapter in step by
 * index. The socket field holds the latest connection attempt or null. A new tap or onDestroy
 * closes and clears it, and the worker compares against it to tell a real failure from one caused
 * by that close.
 */
package com.dalvetro.nebulabuds.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.databinding.ActivityTextClassicsBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 经典蓝牙连接页: 搜索附近的经典蓝牙设备, 点选后以 RFCOMM 连接 ServerActivity 监听的同一服务,
 * 并显示对端发来的数据。
 */
@SuppressLint("MissingPermission")
public class TextClassicsActivity extends AppCompatActivity {
    /**
     * The same UUID ServerActivity listens on.
     */
    private static final UUID MY_UUID = UUID.fromString("00001105-0000-1000-8000-00805f9B34FB");

    ActivityTextClassicsBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Kept in the same order as the rows of deviceAdapter, so a tapped row's position indexes this
     * list.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> deviceAdapter;
    private BluetoothDevice selectedDevice;
    /**
     * Set by the worker before connect(), so closing it from the UI thread can abort a blocking
     * connect.
     */
    private BluetoothSocket socket;

    /**
     * Each found device is handed to the main thread; repeats of one address are dropped there.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    runOnUiThread(new ActivityArgumentRunnable(5, TextClassicsActivity.this, device));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextClassicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.backRv.setOnClickListener(v -> finish());
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        binding.deviceList.setAdapter(deviceAdapter);
        binding.deviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceClick(position));

        // Null on hardware without Bluetooth. Finishing before registerReceiver keeps the null
        // check in onDestroy matched to the registration.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.text_classics_no_bluetooth, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Registered before discovery starts, so no found device is missed.
        registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        // Paired devices are listed at once; discovery adds the ones nearby.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            onDeviceFound(this, device);
        }
        if (!bluetoothAdapter.isEnabled()) {
            // Discovery then waits for onActivityResult; if the user refuses, only paired devices
            // are listed.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        } else {
            bluetoothAdapter.startDiscovery();
        }
        binding.textRz.setText(R.string.text_classics_searching);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            bluetoothAdapter.startDiscovery();
        }
    }

    public static void onDeviceFound(TextClassicsActivity activity, BluetoothDevice device) {
        for (BluetoothDevice known : activity.devices) {
            // Duplicates are decided by address, so a paired device that discovery also finds is
            // listed once.
            if (known.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        activity.devices.add(device);
        String name = device.getName();
        // A device without a name shows an empty first line above its address.
        activity.deviceAdapter.add((name == null ? "" : name) + "\n" + device.getAddress());
    }

    /**
     * Discovery slows an RFCOMM connection down, so it is stopped before connecting.
     */
    private void onDeviceClick(int position) {
        selectedDevice = devices.get(position);
        bluetoothAdapter.cancelDiscovery();
        // Closing the old socket makes the old worker's connect or read fail with an IOException.
        // Because the field no longer holds that socket, the old worker closes it quietly and
        // shows no failure message.
        closeSocket();
        binding.textRz.setText(getString(R.string.text_classics_connecting, selectedDevice.getAddress()));
        new Thread(new TextClassicsActivityRunnable(this, 0)).start();
    }

    /**
     * Runs on a worker thread: connect() blocks until the server accepts or fails. Once connected
     * the same thread reads until the stream ends.
     */
    public static void connectToServer(TextClassicsActivity activity) {
        // Stays null if createRfcommSocketToServiceRecord throws. If the field is also null, that
        // still counts as the current attempt, and the failure is shown.
        BluetoothSocket socket = null;
        try {
            socket = activity.selectedDevice.createRfcommSocketToServiceRecord(MY_UUID);
            activity.socket = socket;
            socket.connect();
            activity.runOnUiThread(new TextClassicsActivityRunnable(activity, 1));
            InputStream inputStream = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Each read of up to 1024 bytes is decoded on its own with the default charset. read
            // returns -1 when the peer closes the stream, which ends the loop.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                activity.runOnUiThread(new ActivityArgumentRunnable(4, activity, new String(buffer, 0, bytesRead)));
            }
        } catch (IOException e) {
            // Only a failure of the still-current socket is reported and clears the field; a
            // socket that was already replaced or cleared is just closed.
            if (activity.socket == socket) {
                activity.runOnUiThread(() -> showConnectFailed(activity, e));
                activity.closeSocket();
            } else if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void showConnected(TextClassicsActivity activity) {
        activity.binding.textRz.setText(activity.getString(R.string.text_classics_connected, activity.selectedDevice.getAddress()));
        Toast.makeText(activity, R.string.text_classics_done, Toast.LENGTH_SHORT).show();
    }

    public static void showReceivedData(TextClassicsActivity activity, String data) {
        // Replaces the status text, so only the latest chunk is shown.
        activity.binding.textRz.setText(activity.getString(R.string.text_classics_received, data));
    }

    private static void showConnectFailed(TextClassicsActivity activity, IOException e) {
        activity.binding.textRz.setText(activity.getString(R.string.text_classics_connect_failed, e.getMessage()));
    }

    /**
     * Close errors are ignored. Clearing the field is what tells a running worker that its socket
     * was abandoned.
     */
    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            // Discovery runs for the whole adapter, so it is cancelled here rather than left
            // running after the screen closes.
            bluetoothAdapter.cancelDiscovery();
            unregisterReceiver(discoveryReceiver);
        }
        // Closing the socket makes a blocked worker's connect or read fail, which ends that
        // worker.
        closeSocket();
    }
}
