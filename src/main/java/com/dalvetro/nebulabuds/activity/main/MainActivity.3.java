package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragment;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.utils.Gif2BinHelper;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;
import app.net.RuntimeHolder;
import app.util.CrashHandler;
import app.util.LogUploadThread;
import app.util.LogUtil2;
import permission.PermissionType;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    //链接信息
    boolean isDate;
    private BluetoothSocket bluetoothSocket;
    private BluetoothGatt mGatt;
    private BluetoothGatt mA6Gatt; // A6耳机 BLE GATT

    //通话信息
    private TencentCallUtils callUtils;

    private int currentLogicalPacketIndex;
    private int executionCount = 0; // 执行计数器
    private boolean isScanning = false;
    private String User_BleName = "";
    private boolean isA6Connected = false;
    private String a6FirmwareId = "";
    private String a6LastOtaCheckKey = "";

    private BluetoothGattCharacteristic mA6NotifyCharacteristic; // A6通知特征值
    private BluetoothGattCharacteristic mA6BatteryCharacteristic; // A6电池特征值
    private BluetoothGattCharacteristic mA6SerialNumberCharacteristic; // A6序列号特征值
    private BluetoothGattCharacteristic mA6HardwareRevisionCharacteristic;

    /**
     * Holds A6 characteristics that are waiting to be read. isA6Reading marks a read in progress.
     */
    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();
    private boolean isA6Reading = false;
    private boolean isA6OtaChecking = false;
    private boolean isA6PostInitTriggered = false;
    private boolean isA6StandardReadScheduled = false;
    private boolean isA6StandardReadPendingAfterDeviceInfoWrite = false;
    private final AtomicBoolean cropInProgress;
    private final AtomicLong cropStartedAtMs;
    BottomNavigationView bottomNavigationView;
    VipFragment vipFragment;

    /**
     * These static bridges let the separate callback classes read and change private state and
     * call private methods.
     */
    public static void setCallUtils(MainActivity mainActivity, TencentCallUtils obj) {
        mainActivity.callUtils = obj;
    }

    public static void handleScreenTypeFromBean(MainActivity mainActivity, BudsBean budsBean) {
        mainActivity.handleScreenType(budsBean);
    }

    public static void forwardJurisdictionTipClick(MainActivity mainActivity, View obj) {
        mainActivity.handleJurisdictionTipClick(obj);
    }

    public static void setCurrentLogicalPacketIndex(MainActivity mainActivity, int i) {
        mainActivity.currentLogicalPacketIndex = i;
    }

    public static void invokeInitBluetooth(MainActivity mainActivity) {
        mainActivity.initBluetooth();
    }

    public static void forwardCenterUpdateClick(MainActivity mainActivity, View obj) {
        mainActivity.handleCenterUpdateClick(obj);
    }

    public static void setExecutionCount(MainActivity mainActivity, int i) {
        mainActivity.executionCount = i;
    }

    public static void invokeJiaShowTipWindow(MainActivity mainActivity) {
        mainActivity.jiaShowTipWindow();
    }

    public static void forwardResizedImageDownload(MainActivity mainActivity, Uri uri, int i, int i2, int i3, int i4, ImageProcessingCallback imageProcessingCallback, String str) {
        mainActivity.handleResizedImageDownloaded(uri, i, i2, i3, i4, imageProcessingCallback, str);
    }

    public static void setA6Connected(MainActivity mainActivity, boolean z) {
        mainActivity.isA6Connected = z;
    }

    public static void invokeJurisdictionShowTipWindow(MainActivity mainActivity) {
        mainActivity.jurisdictionShowTipWindow();
    }

    public static void invokeDataReadThread(MainActivity mainActivity) {
        mainActivity.runDataReadThread();
    }

    public static void clearA6OtaChecking(MainActivity mainActivity) {
        mainActivity.isA6OtaChecking = false;
    }

    public static BudsBean invokeParseBudsFromResponse(MainActivity mainActivity, String str) {
        try {
            return mainActivity.parseBudsFromResponse(str);
        } catch (Throwable sneakyThrow) {
            // Whatever the parser throws, checked exceptions included, is rethrown to the caller
            // unchanged.
            throw sneakyThrow(sneakyThrow);
        }
    }

    public static void forwardConnectHuaweiDelayed(MainActivity mainActivity, BluetoothDevice bluetoothDevice) {
        mainActivity.connectHuaweiDeviceDelayed(bluetoothDevice);
    }

    public static void clearA6PostInitTriggered(MainActivity mainActivity) {
        mainActivity.isA6PostInitTriggered = false;
    }

    public static ConnectRouteInfo invokeParseConnectRouteInfo(MainActivity mainActivity, String str) {
        return mainActivity.parseConnectRouteInfo(str);
    }

    public static void forwardPhoneDestroyTip(MainActivity mainActivity) {
        mainActivity.handlePhoneDestroyTip();
    }

    public static void clearA6Reading(MainActivity mainActivity) {
        mainActivity.isA6Reading = false;
    }

    public static void invokePreloadMusicList(MainActivity mainActivity, MeditationCacheManager meditationCacheManager, int i) {
        mainActivity.preloadMusicList(i, meditationCacheManager);
    }

    public static void clearA6StandardReadPending(MainActivity mainActivity) {
        mainActivity.isA6StandardReadPendingAfterDeviceInfoWrite = false;
    }

    public static void invokeProcessNextA6Read(MainActivity mainActivity, BluetoothGatt bluetoothGatt) {
        mainActivity.processNextA6Read(bluetoothGatt);
    }

    public static void forwardActivationFailure(MainActivity mainActivity, String str, String str2, String str3) {
        mainActivity.handleActivationFailureUi(str, str2, str3);
    }

    public static void clearA6StandardReadScheduled(MainActivity mainActivity) {
        mainActivity.isA6StandardReadScheduled = false;
    }

    public static void invokeProcessNextMessage(MainActivity mainActivity) {
        mainActivity.processNextMessage();
    }

    public static void forwardSendDataError(MainActivity mainActivity, IOException iOException) {
        mainActivity.handleSendDataError(iOException);
    }

    public static void clearScanning(MainActivity mainActivity) {
        mainActivity.isScanning = false;
    }

    public static void invokeRequestLastLocation(MainActivity mainActivity) {
        mainActivity.requestLastLocation();
    }

    public static void forwardTranslationDataSent(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothGatt bluetoothGatt, String str, Bitmap bitmap) {
        mainActivity.handleTranslationDataSent(bluetoothGattCharacteristic, bluetoothGatt, str, bitmap);
    }

    public static void setA6BatteryCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6BatteryCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeRetryScan(MainActivity mainActivity, String str) {
        mainActivity.retryScan(str);
    }

    public static void forwardA6PostInit(MainActivity mainActivity, BluetoothGatt bluetoothGatt) {
        mainActivity.onA6PostInitTriggered(bluetoothGatt);
    }

    public static void clearA6Gatt(MainActivity mainActivity) {
        // Dropping the reference lets connectToA6Device open a new GATT, because it refuses while
        // mA6Gatt is non-null.
        mainActivity.mA6Gatt = null;
    }

    public static void invokeRetryWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, MainActivity mainActivity, byte[] bArr) {
        mainActivity.retryWrite(bluetoothGattCharacteristic, bluetoothGatt, bArr);
    }

    //激活
    private void activateDevice(String macHex, String str2, int i) {
        PZHttpManager.getInstance().HuaWeiActivate(macHex, new PZHttpCallBack() {
            private void onActivationSuccess(String str, String str2, int i, String str3) {
                LinkTipWindow.getInstance().DestroyTipWindow();
                MainActivity.invokeHandleActivationResponse(MainActivity.this, str, str2, i, str3);
            }

            // A failed activation request is ignored, so no tip window is dismissed and no UI
            // changes.
            public void fail(String str) {
            }

            public void success(String str) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    final String string = jSONObject.getString("code");
                    // Codes "1" and "2" both count as registered. Any other code skips the feature
                    // flags but still reaches the socket close and success step below.
                    if (string.equals("1") || string.equals("2")) {
                        PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
                        // getJSONObject throws when func_info is absent. That lands in the empty
                        // catch, so neither the socket close nor the success step runs.
                        JSONObject funcInfo = jSONObject.getJSONObject("func_info");
                        Constants.useDeepl = funcInfo.optBoolean("use_deepl", false);
                        Constants.use_pip_translate = funcInfo.optBoolean("use_pip_translate", false);
                        // The hidden_* flags default to true, so a feature stays hidden unless the
                        // server explicitly reveals it.
                        Constants.hidden_snap_translate = funcInfo.optBoolean("hidden_snap_translate", true);
                        Constants.hidden_super_translate = funcInfo.optBoolean("hidden_super_translate", true);
                        Constants.hidden_offline_translate = funcInfo.optBoolean("hidden_offline_translate", true);
                        Constants.hidden_music = funcInfo.optBoolean("hidden_music", true);
                        MainActivity.this.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                // When GDPRus is "1", no tab is revealed. This block
                                                                // only ever makes items visible and never hides them
                                                                // again.
                                                                if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0").equals("1")) {
                                                                    if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
                                                                        MainActivity.this.bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
                                                                        // The VIP fragment is re-initialised only if it is
                                                                        // already attached, so it picks up the new flags.
                                                                        if (MainActivity.this.vipFragment != null && MainActivity.this.vipFragment.isAdded()) {
                                                                            MainActivity.this.vipFragment.init();
                                                                        }
                                                                    }
                                                                    if (!Constants.hidden_music) {
                                                                        MainActivity.this.bottomNavigationView.getMenu().findItem(R.id.navigation_music).setVisible(true);
                                                                    }
                                                                }
                                                            }
                                                        }
                        );
                    }
                    MainActivity.closeSocket(MainActivity.this);
                    // The lambda passes the outer str2, i and macHex, not the inner method's
                    // same-named parameters. string is the server code.
                    MainActivity.this.runOnUiThread(() -> this.onActivationSuccess(string, str2, i, macHex));
                } catch (JSONException unused) {
                }
            }
        });
    }

    public static void forwardGifTransferCallback(MainActivity mainActivity, String str, Gif2BinHelper.Gif2BinWithThumbCallback gif2BinWithThumbCallback) {
        mainActivity.handleGifTransferCallback(str, gif2BinWithThumbCallback);
    }

    public static void setA6HardwareRevisionCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6HardwareRevisionCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSafeRunOnUiThread(MainActivity mainActivity, Runnable runnable) {
        mainActivity.safeRunOnUiThread(runnable);
    }

    public static void forwardOpenA6OtaUpgradePage(MainActivity mainActivity, Intent intent) {
        mainActivity.launchA6OtaUpgradePage(intent);
    }

    public static void setA6NotifyCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6NotifyCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSendData(MainActivity mainActivity) {
        mainActivity.sendData();
    }

    private void budsConnectTypeList(HeadsetActivateBean headsetActivateBean) {
        if (isA6DeviceName(headsetActivateBean.getName())) {
            // A6 devices skip the server lookup. If the address is empty the name is used in its
            // place.
            String address = !TextUtils.isEmpty(headsetActivateBean.getAddress()) ? headsetActivateBean.getAddress() : headsetActivateBean.getName();
            headsetActivateBean.getName();
            headsetActivateBean.getAddress();
            connectToBondedA6Device(address);
            return;
        }
        // Non-A6 names are sent to the server as a one-element list, and the route is decided in
        // the callback.
        PZHttpManager.getInstance().budsConnectTypeList(new String[]{headsetActivateBean.getName()}, new MainActivity$12(this, headsetActivateBean));
    }

    private String buildBudsImageUrl(BudsBean budsBean) {
        // With no image name there is no URL. Otherwise the name is appended to Constants.ImgUrl.
        if (budsBean.getImage() != null) {
            return Constants.ImgUrl + budsBean.getImage();
        }
        return null;
    }

    private Intent buildA6OtaUpgradeIntent() {
        String info = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_URL, "");
        String info2 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_LATEST_VERSION, "");
        String info3 = PZInfoUtils.getInstance().getInfo(Constants.A6_Software_Version, "");
        String info4 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_DESCRIPTION, "");
        String info5 = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        String info6 = PZInfoUtils.getInstance().getInfo(Constants.User_BleMac, "");
        String info7 = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String info8 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_HAS_UPDATE, "0");
        // Returns null only when the OTA URL, current version, firmware id and MAC are all empty.
        // Any one of them is enough to open the page.
        if (TextUtils.isEmpty(info) && TextUtils.isEmpty(info3) && TextUtils.isEmpty(info5) && TextUtils.isEmpty(info6)) {
            return null;
        }
        Intent intent = new Intent(this, A6OtaUpgradeActivity.class);
        intent.putExtra("extra_device_name", info7);
        intent.putExtra("extra_mac_address", info6);
        intent.putExtra("extra_firmware_id", info5);
        intent.putExtra("extra_current_version", info3);
        intent.putExtra("extra_latest_version", info2);
        intent.putExtra("extra_description", info4);
        intent.putExtra("extra_ota_url", info);
        // Only the stored value "1" means an update is available. The "0" default and an empty
        // value both read as false.
        intent.putExtra("extra_has_update", "1".equals(info8));
        return intent;
    }

    private void checkA6OtaUpdate(String firmwareId, String str2) {
        if (!TextUtils.isEmpty(firmwareId) && !TextUtils.isEmpty(str2)) {
            // Only one OTA check may be in flight. Both callbacks clear the flag, and so does
            // clearA6BindingInfo.
            if (this.isA6OtaChecking) {
                return;
            }
            // The firmware id and version together form the dedupe key. A pair that already got a
            // successful answer is not checked again.
            String currentCheckKey = androidx.camera.core.impl.compat.a_2.o(firmwareId, "@", str2);
            if (currentCheckKey.equals(this.a6LastOtaCheckKey)) {
                return;
            }
            this.isA6OtaChecking = true;
            PZHttpManager.getInstance().otaCheck(firmwareId, str2, new PZHttpCallBack() {
                public void fail(String str) {
                    MainActivity.clearA6OtaChecking(MainActivity.this);
                    LogCollector.addLog("A6 OTA\u68c0\u6d4b\u5931\u8d25: " + str);
                    PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_MESSAGE, str);
                }

                public void success(String str) {
                    MainActivity.clearA6OtaChecking(MainActivity.this);
                    // The key is stored only on success, so a failed check is retried the next
                    // time the same pair arrives.
                    MainActivity.setA6LastOtaCheckKey(MainActivity.this, currentCheckKey);
                    MainActivity.invokeHandleA6OtaCheckResponse(MainActivity.this, firmwareId, str);
                }
            });
        }
    }

    private void clearA6BindingInfo() {
        this.isA6Connected = false;
        Constants.Ble_connect = false;
        this.User_BleName = "";
        this.a6FirmwareId = "";
        // Clearing the last check key lets the next bound device run a fresh OTA check even with
        // the same firmware and version.
        this.a6LastOtaCheckKey = "";
        this.isA6OtaChecking = false;
        this.isA6PostInitTriggered = false;
        this.isA6StandardReadScheduled = false;
        this.isA6StandardReadPendingAfterDeviceInfoWrite = false;
        this.isA6Reading = false;
        // Pending reads are dropped together with isA6Reading, so a new connection starts with an
        // empty queue.
        this.a6ReadQueue.clear();
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleMac, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Serial_Number, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Firmware_ID, "");
        // Reset to "0" rather than "" to match the default that buildA6OtaUpgradeIntent compares
        // against.
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_LATEST_VERSION, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_MESSAGE, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_CODE, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_FIRMWARE_ID, "");
    }

    private void clearCropState() {
        this.cropInProgress.set(false);
        // The start time goes back to 0 together with the flag, so no stale timestamp outlives a
        // finished crop.
        this.cropStartedAtMs.set(0);
    }

    private void closeBluetoothSocket() {
        try {
            if (this.bluetoothSocket != null) { // 判断socket是否已经初始化
                this.bluetoothSocket.close();
                // The field is nulled only after a successful close. If close throws, the
                // exception is swallowed and the stale socket stays referenced.
                this.bluetoothSocket = null;
            }
        } catch (IOException unused) {
        }
    }

    private void configureWriteTypeIfNeeded(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic != null) {
            int properties = bluetoothGattCharacteristic.getProperties();
            // Bit 8 is PROPERTY_WRITE and bit 4 is PROPERTY_WRITE_NO_RESPONSE. If a characteristic
            // supports both, acknowledged writes win. If it supports neither, the write type is
            // left as it was.
            if ((properties & 8) != 0) {
                // Write type 2 is WRITE_TYPE_DEFAULT, so each write waits for the peripheral's
                // response.
                bluetoothGattCharacteristic.setWriteType(2);
            } else if ((properties & 4) != 0) {
                // Write type 1 is WRITE_TYPE_NO_RESPONSE, used only when acknowledged writes are
                // not offered.
                bluetoothGattCharacteristic.setWriteType(1);
            }
        }
    }

    private void connectHeadset(BleBean bleBean) {
        Constants.HeadsetBean = new HeadsetActivateBean(bleBean.getDeviceAddress(), bleBean.getName());
        budsConnectTypeList(Constants.HeadsetBean);
    }

    private void connectHuaweiDevice(final BluetoothDevice bluetoothDevice) {
        isDate = false;
        // The old RFCOMM socket is closed first. The reconnect runs 200 ms later on the main
        // looper, so the close has time to settle before the new connect.
        closeBluetoothSocket();

        // 延迟200ms后连接
        new Handler(Looper.getMainLooper()).postDelayed(() -> connectHuaweiDeviceDelayed(bluetoothDevice), 200);
    }

    private void connectHuaweiDeviceWithRetry(BluetoothDevice bluetoothDevice, int i) {
        RuntimeHolder holder = new RuntimeHolder(this);
        holder.addPermissions(PermissionType.CONNECT);
        // The CONNECT permission is requested first, and the retry continues in the callback with
        // the same device and attempt count.
        holder.requestPermissions(new MainActivity$39(this, bluetoothDevice, i));
    }

    @SuppressLint("MissingPermission")
    private void connectToA6Device(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !this.isA6Connected && this.mA6Gatt == null) {
            // Without BLUETOOTH_SCAN on API 31 and above this returns without requesting it, so
            // the caller must ensure the grant.
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0) {
                return;
            }
            bluetoothDevice.getName();
            // Transport 2 forces LE. Keep the mA6Gatt assignment here, because the guard above
            // relies on it being non-null to block duplicate connects.
            this.mA6Gatt = bluetoothDevice.connectGatt(this, false, new MainActivity$21(this, bluetoothDevice), 2);
        }
    }

    private void connectToBleDevice(String str) {
        btBuds(str, new MainActivity$29(this));
    }

    private void connectToDevice(BluetoothDevice bluetoothDevice) {
        // Connects only when activation has not succeeded, nothing is connected and no GATT is
        // held. This keeps a second connectGatt from opening a parallel link.
        if (bluetoothDevice != null && !Constants.activationSucceed.equals("1") && !Constants.Ble_connect && this.mGatt == null) {
            LogUtil2.logTag = "health";
            LogUtil2.enabled = true;
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.context = this;
            // The default handler is captured only once. A second pass would otherwise store the
            // crash handler as its own fallback.
            if (crashHandler.defaultHandler == null) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
            LogUploadThread logUploadThread = LogUtil2.logWriter;
            // Starts a new log writer only if there is none or the old one has stopped, so two
            // writers never run together.
            if (logUploadThread == null || !logUploadThread.running) {
                LogUtil2.logWriter = new LogUploadThread(this);
                LogUtil2.logWriter.start();
            }
            // On API 31 and above, a missing BLUETOOTH_SCAN grant triggers a request with code 100
            // and stops here. The connection is not retried from this method.
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_SCAN"}, 100);
                return;
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                // Runs only when fine location is granted. Without it the method returns silently
                // and asks for nothing. The arguments are autoConnect false, transport 2 (LE) and
                // PHY mask 1 (LE 1M).
                this.mGatt = bluetoothDevice.connectGatt(this, false, new MainActivity$20(this, bluetoothDevice), 2, 1);
                return;
            } else {
                return;
            }
        } else if (Constants.Ble_connect) {
            // Already connected, so the event is re-posted instead of connecting again.
            ui.d.b().f(new CommonEvent("01"));
        }
    }

    public static String convertBytesToHexString(byte[] bArr) {
        // Null and empty input both give "".
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            // Each byte becomes two uppercase hex digits, and negative bytes print unsigned. For
            // example, {0x0A, -1} gives "0A FF", with spaces only between bytes.
            sb.append(String.format("%02X", new Object[]{Byte.valueOf(bArr[i])}));
            if (i < bArr.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static void forwardDestroyHuaweiSpeakerTip(MainActivity mainActivity) {
        mainActivity.handleHuaweiSpeakerTipDestroyed();
    }

    public static void setA6SerialNumberCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6SerialNumberCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSendDataOverBLE(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, MainActivity mainActivity, byte[] bArr) {
        mainActivity.sendDataOverBLE(bArr, bluetoothGattCharacteristic, bluetoothGatt);
    }

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap bitmap);
    }

    public static class ConnectRouteInfo {
        final String connectType;
        final String deviceType;

        public ConnectRouteInfo(String str, String str2) {
            this.connectType = str;
            this.deviceType = str2;
        }
    }
}
