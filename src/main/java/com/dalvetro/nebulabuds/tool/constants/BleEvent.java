package com.dalvetro.nebulabuds.tool.constants;

import com.dalvetro.nebulabuds.activity.ble.BleBean;

/**
 * 蓝牙与提示事件: code selects the action, the other fields carry what that action needs.
 */

public class BleEvent {
    private String code;
    private String name;
    private BleBean bleBean;
    private byte[] data;

    public BleEvent(String code) {
        this.code = code;
    }

    /**
     * code stays null until setCode is called.
     */
    public BleEvent() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BleBean getBleBean() {
        return bleBean;
    }

    public void setBleBean(BleBean bleBean) {
        this.bleBean = bleBean;
    }

    public byte[] getData() {
        return data;
    }
}
