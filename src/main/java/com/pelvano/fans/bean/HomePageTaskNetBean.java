/*
 * Response bean for home page task data; it extends BaseBean and adds the payload in data, which
 * is null until set. DataBean stores the user's family level, gold and rice counts, sign-in and
 * check-in state with day counts, friend task counts and share state. It also holds a cooker id
 * and time, five message strings, profile name, gender and picture, a VIP flag and level values.
 * Every field has a plain getter and setter with no checks.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

public class HomePageTaskNetBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain data holder that keeps no rules across fields; for example, sign_day and is_signed can
     * disagree.
     */
    public static class DataBean {

        /**
         * Unset int fields read as 0, booleans as false and Strings as null. A missing value
         * therefore cannot be told apart from a real 0 or false.
         */
        private int family_level;
        private int gold_family;
        private String friend_message;
        private boolean is_chock_in;
        private int friend_times;
        /**
         * pic is a String kept as received; no URL check is made here.
         */
        private String pic;
        private int family_rice;
        private int sign_day;
        /**
         * cooker_time and cooker_id are Strings, so any date or number parsing is left to the
         * caller.
         */
        private String cooker_time;
        private boolean is_completed_friend;
        private boolean is_shared;
        private int chock_in_day;
        private boolean is_signed;
        private String cooker_id;
        private String name;
        private String gender;
        /**
         * friend_completed_times is held separately from friend_times; this class neither relates
         * nor bounds the two.
         */
        private int friend_completed_times;
        private String login_message;
        private String cooker_message;
        private String chock_message;
        private String share_message;
        private boolean is_vip;
        /**
         * level_values is the only boxed field here. It stays null when unset, and unboxing it
         * into an int without a null check throws NullPointerException.
         */
        private Integer level_values;

        /**
         * The getter for is_vip is named is_vip(), unlike the isIs_ getters of the other flags, so
         * code reading it must call this exact name.
         */
        public boolean is_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public int getFriend_times() {
            return friend_times;
        }

        public void setFriend_times(int friend_times) {
            this.friend_times = friend_times;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFamily_rice() {
            return family_rice;
        }

        public void setFamily_rice(int family_rice) {
            this.family_rice = family_rice;
        }

        public int getFamily_level() {
            return family_level;
        }

        public void setFamily_level(int family_level) {
            this.family_level = family_level;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getGold_family() {
            return gold_family;
        }

        public void setGold_family(int gold_family) {
            this.gold_family = gold_family;
        }

        public String getChock_message() {
            return chock_message;
        }

        public void setChock_message(String chock_message) {
            this.chock_message = chock_message;
        }

        public String getFriend_message() {
            return friend_message;
        }

        public void setFriend_message(String friend_message) {
            this.friend_message = friend_message;
        }

        public String getShare_message() {
            return share_message;
        }

        public void setShare_message(String share_message) {
            this.share_message = share_message;
        }

        public String getLogin_message() {
            return login_message;
        }

        public void setLogin_message(String login_message) {
            this.login_message = login_message;
        }

        public String getCooker_message() {
            return cooker_message;
        }

        public void setCooker_message(String cooker_message) {
            this.cooker_message = cooker_message;
        }

        /**
         * Flag getters are named isIs_ plus the rest of the field name.
         */
        public boolean isIs_chock_in() {
            return is_chock_in;
        }

        public void setIs_chock_in(boolean is_chock_in) {
            this.is_chock_in = is_chock_in;
        }

        public int getChock_in_day() {
            return chock_in_day;
        }

        public void setChock_in_day(int chock_in_day) {
            this.chock_in_day = chock_in_day;
        }


        public boolean isIs_completed_friend() {
            return is_completed_friend;
        }

        public void setIs_completed_friend(boolean is_completed_friend) {
            this.is_completed_friend = is_completed_friend;
        }

        public int getFriend_completed_times() {
            return friend_completed_times;
        }

        public void setFriend_completed_times(int friend_completed_times) {
            this.friend_completed_times = friend_completed_times;
        }

        public boolean isIs_shared() {
            return is_shared;
        }

        public void setIs_shared(boolean is_shared) {
            this.is_shared = is_shared;
        }

        public boolean isIs_signed() {
            return is_signed;
        }

        public void setIs_signed(boolean is_signed) {
            this.is_signed = is_signed;
        }

        public int getSign_day() {
            return sign_day;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }

        public String getCooker_time() {
            return cooker_time;
        }

        public void setCooker_time(String cooker_time) {
            this.cooker_time = cooker_time;
        }

        /**
         * Returns the boxed value as stored, null included.
         */
        public Integer getLevel_values() {
            return level_values;
        }

        public void setLevel_values(Integer level_values) {
            this.level_values = level_values;
        }

        public String getCooker_id() {
            return cooker_id;
        }

        public void setCooker_id(String cooker_id) {
            this.cooker_id = cooker_id;
        }
    }
}
