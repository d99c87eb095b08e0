/*
 * Builds the home device screen: a three-column grid of feature tiles, a header showing the saved
 * or connected device, and a small battery gauge for devices whose stored name contains "A6".
 * Tiles live in the shared equipJoinBeanList, which refreshEquipmentData, allList,
 * initIfHideScreen and addAiWallpaper rebuild or extend before pushing it to the adapter through
 * setupRecyclerView. A tile tap passes a network check, a shared 500 ms debounce and a first-use
 * tip before the tile id picks the screen to open; header taps go through onClick. State is kept
 * in PZInfoUtils keys (Ble_img, A6_Battery_Level, register, User_tip) and static Constants fields,
 * and the host updates the header through updateImage and updateA6BatteryLevel, which both queue
 * their UI work on the main thread.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.ImageSliderAdapter;
import com.dalvetro.nebulabuds.activity.RecordActivity;
import com.dalvetro.nebulabuds.activity.TextClassicsActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.audio.AudioActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.AiWallpaperActivity;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.main.CameraXActivity;
import com.dalvetro.nebulabuds.activity.main.SuperTranslationActivity;
import com.dalvetro.nebulabuds.activity.main.VideoActivity;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.adapter.EquJoinAdapter;
import com.dalvetro.nebulabuds.bean.EquipJoinBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.NetworkUtils;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * EquipmentFragment - 设备连接页面
 */
public class EquipmentFragment extends Fragment implements View.OnClickListener {

    // ============================ 常量定义 ============================

    private static final String TAG = "EquipmentFragment";

    // 设备类型常量
    private static final String DEVICE_TYPE_HEADPHONE = "1";
    /**
     * The DEVICE_TYPE strings are the values kept in Constants.deviceType: onClick writes "1",
     * "2", "3" or "6" when a saved-device tab is chosen, and initIfScreen reads them back and maps
     * each to a SAVE_VIEW code; "8" has no case there and falls to the headphone default.
     */
    private static final String DEVICE_TYPE_SPEAKER = "2";
    private static final String DEVICE_TYPE_GLASSES = "3";
    private static final String DEVICE_TYPE_Translator = "4";
    private static final String DEVICE_TYPE_WATCH = "6";
    private static final String DEVICE_TYPE_HEADWEAR = "8";

    // UI 更新类型常量
    private static final int SAVE_VIEW_HEADPHONE = 1;
    /**
     * The SAVE_VIEW codes are the deviceType argument of refreshEquipmentData; their numbers
     * differ from the DEVICE_TYPE strings for glasses (2 vs "3") and speaker (3 vs "2"), so
     * convert only through the switch in initIfScreen.
     */
    private static final int SAVE_VIEW_GLASSES = 2;
    private static final int SAVE_VIEW_SPEAKER = 3;
    private static final int SAVE_VIEW_Translator = 4;

    private static final int SAVE_VIEW_WATCH = 6;

    // 功能菜单常量
    private static final int FUNCTION_LINK = 0;
    /**
     * FUNCTION ids become EquipJoinBean ids: onRecyclerItemClick switches on them to pick the
     * screen to open, and initIfHideScreen compares them with the caller's hidden-id list, so
     * changing a value changes both the dispatch and what a hidden list removes.
     */
    private static final int FUNCTION_SIMULTANEOUS = 1;
    private static final int FUNCTION_HEADSET_TRANSLATE = 2;
    private static final int FUNCTION_BILIN_SIMULTANEOUS = 3;
    private static final int FUNCTION_AUDIO = 4;
    private static final int FUNCTION_VIDEO = 5;
    private static final int FUNCTION_WALLPAPER = 6;
    private static final int FUNCTION_CAMERA = 7;
    private static final int FUNCTION_SUPER_TRANSLATION = 8;
    private static final int FUNCTION_PAINTING = 9;
    private static final int FUNCTION_ACROSS = 10;
    private static final int FUNCTION_ACROSS_Translate = 11;

    // 权限请求码
    private static final int BLUETOOTH_SCAN_PERMISSION_REQUEST_CODE = 1001;

    // 防抖延迟时间 (毫秒)
    private static final long HOME_ENTRY_CLICK_DEBOUNCE_MS = 500L;

    // 设备配置映射
    private static final Map<String, DeviceConfig> DEVICE_CONFIGS = new HashMap<String, DeviceConfig>() {
        {
            // Icon and name resource pairs keyed by the DEVICE_TYPE strings; the headwear entry
            // reuses the headphone name string and there is no entry for the translator type "4".
            // The double-brace initializer makes this an anonymous HashMap subclass filled once
            // when the class loads.
            put(DEVICE_TYPE_HEADPHONE, new DeviceConfig(R.mipmap.icon_headphones_icon, R.string.equipment_er_phone_name));
            put(DEVICE_TYPE_SPEAKER, new DeviceConfig(R.mipmap.icon_headsound_icon, R.string.equipment_er_sound_name));
            put(DEVICE_TYPE_GLASSES, new DeviceConfig(R.mipmap.icon_glassers_icon, R.string.equipment_er_glasses_name));
            put(DEVICE_TYPE_WATCH, new DeviceConfig(R.mipmap.icon_watch_icon, R.string.equipment_er_watch_name));
            put(DEVICE_TYPE_HEADWEAR, new DeviceConfig(R.mipmap.icon_headwear_icon, R.string.equipment_er_phone_name));
        }
    };

    // ============================ 成员变量 ============================

    // UI 组件
    private ImageView linkIm;
    private ImageView music;
    private ImageView ble_iv;
    private RecyclerView rvEq;
    private RelativeLayout leftLayout1, leftLayout2, leftLayout3, leftLayout4;
    private View saveView1, saveView2, saveView3, saveView4;
    private RelativeLayout viewPager_rv, Controls_rv, ble_iv_rv;
    private ImageView ble_connect_iv;
    private TextView ble_connect_tv;
    private LinearLayout batteryContainer;
    private View batteryLevelFill;
    private TextView batteryLevelTv;
    private ViewPager2 viewPager;

    // 数据适配器
    private ImageSliderAdapter adapter;
    private EquJoinAdapter equJoinAdapter;

    // 数据列表
    private List<Object> imageList = new ArrayList<>();
    /**
     * Backing list for the grid: the rebuild methods clear and refill it in place, while
     * addAiWallpaper only appends to it; setupRecyclerView builds the adapter from a copy on its
     * first call and passes this list to updateData afterwards.
     */
    private final List<EquipJoinBean> equipJoinBeanList = new ArrayList<>();
    private List<Integer> hiddenItems = new ArrayList<>();

    // 状态标志
    private boolean isShowAiWallpaper = false;
    /**
     * True once a device image path is known: set from the stored Ble_img in initView, by
     * updateImage type 1, or by type 2 when a path is stored. Nothing shown here sets it back to
     * false.
     */
    private boolean isDeviceConnected = false;
    /**
     * Elapsed-realtime stamp of the last click that passed isHomeEntryClickBlocked; starting at 0
     * lets the first click through, and blocked clicks leave it unchanged, so the 500 ms window
     * runs from the last accepted click rather than the last tap.
     */
    private long lastHomeEntryClickAt = 0L;

    // ============================ 公共方法 ============================

    /**
     * 发送通用事件通知
     */
    public void postCommonEvent(String code) {
        // Wraps the code in a new BleEvent and posts it on the default EventBus, so what happens
        // next depends on the subscribers registered there; this class posts "img" when the device
        // image is tapped and "3" before opening the BLE brand screen or after Bluetooth
        // permissions are granted.
        BleEvent bleEvent = new BleEvent();
        bleEvent.setCode(code);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * 根据设备类型刷新设备列表
     */
    public void refreshEquipmentData(int deviceType) {
        // Uses wallpaper mode 1, so the AI wallpaper tile is added whenever Constants.getIfScreen
        // is "1".
        refreshEquipmentData(deviceType, 1);
    }

    /**
     * 根据设备类型和壁纸配置刷新设备列表
     */
    public void refreshEquipmentData(int deviceType, int wallpaperMode) {
        // The list is rebuilt from scratch on every call, so tiles from a previous device type
        // never linger; new tiles are collected in a local list and copied in only once it is
        // complete.
        equipJoinBeanList.clear();
        List<EquipJoinBean> equipList = new ArrayList<>();

        // 添加连接选项
        equipList.add(new EquipJoinBean(FUNCTION_LINK, R.mipmap.icon_join_bg, R.mipmap.icon_join_blt, getString(R.string.equipment_Link)));

        // 添加同声传译
        equipList.add(new EquipJoinBean(FUNCTION_SIMULTANEOUS, R.mipmap.icon_simultaneously_bg, R.mipmap.icon_simultaneously_icon, getString(R.string.pop_equipment_headset)));

        // 根据设备类型添加对应图标和名称
        int iconRes;
        int nameRes;
        // This switch only picks the icon and name of the third tile; its id stays
        // FUNCTION_HEADSET_TRANSLATE for every type, so tapping it opens the same screen whatever
        // the device. Unknown codes use the headphone default.
        switch (deviceType) {
            case SAVE_VIEW_GLASSES:
                iconRes = R.mipmap.icon_glassers_icon;
                nameRes = R.string.equipment_er_glasses_name;
                break;
            case SAVE_VIEW_SPEAKER:
                iconRes = R.mipmap.icon_sound_icon;
                nameRes = R.string.equipment_er_sound_name;
                break;
            case SAVE_VIEW_Translator:
                iconRes = R.mipmap.icon_across_icon;
                nameRes = R.string.equipment_er_across_name;
                break;
            case SAVE_VIEW_WATCH:
                iconRes = R.mipmap.icon_watch_icon;
                nameRes = R.string.equipment_er_watch_name;
                break;
            case SAVE_VIEW_HEADPHONE:
            default:
                iconRes = R.mipmap.icon_headphones_icon;
                nameRes = R.string.equipment_er_phone_name;
                break;
        }
        equipList.add(new EquipJoinBean(FUNCTION_HEADSET_TRANSLATE, R.mipmap.icon_headphones_bg, iconRes, getString(nameRes)));

        // 耳机设备添加双语同传
        if (deviceType == SAVE_VIEW_HEADPHONE) {
            // Only headphones get the bilingual tile. Example: headphones, GDPRus not "1", a
            // screen that is not tri-fold and the wallpaper tile allowed give eight tiles (link,
            // simultaneous, headset, bilingual, audio, video, camera, wallpaper), which take three
            // rows of the three-column grid.
            equipList.add(new EquipJoinBean(FUNCTION_BILIN_SIMULTANEOUS, R.mipmap.icon_auresaures_bg, R.mipmap.icon_auresaures_icon, getString(R.string.translate_title_er2)));
        }

        // 场景和媒体功能
        equipList.add(new EquipJoinBean(FUNCTION_AUDIO, R.mipmap.icon_scene_bg, R.mipmap.icon_audio_blt, getString(R.string.pop_equipment_scene)));

        // GDPR 检查
        if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0").equals("1")) {
            equipList.add(new EquipJoinBean(FUNCTION_VIDEO, R.mipmap.icon_video_bg, R.mipmap.icon_video_icon, getString(R.string.equipment_video_name)));

            // 三折屏幕特殊处理
            boolean isTriFoldExpanded = isTriFoldExpanded();
            // Only the camera tile is dropped on screens that isTriFoldExpanded matches; the video
            // tile stays.
            if (!isTriFoldExpanded) {
                equipList.add(new EquipJoinBean(FUNCTION_CAMERA, R.mipmap.icon_photograph_bg, R.mipmap.icon_photograph_icon, getString(R.string.equipment_photograph_name)));
            }
        }

        // 翻译机设备添加跨应用功能
        if (deviceType == SAVE_VIEW_Translator) {
            // Translator devices get both across-app tiles, placed after the media tiles and
            // before the optional wallpaper tile.
            equipList.add(new EquipJoinBean(FUNCTION_ACROSS, R.mipmap.icon_scene_bg, R.mipmap.across_icon, getString(R.string.pop_equipment_across)));
            equipList.add(new EquipJoinBean(FUNCTION_ACROSS_Translate, R.mipmap.icon_scene_bg, R.mipmap.across_translate_icon, getString(R.string.pop_equipment_across_translate)));
        }

        // AI 壁纸支持
        addAiWallpaperIfNeeded(equipList, wallpaperMode);

        equipJoinBeanList.addAll(equipList);
        setupRecyclerView(equipJoinBeanList);
    }

    /**
     * 发送带内容的事件
     */
    private void postCommonEvent(String string, String content) {
        // Same as the one-argument overload but also sets the event name; the only caller here
        // passes code "3" with an empty name.
        BleEvent bleEvent = new BleEvent();
        bleEvent.setCode(string);
        bleEvent.setName(content);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * 初始化设备图片列表
     */
    private void BleImageList() {
        // With a stored device image path, shows it as the only slider page with swiping turned
        // off and hides the static image; otherwise hides the slider and shows the static image.
        // Only the adapter setup is wrapped in runOnUiThread, and without an activity the slider
        // gets no adapter.
        String bleIconPath = PZInfoUtils.getInstance().getInfo(Constants.Ble_img, "");
        if (!bleIconPath.isEmpty()) {
            // singletonList gives a fixed one-element list, so the slider shows exactly one page.
            imageList = Collections.singletonList(bleIconPath);
            ble_iv.setVisibility(View.GONE);

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ImageSliderAdapter(getContext(), imageList);
                        viewPager.setAdapter(adapter);
                        viewPager.setUserInputEnabled(false);
                    }
                });
            }
        } else {
            viewPager.setVisibility(View.GONE);
            ble_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加 AI 壁纸功能 (如果需要)
     */
    private void addAiWallpaperIfNeeded(List<EquipJoinBean> equipList, int wallpaperMode) {
        // Appends the wallpaper tile only when the global getIfScreen flag is "1" and the caller
        // passed mode 1. It also sets isShowAiWallpaper to true, and nothing shown resets it, so
        // later initIfHideScreen rebuilds keep adding the tile.
        if (Constants.getIfScreen.equals("1") && wallpaperMode == 1) {
            isShowAiWallpaper = true;
            equipList.add(new EquipJoinBean(FUNCTION_WALLPAPER, R.mipmap.icon_wallpaper_bg, R.mipmap.icon_wallpaper_icon, getString(R.string.equipment_ai_img_name)));
        }
    }

    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment, so no
     * state can be passed in through constructor arguments.
     */
    public EquipmentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the FragmentManager adds the returned view to
        // the container itself.
        View settingView = inflater.inflate(R.layout.fragment_equipment, container, false);
        this.initView(settingView);
        return settingView;
    }

    @OptIn(
            markerClass = {UnstableApi.class}
    )
    private void initView(View settingView) {
        // Binds the views, routes the header clicks to onClick, and shows the full tile list. It
        // then applies saved state: a stored device image marks the device as connected, an empty
        // User_tip brings up the guide dialog once, and the battery gauge is refreshed.
        this.linkIm = settingView.findViewById(R.id.linkIm);
        this.music = settingView.findViewById(R.id.music);
        this.ble_iv = settingView.findViewById(R.id.ble_iv);
        this.rvEq = settingView.findViewById(R.id.RvEq);
        this.leftLayout1 = settingView.findViewById(R.id.leftLayout1);
        this.leftLayout3 = settingView.findViewById(R.id.leftLayout3);
        this.leftLayout2 = settingView.findViewById(R.id.leftLayout2);
        this.leftLayout4 = settingView.findViewById(R.id.leftLayout4);
        this.saveView1 = settingView.findViewById(R.id.saveView1);
        this.saveView2 = settingView.findViewById(R.id.saveView2);
        this.saveView3 = settingView.findViewById(R.id.saveView3);

        this.saveView4 = settingView.findViewById(R.id.saveView4);
        this.viewPager = settingView.findViewById(R.id.viewPager);
        this.viewPager_rv = settingView.findViewById(R.id.viewPager_rv);
        this.ble_connect_iv = settingView.findViewById(R.id.ble_connect_iv);
        this.batteryContainer = settingView.findViewById(R.id.battery_container);
        this.batteryLevelFill = settingView.findViewById(R.id.battery_level_fill);
        this.batteryLevelTv = settingView.findViewById(R.id.battery_level_tv);
        this.Controls_rv = settingView.findViewById(R.id.Controls_rv);
        this.ble_iv_rv = settingView.findViewById(R.id.ble_iv_rv);
        this.ble_connect_tv = settingView.findViewById(R.id.ble_connect_tv);
        // Each view listed here sends its clicks to onClick(View); every one of them must exist in
        // the layout or setOnClickListener throws.
        this.setOnClickListeners(this.saveView1, this.saveView2, this.saveView3, this.saveView4, this.linkIm, this.music, this.ble_iv, this.leftLayout1, this.leftLayout2, this.leftLayout3, this.leftLayout4, this.Controls_rv, this.ble_connect_tv);
        // Starts from getAllItems, the list that ignores device type, until a refresh method
        // narrows it to one type.
        this.equipJoinBeanList.addAll(this.getAllItems());
        this.setupRecyclerView(this.equipJoinBeanList);

        String bleIconPath = PZInfoUtils.getInstance().getInfo(Constants.Ble_img, "");
        if (!bleIconPath.isEmpty()) {
            this.isDeviceConnected = true;
            this.ble_iv.setBackgroundResource(0);
            // Clearing the background resource removes the placeholder drawable so only the
            // Glide-loaded image shows.
            Glide.with(this).load(bleIconPath).into(this.ble_iv);
        }

        String tipInfo = PZInfoUtils.getInstance().getInfo(Constants.User_tip, "");
        if (tipInfo.isEmpty()) {
            GuideDialogFragment dialogFragment = new GuideDialogFragment();
            // The tip flag is saved right after show, so the guide appears only on the first
            // launch even if the dialog is dismissed at once.
            dialogFragment.show(this.requireActivity().getSupportFragmentManager(), "GuideDialog");
            PZInfoUtils.getInstance().saveInfo(Constants.User_tip, "1");
        }

        this.refreshA6BatteryUi();
    }

    /**
     * 获取所有设备功能列表
     */
    private List<EquipJoinBean> getAllItems() {
        // The default tile set: the five base tiles, plus video and camera under the same GDPRus
        // and tri-fold rules as refreshEquipmentData, with the headphone icon and name on the
        // third tile and no across-app or wallpaper tiles.
        List<EquipJoinBean> equipList = new ArrayList<EquipJoinBean>();
        equipList.add(new EquipJoinBean(FUNCTION_LINK, R.mipmap.icon_join_bg, R.mipmap.icon_join_blt, this.getString(R.string.equipment_Link)));
        equipList.add(new EquipJoinBean(FUNCTION_SIMULTANEOUS, R.mipmap.icon_simultaneously_bg, R.mipmap.icon_simultaneously_icon, this.getString(R.string.pop_equipment_headset)));
        equipList.add(new EquipJoinBean(FUNCTION_HEADSET_TRANSLATE, R.mipmap.icon_headphones_bg, R.mipmap.icon_headphones_icon, this.getString(R.string.equipment_er_phone_name)));
        equipList.add(new EquipJoinBean(FUNCTION_BILIN_SIMULTANEOUS, R.mipmap.icon_auresaures_bg, R.mipmap.icon_auresaures_icon, this.getString(R.string.translate_title_er2)));
        equipList.add(new EquipJoinBean(FUNCTION_AUDIO, R.mipmap.icon_scene_bg, R.mipmap.icon_audio_blt, this.getString(R.string.pop_equipment_scene)));

        String gdprInfo = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0");
        if (!gdprInfo.equals("1")) {
            equipList.add(new EquipJoinBean(FUNCTION_VIDEO, R.mipmap.icon_video_bg, R.mipmap.icon_video_icon, this.getString(R.string.equipment_video_name)));
            boolean isTriFoldExpanded = this.isTriFoldExpanded();
            if (!isTriFoldExpanded) {
                equipList.add(new EquipJoinBean(FUNCTION_CAMERA, R.mipmap.icon_photograph_bg, R.mipmap.icon_photograph_icon, this.getString(R.string.equipment_photograph_name)));
            }
        }

        return equipList;
    }

    /**
     * 检查是否处于三折展开状态
     */
    private boolean isTriFoldExpanded() {
        // Without a context (fragment not attached) the check reports false, which keeps the
        // camera tile.
        if (this.getContext() == null) {
            return false;
        }
        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        int screenWidthPx = metrics.widthPixels;
        int screenHeightPx = metrics.heightPixels;
        int minDimension = Math.min(screenWidthPx, screenHeightPx);
        int maxDimension = Math.max(screenWidthPx, screenHeightPx);
        // Matches when the short edge is 2080–2400 px and the long edge 3000–3350 px; using min
        // and max makes orientation irrelevant, so 2232 x 3184 matches either way up, while 1080 x
        // 2400 fails the short-edge test.
        boolean isShortEdgeMatch = minDimension >= 2080 && minDimension <= 2400;
        boolean isLongEdgeMatch = maxDimension >= 3000 && maxDimension <= 3350;
        return isShortEdgeMatch && isLongEdgeMatch;
    }

    /**
     * 刷新 RecyclerView 数据
     */
    private void setupRecyclerView(List<EquipJoinBean> equipJoinBeanList) {
        // Layout setup runs once, detected by a missing layout manager; later calls only push
        // data.
        if (this.rvEq.getLayoutManager() == null) {
            this.rvEq.setLayoutManager(new GridLayoutManager(this.requireActivity(), 3));
            this.rvEq.setNestedScrollingEnabled(false);
            this.rvEq.setClipToPadding(false);
            this.rvEq.setClipChildren(false);
            // 2 is View.OVER_SCROLL_NEVER, which removes the edge glow.
            this.rvEq.setOverScrollMode(2);
            this.rvEq.setPadding(0, this.dpToPx(2), 0, this.dpToPx(8));
            // With no item animator, updateData redraws tiles without change animations.
            this.rvEq.setItemAnimator(null);
            // Removing existing decorations before adding the spacing one keeps spacing from
            // stacking if this block runs again on the same RecyclerView.
            while (this.rvEq.getItemDecorationCount() > 0) {
                this.rvEq.removeItemDecorationAt(0);
            }
            this.rvEq.addItemDecoration(new GridSpacingItemDecoration(3, this.dpToPx(6), true));
        }

        if (this.equJoinAdapter == null) {
            // The first adapter is built from a copy of the list, so the clear and addAll calls on
            // equipJoinBeanList reach the adapter only through updateData. The callback type needs
            // a return value, so it returns null.
            this.equJoinAdapter = new EquJoinAdapter(new ArrayList<EquipJoinBean>(equipJoinBeanList), equipJoinBean -> {
                onRecyclerItemClick(equipJoinBean);
                return null;
            });
            this.rvEq.setAdapter(this.equJoinAdapter);
        } else {
            this.equJoinAdapter.updateData(equipJoinBeanList);
        }
    }

    /**
     * 设置点击监听器
     */
    private void setOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 页面仍附加时启动 Activity
     */
    private void handleLaunchIntent(Intent intent) {
        // Checked again because launchIntent posts this call to the view queue and the fragment
        // may detach before it runs; startActivity on a detached fragment throws.
        if (!this.isAdded()) {
            return;
        }
        this.startActivity(intent);
    }

    /**
     * 检查并请求蓝牙权限 (Android 12+ 需要 BLUETOOTH_SCAN/CONNECT)
     */
    private boolean checkAndRequestBluetoothPermissions() {
        // Returns true only when every needed permission is already granted; otherwise it shows
        // the explanation dialog and returns false, and the caller stops. From Android 12 (API 31)
        // fine location, scan and connect are checked; on older versions only fine location.
        ArrayList<String> permissionsToRequest = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!this.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                permissionsToRequest.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if (!this.hasPermission("android.permission.BLUETOOTH_SCAN")) {
                permissionsToRequest.add("android.permission.BLUETOOTH_SCAN");
            }
            if (!this.hasPermission("android.permission.BLUETOOTH_CONNECT")) {
                permissionsToRequest.add("android.permission.BLUETOOTH_CONNECT");
            }
        } else if (!this.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            permissionsToRequest.add("android.permission.ACCESS_FINE_LOCATION");
        }

        if (!permissionsToRequest.isEmpty()) {
            this.showPermissionExplanationDialog(permissionsToRequest);
            return false;
        }
        return true;
    }

    /**
     * 检查是否拥有权限
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示权限说明对话框
     */
    private void showPermissionExplanationDialog(final ArrayList<String> permissionsNeeded) {
        (new AlertDialog.Builder(this.getContext())).setTitle(this.getString(R.string.jurisdiction)).setMessage(this.getString(R.string.jurisdiction_to_6)).setPositiveButton(this.getString(R.string.main_mine_Service_affirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Requests only the missing permissions the caller collected, with code 1001, the
                // same value as BLUETOOTH_SCAN_PERMISSION_REQUEST_CODE; the answer arrives in
                // onRequestPermissionsResult. Cancelling only closes the dialog.
                EquipmentFragment.this.requestPermissions(permissionsNeeded.toArray(new String[0]), 1001);
            }
        }).setNegativeButton(this.getString(R.string.main_mine_Service_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial returns without posting; event "3" is posted only when no result is a
        // denial, and an empty grantResults array passes the loop too. The connect screen is not
        // opened from here.
        if (requestCode == 1001) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            this.postCommonEvent("3", "");
        }
    }

    /**
     * 启动设备连接页面
     */
    private void startConnectDeviceActivity() {
        // A build flag in Constants selects TextClassicsActivity with no event; otherwise event
        // "3" is posted before the BLE brand screen is queued, so subscribers receive it before
        // that screen starts.
        if (Constants.IsHuawei) {
            this.launchIntent(new Intent(this.getContext(), TextClassicsActivity.class));
        } else {
            this.postCommonEvent("3", "");
            this.launchIntent(new Intent(this.requireActivity(), BleBrandActivity.class));
        }
    }

    /**
     * 处理功能菜单点击事件 (防抖处理)
     */
    private void onRecyclerItemClick(EquipJoinBean equipJoinBean) {
        // Order matters: with no network a toast is shown and the method stops before the debounce
        // check, so offline taps do not start the 500 ms window; a tap within the window is
        // dropped next.
        if (!NetworkUtils.isNetworkAvailable(this.requireActivity())) {
            Toast.makeText(this.requireActivity(), this.getString(R.string.network), Toast.LENGTH_LONG).show();
            return;
        }
        if (this.isHomeEntryClickBlocked()) {
            return;
        }
        // On the first accepted tap (empty register value) the flag is saved and the link tip is
        // shown instead of the tile's screen; the tip's confirm action checks permissions and
        // opens the connect flow, and the tapped tile itself is not opened.
        String registerInfo = PZInfoUtils.getInstance().getInfo(Constants.register, "");
        if (registerInfo.isEmpty()) {
            PZInfoUtils.getInstance().saveInfo(Constants.register, "1");
            LinkTipWindow.getInstance().showTipWindow(new LinkTipWindow.OnTipWindowActionListener() {
                @Override
                public void onConfirm() {
                    if (EquipmentFragment.this.checkAndRequestBluetoothPermissions()) {
                        EquipmentFragment.this.startConnectDeviceActivity();
                    }
                }
            });
            return;
        }

        int functionId = equipJoinBean.getId();
        switch (functionId) {
            // The link tile calls startActivity directly rather than launchIntent, so it bypasses
            // the posted launch with its isAdded check. Ids with no case here do nothing.
            case FUNCTION_LINK:
                if (Constants.IsHuawei) {
                    this.startActivity(new Intent(this.getContext(), TextClassicsActivity.class));
                } else {
                    this.postCommonEvent("3", "");
                    this.startActivity(new Intent(this.requireActivity(), BleBrandActivity.class));
                }
                break;
            case FUNCTION_SIMULTANEOUS:
                this.launchIntent(new Intent(this.requireActivity(), SimultaneousOptimizedActivity.class));
                break;
            case FUNCTION_HEADSET_TRANSLATE:
                this.launchIntent(new Intent(this.requireActivity(), SimultaneousTranslateActivity.class));
                break;
            case FUNCTION_BILIN_SIMULTANEOUS:
                this.launchIntent(new Intent(this.requireActivity(), BilingSimultaneousActivity.class));
                break;
            case FUNCTION_AUDIO:
                this.launchIntent(new Intent(this.requireActivity(), AudioActivity.class));
                break;
            case FUNCTION_VIDEO:
                this.launchIntent(new Intent(this.requireActivity(), VideoActivity.class));
                break;
            case FUNCTION_WALLPAPER:
                this.launchIntent(new Intent(this.requireActivity(), AiWallpaperActivity.class));
                break;
            case FUNCTION_CAMERA:
                this.launchIntent(new Intent(this.requireActivity(), CameraXActivity.class));
                break;
            case FUNCTION_SUPER_TRANSLATION:
                this.launchIntent(new Intent(this.requireActivity(), SuperTranslationActivity.class));
                break;
            case FUNCTION_PAINTING:
                this.launchIntent(new Intent(this.requireActivity(), PaintingActivity.class));
                break;
            case FUNCTION_ACROSS:
                this.launchIntent(new Intent(this.requireActivity(), AcrossAppActivity.class));
                break;
            case FUNCTION_ACROSS_Translate:
                this.launchIntent(new Intent(this.requireActivity(), AcrossBilingSimultaneousActivity.class));
                break;
        }
    }

    /**
     * 启动 Activity (带生命周期检查)
     */
    private void launchIntent(Intent intent) {
        // Posting to rvEq delays the start until the current click handling has finished; the
        // isAdded check here and the one in handleLaunchIntent cover detaching before and after
        // the post.
        if (intent == null) {
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        this.rvEq.post(() -> handleLaunchIntent(intent));
    }

    /**
     * 刷新 A6 电池 UI
     */
    private void refreshA6BatteryUi() {
        // Returns quietly if the battery views are not bound yet, as when it runs before initView.
        if (this.batteryContainer == null || this.batteryLevelFill == null || this.batteryLevelTv == null) {
            return;
        }

        String deviceName = PZInfoUtils.getInstance().getInfo(Constants.User_BleName, "");
        String batteryStr = PZInfoUtils.getInstance().getInfo(Constants.A6_Battery_Level, "");
        // The gauge shows only when the stored device name contains "A6" in any case and a battery
        // value is stored; otherwise it is hidden.
        if (!this.isA6DeviceName(deviceName) || TextUtils.isEmpty(batteryStr)) {
            this.batteryContainer.setVisibility(View.GONE);
            return;
        }

        int batteryLevel;
        try {
            batteryLevel = Integer.parseInt(batteryStr);
        } catch (NumberFormatException e) {
            this.batteryContainer.setVisibility(View.GONE);
            return;
        }

        // Out-of-range values are clamped, so "150" shows 100% and "-5" shows 0%; a non-numeric
        // value such as "abc" was already hidden by the catch above.
        batteryLevel = Math.max(0, Math.min(100, batteryLevel));
        this.batteryContainer.setVisibility(View.VISIBLE);
        this.batteryLevelTv.setText(batteryLevel + "%");
        this.updateBatteryFillView(batteryLevel);
    }

    /**
     * 检查是否为 A6 设备名
     */
    private boolean isA6DeviceName(String deviceName) {
        // Upper-casing with Locale.ROOT makes the match independent of the device locale, so "a6"
        // and "A6" both count, as does any name that merely contains the pair, such as "QA60".
        return !TextUtils.isEmpty(deviceName) &&
                deviceName.toUpperCase(Locale.ROOT).contains("A6");
    }

    // ============================ UI 刷新 ============================

    /**
     * 根据电量更新电池填充宽度和颜色
     */
    private void updateBatteryFillView(int batteryLevel) {
        // The fill width grows linearly from 2 dp at 0% to 8 dp at 100%; at density 3.0 and 50%,
        // min 6 px and max 24 px give 6 + round(0.5 x 18) = 15 px.
        ViewGroup.LayoutParams layoutParams = this.batteryLevelFill.getLayoutParams();
        int minWidth = this.dpToPx(2);
        int maxWidth = this.dpToPx(8);
        layoutParams.width = minWidth + Math.round((batteryLevel / 100.0F) * (maxWidth - minWidth));
        this.batteryLevelFill.setLayoutParams(layoutParams);

        // A new rounded drawable is made on every update, so the color can follow the level
        // without changing a shared background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(this.dpToPx(1));
        background.setColor(this.resolveBatteryColor(batteryLevel));
        this.batteryLevelFill.setBackground(background);
    }

    /**
     * 根据电量返回颜色: 低电量红色, 中等黄色, 其余绿色
     */
    private int resolveBatteryColor(int batteryLevel) {
        // Boundaries are inclusive: 20 gives the first color, 21 through 60 the second, 61 and
        // above the third.
        if (batteryLevel <= 20) {
            return Color.parseColor("#F44336");
        }
        if (batteryLevel <= 60) {
            return Color.parseColor("#FFC107");
        }
        return Color.parseColor("#4CAF50");
    }

    /**
     * dp 转 px
     */
    private int dpToPx(int dp) {
        // requireContext throws when the fragment is detached. The result is rounded to the
        // nearest pixel: 6 dp at density 2.75 is 16.5, giving 17 px.
        return Math.round((float) dp * this.requireContext().getResources().getDisplayMetrics().density);
    }

    // ============================ 点击防抖 ============================

    /**
     * 检查是否在防抖时间内
     */
    private boolean isHomeEntryClickBlocked() {
        // elapsedRealtime is monotonic and ignores wall-clock changes. Example: after an accepted
        // click at 10,000 ms, a tap at 10,300 ms is blocked (300 < 500) and a tap at 10,500 ms
        // passes and becomes the new stamp. Tile taps and header launches share this stamp, so
        // either one blocks the other.
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastHomeEntryClickAt < HOME_ENTRY_CLICK_DEBOUNCE_MS) {
            return true;
        }
        this.lastHomeEntryClickAt = now;
        return false;
    }

    /**
     * 添加 AI 壁纸功能 (公共方法)
     */
    public void addAiWallpaper(int wallpaperMode) {
        // Appends to the current list instead of rebuilding it, so the tiles already shown stay
        // and another wallpaper tile is added each time the check passes.
        this.addAiWallpaperIfNeeded(this.equipJoinBeanList, wallpaperMode);
        this.setupRecyclerView(this.equipJoinBeanList);
    }

    /**
     * 显示所有功能
     */
    public void allList() {
        // Resets to the default tile set; the wallpaper tile is not added back here even when
        // isShowAiWallpaper is set.
        this.equipJoinBeanList.clear();
        this.equipJoinBeanList.addAll(this.getAllItems());
        this.setupRecyclerView(this.equipJoinBeanList);
    }

    // ============================ UI 更新 ============================

    /**
     * 根据隐藏列表刷新功能列表
     */
    public void initIfHideScreen(List<Integer> hiddenItems) {
        // Filters the default set by id; for example hidden [4, 5] removes the audio and video
        // tiles and keeps the rest in order. The wallpaper tile is then appended whenever
        // isShowAiWallpaper is set, so listing 6 does not hide it.
        this.equipJoinBeanList.clear();
        List<EquipJoinBean> allItems = this.getAllItems();
        for (EquipJoinBean item : allItems) {
            if (!hiddenItems.contains(item.getId())) {
                this.equipJoinBeanList.add(item);
            }
        }
        if (this.isShowAiWallpaper) {
            this.equipJoinBeanList.add(new EquipJoinBean(FUNCTION_WALLPAPER, R.mipmap.icon_wallpaper_bg, R.mipmap.icon_wallpaper_icon, this.getString(R.string.equipment_ai_img_name)));
        }
        this.setupRecyclerView(this.equipJoinBeanList);
    }

    /**
     * 根据当前设备类型刷新功能列表
     */
    public void initIfScreen(int wallpaperMode) {
        // Maps the stored type string to a SAVE_VIEW code; any unlisted string, including
        // headwear's "8", gets the headphone tiles.
        int deviceType = SAVE_VIEW_HEADPHONE;
        switch (Constants.deviceType) {
            case DEVICE_TYPE_HEADPHONE:
            default:
                deviceType = SAVE_VIEW_HEADPHONE;
                break;
            case DEVICE_TYPE_SPEAKER:
                deviceType = SAVE_VIEW_SPEAKER;
                break;
            case DEVICE_TYPE_GLASSES:
                deviceType = SAVE_VIEW_GLASSES;
                break;
            case DEVICE_TYPE_WATCH:
                deviceType = SAVE_VIEW_WATCH;
                break;
            case DEVICE_TYPE_Translator:
                deviceType = SAVE_VIEW_Translator;
                break;
        }

        this.refreshEquipmentData(deviceType, wallpaperMode);
    }

    // ============================ 点击事件 ============================

    /**
     * 点击事件处理
     */
    @Override
    @OptIn(
            markerClass = {UnstableApi.class}
    )
    @RequiresApi(
            api = 31
    )
    public void onClick(View view) {
        // The global Constants.network flag gates every header click; when it is false only a
        // toast is shown.
        if (Constants.network) {
            String registerInfo = PZInfoUtils.getInstance().getInfo(Constants.register, "");
            Intent clickIntent = null;
            int id = view.getId();
            // The id tests are nested: leftLayout1 and ble_connect_tv open the connect flow;
            // music, leftLayout2 and leftLayout3 prepare an intent; Controls_rv shows the guide
            // dialog; the four saveView tabs switch device type. Any other registered view, such
            // as linkIm or leftLayout4, leads to no action.
            if (id == R.id.ble_iv) {
                this.postCommonEvent("img");
            } else if (id != R.id.leftLayout1 && id != R.id.ble_connect_tv) {
                if (id == R.id.music) {
                    clickIntent = new Intent(this.getContext(), RecordActivity.class);
                } else if (id == R.id.leftLayout2) {
                    clickIntent = new Intent(this.getContext(), AudioActivity.class);
                } else if (id == R.id.leftLayout3) {
                    clickIntent = new Intent(this.getContext(), SimultaneousOptimizedActivity.class);
                } else if (id != R.id.Controls_rv) {
                    if (id == R.id.saveView1) {
                        // Saved-device tabs do nothing while isDeviceConnected is true.
                        if (this.isDeviceConnected) {
                            return;
                        }
                        // Each tab sets its placeholder image, rebuilds the tiles for its type and
                        // stores the matching DEVICE_TYPE string; saveView2 goes with glasses
                        // ("3") and saveView3 with speaker ("2").
                        this.ble_iv.setBackgroundResource(R.mipmap.main_save_1);
                        this.refreshEquipmentData(SAVE_VIEW_HEADPHONE);
                        Constants.deviceType = "1";
                    } else if (id == R.id.saveView2) {
                        if (this.isDeviceConnected) {
                            return;
                        }
                        this.ble_iv.setBackgroundResource(R.mipmap.main_save_2);
                        this.refreshEquipmentData(SAVE_VIEW_GLASSES);
                        Constants.deviceType = "3";
                    } else if (id == R.id.saveView3) {
                        if (this.isDeviceConnected) {
                            return;
                        }
                        this.ble_iv.setBackgroundResource(R.mipmap.main_save_3);
                        this.refreshEquipmentData(SAVE_VIEW_SPEAKER);
                        Constants.deviceType = "2";
                    } else if (id == R.id.saveView4) {
                        if (this.isDeviceConnected) {
                            return;
                        }
                        this.ble_iv.setBackgroundResource(R.mipmap.main_save_4);
                        this.refreshEquipmentData(SAVE_VIEW_WATCH);
                        Constants.deviceType = "6";
                    }
                } else {
                    GuideDialogFragment dialogFragment = new GuideDialogFragment();
                    dialogFragment.show(this.requireActivity().getSupportFragmentManager(), "GuideDialog");
                }
            } else {
                this.startConnectDeviceActivity();
            }

            // Only clicks that produce an intent are debounced; the connect flow, guide dialog and
            // tab switches are not.
            if (clickIntent != null) {
                if (this.isHomeEntryClickBlocked()) {
                    return;
                }
                this.launchIntent(clickIntent);
            }

        } else {
            ToastUtil.showShortToast(this.getString(R.string.network));
        }
    }

    /**
     * 根据连接状态更新设备图片和连接文本
     * type 1: 已连接新设备, type 2: 显示已保存的设备图片, 其他: 仅更新名称
     */
    public void updateImage(final Activity activity, final int type, final String deviceIconPath, final String deviceName) {
        // Skips the update when there is no activity, the fragment is detached or the views are
        // not bound; the UI work is queued with runOnUiThread, so the caller may be on any thread.
        if (activity != null && this.isAdded()) {
            if (this.ble_iv == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (type == 1) {
                    this.isDeviceConnected = true;
                    // Saving the image path lets initView and type 2 restore it after the fragment
                    // is recreated.
                    PZInfoUtils.getInstance().saveInfo(Constants.Ble_img, deviceIconPath);
                    this.ble_iv.setBackgroundResource(0);
                    Glide.with(activity).load(deviceIconPath).into(this.ble_iv);
                    this.ble_iv_rv.setVisibility(View.VISIBLE);
                    this.ble_iv.setVisibility(View.VISIBLE);
                    this.ble_connect_tv.setText(deviceName);
                    this.ble_connect_tv.setTextColor(Color.parseColor("#000000"));
                    this.ble_connect_iv.setVisibility(View.GONE);
                    // The connected state hides the slider area and leftLayout3, shows the device
                    // name in black and refreshes the gauge for the new name.
                    this.viewPager_rv.setVisibility(View.GONE);
                    this.leftLayout3.setVisibility(View.GONE);
                    this.refreshA6BatteryUi();
                } else if (type == 2) {
                    // Type 2 reloads the stored image when one exists and otherwise leaves
                    // isDeviceConnected as it was, then restores the connect prompt and shows the
                    // slider area and leftLayout3 again.
                    String bleIconPath = PZInfoUtils.getInstance().getInfo(Constants.Ble_img, "");
                    if (!bleIconPath.isEmpty()) {
                        this.isDeviceConnected = true;
                        this.ble_iv.setBackgroundResource(0);
                        Glide.with(this).load(bleIconPath).into(this.ble_iv);
                    }
                    this.ble_iv_rv.setVisibility(View.VISIBLE);
                    this.ble_iv.setVisibility(View.VISIBLE);
                    this.ble_connect_tv.setText(this.getString(R.string.equipment_connect));
                    this.ble_connect_tv.setTextColor(Color.parseColor("#3E6ADC"));
                    this.ble_connect_iv.setVisibility(View.VISIBLE);
                    this.viewPager_rv.setVisibility(View.VISIBLE);
                    this.leftLayout3.setVisibility(View.VISIBLE);
                    // The gauge is hidden directly here rather than through refreshA6BatteryUi, so
                    // it stays hidden even for an A6 name until the next refresh, such as
                    // onResume.
                    this.batteryContainer.setVisibility(View.GONE);
                } else {
                    // Any other type updates only the name text and the gauge, leaving the image
                    // and isDeviceConnected as they were.
                    this.ble_connect_tv.setText(deviceName);
                    this.leftLayout3.setVisibility(View.VISIBLE);
                    this.ble_connect_tv.setTextColor(Color.parseColor("#000000"));
                    this.ble_connect_iv.setVisibility(View.GONE);
                    this.refreshA6BatteryUi();
                }
            });
        }
    }

    // ============================ 生命周期 ============================

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows any battery value saved while the screen was in the
        // background.
        this.refreshA6BatteryUi();
    }

    /**
     * 保存 A6 电池电量并刷新 UI
     */
    public void updateA6BatteryLevel(final int batteryLevel) {
        // Does nothing when the fragment is detached, not even saving. The raw value is saved
        // without clamping; refreshA6BatteryUi clamps it when it reads it back, and that refresh
        // is queued on the main thread.
        if (this.isAdded()) {
            PZInfoUtils.getInstance().saveInfo(Constants.A6_Battery_Level, String.valueOf(batteryLevel));
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> refreshA6BatteryUi());
            }

        }
    }

    /**
     * 设备配置类
     */
    public static class DeviceConfig {
        /**
         * Holds two fixed resource ids, an icon drawable and a name string, used as the values of
         * DEVICE_CONFIGS.
         */
        final int iconRes;
        final int nameRes;

        public DeviceConfig(int iconRes, int nameRes) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }
    }
}
