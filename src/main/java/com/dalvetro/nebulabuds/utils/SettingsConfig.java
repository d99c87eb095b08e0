package com.dalvetro.nebulabuds.utils;

/**
 * 通话界面设置: the call kit options applied after login in TencentTranslateCallUtils.
 */
public class SettingsConfig {
    // 悬浮窗
    public static boolean isShowFloatingWindow = true;
    // 虚拟背景
    public static boolean isShowBlurBackground = false;
    // 来电横幅
    public static boolean isIncomingBanner = true;
}
