/*
 * Gson reads only body.fileurl; getBody() is null when the reply has no "body" object.
 */
package com.eltera.lib_base.base_bean;

/**
 * Reply of an image upload: {"head":...,"body":{"fileurl":"..."}}.
 */
public class UploadImageBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }
    }
}
