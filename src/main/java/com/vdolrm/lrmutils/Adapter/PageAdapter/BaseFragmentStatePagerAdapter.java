/*
 * ViewPager adapter over a fixed list of fragments with optional titles; FragmentStatePagerAdapter
 * removes off-screen fragments and keeps only their saved state.
 */
package com.vdolrm.lrmutils.Adapter.PageAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 以fragment列表为页面的ViewPager适配器，titles可为null
 */
public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the array must be at least as long as the fragment list, or this
        // index throws.
        return titles == null ? null : titles[position];
    }
}
