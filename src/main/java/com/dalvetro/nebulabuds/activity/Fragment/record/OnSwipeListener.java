/*
 * Callbacks a row can raise for swipes, menu taps and plain clicks.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

import android.view.View;

public interface OnSwipeListener {
    void onSwipe(boolean isDelete, View view);

    void onMenuClick(int position);

    void onClick();
}
