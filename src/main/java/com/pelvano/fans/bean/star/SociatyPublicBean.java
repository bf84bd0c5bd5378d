/*
 * Reads a list of posters from the reply, each holding only a content string. getPosters returns
 * the list itself, or null if it was never assigned.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 公会公告
 */
public class SociatyPublicBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PosterBean> posters;

        public List<PosterBean> getPosters() {
            return posters;
        }

        public static class PosterBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
