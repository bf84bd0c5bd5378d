/*
 * Binds an Adapter to a ViewPager through an inline PagerAdapter and advances the pager every
 * mInterval ms. Page views are created by Adapter.createPage when the pager asks for them and
 * removed when the pager destroys them. The advance runnable reposts itself on the pager's queue
 * for as long as the pager keeps this PagerAdapter.
 */
package com.pelvano.fans.widget.login_view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 把 Adapter 的页面装进 ViewPager 并自动轮播：每隔 interval 毫秒翻到下一页，最后一页之后回到第一页；
 * CirclePageIndicator 跟着显示当前页。
 */
public class Proxy<T> {

    private final long mInterval;
    private final Adapter mAdapter;

    /**
     * @param data 页面对应的数据（页数取 adapter.getImageCount()）
     */
    public Proxy(List<T> data, long interval, Adapter adapter) {
        mInterval = interval;
        mAdapter = adapter;
    }

    public void onBindView(final ViewPager viewPager, CirclePageIndicator indicator) {
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdapter.getImageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mAdapter.createPage(container, position);
                // The page is attached here because createPage inflates it without attaching.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the indicator reads the page count from the pager's
        // adapter.
        indicator.setViewPager(viewPager);
        // Stops by itself once the pager has been given another adapter (e.g. by a newer Proxy).
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager.getAdapter() != pagerAdapter) {
                    return;
                }
                int count = pagerAdapter.getCount();
                // With one page or none there is nothing to move to, but the timer still
                // reschedules. Example: 3 pages on item 2 moves to (2+1)%3 = 0.
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                // Reposted every round, so the cycle continues while the adapter check above
                // passes.
                viewPager.postDelayed(this, mInterval);
            }
        }, mInterval);
    }
}
