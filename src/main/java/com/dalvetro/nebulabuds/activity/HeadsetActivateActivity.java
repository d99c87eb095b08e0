/*
 * Activates a connected Bluetooth headset against a server using an eight-character code, either
 * typed or scanned from a QR code. Once the Bluetooth permission is granted,
 * HeadsetPermissionListener reads the connected device into headsetActivateBean, looks it up
 * through checkConnect, and sets isBlue and the device panel. bluetoothReceiver repeats that
 * lookup when a device connects and restores the unbound state when one disconnects. The activate
 * button uses isBlue and headsetActivateBean to choose between opening Bluetooth settings and
 * sending the code. A success reply stores the activation and client entries, logs in again, posts
 * events and closes the screen.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class HeadsetActivateActivity extends BaseActivity {
    /**
     * Minimum gap in milliseconds between handled activate taps. For example, taps at t=1000 and
     * t=4000 send only one request, because 4000-1000 < 5000. A network failure resets
     * lastClickTime to 0, so the user can retry at once.
     */
    private static final long CLICK_INTERVAL = 5000;
    /** Reading the connected headset and its connection changes needs BLUETOOTH_CONNECT from Android 12 on. */
    static final String[] BLUETOOTH_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{android.Manifest.permission.BLUETOOTH};
    /**
     * text_rv is the no-headset panel and mac_rv shows the connected headset's name and address;
     * each state change makes one visible and hides the other.
     */
    RelativeLayout text_rv,mac_rv;
    TextView blue_name,blue_mac;
    ImageView scan_button;
    EditText chat_edit;
    Button activate_button;
    ImageView iv_back;
    TextView text_name;
    ImageView imageView;
    /**
     * Name and address of the connected headset, filled by HeadsetPermissionListener. It is null
     * until that lookup runs, and while it is null a tap with isBlue set sends nothing.
     */
    HeadsetActivateBean headsetActivateBean;
    /**
     * Set to true only after a connected headset has been read and its panel shown; while it is
     * false, the activate button opens Bluetooth settings instead of sending the code.
     */
    boolean isBlue=false;
    /**
     * Time of the last handled activate tap in milliseconds; 0 means no tap has been handled, or
     * the last request failed.
     */
    private long lastClickTime = 0;
    /**
     * The tip popup currently shown, or null. BleDestroyTipWindow clears it before a new one is
     * built, so at most one is held.
     */
    private PopupWindow BleTipWindow;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private final ActivityResultLauncher<ScanOptions> barLauncher
            = registerForActivityResult(new ScanContract(), result -> {
        // A cancelled scan returns null contents and is ignored.
        if (result.getContents() != null) {
            // Only a result of exactly eight letters or digits fills the input; any other text
            // leaves the input unchanged and shows the format toast and the tip picture.
            if(isEightCharacterAlphaNumeric(result.getContents())) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        chat_edit.setText(result.getContents());
                    }
                });
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getString(R.string.headset_codef8));
                        showBleTipWindow();
                    }
                });
            }
        }
    });
    /**
     * The scan screen is CustomScanActivity, with beep and barcode image enabled; its result comes
     * back through barLauncher's callback.
     */
    private void initiateScan(){
        ScanOptions options=new ScanOptions();
        options.addExtra("PROMPT_MESSAGE", "请对准二维码");
        options.addExtra("BEEP_ENABLED", Boolean.TRUE);
        options.addExtra("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
        options.setCaptureActivity(CustomScanActivity.class);
        barLauncher.launch(options);
    }

    /**
     * Used when the button is tapped without a known connected headset, so the user can connect
     * one in the system screen.
     */
    private void openBluetoothSettings() {
        // 打开系统设置中的蓝牙连接界面
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headset_activate);

        text_rv = findViewById(R.id.text_rv);
        mac_rv = findViewById(R.id.mac_rv);
        blue_name=findViewById(R.id.blue_name);
        blue_mac=findViewById(R.id.blue_mac);
        scan_button=findViewById(R.id.scan_button);
        chat_edit=findViewById(R.id.chat_edit);
        activate_button=findViewById(R.id.activate_button);
        iv_back=findViewById(R.id.iv_back);
        text_name=findViewById(R.id.text_name);
        imageView=findViewById(R.id.imageView);

        // The screen starts in the unbound state, and stays there until the permission callback
        // finds a connected headset.
        text_rv.setVisibility(View.VISIBLE);
        mac_rv.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.unbind_eraphone);
        isBlue=false;

        // After a grant, the headset lookup runs and the connection-state receiver starts
        // listening, so later connects and disconnects update the screen.
        askPermissions(new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                isBtBuds();
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
                registerReceiver(bluetoothReceiver, filter);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                // Only a permanent denial leads to the app's system settings, because the dialog
                // will not be shown again; an ordinary denial leaves the unbound state as it is.
                if (EasyPermissions.somePermissionPermanentlyDenied(HeadsetActivateActivity.this, permissions)) {
                    ToastUtil.showShortToast(getString(R.string.headset_tip_no));
                    openAppSettings(HeadsetActivateActivity.this.getApplicationContext());
                }
            }
        }, BLUETOOTH_PERMISSION);

        scan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiateScan();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within CLICK_INTERVAL of the last handled tap returns before any
                // check, so repeated taps cannot send duplicate activation requests.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = currentTime;

                // Without a connected headset, the tap only opens Bluetooth settings; the code is
                // not checked.
                if(!isBlue){
                    openBluetoothSettings();
                }else {
                    if(chat_edit.getText().toString().isEmpty()){
                        ToastUtil.showShortToast(getString(R.string.main_headset_code2));
                    }else {
                        if (headsetActivateBean != null) {
                            // In the "China" build, activation needs a bound account. If the
                            // stored Google, X, email and phone values are all empty, the user is
                            // sent to PhoneActivity with model "2" and no request is sent.
                            if (Constants.versions.equals("China")) {
                                String GoogleMail = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
                                String XMail = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
                                String SelfMail = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
                                String PhoneNumer = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");
                                if (GoogleMail.isEmpty() && XMail.isEmpty() && SelfMail.isEmpty() && PhoneNumer.isEmpty()) {
                                    ToastUtil.showShortToast(getString(R.string.BindBeforeExit));
                                    Intent mIntent;
                                    if (Constants.versions.equals("China")) {
                                        mIntent = new Intent(HeadsetActivateActivity.this, PhoneActivity.class);

                                    } else {
                                        mIntent = new Intent(HeadsetActivateActivity.this, GoogleLogin.class);
                                    }
                                    mIntent.putExtra("model", "2");
                                    startActivity(mIntent);
                                    return;
                                }
                            }
                            // The typed code must pass the same eight-character rule as a scanned
                            // one, so a pasted seven-character code is rejected before any
                            // request.
                            if(!isEightCharacterAlphaNumeric(chat_edit.getText().toString())){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShortToast(getString(R.string.headset_codef8));
                                        showBleTipWindow();
                                    }
                                });
                                return;
                            }
                            // The code is read once, so the value sent and the values stored on
                            // success are the same string.
                            final String code = chat_edit.getText().toString();
                            // The reply's JSON "code" field selects the outcome: "1" is success,
                            // and each listed negative code or "2" shows its own toast. Branches
                            // that touch views go through runOnUiThread.
                            PZHttpManager.getInstance().HeadsetActivate(headsetActivateBean.getName(), headsetActivateBean.getAddress(), code, new PZHttpCallBack() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Success stores the client id, the typed code (under
                                        // MacAddr_ID and HeadsetActivateCode), the activation flag,
                                        // the device address and the headset's entries in the client
                                        // lists. It then updates the UI on the main thread and logs
                                        // in again.
                                        if (jsonObject.getString("code").equals("1")) {
                                            PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, jsonObject.getString("clientid"), System.currentTimeMillis());
                                            PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, code, System.currentTimeMillis());
                                            //保存是否激活
                                            PZInfoUtils.getInstance().saveInfo(Constants.HeadsetActivate,"1");
                                            //保存激活设备mac
                                            PZInfoUtils.getInstance().saveInfo(Constants.HeadsetActivateMac,headsetActivateBean.getAddress());
                                            PZInfoUtils.getInstance().saveInfo(Constants.HeadsetActivateCode,code);
                                            // The same clientid and code are stored twice: once
                                            // keyed by the headset's address and once keyed by its
                                            // name.
                                            saveClientInfo(Constants.clientInfoListName, headsetActivateBean.getAddress(), jsonObject.getString("clientid"), code);
                                            saveClientInfo(Constants.clientInfoNameListName, headsetActivateBean.getName(), jsonObject.getString("clientid"), code);
                                            Constants.activationSucceed="1";
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    text_rv.setVisibility(View.VISIBLE);
                                                    mac_rv.setVisibility(View.GONE);
                                                    text_name.setText(getString(R.string.main_headset_code1));
                                                    activate_button.setVisibility(View.GONE);
                                                    Constants.IsHeadset = true;
                                                }
                                            });
                                            // Logging in again follows activation. Only a "1"
                                            // reply posts events "4" and "6" and closes the
                                            // screen; a failure or any other reply leaves the
                                            // screen open in its activated state.
                                            PZHttpManager.getInstance().login(new PZHttpCallBack() {
                                                @Override
                                                public void success(String result) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        if (jsonObject.getString("code").equals("1")) {
                                                            EventBus.getDefault().post(new Event("4"));
                                                            EventBus.getDefault().post(new Event("6"));
                                                            finish();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void fail(String msg) {

                                                }
                                            });
                                        } else if (jsonObject.getString("code").equals("2")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_code2));
                                                }
                                            });

                                        } else if (jsonObject.getString("code").equals("-2")) {

                                            // A "-2" reply must carry a "data" object, or
                                            // getJSONObject throws and the catch below ends the
                                            // call silently. A missing, null or empty right_name
                                            // shows no toast.
                                            JSONObject data = jsonObject.getJSONObject("data");

                                            String rightName = data.has("right_name") && !data.isNull("right_name") ? data.getString("right_name") : "";
                                            if (!TextUtils.isEmpty(rightName)) {
                                                String message = getString(R.string.headset_codef_to2) + rightName + getString(R.string.headset_codef_to3);
                                                runOnUiThread(() -> ToastUtil.showShortToast(message));
                                            }

                                        } else if (jsonObject.getString("code").equals("-3") || jsonObject.getString("code").equals("-2")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_codef3));
                                                }
                                            });

                                        } else if (jsonObject.getString("code").equals("-4")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_codef4));
                                                }
                                            });
                                        } else if (jsonObject.getString("code").equals("-5")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.Toast_hint_activate3));
                                                }
                                            });

                                        } else if (jsonObject.getString("code").equals("-6")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_codef6));
                                                }
                                            });
                                        } else if (jsonObject.getString("code").equals("-7")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_codef7));
                                                }
                                            });
                                        } else if (jsonObject.getString("code").equals("-1")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(getString(R.string.headset_codef1));
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        // A malformed reply or a missing "code" field ends here
                                        // with no toast. lastClickTime is kept, so the next tap
                                        // waits out the interval.
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void fail(String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing the debounce time lets the user retry
                                            // immediately after a request failure.
                                            lastClickTime = 0;
                                            ToastUtil.showShortToast(getString(R.string.headset_codef1));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Null returns false; otherwise the whole string must be exactly eight ASCII letters or
     * digits. For example, "AB12cd34" passes, while "AB12cd3" (seven characters) and "AB12-cd3" (a
     * hyphen) fail.
     */
    public boolean isEightCharacterAlphaNumeric(String currentCow) {
        return currentCow!=null&&currentCow.matches("^[A-Za-z0-9]{8}$");
    }

    /**
     * Adds {key: {clientid, activeCode}} to the stored list listName, the form MainActivity's
     * ActivateCodeConnect reads when an activated headset links again.
     */
    private static void saveClientInfo(String listName, String key, String clientId, String activeCode) throws JSONException {
        // An empty stored value starts a new object. A repeated key replaces its earlier entry, so
        // activating the same address twice keeps only the newer clientid and code. A stored value
        // that is not a JSON object throws JSONException to the caller.
        String stored = PZInfoUtils.getInstance().getInfo(listName, "");
        JSONObject list = new JSONObject(stored.isEmpty() ? "{}" : stored);
        list.put(key, new JSONObject().put("clientid", clientId).put("activeCode", activeCode));
        PZInfoUtils.getInstance().saveInfo(listName, list.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for connection-state broadcasts while the screen is in front, so a headset
        // connected in system settings is picked up on return.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after the permission was denied. The exception is caught so
            // destruction continues.
            unregisterReceiver(bluetoothReceiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
    // BroadcastReceiver，用于监听蓝牙连接状态的变化
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Missing state extras default to ERROR. Any state other than connected or
                // disconnected is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (state) {
                    case BluetoothAdapter.STATE_CONNECTED:

                        // On connect, the whole lookup runs again through a new permission
                        // request, and the connected device is read again rather than taken from
                        // the broadcast.
                        isBtBuds();

                        break;
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        // 蓝牙设备断开连接
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // On disconnect the unbound state is restored, so the next tap
                                // opens Bluetooth settings.
                                text_rv.setVisibility(View.VISIBLE);
                                mac_rv.setVisibility(View.GONE);
                                imageView.setImageResource(R.drawable.unbind_eraphone);
                                isBlue=false;
                            }
                        });
                        break;
                }
            }
        }

    };

    /**
     * Does nothing when no popup exists. Otherwise it dismisses a showing popup and drops the
     * reference, and any exception is printed rather than thrown.
     */
    public void BleDestroyTipWindow() {
        if (BleTipWindow != null) {
            try {
                if (BleTipWindow.isShowing()) {
                    BleTipWindow.dismiss();
                }
                BleTipWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The tip is inflated over whatever activity BMApplication reports as current, not necessarily
     * this one. Nothing is shown when that activity is missing, finishing or destroyed.
     */
    public void showBleTipWindow() {
        BleDestroyTipWindow();
        Activity current = BMApplication.getInstance().getCurrentActivity();
        if (current == null || current.isFinishing() || current.isDestroyed()) return;
        LayoutInflater layoutInflater = (LayoutInflater) current.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.poptip_headset, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        BleTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BleTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        BleTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // If showing throws, the reference is dropped and the touch handler is never attached,
            // so a later call starts fresh.
            BleTipWindow.showAtLocation(current.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            BleTipWindow = null;
            return;
        }
        ImageView bg_poptip=view.findViewById(R.id.bg_poptip);
        // The stored language picks the picture: "zh-CN" gets headset_code_item2, and any other
        // value, including none stored, gets headset_code_item.
        if(PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
            bg_poptip.setImageResource(R.drawable.headset_code_item2);
        }else {
            bg_poptip.setImageResource(R.drawable.headset_code_item);
        }
        // a touch anywhere on the tip closes it
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BleDestroyTipWindow();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The check is run by requesting the Bluetooth permission again; the actual lookup happens in
     * HeadsetPermissionListener.onPermissionsGranted.
     */
    public void isBtBuds() {
        askPermissions(new HeadsetPermissionListener(this), BLUETOOTH_PERMISSION);
    }

    /**
     * Sends name and mac to the server lookup; the parsed result reaches btBudsCallback through
     * BtBudsHttpCallBack.
     */
    public void checkConnect(String name,String mac, BtBudsCallback btBudsCallback) {
        PZHttpManager.getInstance().checkConnect(name, mac, new HeadsetActivateActivity.BtBudsHttpCallBack(btBudsCallback));
    }
    /**
     * Parses the reply's "buds" object into a BudsBean and reports the image URL, name and device
     * type. For example, image "a.png" becomes Constants.ImgUrl + "a.png". A failed request, or a
     * missing field (which throws JSONException), reports three nulls instead.
     */
    private static class BtBudsHttpCallBack implements PZHttpCallBack{
        private BtBudsCallback mCallback;
        public BtBudsHttpCallBack(BtBudsCallback callback) {
            mCallback = callback;
        }
        @Override
        public void success(String result) {
            try {
                BudsBean bean = new BudsBean();
                JSONObject jsonObject = new JSONObject(result);
                JSONObject buds = jsonObject.getJSONObject("buds");
                bean.setId(buds.getString("id"));
                bean.setBrandId(buds.getString("brandId"));
                bean.setName(buds.getString("name"));
                bean.setImage(buds.getString("image"));
                bean.setBlName(buds.getString("blName"));
                bean.setIfScreen(buds.getString("ifScreen"));
                bean.setDeviceType(buds.getString("deviceType"));

                if(bean.getImage()!=null){
                    String  IMG_URL = Constants.ImgUrl+bean.getImage();
                    mCallback.onDataLoaded(IMG_URL,bean.getName(),bean.getDeviceType());
                }else {
                    mCallback.onDataLoaded(null,null,null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mCallback.onDataLoaded(null,null,null);
            }
        }

        @Override
        public void fail(String msg) {
            mCallback.onDataLoaded(null,null,null);
        }
    }
    /**
     * Receives an image URL, name and device type, or three nulls when the lookup or the parsing
     * fails.
     */
    public interface BtBudsCallback {
        void onDataLoaded(String image,String Name,String deviceType);
    }
}
