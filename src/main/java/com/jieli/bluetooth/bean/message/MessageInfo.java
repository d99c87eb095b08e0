/*
 * Holds one app notification (source package, a flag, title, content and timestamp) and flattens
 * it into an Android Parcel in a fixed field order. A shared creator object rebuilds instances on
 * the receiving side.
 */
package com.jieli.bluetooth.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SwitchParcelCreator;

/**
 * 应用通知对象
 */
public class MessageInfo implements Parcelable {

    /**
     * 应用包名
     */
    public String appPackageName;
    /**
     * 消息标记
     */
    public int flag;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 时间戳
     */
    public long timestamp;

    @Override
    public final String toString() {
        return "MessageInfo{" +
                "appPackageName='" + appPackageName + '\'' +
                ", flag=" + flag +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order matters: the reader must take string, int, string, string, long in exactly this
        // sequence, or every later field shifts.
        dest.writeString(this.appPackageName);
        dest.writeInt(this.flag);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
    }

    public static final Creator<MessageInfo> CREATOR = new SwitchParcelCreator(29);
}
