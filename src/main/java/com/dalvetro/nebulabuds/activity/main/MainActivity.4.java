package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import androidx.core.view.WindowInsetsCompat;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.yalantis.ucrop.UCrop;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen that keeps the scan results, the GATT handles for the ae00 service and the A6
 * device, and the read and send queues. The static helpers below let other classes set its private
 * fields and call its private methods on a given instance.
 */
public class MainActivity extends BaseActivity {

    PopupWindow HuaweiSpeakerTipWindow;
    //扫描到的设备集合
    private final ArrayList<String> allBTList = new ArrayList<>();
    private final ArrayList<BleBean> bleBeans = new ArrayList<>();
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic JIcharacteristic;
    private LocationManager locationManager;
    private String locationProvider;
    private OutputStream outputStream;
    String privateKey;
    private BluetoothGatt mA6Gatt;
    private BluetoothGattCharacteristic mA6SoftwareRevisionCharacteristic;
    private BluetoothGattCharacteristic mA6WriteCharacteristic;

    private String a6SoftwareVersion = "";
    /**
     * Android's GATT client runs one operation at a time, so A6 reads wait here while isA6Reading
     * is set.
     */
    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();
    private boolean isA6Reading = false;
    private boolean notificationEnabled = false;
    /**
     * Outgoing packets wait here while isSending is set, so writes start one at a time.
     */
    private final Queue<byte[]> sendQueue;
    private boolean isSending = false;

    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return computeWindowInsets(view, insets);
    }

    public static void setA6SoftwareRevisionCharacteristic(MainActivity main, BluetoothGattCharacteristic characteristic) {
        main.mA6SoftwareRevisionCharacteristic = characteristic;
    }

    public static void sendBlePacketFor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity main) {
        main.sendNextBLEPacket(gatt, characteristic);
    }

    /**
     * Needs mGatt with services already discovered. It does nothing if there are none.
     */
    @SuppressLint("MissingPermission")
    private void enableNotification() {
        if (mGatt == null) {
            return;
        }
        List<BluetoothGattService> services = mGatt.getServices(); // 使用之前保存的 mGatt
        if (services == null || services.isEmpty()) {
            return;
        }
        for (BluetoothGattService service : services) {
            // The lowercase contains() matches the short ID anywhere in the full string, e.g.
            // "0000ae00-0000-1000-8000-00805f9b34fb".
            if (service.getUuid().toString().toLowerCase().contains("ae00")) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    String uuid = characteristic.getUuid().toString().toLowerCase();
                    if (uuid.contains("ae01")) {
                        JIcharacteristic = characteristic;
                    }
                    // The method returns at the first ae02. An ae01 listed after ae02 in the same
                    // service is never stored in JIcharacteristic.
                    if (uuid.contains("ae02")) {
                        if (mGatt.setCharacteristicNotification(characteristic, true)) {
                            for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                                // The enable value goes to every descriptor of ae02, not only the
                                // 2902 one.
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);//设备不断向我们推送数据
                                mGatt.writeDescriptor(descriptor);
                                descriptor.getUuid();
                            }
                        }
                        notificationEnabled = true;
                        return;
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void enqueueA6CharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Null input is dropped, so it never reaches the queue.
        if (gatt == null || characteristic == null) return;
        a6ReadQueue.offer(characteristic);
        // If a read is already running, the characteristic only waits in the queue.
        if (!isA6Reading) {
            processNextA6Read(gatt);
        }
    }

    private void enqueueBleData(byte[] data, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        sendQueue.offer(data);
        sendQueue.size();

        // 如果当前没在发送，立即触发发送
        if (!isSending) {
            sendNextInQueue(characteristic, gatt);
        }
    }

    /**
     * The popup and the list event both need at least one match, plus HuaWeiActivate not "1" and
     * the headset, Mac and connected flags all false. The event carries every scanned bean, not
     * just the matches.
     */
    private void executeBleOperations() {
        ArrayList<BleBean> comparisonResult = MainUtils.getInstance().getMatchingBleBeans(allBTList, bleBeans);
        bleBeans.size();
        comparisonResult.size();

        if (!comparisonResult.isEmpty()) {
            if (!"1".equals(Constants.HuaWeiActivate) && !Constants.IsHeadset && !Constants.IsMac && !Constants.Ble_connect) {
                // The popup is built on the UI thread because this may run from a scan callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkTipWindow.getInstance().BleShowTipWindow(MainActivity.this, comparisonResult, device -> {
                            // Only names containing "A6-00003C" take the A6 connect path. Every
                            // other choice, a null device included, goes to connectDevice.
                            if (device != null && device.getName() != null && device.getName().contains("A6-00003C")) {
                                device.getName();
                                MainActivity.connectA6Device(MainActivity.this, device);
                            } else {
                                connectDevice(MainActivity.this, device);
                            }
                        });
                    }
                });
                postBleListEvent(bleBeans);
            }
        }
    }

    public static void runA6StandardReadsFor(MainActivity main, BluetoothGatt gatt) {
        main.runStandardA6Reads(gatt);
    }

    public static void setA6WriteCharacteristic(MainActivity main, BluetoothGattCharacteristic characteristic) {
        main.mA6WriteCharacteristic = characteristic;
    }

    public static void sendNextInQueueFor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity main) {
        main.sendNextInQueue(characteristic, gatt);
    }

    /**
     * Returns the first descriptor whose UUID contains 2902, the Client Characteristic
     * Configuration Descriptor. It returns null if there is none or the characteristic is null.
     */
    private BluetoothGattDescriptor findClientConfigDescriptor(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return null;
        }
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            // Locale.ROOT keeps the lowercase result the same whatever the device language is.
            if (descriptor.getUuid().toString().toLowerCase(Locale.ROOT).contains("2902")) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Returns the first bean with this exact address. It returns null for an empty address, a null
     * list or no match.
     */
    private BleBean findDeviceByAddress(ArrayList<BleBean> filterBleBeans, String address) {
        if (TextUtils.isEmpty(address) || filterBleBeans == null) {
            return null;
        }
        for (BleBean bleBean : filterBleBeans) {
            if (address.equals(bleBean.getDeviceAddress())) {
                return bleBean;
            }
        }
        return null;
    }

    public static void runDataReadLoopFor(MainActivity main, boolean[] dataSent) {
        main.runDataReadLoop(dataSent);
    }

    /**
     * This only drops the reference. The connection is neither disconnected nor closed here.
     */
    public static void clearGatt(MainActivity main) {
        main.mGatt = null;
    }

    public static void startA6Reads(MainActivity main, BluetoothGatt gatt) {
        main.startA6StandardReads(gatt);
    }

    /**
     * Flag names come in ascending bit order with the raw value after them. For example, READ 0x02
     * plus NOTIFY 0x10 gives "READ|NOTIFY(18)", and 0 gives "NONE(0)".
     */
    private String describeCharacteristicProperties(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return "null";
        }
        ArrayList<String> props = new ArrayList<>();
        int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_BROADCAST) != 0) props.add("BROADCAST");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) props.add("READ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) props.add("WRITE_NO_RESPONSE");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) props.add("WRITE");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) props.add("NOTIFY");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) props.add("INDICATE");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE) != 0) props.add("SIGNED_WRITE");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS) != 0) props.add("EXTENDED_PROPS");
        if (props.isEmpty()) {
            return "NONE(" + properties + ")";
        }
        return TextUtils.join("|", props) + "(" + properties + ")";
    }

    private String describeScanFailure(int errorCode) {
        return switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "扫描已在进行中";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "扫描注册失败";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "系统蓝牙内部错误";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "设备不支持当前扫描能力";
            case ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "扫描触发过于频繁";
            // Any code not listed above, including future platform codes, falls here.
            default -> "未知扫描错误";
        };
    }

    private void destroyHuaweiSpeakerTipWindow() {
        // Does nothing unless the window exists and is currently showing.
        if (HuaweiSpeakerTipWindow != null && HuaweiSpeakerTipWindow.isShowing()) {
            runOnUiThread(new MainActivityTaskRunnable(this, 8));
        }
    }

    /**
     * Best effort: any exception is swallowed, and mA6Gatt is neither cleared nor closed.
     */
    @SuppressLint("MissingPermission")
    private void disconnectA6GattForOta() {
        try {
            if (mA6Gatt != null) {
                mA6Gatt.disconnect();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * execute() is synchronous, so this must run off the main thread. The callback is passed on
     * only for decoded or cropped images. On HTTP failure, empty data, GIF or an exception, it is
     * not called here.
     */
    private void downloadAndProcessImage(String imageUrl, int x, int y, int width, int height, ImageProcessingCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(imageUrl).build();

        // try-with-resources closes the response and its body on every path.
        try (Response response = client.newCall(request).execute()) {
                LogCollector.addLog("图片下载结果: code=" + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    byte[] imageBytes = response.body().bytes();
                    LogCollector.addLog("图片下载字节: " + imageBytes.length);
                    if (imageBytes.length == 0) {
                        LogCollector.addLog("图片下载失败: 数据为空");
                        return;
                    }
                    // GIF is checked before cropping and decoding, so animated images are never
                    // cropped or turned into a single bitmap.
                    if (isGifContent(response, imageBytes)) {
                        LogCollector.addLog("检测到 GIF 内容，走 GIF 传图链路");
                        handleGifImageTransfer(imageBytes);
                        return;
                    }
                    if (shouldCropStaticImage()) {
                        Uri sourceUri = saveBytesToCacheUri(imageBytes, resolveImageSuffix(response));
                        LogCollector.addLog("裁剪源文件: " + sourceUri);
                        processImageUri(sourceUri, x, y, width, height, callback);
                        return;
                    }
                    Bitmap bitmap = decodeBitmap(imageBytes);
                    // The bitmap may be null if decoding failed.
                    processBitmapForBle(bitmap, x, y, width, height, callback);
                } else {
                    LogCollector.addLog("图片下载失败: code=" + response.code());
                }
        } catch (Exception e) {
            LogCollector.addLog("下载或预处理图片失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private Bitmap decodeBitmap(byte[] imageBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 4 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        if (bitmap == null) {
            LogCollector.addLog("图片解析失败: bitmap 为 null");
            return null;
        }
        LogCollector.addLog("图片解析成功: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Returns null on any failure, a bad hex key included, so callers must handle null.
     */
    private byte[] decryptPayload(byte[] data, PZInfoUtils pzInfoUtils) {
        try {
            PrivateKey privatekey = pzInfoUtils.getPrivateKeyFromHexString(privateKey);
            byte[] decrypt = pzInfoUtils.decryptData(data, privatekey);
            int length = decrypt.length;
            String s = new String(decrypt);



            return decrypt;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The model is saved before the package lookup. If the lookup fails, an empty version is
     * saved.
     */
    private void getAppVersionName() {
        String version = "";
        try {
            String model = Build.MANUFACTURER + " " + Build.MODEL;
            PZInfoUtils.getInstance().saveInfo(Constants.User_DeviceInfo, model);
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PZInfoUtils.getInstance().saveInfo(Constants.User_Version, version);
        String info = PZInfoUtils.getInstance().getInfo(Constants.Web_VersionDi, "");
        // Web_VersionDi is written only while it is empty, so it keeps the first version ever
        // recorded.
        if (info.isEmpty()) {
            PZInfoUtils.getInstance().saveInfo(Constants.Web_VersionDi, version);

        }

    }

    /**
     * code must not be null, because a switch on a null String throws NullPointerException.
     */
    private String getErrorMessage(String code) {
        switch (code) {
            case "-1":
                // 处理错误码1
                return getString(R.string.active_code_1);
            case "-2":
                // 处理错误码2
                return getString(R.string.active_code_2);
            case "-3":
                // 处理错误码3
                return getString(R.string.active_code_3);
            case "-4":
                // 处理错误码4
                return getString(R.string.active_code_4);
            // -7 shows the same message as -4.
            case "-7":
                // 处理错误码7
                return getString(R.string.active_code_4);
            default:
                // 默认处理
                return getString(R.string.active_code_1);
        }
    }

    private void getLocation() {
        // 获取 LocationManager 实例
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            // Only enabled providers are listed. If neither GPS nor network is enabled, no
            // location is requested and locationProvider keeps its old value.
            List<String> providers = locationManager.getProviders(true);

            // 优先选择 GPS，如果没有 GPS，则选择网络
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                return;
            }

            requestLastLocation();
        }
    }

    private UCrop.Options getUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // PNG is lossless, so this quality value does not change the output.
        options.setCompressionQuality(100);
        return options;
    }

    public static boolean onMenuItemSelected(MainActivity main, MenuItem item) {
        return main.handleMenuItem(item);
    }

    public static void setOutputStream(MainActivity main, OutputStream outputStream) {
        main.outputStream = outputStream;
    }

    public static void startDataRead(MainActivity main) {
        main.startDataReadThread();
    }

    /**
     * Command 3 and any unlisted command are ignored on purpose.
     */
    private void handleA6Command(int command, byte[] value) {
        String name = ArcheryProtocolUtils.getCommandName(command);
        String.format("%02X", command);
        switch (command) {
            case 1:
                handleA6StartRecordCommand();
                break;
            case 2:
                handleA6EndRecordCommand();
                break;
            case 3:
                // 该指令在此不做处理
                break;
            case 6:
                launchA6CommandActivity(6, AcrossAppActivity.class, "A6双击按键");
                break;
            case 19:
                handleA6DeviceInfo(value);
                break;
            default:
                String.format("%02X", command);
                break;
        }
    }

    private void handleA6DeviceInfo(byte[] data) {
        byte[] commandValue = ArcheryProtocolUtils.parseCommandValue(data);
        // Needs at least 8 value bytes. Anything shorter leaves the stored versions unchanged.
        if (commandValue == null || commandValue.length < 8) {
            ArcheryProtocolUtils.bytesToHex(data);
            return;
        }
        // The hardware version starts at offset 0 and the software version at offset 3.
        String hardware = ArcheryProtocolUtils.parseVersion(commandValue, 0);
        String software = ArcheryProtocolUtils.parseVersion(commandValue, 3);
        byte infoByte7 = commandValue[7];
        byte infoByte6 = commandValue[6];
        a6SoftwareVersion = software;
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, hardware);
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, software);
        LogCollector.addLog("A6软件版本: " + software);
        // This runs last, after both versions are saved and a6SoftwareVersion is set.
        triggerA6OtaCheckIfReady();
    }

    private void handleA6EndRecordCommand() {
        // The reply encodes whether the current page took the end-record command.
        boolean runningPhotin = routeA6RecordCommandToCurrentPage(false);
        byte[] payload = ArcheryProtocolUtils.buildEndRecordReply(runningPhotin);
        sendA6Command(payload);
    }

    private void handleA6HardwareRevision(byte[] data) {
        String hardware = parseGattStringValue(data);
        // A null or empty string keeps the hardware version saved earlier, which
        // handleA6DeviceInfo may also have written.
        if (TextUtils.isEmpty(hardware)) {
            return;
        }
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, hardware);
        LogCollector.addLog("A6硬件版本: " + hardware);
    }

    /**
     * Invalid JSON is only logged and saves nothing. Once parsed, the firmware id, code and
     * message are always saved first.
     */
    private void handleA6OtaCheckResponse(String softwareVersion, String body) {
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code", 0);
            String message = json.optString("message", "");
            JSONObject dataObj = json.optJSONObject("data");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_FIRMWARE_ID, softwareVersion);
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_CODE, String.valueOf(code));
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_MESSAGE, message);
            // Code 1 reads "version", while code 2 below reads "latest_version".
            if (code == 1 && dataObj != null) {
                String latestVersion = dataObj.optString("version", "");
                String description = dataObj.optString("description", "");
                String url = dataObj.optString("url", "");
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "1");
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_LATEST_VERSION, latestVersion);
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, description);
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, url);
                LogCollector.addLog("A6 OTA有更新: " + latestVersion);
                return;
            }
            if (code == 2 && dataObj != null) {
                String latestVersion = dataObj.optString("latest_version", "");
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "0");
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_LATEST_VERSION, latestVersion);
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, "");
                PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, "");
                LogCollector.addLog("A6 OTA已是最新版本: " + latestVersion);
                return;
            }
            // Any other code, a missing code (read as 0), or code 1 or 2 without data lands here.
            // The saved latest version is left unchanged.
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "0");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, "");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, "");
            LogCollector.addLog("A6 OTA检测返回: code=" + code + ", message=" + message);
        } catch (JSONException e) {
            LogCollector.addLog("A6 OTA响应解析失败: " + e.getMessage());
        }
    }

    private void handleA6PasteCommand() {
        // Build or send errors are swallowed, so nothing is reported on failure.
        try {
            byte[] payload = ArcheryProtocolUtils.buildArcheryCommand();
            sendA6Command(payload);
        } catch (Exception ignored) {
        }
    }

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap processedBitmap);
    }

}
