/*
 * Wraps the likers reply. A DataBean holds an ArrayList of FavoritesBean entries, each with a
 * user's id, name and avatar, plus a count kept separately.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * Reply of the users who liked an official item.
 */
public class OfficialDetailLikesBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, so check it before iterating.
         */
        private ArrayList<FavoritesBean> favorites;
        /**
         * Nothing here ties count to favorites.size(), so they can differ, for example a count of
         * 30 with 10 entries in the list.
         */
        private int count;

        public ArrayList<FavoritesBean> getFavorites() {
            return favorites;
        }

        public int getCount() {
            return count;
        }

        /**
         * Unlike most entries in these replies, every field has a setter, so entries can be built
         * or edited in place.
         */
        public static class FavoritesBean {

            private int id;
            private String name;
            private String avatar;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
