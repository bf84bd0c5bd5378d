/*
 * Models a reply that lists question entries together with a share_url, and also serves as
 * per-entry countdown state. Each QuestionsBean keeps its remaining count_down, a flag and a
 * CountDownTimer that the caller creates and attaches with setCountDownTimer. The bean only holds
 * and stops that timer. Call destroyCountDowntTimer before an entry is discarded or replaced, so
 * the timer gets stop() called on it.
 */
package com.pelvano.fans.bean.qingbaoju;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_utils.CountDownTimer;

import java.util.List;

/**
 * 情报局微访谈列表
 */
public class QingbaojuListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String share_url;
        private List<QuestionsBean> questions;

        public String getShare_url() {
            return share_url;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private int id;
            private String title;
            private String pic;
            private String status;
            /**
             * Has a setter, so a caller can store the remaining time as it ticks, replacing the
             * value that came with the reply.
             */
            private long count_down;
            private UserBean user;
            private boolean flag;
            /**
             * The transient modifier keeps the timer out of the serialized form, because it is
             * runtime-only state attached after parsing.
             */
            private transient CountDownTimer countDownTimer;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getStatus() {
                return status;
            }

            public long getCount_down() {
                return count_down;
            }

            public void setCount_down(long count_down) {
                this.count_down = count_down;
            }

            public UserBean getUser() {
                return user;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public CountDownTimer getCountDownTimer() {
                return countDownTimer;
            }

            /**
             * Only swaps the reference; a timer already held is not stopped here.
             */
            public void setCountDownTimer(CountDownTimer countDownTimer) {
                this.countDownTimer = countDownTimer;
            }

            /**
             * A second call does nothing, because after the first call the field is null and the
             * check skips stop().
             */
            public void destroyCountDowntTimer() {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
            }

            public static class UserBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
