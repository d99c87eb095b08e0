/*
 * Holds four padding values and a consume flag fixed at construction, and forwards every inset
 * callback to BaseActivity.applyInsetsPadding, returning whatever that method returns. The
 * constructor takes bottom before the flag, but the call passes the flag before bottom, so keep
 * both orders in step when editing.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final boolean consumeFlag;
    public final int paddingBottom;

    public InsetsListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean consumeFlag) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.consumeFlag = consumeFlag;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return BaseActivity.applyInsetsPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.consumeFlag, this.paddingBottom, v, insets);
    }
}
