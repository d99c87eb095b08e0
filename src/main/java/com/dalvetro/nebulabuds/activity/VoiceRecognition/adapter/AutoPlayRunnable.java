/*
 * Packages a listener and a view holder so that running this Runnable hands both to the adapter's
 * static play-click dispatcher.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.view.View;

import com.dalvetro.nebulabuds.activity.Fragment.record.AdapterClickListener;

// 自动播放：对播放区域触发一次点击
public final class AutoPlayRunnable implements Runnable {
    public final View.OnClickListener listener;
    public final SpeechSimultaneousfaceAdapter.ViewHolder holder;
    /**
     * Stored as a View.OnClickListener, which compiles only because AdapterClickListener is a
     * subtype of it.
     */
    public AutoPlayRunnable(AdapterClickListener listener, SpeechSimultaneousfaceAdapter.ViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }
    @Override
    public final void run() {
        SpeechSimultaneousfaceAdapter.dispatchPlayClick(listener, holder);
    }
}
