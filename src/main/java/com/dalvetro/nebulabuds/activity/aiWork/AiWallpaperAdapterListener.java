/*
 * Adapts the wallpaper adapter's two click callbacks to static helpers of AiWallpaperActivity, so
 * one object can be registered for both header clicks and item clicks.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;
import com.dalvetro.nebulabuds.bean.WallPaerBean;

public final class AiWallpaperAdapterListener implements RvWallPaerAdapter.OnWallPaerItemClickListener, RvWallPaerAdapter.OnHeaderItemClickListener {
    public final AiWallpaperActivity activity;

    public AiWallpaperAdapterListener(AiWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override // com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter.OnHeaderItemClickListener
    public void onHeaderItemClick() {
        AiWallpaperActivity.requestMediaPermissions(this.activity);
    }

    @Override // com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter.OnWallPaerItemClickListener
    public void onWallPaerItemClick(WallPaerBean wallPaerBean, int position) {
        // The clicked bean and its adapter position are forwarded unchanged; this listener keeps
        // no state of its own besides the activity.
        AiWallpaperActivity.updateImageUrl(this.activity, wallPaerBean, position);
    }
}
