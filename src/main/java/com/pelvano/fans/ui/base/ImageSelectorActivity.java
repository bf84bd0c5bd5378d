package com.pelvano.fans.ui.base;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图：用系统相册选取图片，复制到缓存目录后以本地路径列表（select_result）返回
 */
public class ImageSelectorActivity extends BaseGeneralActivity {
    private static final int CODE_PICK = 1;

    @Override
    public void initView() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResultNoAnim(pick, CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                paths.add(copyToCache(uri));
            }
        } catch (IOException e) {
            UIUtils.showToastSafe("读取图片失败");
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        }
        finishAndAnimationFromTop();
    }

    /**
     * 上传需要本地文件路径，相册给的是content地址，故先复制一份
     */
    private String copyToCache(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "select");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException(uri.toString());
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
