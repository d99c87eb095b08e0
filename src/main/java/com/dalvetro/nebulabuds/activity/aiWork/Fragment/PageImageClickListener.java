/*
 * Routes a view click to one of four static PageImageFragment handlers chosen by mode, passing
 * both the stored fragment and the clicked view: 0 calls onClearInputClick, 1 calls onUploadClick,
 * 2 calls onGenerateClick, and any other value calls onSendToScreenClick.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Fragment;

import android.view.View;

public final class PageImageClickListener implements View.OnClickListener {
    public final int mode;
    public final PageImageFragment fragment;

    public PageImageClickListener(PageImageFragment pageImageFragment, int mode) {
        this.mode = mode;
        this.fragment = pageImageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PageImageFragment.onClearInputClick(this.fragment, view);
                return;
            case 1:
                PageImageFragment.onUploadClick(this.fragment, view);
                return;
            case 2:
                PageImageFragment.onGenerateClick(this.fragment, view);
                return;
            // Any mode above 2, or any negative mode, falls through to the send-to-screen handler.
            default:
                PageImageFragment.onSendToScreenClick(this.fragment, view);
                return;
        }
    }
}
