/*
 * Holds one benefit entry as a title, a description and an icon resource id, each of which can be
 * changed after construction; toString joins all three into one readable line.
 */
package com.dalvetro.nebulabuds.activity.mine.bean;

public class BenefitBean {
    private String title; // 权益标题
    private String desc; // 权益描述
    private int iconRes; // 权益图标资源ID

    public BenefitBean(String title, String desc, int iconRes) {
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
    }

    // getter
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public int getIconRes() { return iconRes; }

    // 转字符串
    @Override
    public String toString() {
        return "BenefitBean{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", iconRes=" + iconRes +
                '}';
    }

    /**
     * Setters store any value as given, including null for the strings, and nothing is checked
     * here.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
