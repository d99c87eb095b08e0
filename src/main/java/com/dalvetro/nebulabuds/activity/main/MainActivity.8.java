package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.lib.gif.model.GifBin;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.popup.CustomTopPopup;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.jieli.OnFatFileProgressListener;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.utils.BleBmp;
import com.dalvetro.nebulabuds.utils.BleImageTransferHelper;
import com.dalvetro.nebulabuds.utils.Gif2BinHelper;
import com.dalvetro.nebulabuds.utils.ImageConverterUtil;
import com.dalvetro.nebulabuds.utils.LogCollector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import okhttp3.Response;

public class MainActivity extends BaseActivity {

    private static final long BLE_SCAN_DURATION_MS = 5000L;
    private static final long BLE_SCAN_STOP_DELAY_MS = 10000L;
    private static final long A6_STANDARD_READ_DELAY_MS = 1200L;

    private static final String A6_EVENT_ACROSS_APP_START_RECORD = "A6_ACROSS_APP_START_RECORD";
    private static final String A6_EVENT_ACROSS_APP_END_RECORD = "A6_ACROSS_APP_END_RECORD";
    private static final String A6_EVENT_BILING_START_RECORD = "A6_BILING_START_RECORD";
    private static final String A6_EVENT_BILING_END_RECORD = "A6_BILING_END_RECORD";

    private int blePacketSize = 82;

    private int currentLogicalPacketIndex;
    private int executionCount = 0;
    private WatchManager mWatchManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopScanRunnable = new ShowConnectionTipTask(this, 5);
    private final ArrayList<byte[]> logicalPackets;
    private BluetoothAdapter bluetoothAdapter;
    private boolean isScanning = false;
    private int scanRetryCount = 0;

    private OutputStream outputStream;

    private final Queue<byte[]> sendQueue;

    private boolean isSending;

    private String a6FirmwareId = "";
    private boolean isMainActivityResumed = false;
    private boolean isA6StandardReadScheduled = false;

    BottomNavigationView bottomNavigationView;
    private CustomTopPopup customTopPopup;
    int bleSize;
    int BleListIndex;
    ArrayList<byte[]> BleList;
    private String wallName;
    private RcspAuth rcspAuth;
    // tag : device address ; value: device auth result
    public final Map<String, Boolean> authResultMap = new HashMap<>();

    EquipmentFragment equipmentFragment;

    private BluetoothGatt mA6Gatt;

    private void resp() {
        // On auth success the address is marked true before the watch manager is notified with
        // status 1. A failed auth leaves any earlier map entry unchanged.
        rcspAuth = new RcspAuth(new MainActivityCallbackAdapter(this), new com.jieli.bluetooth.impl.k_2() {
            @Override
            public void onInitResult(boolean isNewDevice) {
            }

            @Override
            public void onAuthSuccess(BluetoothDevice device) {
                if (device == null) return;
                LogCollector.addLog("进行杰里设备认证:通过" + device.getName());
                authResultMap.put(device.getAddress(), true);

                getWatchManager(MainActivity.this).notifyBtDeviceConnection(device, 1);
            }

            @Override
            public void onAuthFailed(BluetoothDevice device, int code, String message) {
            }
        });
        // mWatchManager must already be non-null when resp() runs.
        mWatchManager.registerOnWatchCallback(onWatchCallback);
    }

    // 1: AcrossAppActivity，2: AcrossBilingSimultaneousActivity，0: 无可处理页面；都活跃时取最近激活的
    private int resolveA6CurrentCommandPage() {
        long acrossAppActiveAt = AcrossAppActivity.getA6CommandPageActiveAt();
        long bilingActiveAt = AcrossBilingSimultaneousActivity.getA6CommandPageActiveAt();
        boolean acrossAppActive = AcrossAppActivity.isA6CommandPageActive();
        boolean bilingActive = AcrossBilingSimultaneousActivity.isA6CommandPageActive();
        // When both pages are active, the more recently activated one wins, and a tie goes to
        // AcrossAppActivity: with both stamped at 1000 the result is 1.
        if (acrossAppActive && (!bilingActive || acrossAppActiveAt >= bilingActiveAt)) {
            return 1;
        }
        if (bilingActive) {
            return 2;
        }
        return 0;
    }

    private String resolveA6FirmwareId() {
        // An in-memory id is returned untrimmed. A stored id is trimmed, so a stored value of only
        // spaces comes back as an empty string.
        if (!TextUtils.isEmpty(a6FirmwareId)) {
            return a6FirmwareId;
        }
        String storedId = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        if (!TextUtils.isEmpty(storedId)) {
            return storedId.trim();
        }
        return "";
    }

    private String resolveA6MacAddressForUnbind() {
        // The stored MAC takes priority over the current GATT device address. If neither is
        // available, the result is empty.
        String storedMac = PZInfoUtils.getInstance().getInfo(Constants.User_BleMac, "");
        if (!TextUtils.isEmpty(storedMac)) {
            return storedMac;
        }
        if (mA6Gatt != null && mA6Gatt.getDevice() != null) {
            return mA6Gatt.getDevice().getAddress();
        }
        return "";
    }

    private String resolveImageSuffix(Response response) {
        // A missing header yields "", which falls through to ".jpg", as does any type that
        // contains neither "png" nor "webp".
        String contentType = response.header("Content-Type", "");
        if (contentType.contains("png")) {
            return ".png";
        }
        if (contentType.contains("webp")) {
            return ".webp";
        }
        return ".jpg";
    }

    private boolean routeA6RecordCommandToCurrentPage(boolean start) {
        int currentPage = resolveA6CurrentCommandPage();
        String actionName = start ? "A6开始录音" : "A6结束录音";
        String eventName;
        String pageName;
        if (currentPage == 1) {
            eventName = start ? A6_EVENT_ACROSS_APP_START_RECORD : A6_EVENT_ACROSS_APP_END_RECORD;
            pageName = "AcrossAppActivity";
        } else if (currentPage == 2) {
            eventName = start ? A6_EVENT_BILING_START_RECORD : A6_EVENT_BILING_END_RECORD;
            pageName = "AcrossBilingSimultaneousActivity";
        } else {
            LogCollector.addLog(actionName + "忽略: 当前无可处理页面");
            // When no page is active, no event is posted and the caller gets false.
            return false;
        }
        ui.d.b().f(new CommonEvent(eventName));
        LogCollector.addLog(actionName + "转发" + pageName);
        return true;
    }

    private void safeRunOnUiThread(Runnable action) {
        // Once the activity is finishing or destroyed, the action is dropped rather than queued.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(action);
    }

    private void restartTransmission(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Resetting all three counters makes sending resume from logical packet 0. BleList itself
        // is rebuilt in sendNextBLEPacket.
        currentLogicalPacketIndex = 0;
        bleSize = 0;
        BleListIndex = 0;

        sendNextBLEPacket(gatt, characteristic);
    }

    public interface GifTransferStarter {
        void start(Gif2BinHelper.Gif2BinWithThumbCallback callback);
    }

    private void startGifUpload(GifTransferStarter starter) {
        starter.start(new Gif2BinHelper.Gif2BinWithThumbCallback() {
            @Override
            public void onSuccess(GifBin bin, String binPath, String previewPath) {
                LogCollector.addLog("转换信息:" + bin);
                LogCollector.addLog("✅ 主 bin: " + binPath);

                getWatchManager(MainActivity.this).createWatchFile(binPath, true, new OnFatFileProgressListener() {
                    @Override
                    public void onStart(String filePath) {
                        LogCollector.addLog("文件上传开始: " + filePath);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // sendScreen is held false for as long as progress reports arrive.
                        Constants.sendScreen = false;
                        ui.d.b().f(new ScheduleEvent(
                                getString(R.string.jieli_schedule) + ":" + progress + "%"
                        ));
                    }

                    @Override
                    public void onStop(int code) {
                        // sendScreen goes back to true on every stop, whether the upload failed or
                        // not. A nonzero code also clears the data queue.
                        Constants.sendScreen = true;
                        if (code == 0) {
                            LogCollector.addLog("上传成功");
                        } else {
                            getDataQueue(MainActivity.this).clear();
                            LogCollector.addLog("上传失败，错误码: " + code);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                LogCollector.addLog("上传识别" + msg);
            }
        });
    }


    @SuppressLint("MissingPermission")
    private void retryScan(String reason) {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        if (!isLocationServiceEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // Pending timers from an earlier scan are cancelled first, so they cannot fire in the
        // middle of the new scan.
        handler.removeCallbacks(operationRunnable);
        handler.removeCallbacks(stopScanRunnable);
        try {
            // stopScan is attempted even when no scan is running, and any exception from it is
            // ignored.
            scanner.stopScan(scanCallback);
        } catch (Exception ignored) {
        }
        try {
            scanner.startScan(null, settings, scanCallback);
            isScanning = true;
            LogCollector.addLog("重新开始 BLE 扫描: " + reason);
            // operationRunnable runs 5 s after the start and stopScanRunnable runs 10 s after it.
            handler.postDelayed(operationRunnable, BLE_SCAN_DURATION_MS);
            handler.postDelayed(stopScanRunnable, BLE_SCAN_STOP_DELAY_MS);
        } catch (IllegalStateException | SecurityException e) {
            isScanning = false;
            LogCollector.addLog("BLE重试扫描异常: " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        // Here a disabled location service opens the system settings screen, whereas retryScan
        // just returns silently.
        if (!isLocationServiceEnabled()) {
            LogCollector.addLog("BLE扫描失败: 定位服务未开启");
            ToastUtil.showShortToast("请开启定位服务后重试");
            try {
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            } catch (Exception ignored) {
            }
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            LogCollector.addLog("BLE扫描失败: scanner 不可用");
            return;
        }
        handler.removeCallbacks(operationRunnable);
        handler.removeCallbacks(stopScanRunnable);
        // Unlike retryScan, this path also clears the found results, executionCount and
        // scanRetryCount, so counts restart from zero only on a fresh scan.
        if (isScanning) {
            try {
                scanner.stopScan(scanCallback);
            } catch (Exception ignored) {
            }
        }
        resetScanResults();
        executionCount = 0;
        scanRetryCount = 0;
        try {
            scanner.startScan(null, settings, scanCallback);
            isScanning = true;
            LogCollector.addLog("开始扫描附近 BLE 设备");
        } catch (IllegalStateException | SecurityException e) {
            isScanning = false;
            LogCollector.addLog("BLE扫描启动异常: " + e.getMessage());
            // If starting the scan fails, no timers are posted, so neither runnable fires for this
            // attempt.
            return;
        }
        handler.postDelayed(operationRunnable, BLE_SCAN_DURATION_MS);
        handler.postDelayed(stopScanRunnable, BLE_SCAN_STOP_DELAY_MS);
    }

    /**
     * This static wrapper gives callers outside the class access to the private write-type setup.
     */
    public static void configureWriteType(MainActivity activity, BluetoothGattCharacteristic characteristic) {
        activity.configureWriteTypeIfNeeded(characteristic);
    }

    private void saveBitmapToFile(Bitmap bitmap, String outputPath, Bitmap.CompressFormat format, int quality) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputPath)) {
            boolean compressed = bitmap.compress(format, quality, outputStream);
            // A false return from compress is turned into an IOException. The try-with-resources
            // block closes the stream on either path.
            if (!compressed) {
                throw new IOException("Bitmap compress failed: " + outputPath);
            }
            outputStream.flush();
        }
    }

    private Uri saveBytesToCacheUri(byte[] data, String suffix) throws IOException {
        File outputFile = new File(getCacheDir(), "source_" + System.currentTimeMillis() + suffix);
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            outputStream.write(data);
            outputStream.flush();
        }
        return Uri.fromFile(outputFile);
    }


    private void retrySendingCurrentPacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogCollector.addLog("重试发送当前小包: " + BleListIndex);
        if (gatt == null || characteristic == null) {
            LogCollector.addLog("Gatt 或 Characteristic 为 null，无法重试");
            return;
        }

        // An index of 0 means no slice has been counted yet, so nothing is resent. The upper bound
        // keeps BleListIndex - 1 inside BleList.
        if (BleListIndex <= 0 || BleListIndex > BleList.size()) {
            return;
        }

        // BleListIndex is incremented after each write, so the slice just handed to the GATT sits
        // one position back.
        byte[] currentPacket = BleList.get(BleListIndex - 1); // 当前要发送的小包
        if (currentPacket != null && currentPacket.length > 0) {

            try {
                sendDataOverBLE(currentPacket, characteristic, gatt); // 直接调用现有发送方法
            } catch (Exception e) {
                LogCollector.addLog("BLE 发送重试异常: " + e.getMessage());
            }
        }
    }


    private void retryWrite(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt, byte[] data) {
        // 延迟 500ms 后重试写入
        new Handler(Looper.getMainLooper()).postDelayed(new MainDataRunnable(this, characteristic, data, gatt,1), 500);
    }

    private void sendNextInQueue(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        int size = sendQueue.size();
        if (characteristic == null) return;

        byte[] data = sendQueue.poll();
        // An empty queue clears isSending, so the next caller can start a new send.
        if (data == null) {
            isSending = false;
            return;
        }

        isSending = true;
        LogCollector.addLog("发送数据: " + convertBytesToHexString(data));
        // The write type is configured before the value is set and the write is issued.
        configureWriteTypeIfNeeded(characteristic);
        characteristic.setValue(data);

        boolean success = gatt.writeCharacteristic(characteristic);
        if (!success) {
            UUID uuid = characteristic.getUuid();

            String propertiesString = describeCharacteristicProperties(characteristic);

            int writeType = characteristic.getWriteType();

            LogCollector.addLog("写入失败，重试中...");
            // A rejected write is retried after 500 ms with the same bytes, and isSending stays
            // true in the meantime.
            retryWrite(characteristic, gatt, data);
        }
    }

    private void sendData() {
        try {
            if (outputStream != null) {
                byte[] huaBytes = PZInfoUtils.getInstance().sendHUA();
                // 发送数据
                outputStream.write(huaBytes);
                outputStream.flush();

                String hexString = Arrays.toString(huaBytes);
            }
        } catch (IOException e) {
            runOnUiThread(new MainActionRunnable(3,this,e));
        }
    }


    private void sendDataOverBLE(byte[] data, BluetoothGattCharacteristic targetCharacteristic, BluetoothGatt gatt) {
        if (targetCharacteristic == null) return;
        targetCharacteristic.setValue(data);
        boolean isSuccess = gatt.writeCharacteristic(targetCharacteristic);
        if (isSuccess) {
            byte payload = data[0];
        } else {
            byte payload = data[0];
            retrySendingCurrentPacket(gatt, targetCharacteristic);
        }
    }

    @SuppressLint("MissingPermission")
    private void sendNextBLEPacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        int totalLogicalPackets = logicalPackets.size();

        // Completion fires only when the index equals the count exactly. With an empty list, the
        // completion event is posted at once.
        if (currentLogicalPacketIndex == totalLogicalPackets) {
            LogCollector.addLog("所有数据包发送完成");
            ui.d.b().f(new EventWallPaperBean(2));
            return;
        }


        byte[] logicalData = logicalPackets.get(currentLogicalPacketIndex);
        // Wire packet numbers are 1-based, so logical index 0 goes out as packet 1.
        int logicalIndex = currentLogicalPacketIndex + 1; // 包号从 1 开始
        String logicalHex = BleBmp.bytesToHex(logicalData);
        LogCollector.addLog("发送的字节码: " + logicalHex);

        // 使用 BleList 缓存拆分后的小包
        BleList.clear();
        BleListIndex = 0;
        // Each logical packet is cut into slices of at most blePacketSize bytes and tagged with
        // its 1-based number.
        List<byte[]> slices = BleImageTransferHelper.splitBlePackets(logicalData, logicalIndex, blePacketSize);


        BleList.addAll(slices);
        LogCollector.addLog("发送第" + BleListIndex + "小包");
        // Only slice 0 is written here. Afterwards BleListIndex is 1, the count of slices handed
        // to the GATT write.
        sendDataOverBLE(BleList.get(BleListIndex), characteristic, gatt);
        BleListIndex++;

        // bleSize is the total byte count of this logical packet's slices, so slices of 82, 82 and
        // 30 bytes give 194.
        bleSize = 0;
        for (int i = 0; i < BleList.size(); i++) {
            bleSize = bleSize + BleList.get(i).length;
        }

    }

    private void setTargetDevice(Context context, String urlString) {
        String savePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/watch222.png";
        String binPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + wallName;
        // 下载图片
        ImageConverterUtil.downloadImage(MainActivity.this, urlString, savePath, new ImageConverterUtil.ImageDownloadCallback() {
            @Override
            public void onDownloadSuccess(String filePath) {

                ImageConverterUtil.convertImage(getScreenWidth(MainActivity.this),getScreenHeight(MainActivity.this), filePath, binPath, 2, new jb.a_2() {
                    @Override
                    public void onStart(String msg) {

                    }

                    @Override
                    public void onStop(ConvertResult result, String msg) {
                        // A null result counts as a failed conversion.
                        onStop((null != result && result.a > 0), msg);
                    }

                    @Override
                    public void onStop(boolean success, String imgFile) {
                        if (success) {
                            getWatchManager(MainActivity.this).createWatchFile(imgFile, true, new OnFatFileProgressListener() {
                                @Override
                                public void onStart(String path) {
                                }

                                @Override
                                public void onProgress(float progress) {
                                    Constants.sendScreen = false;
                                    ui.d.b().f(new ScheduleEvent(getString(R.string.jieli_schedule) + ":" + progress + "%"));
                                }

                                @Override
                                public void onStop(int error) {

                                }
                            });
                        }
                        // release runs after the upload has been started, not after it completes,
                        // and it runs on failure too.
                        ImageConverterUtil.release();
                    }
                });
            }

            @Override
            public void onDownloadFailure(Exception e) {
                String e1 = e.getMessage();
            }
        });
    }

    private boolean shouldCropStaticImage() {
        // Cropping applies only when getIfScreen is exactly "1". A null value gives false.
        return "1".equals(Constants.getIfScreen);
    }

    // 仅当主页面处于前台且显示设备页时处理 A6 导航
    private boolean shouldHandleA6NavigationOnMainPage() {
        if (!isMainActivityResumed) {
            return false;
        }
        if (bottomNavigationView == null) {
            return false;
        }
        if (bottomNavigationView.getSelectedItemId() != R.id.navigation_equipment) {
            return false;
        }
        // A fragment that is null or not yet added counts as visible. Only an added, hidden
        // fragment blocks handling.
        return equipmentFragment == null || !equipmentFragment.isAdded() || !equipmentFragment.isHidden();
    }

    private void startA6StandardReads(BluetoothGatt gatt) {
        if (gatt != null && !isA6StandardReadScheduled && hasA6StandardReadableCharacteristics()) {
            // The flag is set before posting, so repeated calls schedule a single read 1200 ms
            // later.
            isA6StandardReadScheduled = true;
            new Handler(Looper.getMainLooper()).postDelayed(new MainGattRunnable(this, gatt, 0), A6_STANDARD_READ_DELAY_MS);
        }
    }


    private void startDataReadThread() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        final boolean[] isSuccess = {false};

        // 创建超时线程
        Thread timeoutThread = new Thread(new MainActivityFlagsRunnable(MainActivity.this,isSuccess,0), "HuaweiTimeoutThread");
        timeoutThread.start();

        // 创建数据线程
        Thread dataThread = new Thread(new MainActivityFlagsRunnable(MainActivity.this,isSuccess,1), "HuaweiDataThread");
        dataThread.start();
    }

    /**
     * This static accessor exposes the popup to callers that hold the activity.
     */
    public static CustomTopPopup getCustomTopPopup(MainActivity activity) {
        return activity.customTopPopup;
    }

}
