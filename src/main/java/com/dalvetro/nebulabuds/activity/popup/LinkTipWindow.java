/*
 * Builds and shows full-screen popup windows over the app's current foreground activity, one at a
 * time through a single shared PopupWindow field held by a lazily created singleton. Each show
 * method first dismisses the previous popup with DestroyTipWindow, checks that the current
 * activity is alive, inflates a layout, shows it centred on the decor view and then wires its
 * click listeners. The connection-tip flow reads the connected headset and asks a server for its
 * connect type. It may show a list to pick among several matches, then calls a listener callback
 * for that type and runs a one-second countdown whose end screen depends on activeCodeState, which
 * callers set through setActiveCodeState. The list popups keep the user's pick in shared fields
 * and pass it to a caller-supplied listener on confirm; Constants.LinkTipType is set to 1 when a
 * window is built or dismissed and to 0 when the system Bluetooth settings are opened.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivity;
import com.dalvetro.nebulabuds.activity.ble.ActivateimgAdapter;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.ble.BleConnectAdapter;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.activity.ble.ConnectAdapter;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.dalvetro.nebulabuds.utils.LogCollector;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one set of view references and countdown state at a time, so showing any popup rebinds or
 * replaces the fields the previous popup used.
 */
public class LinkTipWindow {
    // 单例模式实例
    private static LinkTipWindow instance;

    /**
     * The popup on screen, or null; every show method assigns it, and DestroyTipWindow dismisses
     * and clears it.
     */
    private PopupWindow TipWindow;
    /**
     * Two panels of the link-next layout: the countdown panel and the device-list panel.
     * processBluetoothData switches to the list and startConnectionCountdown switches back. They
     * are bound only by initVariables.
     */
    private RelativeLayout bg_poptip,bg_ble_poptip;
    // UI组件
    private LinearLayout noBlueRv, BlueRv;///无蓝牙        /有蓝牙

    private TextView linkNextTv,skipTv;///下一步       ///蓝牙
    private TextView linkNextConnectTv;///耳机是否连接
    private ImageView linkNextConnectIv;///耳机图标
    private ImageView linkNextEquipmentIv;//耳机设备
    private RelativeLayout linkNextConnectRv;///连接耳机rv
    private ProgressBar progressBar;
    private TextView tvTimer;
    private ImageView braIv;
    /**
     * Read on every countdown tick: any value other than "0" ends a counted countdown early, and
     * equality with the connect type decides the correct or mistake icon at the end.
     */
    private String activeCodeState = "0";// 存储激活状态码
    /**
     * Besides the listed codes it also holds "-1" for an unknown headset or a failed lookup;
     * handleConnectionType, the countdown and the end click all read it.
     */
    private String connectType = "0";   // 0：manual（默认体验）；1：蓝牙搜索连接；2：深空连接;3：华为连接；4：(兑换码连接)5:匹配蓝牙
    /**
     * Created on the UI thread for each countdown; callbacks pending on the previous handler are
     * removed first so the old loop stops ticking.
     */
    private Handler handler;                // 定时器处理器
    /**
     * Seconds left in the countdown; reset when a window is built and set per connect type just
     * before the countdown starts.
     */
    private int timeLeft = 5;                // 剩余时间（秒）
    /**
     * Lets the end-of-countdown screen be built only once per window; reset to false whenever a
     * link-next window is built.
     */
    private boolean isProgressBarStopped = false; // 标记进度条停止状态

    /**
     * 显示下一步提示窗口
     *
     * @param activity
     * @param context  上下文
     * @param listener 窗口操作监听器
     */
    public void showNextTipWindow(Activity activity,Context context, OnNextTipWindowActionListener listener) {
        // Closes any earlier popup first, since all popups share the TipWindow field and the old
        // one would otherwise stay on screen unreferenced.
        DestroyTipWindow();

        // The popup is anchored to the application's current activity rather than the activity
        // argument; if none is current or it is going away, nothing is shown.
        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        // 创建并显示弹窗
        View view = LayoutInflater.from(acti).inflate(R.layout.poptip_link_next, null);
        // Lets the inflated content take key and touch focus inside the popup.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // Full-screen window with a transparent background, so only the inflated layout is
        // visible.
        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // showAtLocation can throw when the activity's window cannot host a new one; the field is
        // cleared so later code does not treat a never-shown window as open.
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        // 初始化变量
        initVariables(view);

        // 获取已连接的耳机信息
        HeadsetActivateBean headsetActivateBean = PZInfoUtils.getInstance().getConnectedDevicesV2(context);

        // A non-empty name or a non-empty address counts as connected; a null bean, or one with
        // both values empty, gets the Bluetooth-off layout.
        if (headsetActivateBean != null && (!TextUtils.isEmpty(headsetActivateBean.getName()) || !TextUtils.isEmpty(headsetActivateBean.getAddress()))) {
            handleBluetoothConnected(activity,headsetActivateBean, listener);
        } else {
            handleBluetoothDisconnected(context);
        }
    }

    /**
     * 显示下一步连接提示窗口
     *
     * @param activity
     * @param blueConnected 是否连接
     * @param activateCode  激活状态码
     */
    public void showNextLinkTipWindow(Activity activity,boolean blueConnected, String activateCode) {
        // Unlike showNextTipWindow, the passed activity is checked as well, because its strings
        // and runOnUiThread are used below.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 销毁之前的提示窗口
        DestroyTipWindow();

        // 创建并显示弹窗
        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_link_next, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        //初始化数据
        timeLeft = 5;
        isProgressBarStopped = false;
        activeCodeState = "0";// 存储激活状态码
        connectType = "0";   // 0：manual（默认体验）；1：蓝牙搜索连接；2：深空连接;3：华为连接；4：(兑换码连接)5:匹配蓝牙
        Constants.LinkTipType = 1;

        //初始化控件
        noBlueRv = view.findViewById(R.id.noBlueRv);
        BlueRv = view.findViewById(R.id.BlueRv);
        linkNextTv = view.findViewById(R.id.linkNextTv);
        skipTv = view.findViewById(R.id.skipTv);
        linkNextConnectTv = view.findViewById(R.id.linkNextConnectTv);
        linkNextConnectIv = view.findViewById(R.id.linkNextConnectIv);
        linkNextEquipmentIv = view.findViewById(R.id.linkNextEquipmentIv);
        linkNextConnectRv = view.findViewById(R.id.linkNextConnectRv);
        progressBar = view.findViewById(R.id.progress_bar);
        tvTimer = view.findViewById(R.id.tv_timer);
        braIv = view.findViewById(R.id.braIv);

        //逻辑处理
        if (blueConnected) {
            noBlueRv.setVisibility(View.GONE);
            BlueRv.setVisibility(View.VISIBLE);
            connectType = activateCode;
            // 设置定时器
            switch (activateCode) {
                case "3":
                    timeLeft = 3;
                    break;
                case "2":
                    timeLeft = 3;
                    break;
                case "4":
                    timeLeft = 3;
                    break;
                case "-1":
                case "5":
                case "1":
                default:
                    timeLeft = 15;
                    break;
            }
            // Running startCountdown inside this UI-thread block makes its own runOnUiThread
            // execute at once, so the new handler exists before postDelayed uses it.
            activity.runOnUiThread(() -> {
                tvTimer.setText(timeLeft + "s");
                startCountdown(activateCode,activity);
            });
        } else {
            // Bluetooth-off layout: the button opens system Bluetooth settings with LinkTipType 0,
            // and on this path the popup stays open.
            noBlueRv.setVisibility(View.VISIBLE);
            BlueRv.setVisibility(View.GONE);
            linkNextTv.setText(activity.getString(R.string.link_tip_Blue3));
            linkNextTv.setTextColor(Color.parseColor("#FFFFFF"));
            linkNextTv.setOnClickListener(v -> {
                Constants.LinkTipType = 0;
                openBluetoothSettings(activity);
            });
        }

        // Both the skip text and the close icon just dismiss the popup.
        skipTv.setOnClickListener(v -> DestroyTipWindow());
        braIv.setOnClickListener(v -> DestroyTipWindow());
    }
    /**
     * 处理蓝牙已连接状态
     */
    private void handleBluetoothConnected(Activity activity,HeadsetActivateBean headsetActivateBean, OnNextTipWindowActionListener listener) {
        noBlueRv.setVisibility(View.GONE);
        BlueRv.setVisibility(View.VISIBLE);
        String headphoneName = headsetActivateBean.getName();
        // Only the name is sent for lookup. A headset known only by its address passes the check
        // in showNextTipWindow, gets no request and is handled as an unknown type.
        if (headphoneName != null) {
            // The request carries a one-element name array; the fail callback shows the error
            // state on the UI thread and the success callback hands the raw JSON to
            // processBluetoothData.
            PZHttpManager.getInstance().budsConnectTypeList(new String[]{headphoneName}, new PZHttpCallBack() {
                @Override
                public void fail(String s) {
                    activity.runOnUiThread(() -> showErrorState());
                    // connectType is still "0" from initVariables, or "-1" if showErrorState has
                    // already run; both lead to onNoActive with 15 seconds.
                    handleConnectionType(activity,headsetActivateBean, listener);
                }

                @Override
                public void success(String json) {
                    // Logs the full server response before it is parsed.
                    LogCollector.addLog("耳机信息" + json);
                    processBluetoothData(activity,json, headsetActivateBean, listener);
                }
            });
        } else {
            // A null name skips the request and goes straight to the unknown-type handling.
            connectType = "-1";
            handleConnectionType(activity,headsetActivateBean, listener);
        }
    }

    /**
     * 处理蓝牙未连接状态
     */
    private void handleBluetoothDisconnected(Context context) {
        // Shows the Bluetooth-off layout for the popup built by showNextTipWindow.
        noBlueRv.setVisibility(View.VISIBLE);
        BlueRv.setVisibility(View.GONE);
        linkNextTv.setText(context.getString(R.string.link_tip_Blue3));
        linkNextTv.setTextColor(Color.parseColor("#FFFFFF"));
        skipTv.setOnClickListener(v -> DestroyTipWindow());
        // This button opens settings and also closes the popup, unlike the Bluetooth-off branch of
        // showNextLinkTipWindow.
        linkNextTv.setOnClickListener(v -> onDisconnectedSettingsClick(context, v));
    }

    /**
     * 初始化所有变量和UI组件
     */
    private void initVariables(View view) {
        // These panels exist only in the layout bound here; showNextLinkTipWindow does not bind
        // them.
        bg_poptip = view.findViewById(R.id.bg_poptip);
        bg_ble_poptip = view.findViewById(R.id.bg_ble_poptip);

        noBlueRv = view.findViewById(R.id.noBlueRv);
        BlueRv = view.findViewById(R.id.BlueRv);
        linkNextTv = view.findViewById(R.id.linkNextTv);
        skipTv = view.findViewById(R.id.skipTv);
        linkNextConnectTv = view.findViewById(R.id.linkNextConnectTv);
        linkNextConnectIv = view.findViewById(R.id.linkNextConnectIv);
        linkNextEquipmentIv = view.findViewById(R.id.linkNextEquipmentIv);
        linkNextConnectRv = view.findViewById(R.id.linkNextConnectRv);
        progressBar = view.findViewById(R.id.progress_bar);
        tvTimer = view.findViewById(R.id.tv_timer);
        braIv = view.findViewById(R.id.braIv);

        // The list views of the same layout go into the shared fields that
        // showMultipleDevicesPopup later fills.
        recyclerView = view.findViewById(R.id.recyclerView);
        fins_iv = view.findViewById(R.id.fins_iv);
        vip_complete = view.findViewById(R.id.vip_complete);

        // Resets countdown and status values so nothing from an earlier window leaks into this
        // one.
        timeLeft = 5;
        isProgressBarStopped = false;
        activeCodeState = "0";
        connectType = "0";
        Constants.LinkTipType = 1;

        // One listener instance serves both the skip text and the close icon.
        View.OnClickListener listener = v -> DestroyTipWindow();
        skipTv.setOnClickListener(listener);
        braIv.setOnClickListener(listener);
    }

    /**
     * 处理断开连接设置点击
     */
    private void onDisconnectedSettingsClick(Context context, View view) {
        // LinkTipType holds 0 only until DestroyTipWindow below sets it back to 1.
        Constants.LinkTipType = 0;
        openBluetoothSettings(context);
        DestroyTipWindow();
    }

    /**
     * 打开蓝牙设置
     */
    private void openBluetoothSettings(Context context) {
        // Opens the system Bluetooth settings screen through the standard settings action.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 处理蓝牙数据
     */
    private void processBluetoothData(Activity activity,String jsonData, HeadsetActivateBean headsetActivateBean, OnNextTipWindowActionListener listener) {
        // Expects an object with a string "code" and an array "data"; only code "1" is read as
        // success, any other code gives "-1".
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Empty data means the server does not know this headset, so the type is "-1".
                if (jsonArray.length() == 0) {
                    connectType = "-1";
                } else if (jsonArray.length() == 1) {
                    // A single match decides the type directly, defaulting to "-1" when the entry
                    // has no connectType; for type "1" its blName is stored for later BLE use.
                    connectType = jsonArray.getJSONObject(0).optString("connectType", "-1");
                    if (connectType.equals("1")) {
                        LogCollector.addLog("耳机bel名称" + jsonArray.getJSONObject(0).optString("blName"));
                        PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, jsonArray.getJSONObject(0).optString("blName"));//保存这个耳机的ble蓝牙
                    }
                } else {//多个
                    // With several matches only the first entry's type is checked: "1" or "5"
                    // opens the picker, and any other type is used as-is without asking the user.
                    connectType = jsonArray.getJSONObject(0).optString("connectType", "-1");
                    if (connectType.equals("1") || connectType.equals("5")) {
                        // Panel switching must happen on the UI thread because this may run inside
                        // the network callback.
                        activity.runOnUiThread(() -> {
                            bg_poptip.setVisibility(View.GONE);
                            bg_ble_poptip.setVisibility(View.VISIBLE);
                            try {
                                showMultipleDevicesPopup(activity,jsonArray, headsetActivateBean, listener);
                            } catch (JSONException e) {
                                // showMultipleDevicesPopup reads entries with getString, which
                                // throws on a missing key; that error is rethrown here as an
                                // unchecked exception.
                                throw new RuntimeException(e);
                            }
                        });
                        // Returns without starting the countdown; it starts only when the user
                        // confirms in the list.
                        return;
                    }
                }
            } else {
                connectType = "-1";
            }
            handleConnectionType(activity,headsetActivateBean, listener);
        } catch (JSONException e) {
            e.printStackTrace();
            connectType = "-1";
            handleConnectionType(activity,headsetActivateBean, listener);
        }
    }

    /**
     * 显示错误状态
     */
    private void showErrorState() {
        // Hides the timer and progress bar and marks the type unknown; callers run it on the UI
        // thread.
        tvTimer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        connectType = "-1";
    }

    /**
     * 显示多设备选择弹窗
     */
    private void showMultipleDevicesPopup(Activity activity,JSONArray jsonArray, HeadsetActivateBean headsetActivateBean,OnNextTipWindowActionListener listener) throws JSONException {
        // Each JSON entry becomes a BudsBean; both key and name come from "name", and key is what
        // BleShowTipWindow later compares with scanned device names.
        ArrayList<BudsBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            BudsBean bean = new BudsBean();
            bean.setKey(obj.getString("name"));
            bean.setId(obj.getString("id"));
            bean.setBrandId(obj.getString("brandId"));
            bean.setName(obj.getString("name"));
            bean.setImage(obj.getString("image"));
            bean.setBlName(obj.getString("blName"));
            bean.setIfScreen(obj.getString("ifScreen"));
            bean.setDeviceType(obj.getString("deviceType"));
            list.add(bean);
        }

        // Hides braIv while the picker is shown.
        braIv.setVisibility(View.GONE);
        // Defaults the pick to the first entry, so confirming without tapping uses it.
        connectBudsBean = list.get(0);

        BleConnectAdapter adapter = new BleConnectAdapter(list, activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new BleConnectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BudsBean buds) {
                // A tap replaces the pick; confirm reads it later.
                connectBudsBean = buds;
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list's close icon simply dismisses the popup without calling the listener.
                fins_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DestroyTipWindow();
                    }
                });

                vip_complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (connectBudsBean == null) {
                            connectType = "1";
                        } else {
                            connectBudsBean.toString();
                            PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
                            // Stores the chosen entry's blName as the user's BLE name.
                            PZInfoUtils.getInstance().saveInfo(Constants.User_BleName, connectBudsBean.getBlName());
                            // The type comes from the chosen entry's deviceType field, not its
                            // connectType, so a pick can change which callback runs.
                            connectType = connectBudsBean.getDeviceType();
                        }
                        // Resolves the type, notifies the listener and starts the countdown.
                        handleConnectionType(activity,headsetActivateBean, listener);
                    }
                });
            }
        });
    }
    /**
     * 处理连接类型
     */
    private void handleConnectionType(Activity activity,HeadsetActivateBean headsetActivateBean, OnNextTipWindowActionListener listener) {
        // Maps the type to a countdown length and callback: "1" gives 15 s and onBleScan, "2" 3 s
        // and onBtMac, "3" 5 s and onHuaWei, "4" 2 s and onActiveCode, anything else 15 s and
        // onNoActive.
        switch (connectType) {
            case "1":
                timeLeft = 15;
                listener.onBleScan(headsetActivateBean);
                break;
            case "2":
                timeLeft = 3;
                listener.onBtMac(headsetActivateBean);
                break;
            case "3":
                timeLeft = 5;
                listener.onHuaWei(headsetActivateBean);
                break;
            case "4":
                timeLeft = 2;
                listener.onActiveCode(headsetActivateBean);
                break;
            case "-1":
            case "0":
            case "5":
            default:
                timeLeft = 15;
                listener.onNoActive(headsetActivateBean);
                break;
        }
        // The listener runs first, on the caller's thread; the countdown is moved to the UI thread
        // because callers include the network callbacks.
        activity.runOnUiThread(() -> startConnectionCountdown(activity));
    }

    /**
     * 开始连接倒计时
     */
    private void startConnectionCountdown(Activity activity) {
        // Switches back from the list panel to the countdown panel and shows the starting value.
        bg_poptip.setVisibility(View.VISIBLE);
        bg_ble_poptip.setVisibility(View.GONE);
        tvTimer.setText(timeLeft + "s");
        // The current connectType is passed by value, so the countdown keeps that type even if the
        // field changes later.
        startCountdown(connectType,activity);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(String ifCount,Activity activity) {
        // 在activity.runOnUiThread中初始化Handler
        activity.runOnUiThread(() -> {
            // Stops the previous countdown so two loops never lower the same timeLeft.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = new Handler();
        });
        // Each tick first shows timeLeft and then lowers it, so the end check fires one tick after
        // the value reaches zero. With timeLeft = 3, the start text is "3s". Ticks at 1 s, 2 s and
        // 3 s show "3s", "2s" and "1s", and at 4 s the end state appears. A new countdown removes
        // the previous runnable; otherwise the loop stops only by reaching zero, even after the
        // window is dismissed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The end screen appears on the tick after the shown value reached zero.
                if (timeLeft <= 0) {
                    updateUIOnCountdownEnd(ifCount,activity);
                    return;
                }

                // 检查activeCodeState
                if (!"-1".equals(ifCount) && !"5".equals(ifCount)) {
                    if (!"0".equals(activeCodeState)) {
                        timeLeft = 0;
                    }
                }

                // Shows the value before lowering it; the next tick comes one second later.
                tvTimer.setText(timeLeft + "s");
                timeLeft--;
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }


    /**
     * 倒计时结束后更新UI
     */
    private void updateUIOnCountdownEnd(String activateCode,Activity activity) {
        // Builds the end screen only once per window, even if the countdown is ended again.
        if (!isProgressBarStopped) {
            isProgressBarStopped = true;
            tvTimer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            linkNextConnectRv.setVisibility(View.VISIBLE);
            linkNextConnectTv.setTextColor(Color.parseColor("#333333"));
            linkNextTv.setTextColor(Color.parseColor("#FFFFFF"));
            linkNextEquipmentIv.setVisibility(View.VISIBLE);
            linkNextEquipmentIv.setImageResource(R.mipmap.link_blue_correct);
            linkNextTv.setText(activity.getString(R.string.link_tip_linkNextTv2));
            // After the countdown the button turns into the next-step action handled by
            // onCountdownEndClick.
            linkNextTv.setOnClickListener(v -> onCountdownEndClick(activity, v));

            // Correct only when the reported state equals the type: type "2" with state "2" gets
            // the correct icon, type "2" with state "0" after a timeout gets the mistake icon and
            // the lost-link text.
            boolean isCorrectActivateCode = activeCodeState.equals(activateCode);

            // Types "1", "2" and "3" show a match icon, "4" and "5" hide it, and any other type
            // replaces the device icon set above with the mistake icon.
            switch (activateCode) {
                case "2":
                case "3":
                case "1":
                    //蓝牙匹配
                    linkNextConnectIv.setVisibility(View.VISIBLE);
                    linkNextConnectIv.setImageResource(isCorrectActivateCode ? R.mipmap.link_blue_correct : R.mipmap.link_blue_mistake);
                    if (!isCorrectActivateCode) {
                        linkNextTv.setText(activity.getString(R.string.link_tip_linkLoseBt));
                    }
                    break;
                case "5":
                case "4":
                    //直接连接
                    linkNextConnectIv.setVisibility(View.GONE);
                    break;
                case "-1":
                case "0":
                default:
                    //没有连接
                    linkNextConnectIv.setVisibility(View.GONE);
                    linkNextEquipmentIv.setImageResource(R.mipmap.link_blue_mistake);
                    break;
            }
        }
    }

    /**
     * 处理倒计时结束点击
     */
    private void onCountdownEndClick(Activity activity, View view) {
        // Dismisses first, then for connectType "4" or "5" opens HeadsetActivateActivity; other
        // types only close the popup.
        DestroyTipWindow();
        if (connectType.equals("4") || connectType.equals("5")) {
            Intent intent = new Intent(activity, HeadsetActivateActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 设置激活码状态
     *
     * @param activeCodeState 激活码状态
     */
    public void setActiveCodeState(String activeCodeState) {
        // Read by the running countdown on each tick; building a link-next window resets it to
        // "0", so a value set before the window is shown is lost.
        this.activeCodeState = activeCodeState;
    }

    /**
     * 下一步窗口操作监听器接口
     */
    public interface OnNextTipWindowActionListener {
        /**
         * handleConnectionType calls exactly one of these per resolution, with the same headset
         * bean; "1" maps to onBleScan, "2" to onBtMac, "3" to onHuaWei, "4" to onActiveCode and
         * anything else to onNoActive.
         */
        void onBleScan(HeadsetActivateBean headsetActivateBean);

        void onHuaWei(HeadsetActivateBean headsetActivateBean);

        void onBtMac(HeadsetActivateBean headsetActivateBean);

        void onActiveCode(HeadsetActivateBean headsetActivateBean);

        void onNoActive(HeadsetActivateBean headsetActivateBean);
    }

    /**
     * 显示提示窗口
     *
     * @param listener 操作监听器
     */
    public void showTipWindow(OnTipWindowActionListener listener) {
        // 销毁之前的提示窗口
        DestroyTipWindow();

        // Uses the current activity for both the inflater and the anchor, and returns quietly if
        // there is none.
        Activity activity = BMApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 创建并显示弹窗
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_link, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            TipWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        // 初始化UI组件
        RelativeLayout activateInfo = (RelativeLayout) view.findViewById(R.id.activate_info);
        RelativeLayout homeInfo = (RelativeLayout) view.findViewById(R.id.home_info);

        // 设置激活码按钮点击事件
        activateInfo.setOnClickListener(v -> {
            DestroyTipWindow();
            listener.onConfirm();
        });

        // 设置首页按钮点击事件
        homeInfo.setOnClickListener(v -> DestroyTipWindow());
    }

    /**
     * 提示窗口操作监听器接口
     */
    public interface OnTipWindowActionListener {
        /**
         * Called after the popup is already dismissed.
         */
        void onConfirm();
    }

    // 单例模式
    private LinkTipWindow() {
    }

    /**
     * Creates the shared instance on first call and returns that same instance afterwards.
     */
    public static LinkTipWindow getInstance() {
        if (instance == null) {
            instance = new LinkTipWindow();
        }
        return instance;
    }

    /**
     * 销毁提示窗口
     */
    public void DestroyTipWindow() {
        // Runs even when no window is open, so any call resets LinkTipType to 1.
        Constants.LinkTipType = 1;
        if (TipWindow != null) {
            try {
                // If dismiss throws, the exception is printed and TipWindow keeps its value.
                TipWindow.dismiss();
                TipWindow = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the lost-link layout with each value wrapped in brackets: bleText "X" becomes
     * "name:(X)"; the close icon and the button both dismiss it.
     */
    public void showBleLoseTipWindow(Context context, String tipText, String bleText, String loseBleMacText, String loseBleClientText) {
        DestroyTipWindow();

        Activity activity = BMApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_link_lose, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            TipWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        TextView loseTipTv = (TextView) view.findViewById(R.id.loseBleTipTv);
        TextView loseBleTv = (TextView) view.findViewById(R.id.loseBleTv);
        TextView loseMacTv = (TextView) view.findViewById(R.id.loseBleMacTv);
        TextView loseClientTv = (TextView) view.findViewById(R.id.loseBleClientTv);
        TextView headBackTv = (TextView) view.findViewById(R.id.linkNextTv);
        ImageView headIv = (ImageView) view.findViewById(R.id.braIv);

        loseTipTv.setText(tipText);
        loseBleTv.setText("name:" + "(" + bleText + ")");
        loseMacTv.setText("Mac:" + "(" + loseBleMacText + ")");
        loseClientTv.setText("Client ID:" + "(" + loseBleClientText + ")");

        // Overwrites the stored client ID with a fixed value and stores an empty MAC, each passed
        // together with the current time in milliseconds.
        PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, "PVMB8x1N", System.currentTimeMillis());
        PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, "", System.currentTimeMillis());

        headIv.setOnClickListener(v -> DestroyTipWindow());
        headBackTv.setOnClickListener(v -> DestroyTipWindow());
    }

    /**
     * Same layout and stored values as showBleLoseTipWindow, with the labels "BLE:" and "BLE Mac:"
     * in place of "name:" and "Mac:".
     */
    public void showBTMLoseTipWindow(Context context, String tipText, String loseBleText, String loseBleMacText, String loseBleClientText) {
        DestroyTipWindow();

        Activity activity = BMApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_link_lose, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            TipWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        TextView loseBleTipTv = (TextView) view.findViewById(R.id.loseBleTipTv);
        TextView loseBleTv = (TextView) view.findViewById(R.id.loseBleTv);
        TextView loseBleMacTv = (TextView) view.findViewById(R.id.loseBleMacTv);
        TextView loseBleClientTv = (TextView) view.findViewById(R.id.loseBleClientTv);
        TextView linkNextTv = (TextView) view.findViewById(R.id.linkNextTv);
        ImageView braIv = (ImageView) view.findViewById(R.id.braIv);

        loseBleTipTv.setText(tipText);
        loseBleTv.setText("BLE:" + "(" + loseBleText + ")");
        loseBleMacTv.setText("BLE Mac:" + "(" + loseBleMacText + ")");
        loseBleClientTv.setText("Client ID:" + "(" + loseBleClientText + ")");

        PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, "PVMB8x1N", System.currentTimeMillis());
        PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, "", System.currentTimeMillis());

        braIv.setOnClickListener(v -> DestroyTipWindow());
        linkNextTv.setOnClickListener(v -> DestroyTipWindow());
    }

    //RecyclerView
    RecyclerView recyclerView;
    /**
     * Pick in ActivateShowTipWindow; cleared when that popup is built and defaulted to the first
     * item on confirm.
     */
    Buds_info_list budsInfoList = null;
    /**
     * These list views are bound by initVariables for showMultipleDevicesPopup; the list popups
     * below use locals of the same names.
     */
    ImageView fins_iv;
    TextView vip_complete;

    /**
     * 蓝牙按钮类型弹窗
     */
    public void blueTipWindow(Activity activity, ArrayList<BleBean> buds, blueShoWindowActionListener listener) {
        // Closes the earlier popup and clears the BleBean pick before building this one.
        DestroyTipWindow();
        this.buds = null;

        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_ble_connect, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView fins_iv = (ImageView) view.findViewById(R.id.fins_iv);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);
        TextView vipTitle = view.findViewById(R.id.vip_title);
        vipTitle.setText(activity.getString(R.string.blue_main));
        // The close icon is hidden in this popup, unlike the other list popups.
        fins_iv.setVisibility(View.GONE);

        ConnectAdapter connectAdapter = new ConnectAdapter(buds, activity);
        recyclerView.setAdapter(connectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        connectAdapter.setOnItemClickListener(new ConnectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BleBean buds) {
                // Tapped rows replace the pick held in the field; the lambda parameter shadows it,
                // so the outer instance is named explicitly.
                LinkTipWindow.this.buds = buds;
            }
        });

        fins_iv.setOnClickListener(v -> DestroyTipWindow());
        vip_complete.setOnClickListener(v -> {
            // Inside this lambda, buds names the list parameter while this.buds is the field; with
            // no tap, the first list item is used.
            if (this.buds == null) {
                this.buds = buds.get(0);
            }
            BleBean selected = this.buds;
            // Notifies the listener, then dismisses; if the pick is null the popup stays open.
            if (selected != null) {
                listener.onBlueDevice(selected);
                DestroyTipWindow();
            }
        });
    }

    /**
     * 耳机激活弹窗
     */
    public void ActivateShowTipWindow(Activity activity, ArrayList<Buds_info_list> buds, acShoWindowActionListener listener) {
        DestroyTipWindow();

        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        // Clears the earlier pick so it is not reused in this list.
        budsInfoList = null;
        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_ble_connect, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView fins_iv = (ImageView) view.findViewById(R.id.fins_iv);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);
        TextView vipTitle = view.findViewById(R.id.vip_title);
        vipTitle.setText(activity.getString(R.string.earphone_img));

        // Built with the current activity, unlike blueTipWindow which uses the passed one.
        ActivateimgAdapter connectAdapter = new ActivateimgAdapter(buds, acti);
        recyclerView.setAdapter(connectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(acti));
        connectAdapter.setOnItemClickListener(new ActivateimgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Buds_info_list bud) {
                budsInfoList = bud;
            }
        });

        fins_iv.setOnClickListener(v -> DestroyTipWindow());
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tap the first entry is used; the popup is dismissed even when no entry
                // is passed on.
                if (budsInfoList == null) {
                    budsInfoList = buds.get(0);
                }
                if (budsInfoList != null) {
                    listener.onBlueDevice(budsInfoList);
                }
                DestroyTipWindow();
            }
        });
    }

    /**
     * The pick goes into the shared connectBudsBean field, which is not cleared when a popup is
     * built, so a later BleShowTipWindow confirm can read it.
     */
    public void YYKBleShowTipWindow(Activity activity, ArrayList<BudsBean> buds, BleShoWindowActionListener listener) {
        DestroyTipWindow();

        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_ble_connect, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView fins_iv = (ImageView) view.findViewById(R.id.fins_iv);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);

        BleConnectAdapter connectAdapter = new BleConnectAdapter(buds, activity);
        recyclerView.setAdapter(connectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        connectAdapter.setOnItemClickListener(new BleConnectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BudsBean item) {
                connectBudsBean = item;
            }
        });

        // Only the close icon is wired here.
        fins_iv.setOnClickListener(v -> DestroyTipWindow());
    }

    //蓝牙按钮类型弹窗
    public interface blueShoWindowActionListener {
        /**
         * Receives the BleBean chosen in blueTipWindow.
         */
        void onBlueDevice(BleBean buds);
    }

    public interface acShoWindowActionListener {
        /**
         * Receives the Buds_info_list entry chosen in ActivateShowTipWindow.
         */
        void onBlueDevice(Buds_info_list buds);
    }

    public interface BleShoWindowActionListener {
        /**
         * Receives the Bluetooth device behind the pick in either BleShowTipWindow overload.
         */
        void onBleDevice(BluetoothDevice device);
    }

    /**
     * Selection fields shared by the list popups. The BleBean list popups clear buds when shown,
     * so a pick from an earlier popup is not reused. connectBudsBean only gets a default in
     * showMultipleDevicesPopup.
     */
    BudsBean connectBudsBean = null;
    BleBean buds = null;

    /**
     * Lists known headset models and, on confirm, hands over the scanned device whose name matches
     * the chosen model.
     */
    public void BleShowTipWindow(Activity activity, ArrayList<BudsBean> buds, ArrayList<BleBean> blebuds, BleShoWindowActionListener listener) {
        // 销毁之前的TipWindow弹窗
        DestroyTipWindow();

        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_ble_connect, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView fins_iv = (ImageView) view.findViewById(R.id.fins_iv);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);

        // The list shows the BudsBean models; the scanned blebuds are searched only on confirm.
        BleConnectAdapter connectAdapter = new BleConnectAdapter(buds, activity);
        recyclerView.setAdapter(connectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        connectAdapter.setOnItemClickListener(new BleConnectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BudsBean item) {
                connectBudsBean = item;
            }
        });

        fins_iv.setOnClickListener(v -> DestroyTipWindow());
        vip_complete.setOnClickListener(v -> {
            // With no pick, the first listed model is used.
            if (connectBudsBean == null) {
                connectBudsBean = buds.get(0);
            }
            // 在扫描到的设备中查找与所选耳机同名的设备
            for (BleBean bean : blebuds) {
                // Case-insensitive match on the model key: key "Buds X" matches scanned name "buds
                // x". The first match is passed on and the popup closes; without a match the popup
                // stays open and the listener is not called.
                if (bean.getName().equalsIgnoreCase(connectBudsBean.getKey())) {
                    Objects.toString(bean.getDevice());
                    listener.onBleDevice(bean.getDevice());
                    DestroyTipWindow();
                    return;
                }
            }
        });
    }

    /**
     * Lists scanned devices directly and passes the chosen device's BluetoothDevice on confirm.
     */
    public void BleShowTipWindow(Activity activity, ArrayList<BleBean> blebuds, BleShoWindowActionListener listener) {
        // 销毁之前的TipWindow弹窗
        DestroyTipWindow();
        // A choice from an earlier list does not carry over to this one.
        buds = null;

        Activity acti = BMApplication.getInstance().getCurrentActivity();
        if (acti == null || acti.isFinishing() || acti.isDestroyed()) {
            return;
        }

        View view = ((LayoutInflater) acti.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.poptip_ble_connect, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        TipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        TipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TipWindow.showAtLocation(acti.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            TipWindow = null;
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView fins_iv = (ImageView) view.findViewById(R.id.fins_iv);
        TextView vip_complete = (TextView) view.findViewById(R.id.vip_complete);

        // This overload is the only method shown here that sets BleShowTipType, and it always sets
        // 1.
        Constants.BleShowTipType = 1;
        ConnectAdapter connectAdapter = new ConnectAdapter(blebuds, activity);
        recyclerView.setAdapter(connectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        connectAdapter.setOnItemClickListener(new ConnectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BleBean buds) {
                LinkTipWindow.this.buds = buds;
            }
        });

        fins_iv.setOnClickListener(v -> DestroyTipWindow());
        vip_complete.setOnClickListener(v -> {
            // Here buds is the field, since the list parameter is named blebuds; with no tap the
            // first scanned device is used.
            if (buds == null) {
                buds = blebuds.get(0);
            }
            BleBean selected = buds;
            if (selected != null) {
                // Passes the device, then closes the popup; a null pick leaves it open.
                listener.onBleDevice(selected.getDevice());
                DestroyTipWindow();
            }
        });
    }
}
