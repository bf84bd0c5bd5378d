/*
 * Callback for a click on a sub-item. It passes both indices, a string and the list of option
 * values.
 */
package com.pelvano.fans.callback;

import com.pelvano.fans.bean.CustomizingInfoBean;

import java.util.List;

public interface SubClickListener {
    void SubItemClick(int position, int SubPosition, String string,
                      List<CustomizingInfoBean.DataBean.PropertiesBean.ValueBean> values);
}
