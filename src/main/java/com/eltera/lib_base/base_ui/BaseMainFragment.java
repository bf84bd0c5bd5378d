/*
 * Fragment base that inflates its content view once, binds ButterKnife to it, and defers initEvent
 * until the fragment is both prepared and visible. It keeps a content string under KEY_CONTENT
 * across arguments and saved state, and supplies no custom state views. Like BaseActivity's
 * helpers, its start and finish helpers apply transitions through the host activity on the main
 * thread.
 */
package com.eltera.lib_base.base_ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.eltera.lib_base.R;
import com.vdolrm.lrmutils.BaseFragment;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class BaseMainFragment extends BaseFragment {
    /**
     * Bundle key shared by the fragment arguments and the saved instance state for mContent.
     */
    public static final String KEY_CONTENT = "BaseFragment";
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    public String mContent = "???";
    /**
     * Cached content view; it is built and bound once, then reused each time the view is created
     * again.
     */
    private View layout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
        // Arguments are read after saved state, so they win when both exist. If the arguments lack
        // the key, getString yields null and mContent becomes null.
        Bundle args = getArguments();
        if (args != null){
            mContent = args.getString(KEY_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.e("onDestroyView " + MyLog.printSimpleBaseInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy, because the cached layout and its bindings are kept
        // across onDestroyView.
        ButterKnife.unbind(this);
        MyLog.e("onDestroy" + MyLog.printSimpleBaseInfo());
    }

    @Override
    public View createLoadedView(boolean reLoading) {
        // Example: the first call inflates and binds. A later call with reLoading true reuses the
        // same layout without rebinding, but resets mHasLoadedOnce so lazyLoad can run initEvent
        // again.
        if (layout==null) {
            layout = getSuccessfulView();
            ButterKnife.bind(this,layout);
        }
        isPrepared = true;
        if (reLoading) {
            mHasLoadedOnce = false;
        }
        lazyLoad();
        return layout;
    }

    @Override
    @SuppressLint("NewApi")
    public void lazyLoad() {
        //仅在已准备、尚未加载过且页面可见时执行一次
        if (!isPrepared || mHasLoadedOnce || !isVisible) {
            // Example: createLoadedView on a hidden page stops here. A later lazyLoad once
            // isVisible is true runs initEvent and sets the flag, after which further calls return
            // here.
            return;
        }
        //加载数据/执行初始化任务
        initEvent();
        mHasLoadedOnce = true;
    }

    /**
     * Returning null supplies no custom loading view; the three methods below do the same for the
     * empty, error and network-error states.
     */
    @Override
    public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
    @Override
    public View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
    @Override
    public View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public int initBaseFragmentErrorDrawableResId() {
        return R.drawable.vdo_neterror;
    }

    public void toastNoNet(){
        UIUtils.showToastSafe(R.string.neterror);
    }

    public void netRequestError(String msg,boolean showLoadingPageError){
        UIUtils.showToastSafe(msg);
        // Besides the toast, the base fragment's show(3) is called only when showLoadingPageError
        // is true.
        if (showLoadingPageError){
            show(3);
        }
    }

    /**
     * 启动后播放从右侧进入的切换动画
     */
    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // The host activity is checked for null and for finishing inside the runnable, because the
        // fragment may have lost its host by the time the runnable runs.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                //动画在Android 5.0 以上才会奏效
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity()!=null&&!getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }

    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity()!=null)  getActivity().finish();
                if (VersionUtil.getAndroidVerson() >= 5&&getActivity()!=null){
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
                }
            }
        });
    }

    public void finishNoAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike BaseActivity.finishNoAnimation, no transition is overridden here, so the
                // platform default applies.
                if (getActivity()!=null) getActivity().finish();
            }
        });
    }

    public void startActivityNoAnim(Intent intent) {
        // Calls the superclass directly, so the overridden startActivity and its slide-in are
        // skipped.
        super.startActivity(intent);
    }

    public void startActivityForResultNoAnim(Intent intent,int resultCode) {
        super.startActivityForResult(intent,resultCode);
    }

    public void startActivityBottomAnim(Intent intent) {
        startActivityNoAnim(intent);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5&&getActivity()!=null&&!getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }
    public void startActivityForResultBottomAnim(Intent intent, int requestCode) {
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5&&getActivity()!=null&&!getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void finishAndAnimationFromTop(){
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity()!=null)  getActivity().finish();
                if (VersionUtil.getAndroidVerson() >= 5&&getActivity()!=null){
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }

    /**
     * Called at most once per fragment instance, because createLoadedView caches the returned
     * view.
     */
    public abstract View getSuccessfulView();
    public abstract void initEvent();
}
