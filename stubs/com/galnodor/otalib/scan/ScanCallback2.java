// Stand-in for the A6 OTA library's receiver callback (library not served): what PhyReceiver reports to, the OTA manager.
package com.galnodor.otalib.scan;

public interface ScanCallback2 {
}
