/*
 * Extends UploadUtil to send several files under one fileKey, along with ids under idKey, after
 * turning each path into a File.
 */
package com.pelvano.fans.model.networking;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一次上传多个文件（都用fileKey），并附带一组id（都用idKey）；监听与UploadUtil相同
 */
public class MultiUploadUtil extends UploadUtil {
    /**
     * This is its own instance, so a listener set on UploadUtil.getInstance() is not the one this
     * upload reports to.
     */
    private static final MultiUploadUtil instance = new MultiUploadUtil();

    public static MultiUploadUtil getInstance() {
        return instance;
    }

    public void uploadFile(ArrayList<String> filePaths, String fileKey, String requestURL, Map<String, String> params,
                           ArrayList<String> ids, String idKey) {
        List<File> files = new ArrayList<File>();
        for (String path : filePaths) {
            files.add(new File(path));
        }
        upload(files, fileKey, requestURL, params, idKey, ids);
    }
}
