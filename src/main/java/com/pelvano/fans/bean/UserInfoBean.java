/*
 * Maps the logged-in user's profile and wallet under data. DataBean implements Serializable and
 * has setters for name, pic, rmb, freeze_rmb, gold_family and is_vip, so a held copy can be
 * patched in place, for example with the name and pic returned by UserInfoEditBean, instead of
 * being fetched again. The other fields keep what the reply gave. ConnectionsBean lists bound
 * third-party accounts and also implements Serializable, because serializing DataBean writes every
 * element of its connections list.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's own profile and wallet.
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String name;
        private String pic;
        private String gender;
        private String birthday;
        private String signature;
        private String mobile;
        private String share_count;
        private String share_gold_family;
        private String share_family_rice;
        /**
         * rmb is a string while freeze_rmb is a double, so rmb must be parsed before the two can
         * be combined. setRmb likewise takes a string.
         */
        private String rmb;
        private double freeze_rmb;
        /**
         * gold_family, family_rice and family_level are primitive ints, so missing values read as
         * 0, not null.
         */
        private int gold_family;
        private int family_rice;
        private int family_level;
        private boolean is_vip;
        private boolean is_chock_in;
        private boolean first_recharge;
        private List<ConnectionsBean> connections;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSignature() {
            return signature;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getShare_gold_family() {
            return share_gold_family;
        }

        public String getShare_family_rice() {
            return share_family_rice;
        }

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public double getFreeze_rmb() {
            return freeze_rmb;
        }

        public void setFreeze_rmb(double freeze_rmb) {
            this.freeze_rmb = freeze_rmb;
        }

        public int getGold_family() {
            return gold_family;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setGold_family(int gold_family) {
            this.gold_family = gold_family;
        }

        public int getFamily_rice() {
            return family_rice;
        }

        public int getFamily_level() {
            return family_level;
        }

        public boolean is_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public boolean is_chock_in() {
            return is_chock_in;
        }

        public boolean isFirst_recharge() {
            return first_recharge;
        }

        public List<ConnectionsBean> getConnections() {
            return connections;
        }

        /**
         * A bound third-party account.
         */
        public static class ConnectionsBean implements Serializable {

            private int id;
            private String platform;
            private String username;

            /**
             * Sets all three fields. With no setters and no other constructor, an entry built in
             * code keeps these values for its lifetime.
             */
            public ConnectionsBean(int id, String platform, String username) {
                this.id = id;
                this.platform = platform;
                this.username = username;
            }

            public String getPlatform() {
                return platform;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
