/*
 * Wraps the harvest reply. A DataBean holds a message and an ArrayList of StealRechargesBean
 * entries, each with a user name, message and creation time read through getters.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of harvesting a cooker, with who stole from it.
 */
public class HomePageTaskShouhuoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String message;
        /**
         * An ArrayList whose elements implement Serializable, so the whole list can be
         * Java-serialized as one value. It is null unless filled in.
         */
        private ArrayList<StealRechargesBean> steal_recharges;

        public String getMessage() {
            return message;
        }

        public ArrayList<StealRechargesBean> getSteal_recharges() {
            return steal_recharges;
        }

        /**
         * Implements Serializable and holds only String fields, so serializing it needs nothing
         * further.
         */
        public static class StealRechargesBean implements Serializable {

            private String user_name;
            private String message;
            private String created_at;

            public String getUser_name() {
                return user_name;
            }

            public String getMessage() {
                return message;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
