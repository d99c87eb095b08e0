/*
 * Mutable holder that pairs a left and a right text with a call id. It has no validation and no
 * derived state.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data;

public class MessageShare {
    /**
     * The capitalised field names differ from the parameters leftWord and rightWord, so the bare
     * assignments hit the fields. Renaming the fields to match the parameters would turn them into
     * self-assignments.
     */
    private String LeftWord;

    private String RightWord;

    private String callId;

    public MessageShare(String leftWord, String rightWord, String callId) {
        LeftWord = leftWord;
        RightWord = rightWord;
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public String getLeftWord() {
        return LeftWord;
    }

    public String getRightWord() {
        return RightWord;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setLeftWord(String leftWord) {
        LeftWord = leftWord;
    }

    public void setRightWord(String rightWord) {
        RightWord = rightWord;
    }
}
