/*
 * Carries one download progress event as a type code, a progress value and an optional message.
 * The is-checks compare the code against the four constants. Fields can be changed through setters
 * and are visible within the package.
 */
package com.dalvetro.nebulabuds.activity.offLine.dow;

import androidx.annotation.NonNull;

/**
 * 模型下载进度事件
 *
 */
public class MultiEvent {

    /** 开始下载 */
    public static final int CODE_START    = 1;
    /** 下载进度更新 */
    public static final int CODE_PROGRESS = 2;
    /** 下载完成 */
    public static final int CODE_COMPLETE = 3;
    /** 下载失败 */
    public static final int CODE_ERROR    = 4;

    /** 事件类型码 */
    int code;
    /** 当前下载进度 */
    int progress;
    /** 附加信息（错误描述等） */
    String message;


    /**
     * The message stays null with this constructor, and toString then prints message='null'.
     */
    public MultiEvent(int code, int progress) {
        this.code = code;
        this.progress = progress;
    }

    public MultiEvent(int code, int progress, String message) {
        this.code = code;
        this.progress = progress;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public int getProgress() { return progress; }

    /**
     * Only an exact constant matches, so a code outside 1 to 4 makes all four checks false.
     */
    public boolean isComplete() { return code == CODE_COMPLETE; }
    public boolean isError() { return code == CODE_ERROR; }
    public boolean isProgress() { return code == CODE_PROGRESS; }
    public boolean isStart() { return code == CODE_START; }

    public void setCode(int code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
    public void setProgress(int progress) { this.progress = progress; }

    @NonNull
    @Override
    public String toString() {
        return "MultiEvent{" +
                "code=" + code +
                ", progress=" + progress +
                ", message='" + message + '\'' +
                '}';
    }
}
