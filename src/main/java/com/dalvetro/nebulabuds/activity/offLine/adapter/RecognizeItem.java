/*
 * Holds one recognition row: a fixed id, mutable original text and translation, and a recognizing
 * flag that starts true with no translation.
 */
package com.dalvetro.nebulabuds.activity.offLine.adapter;

public class RecognizeItem {
    public final String id;        // 唯一 ID，识别结束时原地更新
    public String original;        // 识别原文
    public String translation;     // 译文
    public boolean isRecognizing;

    public RecognizeItem(String id, String original) {
        this.id = id;
        this.original = original;
        this.isRecognizing = true;
        this.translation = null;
    }
}
