/*
 * Turns the phone's call state into three callbacks. listen() wraps the TelephonyManager,
 * registers for call state only below Android 12 or when READ_PHONE_STATE is granted, and returns
 * the listener either way, so without the permission the caller gets a listener that never fires.
 * stop() unregisters it and should follow every listen().
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Phone call states a recording screen reacts to (SuperSimultaneousActivity pauses capture while the
 * phone rings), heard from the phone's call state.
 */
public class IncomingCallListener extends PhoneStateListener {

    public interface OnCallStateChangedListener {
        void onRinging(String phoneNumber);

        void onCallAnswered();

        void onCallEnded();
    }

    private final TelephonyManager telephonyManager;
    private final OnCallStateChangedListener listener;

    /**
     * Private, so instances come only from listen().
     */
    private IncomingCallListener(TelephonyManager telephonyManager, OnCallStateChangedListener listener) {
        this.telephonyManager = telephonyManager;
        this.listener = listener;
    }

    /** Starts hearing the call state; from Android 12 the phone state permission is needed for it. */
    public static IncomingCallListener listen(Context context, OnCallStateChangedListener listener) {
        IncomingCallListener callListener = new IncomingCallListener((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), listener);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            callListener.telephonyManager.listen(callListener, LISTEN_CALL_STATE);
        }
        return callListener;
    }

    public void stop() {
        telephonyManager.listen(this, LISTEN_NONE);
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            listener.onRinging(phoneNumber);
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // OFFHOOK also covers a call the user dials out, so onCallAnswered fires for outgoing
            // calls too.
            listener.onCallAnswered();
        } else {
            // CALL_STATE_IDLE and any other value land here, making onCallEnded the default.
            listener.onCallEnded();
        }
    }
}
