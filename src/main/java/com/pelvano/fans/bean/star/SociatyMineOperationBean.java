/*
 * Wraps a reply whose data holds a groups list typed as SociatyMineBean.DataBean.GroupBean, so
 * both replies share one group model and its accessors.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

public class SociatyMineOperationBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SociatyMineBean.DataBean.GroupBean> groups;

        public List<SociatyMineBean.DataBean.GroupBean> getGroups() {
            return groups;
        }
    }
}
