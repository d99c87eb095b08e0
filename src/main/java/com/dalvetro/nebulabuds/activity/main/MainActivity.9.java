package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.tool.constants.HuaWeiEvent;
import com.dalvetro.nebulabuds.tool.constants.LinkTipEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.tencent.qcloud.tuikit.tuicallkit.utils.MessageUtils;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.net.g2_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    MineUpdateFragment mineFragment;
    EquipmentFragment equipmentFragment;
    private LocationManager locationManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private final ArrayList<String> allBTList = new ArrayList<>();
    private int executionCount = 0;

    private final ArrayList<BleBean> bleBeans = new ArrayList<>();


    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopScanRunnable = new MainActivityTaskRunnable(this, 5);
    private boolean isScanning = false;

    PopupWindow PhoneTipWindow;

    private BluetoothGattCharacteristic BlueCharacteristic;
    private BluetoothGattCharacteristic mA6WriteCharacteristic;
    private BluetoothGattCharacteristic mA6NotifyCharacteristic;
    private String User_BleName = "";
    private String a6SoftwareVersion = "";
    private boolean isA6PostInitTriggered = false;
    private boolean isA6StandardReadPendingAfterDeviceInfoWrite = false;
    private Queue<byte[]> dataQueue = new LinkedList<>();
    private boolean isSending;
    private ArrayList<Buds_info_list> BudsBeanList;

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // Both pending runnables are removed first, so a delayed stop or a queued operation cannot
        // fire after this manual stop.
        handler.removeCallbacks(operationRunnable);
        handler.removeCallbacks(stopScanRunnable);
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                // A failure to stop is swallowed so that the flag reset and the list post below
                // still run.
                try {
                    scanner.stopScan(scanCallback);
                } catch (Exception ignored) {
                    // 忽略停止失败
                }
            }
            isScanning = false;
            // The collected devices are posted only when the adapter is on. When it is off, only
            // the scanning flag is cleared and no list event goes out.
            postBleListEvent(bleBeans);

        } else {
            isScanning = false;
        }
    }

    private BluetoothGatt mGatt; // 当前连接的 GATT 对象

    // Static accessors used by the helper runnables and callbacks of this activity
    public static Queue getDataQueue(MainActivity activity) {
        return activity.dataQueue;
    }

    public static void connectHuaweiWithRetry(MainActivity activity, BluetoothDevice device, int retryCount) {
        activity.connectHuaweiDeviceWithRetry(device, retryCount);
    }

    public static void runHandleScreenTypeTask(MainActivity activity) {
        activity.handleScreenTypeTask();
    }

    public static int getExecutionCount(MainActivity activity) {
        return activity.executionCount;
    }

    public static void connectA6Device(MainActivity activity, BluetoothDevice device) {
        activity.connectToA6Device(device);
    }

    public static void runPreloadMeditationTask(MainActivity activity) {
        activity.preloadMeditationTask();
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static void connectDevice(MainActivity activity, BluetoothDevice device) {
        activity.connectToDevice(device);
    }

    public static void runActivationFailureTask(MainActivity activity, String code) {
        activity.activationFailureTask(code);
    }

    public static boolean isA6StandardReadPending(MainActivity activity) {
        return activity.isA6StandardReadPendingAfterDeviceInfoWrite;
    }

    public static void describeCharacteristic(MainActivity activity, BluetoothGattCharacteristic characteristic) {
        activity.describeCharacteristicProperties(characteristic);
    }

    public static String[] createBrandArray(int size) {
        return newBrandArray(size);
    }

    public static boolean isSendingData(MainActivity activity) {
        return activity.isSending;
    }

    public static String getScanFailureDescription(MainActivity activity, int errorCode) {
        return activity.describeScanFailure(errorCode);
    }

    public static void runUpdateNavigationVisibility(MainActivity activity) {
        activity.applyNavigationVisibility();
    }

    public static LocationManager getLocationManager(MainActivity activity) {
        return activity.locationManager;
    }

    public static void destroyHuaweiTipWindow(MainActivity activity) {
        activity.destroyHuaweiSpeakerTipWindow();
    }

    public static void handleCenterUpdateDialogClick(Dialog dialog, View view) {
        onCenterUpdateDialogClick(dialog, view);
    }

    public static BluetoothGatt getGatt(MainActivity activity) {
        return activity.mGatt;
    }

    public static void enableNotifications(MainActivity activity) {
        activity.enableNotification();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BleEventPost(BleEvent bleEvent) {
        switch (bleEvent.getCode()) {
            case "1":
            case "2":
                // A null bluetoothManager sends codes "1" and "2" through the permission request
                // in bleConnect. Once it is set, the same codes start a scan directly.
                if (bluetoothManager == null) {
                    bleConnect();
                } else {
                    startScan();
                }
                break;
            case "4": // 连接ble
                connectToDevice(bleEvent.getBleBean().getDevice());
                break;
            case "tian": // 天气
                try {
                    // Nothing is sent while the stored weather is empty. A JSONException from
                    // building the frame is rethrown unchecked.
                    if (!PZInfoUtils.getInstance().getInfo(Constants.weather).isEmpty()) {
                        String weatherInfo = PZInfoUtils.getInstance().getInfo(Constants.weather);
                        if (BlueCharacteristic == null) {
                            ToastUtil.showShortToast("链接ble后发送");
                        } else {

                            byte[] bytes1 = PZInfoUtils.getInstance().buildWeatherFrame(weatherInfo);
                            enqueueBleData(bytes1, BlueCharacteristic, mGatt);
                            ToastUtil.showShortToast("发送天气成功");
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                break;
            case "User_ifRouse":
                if (PZInfoUtils.getInstance().getInfo(Constants.User_ifRouse, "").equals("1")) {
                    calleNiaInit(this);
                } else {
                    CalleNiaStop();
                }
                break;
            case "ble_raw": // 链接ble发送
                // A null or empty payload is dropped without a toast. The toast appears only when
                // a payload exists but no link does.
                if (bleEvent.getData() != null && bleEvent.getData().length != 0) {
                    if (BlueCharacteristic != null && mGatt != null) {
                        byte[] data = bleEvent.getData();
                        enqueueBleData(data, BlueCharacteristic, mGatt);
                    } else {
                        ToastUtil.showShortToast("链接ble后发送");
                    }
                }
                break;
            case "img": // Select a device
                // The device picker opens only when the list holds more than one entry. With one
                // entry or none, nothing happens.
                if (BudsBeanList != null && !BudsBeanList.isEmpty() && BudsBeanList.size() > 1) {
                    ActivateShowTip();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonPost(CommonEvent commonEvent) {
        commonEvent.getCode();
        switch (commonEvent.getCode()) {
            case "08":
                if (!Constants.Ai_open) {
                    playSoundAndStartActivity(true);
                }
                break;
            case "13":
                if (!Constants.mdm_open) {
                    playSoundAndStartActivity(false);
                }
                break;
            case "_SEND_PASTE": // A6 插入粘贴文本
                handleA6PasteCommand();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NextTipEvent(LinkTipEvent linkTipEvent) {

        handleConnectType(linkTipEvent.getCode(), linkTipEvent.getHeadsetActivateBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //HUAWEI
    public void HuaSendEvent(HuaWeiEvent linkTipEvent) {
        HuaWeiInfo(linkTipEvent.getName(), linkTipEvent.getColor(), linkTipEvent.getHuaWeiName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubTextEvent(SubTextEvent subTextEvent) {
        // Subtitle events are dropped while there is no GATT connection. BlueCharacteristic is
        // passed as it stands.
        if (mGatt == null)
            return;
        subTextEvent.toString();
        sendTranslationDataOverBLE(subTextEvent.getCode(), subTextEvent.getIndex(), subTextEvent.getLocation(), subTextEvent.getText(), BlueCharacteristic, mGatt, subTextEvent.getBgImage(), subTextEvent.getUri());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Video(MessageUtils messageUtils) {
        Constants.video_Translate = messageUtils.getTranslate().equals("1");
    }


    private void triggerA6PostInitOperations(BluetoothGatt gatt) {
        if (gatt == null || isA6PostInitTriggered) {
            return;
        }
        // The flag is set before the characteristic check, so the standard-read fallback also
        // counts as the single run. Later calls return at once until the flag is reset.
        isA6PostInitTriggered = true;

        if (mA6WriteCharacteristic == null || mA6NotifyCharacteristic == null) {
            startA6StandardReads(gatt);
            return;
        }

        // This is posted on a new Handler rather than the field, so handler.removeCallbacks in
        // stopScan cannot cancel it. The A6 step (mode 1) runs 600 ms later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityGattRunnable(this, gatt, 1), 600L);
    }

    // Starts the OTA check once both the software version and the firmware id are known
    private void triggerA6OtaCheckIfReady() {
        // The check needs both values. Whichever arrives first returns here, so this must be
        // called again once the other one is known.
        if (TextUtils.isEmpty(a6SoftwareVersion)) {
            return;
        }
        String firmwareId = resolveA6FirmwareId();
        if (TextUtils.isEmpty(firmwareId)) {
            return;
        }
        checkA6OtaUpdate(firmwareId, a6SoftwareVersion);
    }


    public void ActivateShowTip() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                LinkTipWindow.getInstance().ActivateShowTipWindow
                        (MainActivity.this, getBudsBeanList(MainActivity.this), new LinkTipWindow.acShoWindowActionListener() {
                            @Override
                            public void onBlueDevice(Buds_info_list bleBean) {

                                bleBean.toString();
                                ArrayList<Integer> hiddenLabel = new ArrayList<>();
                                // Each hidden function id must parse as an integer. A non-numeric
                                // id throws NumberFormatException inside this listener.
                                for (int i = 0; i < (bleBean.getHidden_function_ids().size()); i++) {
                                    hiddenLabel.add(Integer.parseInt(bleBean.getHidden_function_ids().get(i)));
                                }
                                if (!hiddenLabel.isEmpty()) {
                                    hideActivation(MainActivity.this, hiddenLabel);
                                }


                                // Without an image, only the hidden labels are applied. The
                                // headset flag, tip windows and fragment are left unchanged.
                                if (bleBean.getImage() != null) {
                                    Constants.IsHeadset = true;
                                    String imgLink = Constants.ImgUrl + bleBean.getImage();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            calleNiaInit(MainActivity.this);

                                            LinkTipWindow.getInstance().DestroyTipWindow();
                                            // The link tip window is destroyed regardless. The
                                            // fragment image, phone tip and phone-window cleanup
                                            // happen only while the fragment is attached.
                                            if (equipmentFragment != null && equipmentFragment.isAdded()) {
                                                equipmentFragment.updateImage(MainActivity.this, 1, imgLink, bleBean.getName());
                                                BleShowTipWindow.getInstance().PhoneShowTipWindow(imgLink, bleBean.getName(), MainActivity.this);
                                                PhoneDestroyTipWindow();
                                            }
                                        }
                                    });

                                }


                            }
                        }

                        );
            }


        });


    }

    public void PhoneDestroyTipWindow() {

        // This does nothing unless the phone popup is showing. The dismissal itself runs on the UI
        // thread as task mode 7.
        if (PhoneTipWindow != null && PhoneTipWindow.isShowing()) {
            runOnUiThread(new MainActivityTaskRunnable(this, 7));
        }
    }


    public void activate() {
        PZHttpManager.getInstance().activate(User_BleName, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing code reads as "-1". Only "1" and "2" count as activated. Any other
                    // code logs, closes the phone tip, sets the link state to "-1" and reports
                    // failure.
                    String code = jsonObject.optString("code", "-1");
                    if (!"1".equals(code) && !"2".equals(code)) {
                        LogCollector.addLog("激活失败，code: " + code);
                        PhoneDestroyTipWindow();
                        LinkTipWindow.getInstance().setActiveCodeState("-1");
                        reportActivationFailure(MainActivity.this, code);
                        return;
                    }
                    applyActivationResult(MainActivity.this, jsonObject);
                } catch (JSONException e) {
                    LogCollector.addLog("激活解析异常: " + e.getMessage());
                    e.printStackTrace();
                    // Parse errors are reported with the same "-1" code as a network failure.
                    reportActivationFailure(MainActivity.this, "-1");
                }
            }

            @Override
            public void fail(String error) {
                LogCollector.addLog("激活失败: " + error);
                reportActivationFailure(MainActivity.this, "-1");
            }
        });
    }


    public void allBT() {
        PZHttpManager.getInstance().allBT(new PZHttpCallBack() {

            @Override
            public void success(String result) {

                // The list is cleared before parsing. If parsing throws, it stays empty or
                // partial, and the assignment to Constants.allBTList is skipped.
                getAllBTList(MainActivity.this).clear();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("allBT");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry must be a JSON string. Any other type fails the cast with
                        // ClassCastException, which the JSONException handler does not catch.
                        getAllBTList(MainActivity.this).add((String) jsonArray.get(i));
                    }

                    Constants.allBTList = getAllBTList(MainActivity.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    public void bleConnect() {
        // On devices without BLE, this returns without asking for any permission.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            return;
        }
        g2_2 permissionRequest = new g2_2(this);
        permissionRequest.y("android.permission.BLUETOOTH_SCAN");
        permissionRequest.y("android.permission.BLUETOOTH_CONNECT");
        permissionRequest.y("android.permission.ACCESS_FINE_LOCATION");
        permissionRequest.B(new j8.d() {
            @Override
            public void onDenied(@NonNull List list, boolean doNotAskAgain) {

            }

            @Override
            public void onGranted(@NonNull List<String> list, boolean allGranted) {
                // A partial grant aborts setup. Setup goes through runOnUiThread, so it runs on
                // the main thread whichever thread delivers the grant.
                if (!allGranted) {
                    LogCollector.addLog("权限未全部授予");
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initBluetooth(MainActivity.this);
                    }
                });
            }
        });
    }

    public void btBuds(String Info, BtBudsCallback callback) {

        // Info is sent twice: once as a one-element array and once on its own.
        PZHttpManager.getInstance().btBuds(new String[]{Info}, Info, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    BudsBean budsBean = parseBudsBean(MainActivity.this, result);
                    // Every path calls onDataLoaded exactly once. A null bean, a JSON error or a
                    // request failure all deliver three nulls.
                    if (budsBean == null) {
                        callback.onDataLoaded(null, null, null);
                        return;
                    }
                    // deviceType is stored before the UI work is posted. The callback below can
                    // run before applyBudsBean does.
                    Constants.deviceType = budsBean.getDeviceType();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (equipmentFragment != null && equipmentFragment.isAdded()) {
                                equipmentFragment.initIfScreen(2);
                            }
                            applyBudsBean(MainActivity.this, budsBean);
                        }
                    });
                    String imgUrl = getBudsImageUrl(MainActivity.this, budsBean);
                    callback.onDataLoaded(imgUrl, budsBean.getName(), budsBean.getDeviceType());

                } catch (JSONException ex) {
                    callback.onDataLoaded(null, null, null);
                }


            }

            @Override
            public void fail(String error) {

                callback.onDataLoaded(null, null, null);
            }
        });
    }


    public void btBrands(ArrayList<BleBean> bleBeans2) {
        // An empty scan list sends no request.
        if (bleBeans2.isEmpty()) {
            return;
        }
        String[] newBrand =
                bleBeans2.stream().map(new BleBeanNameFunction()).toArray(new MainActivityArrayFactory());

        PZHttpManager.getInstance().btBrands(newBrand, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Constants.Brands is replaced only when code is "1" and brands is non-empty.
                    // Otherwise the previous value is kept.
                    if ("1".equals(jsonObject.optString("code"))) {
                        JSONArray brandsArray = jsonObject.optJSONArray("brands");
                        if (brandsArray != null && brandsArray.length() > 0) {

                            Constants.Brands = result;
                        }
                    } else {
                        jsonObject.optString("code");
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void fail(String error) {

            }
        });

    }

    private void unbindA6Device() {
        // Name, MAC and client ID are read before clearA6BindingInfo runs, so the unbind calls and
        // the log line use the values from before clearing. Without a stored ID, the literal
        // default is sent.
        String deviceName = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String macAddress = resolveA6MacAddressForUnbind();
        String clientId = PZInfoUtils.getInstance().getInfo(Constants.Client_ID, "YOUR_CLIENT_ID");

        // The GATT link is closed first, then the bond is removed, the server unbind is requested,
        // and finally the local binding is cleared.
        disconnectA6GattForOta();

        removeA6Bond(macAddress);
        requestA6UnbindApi(clientId, macAddress);
        clearA6BindingInfo();

        if (equipmentFragment != null) {
            equipmentFragment.updateImage(this, 2, null, null);
        }

        if (mineFragment != null && mineFragment.isAdded()) {
            mineFragment.refreshAllUI();
        }

        LogCollector.addLog("A6设备已解绑: " + deviceName);
        ToastUtil.showShortToast(getString(com.dalvetro.nebulabuds.R.string.mine_unbind_device_success));
    }


    private void updateDayUseNum() {
        PZHttpManager.getInstance().dayUseNum(new PZHttpCallBack() {
            @Override
            public void success(String result) {
                // isAdded is checked here to avoid posting at all, and again on the UI thread
                // because the fragment can detach before the runnable runs.
                if (mineFragment != null && mineFragment.isAdded()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mineFragment != null && mineFragment.isAdded()) {
                                mineFragment.refreshBenefitsRecyclerView();
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    private void updateUser() {
        PZHttpManager.getInstance().login(new PZHttpCallBack() {
            @Override
            public void success(String result) {
                // This uses the same double check as updateDayUseNum: it skips the post when
                // detached and re-checks when run.
                if (mineFragment != null && mineFragment.isAdded()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mineFragment != null && mineFragment.isAdded()) {
                                mineFragment.refreshAllUI();
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }


    /**
     * 更新用户选择的功能信息到本地
     */
    private void updateFuncInfoSettings(JSONObject jsonObject) {
        // Absent keys turn DeepL and picture-in-picture translation off and leave every hidden_*
        // feature hidden.
        Constants.useDeepl = jsonObject.optBoolean("use_deepl", false);
        Constants.use_pip_translate = jsonObject.optBoolean("use_pip_translate", false);
        Constants.hidden_snap_translate = jsonObject.optBoolean("hidden_snap_translate", true);
        Constants.hidden_super_translate = jsonObject.optBoolean("hidden_super_translate", true);
        Constants.hidden_offline_translate = jsonObject.optBoolean("hidden_offline_translate", true);
        Constants.hidden_music = jsonObject.optBoolean("hidden_music", true);
    }

    private void updateNavigationVisibility() {
        // The visibility change runs on the UI thread as task mode 6.
        runOnUiThread(new MainActivityTaskRunnable(this, 6));
    }


    public interface BtBudsCallback {
        void onDataLoaded(String url, String name, String deviceType);
    }


}
