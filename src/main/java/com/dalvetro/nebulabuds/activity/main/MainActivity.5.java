package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.utils.BleBmp;
import com.dalvetro.nebulabuds.utils.BleImageTransferHelper;
import com.dalvetro.nebulabuds.utils.LogCollector;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    //底部导航条实例
    BottomNavigationView bottomNavigationView;

    private ArrayList<Buds_info_list> BudsBeanList;

    private BluetoothGatt mGatt;

    private BluetoothGattCharacteristic BlueCharacteristic;
    List<PermissionItem> permissionsList;

    private final ArrayList<String> allBTList = new ArrayList<>();

    EquipmentFragment equipmentFragment;
    PopupWindow PhoneTipWindow;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private String User_BleName="";

    boolean isDate;
    private int screenHeight = 240;
    private int screenCornerRadius = 20;
    private int screeAngle = 0;
    public boolean onWatchSystemInit = false;

    private BluetoothGatt mA6Gatt; // A6设备的GATT连接

    private BluetoothGattCharacteristic mA6BatteryCharacteristic;
    private BluetoothGattCharacteristic mA6SerialNumberCharacteristic;
    private BluetoothGattCharacteristic mA6HardwareRevisionCharacteristic;
    private BluetoothGattCharacteristic mA6SoftwareRevisionCharacteristic;

    private boolean isA6Connected = false; // A6连接状态
    private String a6SoftwareVersion = ""; // A6软件版本
    private String a6FirmwareId = ""; // 从序列号解析的A6固件ID
    String HuaWeiName;
    String huaAdd;

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap processedBitmap);
    }

    private void handleA6SerialNumber(byte[] value) {
        String serialNumber = parseGattStringValue(value);
        // An empty serial returns before anything is saved or the OTA check runs.
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Serial_Number, serialNumber);
        // The serial is saved even when no firmware ID can be parsed from it. The ID is written
        // under two keys only when it is non-empty.
        a6FirmwareId = parseA6FirmwareIdFromSerial(serialNumber);
        LogCollector.addLog("A6 firmwareId: " + a6FirmwareId);
        if (!TextUtils.isEmpty(a6FirmwareId)) {
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Firmware_ID, a6FirmwareId);
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_FIRMWARE_ID, a6FirmwareId);
        }
        // This is also called from the software-revision handler, so it runs whichever of the two
        // values arrives last.
        triggerA6OtaCheckIfReady();
    }

    private void handleA6SoftwareRevision(byte[] value) {
        String version = parseGattStringValue(value);
        if (TextUtils.isEmpty(version)) {
            return;
        }
        a6SoftwareVersion = version;
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, version);
        LogCollector.addLog("A6软件版本: " + version);
        triggerA6OtaCheckIfReady();
    }

    private void handleA6StartRecordCommand() {
        if (shouldHandleA6NavigationOnMainPage()) {
            boolean handled = launchA6CommandActivity(1, AcrossBilingSimultaneousActivity.class, "A6开始录音");
            // The reply is sent inside the log string, so sendA6Command runs while the message is
            // built. Removing or trimming this log call would also stop the reply to the device.
            LogCollector.addLog("A6开始录音指令: handled=" + handled
                    + ", replySent=" + sendA6Command(ArcheryProtocolUtils.buildStartRecordReply(handled)));
            return;
        }
        // 不在主页时交给当前页面处理
        boolean handled = routeA6RecordCommandToCurrentPage(true);
        LogCollector.addLog("A6开始录音指令: handled=" + handled
                + ", replySent=" + sendA6Command(ArcheryProtocolUtils.buildStartRecordReply(handled)));
    }

    private void handleActivationResponse(String status, String detail, int count, String message) {
        // Only "1" and "2" count as success. Any other status closes the speaker tip before
        // reporting the failure.
        if (!status.equals("1") && !status.equals("2")) {
            destroyHuaweiSpeakerTipWindow();
            handleActivationFailure(status, message, detail);
            return;
        }
        // isDate is set true when a connect attempt starts and is cleared here on success.
        isDate = false;
        LinkTipWindow.getInstance().DestroyTipWindow();
        LinkTipWindow.getInstance().setActiveCodeState("3");
        ui.EventDispatcher.getDefault().post(new Event("3"));
        HuaWeiInfo(detail, String.valueOf(count), HuaWeiName);
        // Clears User_time after the tip window, the state and the event have been updated.
        PZInfoUtils.getInstance().saveInfo(Constants.User_time, "");
    }

    private void handleActivationSuccess(JSONObject data) throws JSONException {
        // Ble_connect is set before the BLE lookup. handleBleDeviceConnection may reset it to
        // false when no name matches.
        Constants.Ble_connect = true;
        PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
        updateFuncInfoSettings(data.getJSONObject("func_info"));
        updateNavigationVisibility();
        List<Integer> hiddenIds = parseHiddenFunctionIds(data);
        if (!hiddenIds.isEmpty()) {
            ActivationHide(hiddenIds);
        }
        PZInfoUtils.getInstance().saveInfo(Constants.activate, "1");
        PZHttpManager.getInstance().updateClientidAndMac();
        // The BLE connection is attempted only when a saved name exists and the fragment is
        // present.
        if (!TextUtils.isEmpty(User_BleName) && equipmentFragment != null) {
            handleBleDeviceConnection();
        }
        PhoneDestroyTipWindow();
    }

    private void handleBatteryLevel(byte[] value) {
        if (value != null && value.length >= 1) {
            // Masking with 0xff reads the signed byte as 0..255, so byte -1 gives 255 and 0x64
            // gives 100. Only the first byte is used, and a null or empty value is ignored.
            int level = value[0] & 0xff;
            LogCollector.addLog("A6设备电量: " + level + "%");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, String.valueOf(level));
            if (equipmentFragment != null) {
                equipmentFragment.updateA6BatteryLevel(level);
            }
        }
    }

    private void handleBleDeviceConnection() {
        // With an empty list, Ble_connect is left unchanged. Only a failed name match clears it.
        if (allBTList != null && !allBTList.isEmpty()) {
            String bleName = MainUtils.getInstance().findMatchingBleName(allBTList, User_BleName);
            if (!TextUtils.isEmpty(bleName)) {
                LogCollector.addLog("发现目标BLE设备: " + bleName);
                connectToBleDevice(bleName);
                return;
            }
            LogCollector.addLog("未找到匹配的BLE设备：" + User_BleName);
            Constants.Ble_connect = false;
            return;
        }
        LogCollector.addLog("BLE设备列表为空，跳过连接");
    }

    private void handleConnectType(String connectType, HeadsetActivateBean bean) {
        // "1" scans, "2" activates by MAC with false, "3" looks up a bonded device by name, and
        // "4" uses the activation code.
        switch (connectType) {
            case "1":
                bleConnect();
                return;
            case "2":
                BTMacActive(bean.getName(), bean.getAddress(), false);
                return;
            case "3":
                huaWeiActive(bean.getName(), bean.getAddress());
                return;
            case "4":
                ActivateCodeConnect(bean);
                return;
            default:
                // Any other type runs both code and MAC activation with true, but only for a
                // non-null bean.
                if (bean != null) {
                    ActivateCodeConnect(bean);
                    BTMacActive(bean.getName(), bean.getAddress(), true);
                }
                return;
        }
    }

    private void handleCroppedImageResult(Uri resultUri, int x, int y, int width, int height, ImageProcessingCallback callback) {
        // The executor is static and single-threaded, so crops are processed off the UI thread one
        // at a time, in order, and this holds across all activity instances.
        executorService.execute(() -> processCroppedImage(resultUri, x, y, width, height, callback));
    }

    private void handleProcessedBleBitmap(Bitmap bitmap, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt,
            String message) {
        if (bitmap == null) {
            LogCollector.addLog("传图失败: 处理结果位图为空");
            return;
        }
        // During watch system init the bitmap is not sent; the message is posted to the UI thread
        // instead.
        if (onWatchSystemInit) {
            runOnUiThread(new MainActivityMessageTask(this, message, 1));
            return;
        }
        LogCollector.addLog("开始组包BMP: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        byte[] bmpBuffer = BleImageTransferHelper.buildBmpBuffer(bitmap);
        // The same buffer is written to sample.bmp and then transmitted.
        BleBmp.saveBMPToInternalDir(this, bmpBuffer, "sample.bmp");
        LogCollector.addLog("BMP组包完成: " + bmpBuffer.length + " bytes");
        prepareAndStartTransmission(bmpBuffer, characteristic, gatt);
    }

    private void handleScreenType(BudsBean bean) {
        String ifScreen = bean.getIfScreen();
        // "1" is stored as is.
        if ("1".equals(ifScreen)) {
            Constants.getIfScreen = ifScreen;
            return;
        }
        // "2" is stored as "1" and also sends the single byte 24. Any other value leaves
        // getIfScreen unchanged.
        if ("2".equals(ifScreen)) {
            Constants.getIfScreen = "1";
            sendDataOverBLE(new byte[]{24}, BlueCharacteristic, mGatt);
            if (equipmentFragment != null) {
                runOnUiThread(new MainActivityUiTask(this, 1));
            }
        }
    }

    private boolean hasA6StandardReadableCharacteristics() {
        // Any one discovered characteristic is enough.
        return mA6BatteryCharacteristic != null || mA6SerialNumberCharacteristic != null
                || mA6HardwareRevisionCharacteristic != null || mA6SoftwareRevisionCharacteristic != null;
    }

    // 在已配对设备中按名称查找并连接
    @SuppressLint("MissingPermission")
    private void huaWeiActive(String name, String huaAdd) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return;
        }
        // The name and address are stored before the search, so they remain even when no bonded
        // device matches.
        Constants.IsHuaweiName = name;
        this.huaAdd = huaAdd;
        // The first bonded device whose name equals exactly is used. No match sets the state to
        // "-3".
        for (BluetoothDevice device : defaultAdapter.getBondedDevices()) {
            if (name.equals(device.getName())) {
                Constants.IsHuawei = true;
                connectHuaweiDevice(device);
                return;
            }
        }
        LinkTipWindow.getInstance().setActiveCodeState("-3");
    }

    @SuppressLint("MissingPermission")
    private void initBluetooth() {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                // If Bluetooth is off, the user is asked to enable it (request code 1) and no scan
                // starts here. A null manager or adapter does nothing.
                if (!bluetoothAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                    return;
                }
                startScan();
            }
        }
    }

    private boolean isA6DeviceName(String name) {
        if (!TextUtils.isEmpty(name)) {
            Locale locale = Locale.ROOT;
            // Both sides are lowered with Locale.ROOT so a device locale cannot change the match.
            // The pattern may appear anywhere in the name.
            return name.toLowerCase(locale).contains("A6-00003C".toLowerCase(locale));
        }
        return false;
    }

    // 已连接A6或本地保存过A6设备信息时视为A6设备
    private boolean isCurrentA6Device() {
        // Returns true when deviceType is "4", an A6 is connected, or an A6 GATT exists. Otherwise
        // it returns true only if at least one of the four stored A6 values is non-empty.
        if (!"4".equals(Constants.deviceType) && !isA6Connected && mA6Gatt == null) {
            String firmwareId = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
            String softwareVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_Software_Version, "");
            String hardwareVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_Hardware_Version, "");
            String serialNumber = PZInfoUtils.getInstance().getInfo(Constants.A6_Serial_Number, "");
            if (TextUtils.isEmpty(firmwareId) && TextUtils.isEmpty(softwareVersion) && TextUtils.isEmpty(hardwareVersion)
                    && TextUtils.isEmpty(serialNumber)) {
                return false;
            }
        }
        return true;
    }

    // 通过Content-Type或GIF87a/GIF89a文件头判断是否为GIF
    private boolean isGifContent(Response response, byte[] data) {
        if (response.header("Content-Type", "").toLowerCase(Locale.ROOT).contains("gif")) {
            return true;
        }
        // The header check reads indexes 0..5, so shorter arrays return false here before any
        // indexing. A missing Content-Type falls back to "" and goes on to this byte check.
        if (data.length < 6) {
            return false;
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            byte version = data[4];
            if ((version == '7' || version == '9') && data[5] == 'a') {
                return true;
            }
        }
        return false;
    }

    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private int scanRetryCount = 0;

    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();

    /**
     * These static accessors let helper classes read and write private fields and call private
     * methods.
     */
    public static ArrayList getBudsBeanList(MainActivity mainActivity) {
        return mainActivity.BudsBeanList;
    }

    public static void setScanRetryCount(MainActivity mainActivity, int scanRetryCount) {
        mainActivity.scanRetryCount = scanRetryCount;
    }

    public static void callStopScan(MainActivity mainActivity) {
        mainActivity.stopScan();
    }

    public static BluetoothGattCharacteristic getBlueCharacteristic(MainActivity mainActivity) {
        return mainActivity.BlueCharacteristic;
    }

    public static void setScreeAngle(MainActivity mainActivity, int r) {
        mainActivity.screeAngle = r;
    }

    public static void callTriggerA6PostInitOperations(MainActivity mainActivity, BluetoothGatt gatt) {
        mainActivity.triggerA6PostInitOperations(gatt);
    }

    private void jiaShowTipWindow() {
        destroyHuaweiSpeakerTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View view = androidx.media3.container.a_2.d(layoutInflater, R.layout.poptip_huawei_speaker, null, true, true);
        HuaweiSpeakerTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        HuaweiSpeakerTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        androidx.media3.container.a_2.u(HuaweiSpeakerTipWindow, 0);
        // If showing fails for any reason, the field is cleared so later dismiss calls do not act
        // on a window that never appeared.
        try {
            HuaweiSpeakerTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
            HuaweiSpeakerTipWindow = null;
        }
    }

    PopupWindow HuaweiSpeakerTipWindow;

    private static String[] newBrandArray(int size) {
        return new String[size];
    }


    @SuppressLint("InflateParams")
    private void jurisdictionShowTipWindow() {
        //Only one tipWindow on the main page can exist
        PhoneDestroyTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.jurisdiction, null, false);
        PhoneTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 将View设置为可聚焦
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // On failure this returns before the list and buttons are bound.
        try {
            View decorView = getWindow().getDecorView(); // 获取Activity的根视图
            PhoneTipWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
            PhoneTipWindow = null;
            return;
        }

        RecyclerView recyclerView = view.findViewById(R.id.permissions_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PermissionsAdapter(permissionsList));

        // Listener ids 1 and 2 separate the close and complete buttons.
        view.findViewById(R.id.vip_close).setOnClickListener(new MainActivityClickListener(this, 1));
        view.findViewById(R.id.vip_complete).setOnClickListener(new MainActivityClickListener(this, 2));
    }

    public static String getUser_BleName(MainActivity mainActivity) {
        return mainActivity.User_BleName;
    }

    private void startHuaweiConnectAttempt(BluetoothDevice device) {
        // isDate is set before the first attempt, which is numbered 0.
        isDate = true;
        connectHuaweiDeviceWithRetry(device, 0);
    }

    private void connectBleBeanIfPresent(BleBean bean) {
        if (bean != null) connectHeadset(bean);
    }

    private boolean isLocationServiceEnabled() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager != null) {
            // API 28 and later ask the manager directly. Earlier versions count location as on if
            // either the GPS or the network provider is enabled. A null manager gives false.
            if (Build.VERSION.SDK_INT >= 28) {
                return manager.isLocationEnabled();
            } else {
                return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        return false;
    }

    private void handleLocationPermissionResult(List<String> permissions, boolean granted) {
        // A denied permission does nothing.
        if (granted) {
            getLocation();
            PZInfoUtils constant = PZInfoUtils.getInstance();
            if (constant != null) {
                ArrayList<BleBean> devices = constant.getListConnectedDevicesV2(this);
                if (devices != null && !devices.isEmpty()) {
                    // With several devices, the one at the saved address is preferred. If none
                    // matches, a chooser is shown.
                    if (devices.size() > 1) {
                        BleBean selectedDevice = findDeviceByAddress(devices, PZInfoUtils.getInstance().getInfo(Constants.IsHuaweiAdd, ""));
                        if (selectedDevice != null) {
                            connectHeadset(selectedDevice);
                        } else {
                            LinkTipWindow.getInstance().blueTipWindow(this, devices, new MainActivityCallbackAdapter(this));
                        }
                    } else {
                        // With one device, the headset comes from getConnectedDevicesV2 rather
                        // than the list. It needs both a name and an address. BlueConnect is set
                        // before connecting.
                        HeadsetActivateBean headset = constant.getConnectedDevicesV2(this);
                        if (headset == null || TextUtils.isEmpty(headset.getName()) || TextUtils.isEmpty(headset.getAddress()))
                            return;
                        Constants.BlueConnect = true;
                        budsConnectTypeList(headset);
                    }
                }
            }
        }
    }

    public static void setScreenHeight(MainActivity mainActivity, int y) {
        mainActivity.screenHeight = y;
    }

    public static void callUpdateDayUseNum(MainActivity mainActivity) {
        mainActivity.updateDayUseNum();
    }

    private boolean isValidPacket(byte[] packet, PZInfoUtils constant) {
        String cmdFlag = constant.byteArrayToHex(packet, 4, 2);
        String func = constant.byteArrayToHex(packet, 8, 1);
        // This is a case-sensitive string compare, so byteArrayToHex must give upper-case hex.
        // Bytes 4..5 must read "2BB4" and byte 8 must read "0C".
        if (!"2BB4".equals(cmdFlag)) return false;
        return "0C".equals(func);
    }

    public static void setScreenCornerRadius(MainActivity mainActivity, int screenCornerRadius) {
        mainActivity.screenCornerRadius = screenCornerRadius;
    }

    public static void callUpdateUser(MainActivity mainActivity) {
        mainActivity.updateUser();
    }

    public static Queue getA6ReadQueue(MainActivity mainActivity) {
        return mainActivity.a6ReadQueue;
    }

    private void applyHiddenFunctionsToUi(List<Integer> invisibleList) {
        if (invisibleList == null) return;
        // Function id 6 hides the AI tab. A null list is ignored.
        if (invisibleList.contains(6)) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_ai).setVisible(false);
        }
        if (equipmentFragment != null) {
            equipmentFragment.initIfHideScreen(invisibleList);
        }
    }

    private void dismissPhoneTipWindowQuietly() {
        // A null field throws inside the try and is swallowed. The finally block clears the field
        // either way.
        try {
            PhoneTipWindow.dismiss();
        } catch (Exception ignored) {
        } finally {
            PhoneTipWindow = null;
        }
    }

    private void dismissHuaweiSpeakerTipWindowQuietly() {
        // Same rule as above: the field is always cleared, even when dismiss throws or the window
        // is null.
        try {
            HuaweiSpeakerTipWindow.dismiss();
        } catch (Exception ignored) {
        } finally {
            HuaweiSpeakerTipWindow = null;
        }
    }

}
