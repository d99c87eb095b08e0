// Stand-in for the RCSP device authenticator (SDK not served): a challenge/response over the app's send adapter; the digest scheme is this stand-in's own, as the real device's cipher is not known.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frames: challenge {@code 0x00 + 16 random bytes}; answer {@code 0x01 + first 16 bytes of
 * SHA-256(KEY + challenge)}; confirmation {@code 0x02 "pass"}. The app challenges the device and
 * resends every 3 s (AuthMessageHandler, two retries); a right answer passes the device, and a
 * challenge from the device is answered.
 */
public class RcspAuth {
    public static final byte TYPE_CHALLENGE = 0x00;
    public static final byte TYPE_ANSWER = 0x01;
    public static final byte TYPE_PASS = 0x02;
    public static final int ERR_AUTH_FAILED = 40978;
    private static final byte[] KEY = "rcsp-standin-key".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final byte[] PASS = {TYPE_PASS, 'p', 'a', 's', 's'};

    public final Map<String, AuthTask> authTaskMap = new ConcurrentHashMap<>();
    public final AuthDataSender authDataSender;
    public final AuthCallback authCallback;
    public final Handler handler;
    private final SecureRandom random = new SecureRandom();

    public RcspAuth(AuthDataSender sender, AuthCallback callback) {
        if (sender == null) throw new NullPointerException("sender can not be null.");
        this.authDataSender = sender;
        this.authCallback = callback;
        this.handler = new Handler(Looper.getMainLooper(), new AuthMessageHandler(this));
        if (callback != null) callback.onInitResult(true);
    }

    /** Native helpers are not shipped; this stand-in needs none. */
    public static boolean loadLibrariesOnce(Object ignored) {
        return true;
    }

    /** Sends a new challenge to the device; false when the adapter refused the bytes. */
    public boolean startAuth(BluetoothDevice device) {
        if (device == null) return false;
        AuthTask task = new AuthTask();
        task.device = device;
        byte[] challenge = new byte[17];
        byte[] r = new byte[16];
        random.nextBytes(r);
        challenge[0] = TYPE_CHALLENGE;
        System.arraycopy(r, 0, challenge, 1, 16);
        task.randomData = challenge;
        authTaskMap.put(device.getAddress(), task);
        boolean sent = authDataSender.sendAuthData(device, challenge);
        handler.removeMessages(17, device);
        handler.sendMessageDelayed(handler.obtainMessage(17, device), 3000);
        return sent;
    }

    /** Forgets the device's auth state; with notify, a waiting auth is reported as failed. */
    public void stopAuth(BluetoothDevice device, boolean notify) {
        if (device == null) return;
        handler.removeMessages(17, device);
        handler.removeMessages(18, device);
        AuthTask task = authTaskMap.remove(device.getAddress());
        if (notify && task != null && !task.authDevice && authCallback != null) {
            authCallback.onAuthFailed(device, ERR_AUTH_FAILED, "Auth stopped.");
        }
    }

    public boolean isAuthDevice(BluetoothDevice device) {
        AuthTask t = device == null ? null : authTaskMap.get(device.getAddress());
        return t != null && t.authDevice;
    }

    /** Feeds bytes received from the device while it is not yet authenticated. */
    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (device == null || data == null || data.length == 0) return;
        switch (data[0]) {
            case TYPE_CHALLENGE:
                if (data.length == 17) authDataSender.sendAuthData(device, answer(data));
                break;
            case TYPE_ANSWER: {
                AuthTask task = authTaskMap.get(device.getAddress());
                if (task == null || task.authDevice) return;
                handler.removeMessages(17, device);
                if (Arrays.equals(answer(task.randomData), data)) {
                    task.authProgressResult = true;
                    task.authDevice = true;
                    authDataSender.sendAuthData(device, PASS);
                    if (authCallback != null) authCallback.onAuthSuccess(device);
                } else {
                    notifyAuthFailed(device, ERR_AUTH_FAILED, "Auth data mismatch.");
                }
                break;
            }
            default:
                break;
        }
    }

    public void notifyAuthFailed(BluetoothDevice device, int code, String message) {
        handler.removeMessages(17, device);
        authTaskMap.remove(device.getAddress());
        if (authCallback != null) authCallback.onAuthFailed(device, code, message);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        authTaskMap.clear();
    }

    /** Same as release. */
    public void destroy() {
        release();
    }

    /** The answer a peer gives to {@code challenge} (type byte 0x01 then 16 digest bytes). */
    public static byte[] answer(byte[] challenge) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(KEY);
            md.update(challenge, 1, challenge.length - 1);
            byte[] out = new byte[17];
            out[0] = TYPE_ANSWER;
            System.arraycopy(md.digest(), 0, out, 1, 16);
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
