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

        public static class VideoBean {

            private String video;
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

            public String getVideo() {
                return video;
            }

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
        }
    }
}
