/*
 * Adapts a BleBean to its name through the raw Function interface; any argument that is not a
 * BleBean throws ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.activity.ble.BleBean;

import java.util.function.Function;

public final class BleBeanNameFunction implements Function {
    public BleBeanNameFunction() {
    }

    @Override
    public final Object apply(Object arg) {
        return ((BleBean) arg).getName();
    }
}
