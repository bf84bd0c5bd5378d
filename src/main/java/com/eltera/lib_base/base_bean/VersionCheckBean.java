/*
 * Reply of the version check: the common status fields plus a data object that Gson fills from
 * keys of the same names.
 */
package com.eltera.lib_base.base_bean;

public class VersionCheckBean extends BaseBean {
    /**
     * Null when the reply has no "data" object, so callers should check it before reading the
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String new_version;
        private String content;
        /**
         * The three flags are false whenever their keys are missing from the reply.
         */
        private boolean home_show;
        private boolean is_force;
        private boolean is_update;

        public String getUrl() {
            return url;
        }

        public String getNew_version() {
            return new_version;
        }

        public String getContent() {
            return content;
        }

        public boolean isHome_show() {
            return home_show;
        }

        public boolean isIs_force() {
            return is_force;
        }

        public boolean isIs_update() {
            return is_update;
        }
    }
}
