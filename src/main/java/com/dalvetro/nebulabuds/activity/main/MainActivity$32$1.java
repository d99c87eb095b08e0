/*
 * Applies the feature flags set from the device registration response to the bottom navigation on
 * the UI thread, unless the stored GDPRus flag is 1.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

class MainActivity$32$1 implements Runnable {
    final MainActivity$32 outer;

    public MainActivity$32$1(MainActivity$32 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // GDPRus defaults to 0 when unset, so the menu items are updated unless the flag has been
        // stored as 1.
        if (!PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0").equals("1")) {
            // 有翻译功能可用时，显示VIP选项
            if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
                outer.mainActivity.bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
                if (outer.mainActivity.vipFragment.isAdded()) {
                    outer.mainActivity.vipFragment.init();
                }
            }

            // 音乐可用，显示选项
            if (!Constants.hidden_music) {
                outer.mainActivity.bottomNavigationView.getMenu().findItem(R.id.navigation_music).setVisible(true);
            }
            // 通知Mine Fragment刷新UI
            if (outer.mainActivity.mineFragment != null && outer.mainActivity.mineFragment.isAdded()) {
                // The mine fragment is refreshed with this device's address only when it is
                // attached.
                outer.mainActivity.mineFragment.onBleEvent(outer.address);
            }
        }
    }
}
