/*
 * Carries a vote reply under data → vote, where VoteBean extends the article type of
 * OfficialArticleDetailBean with the choice genre, the user's voted flag, a total count and the
 * option list. Only vote_count and options have setters, so a held vote can be refreshed in place
 * after voting. OfficialVoteResultBean returns a list of this same OptionsBean type, which
 * setOptions accepts directly.
 */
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
        public static class VoteBean extends OfficialArticleDetailBean.DataBean.ArticleBean {

            private String genre;
            private boolean is_vote;
            private boolean is_other;
            /**
             * Total for the whole vote; setVote_count overwrites it, and nothing here keeps it
             * equal to the sum of the options' vote_count values.
             */
            private int vote_count;
            private List<OptionsBean> options;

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

            /**
             * One choice of the vote. Its own is_vote marks whether this option was picked, apart
             * from the vote-level flag. OfficialVoteResultBean uses this same class, so a field
             * added here appears in both replies.
             */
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
