/*
 * Extends BaseListener only to keep a reference to a ClassicConnector, adding no behaviour.
 */
package com.jieli.bluetooth_connect.impl;

import bluetooth_callback.BaseListener;

/**
 * 基础监听器实现类
 */
public final class BaseListenerImpl extends BaseListener {

    public final ClassicConnector owner;

    public BaseListenerImpl(ClassicConnector owner) {
        this.owner = owner;
    }
}
