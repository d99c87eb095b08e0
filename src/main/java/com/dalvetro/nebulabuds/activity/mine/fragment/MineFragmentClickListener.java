/*
 * Routes a view click to one of three static MineFragment handlers, chosen by the kind fixed at
 * construction, and passes along the stored fragment and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.mine.fragment;

import android.view.View;

// 按 kind 把点击事件分发给 MineFragment
public final class MineFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                MineFragment.closeEquipmentWindowOnClick(fragment, v);
                break;
            case 1:
                MineFragment.showServiceEmailDialog(fragment, v);
                break;
            // Any kind other than 0 or 1 ends up here, so an unexpected kind still triggers the
            // upload toggle.
            default:
                MineFragment.toggleUploadClick(fragment, v);
                break;
        }
    }
}
