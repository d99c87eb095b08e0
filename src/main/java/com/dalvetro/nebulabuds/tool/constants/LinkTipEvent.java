/*
 * Event object carrying a string code and an optional HeadsetActivateBean; the one-argument
 * constructor leaves the bean null. toString prints both fields, using the bean's own toString or
 * "null" when the bean is absent.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 链接成功后去往UI页面事件
 */

public class LinkTipEvent {
    private String code;
    private HeadsetActivateBean headsetActivateBean;

    public LinkTipEvent(String code) {
        this.code = code;
    }

    public LinkTipEvent(String code, HeadsetActivateBean headsetActivateBean) {
        this.code = code;
        this.headsetActivateBean = headsetActivateBean;
    }

    public String getCode() {
        return code;
    }

    public HeadsetActivateBean getHeadsetActivateBean() {
        return headsetActivateBean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeadsetActivateBean(HeadsetActivateBean headsetActivateBean) {
        this.headsetActivateBean = headsetActivateBean;
    }

    @Override
    public String toString() {
        return "LinkTipEvent{" +
                "code=" + code +
                ", headsetActivateBean=" + headsetActivateBean +
                '}';
    }
}
