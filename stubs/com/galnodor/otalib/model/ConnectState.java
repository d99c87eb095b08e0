// Stand-in for the A6 OTA library's link state (library not served): the states the OTA code compares against.
package com.galnodor.otalib.model;

public enum ConnectState {
    NOT_CONNECTED, CONNECTING, CONNECTED, DISCONNECTED
}
