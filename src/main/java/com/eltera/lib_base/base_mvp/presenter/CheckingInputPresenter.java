/*
 * Validates several inputs at once and answers with one boolean.
 */
package com.eltera.lib_base.base_mvp.presenter;

public interface CheckingInputPresenter {
    /**
     * @return true when every given input passes its check
     */
    boolean checkInputEffective(String... strings);
}
