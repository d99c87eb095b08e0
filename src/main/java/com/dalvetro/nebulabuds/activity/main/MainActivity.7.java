package com.dalvetro.nebulabuds.activity.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import com.lxj.xpopup.core.PopupInfo;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicListResponse;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.popup.CustomTopPopup;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.tool.BleUtils.ArcheryProtocolUtils;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoundInstancePlayer;
import com.dalvetro.nebulabuds.tool.constants.ClientInfo;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.tool.constants.MusicName;
import com.dalvetro.nebulabuds.utils.BleBmp;
import com.dalvetro.nebulabuds.utils.BleImageTransferHelper;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import permission.PermissionCallback;
import app.net.RuntimeHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private LocationManager locationManager;
    private LocationListener locationListener;
    private String locationProvider;

    private BluetoothSocket bluetoothSocket;

    /**
     * This is the standard Serial Port Profile UUID used for RFCOMM sockets.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    public  static  UUID getUuid() {
        return MY_UUID;
    }

    private final ArrayList<String> allBTList = new ArrayList<>();
    private final Set<String> addedDevices = new HashSet<>();
    private final ArrayList<BleBean> bleBeans =new ArrayList<>();
    private final Queue<BluetoothGattCharacteristic> a6ReadQueue = new LinkedList<>();
    private boolean isA6Reading = false;

    List<PermissionItem> permissionsList;
    private CustomTopPopup customTopPopup;
    private int screenWidth = 296;
    private boolean isProcessing = false;
    private Queue<byte[]> dataQueue = new LinkedList<>();
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic JIcharacteristic;
    private  TencentCallUtils callUtils;

    private final ArrayList<byte[]> logicalPackets;
    private int logicalPacketSize;
    private int currentLogicalPacketIndex;
    private final AtomicBoolean cropInProgress;
    private final AtomicLong cropStartedAtMs;

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap bitmap);
    }

    private void requestNecessaryPermissions() {
        customTopPopup = new CustomTopPopup(this,permissionsList);
        PopupInfo builder=new PopupInfo();
        Boolean autoDismiss=true;
        Boolean autoAdd=false;
        float maxHeightRatio=15;
        builder.c = maxHeightRatio;
        builder.b = autoAdd;
        builder.a = autoDismiss;
        customTopPopup.popupInfo = builder;
        customTopPopup.show();
        RuntimeHolder runtimeHolder=new RuntimeHolder(this);
        runtimeHolder.addPermission("android.permission.BLUETOOTH_CONNECT");
        runtimeHolder.addPermission("android.permission.BLUETOOTH_ADVERTISE");
        runtimeHolder.addPermission("android.permission.BLUETOOTH_SCAN");
        runtimeHolder.addPermission("android.permission.ACCESS_FINE_LOCATION");
        runtimeHolder.request(new PermissionCallback() {
            @Override
            public void onSuccess(List<String> permissions) {
                // Four permissions are requested; fewer than three granted shows the settings
                // hint.
                if(permissions.size()>=3){

                }else{
                    toast("请在设置中打开权限");

                }
            }
            @Override
            public void onFail(List<String> noGrantedList, List<String> noAskAgainList) {
                if(noGrantedList.contains("android.permission.ACCESS_FINE_LOCATION")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(locationManager!=null){
                                locationManager.requestLocationUpdates(locationProvider,  3000, 1,locationListener);
                        }
                    }
                }
            }

        });
    }


    @SuppressLint("MissingPermission")
    private void processNextMessage() {
        // Each call sends at most one queued message. isProcessing stays true until a call finds
        // the queue empty, so another call is needed to drain the rest.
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
            // mGatt must be set whenever JIcharacteristic is, because the write goes through it
            // unchecked.
            mGatt.writeCharacteristic(JIcharacteristic);
        }
    }


    int bleSize;
    private String wallName;
    int BleListIndex;
    ArrayList<byte[]> BleList;

    public static class ConnectRouteInfo {
        final String connectType;
        final String deviceType;

        public ConnectRouteInfo(String connectType, String deviceType) {
            this.connectType = connectType;
            this.deviceType = deviceType;
        }
    }

    /**
     * These accessors return the live collections, so changes made by callers affect the
     * activity's state directly.
     */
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

    private String parseA6FirmwareIdFromSerial(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return "";
        }
        // Separators and spaces are dropped before the length check. For example, "
        // ab-12:cd-34-ef-56 " becomes "ab12cd34ef56" (12 chars), and the last 8 give "CD34EF56".
        String normalized = serial.trim().replaceAll("[^A-Za-z0-9]", "");
        // Fewer than 8 alphanumerics yields "", the same as a null or empty serial.
        if (normalized.length() < 8) {
            return "";
        }
        // Locale.ROOT keeps upper-casing independent of the device language.
        return normalized.substring(normalized.length() - 8).toUpperCase(Locale.ROOT);
    }

    /**
     * Returns null when there is no "buds" object. With several entries, each one overwrites the
     * same bean, so the last one iterated wins.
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
            // A non-object value under a key throws JSONException out to the caller.
            JSONObject budsDetail = budsObject.getJSONObject(keys.next());
            budsBean.setId(budsDetail.optString("id"));
            budsBean.setBrandId(budsDetail.optString("brandId"));
            budsBean.setName(budsDetail.optString("name"));
            budsBean.setImage(budsDetail.optString("image"));
            budsBean.setBlName(budsDetail.optString("blName"));
            budsBean.setIfScreen(budsDetail.optString("ifScreen"));
            budsBean.setDeviceType(budsDetail.optString("deviceType"));
            String parsedWallName = budsDetail.optString("wallName");
            if(!org.apache.commons.lang3.b.b(parsedWallName)){
                wallName = parsedWallName;//壁纸
            }
        }
        return budsBean;
    }

    /**
     * Null or empty input gives "". Otherwise bytes are decoded as UTF-8 and surrounding
     * whitespace is removed.
     */
    private String parseGattStringValue(byte[] value) {
        if (value == null || value.length == 0) {
            return "";
        }
        return new String(value, StandardCharsets.UTF_8).trim();
    }

    /**
     * Returns an empty list when the key is missing. Entries are read as strings and parsed as
     * ints, so "7" and 7 both give 7, and entries that do not parse are left out.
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

    private ConnectRouteInfo parseConnectRouteInfo(String clientId) {
        String connectType = "-1";
        String deviceType = "";
        try {
            JSONObject response = new JSONObject(clientId);
            // The first element of "data" takes precedence. If it is absent, the first key of
            // "buds" is used, and otherwise the defaults "-1" and "" are returned.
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

    private void playSoundAndStartActivity(boolean val) {
        SoundInstancePlayer.getInstance().playSoundCallBack(MusicName.MusicSt, new androidx.navigation.ui.a_2(this, val));
    }
    private void preloadMeditationData() {
        new Thread(new MainActivityTaskRunnable(this,  4)).start();
    }
    private void preloadMusicList( int categoryId, MeditationCacheManager cacheManager) {
        // Only the first page of 20 items is fetched per category.
        PZHttpManager.getInstance().musicListByCategory(categoryId, 1, 20, false, "", "manual", new PZHttpCallBack() {
                    @Override
                    public void success(String responseCont) {
                        try {
                            com.google.gson.d gson = new com.google.gson.d();
                            MusicListResponse response = (MusicListResponse) gson.e(MusicListResponse.class, responseCont);
                            // The cache is written only for code 1 with a non-null list. Failures
                            // and parse errors leave the existing cache unchanged.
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
        // Packets from any previous transfer are discarded before splitting, so indices start
        // fresh for this payload.
        logicalPackets.clear();
        logicalPackets.addAll(BleImageTransferHelper.splitLogicalPackets(payload, logicalPacketSize));
        int packetCount = logicalPackets.size();
        // The header carries the total byte length and the packet count, so the receiver knows how
        // much follows.
        byte[] header = BleImageTransferHelper.buildTransmissionHeader(payload.length, packetCount);
        characteristic.setValue(header);
        // If the header write is refused, the transfer restarts and nothing below is logged.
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

    private void processClientInfoList(List<ClientInfo> clientInfos, HeadsetActivateBean activateBean) {
        for (ClientInfo info : clientInfos) {
            // Only the first client whose active MAC equals the bean's name is saved and
            // connected; later matches are ignored.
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
        // The name comes from the whole decrypted buffer as processed, while the MAC argument
        // comes only from bytes 0..31.
        String name = new String(infoUtils.processBytes(decrypted));
        // decrypted must hold at least 49 bytes, or this index throws. The mask maps the signed
        // byte to 0..255, so -1 becomes 255.
        int color = decrypted[48] & 0xff;
        activateDevice(infoUtils.byteArrayToHex(Arrays.copyOfRange(decrypted, 0, 32)), name, color);
    }

    private void processImageUri(Uri uri, int targetScreenWidth, int targetScreenHeight, int cropTargetWidth, int cropTargetHeight, MainActivity.ImageProcessingCallback callback) {
        if (uri == null) {
            LogCollector.addLog("启动裁剪失败: 图片 Uri 为空");
            return;
        }

        long now = System.currentTimeMillis();
        long startedAt = cropStartedAtMs.get();
        // A lock older than 30 s is treated as abandoned and cleared, so a crop that never
        // finished cannot block new requests for good. For example, started at 1,000 ms and
        // checked at 31,001 ms gives 30,001 > 30,000, so it resets. The startedAt > 0 test skips a
        // lock with no recorded start time.
        if (cropInProgress.get() && startedAt > 0 && now - startedAt > 30_000L) {
            LogCollector.addLog("检测到旧裁剪状态超时，重置裁剪锁");
            clearCropState();
        }

        // Only the caller that flips the flag from false to true goes on. Any overlapping request
        // returns here without ever calling its callback.
        if (!cropInProgress.compareAndSet(false, true)) {
            LogCollector.addLog("裁剪进行中，忽略新的请求");
            return;
        }
        // The start time is stamped only after the lock is won, so a rejected request cannot
        // extend the running crop's timeout.
        cropStartedAtMs.set(now);

        // The millisecond timestamp keeps output names distinct, so a new crop does not overwrite
        // an earlier cached result.
        Uri croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        runOnUiThread(new ImageProcessingRunnable(this, uri, croppedUri, targetScreenWidth, targetScreenHeight, cropTargetWidth, cropTargetHeight, callback));
    }

    private void processLocalImage(Uri uri, int targetScreenWidth, int targetScreenHeight, int cropTargetWidth, int cropTargetHeight, MainActivity.ImageProcessingCallback callback) {
        Bitmap processedBitmap = MainUtils.getInstance().getBitmapFromUri(this, uri);
        if (processedBitmap == null) {
            LogCollector.addLog("本地图片解析失败: " + uri);
            return;
        }
        LogCollector.addLog("本地图片解析成功: " + processedBitmap.getWidth() + "x" + processedBitmap.getHeight());
        processBitmapForBle(processedBitmap, targetScreenWidth, targetScreenHeight, cropTargetWidth, cropTargetHeight, callback);
    }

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
        // If a read cannot start, the code moves straight to the next queued characteristic.
        // Recursion depth is bounded by the queue length.
        if (!readStarted) {
            isA6Reading = false;
            processNextA6Read(gatt);
        }
    }

    private void resetStaticImageTransferState() {
        currentLogicalPacketIndex = 0;
        bleSize = 0;
        BleListIndex = 0;
        // BleList must already be initialised, since it is cleared without a null check.
        BleList.clear();
        logicalPackets.clear();
    }


    public static TencentCallUtils getCallUtils(MainActivity mainActivity) {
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

    @SuppressLint("MissingPermission")
    private boolean removeA6Bond(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }
        // API 31 and above need the BLUETOOTH_CONNECT runtime grant; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            // removeBond is called by reflection. Any exception, or a non-Boolean result, is
            // reported as false.
            Object result = BluetoothDevice.class.getMethod("removeBond").invoke(device);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception ignored) {
            return false;
        }
    }

    private boolean requestA6DeviceInfo() {
        boolean sent = sendA6Command(ArcheryProtocolUtils.buildDeviceInfoRequest());
        if (sent) {
            LogCollector.addLog("已请求A6设备信息");
        }
        return sent;
    }

    private void requestA6UnbindApi(String clientId, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // An empty clientId falls back to this fixed id; otherwise the given id is used with
        // surrounding whitespace trimmed.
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
                    // The casts truncate toward zero, so 116.9 becomes 116 and -73.9 becomes -73.
                    int longitude = (int) lastKnownLocation.getLongitude();
                    int latitude = (int) lastKnownLocation.getLatitude();
                    String.valueOf(longitude);
                    String.valueOf(latitude);
                    new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date());
                    // Once a fix is known, the pending listener is unregistered and dropped, so
                    // updates stop.
                    LocationListener listener = this.locationListener;
                    if (listener != null) {
                        try {
                            this.locationManager.removeUpdates(listener);
                            this.locationListener = null;
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // The existing listener is reused, so repeated calls re-register the same one
                    // instead of stacking new ones.
                    if (this.locationListener == null) {
                        this.locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                if (location != null) {
                                    // The listener unregisters itself on the first non-null fix,
                                    // so it fires at most once per registration.
                                    MainActivity.getLocationManager(MainActivity.this).removeUpdates(this);
                                    MainActivity.onLocationAvailable(MainActivity.this);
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
                    // Updates are requested every 3000 ms or 1 m of movement until a location
                    // arrives.
                    this.locationManager.requestLocationUpdates(this.locationProvider, 3000L, 1.0F,
                            this.locationListener);
                }
            }
        }
    }

    /**
     * The shared Constants list is cleared along with the local ones so both views of the scan
     * stay consistent.
     */
    private void resetScanResults() {
        addedDevices.clear();
        bleBeans.clear();
        Constants.bleBeans.clear();
    }

}
