// Stand-in for the call kit's MessageUtils event (call kit not served): carries the call-translation switch ("1" on).
package com.tencent.qcloud.tuikit.tuicallkit.utils;

public class MessageUtils {
    private String translate;

    public MessageUtils(String translate) { this.translate = translate; }

    public String getTranslate() { return translate; }
    public void setTranslate(String translate) { this.translate = translate; }
}
