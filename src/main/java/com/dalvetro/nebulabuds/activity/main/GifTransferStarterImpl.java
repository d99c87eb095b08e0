/*
 * Implements MainActivity.GifTransferStarter for two kinds of GIF source, chosen by kind. Kind 0
 * treats payload as a byte array and passes it to invokeHandleGifImageTransfer; any other value
 * treats it as a String and passes it to forwardGifTransferCallback. The callback given to start
 * is handed on unchanged.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.utils.Gif2BinHelper;

import java.io.Serializable;

public final class GifTransferStarterImpl implements MainActivity.GifTransferStarter {
    public final int kind;
    public final MainActivity activity;
    /**
     * The runtime type of payload must match kind: byte[] for 0, String otherwise. A mismatch
     * throws ClassCastException in start.
     */
    public final Serializable payload;

    public GifTransferStarterImpl(MainActivity activity, Serializable payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void start(Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        switch (kind) {
            case 0:
                MainActivity.invokeHandleGifImageTransfer(activity, (byte[]) payload, callback);
                break;
            default:
                MainActivity.forwardGifTransferCallback(activity, (String) payload, callback);
                break;
        }
    }
}
