/*
 * Event object carrying a single string code; the no-argument constructor leaves code null until
 * setCode is called.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 降噪事件
 * */

public class DenoiseEvent {
    private String code;

    public DenoiseEvent(String code) {
        this.code = code;
    }

    public DenoiseEvent() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
