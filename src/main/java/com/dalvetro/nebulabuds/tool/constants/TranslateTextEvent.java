/*
 * Event object carrying one translated text together with the total data length and the index of
 * the current entry. All three values are set by the constructor and each has a setter.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 用于翻译转文字
 */

public class TranslateTextEvent {
    private String text;//文本翻译结果
    private int totalLength;//数据总长度
    private int currentIndex;//当前翻译条目

    public TranslateTextEvent(String text, int totalLength, int currentIndex) {
        this.text = text;
        this.totalLength = totalLength;
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getText() {
        return text;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }
}
