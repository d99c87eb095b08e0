/*
 * Drives one Bluetooth LE session with an A6 device for the main activity. A connection starts
 * service discovery. Discovery records the characteristics of interest in the activity, enables
 * notifications through a serialized queue of CCCD writes, and posts delayed steps on the main
 * looper. Writes to the characteristic matching ff31 drain the activity's send queue and, once it
 * is empty, trigger post-init operations, while an ff11 write can start the device-information
 * reads. Notifications and reads are routed by UUID substring to the activity's battery, identity
 * and command handlers, and a disconnect resets all of this shared state and closes the GATT
 * client.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.LogCollector;

import java.util.ArrayDeque;
import java.util.Objects;

class A6GattCallback extends BluetoothGattCallback {
    final MainActivity mainActivity;
    final BluetoothDevice device;

    /**
     * Holds the characteristic from the ff30-matching service whose UUID contains ff31; it is set
     * during discovery and cleared on disconnect. Whether it is still null at the end of discovery
     * decides what triggers the post-init operations.
     */
    private BluetoothGattCharacteristic mFF30Characteristic = null;

    /**
     * CCCD writes waiting to be sent. The head is the write in progress; the next starts from
     * onDescriptorWrite.
     */
    private final ArrayDeque<BluetoothGattDescriptor> mPendingDescriptors = new ArrayDeque<>();

    /**
     * Appends a CCCD write and starts it only when the queue was empty, because a size of 1 means
     * no write is in flight; otherwise onDescriptorWrite reaches it later. Example: three
     * descriptors queued in a row start the first at once and leave two waiting.
     */
    private synchronized void queueDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d) {
        mPendingDescriptors.add(d);
        if (mPendingDescriptors.size() == 1) {
            writeNextDescriptor(gatt);
        }
    }

    /**
     * Starts the head write and leaves it in place for onDescriptorWrite to remove. When
     * writeDescriptor refuses a write (returns false), that descriptor is dropped and the next one
     * tried, so a refused write cannot stall the queue.
     */
    private synchronized void writeNextDescriptor(BluetoothGatt gatt) {
        while (!mPendingDescriptors.isEmpty() && !gatt.writeDescriptor(mPendingDescriptors.peek())) {
            mPendingDescriptors.poll();
        }
    }

    private void runStartA6Reads(BluetoothGatt gatt) {
        MainActivity.startA6Reads(mainActivity, gatt);
    }

    /**
     * Queues the two one-byte payloads in this order on the ff31 characteristic through the
     * activity's send queue; each completion comes back through onCharacteristicWrite, which sends
     * the next packet.
     */
    private void runDiscoveryWrites(BluetoothGatt gatt) {
        MainActivity.invokeEnqueueBleData(gatt, mFF30Characteristic, mainActivity, new byte[]{0x09});
        MainActivity.invokeEnqueueBleData(gatt, mFF30Characteristic, mainActivity, new byte[]{0x10});
    }

    /**
     * Static forwarders to the private step methods, callable from other classes in the package.
     */
    public static void invokeStartA6Reads(A6GattCallback that, BluetoothGatt gatt) {
        that.runStartA6Reads(gatt);
    }

    public static void invokeDiscoveryWrites(A6GattCallback that, BluetoothGatt gatt) {
        that.runDiscoveryWrites(gatt);
    }

    public A6GattCallback(final MainActivity mainActivity, final BluetoothDevice device) {
        this.mainActivity = mainActivity;
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only the connected and disconnected states are handled. The status argument is not
        // checked, so a connection reported with an error status still runs this branch.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // 连接成功
            MainActivity.setUser_BleName(mainActivity, device.getName());
            MainActivity.setA6Connected(mainActivity, true);
            Constants.Ble_connect = true;
            MainActivity.setUser_BleName(mainActivity, device.getName());
            PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, device.getName());
            PZInfoUtils.getInstance().saveInfo(Constants.User_BleMac, device.getAddress());
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, "");
            // Cancels the activity's pending operation runnable now that a link exists.
            MainActivity.getHandler(mainActivity).removeCallbacks(MainActivity.getOperationRunnable(mainActivity));
            LogCollector.addLog("ble连接成功: " + MainActivity.getUser_BleName(mainActivity));

            // Results arrive in onServicesDiscovered, which does all of the characteristic setup.
            gatt.discoverServices(); // 发起服务发现

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // 断开连接
            MainActivity.setA6Connected(mainActivity, false);
            // Resets every piece of per-connection state held here and in the activity, including
            // the pending CCCD queue and the read queue, so a later connection starts from scratch
            // instead of resuming half-finished setup.
            Constants.Ble_connect = false;
            MainActivity.setA6WriteCharacteristic(mainActivity, null);
            MainActivity.setA6NotifyCharacteristic(mainActivity, null);
            mFF30Characteristic = null;
            // Uses the same monitor as the synchronized queue methods, so this clear cannot
            // interleave with a write being queued or advanced.
            synchronized (this) {
                mPendingDescriptors.clear();
            }
            MainActivity.setA6BatteryCharacteristic(mainActivity, null);
            MainActivity.setA6SerialNumberCharacteristic(mainActivity, null);
            MainActivity.setA6HardwareRevisionCharacteristic(mainActivity, null);
            MainActivity.setA6SoftwareRevisionCharacteristic(mainActivity, null);
            MainActivity.getA6ReadQueue(mainActivity).clear();
            MainActivity.clearA6Reading(mainActivity);
            mainActivity.clearVersionInfo();
            MainActivity.clearA6StandardReadScheduled(mainActivity);
            MainActivity.clearA6PostInitTriggered(mainActivity);
            MainActivity.clearA6StandardReadPending(mainActivity);
            mainActivity.setA6LastOtaCheckKey("");
            mainActivity.clearA6FirmwareId();
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, "");

            // Releases this GATT client; the activity's reference is cleared right after so
            // nothing reuses the closed object.
            gatt.close();

            MainActivity.clearA6Gatt(mainActivity);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery does nothing further: no notifications are enabled and no post-init
        // operations are triggered.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Discovery may run more than once on a connection. Clearing the read state and queued
            // CCCD writes first keeps a second pass from mixing with the first.
            MainActivity.getA6ReadQueue(mainActivity).clear();
            MainActivity.clearA6Reading(mainActivity);
            MainActivity.clearA6StandardReadScheduled(mainActivity);
            MainActivity.clearA6PostInitTriggered(mainActivity);
            MainActivity.clearA6StandardReadPending(mainActivity);
            synchronized (this) {
                mPendingDescriptors.clear();
            }
            // Each service is tested against all four blocks below by a substring match on its
            // lowercased UUID, so one service can fall into more than one block. A service
            // containing 0000ff30 matches both of the first two blocks.
            for (BluetoothGattService service : gatt.getServices()) {
                String uuid = service.getUuid().toString().toLowerCase();

                if (uuid.contains("ff30")) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String charUuid = characteristic.getUuid().toString().toLowerCase();
                        if (charUuid.contains("ff31")) {
                            mFF30Characteristic = characteristic;
                            // Enables notifications locally. The device only sends them once the
                            // CCCD (UUID containing 00002902) holds ENABLE_NOTIFICATION_VALUE, and
                            // that value is written through the queue.
                            boolean ok = gatt.setCharacteristicNotification(characteristic, true);
                            if (ok) {
                                for (BluetoothGattDescriptor d : characteristic.getDescriptors()) {
                                    if (d.getUuid().toString().toLowerCase().contains("00002902")) {
                                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        queueDescriptorWrite(gatt, d);
                                        Objects.toString(d.getUuid());
                                    }
                                }
                            }
                            // Posted for every matching ff31 characteristic, even when enabling
                            // notifications failed. Step 0 runs on the main thread 300 ms later;
                            // step 1 is posted from onCharacteristicWrite.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new A6GattStepRunnable(this, gatt, 0), 300);
                        }
                    }
                }

                // 如果是 A6 的 FF30 服务
                if (uuid.contains("0000ff30")) {
                    // ff11 becomes the activity's write characteristic and ff12 its notify
                    // characteristic; only ff12 gets a CCCD write.
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String charUuid = characteristic.getUuid().toString().toLowerCase();
                        if (charUuid.contains("0000ff11")) {
                            MainActivity.setA6WriteCharacteristic(mainActivity, characteristic);
                        }
                        if (charUuid.contains("0000ff12")) {
                            MainActivity.setA6NotifyCharacteristic(mainActivity, characteristic);
                            // 开通知
                            boolean enabled = gatt.setCharacteristicNotification(characteristic, true);
                            if (enabled) {
                                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                                    if (descriptor.getUuid().toString().toLowerCase().contains("00002902")) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        queueDescriptorWrite(gatt, descriptor);
                                        Objects.toString(descriptor.getUuid());
                                    }
                                }
                            }
                        }
                    }
                }


                // Battery level (2A19) is subscribed here and can also be read later; both
                // notifications and reads end in handleBatteryLevel.
                if (uuid.contains("0000180f-0000-1000-8000-00805f9b34fb") || uuid.contains("180f")) {
                    // 180F 电池服务
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String charUuid = characteristic.getUuid().toString().toLowerCase();
                        if (charUuid.contains("2a19")) {
                            // 2A19 电池电量
                            MainActivity.setA6BatteryCharacteristic(mainActivity, characteristic);

                            // 开通知（ENABLE_NOTIFICATION_VALUE）
                            boolean notifyEnabled = gatt.setCharacteristicNotification(characteristic, true);
                            if (notifyEnabled) {
                                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                                    String descUuid = descriptor.getUuid().toString().toLowerCase();
                                    if (descUuid.contains("00002902")) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        queueDescriptorWrite(gatt, descriptor);
                                        Objects.toString(descriptor.getUuid());
                                    }
                                }
                            }
                        }
                    }
                }


                // 检查是否是 A6 的设备信息服务
                if (uuid.contains("0000180a-0000-1000-8000-00805f9b34fb") || uuid.contains("180a")) {
                    // 2A25 序列号
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String charUuid = characteristic.getUuid().toString().toLowerCase();
                        // The device-information characteristics are only recorded here. Their
                        // values arrive later in onCharacteristicRead.
                        if (charUuid.contains("00002a25-0000-1000-8000-00805f9b34fb") || charUuid.contains("2a25")) {
                            MainActivity.setA6SerialNumberCharacteristic(mainActivity, characteristic);
                        }
                        if (charUuid.contains("00002a27-0000-1000-8000-00805f9b34fb") || charUuid.contains("2a27")) {
                            MainActivity.setA6HardwareRevisionCharacteristic(mainActivity, characteristic);
                        }
                        if (charUuid.contains("00002a28-0000-1000-8000-00805f9b34fb") || charUuid.contains("2a28")) {
                            MainActivity.setA6SoftwareRevisionCharacteristic(mainActivity, characteristic);
                        }
                    }
                }
            }

            // Without an ff31 characteristic there is no send queue to drain, so the post-init
            // operations start now. Otherwise they start from onCharacteristicWrite once the ff31
            // queue is empty.
            if (mFF30Characteristic == null) {
                MainActivity.callTriggerA6PostInitOperations(mainActivity, gatt);
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Removes the finished head regardless of status and then starts the next write, so a
        // failed CCCD write does not block the writes behind it.
        synchronized (this) {
            mPendingDescriptors.poll();
            writeNextDescriptor(gatt);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // Missing or empty payloads are ignored.
        if (data == null || data.length == 0) return;
        String uuid = characteristic.getUuid().toString().toLowerCase();
        ArcheryProtocolUtils.bytesToHex(data);

        // Dispatch is by UUID substring in a fixed order: battery level first, then ff31 text
        // messages, then everything else as a protocol frame.
        if (uuid.contains("2a19")) {
            mainActivity.handleBatteryLevel(data);
            return;
        }

        // ff31 payloads are decoded as text. A message containing 11 is treated as a client id and
        // is checked first, so text containing both 11 and 12 counts as a client id.
        if (uuid.contains("ff31")) {
            String ascii = PZInfoUtils.getInstance().convertBytesToString(data);

            if (ascii.contains("11")) {
                // replaceAll(".*?:", "") strips each segment up to and including a colon, keeping
                // only the text after the last colon: "11:ab:cd" becomes "cd". The value is saved
                // with the current time.
                PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, ascii.replaceAll(".*?:", ""),
                        System.currentTimeMillis());
                LogCollector.addLog("A6收到clientid: " + ascii.replaceAll(".*?:", ""));
            } else if (ascii.contains("12")) {
                // The MAC is parsed from the raw bytes, not from the decoded text. It is saved
                // with a timestamp and posted to the UI thread, and activate() is then called
                // directly from this callback.
                String mac = PZInfoUtils.getInstance().parseMACAddressFromDataWithPrefix(data);
                PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, mac, System.currentTimeMillis());
                mainActivity.runOnUiThread(new A6GattMacNotifier(this, mac));

                LogCollector.addLog("A6收到mac: " + mac);

                mainActivity.activate();
            }

            return;
        }

        // Frames that fail verifyFrame are dropped silently; valid ones go to the activity
        // together with their parsed command.
        if (ArcheryProtocolUtils.verifyFrame(data)) {
            int command = ArcheryProtocolUtils.parseCommand(data);
            String.format("%02X", command);

            mainActivity.handleA6Command(command, data);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only successful ff31 writes advance the send queue. On failure, only the ff11 case is
        // handled.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            String uuid = characteristic.getUuid().toString().toLowerCase();

            // 检查是否是 A6 的写入特征值
            if (uuid.contains("ff31")) {
                // 写入完成后，处理队列中的下一个数据包
                MainActivity.sendNextInQueueFor(gatt, characteristic, mainActivity);


                // Any successful ff31 write after which sending has stopped and the queue is empty
                // triggers the post-init operations.
                if (!MainActivity.isSendingData(mainActivity) && MainActivity.getSendQueue(mainActivity).isEmpty()) {
                    // 所有数据包发送完成后，进行后续操作
                    MainActivity.callTriggerA6PostInitOperations(mainActivity, gatt);
                }
            } else if (uuid.contains("0000ff11")) {
                // 检查是否需要在写入完成后启动A6读取
                if (MainActivity.isA6StandardReadPending(mainActivity)) {
                    // The pending flag is cleared before scheduling, so an ff11 completion starts
                    // the reads at most once each time the flag is set.
                    MainActivity.clearA6StandardReadPending(mainActivity);

                    // Step 1 runs 300 ms later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new A6GattStepRunnable(this, gatt, 1), 300);

                }
            }
        } else {

            // 检查是否需要处理写入失败的情况
            String uuid = characteristic.getUuid().toString().toLowerCase();
            // On a failed ff11 write the pending reads start at once, without the 300 ms delay
            // used on success, so the read sequence still runs.
            if (uuid.contains("0000ff11") && MainActivity.isA6StandardReadPending(mainActivity)) {
                MainActivity.clearA6StandardReadPending(mainActivity);
                // 写入失败，仍然启动A6读取
                MainActivity.startA6Reads(mainActivity, gatt);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Values are dispatched only for successful, non-empty reads; a characteristic that
        // matches none of the four UUIDs is ignored.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            String uuid = characteristic.getUuid().toString().toLowerCase();
            byte[] data = characteristic.getValue();

            if (data != null && data.length > 0) {
                ArcheryProtocolUtils.bytesToHex(data);

                // 处理各种设备信息特征值
                if (uuid.contains("2a19")) {
                    mainActivity.handleBatteryLevel(data);
                } else if (uuid.contains("2a25")) {
                    mainActivity.handleA6SerialNumber(data);
                } else if (uuid.contains("2a27")) {
                    mainActivity.handleA6HardwareRevision(data);
                } else if (uuid.contains("2a28")) {
                    mainActivity.handleA6SoftwareRevision(data);
                }
            }
        }

        // 继续处理队列中的下一个读取操作
        MainActivity.clearA6Reading(mainActivity);
        // Runs whatever the status: it clears the in-progress flag and starts the next queued
        // read, so one failed read does not stop the rest.
        MainActivity.invokeProcessNextA6Read(mainActivity, gatt);
    }
}
