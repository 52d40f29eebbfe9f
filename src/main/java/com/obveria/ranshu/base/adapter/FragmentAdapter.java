/*
 * Serves a fixed list of fragments to a ViewPager, one page per index, with optional titles looked
 * up by the same index.
 */
package com.obveria.ranshu.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/***
 * ViewPager的Fragment适配器,标题供TabLayout显示
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; getCount follows its size, so pages change only together with
     * notifyDataSetChanged.
     */
    private final List<? extends Fragment> fragments;
    private String[] pageTitles;

    /**
     * Uses the adapter's default behaviour, so each page hears setUserVisibleHint when it becomes
     * the shown page.
     */
    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /***
     * 设置页面标题,下标与fragments一一对应
     *
     * @param titles
     */
    public void setPageTitle(String[] titles) {
        this.pageTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for this page yet; later the fragment manager
        // hands back the one already added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 gets null and shows no title.
        if (pageTitles != null && position < pageTitles.length) {
            return pageTitles[position];
        }
        return null;
    }
}
