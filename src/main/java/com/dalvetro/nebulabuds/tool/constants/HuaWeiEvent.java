/*
 * Event object carrying a code, a name, a color and a device name, all set by the constructor. The
 * code, name and color have setters. The device name has only a getter, so it keeps its
 * constructor value.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 华为
 * */

public class HuaWeiEvent {
    private String code;
    private String name;
    private String color;
    private String HuaWeiName;//华为的设备名称

    public HuaWeiEvent(String code, String name, String color, String huaWeiName) {
        this.code = code;
        this.name = name;
        this.color = color;
        // The field name starts with a capital letter, so it needs no this. qualifier to differ
        // from the parameter.
        HuaWeiName = huaWeiName;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getHuaWeiName() {
        return HuaWeiName;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }


}
