/*
 * Holds an official video reply under data → video, where VideoBean reuses every article field of
 * OfficialArticleDetailBean's ArticleBean and adds only the video string.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of an official video.
 */
public class OfficialVideoDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private VideoBean video;

        public VideoBean getVideo() {
            return video;
        }

        /**
         * Because it extends ArticleBean, any field added there also appears here.
         */
        public static class VideoBean extends OfficialArticleDetailBean.DataBean.ArticleBean {

            private String video;

            public String getVideo() {
                return video;
            }
        }
    }
}
