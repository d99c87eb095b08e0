/*
 * Carries one code string that names a state change such as login or activation.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 登录、激活等状态事件
 */

public class Event {
    private String code;

    public Event(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
