package com.dalvetro.nebulabuds.tool.Utils;

/**
 * Phone call states a recording screen reacts to (SuperSimultaneousActivity pauses capture while the
 * phone rings).
 */
public class IncomingCallListener {

    public interface OnCallStateChangedListener {
        void onRinging(String phoneNumber);

        void onCallAnswered();

        void onCallEnded();
    }
}
