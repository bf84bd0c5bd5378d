/*
 * Implements the Boolean-typed universal view; both the data and the error callbacks have empty
 * bodies.
 */
package com.pelvano.fans.mvp;

import com.eltera.lib_base.base_mvp.view.UniversalView;

public class QingbaojuNotifyView implements UniversalView<Boolean> {
    @Override
    public void showData(int page, Boolean bean) {

    }

    @Override
    public void showError(String error) {

    }
}
