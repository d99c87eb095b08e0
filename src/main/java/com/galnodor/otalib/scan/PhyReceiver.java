/*
 * Turns system broadcasts about the Bluetooth adapter and location providers into numbered notices
 * for the upgrade activity reached through the callback given to setCallback. Bluetooth off and on
 * send 10001 and 10002. GPS on and off send 10004 and 10003, but only when the GPS state differs
 * from the last one seen. setCallback must run before a notifying broadcast arrives, because each
 * such branch reads the callback as an OtaManager.
 */
package com.galnodor.otalib.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.ota.OtaManager;

public class PhyReceiver extends BroadcastReceiver {
    public static final String TAG = "PhyReceiver";
    private ScanCallback2 callback = null;

    /**
     * Starts true, so a first GPS broadcast that reports enabled sends nothing, while one that
     * reports disabled sends 10003.
     */
    private boolean isGpsEnabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            OtaManager otaManager = (OtaManager) callback;
            if(blueState == BluetoothAdapter.STATE_OFF){
                otaManager.upgradeActivity.bleAdapterNotify(10001, "手机蓝牙已关闭！");
            }else if(blueState == BluetoothAdapter.STATE_ON){
                otaManager.upgradeActivity.bleAdapterNotify(10002, "手机蓝牙已打开！");
            }else{
                // Other states are ignored; this only fails when no callback is set.
                otaManager.getClass();
            }
        } else if(action.equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            if (context == null) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // Comparing against the remembered value means repeated provider broadcasts with
                // an unchanged GPS state send no duplicate notice.
                if(this.isGpsEnabled!=enable){
                    this.isGpsEnabled = enable;
                    OtaManager otaManager = (OtaManager) callback;
                    if(enable){
                        otaManager.upgradeActivity.bleAdapterNotify(10004, "手机定位已打开！");
                    }else{
                        otaManager.upgradeActivity.bleAdapterNotify(10003, "手机定位已关闭！");
                    }
                }

            }
        }
    }

    public void setCallback(final ScanCallback2 callback) {
        this.callback = callback;
    }
}
