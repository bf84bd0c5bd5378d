/*
 * Defers building a fragment's content until the fragment is visible to the user, and forwards
 * lifecycle events to the *Lazy hooks only after that deferred build has happened. onCreateView
 * always returns an empty FrameLayout. init runs onCreateViewLazy either right there, when the
 * visible hint is already true, or later from setUserVisibleHint. isInit gates every hook, and
 * isStart pairs onFragmentStartLazy with onFragmentStopLazy so each fires once per
 * visible-and-started stretch. onDestroyView clears isInit and drops the views, so the next
 * onCreateView starts the deferred build over; setContentView depends on the inflater and
 * container saved in onCreateView.
 */
package com.lanravio.library.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载的 Fragment：用户看得见时才调用 onCreateViewLazy 建界面（如 ViewPager 里翻到这一页时），
 * 之后的显示/隐藏、所在 Activity 的 onResume/onPause 和界面销毁都通知对应的 *Lazy 方法。
 */
public class LazyFragment extends Fragment {

    protected Context mContext;
    private LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    /**
     * Kept so a later init triggered from setUserVisibleHint can still hand the original saved
     * state to onCreateViewLazy.
     */
    private Bundle savedInstanceState;
    /**
     * True from the deferred build until onDestroyView; every *Lazy hook checks it, so none of
     * them runs before onCreateViewLazy.
     */
    private boolean isInit;
    /**
     * Guards start and stop so repeated calls from onStart, onStop and setUserVisibleHint never
     * fire the same hook twice in a row.
     */
    private boolean isStart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return layout;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before onCreateView has run; with no container yet there is nothing
        // to build, and onCreateView checks the hint itself later.
        if (layout == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            init();
            // If the fragment was already resumed when it became visible, onResume ran while
            // isInit was false and skipped onResumeLazy, so the call is made here.
            if (isResumed()) {
                onResumeLazy();
            }
        }
        // Example: swiping to this page in a resumed activity passes true and the start hook runs;
        // swiping away passes false and the stop hook runs.
        if (isInit && isResumed()) {
            if (isVisibleToUser) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Cleared after the hook so the next onCreateView must build lazily again; the null layout
        // also makes setUserVisibleHint ignore calls until then.
        isInit = false;
        layout = null;
        contentView = null;
    }

    private void start() {
        if (!isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    private void stop() {
        if (isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    /**
     * Inflates with the container as parent so the layout params apply, then attaches it by hand
     * after clearing any earlier content.
     */
    protected void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, layout, false);
        layout.removeAllViews();
        layout.addView(contentView);
    }

    public View findViewById(int id) {
        // Searches only the inflated content, so it returns null before setContentView has been
        // called.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        // Needs onAttach to have run, since mContext is only set there.
        return mContext.getApplicationContext();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
