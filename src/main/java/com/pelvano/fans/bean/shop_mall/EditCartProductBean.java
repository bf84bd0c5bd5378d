package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 编辑购物车
 */
public class EditCartProductBean extends BaseBean {
}
