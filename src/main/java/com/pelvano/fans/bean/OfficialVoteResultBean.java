/*
 * Holds the option list returned after voting, typed as OfficialVoteDetailBean's OptionsBean so it
 * can be passed straight to VoteBean.setOptions.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of voting: the options with their new counts.
 */
public class OfficialVoteResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OfficialVoteDetailBean.DataBean.VoteBean.OptionsBean> options;

        public List<OfficialVoteDetailBean.DataBean.VoteBean.OptionsBean> getOptions() {
            return options;
        }
    }
}
