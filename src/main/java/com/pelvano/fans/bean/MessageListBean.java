/*
 * Wraps the messages reply. A DataBean lists NotificationsBean entries, each with an id, text,
 * time, read flag, and the type and id of the object it refers to.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the official or system messages.
 */
public class MessageListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, so check it before iterating.
         */
        private List<NotificationsBean> notifications;

        public List<NotificationsBean> getNotifications() {
            return notifications;
        }

        public static class NotificationsBean {

            private int id;
            private String content;
            private String created_at;
            private String notable_type;
            /**
             * Paired with notable_type. As an int, an absent value reads as 0.
             */
            private int notable_id;
            /**
             * The only mutable field. setIs_read changes this object alone, so a reload takes the
             * read state from the reply again.
             */
            private boolean is_read;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getNotable_type() {
                return notable_type;
            }

            public int getNotable_id() {
                return notable_id;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public void setIs_read(boolean is_read) {
                this.is_read = is_read;
            }
        }
    }
}
