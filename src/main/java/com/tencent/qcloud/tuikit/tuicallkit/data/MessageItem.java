/*
 * Mutable holder for one chat line: the original text, a sender type code and a translated text.
 * Each part is read and replaced through its own getter and setter, with no checks.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data;

public class MessageItem {
    private String message;
    private int senderType;
    private String translateMessage;

    /**
     * Arguments are stored as given, so null text or translation reaches the getters unchanged.
     */
    public MessageItem(String message, int senderType,String translateMessage) {
        this.message = message;
        this.senderType = senderType;
        this.translateMessage= translateMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getTranslateMessage() {
        return translateMessage;
    }

    public void setTranslateMessage(String translateMessage) {
        this.translateMessage = translateMessage;
    }

    @Override
    public String toString() {
        // translateMessage is left out, so a logged item shows only the original text and sender
        // type.
        return "MessageItem{" +
                "message='" + message + '\'' +
                ", senderType=" + senderType +
                '}';
    }
}
