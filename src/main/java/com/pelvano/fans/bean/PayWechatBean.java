/*
 * Carries the WeChat Pay prepay fields directly on the reply beside the BaseBean fields, not
 * inside a nested data object as the other replies here do.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply with the WeChat Pay prepay order.
 */
public class PayWechatBean extends BaseBean {

    private String prepayid;
    private String noncestr;
    private String order_no;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrder_no() {
        return order_no;
    }
}
