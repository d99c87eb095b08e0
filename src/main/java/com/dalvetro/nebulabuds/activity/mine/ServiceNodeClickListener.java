/*
 * A click listener shared by ServiceNodeActivity views. Selector 0 calls onWakeWordDemoClick, and
 * every other value calls onBackButtonClick. Both handlers receive the stored activity and the
 * clicked view.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.view.View;

public final class ServiceNodeClickListener implements View.OnClickListener {
 public final int selector;
 @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0: ServiceNodeActivity.onWakeWordDemoClick(activity, view); break;
            default:ServiceNodeActivity.onBackButtonClick(activity, view); break;
        }
    }
    public ServiceNodeClickListener(ServiceNodeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }
    public final ServiceNodeActivity activity;
}
