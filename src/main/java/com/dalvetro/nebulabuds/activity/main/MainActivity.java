package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jieli.bluetooth.impl.RcspAuth;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.CustomTopPopup;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.jieli.NetworkInfo;
import com.dalvetro.nebulabuds.jieli.OnWatchCallback;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Main screen host. It holds the bottom-navigation fragments, the BLE scan state, the A6 GATT
 * handles and their read queue, and the watch callback that supplies the screen size.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Only the first eight hex digits are kept, so a match against a full 128-bit UUID string has
     * to be a prefix or substring test rather than equality.
     */
    private static final String A6_SERVICE_UUID = "0000ff30";
    private static final String A6_WRITE_UUID = "0000ff11";
    private static final String A6_NOTIFY_UUID = "0000ff12";
    private static final String A6_DEVICE_NAME = "A6-00003C";
    /**
     * Standard Bluetooth SIG service and characteristic UUIDs in full lowercase form, the same
     * form UUID.toString() produces, so string comparison works.
     */
    private static final String A6_BATTERY_SERVICE_UUID = "0000180f-0000-1000-8000-00805f9b34fb";
    private static final String A6_BATTERY_LEVEL_UUID = "00002a19-0000-1000-8000-00805f9b34fb";
    private static final String A6_DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    private static final String A6_SERIAL_NUMBER_UUID = "00002a25-0000-1000-8000-00805f9b34fb";
    private static final String A6_HARDWARE_REVISION_UUID = "00002a27-0000-1000-8000-00805f9b34fb";
    private static final String A6_SOFTWARE_REVISION_UUID = "00002a28-0000-1000-8000-00805f9b34fb";
    private static final long A6_COMMAND_ACTIVITY_DEBOUNCE_MS = 1200L;
    private static final long A6_DEVICE_INFO_REQUEST_DELAY_MS = 600L;
    private static final long A6_POST_DEVICE_INFO_WRITE_READ_DELAY_MS = 300L;
    private static final long A6_STANDARD_READ_DELAY_MS = 1200L;
    /**
     * Short form of the standard Client Characteristic Configuration descriptor. Like the A6
     * prefixes above, it can only be matched by substring.
     */
    private static final String CLIENT_CHARACTERISTIC_CONFIG_UUID_SHORT = "2902";
    /**
     * Connection types are kept as strings, not ints, and "-1" means not yet known.
     */
    private static final String CONNECT_TYPE_UNKNOWN = "-1";
    private static final String CONNECT_TYPE_BLE = "1";
    private static final String CONNECT_TYPE_MAC = "2";
    private static final String CONNECT_TYPE_HUAWEI = "3";
    private static final String CONNECT_TYPE_CODE = "4";
    private static final long SCAN_PERIOD = 10000;
    /**
     * Used after a failed scan. SCAN_FAILED_SCANNING_TOO_FREQUENTLY waits the longer 5000 ms
     * instead, because Android throttles apps that restart scans too often.
     */
    private static final long SCAN_RETRY_DELAY_MS = 1500;
    private static final long SCAN_RATE_LIMIT_RETRY_DELAY_MS = 5000;
    /**
     * Only this many failures are followed by a delayed post. Later failures are logged and
     * nothing more.
     */
    private static final int MAX_SCAN_RETRY_COUNT = 2;
    private static final long CROP_GUARD_TIMEOUT_MS = 30_000L;
    /**
     * Standard Serial Port Profile UUID.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Static single thread: tasks from every instance of this activity run one at a time, in
     * submission order.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private boolean isScanning = false;
    private int scanRetryCount = 0;
    private final AtomicBoolean cropInProgress;
    private final AtomicLong cropStartedAtMs;
    int bleSize;
    private int bleMtu = 512;
    private int blePacketSize = 82;
    // 数据
    ArrayList<byte[]> BleList;
    private static final int DELAY_TIME_MS = 10000;
    private String User_BleName = "";

    EquipmentFragment equipmentFragment;
    MineUpdateFragment mineFragment;
    VipFragment vipFragment;
    BottomNavigationView bottomNavigationView;
    private WatchManager mWatchManager;
    // 参数
    public static final boolean IS_USE_DEVICE_AUTH = true;//设备的认证流程，默认开启
    private RcspAuth rcspAuth;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothSocket bluetoothSocket;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic JIcharacteristic;

    private BluetoothGatt mA6Gatt;
    private BluetoothGattCharacteristic mA6WriteCharacteristic;
    private BluetoothGattCharacteristic mA6NotifyCharacteristic;
    private BluetoothGattCharacteristic mA6BatteryCharacteristic;
    private BluetoothGattCharacteristic mA6SerialNumberCharacteristic;
    private BluetoothGattCharacteristic mA6HardwareRevisionCharacteristic;
    private BluetoothGattCharacteristic mA6SoftwareRevisionCharacteristic;

    // 定位
    private LocationManager locationManager;
    private LocationListener locationListener;
    private String locationProvider;
    private CustomTopPopup customTopPopup;
    List<PermissionItem> permissionsList;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100; // 可以自定义请求码
    private TencentCallUtils callUtils;
    boolean isDate;

    private int logicalPacketSize = 0;
    private int currentLogicalPacketIndex = 0;
    private final ArrayList<byte[]> logicalPackets;

    private final ArrayList<String> allBTList = new ArrayList<>();
    private int executionCount = 0;

    /**
     * Runs the BLE operations at most MAX_EXECUTIONS times. executionCount is never decremented
     * here, so it must be reset elsewhere before this can do work again.
     */
    private final Runnable operationRunnable = new Runnable() {
        @Override
        public void run() {
            if (MainActivity.getExecutionCount(MainActivity.this) < MAX_EXECUTIONS) {
                MainActivity activity = MainActivity.this;
                MainActivity.setExecutionCount(activity, MainActivity.getExecutionCount(activity) + 1);
                MainActivity.invokeExecuteBleOperations(MainActivity.this);
                return;
            }
            // Once the limit is reached, pending posts of this runnable are removed so it stops
            // rescheduling.
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getOperationRunnable(MainActivity.this));
        }
    };

    private final Set<String> addedDevices = new HashSet<>();
    private final ArrayList<BleBean> bleBeans = new ArrayList<>();
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopScanRunnable = new MainActivityRunnable(this, 5);

    private final ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        private void handleScanResultInternal(ScanResult result) {
            if (result == null) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            String name = device.getName();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(device.getAddress())) {
                return;
            }
            // Deduplicated by address. Only the first sighting creates a BleBean, and later
            // results for the same address, even with a changed name, are ignored. Each new bean
            // is added to both the local list and Constants.bleBeans.
            if (!MainActivity.getAddedDevices(MainActivity.this).contains(device.getAddress())) {
                MainActivity.getAddedDevices(MainActivity.this).add(device.getAddress());
                BleBean newBean = new BleBean(device.getName(), device.getAddress(), device);
                MainActivity.getBleBeans(MainActivity.this).add(newBean);
                Constants.bleBeans.add(newBean);
                int rssi = result.getRssi();
            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onScanResult(int callbackType, ScanResult result) {
            handleScanResultInternal(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // A null batch is ignored rather than iterated.
            if (results == null) {
                return;
            }
            for (ScanResult result : results) {
                handleScanResultInternal(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The scan is dead, so any pending operation and stop-scan callbacks are cancelled
            // before they fire against it.
            MainActivity.resetScanState(MainActivity.this);
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getOperationRunnable(MainActivity.this));
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getStopScanRunnable(MainActivity.this));
            String reason = MainActivity.getScanFailureDescription(MainActivity.this, errorCode);
            LogCollector.addLog("BLE扫描失败: " + reason + "(" + errorCode + ")");
            if (MainActivity.getScanRetryCount(MainActivity.this) >= MAX_SCAN_RETRY_COUNT) {
                return;
            }
            // Example: a rate-limit failure on the first attempt waits 5000 ms and any other error
            // code waits 1500 ms. The count then goes from 0 to 1.
            long retryDelay = errorCode == ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY
                    ? SCAN_RATE_LIMIT_RETRY_DELAY_MS
                    : SCAN_RETRY_DELAY_MS;
            MainActivity activity = MainActivity.this;
            MainActivity.setScanRetryCount(activity, MainActivity.getScanRetryCount(activity) + 1);
            MainActivity.getHandler(MainActivity.this).postDelayed(
                    () -> MainActivity.showStatusMessage(MainActivity.this, "scanFailed:" + errorCode), retryDelay);
        }
    };

    private boolean isA6Connected = false;
    private String a6SoftwareVersion = "";
    private String a6FirmwareId = "";
    private String a6LastOtaCheckKey = "";
    private boolean isMainActivityResumed = false;
    private long a6LastCommandActivityLaunchAt = 0L;
    private int a6LastLaunchedCommand = -1;
    /**
     * Android GATT allows only one outstanding read per connection. Reads are queued here, and
     * isA6Reading marks the one in flight.
     */
    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();
    private boolean isA6Reading = false;
    private boolean isA6OtaChecking = false;
    private boolean isA6PostInitTriggered = false;
    private boolean isA6StandardReadScheduled = false;
    private boolean isA6StandardReadPendingAfterDeviceInfoWrite = false;

    /**
     * Defaults used until onWatchSystemInit reads the connected watch's flash info. Only width and
     * height are overwritten there; the corner radius keeps its default.
     */
    private int screenWidth = 296;
    private int screenHeight = 240;
    private int screenCornerRadius = 20;
    private int screeAngle = 0;
    public final Map<String, Boolean> authResultMap = new HashMap<>();
    public boolean onWatchSystemInit = false;

    private final OnWatchCallback onWatchCallback = new OnWatchCallback() {
        @Override
        public void onRcspInit(BluetoothDevice device, boolean isInit) {
            LogCollector.addLog("进行杰里认证:通过" + isInit);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
        }

        @Override
        public void onResourceUpdateUnfinished(BluetoothDevice device) {
        }

        @Override
        public void onNetworkModuleException(BluetoothDevice device, NetworkInfo info) {
        }

        @Override
        public void onWatchSystemInit(int status) {
            LogCollector.addLog("进行杰里信息:通过" + status);
            // Cleared on every init result and on exception, whatever the status.
            Constants.sendScreen = false;
            // Status 0 is the only success path. The wallpaper call is guarded so a fragment that
            // is detached or has no context is not touched.
            if (status == 0) {
                Constants.getIfScreen = "1";
                Fragment fragment = MainActivity.this.equipmentFragment;
                if (fragment != null && fragment.isAdded()
                        && MainActivity.this.equipmentFragment.getContext() != null) {
                    MainActivity.this.equipmentFragment.addAiWallpaper(1);
                }
                MainActivity.this.onWatchSystemInit = true;
            }
            // read the connected watch's screen size from its external flash info
            oa.b externalFlashMsg = MainActivity.getWatchManager(MainActivity.this)
                    .getExternalFlashMsg(MainActivity.getWatchManager(MainActivity.this).getConnectedDevice());
            // With no flash info, the screen size keeps its previous values.
            if (externalFlashMsg == null) {
                return;
            }
            MainActivity.setScreenWidth(MainActivity.this, externalFlashMsg.l);
            MainActivity.setScreenHeight(MainActivity.this, externalFlashMsg.m);
            MainActivity.getScreenWidth(MainActivity.this);
            MainActivity.getScreenHeight(MainActivity.this);
        }

        @Override
        public void onWatchSystemException(BluetoothDevice device, int code) {
            Constants.sendScreen = false;
            ui.d.b().f(new ScheduleEvent("ex"));
        }
    };

    private Queue<byte[]> dataQueue = new LinkedList<>();
    private boolean isProcessing = false;
    private boolean notificationEnabled = false;
    private final String writeUUID;
    private final String notifyUUID;
    private final Queue<byte[]> sendQueue;
    private boolean isSending;
    private String wallName;

    String code;
    String huaAdd;
    private ArrayList<Buds_info_list> BudsBeanList;
    private final BroadcastReceiver bluetoothReceiver;

    PopupWindow PhoneTipWindow;
    PopupWindow HuaweiSpeakerTipWindow;

    private OutputStream outputStream; // 用于发送数据
    String HuaWeiName;
    String publicKey;
    String privateKey;

    private BluetoothGattCharacteristic BlueCharacteristic;

    /**
     * The error text is resolved on the calling thread but shown through runOnUiThread, so this
     * may be called from a Bluetooth callback thread.
     */
    private void handleActivationFailure(String s) {
        String errorMessage = getErrorMessage(s);
        runOnUiThread(new MessageRunnable(this, errorMessage, 2));
    }

    private void handleActivationFailure(String s, String title, String message) {
        String errorMessage = getErrorMessage(s);
        runOnUiThread(new ActivationFailureRunnable(this, errorMessage, message, title, 2));
    }

    /**
     * Set to 1, so operationRunnable performs the BLE operations once per reset of executionCount.
     */
    private static final int MAX_EXECUTIONS = 1; // 循环最大执行次数
    int BleListIndex;


    /**
     * Overloads differ only in the image source, a file path here and raw bytes below. Both go
     * through startGifUpload.
     */
    private void handleGifImageTransfer(String imagePath) {
        LogCollector.addLog("gif图片");
        startGifUpload(new GifTransferStarterImpl(this, imagePath, 1));
    }

    private void handleGifImageTransfer(byte[] imageData) {
        LogCollector.addLog("gif图片");
        startGifUpload(new GifTransferStarterImpl(this, imageData, 0));
    }

}
