/*
 * Immutable description of one feature row: an id that VipFragment uses to pick the screen to
 * open, a title, a subtitle, an icon resource and two colour values.
 */
package com.dalvetro.nebulabuds.activity.main.fragment.vipFrag;

/**
 * 功能项数据模型
 */
public class FeatureItem {
    public final String id;

    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final int startColor;
    public final int endColor;

    public FeatureItem(String id, String title, String subtitle, int iconRes,
                       int startColor, int endColor) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
