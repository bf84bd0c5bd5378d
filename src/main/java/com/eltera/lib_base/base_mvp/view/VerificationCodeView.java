package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

/**
 * showData gets true once the code has been sent.
 */
public interface VerificationCodeView<T> extends BaseNetView<T> {
}
