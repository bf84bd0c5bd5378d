/*
 * Keeps a tab indicator and a ViewPager in step in both directions. A tap on a tab moves the
 * pager, and the pager's page-scrolled and page-selected events move the indicator; both listeners
 * are installed once in the constructor. The nested adapter types let one object supply both the
 * tab views and a PagerAdapter, either view-based or fragment-based, which setAdapter hands to the
 * indicator and the pager respectively.
 */
package com.lanravio.library.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanravio.library.view.viewpager.SViewPager;

/**
 * 把指示器和 ViewPager 连起来：点标签翻页，翻页时标签跟着选中
 */
public class IndicatorViewPager {

    private final Indicator indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, final ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // The change is animated unless the pager is an SViewPager whose isCanScroll is
                // false, in which case it jumps.
                boolean smooth = !(viewPager instanceof SViewPager) || ((SViewPager) viewPager).isCanScroll();
                viewPager.setCurrentItem(select, smooth);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        // The indicator is filled first so its tabs exist; afterwards the pager's current page is
        // selected explicitly instead of waiting for a page-change event.
        indicatorView.setAdapter(adapter);
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        // The indicator is set directly as well, so it is up to date even when no animation or
        // page event follows.
        indicatorView.setCurrentItem(item);
    }

    public static abstract class IndicatorPagerAdapter {

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        /**
         * Package-private, so code outside this package cannot implement it and has to extend one
         * of the two nested adapters.
         */
        abstract PagerAdapter getPagerAdapter();
    }

    /**
     * 每页是一个 View
     */
    public static abstract class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // convertView is always null; the new view is both added to the container and
                // returned as the page key, which isViewFromObject compares by identity.
                View view = getViewForPage(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    /**
     * 每页是一个 Fragment
     */
    public static abstract class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;
        /**
         * Null until the pager first sets a primary item.
         */
        private Fragment currentFragment;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    // FragmentPagerAdapter calls this only for a page whose fragment it has not
                    // already added, so this may not run again when returning to a page.
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    // Updated each time the pager sets its primary page, so getCurrentFragment
                    // follows the page being shown.
                    currentFragment = (Fragment) object;
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }
}
