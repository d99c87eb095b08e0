/*
 * Adapter that implements four listener interfaces, so one object can serve as a window-insets
 * listener, a wallpaper item listener, a sound-completion callback or a call-log listener. Only
 * the call-log callback reads the stored int. The other three callbacks forward straight to fixed
 * static handlers.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;

public final class MainListenerAdapter implements TencentCallUtils.UpdateCallLogListene, SoungManagerCallBack, OnApplyWindowInsetsListener, RvWallPaerAdapter.OnWallPaerItemClickListener {
    /**
     * Selects the call-log target: 0 means CallUtilsSetupCallback, 1 means
     * CallUtilsSetupWithEventCallback and any other value means VideoActivity.
     */
    public final int value;

    public MainListenerAdapter(int value) {
        this.value = value;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns whatever MainActivity.onApplyInsets returns, so that method decides how the
        // insets are handled.
        return MainActivity.onApplyInsets(view, windowInsetsCompat);
    }

    @Override // com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter.OnWallPaerItemClickListener
    public void onWallPaerItemClick(WallPaerBean wallPaerBean, int position) {
        // Forwards the wallpaper bean and position without using any instance state.
        OpinionFeedbackActivity.onWallPaperClick(wallPaerBean, position);
    }

    @Override // com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack
    public void playCompletion() {
        DeviceGattCallback.onPlayCompletion();
    }

    @Override
    public void updateCallLogListene(String inputValue) {
        switch (this.value) {
            case 0:
                CallUtilsSetupCallback.onCallLogUpdated(inputValue);
                return;
            case 1:
                CallUtilsSetupWithEventCallback.onCallLogUpdated(inputValue);
                return;
            default:
                VideoActivity.onCallLogUpdated(inputValue);
                return;
        }
    }
}
