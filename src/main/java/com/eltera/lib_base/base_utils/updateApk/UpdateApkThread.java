/*
 * Downloads an apk from the routed url into dir/apkName in 8 KB chunks on its own thread, then
 * opens the system installer on a file uri. On any I/O failure it logs, shows a toast and stops
 * without opening the installer. Call start() rather than run() to keep the download off the
 * calling thread.
 */
package com.eltera.lib_base.base_utils.updateApk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk到指定目录，下载完成后打开安装界面
 */
public class UpdateApkThread extends Thread {
    private final String apkUrl;
    private final String dir;
    private final String apkName;
    private final Context context;

    public UpdateApkThread(String apkUrl, String dir, String apkName, Context context) {
        this.apkUrl = apkUrl;
        this.dir = dir;
        this.apkName = apkName;
        this.context = context;
    }

    @Override
    public void run() {
        File apk = new File(dir, apkName);
        try {
            // route applies the same backend override that HttpLoader uses.
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpLoader.route(apkUrl)).openConnection();
            // An error status makes getInputStream throw, which lands in the catch below.
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the file and the connection even when a read or
                // write fails partway through.
                out.close();
                in.close();
                conn.disconnect();
            }
        } catch (IOException e) {
            MyLog.e("updateApk", "download failed: " + e.getMessage());
            UIUtils.showToastSafe("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is required because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
