package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

/**
 * Unlike UniversalView, adds a showData overload that carries extra string parameters.
 */
public interface UniversalPatchView<T> extends BaseNetView<T> {
    /**
     * 若不是正常请求到数据的操作，则不做加载页面状态的改变，只做其他操作；若直接load（即没有传任何参数），则是第一次加载
     *
     * @param whichList -1:意味着不是请求列表所需要数据而是其他操作
     * @param t         用自定义泛型而不用object的原因是，可根据不同的列表取出不同的数据类型
     * @param params    一个操作需要多个参数，这里传参数；不是正常请求，则可能是指针对某个item的操作，
     *                  其中： params[0] 总是代表那个item在集合中的position，params[1]才是真正操作行为的参数(如果需要)
     */
    void showData(int whichList, T t, String... params);
}
