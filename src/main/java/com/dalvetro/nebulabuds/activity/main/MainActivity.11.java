package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.jieli.bluetooth.impl.RcspAuth;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleListEvent;
import com.dalvetro.nebulabuds.tool.constants.EmojiEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.utils.Gif2BinHelper;
import com.dalvetro.nebulabuds.utils.LogCollector;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import ui.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends BaseActivity {

    private boolean isA6Connected = false;

    private boolean isMainActivityResumed = false;

    MineUpdateFragment mineFragment;

    private BluetoothGatt mGatt;
    private BluetoothGatt mA6Gatt;
    private BluetoothGattCharacteristic mA6WriteCharacteristic;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationListener locationListener;
    private LocationManager locationManager;
    private WatchManager mWatchManager;
    private RcspAuth rcspAuth;

    private BluetoothGattCharacteristic JIcharacteristic;


    /**
     * 定义发送数据特征值
     */

    private BluetoothGattCharacteristic BlueCharacteristic;


    private String User_BleName = "";

    String code;

    /**
     * Defaults passed to image resizing for the static image path.
     */
    private int screenWidth = 296;
    private int screenHeight = 240;
    private int screenCornerRadius = 20;
    private int screeAngle = 0;

    public boolean onWatchSystemInit = false;

    public interface BtBudsCallback {
        void onDataLoaded(String data, String extra, String status);
    }

    private boolean notificationEnabled = false;
    /**
     * Upper bound for each queued chunk in sendDataToDevice.
     */
    private int bleMtu = 512; // 初始MTU

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // ✅ 清理 WindowManager 悬浮通知（避免继续占用窗口资源）
        PhoneDestroyTipWindow();
        LinkTipWindow.getInstance().DestroyTipWindow();
        BleShowTipWindow.getInstance().BleDestroyTipWindow();

        // ✅ 停止所有 Handler 定时任务
        handler.removeCallbacks(operationRunnable);

        // ✅ 移除位置监听器
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Exception e) {
                // 可能已经解绑
            }
        }
        if (rcspAuth != null) {
            rcspAuth.destroy();
        }
        if (mWatchManager != null) {
            // The callback is unregistered before destroy so no watch events arrive after
            // teardown.
            mWatchManager.unregisterOnWatchCallback(onWatchCallback);
            mWatchManager.destroy();
            mWatchManager = null;
        }
        // ✅ 清理 BLE 资源
        if (JIcharacteristic != null) {
            JIcharacteristic.describeContents();
            JIcharacteristic = null;
        }

        // Scanning stops before the GATT closes. Disconnect precedes close.
        stopScan();
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            // ✅ 释放 mGatt 引用
            mGatt = null;
        }
        // The shared flag is cleared so other screens stop treating the link as live.
        Constants.Ble_connect = false;

        // 取消注册蓝牙状态监听器
        unregisterReceiver(bluetoothReceiver);
    }

    private final BroadcastReceiver bluetoothReceiver;

    private Queue<byte[]> dataQueue = new LinkedList<>();
    private boolean isProcessing = false;


    //发送表情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiEvent(EmojiEvent emojiEvent) {
        if (emojiEvent != null) {
            // Dropped silently unless connected with both the write characteristic and the GATT
            // set.
            if (Constants.Ble_connect && BlueCharacteristic != null && mGatt != null) {
                byte part1 = 0x2F;
                // The frame is 0x2F followed by the low byte of the emoji id, so ids above 255 are
                // truncated.
                int part2 = (byte) emojiEvent.getEmojiId();
                byte[] combinedBytes = new byte[]{part1, (byte) part2};
                enqueueBleData(combinedBytes, BlueCharacteristic, mGatt);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isMainActivityResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isMainActivityResumed = true;
        // A stored "1" starts the calleNia feature on every resume. Any other value stops it.
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifRouse, "").equals("1")) {
            calleNiaInit(this);
            return;
        }
        CalleNiaStop();
    }

    // ========== 事件总线接收 ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(Event event) {
        // 确保Fragment实例有效
        if (mineFragment == null) return;

        switch (event.getCode()) {
            case "1":
            case "2":
            case "4":  // 更新使用天数
                updateDayUseNum();
                break;

            case "3":  // 更新用户名
                updateUser();
                break;
            case "6":  // 检查已连接设备
                final HeadsetActivateBean headsetActivateBean = PZInfoUtils.getInstance().getConnectedDevicesV2(getApplicationContext());
                if (headsetActivateBean != null) {
                    checkConnect(headsetActivateBean.getAddress(), headsetActivateBean.getName());
                }
                break;
            case "7":
                if (isFinishing() || isDestroyed()) return;  // 避免无效UI操作
                // The connection tip shows if any one of paid user, headset, activation, Mac or
                // BLE connection holds.
                if ("1".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "")) || Constants.IsHeadset || "1".equals(Constants.HuaWeiActivate) || Constants.IsMac || Constants.Ble_connect) {
                    runOnUiThread(new ShowConnectionTipTask(this, 0));
                }
                break;
            case "8":
                // refreshGroup3 is only called while the fragment is attached.
                if (mineFragment != null && mineFragment.isAdded()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mineFragment.refreshGroup3();
                        }
                    });
                }
                break;
        }
    }

    public void openA6OtaUpgradePage() {
        Intent a6OtaIntent = buildA6OtaUpgradeIntent();
        if (a6OtaIntent == null) {
            ToastUtil.showShortToast("当前没有可用的 A6 OTA 包");
            return;
        }
        // An open A6 link is disconnected first, and the OTA page opens 300 ms later so the
        // disconnect runs before it.
        if (mA6Gatt != null || isA6Connected) {
            disconnectA6GattForOta();
            new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(a6OtaIntent), 300);
            return;
        }
        startActivity(a6OtaIntent);
    }

    public void postBleListEvent(ArrayList<BleBean> bleList) {
        BleListEvent event = new BleListEvent();
        event.setBleBeans(bleList);
        EventBus.getDefault().post(event);
    }


    @SuppressLint("MissingPermission")
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (mGatt == null) {
            return false;
        }

        // 3. 分片数据并加入队列
        int offset = 0;
        // Splits into chunks of at most bleMtu bytes, for example 1200 bytes with MTU 512 gives
        // 512, 512 and 176. Empty data queues nothing.
        while (offset < data.length) {
            int chunkSize = Math.min(data.length - offset, bleMtu);
            byte[] chunk = Arrays.copyOfRange(data, offset, offset + chunkSize);
            dataQueue.offer(chunk);
            offset += chunkSize;
        }

        // 4. 启动队列处理
        if (!onWatchSystemInit || !isProcessing) {
            isProcessing = true;
            // The first send enables notifications instead of writing directly. The queue is
            // drained only after that.
            if (!notificationEnabled) {
                // 自动启用通知
                enableNotification();
            } else {
                processNextMessage();
            }
        }

        // True means queued, not delivered.
        return true;
    }

    /**
     * 处理翻译结果并通过 BLE 分包发送
     */
    @SuppressLint("MissingPermission")
    public void sendTranslationDataOverBLE(String type, int index, int location, String translatedText, BluetoothGattCharacteristic ArcharacteristicTX, BluetoothGatt mGatt, String imageUrl, Uri imageUri) {
        if (type == null) {
            return;
        }
        switch (type) {
            case "1":
            case "2":
            case "4":
                byte[] utf8Bytes = translatedText.getBytes(StandardCharsets.UTF_8);
                int contentChunkSize = 80;
                // Ceiling division, for example 200 bytes gives 3 packets of 80, 80 and 40 bytes.
                // Empty text gives 0 packets, so nothing is written.
                int totalContentPackets = (utf8Bytes.length + contentChunkSize - 1) / contentChunkSize;

                for (int i = 0; i < totalContentPackets; i++) {
                    int start = i * contentChunkSize;
                    int end = Math.min(start + contentChunkSize, utf8Bytes.length);
                    byte[] contentChunk = Arrays.copyOfRange(utf8Bytes, start, end);

                    byte[] packet;
                    // H8 devices use a 7-byte header with frame code 0x22 for every text type.
                    // They also carry the total byte length big-endian in bytes 5 and 6, so 300
                    // bytes becomes 0x01 0x2C. Lengths above 65535 wrap.
                    if (User_BleName.contains("H8")) {
                        packet = new byte[7 + contentChunk.length];
                        packet[0] = 0x22;
                        packet[1] = (byte) index;
                        packet[2] = (byte) location;
                        // Count and sequence number are single bytes, so more than 255 packets
                        // (over 20400 bytes) wrap.
                        packet[3] = (byte) totalContentPackets;
                        packet[4] = (byte) (i + 1);
                        packet[5] = (byte) (utf8Bytes.length >> 8);  // 高字节
                        packet[6] = (byte) (utf8Bytes.length & 0xFF); // 低字节
                        System.arraycopy(contentChunk, 0, packet, 7, contentChunk.length);
                    } else {
                        // Other devices use a 5-byte header whose frame code depends on the type:
                        // "4" is 0x26, "1" is 0x14 and "2" falls to 0x15.
                        packet = new byte[5 + contentChunk.length];
                        // 根据类型区分帧码
                        if ("4".equals(type)) {
                            packet[0] = 0x26;
                        } else if ("1".equals(type)) {
                            packet[0] = 0x14;
                        } else {
                            packet[0] = 0x15;
                        }
                        packet[1] = (byte) index;
                        packet[2] = (byte) location;
                        packet[3] = (byte) totalContentPackets;
                        packet[4] = (byte) (i + 1);
                        System.arraycopy(contentChunk, 0, packet, 5, contentChunk.length);
                    }

                    // 打印日志
                    String content = convertBytesToHexString(packet);
                    LogCollector.addLog("sendTranslationDataOverBLE: 包[" + (i + 1) + "/" + totalContentPackets + "]" + " code=" + type + ", index=" + index + ", location=" + location + ", 数据=" + content);

                    ArcharacteristicTX.setValue(packet);
                    // Writes are not awaited. The 50 ms sleep paces them and blocks the calling
                    // thread for every packet.
                    mGatt.writeCharacteristic(ArcharacteristicTX);

                    try {
                        Thread.sleep(50); //延迟50毫秒
                    } catch (InterruptedException e) {
                    }
                }
                break;
            case "3":    // 静态图片
                // Clears earlier image transfer state before a new download starts.
                resetStaticImageTransferState();
                LogCollector.addLog("图片:" + imageUrl);
                LogCollector.addLog("进入静态图片链路");
                downloadAndResizeImageFromUrls(imageUrl, screenWidth, screenHeight,
                        screenCornerRadius, screeAngle, imageUri,
                        new StaticImageProcessedCallback(this, ArcharacteristicTX, mGatt, imageUrl));
                break;
        }
    }


    /**
     * 显示A6设备解绑提示
     */
    public void showA6UnbindDeviceDialog() {
        String deviceName = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String macAddress = resolveA6MacAddressForUnbind();
        // Unbinding needs the current device to be an A6 with a resolvable MAC. Otherwise only a
        // toast is shown.
        boolean connectedByDeviceInfo = isCurrentA6Device() && !TextUtils.isEmpty(macAddress);
        if (!connectedByDeviceInfo) {
            ToastUtil.showShortToast(getString(R.string.mine_unbind_device_not_connected));
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.mine_unbind_device))
                .setMessage(getString(R.string.mine_unbind_device_confirm))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendA6UnbindCommandAndReconnect(dialog, which))
                .show();
    }

    /**
     * 显示版本更新弹窗
     */
    public void showCenterUpdateDialog(String version, String updateInfo) {
        Dialog dialog = new Dialog(this, R.style.CenterDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_update, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView completeView = contentView.findViewById(R.id.vip_complete);
        TextView closeView = contentView.findViewById(R.id.vip_close);
        TextView titleView = contentView.findViewById(R.id.TvTitle);
        ListView listView = contentView.findViewById(R.id.ListView);
        titleView.setText(getString(R.string.version1) + version);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        completeView.setOnClickListener(new UpdateConfirmClickListener(this, 0));
        closeView.setOnClickListener(v -> dialog.dismiss());
        // The dialog is shown before the list is filled, so the notes appear once parsed.
        dialog.show();

        // 根据语言读取更新说明
        String info;
        // Only "zh-CN" picks the Chinese notes. Every other language gets the English ones.
        if ("zh-CN".equals(PZInfoUtils.getInstance().getInfo(Constants.Language, ""))) {
            info = PZInfoUtils.getInstance().getInfo(Constants.Web_Version_zh_title, "");
        } else {
            info = PZInfoUtils.getInstance().getInfo(Constants.Web_Version_en_title, "");
        }
        // The notes must be a JSON array of strings. Empty or malformed text leaves the list
        // blank.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONArray array = new JSONArray(info);
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getString(i));
                }
                listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View itemView = super.getView(position, convertView, parent);
                        TextView textView = itemView.findViewById(android.R.id.text1);
                        textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                        textView.setTextSize(16F);
                        return itemView;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送指令给A6设备
     */
    @SuppressLint("MissingPermission")
    public boolean sendA6Command(byte[] data) {
        // Refuses to write unless the A6 GATT, its write characteristic and the connected flag are
        // all present.
        if (mA6Gatt == null || mA6WriteCharacteristic == null || !isA6Connected) {
            return false;
        }
        ArcheryProtocolUtils.bytesToHex(data);
        mA6WriteCharacteristic.setValue(data);
        // Returns whether the write was accepted for sending, not whether the device received it.
        return mA6Gatt.writeCharacteristic(mA6WriteCharacteristic);
    }

    public interface GifTransferStarter {
        void start(Gif2BinHelper.Gif2BinWithThumbCallback callback);
    }

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap processedBitmap);
    }

    /**
     * Immutable pair of connect type and device type.
     */
    public static class ConnectRouteInfo {
        final String connectType;
        final String deviceType;

        public ConnectRouteInfo(String connectType, String deviceType) {
            this.connectType = connectType;
            this.deviceType = deviceType;
        }
    }


}
