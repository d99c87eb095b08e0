package com.dalvetro.nebulabuds.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.media3.common.util.UnstableApi;

import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LogActivity;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.jieli.WatchManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.AuthScheduler;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import events.EventDispatcher;
import app.net.RuntimeHolder;
import permissionconfig.PermissionType;
import reflect.TypeCapture;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * The executor is static and single-threaded, so image jobs from every instance of this
     * activity run one at a time, in the order they were submitted.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    List<PermissionItem> permissionsList;

    EquipmentFragment equipmentFragment;
    VipFragment vipFragment;
    MineUpdateFragment mineFragment;
    BottomNavigationView bottomNavigationView;
    private WatchManager mWatchManager;

    /**
     * Auth results are keyed by device MAC address. A device with no entry counts as not
     * authenticated in isAuthPass.
     */
    public final Map<String, Boolean> authResultMap = new HashMap<>();

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap resizedBitmap);
    }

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

        // Only paying users get past the first block. If user_model holds appModelName, User_Pay
        // becomes "1" and setup goes on. Otherwise User_Pay becomes "0" and the activity finishes
        // before the token or profile is stored.
        PZHttpCallBack loginCallback = new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(ThisProjectInstance.getInstance().useFunction()){
                        // If user_model is missing or is not an array, getJSONArray throws
                        // JSONException. The catch below then swallows it, so the activity does
                        // not finish.
                        JSONArray array = object.getJSONArray("user_model");
                        if(array!=null) {
                            boolean have = false;
                            for (int i=0;i<array.length();i++){
                                // Elements are matched with equals against appModelName, so only
                                // an element of the same type and value matches.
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



                    startconfig();
                    // The token is read and saved before the code check. A missing token throws
                    // here and skips all profile handling.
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
                        // The country comes from the top-level user_extend, while picture and
                        // nickname come from user_info's user_extend. The country value is also
                        // stored as the Language setting.
                        if (object.has("user_extend")) {
                            JSONObject extendObject = object.getJSONObject("user_extend");
                            if (extendObject.has("user_country")) {
                                String user_country = extendObject.getString("user_country");
                                PZInfoUtils.getInstance().saveInfo(Constants.User_country,user_country);
                                PZInfoUtils.getInstance().saveInfo(Constants.Language,user_country);
                            }
                        } else {
                            PZInfoUtils.getInstance().saveInfo(Constants.User_country,"");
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
                            // gdpr_user. It is kept both in the static field and in stored info.
                            String gdprUser = "0";
                            if (ThisProjectInstance.getInstance().useGDPR()) {
                                if (extendObject.has("gdpr_user")) {
                                    gdprUser = extendObject.getString("gdpr_user");
                                }
                            }

                            Constants.GDPRus = gdprUser;
                            PZInfoUtils.getInstance().saveInfo(Constants.GDPRus,gdprUser);

                        }
                        // The version info stored here is read back by the update check in the
                        // pre-draw listener.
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

        // GDPRus defaults to "1" here, so a first launch with nothing stored takes the plain login
        // branch, which only posts Event("3"). The paying-user gate and profile storing run only
        // when GDPRus was stored as "0".
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"1").equals("0")) {
            // With no stored user id, the user is first registered through join. Login with the
            // gating callback runs only after join returns code "1" and the new User_ID is saved.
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
                     EventDispatcher.getInstance().post(new Event("3"));
                }

                @Override
                public void fail(String response) {

                }
            });
        }
        if (Constants.versions.equals("China")){
            SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());
        }
        // Fragments are added once with fixed tags. On recreation they are found again by those
        // same tags, so the tags in add and findFragmentByTag must match, or the fields end up
        // null.
        if (savedInstanceState == null) {
            // 首次创建 Activity，只添加并隐藏其他 Fragment
            equipmentFragment = new EquipmentFragment();
            mineFragment= new MineUpdateFragment();
            vipFragment = new VipFragment();
            // The equipment fragment is the one left visible. The VIP and mine fragments are added
            // hidden so they can be shown later without being recreated.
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

        TextView TvTianLog= findViewById(R.id.TvTianLog);
        TvTianLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A weather frame is built from the stored weather string and queued on the
                    // current GATT characteristic. This happens only when a weather value has been
                    // stored.
                    if (!PZInfoUtils.getInstance().getInfo(Constants.weather).isEmpty()) {
                        PZInfoUtils.getInstance().getInfo(Constants.weather);
                        MainActivity a1=MainActivity.this;
                        byte[] b1 = PZInfoUtils.getInstance().buildWeatherFrame(PZInfoUtils.getInstance().getInfo(Constants.weather));
                        BluetoothGattCharacteristic snBlueGattCharacteristic= getBlueCharacteristic(MainActivity.this);
                        BluetoothGatt currentBlueGatt = getGatt(MainActivity.this);
                        invokeEnqueueBleData(currentBlueGatt,snBlueGattCharacteristic,a1,b1);
                    }
                } catch (JSONException e) {
                    // A JSONException from building the frame is rethrown unchecked and is not
                    // handled in this listener.
                    throw new RuntimeException(e);
                }

            }
        });


        BMApplication.getInstance().UMToolInit();

        bottomNavigationView = findViewById(R.id.bottom_navigation);

        bottomNavigationView.setItemIconTintList(null);

        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_UNLABELED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The window insets listener for the bottom bar is attached only on API 29 and above.
            ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView, new MainListenerAdapter(3));
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(new MainActivityCallbackAdapter(this));

        getAppVersionName();

        View rootView = findViewById(android.R.id.content);
        // This listener runs before the first draw and removes itself, so the permission guide or
        // connect flow starts only once per listener. Returning true lets that frame draw.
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
                // With no stored jurisdiction value, only the permission guide is shown.
                // connectLogic and the update check wait for a later pass.
                if (PZInfoUtils.getInstance().getInfo(Constants.jurisdiction, "").isEmpty()) {
                    showPermissionGuide(MainActivity.this);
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
        mWatchManager = WatchManager.getInstance(this);

        resp();
        allBT();


        // The speech and translator settings are replaced only when the alternate subscription key
        // has been stored. Otherwise the current Constants values stay.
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

        // Help audio is fetched only while nothing is cached. The whole response is cached only
        // when its code is "1", so a failed fetch is retried on the next launch.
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
        // This reads User_Pay as stored before the login callback above has run, so the VIP tab
        // reflects the previous login's result. GDPRus defaults to "0" here, unlike the "1"
        // default used for the login branch.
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

        // Adapter on/off changes and ACL connect, disconnect and disconnect-request events all
        // reach bluetoothReceiver.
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
        // Null or empty input, a missing BLUETOOTH_CONNECT grant on API 31 and above, or no
        // enabled adapter all return silently without connecting.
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
            // A name matches if either string contains the other, ignoring case. For example,
            // target "A6" matches a bonded "Buds A6 Pro", and a bonded device named "A" matches
            // any target containing "a". The first bonded device that matches wins.
            boolean sameLabel = !TextUtils.isEmpty(devName) && (target.equalsIgnoreCase(devName)
                    || devName.toLowerCase(Locale.ROOT).contains(target.toLowerCase(Locale.ROOT))
                    || target.toLowerCase(Locale.ROOT).contains(devName.toLowerCase(Locale.ROOT)));
            if (sameLabel || target.equalsIgnoreCase(dev.getAddress())) {
                connectToA6Device(dev);
                return;
            }
        }
        // checkBluetoothAddress accepts only the upper-case "XX:XX:XX:XX:XX:XX" form. A lower-case
        // MAC that matched no bonded device is therefore never connected.
        if (BluetoothAdapter.checkBluetoothAddress(target)) {
            try {
                BluetoothDevice dev = adapter.getRemoteDevice(target);
                connectToA6Device(dev);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }



    public void downloadAndResizeImageFromUrls(String urls, int width, int height, int maxFileSize, int quality, Uri destinationUri, ImageProcessingCallback callback) {
        executorService.execute(new ImageProcessingRunnable(this, destinationUri,width, height, maxFileSize, quality, callback, urls));
    }
    public boolean isAuthPass(BluetoothDevice device) {
        if (device == null) return false;
        // 从未鉴权过的设备视为未通过
        Boolean result = authResultMap.get(device.getAddress());
        return result != null && result;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and successful crops return here. Only a cancelled or failed crop
        // clears the crop state, and its data may be null.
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

        RuntimeHolder holder = new RuntimeHolder(this);
        // Fine location is requested along with the required permission set, and the result goes
        // to MainActivityCallbackAdapter.
        holder.addPermissions(PermissionType.REQUIRED_PERMISSIONS);
        holder.addPermission("android.permission.ACCESS_FINE_LOCATION");
        holder.requestPermissions(new MainActivityCallbackAdapter(this));
    }

    public void checkConnect(String address,String api){
        PZHttpManager.getInstance().checkConnect(address,api, new PZHttpCallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Codes "1" and "2" both count as activated and mark the device registered.
                    if (jsonObject.getString("code").equals("1")||jsonObject.getString("code").equals("2")){
                        PZInfoUtils.getInstance().saveInfo(Constants.register,"1");
                        JSONObject jsonObject1=jsonObject.getJSONObject("func_info");
                        Constants.bu_name=api;
                        // When a key is missing, Deepl and picture-in-picture translation default
                        // to off, and the snap, super, offline and music features default to
                        // hidden.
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
                                        // The VIP tab appears if picture-in-picture, super or
                                        // offline translation is enabled. It is refreshed only if
                                        // its fragment is already attached.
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
                        if (PZInfoUtils.getInstance().getInfo(Constants.Client_ID).equals("CLIENT_ID_PLACEHOLDER")){
                            Constants.blueName=api;
                        }
                        Constants.activationSucceed="1";
                        // A BleBean is appended on every successful check, and existing entries
                        // for the same address are not checked.
                        getBleBeans(MainActivity.this).add(new BleBean(api,address));
                        btBrands(getBleBeans(MainActivity.this));
                        if (jsonObject.has("buds_info_list")){
                            Gson gson1 = new Gson();
                            List<Buds_info_list> budlist = gson1.fromJson(jsonObject.getJSONArray("buds_info_list").toString(), new TypeCapture<List<Buds_info_list>>() {}.getType());
                            getBudsBeanList(MainActivity.this).clear();
                            getBudsBeanList(MainActivity.this).addAll(budlist);
                            getBudsBeanList(MainActivity.this).size();

                            // With more than one buds entry, only the activation tip is shown. The
                            // method returns before "buds" is read, so deviceType, hidden
                            // functions and the headset image stay unchanged.
                            if (getBudsBeanList(MainActivity.this).size()>1){
                                ActivateShowTip();
                                return;
                            }
                        }
                        // If "buds" is missing, getJSONObject throws. The catch below ends
                        // handling, with registration and the BleBean already stored.
                        JSONObject buds = jsonObject.getJSONObject("buds");
                        Gson gson = new Gson();
                        // 普通对象

                        BudsBean bean = gson.e(BudsBean.class,jsonObject.getString("buds"));

                        if (buds.has("hidden_function_ids")){
                            JSONArray function = buds.getJSONArray("hidden_function_ids");
                            ArrayList<Integer> hidden_function_ids = new ArrayList<>();
                            for (int i=0;i<function.length();i++){
                                hidden_function_ids.add(Integer.parseInt(function.getString(i)));

                            }
                            // Functions are hidden only when the list holds at least one id.
                            if (!hidden_function_ids.isEmpty()) {
                                hideActivation(MainActivity.this,hidden_function_ids);
                            }
                        }
                        // deviceType is set on the callback thread before the UI update is posted.
                        Constants.deviceType=bean.getDeviceType();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (equipmentFragment!=null&&equipmentFragment.isAdded()){
                                    equipmentFragment.initIfScreen(2);
                                }
                                // Without a device image, only initIfScreen(2) runs. The headset
                                // flag, tip windows and equipment image stay as they were.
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

    private final BroadcastReceiver bluetoothReceiver;
}
