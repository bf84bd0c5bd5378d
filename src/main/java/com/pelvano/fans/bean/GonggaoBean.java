/*
 * Wraps the announcements reply. A DataBean holds an ArrayList of AnnouncementsBean entries, each
 * with read-only content, end time, notify type and notify id.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * Reply of the announcements.
 */
public class GonggaoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Declared as ArrayList rather than List, so callers get the concrete type directly. It is
         * null unless filled in.
         */
        private ArrayList<AnnouncementsBean> announcements;

        public ArrayList<AnnouncementsBean> getAnnouncements() {
            return announcements;
        }

        public static class AnnouncementsBean {

            private String content;
            /**
             * Kept as the reply's raw string, and no date parsing happens here.
             */
            private String end_at;
            private String notify_type;
            /**
             * A primitive int, so an absent id reads as 0.
             */
            private int notify_id;

            public String getContent() {
                return content;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getNotify_type() {
                return notify_type;
            }

            public int getNotify_id() {
                return notify_id;
            }
        }
    }
}
