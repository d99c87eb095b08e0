/*
 * Final, instantiable handler that only forwards the protocol to its superclass.
 */
package com.jieli.bluetooth.impl.rcsp;

/**
 * 设备命令集库
 */
public final class DefaultRcspHandler extends RcspSessionManager {

    public DefaultRcspHandler(RcspProtocol rcspManager) {
        super(rcspManager);
    }

}
