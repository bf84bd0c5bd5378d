/*
 * Lets an adapter choose layout and view type per position and item.
 */
package com.pelvano.fans.adapter.quick;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
