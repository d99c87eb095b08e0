/*
 * Switches the phone's audio routing through AudioManager between the speaker, normal output and a
 * Bluetooth SCO link used for recording. Each method sets the mode, speakerphone and SCO state
 * directly. switchToBluetoothRecording turns SCO off first and turns it back on one second later.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public class BluetoothAudioManager {

    private static final String TAG = "BluetoothAudioManager";

    private final AudioManager audioManager;

    public BluetoothAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // 切换到蓝牙播放模式
    public void switchToBluetoothPlayback() {
        // 关闭手机扬声器
        audioManager.setSpeakerphoneOn(false);           // 禁用扬声器
        audioManager.setMode(AudioManager.MODE_NORMAL);  // 使用蓝牙音频输出
    }

    // 切换到蓝牙录音模式
    public void switchToBluetoothRecording() {
        // 启动蓝牙录音
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); // 设置为录音模式
        audioManager.stopBluetoothSco();  // 停止当前的蓝牙 SCO 连接（如果有）
        // The delayed start is posted with a Handler on the calling thread's Looper, so this must
        // be called on a thread that has one, such as the main thread.
        audioManager.setBluetoothScoOn(false);  // 确保全局蓝牙 SCO 关闭
        // 延迟1秒启动蓝牙 SCO
        new Handler().postDelayed(
                () -> startScoAfterDelay(),
                1000  // 延迟时间（毫秒）
        );
    }

    /**
     * Runs only from the delayed post; it starts SCO and marks it on.
     */
    private void startScoAfterDelay() {
        // 启动蓝牙 SCO 录音模式
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }


    // 从蓝牙切换到手机录音
    public void switchToPhoneRecording() {
        // Calling this within a second of switchToBluetoothRecording does not cancel the pending
        // start, which will still turn SCO back on.
        audioManager.stopBluetoothSco();   // 停止蓝牙麦克风
        audioManager.setBluetoothScoOn(false);  // 禁用蓝牙 SCO
        // 启用手机麦克风进行录音操作
        audioManager.setMode(AudioManager.MODE_NORMAL);  // 确保使用手机麦克风
    }

    public void switchToPhoneSpeakerPlayback() {
        // 启用自带扬声器，确保从扬声器播放声音
        audioManager.setSpeakerphoneOn(true);
        // Speakerphone on together with normal mode sends playback to the built-in speaker.
        audioManager.setMode(AudioManager.MODE_NORMAL);  // 确保为普通模式

    }
}
