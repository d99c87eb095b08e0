/*
 * Carries one code string that names a change to the real-time chat settings.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 实时对话设置变更事件
 */

public class ChatEvent {
    private String code;

    public ChatEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
