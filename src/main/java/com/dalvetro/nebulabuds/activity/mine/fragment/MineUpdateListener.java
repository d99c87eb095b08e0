/*
 * Forwards item clicks from a MineAdapter and language choices from the language selector dialog
 * to static MineUpdateFragment methods, passing along the fragment held since construction. The
 * kind value picks which of five group dispatchers gets an item click, so one class can serve
 * several lists.
 */
package com.dalvetro.nebulabuds.activity.mine.fragment;

import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.mine.MineAdapter;
import com.dalvetro.nebulabuds.activity.mine.MineBean;

public final class MineUpdateListener
        implements LanguageSelectorDialogFragment.OnLanguageSelectedListener,
        MineAdapter.OnItemClickListener {

    public final int kind;
    public final MineUpdateFragment fragment;

    public MineUpdateListener(MineUpdateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final MineBean bean) {
        // kind 决定由哪一组处理点击
        switch (kind) {
            case 1:
                MineUpdateFragment.dispatchGroup1Click(fragment, bean);
                break;
            case 2:
                MineUpdateFragment.dispatchGroup2Click(fragment, bean);
                break;
            case 3:
                MineUpdateFragment.dispatchGroup3Click(fragment, bean);
                break;
            case 4:
                MineUpdateFragment.dispatchGroup4Click(fragment, bean);
                break;
            // Kinds 1 to 4 each have their own group; any other value, such as 0 or 5, goes to
            // group 5.
            default:
                MineUpdateFragment.dispatchGroup5Click(fragment, bean);
                break;

        }
    }

    /**
     * Language selections ignore kind and always reach the same dispatcher.
     */
    @Override
    public void onLanguageSelected(final LanguageSelectorBean language) {
        MineUpdateFragment.dispatchLanguageSelected(fragment, language);
    }
}
