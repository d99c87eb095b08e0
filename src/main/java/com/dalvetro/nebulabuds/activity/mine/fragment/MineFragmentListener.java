/*
 * Acts as the click listener for two adapters and forwards each callback to a static MineFragment
 * handler together with the stored fragment. The one-argument callback picks its handler by kind,
 * while the three-argument callback always goes to the language handler.
 */
package com.dalvetro.nebulabuds.activity.mine.fragment;

import com.dalvetro.nebulabuds.activity.Fragment.AdapterBean.MineListAdapter;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;

// 按 kind 把列表点击回调分发给 MineFragment
public final class MineFragmentListener implements AiChatAdapter.OnItemClickListener, MineListAdapter.OnItemClickListener {
    public final int kind;
    public final MineFragment fragment;

    public MineFragmentListener(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String leftData) {
        switch (kind) {
            case 1:
                MineFragment.handleSettingsItem(fragment, leftData);
                break;
            // Every kind except 1 reaches the account handler, for example kind 0 or kind 2.
            default:
                MineFragment.handleAccountAction(fragment, leftData);
                break;
        }
    }

    @Override
    public void onItemClick(String phonenumber, String shortEmailArg, String workOrderTypeArg) {
        // 三参数回调不区分 kind
        MineFragment.applyLanguageSelection(fragment, phonenumber, shortEmailArg, workOrderTypeArg);
    }
}
