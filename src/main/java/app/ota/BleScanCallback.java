/*
 * Routes Bluetooth LE scan events by mode. In mode 0, target is an OtaManager, and each named
 * advertisement is matched against its devices. In other modes, target is cast to
 * ScanCallbackHolder and nothing more is done. A device matches when its stored address, with the
 * octet picked by chipIndex raised by one, equals the scanned address and its otaCode is 11023;
 * the match moves it to 11029 and counts it. Once every non-skipped device has matched, scanning
 * stops if a scan is pending and OtaManager.startUpgrade runs again.
 */
package app.ota;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.galnodor.otalib.R;
import com.galnodor.otalib.model.LogType;

import ota.OtaDeviceState;
import ota.TransferState;
import com.galnodor.otalib.scan.ScanCallbackHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BleScanCallback extends ScanCallback {
    /**
     * Selects the behaviour: 0 for OTA address matching, 1 for the holder used by the batch and
     * failure callbacks.
     */
    public final int mode;

    /**
     * Either an OtaManager (mode 0) or a ScanCallbackHolder (mode 1); each callback casts it to
     * the type its mode expects.
     */
    public final Object target;

    public BleScanCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                // Results without a scan record or without a device name are ignored, so only
                // named advertisements can complete a device.
                if (scanResult.getScanRecord() != null) {
                    String deviceName = scanResult.getScanRecord().getDeviceName();
                    if (deviceName == null || deviceName.isEmpty()) {
                        return;
                    }
                    OtaManager otaManager = (OtaManager) target;
                    String template = otaManager.context.getString(R.string.the_device_address_can_be_scanned_twice);
                    String address = scanResult.getDevice().getAddress();
                    otaManager.log(LogType.LOG_D, String.format(Locale.getDefault(), template, address));
                    ArrayList arrayList = otaManager.devices;
                    int size = arrayList.size();
                    Context context = otaManager.context;
                    // Addresses are "XX:XX:XX:XX:XX:XX" (17 chars); chipIndex picks the octet from
                    // the end, e.g. chipIndex 0 uses chars 15-16 and chipIndex 1 uses chars 12-13, so
                    // chipIndex must stay within 0..5 or substring throws.
                    for (int index = 0; index < size; index++) {
                        OtaDeviceState otaDeviceState = (OtaDeviceState) arrayList.get(index);
                        if (otaDeviceState.fileInfo == null) {
                            otaDeviceState.fileInfo = new TransferState();
                        }
                        // 将地址中对应字节加一后与扫描到的地址比较
                        String head = otaDeviceState.address.substring(0, 15 - (otaDeviceState.fileInfo.chipIndex * 3));
                        String octet = otaDeviceState.address.substring(15 - (otaDeviceState.fileInfo.chipIndex * 3), 17 - (otaDeviceState.fileInfo.chipIndex * 3));
                        String tail = otaDeviceState.address.substring(17 - (otaDeviceState.fileInfo.chipIndex * 3));
                        // Masking with 255 wraps the octet, so FF becomes 00 rather than 100 and
                        // the rebuilt address keeps 17 characters.
                        int nextOctet = (Integer.valueOf(octet, 16).intValue() + 1) & 255;
                        // Example with chipIndex 0: a stored AA:BB:CC:DD:EE:0F rebuilds as
                        // AA:BB:CC:DD:EE:10 and matches a scan of that address. Only devices still
                        // at otaCode 11023 qualify. After a match both the stored address and the
                        // code change, so repeated results for the same device are not counted
                        // again.
                        if ((head + String.format("%02X", nextOctet) + tail).equals(address) && otaDeviceState.otaCode == 11023) {
                            otaDeviceState.device = scanResult.getDevice();
                            otaDeviceState.address = address;
                            // The finished flag is later read by OtaManager.sendFirmwareData to
                            // decide whether the prefix command is sent.
                            otaDeviceState.fileInfo.finished = true;
                            otaDeviceState.otaCode = 11029;
                            otaManager.updatedCount++;
                            otaManager.log(LogType.LOG_D, context.getString(R.string.the_device_address_was_scanned_and_updated) + ":" + otaDeviceState.address + "，Num：" + otaManager.updatedCount);
                            // At most one device is updated per scan result.
                            break;
                        }
                    }
                    // Completion test: with 5 devices and skipCount 1, the upgrade starts after
                    // the fourth match. updatedCount is reset first so that a later round counts
                    // from zero.
                    if (otaManager.updatedCount == arrayList.size() - otaManager.skipCount) {
                        otaManager.log(LogType.LOG_D, context.getString(R.string.complete_ota_mode_switchover_ota_starts));
                        otaManager.updatedCount = 0;
                        // The scanner is stopped only when scanPending is set, and the flag is
                        // cleared as it stops.
                        if (otaManager.scanPending) {
                            otaManager.scanPending = false;
                            otaManager.scanner.stopScan(otaManager.scanCallback);
                        }
                        // Devices now at 11029 have no dispatch branch of their own in
                        // startUpgrade, so they fall through to its connect branch.
                        otaManager.startUpgrade();
                        return;
                    }
                    return;
                }
                return;
            // Other modes only cast target to ScanCallbackHolder.
            default:
                ((ScanCallbackHolder) target).getClass();
                return;
        }
    }

    @Override
    public void onBatchScanResults(List results) {
        // Batch results are handled only in mode 1; other modes defer to the platform default.
        switch (this.mode) {
            case 1:
                ((ScanCallbackHolder) this.target).getClass();
                break;
            default:
                super.onBatchScanResults(results);
                return;
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // Scan failures are handled only in mode 1; other modes defer to the platform default.
        switch (this.mode) {
            case 1:
                ((ScanCallbackHolder) this.target).getClass();
                return;
            default:
                super.onScanFailed(errorCode);
                return;
        }
    }
}
