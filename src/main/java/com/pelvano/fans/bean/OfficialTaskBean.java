/*
 * Wraps an official feed list reply, where DataBean holds FeedsBean entries. Each entry carries
 * display texts, a single picture or a list of pictures, an optional link, the type and id of the
 * underlying item, and its like, comment and favorite state. Setters cover the fields a caller may
 * change after parsing, such as the like count, the favorite state and the item reference.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of an official feed list.
 */
public class OfficialTaskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, because no empty default is assigned.
         */
        private List<FeedsBean> feeds;

        public List<FeedsBean> getFeeds() {
            return feeds;
        }

        /**
         * feedable_type tells the item kind ("Official::Article", "Official::Video", ...); link, when set, is opened instead.
         */
        public static class FeedsBean {

            private int id;
            private String title;
            /**
             * title and name are separate strings, and nothing here picks one over the other.
             */
            private String name;
            private String pic;
            /**
             * pics and pic are stored as given, and nothing here derives one from the other.
             */
            private List<String> pics;
            private String pic_format;
            /**
             * Has a setter, so callers may replace or clear it after parsing.
             */
            private String link;
            /**
             * An int, 0 when absent. Together with feedable_type it names the item, for example
             * type "Official::Article" with id 12.
             */
            private int feedable_id;
            private String feedable_type;
            private String author;
            private String created_at;
            private int like_count;
            private int comment_count;
            /**
             * Read through is_favorite(), without a get or is prefix, and written through
             * setIs_favorite.
             */
            private boolean is_favorite;

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public List<String> getPics() {
                return pics;
            }

            public String getPic_format() {
                return pic_format;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public int getFeedable_id() {
                return feedable_id;
            }

            public void setFeedable_id(int feedable_id) {
                this.feedable_id = feedable_id;
            }

            public String getFeedable_type() {
                return feedable_type;
            }

            public void setFeedable_type(String feedable_type) {
                this.feedable_type = feedable_type;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getLike_count() {
                return like_count;
            }

            /**
             * Replaces the count, and no check keeps it non-negative.
             */
            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public boolean is_favorite() {
                return is_favorite;
            }

            /**
             * Changes only this entry, so the next parsed list takes the favorite state from the
             * reply again.
             */
            public void setIs_favorite(boolean is_favorite) {
                this.is_favorite = is_favorite;
            }
        }
    }
}
