/*
 * Holds the reply listing followed stars. Each star has an id, name, gender, avatar, like_num,
 * first_letter, tribe_id, tribe_name, follower_count and group_size. Every field except group_size
 * has a setter, but only id, name, avatar and group_size can be read back. Values passed to
 * setGender, setLike_num, setFirst_letter, setTribe_id, setTribe_name or setFollower_count are
 * therefore not visible through this class's public methods.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 关注的明星
 */
public class FollowedStarsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StarsBean> stars;

        public List<StarsBean> getStars() {
            return stars;
        }

        public static class StarsBean {
            private int id;
            private String name;
            private String gender;
            private String avatar;
            private int like_num;
            private String first_letter;
            /**
             * tribe_id is a string while id is an int, so comparing the two needs a conversion.
             */
            private String tribe_id;
            private String tribe_name;
            private int follower_count;
            private int group_size;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public void setFirst_letter(String first_letter) {
                this.first_letter = first_letter;
            }

            public void setTribe_id(String tribe_id) {
                this.tribe_id = tribe_id;
            }

            public void setTribe_name(String tribe_name) {
                this.tribe_name = tribe_name;
            }

            public void setFollower_count(int follower_count) {
                this.follower_count = follower_count;
            }

            /**
             * The only field with no setter, so it keeps the value it had when the object was
             * filled, or 0.
             */
            public int getGroup_size() {
                return group_size;
            }
        }
    }
}
