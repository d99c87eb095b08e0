/*
 * Implements four listener interfaces in one object. Only the call-log callback reads kind;
 * insets, wallpaper clicks and sound completion always go to the same static handler whatever kind
 * is.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.WallPaerBean;
import com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager.SoungManagerCallBack;
import com.dalvetro.nebulabuds.utils.TencentCallUtils;

public final class CallLogAndInsetsListener implements TencentCallUtils.UpdateCallLogListene, SoungManagerCallBack, OnApplyWindowInsetsListener, RvWallPaerAdapter.OnWallPaerItemClickListener {
    /**
     * Chooses the call-log handler: 0, 1, or any other value.
     */
    public final int kind;

    public CallLogAndInsetsListener(int i) {
        this.kind = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // The value from MainActivity is returned as is, so it becomes the result of this insets
        // dispatch.
        return MainActivity.applyWindowInsets(v, windowInsets);
    }

    @Override
    public final void onWallPaerItemClick(WallPaerBean wallPaerNetInfosInfos, int position) {
        OpinionFeedbackActivity.onFeedbackWallPaperClick(wallPaerNetInfosInfos, position);
    }

    @Override
    public final void playCompletion() {
        DeviceGattCallback.doNothingOnConnect();
    }

    @Override
    public final void updateCallLogListene(String str) {
        // For example kind 2 or -1 both reach VideoActivity.ignoreString.
        switch (this.kind) {
            case 0:
                CallUtilsSetupCallback.onCallLogUpdated(str);
                return;
            case 1:
                CallUtilsSetupWithEventCallback.onCallLogUpdated(str);
                return;
            default:
                VideoActivity.ignoreString(str);
                return;
        }
    }
}
