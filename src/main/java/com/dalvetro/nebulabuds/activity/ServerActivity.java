/*
 * Runs a Bluetooth RFCOMM server that accepts a single client and shows what it sends. Once
 * Bluetooth is on, a worker thread registers a service record under SERVICE_NAME and MY_UUID and
 * blocks until one client connects. It then hands the socket to a second thread that reads until
 * the end of the stream. All feedback is toasts posted to the main thread, because accepting and
 * reading happen off it. The public static methods simply forward to the matching private instance
 * methods.
 */
package com.dalvetro.nebulabuds.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ServerActivity extends AppCompatActivity {
    /**
     * Null when the device has no Bluetooth hardware; onCreate then finishes the activity.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Assigned on the accept thread when listening starts.
     */
    private BluetoothServerSocket serverSocket;

    private static final String SERVICE_NAME = "MyBluetoothService";
    private static final UUID MY_UUID = UUID.fromString("00001105-0000-1000-8000-00805f9B34FB"); // 例如这个UUID用于OBEX服务
    private static final String TAG = "TAG";

    /**
     * Static forwarders that take the activity explicitly; they start no thread, so the work runs
     * on the caller's thread.
     */
    public static void readDataFromSocket(ServerActivity activity, BluetoothSocket socket) { activity.readDataFromSocketLoop(socket); }
    public static void showReceivedData(ServerActivity activity, String receivedData) { activity.showReceivedToast(receivedData); }
    public static void showReadError(ServerActivity activity, java.io.IOException e) { activity.showReadErrorToast(e); }
    public static void acceptConnection(ServerActivity activity) { activity.acceptConnectionLoop(); }
    public static void showConnected(ServerActivity activity) { activity.showConnectedToast(); }

    /**
     * accept() blocks, so listening runs on a new thread to keep onCreate and onActivityResult
     * responsive.
     */
    private void startServerSocket() {
        Thread acceptThread = new Thread(() -> acceptConnectionLoop());
        acceptThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // In this method the listener starts only when Bluetooth is already on. Otherwise the
        // system is asked to enable it, with request code 1, and onActivityResult starts it once
        // the user agrees.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1); // 请求码为1
        } else {
            startServerSocket();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener starts only when request 1 returns RESULT_OK; if the user declines, the
        // activity stays open without a server.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startServerSocket();
        }
    }

    /**
     * 启动数据读取线程
     *
     * @param socket 与客户端通信的套接字
     */
    private void startDataReadThread(BluetoothSocket socket) {
        // Reads block as well, so they get their own thread and the accept thread can end.
        Thread readThread = new Thread(() -> readDataFromSocketLoop(socket));
        readThread.start();
    }

    /**
     * 监听并等待客户端的连接请求。一旦有客户端连接成功，
     * <p>
     * 就会获取相应的套接字，通过小吐司提示连接成功并启动数据读取线程，
     * <p>
     * 若连接过程中出现IO异常则打印堆栈跟踪信息。
     */
    private void acceptConnectionLoop() {
        try {
            // accept() is called once, so after the first client connects no further clients are
            // taken.
            serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, MY_UUID);
            BluetoothSocket socket = serverSocket.accept();
            if (socket != null) {
                String deviceName = socket.getRemoteDevice().getName();
                runOnUiThread(() -> showConnectedToast());
                // 启动数据读取线程
                startDataReadThread(socket);
            }
        } catch (IOException e) {
            e.printStackTrace();
            String message = e.getMessage();
        }
    }

    /**
     * 显示连接成功的小吐司提示信息，提示用户连接已成功。
     */
    private void showConnectedToast() {
        Toast.makeText(ServerActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 循环读取套接字输入流中的数据，并在主线程中显示读取到的字符串数据，
     * <p>
     * 直到读取到输入流末尾（返回-1）为止，若读取过程中出现IO异常则打印堆栈跟踪信息并提示读取数据失败，
     * <p>
     * 然后尝试关闭套接字资源。
     *
     * @param socket 与客户端连接的套接字，用于获取输入流读取数据
     */
    private void readDataFromSocketLoop(BluetoothSocket socket) {
        try {
            // Each chunk of up to 1024 bytes is decoded separately with the platform default
            // charset and shown as its own toast, so one message sent by the client may show up as
            // several toasts.
            java.io.InputStream inputStream = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                String receivedData = new String(buffer, 0, bytesRead);
                // receivedData is a new String on each pass, so the posted lambda never sees the
                // buffer being overwritten by the next read.
                runOnUiThread(() -> showReceivedToast(receivedData));
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> showReadErrorToast(e));
            try {
                socket.close();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * 显示接收到的数据在小吐司中，方便用户查看接收到的数据内容。
     *
     * @param receivedData 要显示的数据内容
     */
    private void showReceivedToast(String receivedData) {
        Toast.makeText(ServerActivity.this, "接收到数据: " + receivedData, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示读取数据失败的小吐司提示信息，在小吐司中展示IO异常的更详细信息，帮助用户了解读取失败的原因。
     *
     * @param e 读取数据过程中抛出的IO异常对象
     */
    private void showReadErrorToast(java.io.IOException e) {
        Toast.makeText(ServerActivity.this, "读取数据失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
