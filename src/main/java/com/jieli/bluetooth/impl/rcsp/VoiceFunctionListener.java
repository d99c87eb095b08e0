/*
 * Receives voice-function changes for an RcspSessionManager and acts only on effects of type 1.
 * For a non-null device it reads the AdaptiveAncState stored under the device's address in the
 * manager's deviceStates, then views the effect as AdaptiveData.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import rcsp.VoiceEventCallback;
import audio.effect.AdaptiveData;
import audio.effect.AudioEffect2;

public final class VoiceFunctionListener extends VoiceEventCallback {
    public final RcspSessionManager manager;

    public VoiceFunctionListener(RcspSessionManager rcspSessionManager) {
        this.manager = rcspSessionManager;
    }

    @Override
    public final void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, AudioEffect2 audioEffect2) {
        // A null effect or any other type returns at once.
        if (audioEffect2 != null && audioEffect2.type == 1) {
            BaseTwsRcspManager baseManager = this.manager;
            if (bluetoothDevice != null) {
                AdaptiveAncState adaptiveAncState = (AdaptiveAncState) baseManager.deviceStates.get(bluetoothDevice.getAddress());
            }
            // A type-1 effect is cast to AdaptiveData without a check, so it must be that class or
            // the cast throws.
            AdaptiveData adaptiveData = (AdaptiveData) audioEffect2;
        }
    }
}
