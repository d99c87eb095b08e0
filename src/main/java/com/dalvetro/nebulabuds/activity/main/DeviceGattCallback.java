/*
 * Drives one BLE connection to a device. On connect it saves the name and MAC and requests a
 * 512-byte MTU. On the UI thread it starts an auth flow that plays a sound and, two seconds later,
 * starts RCSP authentication if the device has not passed. The MTU result triggers service
 * discovery, which enables notifications on the FF31 characteristic in the FF30 service and then
 * queues three init commands once. Incoming notifications go to auth, stored IDs, screen settings,
 * packet transfer or weather handling, and most are then posted on EventBus; write results advance
 * the send queues, and a disconnect closes the GATT and resets the UI.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.constants.BleAudioEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.MusicName;
import com.dalvetro.nebulabuds.utils.LogCollector;

import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

class DeviceGattCallback extends BluetoothGattCallback {
    final BluetoothDevice device;
    final MainActivity activity;

    // Ensures the FF31 init commands are sent only once.
    private boolean hasInitialized = false;

    public DeviceGattCallback(MainActivity mainActivity, BluetoothDevice bluetoothDevice) {
        this.activity = mainActivity;
        this.device = bluetoothDevice;
    }

    public static void runStartAuthFlow(DeviceGattCallback callback, BluetoothGatt gatt) {
        callback.startAuthFlow(gatt);
    }

    public static void runConnectedDelayed(DeviceGattCallback callback, BluetoothGatt gatt) {
        callback.onConnectedDelayed(gatt);
    }

    public static void runConnectedNoOp() {
        onConnectedNoOp();
    }

    public static void runDisconnectedUi(DeviceGattCallback callback) {
        callback.onDisconnectedUi();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        byte[] value = bluetoothGattCharacteristic.getValue();
        // Data from an ae02 characteristic goes to the RCSP auth handler until the device passes
        // authentication, then to the watch manager; the early return skips all parsing and
        // EventBus posts below.
        if (bluetoothGattCharacteristic.getUuid().toString().toLowerCase().contains("ae02")) {
            if (!this.activity.isAuthPass(this.device)) {
                MainActivity.getRcspAuth(this.activity).handleAuthData(this.device, value);
            } else {
                MainActivity.getWatchManager(this.activity).notifyReceiveDeviceData(this.device, value);
            }
            return;
        }
        // Other notifications are matched as text by substring in this order, and only the first
        // match runs, so a text such as "1112" is taken as a client ID.
        String convertBytesToString = PZInfoUtils.getInstance().convertBytesToString(value);
        if (convertBytesToString.contains("11")) {
            // The reluctant pattern is applied repeatedly and strips everything up to the last
            // colon: "11:abc" stores "abc".
            PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, convertBytesToString.replaceAll(".*?:", ""), System.currentTimeMillis());
            LogCollector.addLog("收到clienid: " + convertBytesToString.replaceAll(".*?:", ""));
        } else if (convertBytesToString.contains("12")) {
            String parseMACAddressFromDataWithPrefix = PZInfoUtils.getInstance().parseMACAddressFromDataWithPrefix(value);
            PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, parseMACAddressFromDataWithPrefix, System.currentTimeMillis());
            this.activity.runOnUiThread(new DeviceGattMacNotifier(this, parseMACAddressFromDataWithPrefix));
            LogCollector.addLog("收到mac: " + parseMACAddressFromDataWithPrefix);
            this.activity.activate();
        } else if (convertBytesToString.contains("18") && value.length >= 8) {
            // The length check above guards reads of value[1] through value[7]; masking with 255
            // reads each byte unsigned, so a byte of -12 yields 244.
            MainActivity.setBlePacketSize(this.activity, value[1] & 255);
            // Width and height are little-endian 16-bit values: bytes 0x40 then 0x01 give 0x0140,
            // which is 320.
            MainActivity.setScreenWidth(this.activity, (value[2] & 255) | ((value[3] & 255) << 8));
            MainActivity.setScreenHeight(this.activity, (value[4] & 255) | ((value[5] & 255) << 8));
            MainActivity.setScreenCornerRadius(this.activity, value[6] & 255);
            MainActivity.setScreeAngle(this.activity, value[7] & 255);
        } else if (convertBytesToString.contains("19")) {
            // Starts the next logical packet: the index is bumped and the packet list, its cursor
            // and bleSize are reset before sending.
            MainActivity.setCurrentLogicalPacketIndex(this.activity, MainActivity.getCurrentLogicalPacketIndex(this.activity) + 1);
            this.activity.bleSize = 0;
            this.activity.BleListIndex = 0;
            this.activity.BleList.clear();
            MainActivity.sendBlePacketFor(bluetoothGatt, bluetoothGattCharacteristic, this.activity);
        } else if (convertBytesToString.contains("21")) {
            MainActivity.sendBlePacketFor(bluetoothGatt, bluetoothGattCharacteristic, this.activity);
        } else if (convertBytesToString.contains("24")) {
            try {
                if (!PZInfoUtils.getInstance().getInfo(Constants.weather).isEmpty()) {
                    PZInfoUtils.getInstance().getInfo(Constants.weather);
                    // Returning here leaves the method, so neither the audio event nor the common
                    // event below is posted for this notification.
                    if (MainActivity.getBlueCharacteristic(this.activity) == null) {
                        return;
                    }
                    MainActivity mainActivity = this.activity;
                    byte[] buildWeatherFrame = PZInfoUtils.getInstance().buildWeatherFrame(PZInfoUtils.getInstance().getInfo(Constants.weather));
                    MainActivity.invokeEnqueueBleData(MainActivity.getGatt(this.activity), MainActivity.getBlueCharacteristic(this.activity), mainActivity, buildWeatherFrame);
                    ToastUtil.showShortToast("发送天气成功");
                }
            } catch (JSONException e) {
                // A JSON error while building the frame is logged, and no weather frame is sent.
                LogCollector.addLog("天气数据解析失败: " + e.getMessage());
            }
        }
        if (value.length > 0) {
            int i = value[0] & 255;
            // A payload whose first byte, read unsigned, lies in 48 to 53 inclusive is also posted
            // as a BleAudioEvent that carries a copy of the bytes.
            if (i >= 48 && i <= 53) {
                EventBus.getDefault().post(new BleAudioEvent(Arrays.copyOf(value, value.length)));
            }
        }
        // Every non-ae02 notification that reaches this point is posted as a CommonEvent with its
        // text form, whichever branch ran.
        EventBus.getDefault().post(new CommonEvent(convertBytesToString));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        if (bluetoothGattCharacteristic == null) return;
        // A successful ae01 write lets the activity send its next queued message. Success on any
        // other characteristic advances the general queue and the BleList packets. Any failure is
        // retried with the characteristic's current value.
        if (bluetoothGattCharacteristic.getUuid().toString().toLowerCase().contains("ae01") && status == BluetoothGatt.GATT_SUCCESS) {
            MainActivity.invokeProcessNextMessage(this.activity);
        } else if (status == BluetoothGatt.GATT_SUCCESS) {
            MainActivity.sendNextInQueueFor(bluetoothGatt, bluetoothGattCharacteristic, this.activity);
            MainActivity mainActivity = this.activity;
            // A cursor of 0 or past the end counts as finished and clears the list; otherwise the
            // item at the cursor is sent and the cursor moves on, so 3 items with cursor 1 send
            // items 1 and 2 on the next two successes.
            if (mainActivity.BleListIndex <= 0 || mainActivity.BleListIndex >= mainActivity.BleList.size()) {
                this.activity.BleList.clear();
                this.activity.BleListIndex = 0;
                return;
            }
            MainActivity mainActivity2 = this.activity;
            MainActivity.invokeSendDataOverBLE(bluetoothGatt, bluetoothGattCharacteristic, mainActivity2, mainActivity2.BleList.get(mainActivity2.BleListIndex++));
        } else {
            MainActivity.invokeRetryWrite(bluetoothGatt, bluetoothGattCharacteristic, this.activity, bluetoothGattCharacteristic.getValue());
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        try {
            // The stored auth result for this address is dropped on every state change, so no
            // earlier result survives a connect or disconnect.
            this.activity.authResultMap.remove(this.device.getAddress());
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                handleConnectedState(bluetoothGatt, this.device);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handleDisconnectedState(bluetoothGatt, status);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理蓝牙连接成功状态
     */
    private void handleConnectedState(BluetoothGatt gatt, BluetoothDevice device) {
        // On Android 12 and later without BLUETOOTH_SCAN granted, it returns before the MTU
        // request, so discovery, notification setup and auth never start for this connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The MTU callback is what starts service discovery, so this request is the first step of
        // the setup chain.
        gatt.requestMtu(512);
        MainActivity.setUser_BleName(this.activity, device.getName());
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, device.getName());
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleMac, device.getAddress());
        MainActivity.getHandler(this.activity).removeCallbacks(MainActivity.getOperationRunnable(this.activity)); // Ensures no pending operation runnables exist
        LogCollector.addLog("ble连接成功: " + MainActivity.getUser_BleName(this.activity));
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                DeviceGattCallback.this.startAuthFlow(gatt);
            }
        });
        EventBus.getDefault().post(new CommonEvent("01"));
        MainActivity.callStopScan(this.activity);
    }

    /**
     * 处理回传值
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        if (bluetoothGattDescriptor == null || bluetoothGattDescriptor.getCharacteristic() == null) return;

        String char_uuid = bluetoothGattDescriptor.getCharacteristic().getUuid().toString().toLowerCase(Locale.ROOT);
        String desc_uuid = bluetoothGattDescriptor.getUuid().toString().toLowerCase(Locale.ROOT);

        // Check if the successful descriptor write was for FF31's CCCD
        if (char_uuid.contains("ff31") && desc_uuid.contains("2902") && status == BluetoothGatt.GATT_SUCCESS) {
            // Prefers the characteristic saved before the descriptor write, falling back to the
            // descriptor's own characteristic.
            BluetoothGattCharacteristic bluetoothGattCharacteristic = pendingInitCharacteristic != null ? pendingInitCharacteristic : bluetoothGattDescriptor.getCharacteristic();
            startFf31Initialization(bluetoothGatt, bluetoothGattCharacteristic);
        }
    }

    /**
     * 设置mtu
     */
    @Override
    public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Stores the MTU minus 9, so a granted 512 gives 503; on failure the previous value
            // stays, and discovery below runs either way.
            MainActivity.setBleMtu(this.activity, mtu - 9);
        }
        bluetoothGatt.discoverServices();

    }

    // Finds the FF31 characteristic and enables its notifications before the init commands are sent.
    @Override
    @SuppressLint("MissingPermission")
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        // Only the first ff31 characteristic in the first ff30 service is configured; the return
        // after it ends the search.
        for (BluetoothGattService service : gatt.getServices()) {
            if (!service.getUuid().toString().contains("ff30")) continue;

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (!characteristic.getUuid().toString().contains("ff31")) continue;

                MainActivity.setBlueCharacteristic(this.activity, characteristic);
                MainActivity.configureWriteType(this.activity, characteristic);
                MainActivity.describeCharacteristic(this.activity, characteristic);

                characteristic.getWriteType();
                /*
                 * The init commands are sent only after the CCC descriptor write succeeds.
                 */
                if (hasInitialized) {
                    return;
                }
                if (gatt.setCharacteristicNotification(characteristic, true)) {
                    BluetoothGattDescriptor descriptor = MainActivity.invokeFindClientConfigDescriptor(this.activity, characteristic);
                    if (descriptor == null) {
                        //  start sending data immediately
                       startFf31Initialization(gatt, characteristic);
                        return;
                    }
                    // Remembered so that onDescriptorWrite can start init with this characteristic
                    // once the CCC write succeeds.
                    pendingInitCharacteristic = characteristic;
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
                return; // found and configured
            }
        }

    }

    /**
     * Set just before the CCC descriptor write and read when that write succeeds; it stays null
     * when init starts without a descriptor.
     */
    private BluetoothGattCharacteristic pendingInitCharacteristic;

    /**
     * 发送初始化指令
     */
    private void startFf31Initialization(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Guards against a second run, since init can be reached both from discovery and from
        // onDescriptorWrite.
        if (hasInitialized) {
            return;
        }
        hasInitialized = true;
        // Queues three one-byte commands, in this order, on the activity's BLE send path.
        MainActivity.invokeEnqueueBleData(gatt, characteristic, this.activity, new byte[]{9});
        MainActivity.invokeEnqueueBleData(gatt, characteristic, this.activity, new byte[]{16});
        MainActivity.invokeEnqueueBleData(gatt, characteristic, this.activity, new byte[]{23});

    }

    /**
     * 断开连接
     */
    private void handleDisconnectedState(BluetoothGatt gatt, int status) {
        // Closes the GATT and clears the activity's reference, then posts the UI reset to the UI
        // thread, since GATT callbacks do not run on the main thread.
        gatt.close();
        MainActivity.clearGatt(this.activity);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                onDisconnectedUi();
            }
        });
    }

    /**
     * 延迟两秒执行的连接回调
     */
    private void onConnectedDelayed(final BluetoothGatt gatt) {
        // Points the watch manager at this device, then restarts authentication (stop, then start)
        // only if the device has not passed it; notifications are enabled either way.
        MainActivity.getWatchManager(this.activity).setmTargetDevice(gatt.getDevice());
        if (!this.activity.isAuthPass(gatt.getDevice())) {
            MainActivity.getRcspAuth(this.activity).stopAuth(gatt.getDevice(), false);
            MainActivity.getRcspAuth(this.activity).startAuth(gatt.getDevice());
        }
        MainActivity.enableNotifications(this.activity);
    }

    /**
     * Start authentication process after the connection is successful.
     */
    private void startAuthFlow(final BluetoothGatt gatt) {
        // Runs on the UI thread: hides the Bluetooth tip window, plays the connect sound with an
        // empty completion callback and schedules onConnectedDelayed 2000 ms later on the main
        // looper.
        BleShowTipWindow.getInstance().BleDestroyTipWindow();
        SoundInstancePlayer.getInstance().playSoundCallBack(MusicName.MusicCs, DeviceGattCallback::runConnectedNoOp);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                onConnectedDelayed(gatt);
            }
        }, 2000);

    }

    private static void onConnectedNoOp() {
    }

    /**
     * 断开连接回调
     */
    private void onDisconnectedUi() {
        // Clears the global connection flag and the stored name, then swaps the phone tip for the
        // Bluetooth tip; the equipment fragment is updated only when it exists.
        Constants.Ble_connect = false;
        MainActivity.setUser_BleName(this.activity, "");
        this.activity.PhoneDestroyTipWindow();
        BleShowTipWindow.getInstance().showBleTipWindow();
        if (this.activity.equipmentFragment != null) {
            this.activity.equipmentFragment.updateImage(this.activity, 2, null, null);
        }
    }
}
