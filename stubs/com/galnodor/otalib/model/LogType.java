// Stand-in for the A6 OTA library's log level (library not served): debug, info, error.
package com.galnodor.otalib.model;

public enum LogType {
    LOG_D, LOG_I, LOG_E
}
