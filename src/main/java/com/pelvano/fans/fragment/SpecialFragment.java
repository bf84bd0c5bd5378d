/*
 * Shows a tab strip over a pager that cannot be swiped, with one MessageFragment page for each
 * entry of special_top_tab_array. onCreateViewLazy loads the tab names, the type strings and a
 * shared tag from resources. It then attaches a top color bar and text transitions to the
 * indicator and installs MyAdapter on the child fragment manager. Each page receives the shared
 * tag and the type at its position, and setRefresh forwards to whichever page is current. The
 * other lifecycle overrides only log.
 */
package com.pelvano.fans.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravio.library.fragment.LazyFragment;
import com.lanravio.library.view.indicator.Indicator;
import com.lanravio.library.view.indicator.IndicatorViewPager;
import com.lanravio.library.view.indicator.slidebar.ColorBar;
import com.lanravio.library.view.indicator.slidebar.ScrollBar;
import com.lanravio.library.view.indicator.transition.OnTransitionTextListener;
import com.lanravio.library.view.viewpager.SViewPager;
import com.pelvano.fans.R;

public class SpecialFragment extends LazyFragment {

    private IndicatorViewPager indicatorViewPager;
    private MyAdapter mMyAdapter;
    private String[] tabNameList;
    private String[] tabTypeList;
    private String tabTag;
    private LayoutInflater inflate;
    private View nextButton;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_special);
        tabNameList = getResources().getStringArray(R.array.special_top_tab_array);
        // Indexed by the same position as tabNameList, so special_type_array needs at least as
        // many entries as the tab-name array.
        tabTypeList = getResources().getStringArray(R.array.special_type_array);
        tabTag = this.getResources().getString(R.string.tag_special);

        final Resources res = getResources();

        SViewPager viewPager = (SViewPager) findViewById(R.id.fragment_special_tabmain_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.fragment_special_tabmain_indicator);

        ColorBar scrollbar = new ColorBar(getApplicationContext(), res.getColor(R.color.background_color), 5, ScrollBar.Gravity.TOP);
        scrollbar.setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x86));
        indicator.setScrollBar(scrollbar);

        // Swiping is off, so pages change only by tapping the indicator's tabs.
        viewPager.setCanScroll(false);
        indicator.setOnTransitionListener(new OnTransitionTextListener());

        // Keeps four pages on each side alive; with five or fewer tabs no page is ever more than
        // four away, so none is torn down when switching.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        inflate = LayoutInflater.from(getApplicationContext());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mMyAdapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(mMyAdapter);
        ((TextView)this.findViewById(R.id.title)).setText(getArguments().getString("intent_tabName"));
        Log.d("cccc", "Fragment 将要创建View " + this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Log.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "Fragment 显示 " + this);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "Fragment 掩藏 " + this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Log.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.d("cccc", "Fragment View将被销毁 " + this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("cccc", "Fragment 所在的Activity onDestroy " + this);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The tab count comes from the name array alone; the type array is assumed to match
            // it.
            return tabNameList.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused when one is given. The layout root must be a
                // TextView, because the cast below relies on it.
                convertView = inflate.inflate(R.layout.special_top_bar_layout, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNameList[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Every page is a new MessageFragment that shares tabTag, takes the type at its
            // position and has notifications turned off.
            MessageFragment mainFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message_tag", tabTag);
            bundle.putString("message_type",tabTypeList[position]);
            bundle.putBoolean("show_notification" , false);
            mainFragment.setArguments(bundle);
            return mainFragment;
        }
    }

    /**
     * Every page is a MessageFragment, so the cast holds. mMyAdapter must already exist, which
     * means onCreateViewLazy has to have run first.
     */
    public void setRefresh() {
        MessageFragment fragment = (MessageFragment)mMyAdapter.getCurrentFragment();
        fragment.setRefresh();
    }

}
