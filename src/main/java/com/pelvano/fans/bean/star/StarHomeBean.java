/*
 * Models a star's home page reply: data holds one star with id, name, bg_pic and like_num, plus a
 * visitors list with id, name and avatar for each visitor. The star object and the list are
 * separate fields, so either can be null while the other is present, and callers need to check
 * each.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 明星主页
 */
public class StarHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StarBean star;
        private List<VisitorsBean> visitors;

        public StarBean getStar() {
            return star;
        }

        public List<VisitorsBean> getVisitors() {
            return visitors;
        }

        public static class StarBean {
            private int id;
            private String name;
            private String bg_pic;
            private int like_num;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBg_pic() {
                return bg_pic;
            }

            public int getLike_num() {
                return like_num;
            }
        }

        /**
         * A separate type from StarBean even though both have id and name, so the two cannot go
         * into one typed list.
         */
        public static class VisitorsBean {
            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
