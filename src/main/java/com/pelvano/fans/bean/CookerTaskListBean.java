/*
 * Holds the reply with the cooker list and the cooker activity feed. Each CookersBean mixes server
 * data with screen state: an opening flag and a CountDownTimer kept on the bean. cooker_time and
 * is_cooked have setters, so the screen can update them locally as a countdown ends. DynamicBean
 * entries are read-only feed lines.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_utils.CountDownTimer;

import java.util.List;

/**
 * Reply of the cooker list and the cooker activity feed.
 */
public class CookerTaskListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CookersBean> cookers;
        private List<DynamicBean> dynamic;

        public List<CookersBean> getCookers() {
            return cookers;
        }

        public List<DynamicBean> getDynamic() {
            return dynamic;
        }

        /**
         * cooker_time holds the seconds left; openging and countDownTimer are screen state, not sent by the server.
         */
        public static class CookersBean {

            private String cooker_id;
            /**
             * A string, so a countdown writes the remaining seconds back as text through
             * setCooker_time.
             */
            private String cooker_time;
            private String surplus_num;
            private boolean is_cooked;
            private boolean is_locked;
            private boolean openging;
            /**
             * transient keeps the timer out of serialization of this bean.
             */
            private transient CountDownTimer countDownTimer;

            /**
             * Stops and drops the timer; a second call does nothing, since the field is then null.
             */
            public void destroyCountDowntTimer() {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
            }

            public String getCooker_id() {
                return cooker_id;
            }

            public String getCooker_time() {
                return cooker_time;
            }

            public void setCooker_time(String cooker_time) {
                this.cooker_time = cooker_time;
            }

            public String getSurplus_num() {
                return surplus_num;
            }

            public boolean isIs_cooked() {
                return is_cooked;
            }

            /**
             * Changes only the local bean, not the server.
             */
            public void setIs_cooked(boolean is_cooked) {
                this.is_cooked = is_cooked;
            }

            public boolean isIs_locked() {
                return is_locked;
            }

            public boolean isOpenging() {
                return openging;
            }

            public void setOpenging(boolean openging) {
                this.openging = openging;
            }

            public CountDownTimer getCountDownTimer() {
                return countDownTimer;
            }

            /**
             * Does not stop a timer already held; call destroyCountDowntTimer first so the old one
             * is stopped.
             */
            public void setCountDownTimer(CountDownTimer countDownTimer) {
                this.countDownTimer = countDownTimer;
            }
        }

        public static class DynamicBean {

            private String content;
            /**
             * The time is kept as the raw string from the server.
             */
            private String created_at;
            /**
             * The sender's id is a string here, beside the display name.
             */
            private String from_user_id;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getFrom_user_id() {
                return from_user_id;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
