/*
 * Feeds ViewPager2 a fixed number of guide pages and creates each page with its position as the
 * GuidePageFragment index.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class GuidePagerAdapter extends FragmentStateAdapter {
    private final int tabCount;

    public GuidePagerAdapter(@NonNull Fragment fragment, int tabCount) {
        super(fragment);
        // The count must not exceed the length of the page arrays GuidePageFragment picks, or a
        // page's lookup runs past the end of them.
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 创建每一页的 Fragment 实例
        return GuidePageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }
}
