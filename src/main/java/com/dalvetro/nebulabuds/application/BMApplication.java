/*
 * Sets up process-wide services when the app starts and keeps references that other code reads
 * through static getters. onCreate stores the static context and instance, configures AutoSize
 * screen adaptation, creates the ViewModelStore and the shared AppViewModel, schedules the token
 * and WebView warm-ups, and registers lifecycle callbacks that track the foreground activity in
 * currentActivity. Crash reporting, the network monitor and the WeChat API are set up in
 * UMToolInit, and audio focus in getAudioPer. Configuration changes reapply the saved language and
 * keep fontScale at 1.
 */
package com.dalvetro.nebulabuds.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.NetworkMonitor;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuicallkit.MyApplication;

import java.io.File;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

@UnstableApi
public class BMApplication extends MyApplication implements ViewModelStoreOwner {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static BMApplication instance;
    /**
     * Written by mAudioFocusChange on every focus change: true after any kind of loss, false
     * otherwise.
     */
    public   static  boolean  isAudioFocusLoss = false;

    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String xiaomi_APP_ID = "YOUR_XIAOMI_WECHAT_APP_ID";
    /**
     * Holds the application itself, assigned in onCreate; getAppContext and UMToolInit read it.
     */
    private static Context context;
    private static IWXAPI api;
    /**
     * Shared by the whole process and built lazily by getSimpleCache.
     */
    private static SimpleCache simpleCache;
    AudioManager audioManager;
    /**
     * Written only by the lifecycle callbacks registered in onCreate; null from a pause until the
     * next activity is created, started or resumed.
     */
    private Activity currentActivity = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate before ViewModelProvider reads it through getViewModelStore; null before
     * that.
     */
    private ViewModelStore viewModelStore;
    private AppViewModel viewModel;

    public static IWXAPI getWeChatApi() {
        return api;
    }
    public static IWXAPI getApi() {
        return api;
    }
    public static Context getAppContext() {
        return  context;
    }

    public static BMApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two caches over
     * the same folder, which media3 does not allow. The context is used only on the first call;
     * 100 * 1024 * 1024 gives a cap of 104,857,600 bytes, past which the least recently used
     * entries are evicted.
     */
    public static synchronized SimpleCache getSimpleCache(Context context) {
        if (simpleCache == null) {
            // 创建缓存目录
            File cacheDir = new File(context.getCacheDir(), "media_cache");

            // 创建 SimpleCache 实例，限制最大缓存大小为 100MB
            simpleCache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024));
        }
        return simpleCache;
    }


    /**
     * 预热 Azure Issue Token
     */
    public static void warmUpAzureIssueTokens() {
        AzureIssueTokenHelper.refreshAllIssueTokensOnAppLaunch();
    }

    // 尺寸适配
    private void initAuto() {
        //兼容多进程
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);

        // Sizes scale against a 2160 by 3840 dp design based on width and the full device size;
        // for example a 1080-pixel-wide screen gets a density of 1080 / 2160 = 0.5, so a 2160dp
        // view spans the width. With excludeFontScale the system font scale is ignored and the 0.8
        // private scale is used instead.
        AutoSizeConfig.getInstance()
                // 允许多 Fragment (android.app.Fragment/android.support.v4.app.Fragment) 的自定义尺寸适配策略生效
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setPrivateFontScale(0.8f)
                // 是否屏蔽日志打印
                .setLog(false)
                // 是否基于宽度适配, 默认基于高度适配
                .setBaseOnWidth(true)
                // 是否使用设备的实际尺寸做适配, 默认使用屏幕的可用高度 (screenHeight - statusBarHeight - navBarHeight) 做适配
                .setUseDeviceSize(true)
                .setUseDeviceSize(true)
                // 设计宽度 2160dp
                .setDesignWidthInDp(2160)
                // 设计高度 3840dp
                .setDesignHeightInDp(3840);

    }

    public void UMToolInit() {
        // Crash reporting starts when the stored GDPRus value is anything other than "1",
        // including when nothing is stored.
        if (! PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")){
            // 初始化 CrashReport
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        }


        // Keeps Constants.network in step with connectivity and shows a short toast on each loss;
        // the callback stays registered until onTerminate unregisters it.
        NetworkMonitor.registerNetworkCallback(this, isConnected -> {
            if (isConnected) {
                System.out.println("Network is connected.");
                Constants.network=true;
            } else {
                Constants.network=false;
                ToastUtil.showShortToast(getString(R.string.network));
            }
        });




        // Uses the static context, so this must run after onCreate has set it.
        this.api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        this.api.registerApp(APP_ID);
        // Each refresh broadcast registers the app with WeChat again; the receiver is exported, so
        // broadcasts sent by other apps can reach it.
        this.context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                getWeChatApi().registerApp(APP_ID);
            }
        }, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED);


    }

    public void getAudioPer() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; focus changes after this call arrive in
        // mAudioFocusChange.
        audioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Reset first so a gain or any other value leaves the flag false; only the three loss
            // kinds below set it.
            isAudioFocusLoss = false;

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    isAudioFocusLoss = true;
                    break;

            }
        }
    };

    private void scheduleStartupWarmups() {
        // Posted rather than called, so the token refresh runs after onCreate returns instead of
        // delaying it.
        mainHandler.post(() -> warmUpAzureIssueTokens());
        // Called from onCreate on the main thread, so this is the main queue; returning false
        // removes the handler after the first idle moment, so the WebView warm-up is scheduled
        // just once, 1200 ms after that moment.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // 主线程空闲后延迟预热 WebView
                mainHandlerOf(BMApplication.this).postDelayed(() -> {
                    // Creating a throwaway WebView loads the WebView engine early; wrapping the
                    // context also sets the default Locale to the saved language.
                    Context localizedContext = LanguageHelper.wrapContextWithLanguage(BMApplication.this.getApplicationContext());
                    new WebView(localizedContext);
                }, 1200L);
                return false;
            }
        });
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public AppViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language because the incoming configuration carries the system
        // locale; an empty or unmapped code leaves it unchanged.
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        if (!language.isEmpty()) {
            Locale locale = PZInfoUtils.getInstance().getLocaleFromCode(language);
            if (locale != null) {
                newConfig.setLocale(locale);
                getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
            }
        }
        // AutoSize recomputes density for the tracked activity after the change; nothing is
        // converted when no activity is tracked.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // 影响 app Activity
            AutoSize.autoConvertDensityOfGlobal(currentActivity);
        }
        // Undoes the system font size by forcing fontScale back to 1, matching what onCreate sets.
        if (newConfig.fontScale != 1.f) {
            newConfig.fontScale = 1.f;
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Set first because getAppContext, getInstance and UMToolInit read these statics.
        context = this;
        instance = this;
        // 初始化适配，使用 AutoSize 来适应不同尺寸设备
        AutoSize.initCompatMultiProcess(this); // 兼容多进程
        AutoSize.checkAndInit(this);

        // 配置 AutoSize
        AutoSizeConfig.getInstance()
                .setCustomFragment(true) // 允许多 Fragment 的自定义尺寸适配
                .setExcludeFontScale(true) // 禁用 font-size 适配
                // 设置默认基于宽度适配
                .setBaseOnWidth(true)
                // 是否显示适配日志，调试时开启
                .setLog(false)
                // 使用设备的实际尺寸做适配
                .setUseDeviceSize(true)
                // 选择 AutoSize 适配的单位
                .getUnitsManager()
                .setSupportDP(true) // 支持 dp 单位
                .setSupportSP(true) // 支持 sp 单位
                .setSupportSubunits(Subunits.MM); // 支持毫米单位
        // The store must exist before ViewModelProvider(this) asks this owner for it; the
        // AppViewModel it yields lives as long as the process, not as long as any activity.
        viewModelStore = new ViewModelStore();
        viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        scheduleStartupWarmups();
        // Tracks the foreground activity: create, start and resume set it, pause always clears it,
        // while stop and destroy clear it only when it is that activity. For example, when A opens
        // B, A pauses (cleared), B is created, started and resumed (set to B), then A stops; since
        // the tracked one is B, it stays.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                setCurrentActivityOf(BMApplication.this, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                setCurrentActivityOf(BMApplication.this, activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                setCurrentActivityOf(BMApplication.this, activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                setCurrentActivityOf(BMApplication.this, null);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (currentActivityOf(BMApplication.this) == activity) {
                    setCurrentActivityOf(BMApplication.this, null);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroying the tracked activity also tears down the tip window held by
                // BleShowTipWindow.
                if (currentActivityOf(BMApplication.this) == activity) {
                    BleShowTipWindow.getInstance().BleDestroyTipWindow();
                    setCurrentActivityOf(BMApplication.this, null);
                }
            }
        });

         Resources resources = this.getResources();
         Configuration configuration = resources.getConfiguration();
         // Starts with a font scale of 1 so text ignores the system font size setting.
         configuration.fontScale=1; //设置默认正常显示
         DisplayMetrics metrics = resources.getDisplayMetrics();
         resources.updateConfiguration(configuration, metrics);
    }

    // set值的方法，供内部类访问
    private static void setCurrentActivityOf(BMApplication app, Activity activity) {
        app.currentActivity = activity;
    }

    // get方法，供内部类访问
    private static Activity currentActivityOf(BMApplication app) {
        return app.currentActivity;
    }
    private static Handler mainHandlerOf(BMApplication app) {
        return app.mainHandler;
    }
    /**
     * Android does not call onTerminate on production devices, so this unregistering happens only
     * in emulated process environments.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // 取消注册网络回调
        NetworkMonitor.unregisterNetworkCallback(this);
    }
}
