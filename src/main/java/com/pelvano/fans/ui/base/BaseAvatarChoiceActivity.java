package com.pelvano.fans.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选取一张图片：显示在getImageView中，保存为本地文件后把路径交给upload（相册）或
 * uploadFromSingleCamera（相机）
 */
public abstract class BaseAvatarChoiceActivity extends BaseGeneralActivity {
    private static final int CODE_CAMERA = 0x2A1;
    private static final int CODE_ALBUM = 0x2A2;
    /**
     * 图片长边的最大像素
     */
    private static final int MAX_SIZE = 800;
    /**
     * 是否显示为圆形
     */
    protected boolean isCircle = true;
    /**
     * 是否裁成居中的正方形
     */
    protected boolean isCrop = true;

    public abstract ImageView getImageView();

    public abstract void upload(String path);

    public abstract void uploadFromSingleCamera(String path);

    @Override
    public void initEvent() {
    }

    public void startCamera() {
        startActivityForResultNoAnim(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CODE_CAMERA);
    }

    public void startChoice() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResultNoAnim(intent, CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == CODE_CAMERA && data.getExtras() != null) {
                // 未指定输出文件时相机在"data"中返回图片
                String path = save((Bitmap) data.getExtras().get("data"));
                if (path != null) {
                    uploadFromSingleCamera(path);
                }
            } else if (requestCode == CODE_ALBUM && data.getData() != null) {
                String path = save(decode(data.getData()));
                if (path != null) {
                    upload(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("图片读取失败");
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIZE);
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * 按isCrop裁剪后存为jpg并显示，返回文件路径；图片为null时返回null
     */
    private String save(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        if (isCrop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File dir = getCacheDir();
        String path = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        if (!FileUtil.saveBitmapToFile(dir.getAbsolutePath(), bitmap, path, true, 90)) {
            return null;
        }
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isLocialFile(true).isCircle(isCircle).build();
        ImageLoaderPresenter.getInstance(this).load(path, getImageView(), bean);
        return path;
    }
}
