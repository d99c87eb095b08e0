/*
 * Event object carrying a list of BleBean entries. It stores and returns the list reference as
 * given, and the list stays null after the no-argument constructor until setBleBeans is called.
 */
package com.dalvetro.nebulabuds.tool.constants;

import com.dalvetro.nebulabuds.activity.ble.BleBean;

import java.util.ArrayList;

/**
 * 用于刷新列表
 */

public class BleListEvent  {
    private ArrayList<BleBean> bleBeans;

    public BleListEvent(ArrayList<BleBean> bleBeans) {
        this.bleBeans = bleBeans;
    }

    public BleListEvent() {
    }

    public ArrayList<BleBean> getBleBeans() {
        return bleBeans;
    }

    public void setBleBeans(ArrayList<BleBean> bleBeans) {
        this.bleBeans = bleBeans;
    }
}
