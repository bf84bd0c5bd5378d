/*
 * Checks for a newer app version and then offers or starts an APK download. checkVersion sends the
 * request only when a network is connected. VersionCheckPresenter delivers the server answer to
 * MyView, which either shows an update dialog, starts the download at once, or reports that no
 * update exists. The showToast flag, passed from the caller into MyView, controls whether the
 * no-network, up-to-date and error messages appear. Downloads run on an UpdateApkThread that
 * writes into the cache directory from Constant.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltera.lib_base.base_bean.VersionCheckBean;
import com.eltera.lib_base.base_mvp.presenter.VersionCheckPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.updateApk.UpdateApkThread;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;

public class CheckVersionUtil {
    public static void checkVersion(BaseActivity activity,boolean showToast){
        // With no connection no request is made, and a message appears only when showToast is set.
        if (NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
            checkVersionForService(activity,showToast);
        }else {
            if (showToast){
                UIUtils.showToastSafe("暂无网络");
            }
        }
    }

    private static void checkVersionForService(BaseActivity activity,boolean showToast) {
        VersionCheckPresenter presenter = new VersionCheckPresenter(new MyView(showToast,activity));
        // The result does not return here; it arrives through MyView.showData or MyView.showError.
        presenter.receiveData(1, "");
    }

    private static void downloadApk(final String apk_url, String newversion_name, Context activity){
        // The name is a fixed prefix, the new version, an underscore, the current time in
        // milliseconds and ".apk". For version "2.1" at time 1000 the name ends in "2.1_1000.apk",
        // so repeated downloads never reuse a name.
        final String apk_name = "Fanmili"+newversion_name+"_"+System.currentTimeMillis() + ".apk";
        File dirFirstFile_root = new File(Constant.mulu_root);

        // mkdir creates a single directory level, so the root is made before the cache directory.
        if (!dirFirstFile_root.exists()) {// 判断文件夹是否存在
            dirFirstFile_root.mkdir();

        }

        File dirFirstFile_download = new File(Constant.mulu_file_cache);

        if (!dirFirstFile_download.exists()) {// 判断文件夹是否存在
            dirFirstFile_download.mkdir();
        }

        // The download runs off the calling thread and gets the Context passed in; every caller
        // here passes the application context.
        UpdateApkThread thread = new UpdateApkThread(apk_url, Constant.mulu_file_cache, apk_name, activity);
        thread.start();
    }

    static class MyView implements UniversalView<VersionCheckBean.DataBean> {
        boolean showToast = false;
        BaseActivity activity;
        public MyView(boolean showToast,BaseActivity activity) {
            this.showToast = showToast;
            this.activity = activity;
        }

        @Override
        public void showData(int page, VersionCheckBean.DataBean data) {
            if (data == null) {
                return;
            }
            // A dialog needs a live activity window, so nothing is shown for a finishing activity.
            if (activity==null||activity.isFinishing()){
                return;
            }
            final String url = data.getUrl();
            final String newversion = data.getNew_version();
            String content = "当前版本为" + VersionUtil.getVersion(UIUtils.getContext()) + ",新版本为" + newversion + ",是否立即更新?";
            String contentService = data.getContent();
            // Non-empty text from the server replaces the built-in message that compares the two
            // versions.
            if (!TextUtils.isEmpty(contentService)){
                content = contentService;
            }
            // When home_show is false, the answer is treated as "already up to date", whatever the
            // other flags say.
            if (data.isHome_show()){
                if (data.isIs_force()) {
                    // When getNetType returns 1, a forced update starts downloading without
                    // asking. Any other value asks first with a dialog.
                    if (NetCheckUtil.getNetType(UIUtils.getContext()) == 1) {
                        CheckVersionUtil.downloadApk(url, newversion, UIUtils.getContext());
                    } else {
                        new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(content)
                                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CheckVersionUtil.downloadApk(url, newversion, UIUtils.getContext());
                            }
                        }).show();
                    }
                } else {
                    // For a non-forced update, is_update decides between offering the download and
                    // reporting the current version.
                    if (data.isIs_update()) {
                        new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(content)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CheckVersionUtil.downloadApk(url, newversion, UIUtils.getContext());
                                    }
                                }).show();
                    } else {
                        if (showToast){
                            Toast.makeText(UIUtils.getContext(), "当前版本已为最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }else {
                if (showToast){
                    Toast.makeText(UIUtils.getContext(), "当前版本已为最新版本", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void showError(String error) {
            // Errors are shown only when showToast is set; otherwise a failed check passes
            // silently.
            if (showToast) {
                UIUtils.showToastSafe(error);
            }
        }
    }
}
