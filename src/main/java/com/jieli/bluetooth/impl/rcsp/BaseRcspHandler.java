/*
 * Adds nothing to the base handler; the constructor only passes the protocol up.
 */
package com.jieli.bluetooth.impl.rcsp;

/**
 * 设备命令方库
 */
public abstract class BaseRcspHandler extends AbstractRcspHandler {

    public BaseRcspHandler(RcspProtocol rcspManager) {
        super(rcspManager);
    }

}
