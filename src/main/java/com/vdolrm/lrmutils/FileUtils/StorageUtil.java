/*
 * Exposes the platform's file path separator for building storage paths.
 */
package com.vdolrm.lrmutils.FileUtils;

import java.io.File;

/**
 * 存储路径相关
 */
public class StorageUtil {

    /**
     * 路径分隔符 "/"
     */
    public static String getItalicLine() {
        return File.separator;
    }
}
