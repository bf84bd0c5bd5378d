/*
 * Interface with one callback that takes no arguments and returns nothing.
 */
package com.pelvano.fans.callback;

public interface GetPriceListener {
    void getPrice4ItemClick();
}
