/*
 * Routes call-style audio between a Bluetooth headset over SCO, the phone speaker and USB outputs
 * by switching AudioManager's mode, SCO link and speakerphone flag. One shared instance, built
 * from the application context, holds the AudioManager. The enable, disable, play and reset
 * methods take the same lock, re-fetch the manager if cloneBluetoothSco has cleared it, and then
 * apply their settings in order. switchRecordingSource stands apart: it fetches its own manager
 * from the given Activity and takes no lock.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

@SuppressLint("MissingPermission")
public class AudioController {

    private static AudioController instance;

    private Context context;
    private AudioManager audioManager;
    /**
     * Guards audioManager, which cloneBluetoothSco sets to null and other methods re-create, so a
     * null check and the calls after it run as one step.
     */
    private final Object lock = new Object();

    private AudioController(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first call's context is used; later arguments are ignored once the instance exists.
     */
    public static synchronized AudioController getInstance(Context context) {
        if (instance == null) {
            instance = new AudioController(context);
        }
        return instance;
    }


    /**
     * Looks only at output devices: true as soon as one is a USB device or USB headset, false if
     * none is, including when the list is empty.
     */
    private boolean isUsbDeviceConnected() {
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE || device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /**
     * 停止蓝牙SCO（语音连接）
     * 用于停止蓝牙耳机的语音传输模式，防止干扰其他音频播放源
     */
    private void stopBluetoothSco() {
        // 检查audioManager是否为空
        if (audioManager != null) {
            // 检查当前是否处于蓝牙SCO连接状态
            if (audioManager.isBluetoothScoOn()) {
                // 停止蓝牙SCO连接
                audioManager.stopBluetoothSco();
                // 关闭蓝牙SCO音频设备
                audioManager.setBluetoothScoOn(false);
            }
        }
    }


    /**
     * 蓝牙耳机已连接时，释放对AudioManager的引用
     */
    public void cloneBluetoothSco() {
        // Clears the field only while a headset is connected; later locked calls fetch a fresh
        // manager from the context, so this by itself neither ends SCO nor changes routing.
        synchronized (lock) {
            if (isBluetoothHeadsetConnected()) {
                if (audioManager != null) {
                    audioManager = null;
                }
            }
        }
    }


    /**
     * 用于禁用蓝牙SCO（Synchronous Connection-Oriented）音频连接
     */
    public void disableBluetoothSco() {
        synchronized (lock) {
            if (isBluetoothHeadsetConnected()) {

                // Re-fetched here because cloneBluetoothSco may have cleared the field; the same
                // check opens the other routing methods.
                if (audioManager == null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                // 设置音频流类型为通信音乐流，这个流用于VoIP呼叫
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 关闭蓝牙SCO连接以结束音频传输
                audioManager.stopBluetoothSco();
                // 确保蓝牙SCO已经被正确关闭
                audioManager.setBluetoothScoOn(false);
            }
        }
    }


    /**
     * 用于启用蓝牙SCO（Synchronous Connection-Oriented）音频连接
     * 蓝牙耳机通常使用SCO或A2DP协议来进行音频传输，SCO适用于语音传输
     */
    public void enableBluetoothSco() {
        synchronized (lock) {
            if (isBluetoothHeadsetConnected()) {

                if (audioManager == null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 启用蓝牙SCO连接以开始音频传输
                audioManager.startBluetoothSco();
                // 确认蓝牙SCO是启用的
                audioManager.setBluetoothScoOn(true);
                // 关闭扬声器音频输出，因为我们使用的是蓝牙设备
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }

    //检查蓝牙耳机是否已连接
    public boolean isBluetoothHeadsetConnected() {
        // Queries the HEADSET profile of the default adapter: a device without Bluetooth, any
        // state other than connected, or a SecurityException all give false.
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            return bluetoothAdapter != null && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
        }
        return false;
    }

    /**
     * 用于将音频输出到蓝牙耳机
     */
    public void playWithBluetoothHeadset() {

        synchronized (lock) {
            // Here the manager is fetched before the headset check and the mode is left as it is,
            // unlike enableBluetoothSco.
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (isBluetoothHeadsetConnected()) {
                // 停止蓝牙SCO连接
                audioManager.stopBluetoothSco();
                // 禁用蓝牙SCO以停止之前的音频源
                audioManager.setBluetoothScoOn(false);
                // Speakerphone is turned on and straight back off, so it ends off before SCO is
                // turned back on.
                audioManager.setSpeakerphoneOn(true);
                audioManager.setSpeakerphoneOn(false);
                // 启用蓝牙SCO以开始从蓝牙设备传输音频
                audioManager.setBluetoothScoOn(true);
                // 启动蓝牙SCO
                audioManager.startBluetoothSco();
                // The 600 ms sleep happens while holding the lock, so other routing calls on this
                // controller wait until it ends; an interrupt only cuts the wait short and is
                // printed.
                try {
                    Thread.sleep(600);  // 暂停600毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用于将音频输出到手机扬声器
     */
    public void playWithPhoneSpeaker() {
        synchronized (lock) {
            // Acts only while a headset is connected; without one the route, including the
            // speaker, is left unchanged.
            if (isBluetoothHeadsetConnected()) {
                if (audioManager == null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 停用蓝牙SCO连接以停止音频传输
                audioManager.stopBluetoothSco();
                // 确认蓝牙SCO是禁用的
                audioManager.setBluetoothScoOn(false);
                // 开启扬声器音频输出
                audioManager.setSpeakerphoneOn(true);
                // Waits 500 ms under the lock after turning the speaker on, blocking the calling
                // thread for that time.
                try {
                    Thread.sleep(500);  // 暂停500毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            }
        }
    }

    /**
     * 用于将音频输出调整到usb
     */
    public void playWithUsbOrSpeaker() {
        synchronized (lock) {
            // This path does not require a headset, so it also runs when none is connected.
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null) {
                // clearCommunicationDevice exists from API 31 (S); older versions skip it, and any
                // exception from it is swallowed so the SCO and speaker steps still run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        audioManager.clearCommunicationDevice();
                    } catch (Exception e) {
                    }
                }

                // 停止蓝牙SCO
                stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
                // 设置音频模式
                audioManager.setMode(AudioManager.MODE_NORMAL);

                // Final speaker state: off when any USB output is present, on otherwise; with no
                // USB device connected, audio ends on the loudspeaker.
                if (isUsbDeviceConnected()) {
                    // 关闭扬声器
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    // 否则使用扬声器
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
    }

    /**
     * Undoes SCO and speakerphone only when they report on, then always returns to MODE_NORMAL; no
     * headset check is made.
     */
    public void resetToNormalMode() {
        synchronized (lock) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager.isBluetoothScoOn()) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }


    /**
     * 切换录音输入源
     *
     * @param activity 引用
     */
    public void switchRecordingSource(Activity activity, String id) {
        // Uses its own AudioManager and no lock, so it neither re-creates the shared field nor
        // waits for other routing calls.
        AudioManager audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (id.equals("手机")) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }

            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);

            // SCO is always stopped first and started again after a 50 ms pause, even if it was
            // already on.
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            try {
                Thread.sleep(50);  // 暂停50毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

}
