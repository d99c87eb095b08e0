package com.dalvetro.nebulabuds.activity.Fragment;

import android.view.View;

/**
 * Mode 0 opens the language popup; any other value closes it.
 */
public final class MusicFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicFragment fragment;

    public MusicFragmentClickListener(MusicFragment musicFragment, int i) {
        this.mode = i;
        this.fragment = musicFragment;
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
