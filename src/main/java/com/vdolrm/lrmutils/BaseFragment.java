/*
 * Fragment base that wraps its content in a FrameLayout with one page per state and shows only the
 * page for the current state. A subclass supplies each page or returns null to get a default built
 * in code. show sets the state from any thread and refreshViews applies it. Visibility changes
 * trigger lazyLoad.
 */
package com.vdolrm.lrmutils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * fragment基类：在加载中、空、错误、网络错误、成功几种状态的页面之间切换（show），并支持懒加载。
 * 子类返回null的状态页面由这里用代码生成；点击错误页面会重新加载。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The values are contiguous from 2, so state minus STATE_LOADING is the index into stateViews;
     * a new state needs the array kept in the same order.
     */
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_EMPTY = 4;
    private static final int STATE_NET_ERROR = 5;
    private static final int STATE_SUCCEED = 6;

    /**
     * 当前对用户是否可见
     */
    protected boolean isVisible;
    /**
     * Only stateViews is cleared in onDestroyView, so the state carries over into a re-created
     * view.
     */
    private int state = STATE_LOADING;
    private View[] stateViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isVisible = getUserVisibleHint();
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        View loading = createLoadingView(inflater, container, savedInstanceState);
        View empty = createEmptyView(inflater, container, savedInstanceState);
        View error = createErrorView(inflater, container, savedInstanceState);
        View netError = createNetErrorView(inflater, container, savedInstanceState);
        // Shared by the default error and network-error pages: it shows loading and calls
        // createLoadedView with reLoading true.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(STATE_LOADING);
                createLoadedView(true);
            }
        };
        // 下标即状态值减2
        stateViews = new View[]{
                loading != null ? loading : defaultLoadingView(context),
                error != null ? error : defaultMessageView(context, "加载失败，点击重试", retry),
                empty != null ? empty : defaultMessageView(context, "暂无数据", null),
                netError != null ? netError : defaultMessageView(context, "网络异常，点击重试", retry),
                null
        };
        // Only the four placeholder pages are added here; the fifth slot is filled once the loaded
        // view is known.
        for (int i = 0; i < 4; i++) {
            root.addView(stateViews[i]);
        }
        View loaded = createLoadedView(false);
        if (loaded != null) {
            // 成功页面可能被子类缓存，重建视图时先从旧的父布局中移除
            if (loaded.getParent() instanceof ViewGroup) {
                ((ViewGroup) loaded.getParent()).removeView(loaded);
            }
            root.addView(loaded);
        }
        // Stored even when null; refreshViews skips null slots, so a null loaded view leaves the
        // success state with every page hidden.
        stateViews[4] = loaded;
        // Applies the current state, for example state 3 gives index 1, so the error page is
        // visible and the others are gone.
        refreshViews();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without views refreshViews does nothing, while show still records the state for the next
        // onCreateView.
        stateViews = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs every time the fragment becomes visible and can come before onCreateView, so
            // lazyLoad must not assume the views exist.
            lazyLoad();
        }
    }

    /**
     * 切换页面状态：2加载中 3错误 4空 5网络错误 6成功
     */
    public void show(final int state) {
        // Background loaders can call show; the field write and the view update both happen on the
        // main thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                BaseFragment.this.state = state;
                refreshViews();
            }
        });
    }

    private void refreshViews() {
        if (stateViews == null) {
            return;
        }
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                // A state outside 2 to 6 matches no index, so every page is hidden.
                stateViews[i].setVisibility(i == state - STATE_LOADING ? View.VISIBLE : View.GONE);
            }
        }
    }

    private View defaultLoadingView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private View defaultMessageView(Context context, String message, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Only pages with a listener get the icon and the click handler; the empty page is passed
        // null and shows text only.
        if (listener != null) {
            ImageView image = new ImageView(context);
            // The subclass's drawable id is read only when a default retry page is built.
            image.setImageResource(initBaseFragmentErrorDrawableResId());
            layout.addView(image);
            layout.setOnClickListener(listener);
        }
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        return layout;
    }

    /**
     * 生成成功状态的页面；reLoading为true表示点击错误页面后的重新加载
     */
    public abstract View createLoadedView(boolean reLoading);

    public abstract void lazyLoad();

    public abstract View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initBaseFragmentErrorDrawableResId();
}
