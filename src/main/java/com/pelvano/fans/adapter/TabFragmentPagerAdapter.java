/*
 * Passes fragments and tab titles to BaseFragmentPagerAdapter, reordering them to match that
 * constructor, which takes titles first.
 */
package com.pelvano.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * 标签页ViewPager的适配器，titles为各页标签
 */
public class TabFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, titles, fragments);
    }
}
