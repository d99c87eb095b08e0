/*
 * Receives system Bluetooth broadcasts for a BluetoothBrEdr and turns them into calls on it.
 * Service-UUID results update its device cache and may start a connect, while HFP and A2DP
 * connection-state changes go to its state handlers. Broadcasts with no action or no device extra
 * are dropped before dispatch, and playing-state changes are only logged. It keeps no state beyond
 * the BluetoothBrEdr it was built with.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.Parcelable;

import bluetooth_log.BluetoothUtils;
import bluetooth_log.Logger2;

public class BluetoothHandFreeReceiver extends BroadcastReceiver {
        final BluetoothBrEdr brEdr;

        public BluetoothHandFreeReceiver(BluetoothBrEdr brEdr) {
            this.brEdr = brEdr;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // These guards stop a null intent, a null or empty action, or a missing EXTRA_DEVICE
            // before the switch, so every case can use device.
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null || action.isEmpty()) return;
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) return;
            switch (action) {
                case BluetoothDevice.ACTION_UUID:
                    Parcelable[] parcelables = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                    if (parcelables != null) {
                        ParcelUuid[] uuids = new ParcelUuid[parcelables.length];
                        for (int i = 0; i < parcelables.length; i++) {
                            // Each entry is rebuilt from its string form, so the array passed on
                            // holds ParcelUuid objects.
                            uuids[i] = ParcelUuid.fromString(parcelables[i].toString());
                            Logger2.debug("f","ACTION_UUID", uuids[i].toString());
                        }
                        // The cache is updated for any device, but a connect starts only for the
                        // pending device, and only if it is not already connecting.
                        brEdr.deviceCache.updateUuids(device, uuids);
                        if (BluetoothUtils.isSameDevice(device, brEdr.pendingDevice) && !brEdr.isConnecting(device)) {
                            brEdr.startConnect(device, 0);
                        }
                    } else {
                        // A UUID broadcast without the extra still stores null in the cache and
                        // still lets the pending connect go ahead.
                        brEdr.deviceCache.updateUuids(device, null);
                        if (BluetoothUtils.isSameDevice(device, brEdr.pendingDevice) && !brEdr.isConnecting(device)) {
                            brEdr.startConnect(device, 0);
                        }
                        Logger2.debug("f","ACTION_UUID", "no uuids");
                    }
                    break;

                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    int headsetState;
                    try {
                        headsetState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                        Logger2.debug("f","HFP#ACTION_CONNECTION_STATE_CHANGED",
                                "device : " + brEdr.describeDevice(device) + ", state : " + headsetState);
                        // -1 is the default used when EXTRA_STATE is absent, so such broadcasts
                        // are ignored.
                        if (headsetState == -1) return;
                        brEdr.onHfpStateChanged(device, headsetState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    try {
                        int a2dpState = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                        Logger2.debug("f","A2DP#ACTION_CONNECTION_STATE_CHANGED",
                                "device : " + brEdr.describeDevice(device) + ", state : " + a2dpState);
                        if (a2dpState == -1) return;
                        brEdr.onA2dpStateChanged(device, a2dpState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                    // Playing state defaults to STATE_NOT_PLAYING and is only logged, with no call
                    // on brEdr.
                    int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE,
                            BluetoothA2dp.STATE_NOT_PLAYING);
                    Logger2.debug("f","A2DP#ACTION_PLAYING_STATE_CHANGED", "state : " + state);
                    break;
                default:
                    break;
            }

        }

    }
