/*
 * A single click listener class that serves several MemberActivity buttons. Selector 0 routes to
 * onTipRefuseClick and 1 to onTipAgreeClick. Any other value goes to onBackClick. Each handler
 * receives the stored activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.view.View;

public final class MemberClickListener implements View.OnClickListener {
 public final int selector;
 @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: MemberActivity.onTipRefuseClick(activity, view); break;
            case 1: MemberActivity.onTipAgreeClick(activity, view); break;
            // Any selector other than 0 or 1, including a negative one, falls through to the back
            // handler.
            default:MemberActivity.onBackClick(activity, view); break;
        }
    }
    public MemberClickListener(MemberActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }
    public final MemberActivity activity;
}
