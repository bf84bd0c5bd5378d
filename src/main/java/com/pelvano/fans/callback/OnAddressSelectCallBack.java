/*
 * Keeps one listener for a chosen address bean in a static field. Setting a new listener replaces
 * the old one, and the getter returns null until a listener is set.
 */
package com.pelvano.fans.callback;

import com.pelvano.fans.bean.AddressListBean;

public class OnAddressSelectCallBack {

    private static OnAddressSelectListener onAddressSelectCallBack;

    public interface OnAddressSelectListener {
        void onAddressSelect(AddressListBean.DataBean.AddressesBean address);
    }

    public static void setOnAddressSelectCallBack(OnAddressSelectListener callback) {
        onAddressSelectCallBack = callback;
    }

    public static OnAddressSelectListener getOnAddressSelectCallBack() {
        return onAddressSelectCallBack;
    }

}
