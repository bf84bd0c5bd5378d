/*
 * Defines one picture folder under the library's root directory; createDir makes it and any
 * missing parents, and ignores mkdirs's result.
 */
package com.pelvano.fans.utils;

import com.eltera.lib_base.base_utils.Constant;

import java.io.File;

/**
 * 保存到本地的图片目录
 */
public class PhotoAddPicSaveToLocalUtil {
    public static final String PIC_DIR = Constant.mulu_root + "pic/";

    public static void createDir() {
        new File(PIC_DIR).mkdirs();
    }
}
