/*
 * After the user grants permissions, opens a Bluetooth RFCOMM link to a given device and hands the
 * socket and its output stream to MainActivity through static accessors. The connection attempt
 * runs on a worker thread. On success it records the device name, posts task 2 to the UI thread,
 * sends the first data and then starts reading. On failure it closes the socket, waits a second
 * and asks MainActivity to start the next attempt with a higher count, until the count limit is
 * reached.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;

import java.io.IOException;
import java.util.List;


/** 华为：权限申请通过后连接设备的回调 */
class HuaweiConnectPermissionCallback {
               final MainActivity activity;
               final BluetoothDevice device;
                final int retryCount;

               public HuaweiConnectPermissionCallback(MainActivity activity, BluetoothDevice device, int retryCount) {
                    this.activity = activity;
                    this.device = device;
                    this.retryCount = retryCount;
                }

                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    // If any permission is denied, no connection attempt is made.
                    if (!allGranted) {
                        return;
                    }
                    // BluetoothSocket.connect blocks until it succeeds or fails, so the attempt
                    // runs on its own thread and not on the caller's.
                    new Thread(
                                    () -> connectSocket(device, retryCount),
                                    "HuaweiBluetoothThread")
                            .start();
                }

                public void onDenied(@NonNull List permissions, boolean isNeverAsked) {
                }

        private void retryConnectHuawei(BluetoothDevice device, int retryCount) {
            // The attempt goes back through MainActivity with the count raised by one, so each new
            // callback knows how many attempts came before it.
            MainActivity.connectHuaweiWithRetry(activity, device, retryCount + 1);
        }

        // 建立 RFCOMM 连接，失败时最多重试 3 次
        private void connectSocket(BluetoothDevice device, int retryCount) {
            try {
                // Any socket left from an earlier attempt is closed and cleared before a new one
                // is created, so the activity holds one socket at a time; a failing close is
                // ignored.
                if (MainActivity.getBluetoothSocket(activity) != null) {
                    try {
                        MainActivity.getBluetoothSocket(activity).close();
                    } catch (IOException ignored) {
                    }
                    MainActivity.setBluetoothSocket(activity, null);
                }

                // The socket is stored on the activity before connect is called, so the failure
                // path's closeSocket can reach it even if connect throws.
                MainActivity.setBluetoothSocket(activity, device.createRfcommSocketToServiceRecord(MainActivity.getUuid()));
                MainActivity.getBluetoothSocket(activity).connect();
                MainActivity.setOutputStream(activity, MainActivity.getBluetoothSocket(activity).getOutputStream());

                activity.HuaWeiName = device.getName();

                // The connected notification and the HUA request come before reading starts.
                activity.runOnUiThread(new MainActivityTaskRunnable(activity, 2));
                MainActivity.invokeSendData(activity);
                MainActivity.startDataRead(activity);
            } catch (Exception e) {
                device.getName();

                MainActivity.closeSocket(activity);

                // When the first attempt uses count 0, attempts run with counts 0, 1, 2 and 3. A
                // failure at count 3 stops retrying and sets the tip window's state to "-3".
                if (retryCount < 3) {
                    try {
                        // The one-second wait happens on the worker thread, before the retry is
                        // posted to the UI thread.
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    activity.runOnUiThread(() -> retryConnectHuawei(device, retryCount));
                } else {
                    LinkTipWindow.getInstance().setActiveCodeState("-3");
                }
            }
        }
            }
