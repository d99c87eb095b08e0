/*
 * Event object carrying a single string code; the no-argument constructor leaves code null until
 * setCode is called.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 通用事件，用于标记
 */

public class CommonEvent {
    private String code;

    public CommonEvent(String code) {
        this.code = code;
    }

    public CommonEvent() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
