/*
 * Keeps one listener for address-added events in a static field, so any code can reach whichever
 * listener was registered last. The getter returns null until a listener is set.
 */
package com.pelvano.fans.callback;

public class OnAddressAddCallBack {

    private static OnAddressAddListener onAddressAddCallBack;

    public interface OnAddressAddListener {
        void onAddressAdd(boolean success, int position);
    }

    public static void setOnAddressAddCallBack(OnAddressAddListener callback) {
        onAddressAddCallBack = callback;
    }

    public static OnAddressAddListener getOnAddressAddCallBack() {
        return onAddressAddCallBack;
    }

}
