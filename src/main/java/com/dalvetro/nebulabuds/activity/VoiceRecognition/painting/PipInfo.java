/*
 * Plain data holder for one history entry, filled by PaintingActivity's JSON parsing.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

public class PipInfo {
    public int id;
    public String first_content;
    public String content;
    /**
     * 兼容 title 为数字字符串或空（自动归 0）
     */
    public long title;

}
