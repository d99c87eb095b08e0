// Stand-in for the A6 OTA library's data direction tag (library not served): sent (TX) or received (RX) bytes in the log.
package com.galnodor.otalib.model;

public enum DataType {
    TX, RX
}
