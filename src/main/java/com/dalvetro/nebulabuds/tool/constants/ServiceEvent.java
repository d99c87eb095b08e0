package com.dalvetro.nebulabuds.tool.constants;

/**
 * EventBus event from the overlay service; code "1" tells the painting page to reload its history.
 */
public class ServiceEvent {
    private final String code;

    public ServiceEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
