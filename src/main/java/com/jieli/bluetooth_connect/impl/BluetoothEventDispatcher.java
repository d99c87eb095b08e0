/*
 * Routes adapter, bond and pairing-error callbacks from BluetoothStateListener to one of four
 * connection classes, chosen by id at construction. An id of 0 casts outer to
 * BleConnectionManager, 1 to BluetoothBrEdr, 2 to ClassicConnector, and any other value to
 * BluetoothSession. Each callback switches on the same id, so id and the runtime type of outer
 * must match or the cast throws ClassCastException. Most branches first check that the event's
 * device is the one the owner is bonding or waiting on, and drop it otherwise. The id 2 path
 * forwards to the ClassicConnector's listener instead, and the id 0 bond path retries a bond that
 * fails soon after it started.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import java.util.Calendar;

import bluetooth_callback.BluetoothStateListener;
import bluetooth_error.BluetoothError;
import bluetooth_log.BluetoothUtils;
import bluetooth_log.Logger2;
import connect_state.ConnectState2;
import app.diagnostics.DiagnosticsHelper;

public final class BluetoothEventDispatcher implements BluetoothStateListener {

    public final int id;
    /**
     * Held as Object and not checked at construction; a type mismatch surfaces only when the first
     * callback arrives.
     */
    public final Object outer;

    public BluetoothEventDispatcher(Object obj, int i) {
        this.id = i;
        this.outer = obj;
    }

    @Override
    public void onAdapterStatus(boolean enable, boolean bleEnable) {
        switch (id) {
            case 0:
                // Only adapter-off matters to the BLE manager; turning the adapter on is ignored
                // here.
                if (!enable) {
                    ((BleConnectionManager)outer).onAdapterOff();
                }
                break;
            case 1:
                if (!enable) {
                    // When the adapter goes off with a device pending, a reconnect is scheduled
                    // with no delay; the adapter state is not rechecked at that point.
                    final BluetoothDevice device = ((BluetoothBrEdr)outer).pendingDevice;
                    if (device == null) {
                        return;
                    }
                    ((BluetoothBrEdr)outer).scheduleReconnect(device, 0);
                    return;
                }
                break;
            // ClassicConnector receives every adapter change, on or off, unchanged.
            case 2:
                ((ClassicConnector)outer).listener.onAdapterStatus(enable, bleEnable);
                break;
            default:
                if (!enable) {
                    ((BluetoothSession)outer).resetState();
                }
        }
    }

    @Override
    public void onBondStatus(final BluetoothDevice device, int status) {
        switch (id) {
            case 0:
                // Bond events for any device other than the one being bonded are ignored.
                if (!BluetoothUtils.isSameDevice(((BleConnectionManager)outer).bondingDevice, device)) {
                    return;
                }
                // 状态检查
                Logger2.debug("d", "onBondStatus", "device : " + device + ", status : " + status);
                if (status == BluetoothDevice.BOND_BONDED) {
                    ((BleConnectionManager)outer).notifyBondState(device, BluetoothDevice.BOND_BONDED);
                } else if (status == BluetoothDevice.BOND_NONE) {
                    // Elapsed time since the bond began; Math.abs keeps it non-negative if the
                    // clock moved backwards.
                    long ms = Math.abs(Calendar.getInstance().getTimeInMillis() - ((BleConnectionManager)outer).bondStartMillis);
                    ((BleConnectionManager)outer).bondFailedCount++;
                    // A retry happens only for a quick failure. For example, a bond started at
                    // 10000 ms that fails at 11200 ms gives ms 1200, which is under 5000, so at
                    // counts 1 and 2 it retries. The third quick failure makes the count 3 and
                    // falls through to report BOND_NONE. A failure after 5 s is reported at once.
                    if (ms < 5000L && ((BleConnectionManager)outer).bondFailedCount <= 2) {
                        // Blocks the calling thread for 300 ms before the new bond attempt.
                        SystemClock.sleep(300);
                        // bonding failed shortly after it started: try to bond again
                        BleConnectionManager manager = (BleConnectionManager) outer;
                        boolean restarted = false;
                        // With a null device nothing restarts, so the code falls through and
                        // reports BOND_NONE.
                        if (device != null) {
                            boolean isPaired = manager.bondHelper.isPaired(device);
                            Logger2.debug("d", "startBleBond", "isPaired : " + isPaired);
                            if (!isPaired) {
                                boolean isStartBond = manager.bondHelper.startBond(device);
                                Logger2.debug("d", "startBleBond", "isStartBond : " + isStartBond);
                                if (isStartBond) {
                                    // A restarted bond resets the start time, so the next
                                    // failure is measured from this attempt; the failure count
                                    // carries over, so the retry limit still applies.
                                    manager.bondStartMillis = Calendar.getInstance().getTimeInMillis();
                                    manager.bondingDevice = device;
                                    restarted = true;
                                } else {
                                    manager.notifyBondState(device, BluetoothDevice.BOND_NONE);
                                }
                            } else {
                                // If the system already reports the device as paired, BOND_BONDED
                                // is reported and the failure is not passed on.
                                manager.notifyBondState(device, BluetoothDevice.BOND_BONDED);
                                restarted = true;
                            }
                        }
                        if (restarted) {
                            Logger2.debug("d", "onBondStatus", "restart bond ble device : " + device + ", failedCount \uff1a " + ((BleConnectionManager)outer).bondFailedCount);
                            return;
                        }
                    }
                    ((BleConnectionManager)outer).notifyBondState(device, BluetoothDevice.BOND_NONE);
                } else {
                    ((BleConnectionManager)outer).notifyBondState(device, status);
                }
                return;
            case 1:
                // Only the device that BluetoothBrEdr is waiting on is handled.
                if (BluetoothUtils.isSameDevice(device, ((BluetoothBrEdr)outer).pendingDevice)) {
                    Logger2.debug("f", "onBtDeviceBond", "device : [" + ((BluetoothBrEdr)outer).describeDevice(device) + "], status : " +
                            status);
                    // A bond that ends in BOND_NONE restarts the connect at once.
                    if (status == BluetoothDevice.BOND_NONE) {
                        ((BluetoothBrEdr)outer).startConnect(device, 0);
                    } else if (status == BluetoothDevice.BOND_BONDED) {
                        if (DiagnosticsHelper.hasBluetoothConnectPermission(((BluetoothBrEdr)outer).context)) {
                            // A bonded device whose type is not classic-only (LE, dual or unknown)
                            // is unpaired when the connect permission is held. In every bonded
                            // case a reconnect is then scheduled 30 s later.
                            if (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                                ((BluetoothBrEdr)outer).unpairDevice(device);
                            }
                        }
                        ((BluetoothBrEdr)outer).scheduleReconnect(device, 30000L);
                    }
                }
                return;
            case 2:
                ((ClassicConnector)outer).listener.onBondStatus(device, status);
                // After forwarding, a BOND_NONE for a non-null device triggers disconnectDevice; a
                // fresh connect by address starts only when that call returns false.
                if (device != null && status == BluetoothDevice.BOND_NONE && !((ClassicConnector)outer).disconnectDevice(device, 0)) {
                    ((ClassicConnector)outer).connectByAddress(device.getAddress());
                }
                return;
            default:
                // BluetoothSession handles only its pending device.
                if (!BluetoothUtils.isSameDevice(device, ((BluetoothSession)outer).pendingDevice)) {
                    return;
                }
                Logger2.warn("u", "onBtDeviceBond", "device : " + ((BluetoothSession)outer).describeDevice(device) + ", status : " + status);
                if (status == BluetoothDevice.BOND_BONDED) {
                    ((BluetoothSession)outer).handler.removeMessages(41013);
                    ((BluetoothSession)outer).handler.sendEmptyMessageDelayed(41013, 30000L);
                    // If the device offers A2DP or HFP, 41015 is rearmed for 3 s; otherwise 41014
                    // is sent immediately.
                    if (BluetoothUtils.hasProfile(((BluetoothSession)outer).adapter, device, ConnectState2.A2DP) ||
                            BluetoothUtils.hasProfile(((BluetoothSession)outer).adapter, device, ConnectState2.HFP)) {
                        Logger2.info("u", "onBtDeviceBond", "Waiting for a2dp or hfp connect.");
                        ((BluetoothSession)outer).handler.removeMessages(41015);
                        ((BluetoothSession)outer).handler.sendEmptyMessageDelayed(41015, 3000L);
                    } else {
                        Logger2.debug("u", "onBtDeviceBond", "device has not a2dp and hfp.");
                        ((BluetoothSession)outer).handler.sendEmptyMessage(41014);
                    }
                } else if (status == BluetoothDevice.BOND_NONE) {
                    ((BluetoothSession)outer).disconnectDevice(device, 0);
                }
        }
    }

    @Override
    public void onPairError(final BluetoothDevice device, BluetoothError error) {
        switch (id) {
            case 0:
                // Any pair error for the bonding device is reported as BOND_NONE with no retry,
                // unlike onBondStatus.
                if (!BluetoothUtils.isSameDevice(((BleConnectionManager)outer).bondingDevice, device)) {
                    return;
                }
                ((BleConnectionManager)outer).notifyBondState(device, BluetoothDevice.BOND_NONE);
                return;
            case 1:
                if (BluetoothUtils.isSameDevice(device, ((BluetoothBrEdr)outer).pendingDevice)) {
                    Logger2.warn("f", "onPairError", "device : [" + ((BluetoothBrEdr)outer).describeDevice(device) + "], error : " + error);
                    ((BluetoothBrEdr)outer).startConnect(device, 0);
                }
                return;
            case 2:
                // The device is attached to the error before forwarding; a null error is still
                // passed to onError, and the disconnect runs whatever it returns.
                if (error != null) {
                    error.device = device;
                }
                ((ClassicConnector)outer).listener.onError(error);
                ((ClassicConnector)outer).disconnectDevice(device, 0);
                return;
            default:
                if (!BluetoothUtils.isSameDevice(device, ((BluetoothSession)outer).pendingDevice)) {
                    return;
                }
                ((BluetoothSession)outer).disconnectDevice(device, 0);
        }
    }

}
