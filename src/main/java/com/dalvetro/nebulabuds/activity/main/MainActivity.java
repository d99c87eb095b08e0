/*
 * Runs the app's home screen: it hosts the equipment, VIP and mine fragments behind a bottom
 * navigation bar and drives the Bluetooth paths to the user's device. A BLE scan fills bleBeans;
 * after five seconds operationRunnable matches them against the server's allBT names, and a chosen
 * device connects through connectToDevice or, for A6 names, connectToA6Device. Server connect
 * routes choose among BLE, MAC, HuaWeiActivate socket and activation-code flows, each ending in
 * server activation and UI updates. Data goes out through queued GATT writes (sendQueue,
 * dataQueue, a6ReadQueue) or sliced logical packets for images. Static Constants flags and
 * PZInfoUtils stored info carry state between steps.
 */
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
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;
import com.jieli.bmp_convert.StopCallback;
import devicestatus.ExternalFlashMsg;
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.ClientInfo;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.utils.Gif2BinHelper;
import app.util.CrashHandler;
import app.util.SaveLogFileThread;
import app.util.LogUtil2;
import java.io.IOException;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.MenuItem;
import androidx.core.view.WindowInsetsCompat;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.yalantis.ucrop.UCrop;
import java.security.PrivateKey;
import java.util.Locale;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.BleBmp;
import com.dalvetro.nebulabuds.utils.BleImageTransferHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.Meditation.MeditationActivity;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategoryResponse;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.activity.aiWork.TimeChatActivity;
import com.dalvetro.nebulabuds.tool.Utils.NetworkUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.yalantis.ucrop.callback.CropResultCallback;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import android.location.Location;
import android.os.Bundle;
import com.lxj.xpopup.core.PopupInfo;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicListResponse;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.constants.MusicName;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.lib.gif.model.GifBin;
import com.dalvetro.nebulabuds.bean.EventWallPaperBean;
import com.dalvetro.nebulabuds.jieli.OnFatFileProgressListener;
import com.dalvetro.nebulabuds.utils.ImageConverterUtil;
import java.io.FileOutputStream;
import androidx.annotation.NonNull;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.HuaWeiEvent;
import com.dalvetro.nebulabuds.tool.constants.LinkTipEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;
import com.tencent.qcloud.tuikit.tuicallkit.utils.MessageUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.content.IntentFilter;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.media3.common.util.UnstableApi;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.dalvetro.nebulabuds.activity.LogActivity;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.AuthScheduler;
import com.google.gson.reflect.TypeToken;
import android.app.AlertDialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.dalvetro.nebulabuds.tool.constants.BleListEvent;
import com.dalvetro.nebulabuds.tool.constants.EmojiEvent;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Four-hex-digit fragments rather than full UUIDs for the A6 service and its write and notify
     * characteristics, the same short form as the ae01/ae02 literals used elsewhere in this class.
     */
    private static final String A6_SERVICE_UUID = "0000ff30";
    private static final String A6_WRITE_UUID = "0000ff11";
    private static final String A6_NOTIFY_UUID = "0000ff12";
    /**
     * The same name appears as a literal in isA6DeviceName, which matches it as a case-insensitive
     * substring, and in the tip-window callback of executeBleOperations, which matches it
     * case-sensitively.
     */
    private static final String A6_DEVICE_NAME = "A6-00003C";
    /**
     * Full 128-bit forms of the standard Bluetooth Battery Service (0x180F) and its Battery Level
     * characteristic (0x2A19); handleBatteryLevel reads the level as one unsigned byte.
     */
    private static final String A6_BATTERY_SERVICE_UUID = "0000180f-0000-1000-8000-00805f9b34fb";
    private static final String A6_BATTERY_LEVEL_UUID = "00002a19-0000-1000-8000-00805f9b34fb";
    /**
     * Standard Device Information Service (0x180A) with its Serial Number (0x2A25), Hardware
     * Revision (0x2A27) and Software Revision (0x2A28) strings; their values arrive as UTF-8 text
     * that parseGattStringValue trims.
     */
    private static final String A6_DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    private static final String A6_SERIAL_NUMBER_UUID = "00002a25-0000-1000-8000-00805f9b34fb";
    private static final String A6_HARDWARE_REVISION_UUID = "00002a27-0000-1000-8000-00805f9b34fb";
    private static final String A6_SOFTWARE_REVISION_UUID = "00002a28-0000-1000-8000-00805f9b34fb";
    /**
     * Debounce window for repeated A6 button commands; launchA6CommandActivity compares against
     * the same 1200 ms written as a literal.
     */
    private static final long A6_COMMAND_ACTIVITY_DEBOUNCE_MS = 1200L;
    /**
     * Wait before the post-init command step on the A6; triggerA6PostInitOperations posts its
     * runnable after the same 600 ms written as a literal.
     */
    private static final long A6_DEVICE_INFO_REQUEST_DELAY_MS = 600L;
    private static final long A6_POST_DEVICE_INFO_WRITE_READ_DELAY_MS = 300L;
    /**
     * Delay that startA6StandardReads puts between scheduling and the first queued characteristic
     * read.
     */
    private static final long A6_STANDARD_READ_DELAY_MS = 1200L;
    /**
     * Short form of the standard Client Characteristic Configuration descriptor;
     * findClientConfigDescriptor matches it as a substring of the lower-cased descriptor UUID.
     */
    private static final String CLIENT_CHARACTERISTIC_CONFIG_UUID_SHORT = "2902";
    /**
     * Connect-route codes from the server: parseConnectRouteInfo falls back to "-1", and
     * handleConnectType maps "1" to bleConnect, "2" to BTMacActive, "3" to huaWeiActive, "4" to
     * ActivateCodeConnect and anything else to both the code lookup and MAC activation.
     */
    private static final String CONNECT_TYPE_UNKNOWN = "-1";
    private static final String CONNECT_TYPE_BLE = "1";
    private static final String CONNECT_TYPE_MAC = "2";
    private static final String CONNECT_TYPE_HUAWEI = "3";
    private static final String CONNECT_TYPE_CODE = "4";
    private static final long SCAN_PERIOD = 10000;
    /**
     * Retry delays after onScanFailed: 5 s when the stack reports scanning too frequently, 1.5 s
     * for any other failure code.
     */
    private static final long SCAN_RETRY_DELAY_MS = 1500;
    private static final long SCAN_RATE_LIMIT_RETRY_DELAY_MS = 5000;
    /**
     * Caps retries per startScan call. Example: failures seen with scanRetryCount 0 and then 1
     * each schedule a retry and bump the count; a third failure finds 2 and stops. retryScan
     * leaves the count alone, and startScan resets it to 0.
     */
    private static final int MAX_SCAN_RETRY_COUNT = 2;
    /**
     * Age after which a held crop lock counts as stale; processImageUri uses the same 30 s as a
     * literal.
     */
    private static final long CROP_GUARD_TIMEOUT_MS = 30_000L;
    /**
     * The well-known Serial Port Profile UUID, returned by getUuid.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Static single-thread executor shared by every MainActivity instance: image downloads and
     * crop-result processing run one after another in submission order and off the UI thread,
     * which downloadAndProcessImage needs because its HTTP call blocks.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private boolean isScanning = false;
    private int scanRetryCount = 0;
    /**
     * Crop lock: processImageUri takes it with compareAndSet so only one crop runs at a time; the
     * crop callback, a failed crop start and the cancel path in onActivityResult release it
     * through clearCropState.
     */
    private final AtomicBoolean cropInProgress = new AtomicBoolean(false);
    /**
     * Wall-clock time the crop lock was taken; zero means unset, and processImageUri uses it to
     * break a lock older than 30 s.
     */
    private final AtomicLong cropStartedAtMs = new AtomicLong(0L);
    /**
     * Total bytes of all slices of the current logical packet, recomputed by sendNextBLEPacket
     * after slicing.
     */
    int bleSize=0;
    /**
     * Chunk size that sendDataToDevice cuts payloads into; setBleMtu lets the GATT side replace
     * the 512 default.
     */
    private int bleMtu = 512;
    /**
     * Slice size passed to splitBlePackets for image transfer; setBlePacketSize overrides the
     * 82-byte default.
     */
    private int blePacketSize = 82;
    // 数据
    ArrayList<byte[]> BleList = new ArrayList<>();
    private static final int DELAY_TIME_MS = 10000;
    /**
     * Name of the bound BLE device: activate() sends it to the server, handleBleDeviceConnection
     * matches it against allBTList, and sendTranslationDataOverBLE picks the 7-byte frame layout
     * when it contains H8.
     */
    private String User_BleName = "";

    EquipmentFragment equipmentFragment;
    MineUpdateFragment mineFragment;
    VipFragment vipFragment;
    BottomNavigationView bottomNavigationView;
    /**
     * Assigned in onCreate before resp(), which registers onWatchCallback on it; onDestroy
     * unregisters the callback, destroys the manager and nulls the field.
     */
    private WatchManager mWatchManager;
    // 参数
    public static final boolean IS_USE_DEVICE_AUTH = true;//设备的认证流程，默认开启
    /**
     * Created in resp() and destroyed in onDestroy.
     */
    private RcspAuth rcspAuth;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothSocket bluetoothSocket;
    /**
     * GATT of the device connected through connectToDevice; while non-null it blocks a second
     * connect, and clearGatt and onDestroy null it. JIcharacteristic is the ae01 characteristic
     * enableNotification finds on it, the write target for dataQueue chunks.
     */
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic JIcharacteristic;

    /**
     * GATT of the A6 device, set as soon as connectGatt returns, so connectToA6Device ignores
     * further calls until clearA6Gatt or onDestroy clears it. The characteristic fields below are
     * filled from outside through the static setters.
     */
    private BluetoothGatt mA6Gatt;
    private BluetoothGattCharacteristic mA6WriteCharacteristic;
    private BluetoothGattCharacteristic mA6NotifyCharacteristic;
    private BluetoothGattCharacteristic mA6BatteryCharacteristic;
    private BluetoothGattCharacteristic mA6SerialNumberCharacteristic;
    private BluetoothGattCharacteristic mA6HardwareRevisionCharacteristic;
    private BluetoothGattCharacteristic mA6SoftwareRevisionCharacteristic;

    // 定位
    private LocationManager locationManager;
    /**
     * Created lazily by requestLastLocation when no last fix is known, and removed once a fix
     * arrives or onDestroy runs.
     */
    private LocationListener locationListener;
    /**
     * GPS when enabled, else network, as chosen in getLocation; while null, requestLastLocation
     * makes no request.
     */
    private String locationProvider = null;
    private CustomTopPopup customTopPopup;
    /**
     * Rows for the permission tip and the top popup; built in the first onPreDraw, before
     * jurisdictionShowTipWindow or requestNecessaryPermissions can read it.
     */
    List<PermissionItem> permissionsList;

    /**
     * connectToDevice passes the same value 100 as a literal when it asks for BLUETOOTH_SCAN.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100; // 可以自定义请求码
    private TencentTranslateCallUtils callUtils;
    /**
     * Loop flag for readSocketData, tested before each blocking read: connectHuaweiDevice and
     * handleActivationResponse clear it, startHuaweiConnectAttempt sets it.
     */
    boolean isDate = true;

    /**
     * Size of each logical packet an image payload is split into before the packets are cut into
     * BLE slices.
     */
    private int logicalPacketSize = 4096; // 逻辑大包大小
    /**
     * Zero-based index of the logical packet being sent; sendNextBLEPacket treats an index equal
     * to logicalPackets.size() as finished, and setCurrentLogicalPacketIndex lets the write side
     * advance it.
     */
    private int currentLogicalPacketIndex = 0;
    private final ArrayList<byte[]> logicalPackets = new ArrayList<>();

    /**
     * Device names from the allBT server call, cleared and refilled in place; Constants.allBTList
     * points at this same list object.
     */
    private final ArrayList<String> allBTList = new ArrayList<>();
    /**
     * Runs of operationRunnable since the last startScan, capped by MAX_EXECUTIONS.
     */
    private int executionCount = 0;

    /**
     * Posted 5 s into a scan. The first run bumps executionCount from 0 to 1 and matches results;
     * if it runs again in the same scan, 1 is not below MAX_EXECUTIONS of 1, so it only cancels
     * itself. startScan resets the count.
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
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getOperationRunnable(MainActivity.this));
        }
    };

    /**
     * Addresses already seen this scan, so repeated advertisements from one device add a single
     * BleBean.
     */
    private final Set<String> addedDevices = new HashSet<>();
    /**
     * Scan results in discovery order, shared through getBleBeans; checkConnect also appends
     * activated devices to it.
     */
    private final ArrayList<BleBean> bleBeans = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 10 s after a scan starts; startScan, retryScan, stopScan and onScanFailed remove it
     * first, so at most one is pending.
     */
    private final Runnable stopScanRunnable = new MainActivityTaskRunnable(this, 5);

    /**
     * Single and batched results go through one handler, so both land in the same lists with the
     * same filtering.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        // Drops results without a device, name or address, so nameless advertisers never reach the
        // tip window; the first sighting of each address is added to bleBeans and
        // Constants.bleBeans together.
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
            if (!MainActivity.getAddedDevices(MainActivity.this).contains(device.getAddress())) {
                MainActivity.getAddedDevices(MainActivity.this).add(device.getAddress());
                BleBean newBean = new BleBean(device.getName(), device.getAddress(), device);
                MainActivity.getBleBeans(MainActivity.this).add(newBean);
                // Static copy of the list for other screens; resetScanResults clears it with the
                // other two so all three stay in step.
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
            if (results == null) {
                return;
            }
            for (ScanResult result : results) {
                handleScanResultInternal(result);
            }
        }

        // Clears isScanning and both pending runnables so nothing acts on a dead scan, logs the
        // reason, then schedules retryScan unless the retry budget is used up.
        @Override
        public void onScanFailed(int errorCode) {
            MainActivity.clearScanning(MainActivity.this);
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getOperationRunnable(MainActivity.this));
            MainActivity.getHandler(MainActivity.this).removeCallbacks(MainActivity.getStopScanRunnable(MainActivity.this));
            String reason = MainActivity.getScanFailureDescription(MainActivity.this, errorCode);
            LogCollector.addLog("BLE扫描失败: " + reason + "(" + errorCode + ")");
            if (MainActivity.getScanRetryCount(MainActivity.this) >= MAX_SCAN_RETRY_COUNT) {
                return;
            }
            // The longer 5 s wait is used only for the too-frequently code, where an early retry
            // would likely hit the same limit.
            long retryDelay = errorCode == ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY
                    ? SCAN_RATE_LIMIT_RETRY_DELAY_MS
                    : SCAN_RETRY_DELAY_MS;
            MainActivity activity = MainActivity.this;
            MainActivity.setScanRetryCount(activity, MainActivity.getScanRetryCount(activity) + 1);
            MainActivity.getHandler(MainActivity.this).postDelayed(
                    () -> MainActivity.invokeRetryScan(MainActivity.this, "scanFailed:" + errorCode), retryDelay);
        }
    };

    /**
     * Set from the A6 GATT side; sendA6Command and the post-init steps do nothing while it is
     * false.
     */
    private boolean isA6Connected = false;
    private String a6SoftwareVersion = "";
    private String a6FirmwareId = "";
    /**
     * firmwareId@version of the last successful OTA check; a repeat with the same pair is skipped.
     */
    private String a6LastOtaCheckKey = "";
    /**
     * Updated in onResume and onPause; A6 button commands open pages only while it is true.
     */
    private boolean isMainActivityResumed = false;
    /**
     * Time of the last A6-triggered launch in elapsedRealtime ms, paired with the command id below
     * for the 1200 ms debounce.
     */
    private long a6LastCommandActivityLaunchAt = 0L;
    private int a6LastLaunchedCommand = -1;
    /**
     * An Android GATT runs one operation at a time, so reads wait here while isA6Reading marks the
     * one in flight.
     */
    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();
    private boolean isA6Reading = false;
    /**
     * Blocks a second OTA request while one is out; both callback outcomes clear it.
     */
    private boolean isA6OtaChecking = false;
    /**
     * Makes post-init run once per connection; cleared through clearA6PostInitTriggered.
     */
    private boolean isA6PostInitTriggered = false;
    /**
     * Guards startA6StandardReads against scheduling twice; cleared through
     * clearA6StandardReadScheduled.
     */
    private boolean isA6StandardReadScheduled = false;
    /**
     * Tells the write side that standard reads should follow the device-info write;
     * triggerA6PostInit sets it only when there is something to read.
     */
    private boolean isA6StandardReadPendingAfterDeviceInfoWrite = false;

    /**
     * Watch screen defaults, replaced from ExternalFlashMsg in onWatchSystemInit; static image
     * transfers and setTargetDevice read them.
     */
    private int screenWidth = 296;
    private int screenHeight = 240;
    private int screenCornerRadius = 20;
    private int screeAngle = 0;
    /**
     * Addresses that passed RcspAuth; isAuthPass reads it, and an address never recorded counts as
     * not passed.
     */
    public final Map<String, Boolean> authResultMap = new HashMap<>();
    /**
     * True once the watch file system reported status 0; selects the watch-file image path instead
     * of the BMP path.
     */
    public boolean onWatchSystemInit = false;

    /**
     * Watch events: init only logs, system init records screen readiness and size, and an
     * exception clears sendScreen and posts ex; the upgrade, resource and network hooks do
     * nothing.
     */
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
            Constants.sendScreen = false;
            // Status 0 marks the watch file system ready: getIfScreen "1" makes
            // shouldCropStaticImage true, and onWatchSystemInit sends later images down the
            // watch-file path instead of the BMP path.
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
            ExternalFlashMsg externalFlashMsg = MainActivity.getWatchManager(MainActivity.this)
                    .getExternalFlashMsg(MainActivity.getWatchManager(MainActivity.this).getConnectedDevice());
            // The screen size is read whatever the status; without flash info the 296x240 defaults
            // stay in place.
            if (externalFlashMsg == null) {
                return;
            }
            MainActivity.setScreenWidth(MainActivity.this, externalFlashMsg.screenWidth);
            MainActivity.setScreenHeight(MainActivity.this, externalFlashMsg.screenHeight);
            MainActivity.getScreenWidth(MainActivity.this);
            MainActivity.getScreenHeight(MainActivity.this);
        }

        @Override
        public void onWatchSystemException(BluetoothDevice device, int code) {
            // Clearing sendScreen and posting ex lets the progress screens stop waiting for an
            // upload.
            Constants.sendScreen = false;
            EventBus.getDefault().post(new ScheduleEvent("ex"));
        }
    };

    /**
     * Chunks for the ae01 characteristic, filled by sendDataToDevice and written one at a time by
     * processNextMessage; startGifUpload empties it when an upload fails.
     */
    private Queue<byte[]> dataQueue = new LinkedList<>();
    /**
     * True while a dataQueue write is in flight; clearGatt resets it for the next connection.
     */
    private boolean isProcessing = false;
    /**
     * Set once enableNotification reaches ae02; until then sendDataToDevice enables notifications
     * instead of writing.
     */
    private boolean notificationEnabled = false;
    /**
     * Names for the ae01 write and ae02 notify characteristics; enableNotification matches the
     * same values as literals.
     */
    private final String writeUUID="ae01",notifyUUID="ae02";
    //BLE 蓝牙队列发送，分段队列逻辑发送
    private final Queue<byte[]> sendQueue = new LinkedList<>();
    /**
     * True from the first poll that finds data until a poll finds the queue empty.
     */
    private boolean isSending = false;
    /**
     * Bin file name for GIF conversion and watch uploads; parseBudsFromResponse replaces the
     * default when the server sends a non-empty wallName.
     */
    private String wallName = "ANI3";

    String code = "0";
    String huaAdd = "";
    /**
     * Buds choices from checkConnect's buds_info_list; more than one entry opens the
     * ActivateShowTip chooser.
     */
    private ArrayList<Buds_info_list> BudsBeanList = new ArrayList<>();
    /**
     * Handles phone-side connection and adapter state changes. onCreate also registers the ACL
     * actions; they match neither branch here and are ignored.
     */
    @SuppressLint("MissingPermission")
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (state) {
                    case BluetoothAdapter.STATE_DISCONNECTED://手机蓝牙状态断开
                        // A lost connection resets the UI only when a headset, HuaWeiActivate or
                        // MAC binding is active and the equipment fragment is attached;
                        // activationSucceed returns to "0" so connectToDevice accepts a new
                        // connection.
                        if (Constants.IsHeadset || Constants.HuaWeiActivate.equals("1") || Constants.IsMac){
                            if (equipmentFragment != null && equipmentFragment.isAdded()) {
                                //这里修改手表的连接状态
                                Constants.activationSucceed="0";
                                equipmentFragment.updateImage(MainActivity.this,2,null,null);
                                BleShowTipWindow.getInstance().showBleTipWindow();
                                Constants.IsHeadset=false;
                                PhoneDestroyTipWindow();
                            }
                        }
                        break;
                        case BluetoothAdapter.STATE_CONNECTED:
                            // A device with no name or address ends onReceive here; the
                            // adapter-state check below cannot match this action anyway.
                            if(device.getName()==null || device.getAddress()==null)
                                return;
                            //手机连接上蓝牙设备，已连接
                            //触发后台操作流程
                            String macAddress = device.getAddress();
                            String deviceName = device.getName();
                            Constants.BlueConnect=true;
                            //付费用户时执行初始化
                            if(PZInfoUtils.getInstance().getInfo(Constants.User_Pay,"").equals("1")){
                                calleNiaInit(MainActivity.this);
                            }
                            //设备名与华为设备名一致且已有华为信息时向服务器请求，否则直接走连接逻辑
                            if (device.getName().equals(HuaWeiName)){
                                if (!Constants.HuaWeiUrl.isEmpty() || !Constants.HuaWeiName.isEmpty()){
                                    // showHuaWeiInfo's parameters are named address, name and rssi
                                    // but pass straight to HuaWeiInfo(huaWeiName, url,
                                    // deviceName), so these three arguments fill those slots in
                                    // order.
                                    showHuaWeiInfo(MainActivity.this, Constants.HuaWeiName,Constants.HuaWeiUrl,HuaWeiName);
                                }else {
                                    connectLogic();
                                }

                            }else {
                                connectLogic();
                            }
                        }
                }
            //手机蓝牙适配器状态
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Adapter off: unlike the disconnect branch, a MAC binding alone does not
                    // trigger this, the fragment only needs to be non-null, and activationSucceed
                    // is left as it was.
                    case BluetoothAdapter.STATE_OFF:
                        //手机蓝牙关闭
                        if (Constants.IsHeadset || Constants.HuaWeiActivate.equals("1")){
                            if (equipmentFragment !=null){
                                PhoneDestroyTipWindow();
                                equipmentFragment.updateImage(MainActivity.this,2,null,null);
                                BleShowTipWindow.getInstance().showBleTipWindow();
                                Constants.IsHeadset=false;
                            }
                        }
                        break;
                }
            }

        }
    };

    PopupWindow PhoneTipWindow;
    PopupWindow HuaweiSpeakerTipWindow;

    /**
     * Set through setOutputStream; sendData writes the sendHUA bytes to it.
     */
    private OutputStream outputStream; // 用于发送数据
    /**
     * Compared with connecting device names in bluetoothReceiver and passed as deviceName to
     * HuaWeiInfo.
     */
    String HuaWeiName = "";
    String publicKey = "308201A2300D06092A864886F70D01010105000382018F003082018A0282018100B5E77C7BCAE62B11B9EE0152FF2C3E4A79D3DE9F571919EB8839996DBEA516D47A6CCB2A1F432683E3118F5263E61FC775211F311485C08DD30370D593CEF0B6DD5B5B6F28C97B8265A976E2946949154A37F2AB34A69FC36F62B050D855FEFC00FC6293A84022BD382A3B7B7BFE6D732D7F18004086A47FDBBE7EED79719A49253E436C6C6005A09539986D7D53419593FF378D744B995EC252755CCC397AC2057CB98B262843BD07782DF840B0464902E7F5E7C91ECB86AEA66F2C154405A4BB538815C23253FE3CF383E88DB53AF7322E4AE72CF78F69686FE99F69F1C56107C3E35E829631206BC1E4928893CC658D0698E7AC2D6A000EB80A83106BB2A95215727398AF1EB24BF50B2DA2EEF322CD690C39013FB6CFF6C4BC4B12CAF8078880933C800F15D359A10EAB6A253ADE783E5972425B1537BBD458D37F2C94B875CFC4176DD91C33B68F3F11AF8A00C3EBFE24954E2F29F8CE1AF3314E6F7CF22045DBF72977C45BBABB46399106A7DE0B87138C8C576A71C8DC2EDC8DFA54C70203010001";
    /**
     * Handed to PZInfoUtils.getPrivateKeyFromHexString by decryptPayload for each socket packet.
     */
    String privateKey = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * Write characteristic for weather, raw, emoji and subtitle frames, set through
     * setBlueCharacteristic; the events that need it show a toast or return while it is null.
     */
    private BluetoothGattCharacteristic BlueCharacteristic;

    /**
     * Turns a server code into a localized message through getErrorMessage, then shows it on the
     * UI thread, since HTTP callbacks call this from their own threads.
     */
    private void handleActivationFailure(String s) {
        String errorMessage = getErrorMessage(s);
        runOnUiThread(new MainActivityStringRunnable(this, errorMessage, 2));
    }

    /**
     * Same, with a title and message passed on to the UI runnable; handleActivationResponse
     * supplies them from the activation request.
     */
    private void handleActivationFailure(String s, String title, String message) {
        String errorMessage = getErrorMessage(s);
        runOnUiThread(new StringTripleRunnable(errorMessage, message, 2, title, this));
    }

    /**
     * One matching pass per scan; see operationRunnable.
     */
    private static final int MAX_EXECUTIONS = 1; // 循环最大执行次数
    /**
     * One past the index of the last slice sent from BleList; 0 means none sent yet, so
     * retrySendingCurrentPacket resends BleList[BleListIndex - 1].
     */
    int BleListIndex=0;


    /**
     * Starts a GIF transfer from a file path; the starter feeds the file to conversion and
     * startGifUpload supplies the callback that uploads the resulting bin.
     */
    private void handleGifImageTransfer(String imagePath) {
        LogCollector.addLog("gif图片");
        startGifUpload(new GifTransferStarterImpl(this, imagePath, 1));
    }

    /**
     * Same for GIF bytes already in memory, as downloadAndProcessImage has them after spotting GIF
     * content.
     */
    private void handleGifImageTransfer(byte[] imageData) {
        LogCollector.addLog("gif图片");
        startGifUpload(new GifTransferStarterImpl(this, imageData, 0));
    }

    /**
     * Receives the final bitmap after cropping, rounding and rotation; sendTranslationDataOverBLE
     * passes one that forwards to handleBitmapForBleSend.
     */
    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap processedBitmap);
    }

    /**
     * Looks up stored activation records for the bean: first by active MAC against its address,
     * then, in processClientInfoList, by active MAC against its name. A match stores the client id
     * and activation code and runs checkConnect. With nothing stored, new JSONObject("") throws
     * and the catch ends the attempt.
     */
    private void ActivateCodeConnect(HeadsetActivateBean bean) {
        try {
            JSONObject clientInfoList = new JSONObject(PZInfoUtils.getInstance().getInfo(Constants.clientInfoListName, ""));
            JSONObject clientInfoNameList = new JSONObject(PZInfoUtils.getInstance().getInfo(Constants.clientInfoNameListName, ""));
            //本地已有与该地址对应的激活信息时直接连接
            for (ClientInfo info : MainUtils.getInstance().parseClientInfo(clientInfoList)) {
                // The first record whose active MAC equals the address wins, and the return skips
                // the name lookup.
                if (info.getActiveMac().equals(bean.getAddress())) {
                    PZInfoUtils.getInstance()
                            .saveInfo(Constants.Client_ID, info.getClientid(), System.currentTimeMillis());
                    PZInfoUtils.getInstance()
                            .saveInfo(Constants.MacAddr_ID, info.getActiveCode(), System.currentTimeMillis());
                    checkConnect(bean.getAddress(), bean.getName());
                    return;
                }
            }
            processClientInfoList(MainUtils.getInstance().parseClientInfo(clientInfoNameList), bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread because its callers run on HTTP callback threads.
     */
    private void ActivationHide(List<Integer> list) {
        runOnUiThread(() -> applyHiddenFunctionsToUi(list));
    }

    /**
     * Runs only with a non-empty activeCode. handleConnectType calls it with the bean's name as
     * address and its address as activeCode, so there the check is on the device address.
     */
    private void BTMacActive(String address, String activeCode, boolean flag) {
        if (activeCode != null && !activeCode.isEmpty()) {
            PZHttpManager.getInstance().BTMacActive(address, activeCode, new MainActivity$32(this, flag, address, activeCode));
        }
    }

    /**
     * The captured url, name and deviceName reach the callback that handles the server's answer.
     */
    private void HuaWeiInfo(String huaWeiName, String url, String deviceName) {
        PZHttpManager.getInstance().HuaWeiInfo(huaWeiName, url, new MainActivity$41(this, url, huaWeiName, deviceName));
    }

    public static void setCallUtils(MainActivity mainActivity, TencentTranslateCallUtils callUtils) {
        mainActivity.callUtils = callUtils;
    }

    public static void handleScreenTypeFromBean(MainActivity mainActivity, BudsBean budsBean) {
        mainActivity.handleScreenType(budsBean);
    }

    public static void forwardJurisdictionTipClick(MainActivity mainActivity, View view) {
        mainActivity.dismissJurisdictionTip(view);
    }

    public static void setCurrentLogicalPacketIndex(MainActivity mainActivity, int index) {
        mainActivity.currentLogicalPacketIndex = index;
    }

    public static void invokeInitBluetooth(MainActivity mainActivity) {
        mainActivity.initBluetooth();
    }

    public static void invokeConnectLogicResult(MainActivity mainActivity, List<String> permissions, boolean allGranted) {
        mainActivity.handleLocationPermissionResult(permissions, allGranted);
    }

    public static void forwardCenterUpdateClick(MainActivity mainActivity, View view) {
        mainActivity.openDownloadPage(view);
    }

    public static void setExecutionCount(MainActivity mainActivity, int count) {
        mainActivity.executionCount = count;
    }

    public static void invokeJiaShowTipWindow(MainActivity mainActivity) {
        mainActivity.jiaShowTipWindow();
    }

    /**
     * Reorders the arguments for runImageProcessing, with the Uri first and picturePath last.
     */
    public static void forwardResizedImageDownload(MainActivity mainActivity, Uri uri, int width, int height, int radius, int angle, ImageProcessingCallback imageProcessingCallback, String picturePath) {
        mainActivity.runImageProcessing(uri, width, height, radius, angle, imageProcessingCallback, picturePath);
    }

    public static void setA6Connected(MainActivity mainActivity, boolean connected) {
        mainActivity.isA6Connected = connected;
    }

    public static void invokeJurisdictionShowTipWindow(MainActivity mainActivity) {
        mainActivity.jurisdictionShowTipWindow();
    }

    public static void invokeDataReadThread(MainActivity mainActivity) {
        mainActivity.startDataReadThread();
    }

    public static void clearA6OtaChecking(MainActivity mainActivity) {
        mainActivity.isA6OtaChecking = false;
    }

    /**
     * Lets the btBuds HTTP callback reach the private parser; a reply without a buds object gives
     * null.
     */
    public static BudsBean invokeParseBudsFromResponse(MainActivity mainActivity, String response) throws JSONException {
        return mainActivity.parseBudsFromResponse(response);
    }

    public static void forwardConnectHuaweiDelayed(MainActivity mainActivity, BluetoothDevice bluetoothDevice) {
        mainActivity.startHuaweiConnectAttempt(bluetoothDevice);
    }

    public static void clearA6PostInitTriggered(MainActivity mainActivity) {
        mainActivity.isA6PostInitTriggered = false;
    }

    public static ConnectRouteInfo invokeParseConnectRouteInfo(MainActivity mainActivity, String responseText) {
        return mainActivity.parseConnectRouteInfo(responseText);
    }

    public static void forwardPhoneDestroyTip(MainActivity mainActivity) {
        mainActivity.dismissPhoneTipWindowQuietly();
    }

    public static void clearA6Reading(MainActivity mainActivity) {
        mainActivity.isA6Reading = false;
    }

    public static void invokePreloadMusicList(MainActivity mainActivity, MeditationCacheManager meditationCacheManager, int categoryId) {
        mainActivity.preloadMusicList(categoryId, meditationCacheManager);
    }

    public static void clearA6StandardReadPending(MainActivity mainActivity) {
        mainActivity.isA6StandardReadPendingAfterDeviceInfoWrite = false;
    }

    /**
     * Outside entry point for draining a6ReadQueue one read at a time.
     */
    public static void invokeProcessNextA6Read(MainActivity mainActivity, BluetoothGatt bluetoothGatt) {
        mainActivity.processNextA6Read(bluetoothGatt);
    }

    public static void forwardActivationFailure(MainActivity mainActivity, String deviceName, String bleName, String macAddress) {
        mainActivity.showBleLoseTipWithDetails(deviceName, bleName, macAddress);
    }

    public static void clearA6StandardReadScheduled(MainActivity mainActivity) {
        mainActivity.isA6StandardReadScheduled = false;
    }

    public static void invokeProcessNextMessage(MainActivity mainActivity) {
        mainActivity.processNextMessage();
    }

    public static void forwardSendDataError(MainActivity mainActivity, IOException iOException) {
        mainActivity.showSendFailureToast(iOException);
    }

    public static void clearScanning(MainActivity mainActivity) {
        mainActivity.isScanning = false;
    }

    public static void invokeRequestLastLocation(MainActivity mainActivity) {
        mainActivity.requestLastLocation();
    }

    public static void forwardTranslationDataSent(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothGatt bluetoothGatt, String sendMsg, Bitmap bitmap) {
        mainActivity.handleBitmapForBleSend(bluetoothGattCharacteristic, bluetoothGatt, sendMsg, bitmap);
    }

    public static void setA6BatteryCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6BatteryCharacteristic = bluetoothGattCharacteristic;
    }

    /**
     * Target of the delayed retry that onScanFailed posts.
     */
    public static void invokeRetryScan(MainActivity mainActivity, String reason) {
        mainActivity.retryScan(reason);
    }

    public static void forwardA6PostInit(MainActivity mainActivity, BluetoothGatt bluetoothGatt) {
        mainActivity.triggerA6PostInit(bluetoothGatt);
    }

    public static void clearA6Gatt(MainActivity mainActivity) {
        mainActivity.mA6Gatt = null;
    }

    /**
     * Argument order differs from retryWrite's: the GATT comes first here and the characteristic
     * first there.
     */
    public static void invokeRetryWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, MainActivity mainActivity, byte[] bArr) {
        mainActivity.retryWrite(bluetoothGattCharacteristic, bluetoothGatt, bArr);
    }

    //激活
    private void activateDevice(String macHex, String str2, int i) {
        // Sends the MAC hex text read from the socket packet to the HuaWeiActivate endpoint.
        // Success and failure both close the socket; codes 1 and 2 also store register and the
        // func_info flags and update the tabs, then each parsed reply goes to
        // handleActivationResponse, which treats other codes as failure.
        PZHttpManager.getInstance().HuaWeiActivate(macHex, new PZHttpCallBack() {
            private void onActivationSuccess(String str, String str2, int i, String str3) {
                LinkTipWindow.getInstance().DestroyTipWindow();
                MainActivity.this.handleActivationResponse(str, str2, i, str3);
            }

            // A failed activation request closes the socket, dismisses the tip window and reports
            // the failure.
            public void fail(String str) {
                MainActivity.closeSocket(MainActivity.this);
                MainActivity.this.runOnUiThread(() -> LinkTipWindow.getInstance().DestroyTipWindow());
                MainActivity.this.handleActivationFailure("-1");
            }

            public void success(String str) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    final String string = jSONObject.getString("code");
                    // Codes 1 and 2 both mean the device is activated.
                    if (string.equals("1") || string.equals("2")) {
                        PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
                        // getJSONObject throws when func_info is absent. That lands in the catch,
                        // which reports the failure through fail() instead of the success step.
                        JSONObject funcInfo = jSONObject.getJSONObject("func_info");
                        Constants.useDeepl = funcInfo.optBoolean("use_deepl", false);
                        Constants.use_pip_translate = funcInfo.optBoolean("use_pip_translate", false);
                        Constants.hidden_snap_translate = funcInfo.optBoolean("hidden_snap_translate", true);
                        Constants.hidden_super_translate = funcInfo.optBoolean("hidden_super_translate", true);
                        Constants.hidden_offline_translate = funcInfo.optBoolean("hidden_offline_translate", true);
                        Constants.hidden_music = funcInfo.optBoolean("hidden_music", true);
                        MainActivity.this.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                // A stored GDPRus of "1" leaves the tabs as they
                                                                // are; otherwise VIP appears when any paid
                                                                // translation feature is on and music when it is not
                                                                // hidden.
                                                                if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0").equals("1")) {
                                                                    if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
                                                                        MainActivity.this.bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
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
                    // The socket closes before the UI step whatever the code; codes other than 1
                    // and 2 still reach onActivationSuccess, whose handleActivationResponse routes
                    // them to the failure path.
                    MainActivity.closeSocket(MainActivity.this);
                    MainActivity.this.runOnUiThread(() -> this.onActivationSuccess(string, str2, i, macHex));
                } catch (JSONException unused) {
                    fail("");
                }
            }
        });
    }

    public static void forwardGifTransferCallback(MainActivity mainActivity, String url, Gif2BinHelper.Gif2BinWithThumbCallback gif2BinWithThumbCallback) {
        mainActivity.convertGifFromUrl(url, gif2BinWithThumbCallback);
    }

    public static void setA6HardwareRevisionCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6HardwareRevisionCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSafeRunOnUiThread(MainActivity mainActivity, Runnable runnable) {
        mainActivity.safeRunOnUiThread(runnable);
    }

    public static void forwardOpenA6OtaUpgradePage(MainActivity mainActivity, Intent intent) {
        mainActivity.startOtaUpgradeActivity(intent);
    }

    public static void setA6NotifyCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6NotifyCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSendData(MainActivity mainActivity) {
        mainActivity.sendData();
    }

    /**
     * A6 names skip the server route lookup and connect straight to a bonded device, by address
     * when the bean has one and by name otherwise; other names ask budsConnectTypeList for a
     * route, handled by ConnectRouteCallback.
     */
    private void budsConnectTypeList(HeadsetActivateBean headsetActivateBean) {
        if (isA6DeviceName(headsetActivateBean.getName())) {
            String address = !TextUtils.isEmpty(headsetActivateBean.getAddress()) ? headsetActivateBean.getAddress() : headsetActivateBean.getName();
            headsetActivateBean.getName();
            headsetActivateBean.getAddress();
            connectToBondedA6Device(address);
            return;
        }
        PZHttpManager.getInstance().budsConnectTypeList(new String[]{headsetActivateBean.getName()}, new ConnectRouteCallback(this, headsetActivateBean));
    }

    /**
     * Prefixes ImgUrl to the image path. Beans from parseBudsFromResponse carry "" rather than
     * null for a missing image, because optString returns an empty string, so for them the result
     * is ImgUrl alone.
     */
    private String buildBudsImageUrl(BudsBean budsBean) {
        if (budsBean.getImage() != null) {
            return Constants.ImgUrl + budsBean.getImage();
        }
        return null;
    }

    /**
     * Builds the OTA page intent from stored info. It returns null only when the OTA url, current
     * version, firmware id and MAC are all empty, so any one of them opens the page; has_update is
     * true only for a stored "1".
     */
    private Intent buildA6OtaUpgradeIntent() {
        String info = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_URL, "");
        String info2 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_LATEST_VERSION, "");
        String info3 = PZInfoUtils.getInstance().getInfo(Constants.A6_Software_Version, "");
        String info4 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_DESCRIPTION, "");
        String info5 = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        String info6 = PZInfoUtils.getInstance().getInfo(Constants.User_BleMac, "");
        String info7 = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String info8 = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_HAS_UPDATE, "0");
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
        intent.putExtra("extra_has_update", "1".equals(info8));
        return intent;
    }

    private void checkA6OtaUpdate(String firmwareId, String softwareVersion) {
        if (!TextUtils.isEmpty(firmwareId) && !TextUtils.isEmpty(softwareVersion)) {
            if (this.isA6OtaChecking) {
                return;
            }
            String currentCheckKey = firmwareId + "@" + softwareVersion;
            if (currentCheckKey.equals(this.a6LastOtaCheckKey)) {
                return;
            }
            this.isA6OtaChecking = true;
            PZHttpManager.getInstance().otaCheck(firmwareId, softwareVersion, new PZHttpCallBack() {
                public void fail(String error) {
                    MainActivity.clearA6OtaChecking(MainActivity.this);
                    LogCollector.addLog("A6 OTA\u68c0\u6d4b\u5931\u8d25: " + error);
                    PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_MESSAGE, error);
                }

                public void success(String response) {
                    MainActivity.clearA6OtaChecking(MainActivity.this);
                    MainActivity.this.a6LastOtaCheckKey = currentCheckKey;
                    // The firmware id goes into the parameter named softwareVersion, which
                    // handleA6OtaCheckResponse stores as A6_OTA_FIRMWARE_ID.
                    MainActivity.this.handleA6OtaCheckResponse(firmwareId, response);
                }
            });
        }
    }

    /**
     * Forgets the bound A6 in memory and in stored info: connection and read flags, the read
     * queue, the OTA key and the stored A6 fields, with has_update reset to "0" so
     * buildA6OtaUpgradeIntent finds no update.
     */
    private void clearA6BindingInfo() {
        this.isA6Connected = false;
        Constants.Ble_connect = false;
        this.User_BleName = "";
        this.a6FirmwareId = "";
        this.a6LastOtaCheckKey = "";
        this.isA6OtaChecking = false;
        this.isA6PostInitTriggered = false;
        this.isA6StandardReadScheduled = false;
        this.isA6StandardReadPendingAfterDeviceInfoWrite = false;
        this.isA6Reading = false;
        this.a6ReadQueue.clear();
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_BleMac, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Serial_Number, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Firmware_ID, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_LATEST_VERSION, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_MESSAGE, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_CODE, "");
        PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_FIRMWARE_ID, "");
    }

    /**
     * Unlocks crops and clears the start time so the stale-lock test sees no lock.
     */
    private void clearCropState() {
        this.cropInProgress.set(false);
        this.cropStartedAtMs.set(0);
    }

    /**
     * The field is nulled only after close succeeds; an IOException is swallowed and leaves it
     * set.
     */
    private void closeBluetoothSocket() {
        try {
            if (this.bluetoothSocket != null) { // 判断socket是否已经初始化
                this.bluetoothSocket.close();
                this.bluetoothSocket = null;
            }
        } catch (IOException unused) {
        }
    }

    /**
     * Prefers acknowledged writes: WRITE wins when both flags are set, WRITE_NO_RESPONSE is used
     * only without WRITE, and a characteristic with neither keeps its current write type.
     */
    private void configureWriteTypeIfNeeded(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic != null) {
            int properties = bluetoothGattCharacteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            } else if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }
        }
    }

    /**
     * Records the chosen device in Constants.HeadsetBean (address first, then name) so later steps
     * can read it, then asks for its connect route.
     */
    private void connectHeadset(BleBean bleBean) {
        Constants.HeadsetBean = new HeadsetActivateBean(bleBean.getDeviceAddress(), bleBean.getName());
        budsConnectTypeList(Constants.HeadsetBean);
    }

    /**
     * Clearing isDate makes a running readSocketData loop stop at its next check, and the old
     * socket closes; the 200 ms delay lets that settle before startHuaweiConnectAttempt sets
     * isDate again.
     */
    private void connectHuaweiDevice(final BluetoothDevice bluetoothDevice) {
        isDate = false;
        closeBluetoothSocket();

        // 延迟200ms后连接
        new Handler(Looper.getMainLooper()).postDelayed(() -> startHuaweiConnectAttempt(bluetoothDevice), 200);
    }

    /**
     * Gets BLUETOOTH_CONNECT first, which permissionsOfThisSystem drops below API 31;
     * HuaweiConnectPermissionCallback carries the device and retry count into the connect step.
     */
    private void connectHuaweiDeviceWithRetry(BluetoothDevice bluetoothDevice, int retryCount) {
        askPermissions(new HuaweiConnectPermissionCallback(this, bluetoothDevice, retryCount)::onGranted, "android.permission.BLUETOOTH_CONNECT");
    }

    /**
     * Connects only when no A6 is connected and no A6 GATT exists. On API 31 and later a missing
     * BLUETOOTH_SCAN grant returns silently. mA6Gatt is set right away, so a second call before
     * the callback arrives is ignored; autoConnect is off and the LE transport is forced.
     */
    @SuppressLint("MissingPermission")
    private void connectToA6Device(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !this.isA6Connected && this.mA6Gatt == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            bluetoothDevice.getName();
            this.mA6Gatt = bluetoothDevice.connectGatt(this, false, new A6GattCallback(this, bluetoothDevice), BluetoothDevice.TRANSPORT_LE);
        }
    }

    private void connectToBleDevice(String bleName) {
        btBuds(bleName, new BudsDataCallback(this));
    }

    /**
     * Opens the main GATT connection when no activation, BLE link or GATT is active; with a BLE
     * link already up it posts CommonEvent 01 instead. Logging and the crash handler are set up
     * first; then on API 31 and later a missing BLUETOOTH_SCAN is requested and the attempt ends,
     * and without fine location nothing connects.
     */
    private void connectToDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !Constants.activationSucceed.equals("1") && !Constants.Ble_connect && this.mGatt == null) {
            LogUtil2.logTag = "health";
            LogUtil2.enabled = true;
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.context = this;
            // Installs the crash handler once, keeping the previous default handler in
            // defaultHandler.
            if (crashHandler.defaultHandler == null) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
            SaveLogFileThread logWriter = LogUtil2.logWriter;
            // Starts a new log writer thread when none exists or the last one has stopped.
            if (logWriter == null || !logWriter.running) {
                LogUtil2.logWriter = new SaveLogFileThread(this);
                LogUtil2.logWriter.start();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_SCAN"}, 100);
                return;
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // LE transport on the 1M PHY, with autoConnect off.
                this.mGatt = bluetoothDevice.connectGatt(this, false, new DeviceGattCallback(this, bluetoothDevice), BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
                return;
            } else {
                return;
            }
        } else if (Constants.Ble_connect) {
            EventBus.getDefault().post(new CommonEvent("01"));
        }
    }

    /**
     * Uppercase two-digit hex per byte, separated by spaces: {0x0A, (byte) 0xFF} gives "0A FF". A
     * negative byte prints as its unsigned value because Formatter adds 2^8 for a Byte with %X.
     * Null or empty input gives "".
     */
    public static String convertBytesToHexString(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02X", new Object[]{Byte.valueOf(bArr[i])}));
            if (i < bArr.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static void forwardDestroyHuaweiSpeakerTip(MainActivity mainActivity) {
        mainActivity.dismissHuaweiSpeakerTipWindowQuietly();
    }

    public static void setA6SerialNumberCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mainActivity.mA6SerialNumberCharacteristic = bluetoothGattCharacteristic;
    }

    public static void invokeSendDataOverBLE(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, MainActivity mainActivity, byte[] bArr) {
        mainActivity.sendDataOverBLE(bArr, bluetoothGattCharacteristic, bluetoothGatt);
    }

    /**
     * Route the server gives for a device: connectType picks the flow in handleConnectType,
     * deviceType names the device family.
     */
    public static class ConnectRouteInfo {
        final String connectType;
        final String deviceType;

        public ConnectRouteInfo(String connectType, String deviceType) {
            this.connectType = connectType;
            this.deviceType = deviceType;
        }
    }

    /**
     * Insets listener for the bottom bar; clears only the bottom padding and returns the insets
     * unconsumed.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyBottomInsets(view, insets);
    }

    public static void setA6SoftwareRevisionCharacteristic(MainActivity main, BluetoothGattCharacteristic characteristic) {
        main.mA6SoftwareRevisionCharacteristic = characteristic;
    }

    public static void sendBlePacketFor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity main) {
        main.sendNextBLEPacket(gatt, characteristic);
    }

    /**
     * Takes the first service whose UUID contains ae00, keeps its ae01 characteristic as
     * JIcharacteristic and turns on notifications for ae02, locally and through its 2902
     * descriptor. notificationEnabled is set once ae02 is reached, whether or not the local enable
     * succeeded; with no GATT or no discovered services nothing changes.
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
            // Substring match on the full 36-character UUID text.
            if (service.getUuid().toString().toLowerCase().contains("ae00")) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    String uuid = characteristic.getUuid().toString().toLowerCase();
                    if (uuid.contains("ae01")) {
                        JIcharacteristic = characteristic;
                    }
                    if (uuid.contains("ae02")) {
                        // setCharacteristicNotification only affects local delivery; the
                        // descriptor write is what asks the device to send.
                        if (mGatt.setCharacteristicNotification(characteristic, true)) {
                            BluetoothGattDescriptor descriptor = findClientConfigDescriptor(characteristic);
                            if (descriptor != null) {
                                // The enable value goes only to the 2902 descriptor of ae02.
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

    /**
     * A null gatt or characteristic is ignored, which lets enqueueStandardReads pass fields that
     * were never found. A read starts at once only when none is in flight; otherwise the item
     * waits for the next processNextA6Read call.
     */
    @SuppressLint("MissingPermission")
    private void enqueueA6CharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) return;
        a6ReadQueue.offer(characteristic);
        if (!isA6Reading) {
            processNextA6Read(gatt);
        }
    }

    /**
     * Same pattern for BlueCharacteristic writes: enqueue, and start sending only when sendQueue
     * is idle.
     */
    private void enqueueBleData(byte[] data, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        sendQueue.offer(data);
        sendQueue.size();

        // 如果当前没在发送，立即触发发送
        if (!isSending) {
            sendNextInQueue(characteristic, gatt);
        }
    }

    /**
     * Runs 5 s into a scan. MainUtils keeps the scan results whose names appear in allBTList; with
     * at least one match and no HuaWeiActivate, headset, MAC or BLE binding, the chooser opens on
     * the UI thread and the full scan list is posted as a BleListEvent. A6 choices go to
     * connectA6Device, others to connectDevice.
     */
    private void executeBleOperations() {
        ArrayList<BleBean> comparisonResult = MainUtils.getInstance().getMatchingBleBeans(allBTList, bleBeans);
        bleBeans.size();
        comparisonResult.size();

        if (!comparisonResult.isEmpty()) {
            if (!"1".equals(Constants.HuaWeiActivate) && !Constants.IsHeadset && !Constants.IsMac && !Constants.Ble_connect) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkTipWindow.getInstance().BleShowTipWindow(MainActivity.this, comparisonResult, device -> {
                            // A case-sensitive match, unlike isA6DeviceName.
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
        main.enqueueStandardReads(gatt);
    }

    public static void setA6WriteCharacteristic(MainActivity main, BluetoothGattCharacteristic characteristic) {
        main.mA6WriteCharacteristic = characteristic;
    }

    public static void sendNextInQueueFor(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity main) {
        main.sendNextInQueue(characteristic, gatt);
    }

    /**
     * Returns the first descriptor whose UUID contains 2902, or null.
     */
    private BluetoothGattDescriptor findClientConfigDescriptor(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return null;
        }
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            if (descriptor.getUuid().toString().toLowerCase(Locale.ROOT).contains("2902")) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Linear scan for an exact address match; an empty address or a null list gives null.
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
        main.readSocketData(dataSent);
    }

    public static void clearGatt(MainActivity main) {
        main.mGatt = null;
        // A write in flight on the closed gatt never completes, so the next connection starts the
        // queue again.
        main.isProcessing = false;
    }

    public static void startA6Reads(MainActivity main, BluetoothGatt gatt) {
        main.startA6StandardReads(gatt);
    }

    /**
     * Debug text of the property bits in bit order, with the raw value after. Example: READ (0x02)
     * plus WRITE (0x08) gives READ|WRITE(10); zero gives NONE(0).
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

    /**
     * Localized log text for the ScanCallback failure codes, with a generic text for unknown ones.
     */
    private String describeScanFailure(int errorCode) {
        return switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "扫描已在进行中";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "扫描注册失败";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "系统蓝牙内部错误";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "设备不支持当前扫描能力";
            case ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "扫描触发过于频繁";
            default -> "未知扫描错误";
        };
    }

    /**
     * Dismisses only a showing window, through a UI-thread task, so background callers can use it.
     */
    private void destroyHuaweiSpeakerTipWindow() {
        if (HuaweiSpeakerTipWindow != null && HuaweiSpeakerTipWindow.isShowing()) {
            runOnUiThread(new MainActivityTaskRunnable(this, 8));
        }
    }

    /**
     * Disconnects without closing, so mA6Gatt stays set; failures are ignored so the OTA page or
     * unbind steps go ahead.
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
     * Blocking download, so it must run off the UI thread, as it does on the executor. Order
     * matters: GIF content goes to the GIF path first; static images are cropped from a cache file
     * when shouldCropStaticImage holds, else decoded and processed directly. The response is
     * closed by try-with-resources, and each failure only logs.
     */
    private void downloadAndProcessImage(String imageUrl, int x, int y, int width, int height, ImageProcessingCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(imageUrl).build();

        try (Response response = client.newCall(request).execute()) {
                LogCollector.addLog("图片下载结果: code=" + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    byte[] imageBytes = response.body().bytes();
                    LogCollector.addLog("图片下载字节: " + imageBytes.length);
                    if (imageBytes.length == 0) {
                        LogCollector.addLog("图片下载失败: 数据为空");
                        return;
                    }
                    // GIF detection comes before decoding, since the static path would keep only
                    // one frame.
                    if (isGifContent(response, imageBytes)) {
                        LogCollector.addLog("检测到 GIF 内容，走 GIF 传图链路");
                        handleGifImageTransfer(imageBytes);
                        return;
                    }
                    // The cropper needs a Uri, so the bytes are written to a cache file whose
                    // suffix comes from the Content-Type.
                    if (shouldCropStaticImage()) {
                        Uri sourceUri = saveBytesToCacheUri(imageBytes, resolveImageSuffix(response));
                        LogCollector.addLog("裁剪源文件: " + sourceUri);
                        processImageUri(sourceUri, x, y, width, height, callback);
                        return;
                    }
                    Bitmap bitmap = decodeBitmap(imageBytes);
                    processBitmapForBle(bitmap, x, y, width, height, callback);
                } else {
                    LogCollector.addLog("图片下载失败: code=" + response.code());
                }
        } catch (Exception e) {
            LogCollector.addLog("下载或预处理图片失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Decodes into ARGB_8888 for full colour; null means the bytes were not a decodable image.
     */
    private Bitmap decodeBitmap(byte[] imageBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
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
     * Decrypts one socket payload with the key in privateKey; any failure yields null, which
     * readSocketData treats as no data.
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
     * Stores the phone model and app version. Web_VersionDi, the last version the update dialog
     * was shown for, is seeded with the installed version only while empty, so the first launch
     * compares against the installed version.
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
        if (info.isEmpty()) {
            PZInfoUtils.getInstance().saveInfo(Constants.Web_VersionDi, version);

        }

    }

    /**
     * Maps activation codes to texts: -7 reuses the -4 text, and any unknown code falls back to
     * the -1 text.
     */
    String getErrorMessage(String code) {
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
            case "-7":
                // 处理错误码7
                return getString(R.string.active_code_4);
            default:
                // 默认处理
                return getString(R.string.active_code_1);
        }
    }

    /**
     * GPS is preferred over network; with neither enabled no location is requested and
     * locationProvider keeps its previous value.
     */
    private void getLocation() {
        // 获取 LocationManager 实例
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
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

    /**
     * Lossless PNG output at quality 100, so cropped images keep their detail before BLE
     * processing.
     */
    private UCrop.Options getUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        return options;
    }

    public static boolean onMenuItemSelected(MainActivity main, MenuItem item) {
        return main.onNavigationItemSelected(item);
    }

    public static void setOutputStream(MainActivity main, OutputStream outputStream) {
        main.outputStream = outputStream;
    }

    public static void startDataRead(MainActivity main) {
        main.startDataReadThread();
    }

    /**
     * Dispatches A6 notify commands: 1 start record, 2 end record, 3 ignored, 6 opens
     * AcrossAppActivity with the debounce, 19 device info; other codes do nothing.
     */
    void handleA6Command(int command, byte[] value) {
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

    /**
     * Needs at least 8 bytes of command value: the hardware version is parsed from offset 0 and
     * the software version from offset 3. The software version then feeds the OTA check, which
     * waits until a firmware id is known too.
     */
    private void handleA6DeviceInfo(byte[] data) {
        byte[] commandValue = ArcheryProtocolUtils.parseCommandValue(data);
        if (commandValue == null || commandValue.length < 8) {
            ArcheryProtocolUtils.bytesToHex(data);
            return;
        }
        String hardware = ArcheryProtocolUtils.parseVersion(commandValue, 0);
        String software = ArcheryProtocolUtils.parseVersion(commandValue, 3);
        byte infoByte7 = commandValue[7];
        byte infoByte6 = commandValue[6];
        a6SoftwareVersion = software;
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, hardware);
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, software);
        LogCollector.addLog("A6软件版本: " + software);
        triggerA6OtaCheckIfReady();
    }

    /**
     * Routes the stop to the page that is recording, then tells the device whether one took it.
     */
    private void handleA6EndRecordCommand() {
        boolean runningPhotin = routeA6RecordCommandToCurrentPage(false);
        byte[] payload = ArcheryProtocolUtils.buildEndRecordReply(runningPhotin);
        sendA6Command(payload);
    }

    /**
     * Stores the GATT hardware revision text; an empty value keeps the earlier one.
     */
    void handleA6HardwareRevision(byte[] data) {
        String hardware = parseGattStringValue(data);
        if (TextUtils.isEmpty(hardware)) {
            return;
        }
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Hardware_Version, hardware);
        LogCollector.addLog("A6硬件版本: " + hardware);
    }

    /**
     * Stores the server's code, message and firmware id first. Code 1 with data means an update
     * (version, description and url stored, has_update 1); code 2 with data stores latest_version
     * and clears url and description; anything else clears the update fields. Example:
     * {"code":2,"data":{"latest_version":"1.3"}} stores 1.3 with has_update 0.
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
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_HAS_UPDATE, "0");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_DESCRIPTION, "");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_URL, "");
            LogCollector.addLog("A6 OTA检测返回: code=" + code + ", message=" + message);
        } catch (JSONException e) {
            LogCollector.addLog("A6 OTA响应解析失败: " + e.getMessage());
        }
    }

    /**
     * Sends the paste command frame to the A6; an error while building it is ignored.
     */
    private void handleA6PasteCommand() {
        try {
            byte[] payload = ArcheryProtocolUtils.buildArcheryCommand();
            sendA6Command(payload);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the serial and derives the firmware id from it; the id is stored only when derivation
     * succeeds, and either way the OTA check is tried again.
     */
    void handleA6SerialNumber(byte[] value) {
        String serialNumber = parseGattStringValue(value);
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Serial_Number, serialNumber);
        a6FirmwareId = parseA6FirmwareIdFromSerial(serialNumber);
        LogCollector.addLog("A6 firmwareId: " + a6FirmwareId);
        if (!TextUtils.isEmpty(a6FirmwareId)) {
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Firmware_ID, a6FirmwareId);
            PZInfoUtils.getInstance().saveInfo(Constants.A6_OTA_FIRMWARE_ID, a6FirmwareId);
        }
        triggerA6OtaCheckIfReady();
    }

    /**
     * GATT software revision, a second source beside command 19; either one can complete the
     * version half of the OTA precondition.
     */
    void handleA6SoftwareRevision(byte[] value) {
        String version = parseGattStringValue(value);
        if (TextUtils.isEmpty(version)) {
            return;
        }
        a6SoftwareVersion = version;
        PZInfoUtils.getInstance().saveInfo(Constants.A6_Software_Version, version);
        LogCollector.addLog("A6软件版本: " + version);
        triggerA6OtaCheckIfReady();
    }

    /**
     * On the visible equipment page the command opens AcrossBilingSimultaneousActivity with
     * auto-recording; elsewhere it goes to an open recording page. In both cases the device gets a
     * reply saying whether the command was taken.
     */
    private void handleA6StartRecordCommand() {
        if (shouldHandleA6NavigationOnMainPage()) {
            boolean handled = launchA6CommandActivity(1, AcrossBilingSimultaneousActivity.class, "A6开始录音");
            LogCollector.addLog("A6开始录音指令: handled=" + handled
                    + ", replySent=" + sendA6Command(ArcheryProtocolUtils.buildStartRecordReply(handled)));
            return;
        }
        // 不在主页时交给当前页面处理
        boolean handled = routeA6RecordCommandToCurrentPage(true);
        LogCollector.addLog("A6开始录音指令: handled=" + handled
                + ", replySent=" + sendA6Command(ArcheryProtocolUtils.buildStartRecordReply(handled)));
    }

    /**
     * Codes other than 1 and 2 close the speaker tip and report failure, with the MAC text as
     * title and the name as message. Success stops the socket loop, closes the tip, posts Event 3
     * (a user refresh in onTimeEvent) and requests HuaWeiInfo with the name, the colour byte as
     * decimal text in the url slot, and HuaWeiName.
     */
    private void handleActivationResponse(String status, String detail, int count, String message) {
        if (!status.equals("1") && !status.equals("2")) {
            destroyHuaweiSpeakerTipWindow();
            handleActivationFailure(status, message, detail);
            return;
        }
        isDate = false;
        LinkTipWindow.getInstance().DestroyTipWindow();
        LinkTipWindow.getInstance().setActiveCodeState("3");
        EventBus.getDefault().post(new Event("3"));
        HuaWeiInfo(detail, String.valueOf(count), HuaWeiName);
        PZInfoUtils.getInstance().saveInfo(Constants.User_time, "");
    }

    /**
     * Marks the BLE link and register before reading func_info; getJSONObject throws when it is
     * absent, and activate() then reports code -1. Hidden ids, the activate flag, the server
     * update and, with a bound name and fragment, the BLE device connection follow, and the phone
     * tip closes last.
     */
    private void handleActivationSuccess(JSONObject data) throws JSONException {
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
        if (!TextUtils.isEmpty(User_BleName) && equipmentFragment != null) {
            handleBleDeviceConnection();
        }
        PhoneDestroyTipWindow();
    }

    /**
     * The first byte is the level, read unsigned: 0x55 gives 85. Shorter or null values are
     * ignored.
     */
    void handleBatteryLevel(byte[] value) {
        if (value != null && value.length >= 1) {
            int level = value[0] & 0xff;
            LogCollector.addLog("A6设备电量: " + level + "%");
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, String.valueOf(level));
            if (equipmentFragment != null) {
                equipmentFragment.updateA6BatteryLevel(level);
            }
        }
    }

    /**
     * Looks for the bound name among allBTList; no match clears Ble_connect, while an empty list
     * leaves it unchanged.
     */
    private void handleBleDeviceConnection() {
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
            // The default, including -1, tries both the stored code lookup and MAC activation with
            // the flag set.
            default:
                if (bean != null) {
                    ActivateCodeConnect(bean);
                    BTMacActive(bean.getName(), bean.getAddress(), true);
                }
                return;
        }
    }

    /**
     * Moves bitmap work off the UI thread onto the executor.
     */
    private void handleCroppedImageResult(Uri resultUri, int x, int y, int width, int height, ImageProcessingCallback callback) {
        executorService.execute(() -> onCropSucceeded(resultUri, x, y, width, height, callback));
    }

    /**
     * With a watch file system the message text goes to a UI runnable instead of BMP transfer;
     * otherwise the bitmap becomes a BMP buffer, a copy is saved as sample.bmp and the
     * logical-packet transmission starts.
     */
    private void handleProcessedBleBitmap(Bitmap bitmap, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt,
            String message) {
        if (bitmap == null) {
            LogCollector.addLog("传图失败: 处理结果位图为空");
            return;
        }
        if (onWatchSystemInit) {
            runOnUiThread(new MainActivityStringRunnable(this, message, 1));
            return;
        }
        LogCollector.addLog("开始组包BMP: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        byte[] bmpBuffer = BleImageTransferHelper.buildBmpBuffer(bitmap);
        BleBmp.saveBMPToInternalDir(this, bmpBuffer, "sample.bmp");
        LogCollector.addLog("BMP组包完成: " + bmpBuffer.length + " bytes");
        prepareAndStartTransmission(bmpBuffer, characteristic, gatt);
    }

    /**
     * ifScreen 1 records a screen; 2 also records one, sends the one-byte command 24 through the
     * main GATT and updates the fragment. Other values leave getIfScreen unchanged.
     */
    private void handleScreenType(BudsBean bean) {
        String ifScreen = bean.getIfScreen();
        if ("1".equals(ifScreen)) {
            Constants.getIfScreen = ifScreen;
            return;
        }
        if ("2".equals(ifScreen)) {
            Constants.getIfScreen = "1";
            sendDataOverBLE(new byte[]{24}, BlueCharacteristic, mGatt);
            if (equipmentFragment != null) {
                runOnUiThread(new MainActivityTaskRunnable(this, 1));
            }
        }
    }

    /**
     * True when any of the four standard readable characteristics was found.
     */
    private boolean hasA6StandardReadableCharacteristics() {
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
        // The name and address are kept before the search; a bonded device whose name equals it
        // exactly is connected, and with no match the tip shows state -3.
        Constants.IsHuaweiName = name;
        this.huaAdd = huaAdd;
        for (BluetoothDevice device : defaultAdapter.getBondedDevices()) {
            if (name.equals(device.getName())) {
                Constants.IsHuawei = true;
                connectHuaweiDevice(device);
                return;
            }
        }
        LinkTipWindow.getInstance().setActiveCodeState("-3");
    }

    /**
     * A disabled adapter brings up the system enable prompt with request code 1 and starts no
     * scan; a later BleEvent 1 or 2 reaches startScan once bluetoothManager is set.
     */
    @SuppressLint("MissingPermission")
    private void initBluetooth() {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                    return;
                }
                startScan();
            }
        }
    }

    /**
     * Case-insensitive substring test, so names with text around A6-00003C also count.
     */
    private boolean isA6DeviceName(String name) {
        if (!TextUtils.isEmpty(name)) {
            Locale locale = Locale.ROOT;
            return name.toLowerCase(locale).contains("A6-00003C".toLowerCase(locale));
        }
        return false;
    }

    // 已连接A6或本地保存过A6设备信息时视为A6设备
    private boolean isCurrentA6Device() {
        // deviceType 4, an A6 connection or an A6 GATT counts straight away; otherwise any one
        // non-empty stored A6 field is enough, so a device remembered from earlier still counts
        // after the link drops.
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
        // The header default is an empty string, so a missing Content-Type falls through to the
        // signature check.
        if (response.header("Content-Type", "").toLowerCase(Locale.ROOT).contains("gif")) {
            return true;
        }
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

    /**
     * Replaces any showing speaker tip with a full-screen one; if showAtLocation throws, the field
     * is cleared.
     */
    private void jiaShowTipWindow() {
        destroyHuaweiSpeakerTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.poptip_huawei_speaker, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        HuaweiSpeakerTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        HuaweiSpeakerTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        HuaweiSpeakerTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            HuaweiSpeakerTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {
            HuaweiSpeakerTipWindow = null;
        }
    }

    private static String[] newBrandArray(int size) {
        return new String[size];
    }


    /**
     * Shows the full-screen permission explanation; the list reads permissionsList, which
     * onPreDraw fills before calling this. A failed show clears the field and skips wiring the
     * buttons.
     */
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

        view.findViewById(R.id.vip_close).setOnClickListener(new MainActivityClickListener(this, 1));
        view.findViewById(R.id.vip_complete).setOnClickListener(new MainActivityClickListener(this, 2));
    }

    public static String getUser_BleName(MainActivity mainActivity) {
        return mainActivity.User_BleName;
    }

    /**
     * Re-enables the socket read loop, then starts the connect with zero retries.
     */
    private void startHuaweiConnectAttempt(BluetoothDevice device) {
        isDate = true;
        connectHuaweiDeviceWithRetry(device, 0);
    }

    private void connectBleBeanIfPresent(BleBean bean) {
        if (bean != null) connectHeadset(bean);
    }

    /**
     * Uses isLocationEnabled from API 28; earlier versions count the service as on when GPS or
     * network is enabled.
     */
    private boolean isLocationServiceEnabled() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return manager.isLocationEnabled();
            } else {
                return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        return false;
    }

    /**
     * Acts only when every requested permission was granted. With several connected devices it
     * reconnects the stored IsHuaweiAdd one or shows the chooser; with one it needs a name and
     * address before asking for its route.
     */
    private void handleLocationPermissionResult(List<String> permissions, boolean granted) {
        if (granted) {
            getLocation();
            PZInfoUtils constant = PZInfoUtils.getInstance();
            if (constant != null) {
                ArrayList<BleBean> devices = constant.getListConnectedDevicesV2(this);
                if (devices != null && !devices.isEmpty()) {
                    if (devices.size() > 1) {
                        BleBean selectedDevice = findDeviceByAddress(devices, PZInfoUtils.getInstance().getInfo(Constants.IsHuaweiAdd, ""));
                        if (selectedDevice != null) {
                            connectHeadset(selectedDevice);
                        } else {
                            LinkTipWindow.getInstance().blueTipWindow(this, devices, new MainActivityCallbackAdapter(this));
                        }
                    } else {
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

    /**
     * Accepts a packet only when bytes 4-5 read 2BB4 and byte 8 reads 0C as hex text.
     */
    private boolean isValidPacket(byte[] packet, PZInfoUtils constant) {
        String cmdFlag = constant.byteArrayToHex(packet, 4, 2);
        String func = constant.byteArrayToHex(packet, 8, 1);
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

    /**
     * Function id 6 hides the AI tab; the whole list also goes to the equipment fragment for its
     * own items.
     */
    private void applyHiddenFunctionsToUi(List<Integer> invisibleList) {
        if (invisibleList == null) return;
        if (invisibleList.contains(6)) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_ai).setVisible(false);
        }
        if (equipmentFragment != null) {
            equipmentFragment.initIfHideScreen(invisibleList);
        }
    }

    /**
     * Dismiss errors are swallowed and the field is cleared in any case, including when it was
     * already null.
     */
    private void dismissPhoneTipWindowQuietly() {
        try {
            PhoneTipWindow.dismiss();
        } catch (Exception ignored) {
        } finally {
            PhoneTipWindow = null;
        }
    }

    private void dismissHuaweiSpeakerTipWindowQuietly() {
        try {
            HuaweiSpeakerTipWindow.dismiss();
        } catch (Exception ignored) {
        } finally {
            HuaweiSpeakerTipWindow = null;
        }
    }

    /**
     * Returns false when the activity is going away or the equipment page is not in front. A
     * repeat of the same command within 1200 ms returns true without launching: command 6 at 1000
     * ms and again at 1800 ms opens once, while a repeat at 2300 ms opens again.
     */
    private boolean launchA6CommandActivity(int commandId, Class<?> clazz, String commandName) {
        if (isFinishing() || isDestroyed()) {
            LogCollector.addLog(commandName + "失败: MainActivity不可用");
            return false;
        }
        if (!shouldHandleA6NavigationOnMainPage()) {
            return false;
        }

        long now = SystemClock.elapsedRealtime();
        // 同一命令在短时间内重复触发时不再重复打开页面
        if (a6LastLaunchedCommand == commandId
                && now - a6LastCommandActivityLaunchAt < 1200L) {
            return true;
        }
        a6LastLaunchedCommand = commandId;
        a6LastCommandActivityLaunchAt = now;
        runOnUiThread(() -> startA6CommandActivity(clazz, commandId, commandName));

        return true;
    }
    /**
     * Blocking read loop on the data thread. Each read is treated as one whole packet, and reads
     * under 17 bytes or with the wrong markers are skipped. For a 100-byte read the payload is
     * bytes 15 to 97, 83 bytes. A valid packet sets the shared flag before decrypting so the
     * timeout thread stays quiet; a failed decrypt clears it again.
     */
    private void readSocketData(boolean[] isGetData) {
        try (InputStream inputStream = bluetoothSocket.getInputStream()) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            PZInfoUtils pzInfoUtils = PZInfoUtils.getInstance();

            while (isDate) {
                bytesRead = inputStream.read(buffer);
                if (bytesRead <= 0) continue;

                pzInfoUtils.byteArrayToHex(buffer, bytesRead);
                if (bytesRead < 17 || !isValidPacket(buffer, pzInfoUtils)) continue;

                isGetData[0] = true;
                // 跳过15字节包头与2字节包尾，只解密中间的负载
                byte[] decryptedData = decryptPayload(Arrays.copyOfRange(buffer, 15, bytesRead - 2), pzInfoUtils);
                if (decryptedData == null) {
                    isGetData[0] = false;
                    continue;
                }

                processDecryptedData(decryptedData, pzInfoUtils);
            }

        } catch (IOException e) {
            // A read error dismisses the speaker tip only when no valid packet arrived.
            if (!isGetData[0]) runOnUiThread(this::dismissSpeakerTipOnReadError);
        } finally {
            closeBluetoothSocket();
        }
    }

    /**
     * Ignores a stale GATT. The pending flag tells the write side to start standard reads once the
     * device-info request has gone out; when that request cannot be written, the reads are
     * scheduled directly.
     */
    @SuppressLint("MissingPermission")
    private void triggerA6PostInit(BluetoothGatt gatt) {
        if (mA6Gatt != gatt || !isA6Connected) return;

        isA6StandardReadPendingAfterDeviceInfoWrite = hasA6StandardReadableCharacteristics();
        if (!requestA6DeviceInfo()) {
            isA6StandardReadPendingAfterDeviceInfoWrite = false;
            startA6StandardReads(gatt);
        }
    }

    /**
     * Queues battery, serial, hardware and software reads in that order; enqueue skips nulls.
     */
    @SuppressLint("MissingPermission")
    private void enqueueStandardReads(BluetoothGatt gatt) {
        if (mA6Gatt != gatt || !isA6Connected) return;
        enqueueA6CharacteristicRead(gatt, mA6BatteryCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6SerialNumberCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6HardwareRevisionCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6SoftwareRevisionCharacteristic);
    }


    /**
     * Bottom padding is set to 0 whatever the insets hold.
     */
    private static WindowInsetsCompat applyBottomInsets(View v, WindowInsetsCompat insets) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), 0);
        return insets;
    }

    /**
     * Without network each tab tap is refused with a toast and returns true. The AI and music tabs
     * open activities, and returning false for AI keeps the current tab selected. Other tabs show
     * one fragment and hide the rest in one transaction, which is committed even when empty.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network), Toast.LENGTH_LONG).show();
            return true;
        }
        switch (item.getItemId()) {
            case R.id.navigation_ai:
                if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
                    String googleAccount = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
                    String xAccount = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
                    String email = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
                    String phone = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");
                    // 未登录任何账号时先跳转登录
                    if (googleAccount.isEmpty() && xAccount.isEmpty() && email.isEmpty() && phone.isEmpty()) {
                        ToastUtil.showShortToast(getString(R.string.google_login_2));
                        startActivity(new Intent(this, GoogleLogin.class));
                        return false;
                    }
                }
                startActivity(new Intent(this, ChatAiActivity.class));
                return false;
            case R.id.navigation_equipment:
                item.setChecked(true);
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.show(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.hide(mineFragment);
                }
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.hide(vipFragment);
                }
                break;
            case R.id.navigation_mine:
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.hide(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.show(mineFragment);
                }
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.hide(vipFragment);
                }
                break;
            case R.id.navigation_music:
                startActivity(new Intent(this, MeditationActivity.class));
                break;
            case R.id.navigation_vip:
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.show(vipFragment);
                }
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.hide(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.hide(mineFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
        return true;
    }


    //设置菜单的显隐
    private void updateNavigationMenuVisibility() {
        // Skips when GDPRus is 1; otherwise shows VIP when any paid translation feature is on and
        // music when it is not hidden. This method only makes items visible.
        String GDPR_Status = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0");
        if (GDPR_Status.equals("1")) {
            return;
        }
        if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
            if (vipFragment.isAdded()) {
                vipFragment.init();
            }
        }
        if (!Constants.hidden_music) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_music).setVisible(true);
        }
    }

    private void dismissSpeakerTipOnNoData() {
        destroyHuaweiSpeakerTipWindow();
    }

    /**
     * Timeout thread: after 5 s without a valid packet the speaker tip is dismissed; an interrupt
     * ends the wait silently.
     */
    private void notifyIfNoPacketReceived(boolean[] isGetData) {
        try {
            Thread.sleep(5000);
            //超过5s无数据 提示
            if (!isGetData[0]) {
                runOnUiThread(this::dismissSpeakerTipOnNoData);
            }
        } catch (InterruptedException ignored) {
        }
    }

    private void dismissSpeakerTipOnReadError() {
        destroyHuaweiSpeakerTipWindow();
    }

    /**
     * Skips while the cache is valid. Otherwise it caches the categories with a fresh timestamp
     * and prefetches the first category's music; parse and network errors are ignored.
     */
    private void preloadMeditationCategories() {
        try {
            MeditationCacheManager cacheManager = MeditationCacheManager.getInstance(this);
            if (cacheManager.isCacheValid()) {
                return;
            }

            PZHttpManager pzHttpManager = PZHttpManager.getInstance();
            pzHttpManager.musicCategoriesList("false", new PZHttpCallBack() {
                @Override
                public void success(String pzHttpReturn) {
                    try {
                        MusicCategoryResponse response = new Gson()
                                .fromJson(pzHttpReturn, MusicCategoryResponse.class);

                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            List<MusicCategory> categories = response.getData().getList();

                            if (categories != null && !categories.isEmpty()) {
                                cacheManager.saveCategoriesCache(categories);
                                cacheManager.updateCacheTimestamp();

                                MusicCategory firstCategory = categories.get(0);
                                int firstCategoryId = firstCategory.getId();
                                invokePreloadMusicList(MainActivity.this,cacheManager,firstCategoryId);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void fail(String error) {
                }
            });

        } catch (Exception e) {
        }
    }

    private void setTargetDeviceFromBitmap(String address) {
        setTargetDevice(this, address);
    }

    private void handleBitmapForBleSend(BluetoothGattCharacteristic writeCharacteristic,
                                        BluetoothGatt gatt,
                                        String sendMsg,
                                        Bitmap bitmap) {
        handleProcessedBleBitmap(bitmap, writeCharacteristic, gatt, sendMsg);
    }

    private void dismissJurisdictionTip(View v) {
        PhoneDestroyTipWindow();
    }

    /**
     * Despite the parameter name, the value is a local file path, handed to setTargetDevice for
     * conversion and upload.
     */
    private void setTargetDeviceFromName(String address) {
        setTargetDevice(this, address);
    }

    /**
     * Runs on the executor. Without a watch file system the cropped bitmap goes to the BMP path;
     * with one it is processed with the watch flag, saved as a timestamped PNG, a ScheduleEvent st
     * is posted, and the file path goes to setTargetDevice on the UI thread.
     */
    private void onCropSucceeded(Uri croppedUri, int deviceWidth, int deviceHeight, int radius, int angle, ImageProcessingCallback callback) {
        try {
            Bitmap bitmap = MainUtils.getInstance().getBitmapFromUri(this, croppedUri);
            if (bitmap == null) {
                LogCollector.addLog("裁剪结果解析失败: " + croppedUri);
                return;
            }
            LogCollector.addLog("裁剪图解析成功: " + bitmap.getWidth() + "x" + bitmap.getHeight());

            if (!onWatchSystemInit){
                processBitmapForBle(bitmap,deviceWidth,deviceHeight,radius,angle,callback);
                return;
            }
            BleImageTransferHelper.ScreenSpec screenSpec = new BleImageTransferHelper.ScreenSpec(deviceWidth, deviceHeight, radius, angle);

            Bitmap finalBitmap = BleImageTransferHelper.processBitmap(bitmap, screenSpec, true);
            if (finalBitmap == null) {
                LogCollector.addLog("手表传图处理失败: 最终位图为空");
                return;
            }

            File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File outputFile = new File(cacheDir, "watch_cropped_" + System.currentTimeMillis() + ".png");
            String outputPath = outputFile.getAbsolutePath();
            saveBitmapToFile(finalBitmap, outputPath, Bitmap.CompressFormat.PNG, 100);
            LogCollector.addLog("手表裁剪文件已生成: " + outputPath);
            EventBus.getDefault().post(new ScheduleEvent("st"));
            runOnUiThread(() -> setTargetDeviceFromName(outputPath));
        } catch (Exception e) {
            LogCollector.addLog("处理裁剪结果失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Aspect ratio and maximum size both equal width x height, so the result is no larger than the
     * screen. The callback releases the crop lock before handing off, and a start failure releases
     * it too.
     */
    private void startUCropAndProcess(Uri sourceUri, Uri destinationUri, int width, int height, int cornerRadius,
            int screeAngle, ImageProcessingCallback callback) {
        try {
            LogCollector.addLog("启动裁剪: " + sourceUri);
            UCrop.Options options = getUCropOptions();
            UCrop.of(sourceUri, destinationUri).withAspectRatio(width, height).withMaxResultSize(width, height)
                    .withOptions(options).start(this, new CropResultCallback() {
                @Override
                public void onCropResult(Uri croppedUri) {
                    resetCropState(MainActivity.this);
                    LogCollector.addLog("裁剪完成: " + croppedUri);
                    handleCroppedImageResult(croppedUri, width, height, cornerRadius,
                            screeAngle, callback);
                }
            });
        } catch (Throwable t) {
            clearCropState();
            LogCollector.addLog("启动裁剪失败: " + t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }


    private static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    private void openDownloadPage(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.app-download.example/download/index.html")));
    }


    /**
     * Returns if the activity is finishing. AcrossAppActivity gets the auto-start extra each time;
     * AcrossBilingSimultaneousActivity gets it only for command 1. SINGLE_TOP with CLEAR_TOP
     * reuses a running instance instead of stacking a new one.
     */
    private void startA6CommandActivity(Class activityClass, int commandId, String commandName) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, activityClass);
        if (activityClass == AcrossAppActivity.class) {
            intent.putExtra("extra_auto_start_recording", true);
        } else if (activityClass == AcrossBilingSimultaneousActivity.class
                && commandId == 1) {
            intent.putExtra("extra_auto_start_recording", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startOtaUpgradeActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * true opens TimeChatActivity with IntentType 1, false opens SimultaneousTranslateActivity.
     */
    private void startChatOrTranslateActivity(boolean openTimeChat) {
        Intent intent;
        if (openTimeChat) {
            intent = new Intent(this, TimeChatActivity.class);
            intent.putExtra("IntentType", "1");
        } else {
            intent = new Intent(this, SimultaneousTranslateActivity.class);
        }
        startActivity(intent);
    }

    private void initCalleNia() {
        calleNiaInit(this);
    }

    /**
     * Three routes: a Uri with cropping on goes to the crop flow, a Uri without it is decoded
     * directly, and no Uri means downloading picturePath. Any throwable is caught and logged.
     */
    private void runImageProcessing(final Uri imageUri, int width, int height, int radius, int angle,
            final ImageProcessingCallback handleImage, String picturePath) {
        try {
            LogCollector.addLog("开始处理图片, uri=" + imageUri + ", ifScreen=" + Constants.getIfScreen);
            // 选择并运行图片处理逻辑
            if (imageUri != null && shouldCropStaticImage()) {
                processImageUri(imageUri, width, height, radius, angle, handleImage);
            } else if (imageUri != null) {
                processLocalImage(imageUri, width, height, radius, angle, handleImage);
            } else {
                downloadAndProcessImage(picturePath, width, height, radius, angle, handleImage);
            }
        } catch (Throwable t) {
            String error = "图片处理异常: " + t.getClass().getSimpleName() + ": " + t.getMessage();
            LogCollector.addLog(error);
        }
    }

    private void showBleLoseTipAndToast(String deviceName) {
        LinkTipWindow.getInstance().showBleLoseTipWindow(this, deviceName, User_BleName, PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID), PZInfoUtils.getInstance().getInfo(Constants.Client_ID));
        if (equipmentFragment != null){
            ToastUtil.showShortToast(deviceName);
            equipmentFragment.updateImage(MainActivity.this, 3, null,deviceName);
        }
    }

    private void showBleLoseTipWithDetails(String deviceName, String bleName,String macAddress) {
        LinkTipWindow.getInstance().showBleLoseTipWindow(this, deviceName, bleName,macAddress, "YOUR_CLIENT_ID");
        if (equipmentFragment != null){
            ToastUtil.showShortToast(deviceName);
            equipmentFragment.updateImage(MainActivity.this, 3, null,deviceName);
        }
    }

    private void addAiWallpaperToEquipment() {
        equipmentFragment.addAiWallpaper(1);
    }

    /**
     * Stores jurisdiction 0; any non-empty value makes later launches skip the tip and run
     * connectLogic.
     */
    private void acceptJurisdictionAndRequest(View v) {
        PZInfoUtils.getInstance().saveInfo(Constants.jurisdiction,"0");
        PhoneDestroyTipWindow();
        requestNecessaryPermissions();
    }

    private void unbindA6OnConfirm(DialogInterface dialog, int which) {
        unbindA6Device();
    }

    private void showSendFailureToast(IOException e) {
        Toast.makeText(this, "发送失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reapplies the write type and value before writing, because the characteristic object is
     * shared with other writes.
     */
    private void retryCharacteristicWrite(BluetoothGattCharacteristic writeCharacteristic, byte[] mSendByte, BluetoothGatt gatt) {
        // 重新尝试发送数据
        configureWriteTypeIfNeeded(writeCharacteristic);
        writeCharacteristic.setValue(mSendByte);
        LogCollector.addLog("重新发送数据..." + PZInfoUtils.getInstance().convertBytesToString(mSendByte));
        gatt.writeCharacteristic(writeCharacteristic);
        describeCharacteristicProperties(writeCharacteristic);
    }

    /**
     * GIF conversion uses a fixed 296x240 size rather than the screen size read from the watch.
     */
    private void convertGifFromUrl(String url, Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        Gif2BinHelper.getInstance().convertFromUrlWithThumb(this,
                url,
                wallName,
                296,
                240,
                callback);
    }

    private void convertGifFromBytes(byte[] gifData, Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        Gif2BinHelper.getInstance().convertFromBytesWithThumb(this,
                gifData,
                wallName,
                296,
                240,
                callback);
    }
    public  static  UUID getUuid() {
        return MY_UUID;
    }

    /**
     * Shows the top popup (border radius 15, closed by back but not by outside taps), then asks
     * for the Bluetooth and location permissions. Too few grants show a settings hint; on denial,
     * location updates start if fine location is still granted and a listener exists.
     */
    private void requestNecessaryPermissions() {
        customTopPopup = new CustomTopPopup(this,permissionsList);
        PopupInfo builder=new PopupInfo();
        Boolean autoDismiss=true;
        Boolean autoAdd=false;
        float maxHeightRatio=15;
        builder.borderRadius = maxHeightRatio;
        builder.isDismissOnTouchOutside = autoAdd;
        builder.isDismissOnBackPressed = autoDismiss;
        customTopPopup.popupInfo = builder;
        customTopPopup.show();
        // From API 31 four permissions are requested, below it only fine location.
        String[] asked = permissionsOfThisSystem("android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.ACCESS_FINE_LOCATION");
        askPermissions(new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                // More than one refused shows the settings hint: of four, fewer than three
                // granted.
                if (permissions.size() < asked.length - 1) {
                    ToastUtil.showShortToast("请在设置中打开权限");
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && locationManager != null && locationProvider != null && locationListener != null) {
                    locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }
        }, asked);
    }


    /**
     * Marks a write in flight and sends one dataQueue chunk through JIcharacteristic; an empty
     * queue clears the flag. invokeProcessNextMessage is the outside entry point for the next
     * chunk.
     */
    @SuppressLint("MissingPermission")
    private void processNextMessage() {
        isProcessing = true;
        if (dataQueue.isEmpty()) {
            isProcessing = false;
            return;
        }

        byte[] nextMessage = dataQueue.poll();
        if (nextMessage == null) {
            isProcessing = false;
            return;
        }
        if (JIcharacteristic != null) {
            JIcharacteristic.setValue(nextMessage);
            mGatt.writeCharacteristic(JIcharacteristic);
        }
    }

    public static Set getAddedDevices(MainActivity mainActivity) {
        return mainActivity.addedDevices;
    }

    public static void setScreenWidth(MainActivity mainActivity, int screenWidth) {
        mainActivity.screenWidth=screenWidth;
    }


    public static ArrayList getAllBTList(MainActivity myActivity) {
        return  myActivity.allBTList;
    }

    public static void hideActivation(MainActivity myActivity,  ArrayList listBeans) {
        myActivity.ActivationHide(listBeans);
    }

    public static ArrayList getBleBeans(MainActivity myActivity) {
        return  myActivity.bleBeans;
    }

    public static void showHuaWeiInfo(MainActivity mainActivity, String address, String name, String rssi) {
        mainActivity.HuaWeiInfo(address,name ,rssi);
    }

    public static BluetoothSocket getBluetoothSocket(MainActivity mainActivity) {
        return mainActivity.bluetoothSocket;
    }

    public static String getBudsImageUrl(MainActivity mainActivity, BudsBean budsBean) {
        return mainActivity.buildBudsImageUrl(budsBean);
    }

    /**
     * The firmware id is the last 8 letters or digits of the serial, upper-cased:
     * SN-0012-34ab-cdef becomes SN001234abcdef and then 34ABCDEF. Fewer than 8 give "".
     */
    private String parseA6FirmwareIdFromSerial(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return "";
        }
        String normalized = serial.trim().replaceAll("[^A-Za-z0-9]", "");
        if (normalized.length() < 8) {
            return "";
        }
        return normalized.substring(normalized.length() - 8).toUpperCase(Locale.ROOT);
    }

    /**
     * Null when there is no buds object. Otherwise each entry writes into the same bean, so the
     * last key visited wins; wallName changes only for a non-empty value, and optString gives ""
     * for missing fields.
     */
    private BudsBean parseBudsFromResponse(String response) throws JSONException {
        BudsBean budsBean1=null;
        JSONObject json = new JSONObject(response);
        JSONObject budsObject = json.optJSONObject("buds");
        if(budsObject==null){
            return budsBean1;
        }
        BudsBean budsBean=new BudsBean();
        Iterator<String> keys = budsObject.keys();
        while (keys.hasNext()) {
            JSONObject budsDetail = budsObject.getJSONObject(keys.next());
            budsBean.setId(budsDetail.optString("id"));
            budsBean.setBrandId(budsDetail.optString("brandId"));
            budsBean.setName(budsDetail.optString("name"));
            budsBean.setImage(budsDetail.optString("image"));
            budsBean.setBlName(budsDetail.optString("blName"));
            budsBean.setIfScreen(budsDetail.optString("ifScreen"));
            budsBean.setDeviceType(budsDetail.optString("deviceType"));
            String parsedWallName = budsDetail.optString("wallName");
            if(!TextUtils.isEmpty(parsedWallName)){
                wallName = parsedWallName;//壁纸
            }
        }
        return budsBean;
    }

    /**
     * UTF-8 text with surrounding whitespace removed; null or empty gives "".
     */
    private String parseGattStringValue(byte[] value) {
        if (value == null || value.length == 0) {
            return "";
        }
        return new String(value, StandardCharsets.UTF_8).trim();
    }

    /**
     * Non-numeric entries are skipped: ["6","x","9"] gives [6, 9]. A missing or malformed array
     * gives an empty list.
     */
    private List<Integer> parseHiddenFunctionIds(JSONObject data) {
        List<Integer> hiddenFunctionIds = new ArrayList<>();
        if (data.has("hidden_function_ids")) {
            try {
                JSONArray idsArray = data.getJSONArray("hidden_function_ids");
                for (int i = 0; i < idsArray.length(); i++) {
                    try {
                        int idStr = Integer.parseInt(idsArray.getString(i));
                        hiddenFunctionIds.add(idStr);
                    } catch (Exception e) {
                        String idStr = idsArray.getString(i);
                    }
                }
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return hiddenFunctionIds;
    }

    /**
     * Prefers the first item of a data array, then the first key of a buds object; otherwise,
     * including malformed JSON, the route is -1 with no device type.
     */
    private ConnectRouteInfo parseConnectRouteInfo(String responseText) {
        String connectType = "-1";
        String deviceType = "";
        try {
            JSONObject response = new JSONObject(responseText);
            JSONArray dataArray = response.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                JSONObject item = dataArray.getJSONObject(0);
                return new ConnectRouteInfo(
                        item.optString("connectType", "-1"),
                        item.optString("deviceType", "")
                );
            }
            JSONObject buds = response.optJSONObject("buds");
            if (buds != null) {
                Iterator<String> keys = buds.keys();
                if (keys.hasNext()) {
                    JSONObject item = buds.optJSONObject(keys.next());
                    if (item != null) {
                        return new ConnectRouteInfo(
                                item.optString("connectType", "-1"),
                                item.optString("deviceType", "")
                        );
                    }
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return new ConnectRouteInfo(connectType, deviceType);
    }

    /**
     * Starts the activity from the sound's completion callback, so the cue plays first.
     */
    private void playSoundAndStartActivity(boolean val) {
        SoundInstancePlayer.getInstance().playSoundCallBack(MusicName.MusicSt, () -> startChatOrTranslateActivity(val));
    }
    private void preloadMeditationData() {
        new Thread(new MainActivityTaskRunnable(this,  4)).start();
    }
    /**
     * Fetches page 1, 20 items, of one category and caches it; a null list is not cached and
     * errors are ignored.
     */
    private void preloadMusicList( int categoryId, MeditationCacheManager cacheManager) {
        PZHttpManager.getInstance().musicListByCategory(categoryId, 1, 20, false, "", "manual", new PZHttpCallBack() {
                    @Override
                    public void success(String responseCont) {
                        try {
                            Gson gson = new Gson();
                            MusicListResponse response = gson.fromJson(responseCont, MusicListResponse.class);
                            if (response != null && response.getCode() == 1 && response.getData() != null) {
                                List<MusicItem> musicList = response.getData().getList();

                                if (musicList != null) {
                                    cacheManager.saveMusicListCache(categoryId, musicList);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    public void fail(String error) {
                    }
                });
    }

    // Splits the payload into logical packets and announces them with a transmission header
    private void prepareAndStartTransmission(byte[] payload, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        logicalPackets.clear();
        logicalPackets.addAll(BleImageTransferHelper.splitLogicalPackets(payload, logicalPacketSize));
        int packetCount = logicalPackets.size();
        byte[] header = BleImageTransferHelper.buildTransmissionHeader(payload.length, packetCount);
        characteristic.setValue(header);
        // A refused header write goes to restartTransmission, which resets the counters and sends
        // the first slice; the header carries the payload length and the packet count.
        if (!gatt.writeCharacteristic(characteristic)) {
            LogCollector.addLog("协议头发送失败，重新发送");
            restartTransmission(gatt, characteristic);
            return;
        }
        LogCollector.addLog("协议头发送成功");
        LogCollector.addLog("固定标识符: 0x20" + BleBmp.bytesToHex(header));
        LogCollector.addLog("下发内容总长度: " + payload.length + " 字节");
        LogCollector.addLog("大包总数: " + packetCount);
    }

    /**
     * Here the active MAC is compared with the device name; the first match stores its ids and
     * runs checkConnect.
     */
    private void processClientInfoList(List<ClientInfo> clientInfos, HeadsetActivateBean activateBean) {
        for (ClientInfo info : clientInfos) {
            if (info.getActiveMac().equals(activateBean.getName())) {
                PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, info.getClientid(), System.currentTimeMillis());
                PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, info.getActiveCode(), System.currentTimeMillis());
                checkConnect(activateBean.getAddress(), activateBean.getName());
                break;
            }
        }
    }

    // First 32 bytes are the MAC, byte 48 holds the color
    private void processDecryptedData(byte[] decrypted, PZInfoUtils infoUtils) {
        // Needs at least 49 decrypted bytes. The name comes from processBytes, the colour byte is
        // read unsigned (0xC8 gives 200), and the MAC bytes go out as hex text.
        String name = new String(infoUtils.processBytes(decrypted));
        int color = decrypted[48] & 0xff;
        activateDevice(infoUtils.byteArrayToHex(Arrays.copyOfRange(decrypted, 0, 32)), name, color);
    }

    /**
     * The last four ints carry width, height, radius and angle from the callers. A lock older than
     * 30 s is broken first: taken at t, a request at t + 31 s resets and proceeds, while one at t
     * + 10 s is dropped. The output goes to a timestamped cache file and the crop starts on the UI
     * thread.
     */
    private void processImageUri(Uri uri, int targetScreenWidth, int targetScreenHeight, int cropTargetWidth, int cropTargetHeight, MainActivity.ImageProcessingCallback callback) {
        if (uri == null) {
            LogCollector.addLog("启动裁剪失败: 图片 Uri 为空");
            return;
        }

        long now = System.currentTimeMillis();
        long startedAt = cropStartedAtMs.get();
        if (cropInProgress.get() && startedAt > 0 && now - startedAt > 30_000L) {
            LogCollector.addLog("检测到旧裁剪状态超时，重置裁剪锁");
            clearCropState();
        }

        if (!cropInProgress.compareAndSet(false, true)) {
            LogCollector.addLog("裁剪进行中，忽略新的请求");
            return;
        }
        cropStartedAtMs.set(now);

        Uri croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        runOnUiThread(new ImageProcessingRunnable(this, uri, croppedUri, targetScreenWidth, targetScreenHeight, cropTargetWidth, cropTargetHeight, callback));
    }

    /**
     * Decodes straight from the Uri, without cropping, for when shouldCropStaticImage is off.
     */
    private void processLocalImage(Uri uri, int targetScreenWidth, int targetScreenHeight, int cropTargetWidth, int cropTargetHeight, MainActivity.ImageProcessingCallback callback) {
        Bitmap processedBitmap = MainUtils.getInstance().getBitmapFromUri(this, uri);
        if (processedBitmap == null) {
            LogCollector.addLog("本地图片解析失败: " + uri);
            return;
        }
        LogCollector.addLog("本地图片解析成功: " + processedBitmap.getWidth() + "x" + processedBitmap.getHeight());
        processBitmapForBle(processedBitmap, targetScreenWidth, targetScreenHeight, cropTargetWidth, cropTargetHeight, callback);
    }

    /**
     * ScreenSpec gets width, height, radius and angle; the false flag selects the BMP path, where
     * onCropSucceeded passes true for the watch path. A null result is logged and the callback is
     * not called.
     */
    private void processBitmapForBle(Bitmap bitmap, int targetScreenWidth, int targetScreenHeight, int cropTargetWidth, int cropTargetHeight, MainActivity.ImageProcessingCallback callback) {
        Bitmap finalBitmap = BleImageTransferHelper.processBitmap(
                bitmap,
                new BleImageTransferHelper.ScreenSpec(targetScreenWidth, targetScreenHeight, cropTargetWidth, cropTargetHeight),
                false
        );

        if (finalBitmap != null) {
            LogCollector.addLog("图片处理完成: " + finalBitmap.getWidth() + "x" + finalBitmap.getHeight());
            callback.onImageProcessed(finalBitmap);
        } else {
            LogCollector.addLog("图片处理失败: 最终位图为空");
        }
    }

    // Reads queued A6 characteristics one at a time; skips those whose read cannot start
    @SuppressLint("MissingPermission")
    private void processNextA6Read(BluetoothGatt gatt) {
        // A null GATT empties the queue, since no read can run without it.
        if (gatt == null) {
            a6ReadQueue.clear();
            isA6Reading = false;
            return;
        }
        BluetoothGattCharacteristic characteristic = a6ReadQueue.poll();
        if (characteristic == null) {
            isA6Reading = false;
            return;
        }
        isA6Reading = true;
        boolean readStarted = gatt.readCharacteristic(characteristic);
        Objects.toString(characteristic.getUuid());
        // A read that cannot start is skipped by recursion, so a queue of unreadable items drains
        // in one call.
        if (!readStarted) {
            isA6Reading = false;
            processNextA6Read(gatt);
        }
    }

    /**
     * Resets the packet indices and empties both packet lists before a new static image.
     */
    private void resetStaticImageTransferState() {
        currentLogicalPacketIndex = 0;
        bleSize = 0;
        BleListIndex = 0;
        BleList.clear();
        logicalPackets.clear();
    }


    public static TencentTranslateCallUtils getCallUtils(MainActivity mainActivity) {
        return mainActivity.callUtils;
    }

    public static void resetCropState(MainActivity mainActivity) {
        mainActivity.clearCropState();
    }



    public static int getCurrentLogicalPacketIndex(MainActivity mainActivity) {
        return mainActivity.currentLogicalPacketIndex;
    }

    public static void closeSocket(MainActivity mainActivity) {
        mainActivity.closeBluetoothSocket();
    }

    /**
     * Calls the hidden removeBond through reflection and returns true only for a Boolean true
     * result; missing permission, an invalid MAC or any reflection error give false.
     */
    @SuppressLint("MissingPermission")
    private boolean removeA6Bond(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            Object result = BluetoothDevice.class.getMethod("removeBond").invoke(device);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * True when the device-info request was written to the A6; triggerA6PostInit falls back to
     * direct reads on false.
     */
    private boolean requestA6DeviceInfo() {
        boolean sent = sendA6Command(ArcheryProtocolUtils.buildDeviceInfoRequest());
        if (sent) {
            LogCollector.addLog("已请求A6设备信息");
        }
        return sent;
    }

    /**
     * Skips without a MAC; an empty client id is replaced by a fixed default. The result is only
     * logged.
     */
    private void requestA6UnbindApi(String clientId, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        String unbindClientId = TextUtils.isEmpty(clientId) ? "PVMB8x1N" : clientId.trim();
        PZHttpManager.getInstance().unbundMacaddr(unbindClientId, macAddress, new PZHttpCallBack() {
            @Override
            public void fail(String error) {
                LogCollector.addLog("A6解绑接口失败: " + error);
            }

            @Override
            public void success(String response) {
                LogCollector.addLog("A6解绑接口成功");
            }
        });
    }

    // Uses the last known location if any, otherwise waits for an update
    private void requestLastLocation() {
        LocationManager manager = this.locationManager;
        if (manager != null) {
            String provider = this.locationProvider;
            if (provider != null) {
                Location lastKnownLocation = manager.getLastKnownLocation(provider);
                if (lastKnownLocation != null) {
                    int longitude = (int) lastKnownLocation.getLongitude();
                    int latitude = (int) lastKnownLocation.getLatitude();
                    String.valueOf(longitude);
                    String.valueOf(latitude);
                    new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date());
                    LocationListener listener = this.locationListener;
                    if (listener != null) {
                        try {
                            // A stored fix makes the listener unnecessary, so it is removed and
                            // dropped.
                            this.locationManager.removeUpdates(listener);
                            this.locationListener = null;
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // The listener is created once and registered for 3 s or 1 m updates; its
                    // first fix removes it and calls back here, where the last known fix is now
                    // found.
                    if (this.locationListener == null) {
                        this.locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                if (location != null) {
                                    MainActivity.getLocationManager(MainActivity.this).removeUpdates(this);
                                    MainActivity.invokeRequestLastLocation(MainActivity.this);
                                }
                            }

                            @Override
                            public void onProviderDisabled(String provider) {
                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }
                        };
                    }
                    this.locationManager.requestLocationUpdates(this.locationProvider, 3000L, 1.0F,
                            this.locationListener);
                }
            }
        }
    }

    /**
     * Empties all three result collections together so they stay consistent for the next scan.
     */
    private void resetScanResults() {
        addedDevices.clear();
        bleBeans.clear();
        Constants.bleBeans.clear();
    }

    /**
     * Scan timeline: matching after 5 s, stop after 10 s.
     */
    private static final long BLE_SCAN_DURATION_MS = 5000L;
    private static final long BLE_SCAN_STOP_DELAY_MS = 10000L;

    /**
     * EventBus codes that route A6 record commands to the open recording page.
     */
    private static final String A6_EVENT_ACROSS_APP_START_RECORD = "A6_ACROSS_APP_START_RECORD";
    private static final String A6_EVENT_ACROSS_APP_END_RECORD = "A6_ACROSS_APP_END_RECORD";
    private static final String A6_EVENT_BILING_START_RECORD = "A6_BILING_START_RECORD";
    private static final String A6_EVENT_BILING_END_RECORD = "A6_BILING_END_RECORD";

    /**
     * Builds RcspAuth and registers onWatchCallback on mWatchManager, which must already exist, so
     * onCreate assigns it first. A successful auth records the address for isAuthPass and reports
     * the device to WatchManager with state 1.
     */
    private void resp() {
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
        mWatchManager.registerOnWatchCallback(onWatchCallback);
    }

    // 1: AcrossAppActivity，2: AcrossBilingSimultaneousActivity，0: 无可处理页面；都活跃时取最近激活的
    private int resolveA6CurrentCommandPage() {
        long acrossAppActiveAt = AcrossAppActivity.getA6CommandPageActiveAt();
        long bilingActiveAt = AcrossBilingSimultaneousActivity.getA6CommandPageActiveAt();
        boolean acrossAppActive = AcrossAppActivity.isA6CommandPageActive();
        boolean bilingActive = AcrossBilingSimultaneousActivity.isA6CommandPageActive();
        // Example: both pages active, AcrossApp at 500 ms and the other at 700 ms, gives 2; equal
        // times give 1.
        if (acrossAppActive && (!bilingActive || acrossAppActiveAt >= bilingActiveAt)) {
            return 1;
        }
        if (bilingActive) {
            return 2;
        }
        return 0;
    }

    /**
     * In-memory id first, then the stored one trimmed, else "".
     */
    private String resolveA6FirmwareId() {
        if (!TextUtils.isEmpty(a6FirmwareId)) {
            return a6FirmwareId;
        }
        String storedId = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        if (!TextUtils.isEmpty(storedId)) {
            return storedId.trim();
        }
        return "";
    }

    /**
     * Stored MAC first, then the live A6 GATT's device address; read before clearA6BindingInfo
     * blanks the stored one.
     */
    private String resolveA6MacAddressForUnbind() {
        String storedMac = PZInfoUtils.getInstance().getInfo(Constants.User_BleMac, "");
        if (!TextUtils.isEmpty(storedMac)) {
            return storedMac;
        }
        if (mA6Gatt != null && mA6Gatt.getDevice() != null) {
            return mA6Gatt.getDevice().getAddress();
        }
        return "";
    }

    /**
     * A Content-Type with png gives .png, webp gives .webp, and anything else .jpg.
     */
    private String resolveImageSuffix(Response response) {
        String contentType = response.header("Content-Type", "");
        if (contentType.contains("png")) {
            return ".png";
        }
        if (contentType.contains("webp")) {
            return ".webp";
        }
        return ".jpg";
    }

    /**
     * Posts start or end as the page-specific event; false when no page is open, which the device
     * learns from the reply.
     */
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
            return false;
        }
        EventBus.getDefault().post(new CommonEvent(eventName));
        LogCollector.addLog(actionName + "转发" + pageName);
        return true;
    }

    /**
     * Drops the action once the activity is finishing or destroyed, so late callbacks touch no
     * dead views.
     */
    private void safeRunOnUiThread(Runnable action) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(action);
    }

    /**
     * Restarts at the first logical packet and its first slice.
     */
    private void restartTransmission(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        currentLogicalPacketIndex = 0;
        bleSize = 0;
        BleListIndex = 0;

        sendNextBLEPacket(gatt, characteristic);
    }

    public interface GifTransferStarter {
        void start(Gif2BinHelper.Gif2BinWithThumbCallback callback);
    }

    /**
     * Converts through the starter, then uploads the bin to the watch file system. Progress clears
     * sendScreen and posts a percent ScheduleEvent; stop sets sendScreen again, and a non-zero
     * code also empties dataQueue.
     */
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
                        Constants.sendScreen = false;
                        EventBus.getDefault().post(new ScheduleEvent(
                                getString(R.string.jieli_schedule) + ":" + progress + "%"
                        ));
                    }

                    @Override
                    public void onStop(int code) {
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


    /**
     * Restarts the scan after a failure without clearing results or counters, so devices found
     * earlier stay listed and the retry budget keeps counting. The old scan is stopped first, and
     * the timers are armed only after startScan succeeds.
     */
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
        handler.removeCallbacks(operationRunnable);
        handler.removeCallbacks(stopScanRunnable);
        try {
            scanner.stopScan(scanCallback);
        } catch (Exception ignored) {
        }
        try {
            scanner.startScan(null, settings, scanCallback);
            isScanning = true;
            LogCollector.addLog("重新开始 BLE 扫描: " + reason);
            handler.postDelayed(operationRunnable, BLE_SCAN_DURATION_MS);
            handler.postDelayed(stopScanRunnable, BLE_SCAN_STOP_DELAY_MS);
        } catch (IllegalStateException | SecurityException e) {
            isScanning = false;
            LogCollector.addLog("BLE重试扫描异常: " + e.getMessage());
        }
    }

    /**
     * Fresh scan: with location services off the user is sent to settings. Pending timers are
     * cancelled, a running scan stopped, results and counters reset, and the timers armed only
     * after the scan starts.
     */
    @SuppressLint("MissingPermission")
    private void startScan() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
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
            return;
        }
        handler.postDelayed(operationRunnable, BLE_SCAN_DURATION_MS);
        handler.postDelayed(stopScanRunnable, BLE_SCAN_STOP_DELAY_MS);
    }

    public static void configureWriteType(MainActivity activity, BluetoothGattCharacteristic characteristic) {
        activity.configureWriteTypeIfNeeded(characteristic);
    }

    /**
     * A false from compress is raised as IOException so callers see failed saves.
     */
    private void saveBitmapToFile(Bitmap bitmap, String outputPath, Bitmap.CompressFormat format, int quality) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputPath)) {
            boolean compressed = bitmap.compress(format, quality, outputStream);
            if (!compressed) {
                throw new IOException("Bitmap compress failed: " + outputPath);
            }
            outputStream.flush();
        }
    }

    /**
     * Timestamped cache file so consecutive downloads do not overwrite each other; returns a file
     * Uri for the cropper.
     */
    private Uri saveBytesToCacheUri(byte[] data, String suffix) throws IOException {
        File outputFile = new File(getCacheDir(), "source_" + System.currentTimeMillis() + suffix);
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            outputStream.write(data);
            outputStream.flush();
        }
        return Uri.fromFile(outputFile);
    }


    /**
     * Resends BleList[BleListIndex - 1], the last slice sent; an index of 0 or past the list does
     * nothing.
     */
    private void retrySendingCurrentPacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogCollector.addLog("重试发送当前小包: " + BleListIndex);
        if (gatt == null || characteristic == null) {
            LogCollector.addLog("Gatt 或 Characteristic 为 null，无法重试");
            return;
        }

        if (BleListIndex <= 0 || BleListIndex > BleList.size()) {
            return;
        }

        byte[] currentPacket = BleList.get(BleListIndex - 1); // 当前要发送的小包
        if (currentPacket != null && currentPacket.length > 0) {

            try {
                sendDataOverBLE(currentPacket, characteristic, gatt); // 直接调用现有发送方法
            } catch (Exception e) {
                LogCollector.addLog("BLE 发送重试异常: " + e.getMessage());
            }
        }
    }


    /**
     * Waits 500 ms before MainDataRunnable writes the same data again.
     */
    private void retryWrite(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt, byte[] data) {
        // 延迟 500ms 后重试写入
        new Handler(Looper.getMainLooper()).postDelayed(new MainDataRunnable(this, characteristic, data, gatt,1), 500);
    }

    /**
     * Takes one frame from sendQueue, and an empty queue ends sending. A refused write schedules a
     * retry of the same frame while isSending stays true, so new frames only queue.
     */
    private void sendNextInQueue(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        int size = sendQueue.size();
        if (characteristic == null) return;

        byte[] data = sendQueue.poll();
        if (data == null) {
            isSending = false;
            return;
        }

        isSending = true;
        LogCollector.addLog("发送数据: " + convertBytesToHexString(data));
        configureWriteTypeIfNeeded(characteristic);
        characteristic.setValue(data);

        boolean success = gatt.writeCharacteristic(characteristic);
        if (!success) {
            UUID uuid = characteristic.getUuid();

            String propertiesString = describeCharacteristicProperties(characteristic);

            int writeType = characteristic.getWriteType();

            LogCollector.addLog("写入失败，重试中...");
            retryWrite(characteristic, gatt, data);
        }
    }

    /**
     * Writes the fixed sendHUA frame to the socket stream; an IOException is reported on the UI
     * thread.
     */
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


    /**
     * Writes the data once; on refusal it waits 500 ms and resends BleList's current slice, not
     * the data passed, unless the activity is destroyed by then.
     */
    private void sendDataOverBLE(byte[] data, BluetoothGattCharacteristic targetCharacteristic, BluetoothGatt gatt) {
        if (targetCharacteristic == null) return;
        targetCharacteristic.setValue(data);
        boolean isSuccess = gatt.writeCharacteristic(targetCharacteristic);
        if (isSuccess) {
            byte payload = data[0];
        } else {
            byte payload = data[0];
            handler.postDelayed(() -> {
                if (!isDestroyed()) {
                    retrySendingCurrentPacket(gatt, targetCharacteristic);
                }
            }, 500);
        }
    }

    /**
     * Finished when the index equals the packet count, which posts EventWallPaperBean 2. Otherwise
     * the current logical packet is sliced with its 1-based number, the first slice is sent and
     * BleListIndex becomes 1; later slices and the next packet index are driven from outside.
     */
    @SuppressLint("MissingPermission")
    private void sendNextBLEPacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        int totalLogicalPackets = logicalPackets.size();

        if (currentLogicalPacketIndex == totalLogicalPackets) {
            LogCollector.addLog("所有数据包发送完成");
            EventBus.getDefault().post(new EventWallPaperBean(2));
            return;
        }


        byte[] logicalData = logicalPackets.get(currentLogicalPacketIndex);
        int logicalIndex = currentLogicalPacketIndex + 1; // 包号从 1 开始
        String logicalHex = BleBmp.bytesToHex(logicalData);
        LogCollector.addLog("发送的字节码: " + logicalHex);

        // 使用 BleList 缓存拆分后的小包
        BleList.clear();
        BleListIndex = 0;
        List<byte[]> slices = BleImageTransferHelper.splitBlePackets(logicalData, logicalIndex, blePacketSize);


        BleList.addAll(slices);
        LogCollector.addLog("发送第" + BleListIndex + "小包");
        sendDataOverBLE(BleList.get(BleListIndex), characteristic, gatt);
        BleListIndex++;

        bleSize = 0;
        for (int i = 0; i < BleList.size(); i++) {
            bleSize = bleSize + BleList.get(i).length;
        }

    }

    /**
     * Despite its name, urlString is a path from onCropSucceeded. The image is copied to
     * watch222.png, converted to a bin named wallName at the screen size read from the watch, and
     * uploaded with progress events; the converter is released after success or failure.
     */
    private void setTargetDevice(Context context, String urlString) {
        String savePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/watch222.png";
        String binPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + wallName;
        // 下载图片
        ImageConverterUtil.downloadImage(MainActivity.this, urlString, savePath, new ImageConverterUtil.ImageDownloadCallback() {
            @Override
            public void onDownloadSuccess(String filePath) {

                ImageConverterUtil.convertImage(getScreenWidth(MainActivity.this),getScreenHeight(MainActivity.this), filePath, binPath, 2, new StopCallback() {
                    @Override
                    public void onStart(String msg) {

                    }

                    @Override
                    public void onStop(ConvertResult result, String msg) {
                        // A result above zero counts as success.
                        onStop((null != result && result.result > 0), msg);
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
                                    EventBus.getDefault().post(new ScheduleEvent(getString(R.string.jieli_schedule) + ":" + progress + "%"));
                                }

                                @Override
                                public void onStop(int error) {

                                }
                            });
                        }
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

    /**
     * Cropping applies when the device has a screen, getIfScreen 1.
     */
    private boolean shouldCropStaticImage() {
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
        // A missing or detached equipment fragment counts as visible; only an attached, hidden one
        // blocks.
        return equipmentFragment == null || !equipmentFragment.isAdded() || !equipmentFragment.isHidden();
    }

    /**
     * Schedules the standard reads once; isA6StandardReadScheduled stays true until
     * clearA6StandardReadScheduled, so repeat triggers in between do nothing.
     */
    private void startA6StandardReads(BluetoothGatt gatt) {
        if (gatt != null && !isA6StandardReadScheduled && hasA6StandardReadableCharacteristics()) {
            isA6StandardReadScheduled = true;
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityGattRunnable(this, gatt, 0), A6_STANDARD_READ_DELAY_MS);
        }
    }


    /**
     * Starts a timeout thread and a read thread that share a one-element array, which gives both a
     * mutable flag.
     */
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

    public static CustomTopPopup getCustomTopPopup(MainActivity activity) {
        return activity.customTopPopup;
    }

    /**
     * Stops the scan and posts the full result list when the adapter is on; isScanning is cleared
     * either way.
     */
    @SuppressLint("MissingPermission")
    private void stopScan() {
        handler.removeCallbacks(operationRunnable);
        handler.removeCallbacks(stopScanRunnable);
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                try {
                    scanner.stopScan(scanCallback);
                } catch (Exception ignored) {
                    // 忽略停止失败
                }
            }
            isScanning = false;
            postBleListEvent(bleBeans);

        } else {
            isScanning = false;
        }
    }

    // Static accessors used by the helper runnables and callbacks of this activity
    public static Queue getDataQueue(MainActivity activity) {
        return activity.dataQueue;
    }

    public static void connectHuaweiWithRetry(MainActivity activity, BluetoothDevice device, int retryCount) {
        activity.connectHuaweiDeviceWithRetry(device, retryCount);
    }

    public static void runHandleScreenTypeTask(MainActivity activity) {
        activity.addAiWallpaperToEquipment();
    }

    public static int getExecutionCount(MainActivity activity) {
        return activity.executionCount;
    }

    public static void connectA6Device(MainActivity activity, BluetoothDevice device) {
        activity.connectToA6Device(device);
    }

    public static void runPreloadMeditationTask(MainActivity activity) {
        activity.preloadMeditationCategories();
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static void connectDevice(MainActivity activity, BluetoothDevice device) {
        activity.connectToDevice(device);
    }

    public static void runActivationFailureTask(MainActivity activity, String code) {
        activity.handleActivationFailure(code);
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
        activity.updateNavigationMenuVisibility();
    }

    public static LocationManager getLocationManager(MainActivity activity) {
        return activity.locationManager;
    }

    public static void destroyHuaweiTipWindow(MainActivity activity) {
        activity.destroyHuaweiSpeakerTipWindow();
    }

    public static void handleCenterUpdateDialogClick(Dialog dialog, View view) {
        cancelDialog(dialog, view);
    }

    public static BluetoothGatt getGatt(MainActivity activity) {
        return activity.mGatt;
    }

    public static void enableNotifications(MainActivity activity) {
        activity.enableNotification();
    }

    /**
     * 1 and 2 start a scan, going through permissions first when Bluetooth is not set up; 4
     * connects a chosen device; tian sends stored weather; User_ifRouse starts or stops calleNia;
     * ble_raw queues a raw frame; img opens the buds chooser when there are several.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BleEventPost(BleEvent bleEvent) {
        switch (bleEvent.getCode()) {
            case "1":
            case "2":
                // A null bluetoothManager means initBluetooth has not run, so the permission path
                // comes first.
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
                    // building the frame is logged, and no weather frame is sent.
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
                    LogCollector.addLog("天气数据解析失败: " + e.getMessage());
                }


                break;
            case "User_ifRouse":
                if (PZInfoUtils.getInstance().getInfo(Constants.User_ifRouse, "").equals("1")) {
                    calleNiaInit(this);
                } else {
                    CalleNiaStop();
                }
                break;
            // Raw frames need both BlueCharacteristic and the main GATT; empty data is dropped.
            case "ble_raw": // 链接ble发送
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
                // Only more than one entry opens the chooser.
                if (BudsBeanList != null && !BudsBeanList.isEmpty() && BudsBeanList.size() > 1) {
                    ActivateShowTip();
                }
                break;
        }
    }

    /**
     * 08 and 13 play the start sound and open chat or translation unless Ai_open or mdm_open is
     * set; _SEND_PASTE sends the A6 paste command.
     */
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

    /**
     * Continues the connect flow from the tip window with the chosen route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NextTipEvent(LinkTipEvent linkTipEvent) {

        handleConnectType(linkTipEvent.getCode(), linkTipEvent.getHeadsetActivateBean());
    }

    /**
     * Passes name, colour and HuaWei name into HuaWeiInfo's three slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //HUAWEI
    public void HuaSendEvent(HuaWeiEvent linkTipEvent) {
        HuaWeiInfo(linkTipEvent.getName(), linkTipEvent.getColor(), linkTipEvent.getHuaWeiName());
    }


    /**
     * BACKGROUND delivery keeps the 50 ms sleeps and image work of sendTranslationDataOverBLE off
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void SubTextEvent(SubTextEvent subTextEvent) {
        if (mGatt == null)
            return;
        subTextEvent.toString();
        sendTranslationDataOverBLE(subTextEvent.getCode(), subTextEvent.getIndex(), subTextEvent.getLocation(), subTextEvent.getText(), BlueCharacteristic, mGatt, subTextEvent.getBgImage(), subTextEvent.getUri());
    }

    /**
     * Sets video_Translate from the message's translate flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Video(MessageUtils messageUtils) {
        Constants.video_Translate = messageUtils.getTranslate().equals("1");
    }


    /**
     * Runs once per connection until clearA6PostInitTriggered. Without both write and notify
     * characteristics the command step is skipped and standard reads start; otherwise the
     * post-init runnable fires after 600 ms.
     */
    private void triggerA6PostInitOperations(BluetoothGatt gatt) {
        if (gatt == null || isA6PostInitTriggered) {
            return;
        }
        isA6PostInitTriggered = true;

        if (mA6WriteCharacteristic == null || mA6NotifyCharacteristic == null) {
            startA6StandardReads(gatt);
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityGattRunnable(this, gatt, 1), 600L);
    }

    // Starts the OTA check once both the software version and the firmware id are known
    private void triggerA6OtaCheckIfReady() {
        if (TextUtils.isEmpty(a6SoftwareVersion)) {
            return;
        }
        String firmwareId = resolveA6FirmwareId();
        if (TextUtils.isEmpty(firmwareId)) {
            return;
        }
        // Both the software version and a firmware id are known here.
        checkA6OtaUpdate(firmwareId, a6SoftwareVersion);
    }


    /**
     * Shows the buds chooser on the UI thread; a choice applies its hidden function ids and, when
     * it has an image, marks a headset, starts calleNia and shows the device in the equipment
     * fragment.
     */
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
                                for (int i = 0; i < (bleBean.getHidden_function_ids().size()); i++) {
                                    hiddenLabel.add(Integer.parseInt(bleBean.getHidden_function_ids().get(i)));
                                }
                                if (!hiddenLabel.isEmpty()) {
                                    hideActivation(MainActivity.this, hiddenLabel);
                                }


                                if (bleBean.getImage() != null) {
                                    Constants.IsHeadset = true;
                                    String imgLink = Constants.ImgUrl + bleBean.getImage();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            calleNiaInit(MainActivity.this);

                                            LinkTipWindow.getInstance().DestroyTipWindow();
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

    /**
     * Dismisses through a UI-thread task so background callers can use it; nothing happens unless
     * the window is showing.
     */
    public void PhoneDestroyTipWindow() {

        if (PhoneTipWindow != null && PhoneTipWindow.isShowing()) {
            runOnUiThread(new MainActivityTaskRunnable(this, 7));
        }
    }


    /**
     * Activates User_BleName with the server. Codes 1 and 2 go to handleActivationSuccess; others
     * close the tip, set state -1 and report. Parse errors and network failures report -1.
     */
    public void activate() {
        PZHttpManager.getInstance().activate(User_BleName, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "-1");
                    if (!"1".equals(code) && !"2".equals(code)) {
                        LogCollector.addLog("激活失败，code: " + code);
                        PhoneDestroyTipWindow();
                        LinkTipWindow.getInstance().setActiveCodeState("-1");
                        runActivationFailureTask(MainActivity.this, code);
                        return;
                    }
                    handleActivationSuccess(jsonObject);
                } catch (JSONException e) {
                    LogCollector.addLog("激活解析异常: " + e.getMessage());
                    e.printStackTrace();
                    runActivationFailureTask(MainActivity.this, "-1");
                }
            }

            @Override
            public void fail(String error) {
                LogCollector.addLog("激活失败: " + error);
                runActivationFailureTask(MainActivity.this, "-1");
            }
        });
    }


    /**
     * Refreshes the supported device names. The list is cleared before parsing, so a malformed
     * reply leaves it empty, while a network failure keeps the old list.
     */
    public void allBT() {
        PZHttpManager.getInstance().allBT(new PZHttpCallBack() {

            @Override
            public void success(String result) {

                getAllBTList(MainActivity.this).clear();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("allBT");

                    for (int i = 0; i < jsonArray.length(); i++) {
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

    /**
     * Needs BLE hardware and all of scan, connect and fine location; below API 31 only fine
     * location is asked.
     */
    public void bleConnect() {
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            return;
        }
        askPermissions((permissions, allGranted) -> {
            if (!allGranted) {
                LogCollector.addLog("权限未全部授予");
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    invokeInitBluetooth(MainActivity.this);
                }
            });
        }, "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Looks up a device name. The callback runs in every branch, with nulls on failure, parse
     * errors or no buds object; on success deviceType is stored and screen handling runs on the UI
     * thread before the callback gets url, name and type.
     */
    public void btBuds(String Info, BtBudsCallback callback) {

        PZHttpManager.getInstance().btBuds(new String[]{Info}, Info, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    BudsBean budsBean = invokeParseBudsFromResponse(MainActivity.this, result);
                    if (budsBean == null) {
                        callback.onDataLoaded(null, null, null);
                        return;
                    }
                    Constants.deviceType = budsBean.getDeviceType();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (equipmentFragment != null && equipmentFragment.isAdded()) {
                                equipmentFragment.initIfScreen(2);
                            }
                            handleScreenTypeFromBean(MainActivity.this, budsBean);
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


    /**
     * Sends all device names; a reply with code 1 and a non-empty brands array is kept as raw text
     * in Constants.Brands.
     */
    public void btBrands(ArrayList<BleBean> bleBeans2) {
        if (bleBeans2.isEmpty()) {
            return;
        }
        String[] newBrand =
                (String[]) bleBeans2.stream().map(new BleBeanNameFunction()).toArray(new MainActivityArrayFactory());

        PZHttpManager.getInstance().btBrands(newBrand, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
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

    /**
     * Order matters: the MAC is resolved before clearA6BindingInfo blanks it, then the GATT is
     * disconnected, the bond removed and the server unbind sent, and finally local state and both
     * fragments are reset.
     */
    private void unbindA6Device() {
        String deviceName = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String macAddress = resolveA6MacAddressForUnbind();
        String clientId = PZInfoUtils.getInstance().getInfo(Constants.Client_ID, "YOUR_CLIENT_ID");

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


    /**
     * The fragment is checked again on the UI thread because it may detach while the request runs.
     */
    private void updateDayUseNum() {
        PZHttpManager.getInstance().dayUseNum(new PZHttpCallBack() {
            @Override
            public void success(String result) {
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

    /**
     * Same double check before refreshing the user UI after login.
     */
    private void updateUser() {
        PZHttpManager.getInstance().login(new PZHttpCallBack() {
            @Override
            public void success(String result) {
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
        // Missing keys keep paid features off: use_* default to false and hidden_* to true.
        Constants.useDeepl = jsonObject.optBoolean("use_deepl", false);
        Constants.use_pip_translate = jsonObject.optBoolean("use_pip_translate", false);
        Constants.hidden_snap_translate = jsonObject.optBoolean("hidden_snap_translate", true);
        Constants.hidden_super_translate = jsonObject.optBoolean("hidden_super_translate", true);
        Constants.hidden_offline_translate = jsonObject.optBoolean("hidden_offline_translate", true);
        Constants.hidden_music = jsonObject.optBoolean("hidden_music", true);
    }

    /**
     * Runs the tab update on the UI thread for callers on HTTP threads.
     */
    private void updateNavigationVisibility() {
        runOnUiThread(new MainActivityTaskRunnable(this, 6));
    }


    /**
     * Receives url, name and device type, or three nulls when the lookup fails.
     */
    public interface BtBudsCallback {
        void onDataLoaded(String url, String name, String deviceType);
    }

    /**
     * Starts the token scheduler, logs in along one of two paths chosen by GDPRus, sets up
     * fragments, buttons and navigation, and defers the permission tip or connectLogic to the
     * first draw. mWatchManager is assigned before resp() needs it, and the receiver is registered
     * last.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.S)
    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new AuthScheduler().start();

        //启用对边到边适配器
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        PZHttpCallBack loginCallback = new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only accounts whose user_model lists this app's model name are paid; any
                    // other case stores User_Pay 0 and finishes the activity.
                    if(ThisProjectInstance.getInstance().useFunction()){
                        JSONArray array = object.getJSONArray("user_model");
                        if(array!=null) {
                            boolean have = false;
                            for (int i=0;i<array.length();i++){
                                if(array.get(i).equals(ThisProjectInstance.getInstance().appModelName)){
                                    PZInfoUtils.getInstance().saveInfo(Constants.User_Pay,"1");
                                    have = true;
                                    break;
                                }
                            }
                            if(!have){
                                PZInfoUtils.getInstance().saveInfo(Constants.User_Pay,"0");
                                finish();
                                return;
                            }
                        }else {
                            PZInfoUtils.getInstance().saveInfo(Constants.User_Pay,"0");
                            finish();
                            return;
                        }
                    }else {
                        PZInfoUtils.getInstance().saveInfo(Constants.User_Pay,"0");
                        finish();
                        return;
                    }



                    // Meditation data is preloaded only for accounts that passed the model check.
                    preloadMeditationData();
                    String token = object.getString("token");
                    PZInfoUtils.getInstance().saveInfo(Constants.Token,token);
                    if (object.getString("code").equals("1")){
                        JSONObject object1 = object.getJSONObject("user_info");
                        if (object1.has("user_email")) {
                            String name = object1.getString("user_email");
                            PZInfoUtils.getInstance().saveInfo(Constants.User_Name,name);
                        }
                        if (object1.has("user_phone")) {
                            String phone = object1.getString("user_phone");
                            PZInfoUtils.getInstance().saveInfo(Constants.User_Phone,phone);
                        }
                        // user_extend is read from the top level for the country but from
                        // user_info for picture and nickname.
                        if (object.has("user_extend")) {
                            JSONObject extendObject = object.getJSONObject("user_extend");
                            if (extendObject.has("user_country")) {
                                String user_country = extendObject.getString("user_country");
                                Constants.User_country = user_country;
                                PZInfoUtils.getInstance().saveInfo(Constants.Language,user_country);
                            }
                        } else {
                            Constants.User_country = "";
                        }
                        PZInfoUtils.getInstance().saveInfo(Constants.User_ID,object1.getString("user_id"));
                        if (object1.has("user_extend")) {
                            JSONObject extendObject = object1.getJSONObject("user_extend");
                            if (extendObject.has("user_pic")) {
                                Constants.Image_Header=extendObject.getString("user_pic");
                            }
                            if (extendObject.has("user_nickname")) {
                                Constants.Nick_Name=extendObject.getString("user_nickname");
                            }
                        }
                        if (object1.has("user_extend1")) {
                            JSONObject extendObject = object1.getJSONObject("user_extend1");
                            // GDPRus stays "0" unless useGDPR() is true and the server sent
                            // gdpr_user. It is kept in stored info.
                            String gdprUser = "0";
                            if (ThisProjectInstance.getInstance().useGDPR()) {
                                if (extendObject.has("gdpr_user")) {
                                    gdprUser = extendObject.getString("gdpr_user");
                                }
                            }

                            PZInfoUtils.getInstance().saveInfo(Constants.GDPRus,gdprUser);

                        }
                        if (Constants.versions.equals("China")){
                            PZHttpManager.getInstance().updateVersion("1", new PZHttpCallBack() {
                                @Override
                                public void success(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("code").equals("0")){
                                            PZInfoUtils.getInstance().saveInfo(Constants.Web_Version,jsonObject.getJSONObject("data").getString("app_version"));
                                            PZInfoUtils.getInstance().saveInfo(Constants.Web_Linking,jsonObject.getJSONObject("data").getString("app_link"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void fail(String response) {

                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(String response) {

            }
        };

        // A missing GDPRus defaults to 1 here, so only a stored 0 takes the join-or-login path;
        // any other value gets a plain login that posts Event 3.
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"1").equals("0")) {
            // Without a user id the app joins first, then logs in on the UI thread.
            if (PZInfoUtils.getInstance().getInfo(Constants.User_ID,"").isEmpty()) {
                PZHttpManager.getInstance().join(Constants.User_country, PZInfoUtils.getInstance().getInfo(Constants.Language,""), new PZHttpCallBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("1")){
                                JSONObject object = jsonObject.getJSONObject("user_info");
                                PZInfoUtils.getInstance().saveInfo(Constants.User_ID,object.getString("user_id"));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PZHttpManager.getInstance().login(loginCallback);
                                    }
                                });
                            }else {
                                Toast.makeText(MainActivity.this,getString(R.string.net_work_error1), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(String response) {

                    }
                });
            } else {
                PZHttpManager.getInstance().login(loginCallback);
            }
        }else {
            PZHttpManager.getInstance().login( new PZHttpCallBack() {
                @Override
                public void success(String response) {
                     EventBus.getDefault().post(new Event("3"));
                }

                @Override
                public void fail(String response) {

                }
            });
        }
        if (Constants.versions.equals("China")){
            SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());
        }
        // First launch creates and adds the three fragments with VIP and mine hidden; after
        // recreation the fragment manager has restored them, so they are found by tag instead of
        // being added twice.
        if (savedInstanceState == null) {
            // 首次创建 Activity，只添加并隐藏其他 Fragment
            equipmentFragment = new EquipmentFragment();
            mineFragment= new MineUpdateFragment();
            vipFragment = new VipFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, equipmentFragment, "equipment")  // 默认显示
                    .add(R.id.fragment_container, vipFragment, "vip")
                    .hide(vipFragment)          // 隐藏 VIP
                    .add(R.id.fragment_container, mineFragment, "mine")
                    .hide(mineFragment)
                    .commit();
        } else {
            // 屏幕旋转或恢复 Activity，复用已存在的 Fragment
            equipmentFragment = (EquipmentFragment) getSupportFragmentManager()
                    .findFragmentByTag("equipment");
            vipFragment = (VipFragment) getSupportFragmentManager()
                    .findFragmentByTag("vip");
            mineFragment = (MineUpdateFragment) getSupportFragmentManager()
                    .findFragmentByTag("mine");
        }

        TextView TvClearLog= findViewById(R.id.TvClearLog);
        TvClearLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LogActivity.class);
                startActivity(intent);
            }
        });

        // Debug button that queues the stored weather frame on BlueCharacteristic.
        TextView TvTianLog= findViewById(R.id.TvTianLog);
        TvTianLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (!PZInfoUtils.getInstance().getInfo(Constants.weather).isEmpty()) {
                        PZInfoUtils.getInstance().getInfo(Constants.weather);
                        MainActivity a1=MainActivity.this;
                        byte[] b1 = PZInfoUtils.getInstance().buildWeatherFrame(PZInfoUtils.getInstance().getInfo(Constants.weather));
                        BluetoothGattCharacteristic snBlueGattCharacteristic= getBlueCharacteristic(MainActivity.this);
                        BluetoothGatt currentBlueGatt = getGatt(MainActivity.this);
                        invokeEnqueueBleData(currentBlueGatt,snBlueGattCharacteristic,a1,b1);
                    }
                } catch (JSONException e) {
                    // A JSONException from building the frame is logged, and no weather frame is
                    // sent.
                    LogCollector.addLog("天气数据解析失败: " + e.getMessage());
                }

            }
        });


        BMApplication.getInstance().UMToolInit();

        bottomNavigationView = findViewById(R.id.bottom_navigation);

        bottomNavigationView.setItemIconTintList(null);

        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_UNLABELED);

        // The insets listener is attached only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView, MainActivity::applyWindowInsets);
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(new MainActivityCallbackAdapter(this));

        getAppVersionName();

        View rootView = findViewById(android.R.id.content);
        // Runs once, on the first draw, when the window can host popups: builds permissionsList,
        // then shows the permission tip on first use or else connects, checking for a newer app
        // version on China builds.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                permissionsList = Arrays.asList(
                        new PermissionItem(getString(R.string.jurisdiction_1), getString(R.string.jurisdiction_to_1)),
                        new PermissionItem(getString(R.string.jurisdiction_2), getString(R.string.jurisdiction_to_2)),
                        new PermissionItem(getString(R.string.jurisdiction_3), getString(R.string.jurisdiction_to_3)),
                        new PermissionItem(getString(R.string.jurisdiction_4), getString(R.string.jurisdiction_to_4)),
                        new PermissionItem(getString(R.string.jurisdiction_5), getString(R.string.jurisdiction_to_5)),
                        new PermissionItem(getString(R.string.jurisdiction_8), getString(R.string.jurisdiction_to_8))
                );
                if (PZInfoUtils.getInstance().getInfo(Constants.jurisdiction, "").isEmpty()) {
                    invokeJurisdictionShowTipWindow(MainActivity.this);
                } else {
                    connectLogic();
                    if (Constants.versions.equals("China")){
                        String webVersion = PZInfoUtils.getInstance().getInfo(Constants.User_Version,"");
                        String webVersionDistinct = PZInfoUtils.getInstance().getInfo(Constants.Web_Version,"");
                        String webVersionDi = PZInfoUtils.getInstance().getInfo(Constants.Web_VersionDi,"");
                        //判断当前的版本大小
                        if (PZInfoUtils.getInstance().isUserVersionGreater(webVersionDistinct,webVersionDi)){
                            if (PZInfoUtils.getInstance().isUserVersionGreater(webVersionDistinct,webVersion)){
                                showCenterUpdateDialog(webVersionDistinct,webVersion);
                                PZInfoUtils.getInstance().saveInfo(Constants.Web_VersionDi,webVersionDistinct);
                            }
                        }
                    }
                }
                rootView.getViewTreeObserver().removeOnPreDrawListener(this); // 只执行一次
                return true;
            }
        });
        // Must come before resp(), which registers on it.
        mWatchManager = WatchManager.getInstance(this);

        resp();
        allBT();


        // The reply is not parsed here; when the stored secondary key is present, the stored
        // speech and translator values are copied into the active Constants fields.
        PZHttpManager.getInstance().readConfig(new PZHttpCallBack() {
            @Override
            public void success(String response) {
                if (!PZInfoUtils.getInstance().getInfo(Constants.speechSubscriptionKey2, "").isEmpty()) {
                    Constants.speechSubscriptionKey = PZInfoUtils.getInstance().getInfo(Constants.speechSubscriptionKey2, "");
                    Constants.serviceRegion = PZInfoUtils.getInstance().getInfo(Constants.serviceRegion2, "");
                    Constants.TranslatorRegion = PZInfoUtils.getInstance().getInfo(Constants.TranslatorRegion2, "");
                    Constants.TranslatorSubscriptionKey = PZInfoUtils.getInstance().getInfo(Constants.TranslatorSubscriptionKey2, "");
                }

            }

            @Override
            public void fail(String response) {

            }
        });

        // Fetched once: cached only for code 1 and skipped while a cached copy exists.
        if (PZInfoUtils.getInstance().getInfo(Constants.helpAudio2,"").isEmpty()) {
            PZHttpManager.getInstance().v2HelpAudio(PZInfoUtils.getInstance().getInfo(Constants.Language,""), new PZHttpCallBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            PZInfoUtils.getInstance().saveInfo(Constants.helpAudio2, response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(String response) {

                }
            });
        }
        // Paid users outside GDPR see the VIP tab at once.
        if (PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "").equals("1")) {
            if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"0").equals("1")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
                    }
                });
            }
        }

        // The ACL actions are registered but have no branch in bluetoothReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);

        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * Connects to a bonded A6 device whose name matches the given value exactly or in part, or whose
     * MAC address equals it; otherwise falls back to the remote device for a valid MAC address.
     */
    @SuppressLint("MissingPermission")
    public void connectToBondedA6Device(@Nullable String deviceNameOrMac) {
        if (deviceNameOrMac == null || deviceNameOrMac.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        String target = deviceNameOrMac.trim();
        for (BluetoothDevice dev : adapter.getBondedDevices()) {
            String devName = dev.getName();
            // Names match either way round, ignoring case: target A6-00003C matches a bonded
            // A6-00003C-L and the reverse, and an equal MAC matches too. The first match connects.
            boolean sameLabel = !TextUtils.isEmpty(devName) && (target.equalsIgnoreCase(devName)
                    || devName.toLowerCase(Locale.ROOT).contains(target.toLowerCase(Locale.ROOT))
                    || target.toLowerCase(Locale.ROOT).contains(devName.toLowerCase(Locale.ROOT)));
            if (sameLabel || target.equalsIgnoreCase(dev.getAddress())) {
                connectToA6Device(dev);
                return;
            }
        }
        // With no bonded match, a valid MAC is connected as a remote device.
        if (BluetoothAdapter.checkBluetoothAddress(target)) {
            try {
                BluetoothDevice dev = adapter.getRemoteDevice(target);
                connectToA6Device(dev);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }



    /**
     * Queues the work on the shared executor; the caller passes corner radius and angle in the
     * slots named maxFileSize and quality.
     */
    public void downloadAndResizeImageFromUrls(String urls, int width, int height, int maxFileSize, int quality, Uri destinationUri, ImageProcessingCallback callback) {
        executorService.execute(new ImageProcessingRunnable(this, destinationUri,width, height, maxFileSize, quality, callback, urls));
    }
    /**
     * A device never recorded counts as not passed, as does a null device.
     */
    public boolean isAuthPass(BluetoothDevice device) {
        if (device == null) return false;
        // 从未鉴权过的设备视为未通过
        Boolean result = authResultMap.get(device.getAddress());
        return result != null && result;
    }
    /**
     * Handles only failed or cancelled crops, since a successful crop reports through
     * CropResultCallback: the lock is released and the error or cancel logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UCrop.REQUEST_CROP || resultCode == RESULT_OK) {
            return;
        }
        clearCropState();
        Throwable cropError = data == null ? null : UCrop.getError(data);
        if (cropError != null) {
            LogCollector.addLog("裁剪失败: " + cropError.getClass().getSimpleName() + ": " + cropError.getMessage());
        } else {
            LogCollector.addLog("裁剪取消或未完成");
        }
    }

    public void connectLogic() {

        // Fine location is requested along with the Bluetooth permissions, and the result goes to
        // MainActivityCallbackAdapter.
        askPermissions(new MainActivityCallbackAdapter(this)::onGranted, "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** What a permission ask goes on with once some or all of its permissions are granted. */
    interface PermissionGrant {
        void onGranted(List<String> permissions, boolean allGranted);
    }

    /**
     * Asks through askPermissions. The granted ones reach the callback with whether all were
     * granted; when none is, the callback is not called.
     */
    private void askPermissions(PermissionGrant callback, String... permissions) {
        String[] asked = permissionsOfThisSystem(permissions);
        askPermissions(new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> granted) {
                callback.onGranted(granted, granted.size() == asked.length);
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> denied) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            }
        }, asked);
    }

    /**
     * Leaves out BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE and BLUETOOTH_SCAN below API 31, where
     * they do not exist and would always come back refused.
     */
    private static String[] permissionsOfThisSystem(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return permissions;
        }
        List<String> known = new ArrayList<>(Arrays.asList(permissions));
        known.removeAll(Arrays.asList("android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN"));
        return known.toArray(new String[0]);
    }

    /**
     * Codes 1 and 2 store register and the func_info flags, update the tabs on the UI thread, mark
     * activationSucceed, add the device to bleBeans and refresh brands. Several buds entries open
     * the chooser and stop; otherwise the single buds object sets hidden functions, deviceType and
     * the equipment image.
     */
    public void checkConnect(String address,String api){
        PZHttpManager.getInstance().checkConnect(address,api, new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")||jsonObject.getString("code").equals("2")){
                        PZInfoUtils.getInstance().saveInfo(Constants.register,"1");
                        JSONObject jsonObject1=jsonObject.getJSONObject("func_info");
                        Constants.bu_name=api;
                        Constants. useDeepl =jsonObject1.optBoolean("use_deepl",false);
                        Constants.use_pip_translate =jsonObject1.optBoolean("use_pip_translate",false);
                        Constants.hidden_snap_translate =jsonObject1.optBoolean("hidden_snap_translate",true);
                        Constants.hidden_super_translate =jsonObject1.optBoolean("hidden_super_translate",true);
                        Constants.hidden_offline_translate =jsonObject1.optBoolean("hidden_offline_translate",true);
                        Constants.hidden_music =jsonObject1.optBoolean("hidden_music",true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"0").equals("1")) {
                                        if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
                                            bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
                                            if (vipFragment.isAdded()){
                                                vipFragment.init();
                                            }
                                        }
                                        if (!Constants.hidden_music) {
                                            bottomNavigationView.getMenu().findItem(R.id.navigation_music).setVisible(true);
                                        }
                                        if (mineFragment != null && mineFragment.isAdded()) {
                                            mineFragment.onBleEvent(address);
                                        }
                                    }
                                }
                            });
                        // Only this fixed client id sets blueName.
                        if (PZInfoUtils.getInstance().getInfo(Constants.Client_ID).equals("CLIENT_ID_PLACEHOLDER")){
                            Constants.blueName=api;
                        }
                        Constants.activationSucceed="1";
                        getBleBeans(MainActivity.this).add(new BleBean(api,address));
                        btBrands(getBleBeans(MainActivity.this));
                        if (jsonObject.has("buds_info_list")){
                            Gson gson1 = new Gson();
                            List<Buds_info_list> budlist = gson1.fromJson(jsonObject.getJSONArray("buds_info_list").toString(), new TypeToken<List<Buds_info_list>>() {}.getType());
                            getBudsBeanList(MainActivity.this).clear();
                            getBudsBeanList(MainActivity.this).addAll(budlist);
                            getBudsBeanList(MainActivity.this).size();

                            if (getBudsBeanList(MainActivity.this).size()>1){
                                ActivateShowTip();
                                return;
                            }
                        }
                        // Requires a buds object; getJSONObject throws when it is absent, and the
                        // catch ends the step after the earlier updates.
                        JSONObject buds = jsonObject.getJSONObject("buds");
                        Gson gson = new Gson();
                        // 普通对象

                        BudsBean bean = gson.fromJson(jsonObject.getString("buds"), BudsBean.class);

                        if (buds.has("hidden_function_ids")){
                            JSONArray function = buds.getJSONArray("hidden_function_ids");
                            ArrayList<Integer> hidden_function_ids = new ArrayList<>();
                            for (int i=0;i<function.length();i++){
                                hidden_function_ids.add(Integer.parseInt(function.getString(i)));

                            }
                            if (!hidden_function_ids.isEmpty()) {
                                hideActivation(MainActivity.this,hidden_function_ids);
                            }
                        }
                        Constants.deviceType=bean.getDeviceType();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (equipmentFragment!=null&&equipmentFragment.isAdded()){
                                    equipmentFragment.initIfScreen(2);
                                }
                                if (bean.getImage()!=null){
                                    Constants.IsHeadset = true;
                                    String ImageURL = Constants.ImgUrl+bean.getImage();
                                    MainActivity a=MainActivity.this;
                                    calleNiaInit(a);
                                    LinkTipWindow.getInstance().DestroyTipWindow();
                                    if (equipmentFragment!=null&&equipmentFragment.isAdded()){

                                        equipmentFragment.updateImage(a,1,ImageURL,bean.getName());
                                        BleShowTipWindow.getInstance().PhoneShowTipWindow(ImageURL,bean.getName(), MainActivity.this);
                                        PhoneDestroyTipWindow();
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String response) {

            }
        });
    }

    /**
     * Dismisses tips, stops timers, location, auth and watch callbacks, the scan and both GATT
     * links, then unregisters the receiver. Ble_connect is cleared so a new activity starts
     * unconnected.
     */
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
            mWatchManager.unregisterOnWatchCallback(onWatchCallback);
            mWatchManager.destroy();
            mWatchManager = null;
        }
        // ✅ 清理 BLE 资源
        if (JIcharacteristic != null) {
            JIcharacteristic.describeContents();
            JIcharacteristic = null;
        }

        stopScan();
        // Disconnect comes before close, and the reference is dropped so later code sees no link.
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            // ✅ 释放 mGatt 引用
            mGatt = null;
        }
        if (mA6Gatt != null) {
            // The disconnect callback may clear mA6Gatt, so the GATT is closed through a local.
            BluetoothGatt a6Gatt = mA6Gatt;
            mA6Gatt = null;
            a6Gatt.disconnect();
            a6Gatt.close();
        }
        Constants.Ble_connect = false;

        // 取消注册蓝牙状态监听器
        unregisterReceiver(bluetoothReceiver);
    }


    //发送表情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiEvent(EmojiEvent emojiEvent) {
        // Two-byte frame of 0x2F plus the low byte of the emoji id: id 5 gives 2F 05 and id 300
        // gives 2F 2C. Sent only with a live link.
        if (emojiEvent != null) {
            if (Constants.Ble_connect && BlueCharacteristic != null && mGatt != null) {
                byte part1 = 0x2F;
                int part2 = (byte) emojiEvent.getEmojiId();
                byte[] combinedBytes = new byte[]{part1, (byte) part2};
                enqueueBleData(combinedBytes, BlueCharacteristic, mGatt);
            }
        }
    }

    /**
     * Clearing the flag stops A6 button commands from opening pages while the activity is in the
     * background.
     */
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

        // Needs the mine fragment. 1, 2 and 4 refresh use days, 3 the user, 6 rechecks the
        // connected device, 7 runs a UI task for paid or bound users, and 8 refreshes a group.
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
                if ("1".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "")) || Constants.IsHeadset || "1".equals(Constants.HuaWeiActivate) || Constants.IsMac || Constants.Ble_connect) {
                    runOnUiThread(new MainActivityTaskRunnable(this, 0));
                }
                break;
            case "8":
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

    /**
     * With an A6 link it disconnects first and opens the page 300 ms later; without a package it
     * shows a toast.
     */
    public void openA6OtaUpgradePage() {
        Intent a6OtaIntent = buildA6OtaUpgradeIntent();
        if (a6OtaIntent == null) {
            ToastUtil.showShortToast("当前没有可用的 A6 OTA 包");
            return;
        }
        if (mA6Gatt != null || isA6Connected) {
            disconnectA6GattForOta();
            new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(a6OtaIntent), 300);
            return;
        }
        startActivity(a6OtaIntent);
    }

    /**
     * Posts the list object itself, so subscribers see later changes to it.
     */
    public void postBleListEvent(ArrayList<BleBean> bleList) {
        BleListEvent event = new BleListEvent();
        event.setBleBeans(bleList);
        EventBus.getDefault().post(event);
    }


    /**
     * Returns false only without the main GATT. Data is split into bleMtu chunks: 1200 bytes with
     * 512 give 512, 512 and 176.
     */
    @SuppressLint("MissingPermission")
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (mGatt == null) {
            return false;
        }

        // 3. 分片数据并加入队列
        int offset = 0;
        while (offset < data.length) {
            int chunkSize = Math.min(data.length - offset, bleMtu);
            byte[] chunk = Arrays.copyOfRange(data, offset, offset + chunkSize);
            dataQueue.offer(chunk);
            offset += chunkSize;
        }

        // 4. 启动队列处理
        // While a write is in flight the write callback drains the queue, so only one write runs
        // at a time. processNextMessage sets isProcessing itself.
        if (!isProcessing) {
            // The first send enables notifications instead of writing directly. Its chunks go out
            // with the next send.
            if (!notificationEnabled) {
                // 自动启用通知
                enableNotification();
            } else {
                processNextMessage();
            }
        }

        return true;
    }

    /**
     * 处理翻译结果并通过 BLE 分包发送
     */
    @SuppressLint("MissingPermission")
    public void sendTranslationDataOverBLE(String type, int index, int location, String translatedText, BluetoothGattCharacteristic ArcharacteristicTX, BluetoothGatt mGatt, String imageUrl, Uri imageUri) {
        // Types 1, 2 and 4 send text in 80-byte chunks, each written straight to the GATT with a
        // 50 ms gap; type 3 starts a static image transfer; other types do nothing.
        if (type == null) {
            return;
        }
        switch (type) {
            case "1":
            case "2":
            case "4":
                byte[] utf8Bytes = translatedText.getBytes(StandardCharsets.UTF_8);
                int contentChunkSize = 80;
                // Ceiling division: 170 bytes give (170 + 79) / 80 = 3 packets of 80, 80 and 10;
                // empty text gives none.
                int totalContentPackets = (utf8Bytes.length + contentChunkSize - 1) / contentChunkSize;

                for (int i = 0; i < totalContentPackets; i++) {
                    int start = i * contentChunkSize;
                    int end = Math.min(start + contentChunkSize, utf8Bytes.length);
                    byte[] contentChunk = Arrays.copyOfRange(utf8Bytes, start, end);

                    byte[] packet;
                    // H8 frames use 0x22 and add the total byte length, big-endian: 300 bytes give
                    // 0x01, 0x2C. Index, location and counts are cut to one byte.
                    if (User_BleName.contains("H8")) {
                        packet = new byte[7 + contentChunk.length];
                        packet[0] = 0x22;
                        packet[1] = (byte) index;
                        packet[2] = (byte) location;
                        packet[3] = (byte) totalContentPackets;
                        packet[4] = (byte) (i + 1);
                        packet[5] = (byte) (utf8Bytes.length >> 8);  // 高字节
                        packet[6] = (byte) (utf8Bytes.length & 0xFF); // 低字节
                        System.arraycopy(contentChunk, 0, packet, 7, contentChunk.length);
                    } else {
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
                    mGatt.writeCharacteristic(ArcharacteristicTX);

                    try {
                        Thread.sleep(50); //延迟50毫秒
                    } catch (InterruptedException e) {
                    }
                }
                break;
            case "3":    // 静态图片
                // Clears the previous image state before the asynchronous download starts.
                resetStaticImageTransferState();
                LogCollector.addLog("图片:" + imageUrl);
                LogCollector.addLog("进入静态图片链路");
                downloadAndResizeImageFromUrls(imageUrl, screenWidth, screenHeight,
                        screenCornerRadius, screeAngle, imageUri,
                        bitmap -> handleBitmapForBleSend(ArcharacteristicTX, mGatt, imageUrl, bitmap));
                break;
        }
    }


    /**
     * 显示A6设备解绑提示
     */
    public void showA6UnbindDeviceDialog() {
        // Needs an A6 binding and a MAC before asking to confirm; the OK button runs
        // unbindA6Device.
        String deviceName = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String macAddress = resolveA6MacAddressForUnbind();
        boolean connectedByDeviceInfo = isCurrentA6Device() && !TextUtils.isEmpty(macAddress);
        if (!connectedByDeviceInfo) {
            ToastUtil.showShortToast(getString(R.string.mine_unbind_device_not_connected));
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.mine_unbind_device))
                .setMessage(getString(R.string.mine_unbind_device_confirm))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> unbindA6OnConfirm(dialog, which))
                .show();
    }

    /**
     * 显示版本更新弹窗
     */
    public void showCenterUpdateDialog(String version, String updateInfo) {
        // The title shows the version; the notes come from a stored JSON array picked by language,
        // zh-CN or otherwise English, and a malformed array leaves the list empty.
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
        completeView.setOnClickListener(new MainActivityClickListener(this, 0));
        closeView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

        // 根据语言读取更新说明
        String info;
        if ("zh-CN".equals(PZInfoUtils.getInstance().getInfo(Constants.Language, ""))) {
            info = PZInfoUtils.getInstance().getInfo(Constants.Web_Version_zh_title, "");
        } else {
            info = PZInfoUtils.getInstance().getInfo(Constants.Web_Version_en_title, "");
        }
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
        // False when the A6 is not connected or the write is refused; callers use it as the
        // reply-sent flag.
        if (mA6Gatt == null || mA6WriteCharacteristic == null || !isA6Connected) {
            return false;
        }
        ArcheryProtocolUtils.bytesToHex(data);
        mA6WriteCharacteristic.setValue(data);
        return mA6Gatt.writeCharacteristic(mA6WriteCharacteristic);
    }

    /**
     * Bridges for the helper classes of this activity: each one reads or sets one field, or calls
     * one private method, on the given instance.
     */
    public static Runnable getOperationRunnable(MainActivity mainActivity) {
        return mainActivity.operationRunnable;
    }

    public static Runnable getStopScanRunnable(MainActivity mainActivity) {
        return mainActivity.stopScanRunnable;
    }

    public static int getScanRetryCount(MainActivity mainActivity) {
        return mainActivity.scanRetryCount;
    }

    public static WatchManager getWatchManager(MainActivity mainActivity) {
        return mainActivity.mWatchManager;
    }

    public static RcspAuth getRcspAuth(MainActivity mainActivity) {
        return mainActivity.rcspAuth;
    }

    public static int getScreenWidth(MainActivity mainActivity) {
        return mainActivity.screenWidth;
    }

    public static int getScreenHeight(MainActivity mainActivity) {
        return mainActivity.screenHeight;
    }

    public static Queue getSendQueue(MainActivity mainActivity) {
        return mainActivity.sendQueue;
    }

    /**
     * Changes the slice size for the next image packet.
     */
    public static void setBlePacketSize(MainActivity mainActivity, int size) {
        mainActivity.blePacketSize = size;
    }

    /**
     * Changes the chunk size for later sendDataToDevice calls.
     */
    public static void setBleMtu(MainActivity mainActivity, int mtu) {
        mainActivity.bleMtu = mtu;
    }

    public static void setBlueCharacteristic(MainActivity mainActivity, BluetoothGattCharacteristic characteristic) {
        mainActivity.BlueCharacteristic = characteristic;
    }

    public static void setUser_BleName(MainActivity mainActivity, String name) {
        mainActivity.User_BleName = name;
    }

    public static void setBluetoothSocket(MainActivity mainActivity, BluetoothSocket socket) {
        mainActivity.bluetoothSocket = socket;
    }

    /**
     * Package-private resets for the A6 OTA state, reachable from the helper classes in this
     * package.
     */
    void setA6LastOtaCheckKey(String key) {
        a6LastOtaCheckKey = key;
    }

    void clearVersionInfo() {
        a6SoftwareVersion = "";
    }

    void clearA6FirmwareId() {
        a6FirmwareId = "";
    }

    public static void invokeExecuteBleOperations(MainActivity mainActivity) {
        mainActivity.executeBleOperations();
    }

    public static void invokeEnqueueBleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity mainActivity, byte[] data) {
        mainActivity.enqueueBleData(data, characteristic, gatt);
    }

    /**
     * Named like the GATT method but runs retryCharacteristicWrite, which reapplies the write type
     * first.
     */
    public static void writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, MainActivity mainActivity, byte[] data) {
        mainActivity.retryCharacteristicWrite(characteristic, data, gatt);
    }

    public static BluetoothGattDescriptor invokeFindClientConfigDescriptor(MainActivity mainActivity, BluetoothGattCharacteristic characteristic) {
        return mainActivity.findClientConfigDescriptor(characteristic);
    }

    public static void invokeHandleConnectType(MainActivity mainActivity, String connectType, HeadsetActivateBean bean) {
        mainActivity.handleConnectType(connectType, bean);
    }

    public static void invokeConnectLogicBean(MainActivity mainActivity, BleBean bean) {
        mainActivity.connectBleBeanIfPresent(bean);
    }

    /**
     * Despite its name, starts calleNia.
     */
    public static void invokeOnTimeEvent(MainActivity mainActivity) {
        mainActivity.initCalleNia();
    }

    /**
     * Despite its name, runs the 5 s no-data timeout.
     */
    public static void runDataReadThreadFor(MainActivity mainActivity, boolean[] isGetData) {
        mainActivity.notifyIfNoPacketReceived(isGetData);
    }

    public static void invokeCroppedImageResultTask(MainActivity mainActivity, String path) {
        mainActivity.setTargetDeviceFromName(path);
    }

    public static void invokeHandleProcessedBleBitmap(MainActivity mainActivity, String path) {
        mainActivity.setTargetDeviceFromBitmap(path);
    }

    /**
     * Shows the lost-BLE tip with the stored ids, plus a toast.
     */
    public static void handleActivationFailure2(MainActivity mainActivity, String message) {
        mainActivity.showBleLoseTipAndToast(message);
    }

    public static void handleOtherViewClick(MainActivity mainActivity, View view) {
        mainActivity.acceptJurisdictionAndRequest(view);
    }

    public static void invokeProcessImageUri(MainActivity mainActivity, Uri sourceUri, Uri destinationUri, int width, int height, int cornerRadius, int screeAngle, ImageProcessingCallback callback) {
        mainActivity.startUCropAndProcess(sourceUri, destinationUri, width, height, cornerRadius, screeAngle, callback);
    }

    public static void invokeHandleGifImageTransfer(MainActivity mainActivity, byte[] gifData, Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        mainActivity.convertGifFromBytes(gifData, callback);
    }
}
