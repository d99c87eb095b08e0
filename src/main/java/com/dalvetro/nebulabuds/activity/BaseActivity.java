/*
 * Base activity that every screen can extend to share window setup, language and font scaling, a
 * full-window tip popup, an expired-trial dialog, and a single process-wide wake-word listener.
 * Each instance registers with EventBus in onCreate and unregisters in onDestroy, and Bluetooth
 * event codes are turned into popups or dialogs. The wake-word state lives in static fields under
 * one lock: calleNiaInit checks settings and asks for RECORD_AUDIO, onWakeWordPermission calls
 * initSDK, and that starts the shared manager. A recognized keyword goes through
 * findWakeWordTarget to handleWakeWordRecognized, which either opens a chat screen or interrupts a
 * running room. onResume, onPause and onDestroy keep the static target references and the visible
 * count up to date.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleObserver;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.aiWork.AiChatActivity;
import com.dalvetro.nebulabuds.activity.aiWork.TimeChatActivity;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.application.LanguageHelper;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ScreenAdaptHelper;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.VoiceUtils.MicrosoftWakeWordManager;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.FinishAllEvent;
import com.dalvetro.nebulabuds.utils.RTCUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements LifecycleObserver {
    private static final String WAKE_WORD_TAG = "WakeWord";
    /**
     * Guards lazy creation of the shared manager and every stop call on it, so threads calling
     * these methods see one instance.
     */
    private static final Object WAKE_WORD_LOCK = new Object();
    /**
     * One manager for the whole process, built with the application context by getWakeWordManager,
     * so it is not tied to the activity that created it.
     */
    private static MicrosoftWakeWordManager sharedWakeWordManager = null;
    /**
     * Last activity to reach onResume; weak so this static field cannot keep a destroyed screen in
     * memory, and onDestroy clears it when it still points to that activity.
     */
    private static WeakReference<BaseActivity> currentWakeWordActivityRef = new WeakReference<>(null);
    /**
     * Activity that last called calleNiaInit; used as the fallback target when the resumed
     * activity is gone.
     */
    private static WeakReference<BaseActivity> wakeWordHostActivityRef = new WeakReference<>(null);
    /**
     * Raised in onResume and lowered in onPause. When screen A opens screen B, A pauses before B
     * resumes, so the count goes 1, 0, 1 and briefly reads as background.
     */
    private static int visibleActivityCount = 0;

    /**
     * One fixed request code for every request made through askPermissions;
     * onRequestPermissionsResult forwards only results carrying this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x5045;
    /**
     * Callbacks of the latest request that reached the system; a second request before the answer
     * replaces them, so only the newer callbacks get the result.
     */
    private EasyPermissions.PermissionCallbacks permissionCallbacks;

    /**
     * Asks for perms; held ones are reported granted at once, otherwise the answer reaches
     * callbacks through EasyPermissions.onRequestPermissionsResult.
     */
    public void askPermissions(EasyPermissions.PermissionCallbacks callbacks, String... perms) {
        // When every permission is already held, the callbacks get the whole list with the fixed
        // code at once, no system dialog appears, and permissionCallbacks is left unchanged.
        if (EasyPermissions.hasPermissions(this, perms)) {
            callbacks.onPermissionsGranted(PERMISSION_REQUEST_CODE, new java.util.ArrayList<>(java.util.Arrays.asList(perms)));
            return;
        }
        // Stored before the request so the result arriving in onRequestPermissionsResult has
        // somewhere to go.
        permissionCallbacks = callbacks;
        ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code only reach super, so requests made outside
        // askPermissions are not handled here.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionCallbacks != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallbacks);
        }
    }

    /** Opens this app's page in the system settings, where permanently denied permissions are granted. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        // Insets are applied after the layout is set because applySystemBarsInsetsToRoot pads the
        // first child of the content frame, which exists only after this call. The other two
        // overloads do the same.
        applySystemBarsInsetsToRoot(true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applySystemBarsInsetsToRoot(true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applySystemBarsInsetsToRoot(true);
    }



    /**
     * Pads the layout root by the system bar insets on top of its own padding. The base padding is
     * read once, so with a top padding of 16 and a status bar of 24 the top is 40 on every inset
     * pass, not 40 then 64. Passing false keeps the bottom at its original padding.
     */
    public void applySystemBarsInsetsToRoot(boolean applyBottom) {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Returns without a listener when no content has been set yet.
        if (contentView == null || contentView.getChildCount() == 0) {
            return;
        }
        View rootView = contentView.getChildAt(0);
        // 记住最初的padding，避免叠加
        final int initialLeft = rootView.getPaddingLeft();
        final int initialTop = rootView.getPaddingTop();
        final int initialRight = rootView.getPaddingRight();
        final int initialBottom = rootView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    initialLeft + systemBars.left,
                    initialTop + systemBars.top,
                    initialRight + systemBars.right,
                    applyBottom ? (initialBottom + systemBars.bottom) : initialBottom
            );
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Triggers an inset pass now, rather than waiting for the next inset change.
        ViewCompat.requestApplyInsets(rootView);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The language is applied before super, so resources resolved from the start use the
        // chosen locale.
        Context context = LanguageHelper.wrapContextWithLanguage(newBase);
        super.attachBaseContext(context);
    }

    //    创建通知渠道
    private void createNotificationChannel() {
        // The id "default" must match the id given to the builder in sendNotification; creating a
        // channel with an id that already exists does not add a second one.
        NotificationChannel channel = new NotificationChannel("default", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("This is the default notification channel.");
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds a notification whose tap opens AiChatActivity. It returns without posting when
     * POST_NOTIFICATIONS is not granted. The fixed id 1 makes a repeat replace the earlier
     * notification.
     */
    private void sendNotification() {
        createNotificationChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.icon_avacte)
                .setContentTitle("唤醒指令")
                .setContentText("应用被唤醒，点击进入前台")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and updates its
        // extras.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, AiChatActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notificationManager.notify(1, builder.build());
    }

    //开启全面屏幕
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
//呼闻停止
    public void CalleNiaStop(){
        synchronized (WAKE_WORD_LOCK) {
            if (sharedWakeWordManager != null) {
                sharedWakeWordManager.stopListening();
            }
        }
    }

    /**
     * Blocking stop that waits up to 2000 ms. The lock is held the whole time, so
     * getWakeWordManager on another thread waits as well.
     */
    public void CalleNiaStopSync(){
        synchronized (WAKE_WORD_LOCK) {
            if (sharedWakeWordManager != null) {
                sharedWakeWordManager.stopListeningBlocking(2000L);
            }
        }
    }
    /**
     * Creates the manager on first use under the lock, so concurrent first callers get the same
     * instance.
     */
    private MicrosoftWakeWordManager getWakeWordManager() {
        synchronized (WAKE_WORD_LOCK) {
            if (sharedWakeWordManager == null) {
                sharedWakeWordManager = new MicrosoftWakeWordManager(getApplicationContext(), newWakeWordListener());
            }
            return sharedWakeWordManager;
        }
    }

    /**
     * Static, so the listener holds no reference to the activity that built the manager; it looks
     * up the target only when a keyword arrives. The other callbacks are ignored.
     */
    private static MicrosoftWakeWordManager.Listener newWakeWordListener() {
        return new MicrosoftWakeWordManager.Listener() {
                    @Override
                    public void onStateChanged(String state, boolean active) {
                    }

                    @Override
                    public void onLog(String message) {
                    }

                    @Override
                    public void onModelReady(String keyword, String modelPath, String token) {
                    }

                    @Override
                    public void onKeywordRecognized(String keyword) {
                        // A recognized keyword goes to the resumed activity, or to the host that
                        // called calleNiaInit. It is dropped when neither is still alive.
                        BaseActivity target = findWakeWordTarget();
                        if (target == null) {
                            return;
                        }
                        dispatchWakeWord(target, keyword);
                    }

                    @Override
                    public void onError(String message, Throwable throwable) {
                    }
                };
    }

    /**
     * Prefers the resumed activity and falls back to the host; returns null when both references
     * are cleared, finishing or destroyed.
     */
    private static BaseActivity getWakeWordTargetActivity() {
        BaseActivity current = currentWakeWordActivityRef.get();
        if (isValidWakeWordActivity(current)) {
            return current;
        }
        BaseActivity host = wakeWordHostActivityRef.get();
        return isValidWakeWordActivity(host) ? host : null;
    }

    private static boolean isValidWakeWordActivity(BaseActivity activity) {
        // Rejects cleared references and activities that are finishing or already destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void dispatchWakeWord(BaseActivity activity, String keyword) {
        activity.handleWakeWordRecognized(keyword);
    }

    public static BaseActivity findWakeWordTarget() {
        return getWakeWordTargetActivity();
    }

    /**
     * These static helpers take the activity explicitly and forward to its private handlers; the
     * click lambdas in showTipWindow and showExperienceExpiredDialog call them.
     */
    private static void deselectVip(BaseActivity activity, ImageView vipImage, ImageView nonVipImage, View tipView) {
        activity.handleVipDeselect(vipImage, nonVipImage, tipView);
    }

    private static void openVipPurchase(BaseActivity activity, View tipView) {
        activity.handleVipPurchase(tipView);
    }

    private static void selectVip(BaseActivity activity, ImageView vipImage, ImageView nonVipImage, View tipView) {
        activity.handleVipSelect(vipImage, nonVipImage, tipView);
    }

    private static void onExpiredDialogBleClick(BaseActivity activity, AlertDialog dialog, View tipView) {
        activity.handleExpiredBleClick(dialog, tipView);
    }

    private static void onTipCloseClick(BaseActivity activity, View tipView) {
        activity.handleTipClose(tipView);
    }

    /**
     * Picks the model asset from the stored TimberNum: "2" gives 小美.table, while "0" or any value
     * other than "1" to "3" gives nebula.table.
     */
    private String resolveWakeWordModelAssetName() {
        String timber = PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "0");
        switch (timber) {
            case "0":
                return "nebula.table";
            case "1":
                return "小帅.table";
            case "2":
                return "小美.table";
            case "3":
                return "吉米.table";
            default:
                return "nebula.table";
        }
    }

    /**
     * Shifts the stored TimberNum up by one for RTC: "1" gives "2", "2" gives "3", "3" gives "4".
     * "0", a missing value (default "-1") or anything else gives "1".
     */
    private String resolveRtcTimberNo() {
        String noclick = PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1");
        if (noclick.equals("1")) {
            return "2";
        } else if (noclick.equals("2")) {
            return "3";
        } else if (noclick.equals("3")) {
            return "4";
        }
        return "1";
    }

    /**
     * With no AI session open, the wake word checks the daily count against the maximum and the
     * user's entitlements, then opens text chat or joins an RTC room. With a session open, it
     * sends an interrupt for the current room instead.
     */
    private void handleWakeWordRecognized(String keyword) {
        if (!Constants.Ai_open) {
            // A missing counter is seeded with "0" so the parse below does not get an empty
            // string. Two seeded values give 0 < 0, which is false, so the limit toast is shown.
            if (PZInfoUtils.getInstance().getInfo(Constants.ai_day_num, "").isEmpty()) {
                PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "0");
            }
            if (PZInfoUtils.getInstance().getInfo(Constants.ai_day_max_num, "").isEmpty()) {
                PZInfoUtils.getInstance().saveInfo(Constants.ai_day_max_num, "0");
            }
            // Integer.parseInt throws NumberFormatException on any stored value that is not a
            // number; the seeding above only covers the empty case.
            if (Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.ai_day_num, "")) < Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.ai_day_max_num, ""))) {
                // Any one of these flags is enough to allow a session.
                if (PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "").equals("1")
                        || Constants.IsHeadset
                        || Constants.HuaWeiActivate.equals("1")
                        || Constants.IsMac
                        || Constants.Ble_connect) {
                    // An empty time-chat code for the stored language selects plain
                    // AiChatActivity; otherwise the RTC path runs.
                    if (PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, "")).isEmpty()) {
                        startActivity(new Intent(this, AiChatActivity.class));
                    } else {
                        RTCUtils rtcUtils = RTCUtils.INSTANCE;
                        rtcUtils.initialize(this, "YOUR_RTC_APP_ID");
                        rtcUtils.initRTC();
                        rtcUtils.joinRoom(
                                PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""),
                                resolveRtcTimberNo(),
                                PZInfoUtils.getInstance().TimeChatCode(PZInfoUtils.getInstance().getInfo(Constants.Time_Chat_Language, ""))
                        );
                        // Set before TimeChatActivity starts, so another wake word takes the
                        // interrupt branch instead of starting a second session.
                        Constants.Ai_open = true;
                        Intent intent = new Intent(this, TimeChatActivity.class);
                        intent.putExtra("IntentType", "0");
                        startActivity(intent);
                    }
                } else {
                    // No entitlement flag is set, so a tip window is shown instead of a chat.
                    BleShowTipWindow.getInstance().showAiTipWindow();
                }
            } else {
                // Daily count has reached the maximum.
                ToastUtil.showShortToast(getString(R.string.become_VIP_get_more));
            }
        } else {
            // An empty ROOMID means there is no room to interrupt.
            if (!Constants.ROOMID.isEmpty()) {
                PZHttpManager.getInstance().rtcInterrupt(Constants.ROOMID);
            }
        }
    }

    /**
     * Resolves the model for the current voice setting, then starts the shared manager, creating
     * it first if needed.
     */
    private void initSDK() {
        String modelAssetName = resolveWakeWordModelAssetName();
        MicrosoftWakeWordManager manager = getWakeWordManager();
        manager.startListening(modelAssetName);
    }

//    显示提示窗
    public void showTipWindow(String type) {
        destroyTipWindow();
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (mLayoutInflater != null && this.getWindow() != null) {
            View mView = this.getWindow().getDecorView();
            View popupWindow_view = mLayoutInflater.inflate(R.layout.poptip, null, false);
            // MATCH_PARENT in both directions, so the popup covers the whole window.
            tipWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tipWindow.setAnimationStyle(R.style.popwindow_anim_style);
            // A fully transparent background, so only the inflated layout is visible.
            tipWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            try {
                tipWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                tipWindow = null;
                return;
            }
            TextView vip_title = popupWindow_view.findViewById(R.id.vip_title);
            ImageView language_im = popupWindow_view.findViewById(R.id.language_im);
            ImageView language_im2 = popupWindow_view.findViewById(R.id.language_im2);
            RelativeLayout ble_rv = popupWindow_view.findViewById(R.id.ble_rv);
            RelativeLayout ble_rv2 = popupWindow_view.findViewById(R.id.ble_rv2);
            TextView vip_complete = popupWindow_view.findViewById(R.id.vip_complete);
            TextView vip_tv = popupWindow_view.findViewById(R.id.vip_tv);
            ImageView fins_iv = popupWindow_view.findViewById(R.id.fins_iv);
            // Must run before updateVipUI, because it resets isVipSelected, which updateVipUI
            // reads.
            initTipUI(type, vip_title, ble_rv, ble_rv2, vip_tv);
            // 初始化选择状态
            updateVipUI(language_im, language_im2);
            // 设置点击事件
            ble_rv.setOnClickListener(v -> selectVip(this,language_im, language_im2, ble_rv));
            ble_rv2.setOnClickListener(v -> deselectVip(this,language_im, language_im2, ble_rv2));
            fins_iv.setOnClickListener(v -> onTipCloseClick(this, v));
            vip_complete.setOnClickListener(v -> openVipPurchase(this, vip_complete));

        }
    }

    /**
     * Can be called repeatedly: the field is nulled after dismissal, so later calls do nothing.
     */
    public void destroyTipWindow() {
        if (tipWindow != null) {
            try {
                if (tipWindow.isShowing()) {
                    tipWindow.dismiss();
                }
                tipWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Types "1", "3", "4" and any unknown type show both option rows; "2", "5" and "6" hide the
     * VIP row. Only "5" also rewrites vipTv. For example, BleEvent "19" arrives here as type "5".
     */
    private void initTipUI(String type, TextView vipTitle, View vipOptionRow, View nonVipOptionRow, TextView vipTv) {
        isVipSelected =false;
        switch (type) {
            case "1":
                vipTitle.setText(getString(R.string.main_vip_use));
                vipOptionRow.setVisibility(View.VISIBLE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
            case "2":
                vipTitle.setText(getString(R.string.become_VIP_get_more));
                vipOptionRow.setVisibility(View.GONE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
            case "5":
                vipTitle.setText(getString(R.string.no_recording_time));
                vipTv.setText(getString(R.string.recordingtime));
                vipOptionRow.setVisibility(View.GONE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "4":
                vipTitle.setText(getString(R.string.VIP_no));
                vipOptionRow.setVisibility(View.VISIBLE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
            case "6":
                vipTitle.setText(getString(R.string.meditation_ti1));
                vipOptionRow.setVisibility(View.GONE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
            default:
                vipTitle.setText(getString(R.string.VIP_no));
                vipOptionRow.setVisibility(View.VISIBLE);
                nonVipOptionRow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The popup currently shown by this activity, or null; shared by showTipWindow and
     * destroyTipWindow.
     */
    PopupWindow tipWindow;
    /**
     * Which option is picked in the open popup; reset to false each time it is shown.
     */
    boolean isVipSelected = false;

    /**
     * Shows exactly one of the two markers: the selected one when isVipSelected is true, the other
     * one otherwise.
     */
    private void updateVipUI(ImageView selected, ImageView unselected) {
        if (isVipSelected) {
            selected.setVisibility(View.VISIBLE);
            unselected.setVisibility(View.GONE);
        } else {
            selected.setVisibility(View.GONE);
            unselected.setVisibility(View.VISIBLE);
        }
    }

    private void handleVipSelect(ImageView selected, ImageView unselected, View clickedView) {
        isVipSelected = true;
        updateVipUI(selected, unselected);
    }

    private void handleVipDeselect(ImageView selected, ImageView unselected, View clickedView) {
        isVipSelected = false;
        updateVipUI(selected, unselected);
    }

    /**
     * With the VIP row chosen it opens BleBrandActivity. Otherwise it opens MemberActivity when
     * versions is "China" and GoogleMemberActivity for any other value. The popup is closed
     * afterwards.
     */
    private void handleVipPurchase(View clickedView) {
        Intent intent = isVipSelected ? new Intent(this, BleBrandActivity.class) :
                new Intent(this, Constants.versions.equals("China") ?
                        MemberActivity.class :
                        GoogleMemberActivity.class);
        startActivity(intent);
        destroyTipWindow();
    }

    private void handleTipClose(View clickedView) {
        destroyTipWindow();
    }

    private void handleExpiredBleClick(AlertDialog dialog,View view) {
        dialog.dismiss();
        // Stores "1" under Constants.first, the same as the No button in
        // showExperienceExpiredDialog.
        PZInfoUtils.getInstance().saveInfo(Constants.first, "1");
        startActivity(new Intent(this, BleBrandActivity.class));
    }

    // 根据蓝牙事件码显示或关闭提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BleEventPost(BleEvent bleEvent) {
        String code = bleEvent.getCode();
        switch (code) {
            case "5":
                showTipWindow("1");
                break;
            case "6":
                destroyTipWindow();
                break;
            case "7":
                showTipWindow("2");
                break;
            case "8":
                showTipWindow("3");
                break;
            case "9":
                showTipWindow("4");
                break;
            case "19":
                showTipWindow("5");
                break;
            case "20":
                showExperienceExpiredDialog(this, true);
                break;
            case "21":
                showExperienceExpiredDialog(this, false);
                break;
            case "22":
                showTipWindow("6");
                break;
        }
    }

    /**
     * 显示体验过期对话框
     *
     * @param isMemberActivity true-点击否按钮跳转到会员页面, false-点击否按钮只关闭对话框
     */
    public void showExperienceExpiredDialog(Context context, boolean isMemberActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_experience_expired, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        if (!isMemberActivity) {
            btnNo.setText(getString(R.string.expeience_word7));
            tvTitle.setVisibility(View.GONE);
        }

        // The dialog is captured so the handler can dismiss it before moving on.
        btnYes.setOnClickListener(v -> onExpiredDialogBleClick(this, dialog, v));

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            PZInfoUtils.getInstance().saveInfo(Constants.first, "1");
            if (isMemberActivity) {
                Intent intent = new Intent(this, Constants.versions.equals("China") ? MemberActivity.class : GoogleMemberActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }


    public void calleNiaInit(Activity context) {
        // Listening is stopped, and nothing is requested, when GDPRus is "1" or when User_ifRouse
        // is anything other than "1".
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"").equals("1")){
            CalleNiaStop();
            return;
        }
        if (!PZInfoUtils.getInstance().getInfo(Constants.User_ifRouse,"").equals("1")){
            CalleNiaStop();
            return;
        }
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            // Only the first supported ABI is checked. On other devices the method returns without
            // stopping or starting anything.
            if (Build.SUPPORTED_ABIS[0].contains("arm64")) {
                if (context instanceof BaseActivity) {
                    wakeWordHostActivityRef = new WeakReference<>((BaseActivity) context);
                }
                try {
                    String[] runtimeHolder = {"android.permission.RECORD_AUDIO"};
                    ((BaseActivity) context).askPermissions(new EasyPermissions.PermissionCallbacks() {
                        @Override
                        public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
                            // Counts as granted only when the list holds as many entries as were
                            // requested, here one.
                            onWakeWordPermission(permissions, permissions.size() == runtimeHolder.length);
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
                        }

                        @Override
                        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                        }
                    }, runtimeHolder);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }


    /**
     * Seeds TimberNum with "0" when it is missing, then starts listening; it returns early when
     * the permission was not fully granted.
     */
    private void onWakeWordPermission(List permissions, boolean granted) {
        if (!granted) {
            return;
        }
        if (PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "").isEmpty()) {
            PZInfoUtils.getInstance().saveInfo(Constants.TimberNum, "0");
        }
        initSDK();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String Language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // With no stored language the system locale is kept.
        if (Language.isEmpty()) {
            return;
        }
        // 检测语言区域是否有变化
        Locale newLocale = PZInfoUtils.getInstance().getLocaleFromCode(Language);
        // The stored language is reapplied only when the incoming configuration carries a
        // different locale, which avoids a resource update on every change.
        if (newLocale != null && !newConfig.locale.equals(newLocale)) {
            // 更新配置
            newConfig.setLocale(newLocale);
            // 更新资源
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }
    }

    @Override
    public Resources getResources() {
        // 设置字体比例恒等于1即可
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Forces fontScale to 1 on every lookup, so the system font-size setting never scales
        // text; the update runs only when the value differs.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animations on both pause and resume turn off transition animations between screens.
        overridePendingTransition(0, 0);
        visibleActivityCount--;
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        visibleActivityCount++;
        // Each resume makes this activity the first wake-word target.
        currentWakeWordActivityRef = new WeakReference<>(this);
    }

    /**
     * True while at least one BaseActivity is between onResume and onPause.
     */
    public static boolean isAppInForeground() {
        return visibleActivityCount > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static references are cleared only when they still point to this activity, so a newer
        // activity's reference survives.
        if (currentWakeWordActivityRef.get() == this) {
            currentWakeWordActivityRef = new WeakReference<>(null);
        }
        if (wakeWordHostActivityRef.get() == this) {
            wakeWordHostActivityRef = new WeakReference<>(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Content is laid out inside the system bars, and the flags below remove any fullscreen or
        // translucent state a theme may have set.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        // 移除可能引起问题的标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 只设置 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 确保状态栏和导航栏都可见
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // 显示状态栏和导航栏
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // If a color lookup throws, both bars fall back to black.
        try {
            // 设置状态栏颜色
            int statusBarColor = ContextCompat.getColor(this, R.color.status_bar);
            window.setStatusBarColor(statusBarColor);
            // 设置导航栏颜色
            int navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar);
            window.setNavigationBarColor(navigationBarColor);

        } catch (Exception e) {
            // 颜色资源未找到，使用默认颜色
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }

        // 应用适配配置
        ScreenAdaptHelper.applyAutoSizeConfig(this);

        // Paired with the unregister in onDestroy; every instance subscribes to BleEvent and
        // FinishAllEvent.
        EventBus.getDefault().register(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 关闭所有页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAllActivity(FinishAllEvent info) {
        // Finishes this activity and those below it in the task that share its affinity. Each
        // registered instance receives the event.
        finishAffinity();
    }

}
