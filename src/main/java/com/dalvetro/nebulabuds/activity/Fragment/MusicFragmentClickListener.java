/*
 * Routes a click to one of MusicFragment's two popup actions by mode: 0 opens the language popup,
 * and any other value closes it.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import android.view.View;

public final class MusicFragmentClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Strong reference, so the fragment stays reachable while a view holds this listener.
     */
    public final MusicFragment fragment;

    public MusicFragmentClickListener(MusicFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MusicFragment.onMusicLanguageClick(this.fragment, view);
                return;
            default:
                MusicFragment.onExitClick(this.fragment, view);
                return;
        }
    }
}
