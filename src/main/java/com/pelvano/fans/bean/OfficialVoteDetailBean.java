package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of an official vote.
 */
public class OfficialVoteDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private VoteBean vote;

        public VoteBean getVote() {
            return vote;
        }

        /**
         * genre tells single or multiple choice; is_vote is whether the user has voted.
         */
        public static class VoteBean {

            private String name;
            private String pic;
            private String pic_format;
            private String author;
            private String created_at;
            private String description;
            private String tag;
            private String subtitle;
            private String share_url;
            private boolean is_favorite;
            private String genre;
            private boolean is_vote;
            private boolean is_other;
            private int vote_count;
            private List<OptionsBean> options;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getPic_format() {
                return pic_format;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            public String getTag() {
                return tag;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getShare_url() {
                return share_url;
            }

            public boolean isIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(boolean is_favorite) {
                this.is_favorite = is_favorite;
            }

            public String getGenre() {
                return genre;
            }

            public boolean isIs_vote() {
                return is_vote;
            }

            public boolean isIs_other() {
                return is_other;
            }

            public int getVote_count() {
                return vote_count;
            }

            public void setVote_count(int vote_count) {
                this.vote_count = vote_count;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public static class OptionsBean {

                private int id;
                private String content;
                private int vote_count;
                private boolean is_vote;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public int getVote_count() {
                    return vote_count;
                }

                public boolean isIs_vote() {
                    return is_vote;
                }
            }
        }
    }
}
