/*
 * Generic network view that adds no members to BaseNetView.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface UniversalView<T> extends BaseNetView<T> {
}
