/*
 * Maps the header of a question page: its texts and picture, share link, start and end times,
 * status, asker and master users, and the viewer's ask and follow flags. Nothing has a setter, so
 * the object is a snapshot of one reply. count_down is a fixed number received once, and any
 * ticking down has to happen outside this class. Start and end times stay as unparsed strings.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a question page's header.
 */
public class QingbaojuDetailQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private QuestionBean question;

        public QuestionBean getQuestion() {
            return question;
        }

        /**
         * status is "unstart", "effective" or ended; count_down is the seconds left.
         */
        public static class QuestionBean {

            private String title;
            private String content;
            private String pic;
            private String share_url;
            private String start_at;
            private String end_at;
            private String master_id;
            /**
             * Gson maps the JSON key status to statusX. Values such as "unstart" and "effective"
             * are plain strings with no enum check, so an unknown status passes through unchanged
             * and must be compared exactly, case included.
             */
            @SerializedName("status")
            private String statusX;
            private QingbaojuUserBean user;
            private QingbaojuUserBean master;
            private boolean is_ask;
            private boolean is_followed;
            /**
             * Primitive long: a missing count_down reads as 0 rather than null, so it cannot be
             * told apart from no time left.
             */
            private long count_down;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPic() {
                return pic;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getMaster_id() {
                return master_id;
            }

            public String getStatusX() {
                return statusX;
            }

            public QingbaojuUserBean getUser() {
                return user;
            }

            public QingbaojuUserBean getMaster() {
                return master;
            }

            public boolean is_ask() {
                return is_ask;
            }

            public boolean is_followed() {
                return is_followed;
            }

            public long getCount_down() {
                return count_down;
            }
        }
    }
}
