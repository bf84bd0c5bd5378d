/*
 * Picasso Transformation that shrinks large bitmaps before display. When the longer side exceeds
 * 1280 it picks a uniform scale from the aspect ratio and builds a Matrix. It then creates the
 * scaled copy and recycles the source whenever a different bitmap comes back. Images whose longer
 * side is at most 1280 keep a unit scale.
 */
package com.eltera.lib_base.base_utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 描述：直接在本地缩放图片
 */
@Deprecated
public class HalfTransformation implements Transformation
{
    /**
     * 宽高比在2倍以内的按长边缩放；在面对过窄或者说是过长图片的时候，以较短边为基准，进行缩放。
     */
    private static final float cutValue = 1280;
    private static final float cutValueMax = 4000;
    private static final float cutScale = 2f;

    @Override
    public Bitmap transform(Bitmap source)
    {
        int oldW = source.getWidth();
        int oldH = source.getHeight();

        // Factor by which the longer side exceeds 1280; e.g. 2560 x 1920 gives 2.0.
        float multiple = Math.max(oldW, oldH) / cutValue;
        //宽高比
        float scale = Math.max(oldW, oldH) * 1.0f / (Math.min(oldW, oldH) * 1.0f);
        MyLog.d("原图宽为" + oldW + ",高为" + oldH + ",长短边比为" + scale + ",所占字节数为" + source.getByteCount() * 1.0f / 1024 / 1024);
        Matrix matrix = new Matrix();

        if (multiple > 1)
        {
            //宽高比不大于2
            if (scale <= cutScale)
            {
                // Near-square images have their longer side brought to 1280, so 2560 x 1920
                // becomes 1280 x 960.
                matrix.postScale(1 / multiple, 1 / multiple);
            }
            else
            {
                //较短边大1280，进行较短边缩放
                if (Math.min(oldW, oldH) > cutValue)
                {
                    // Elongated images with a short side above 1280 have that side brought to
                    // 1280; e.g. 6000 x 1500 (ratio 4) scales by 1280/1500 to about 5120 x 1280.
                    float multipleMin = Math.min(oldW, oldH) / cutValue;
                    matrix.postScale(1 / multipleMin, 1 / multipleMin);
                }
                //进行长边大与4000判断
                else
                {
                    if(Math.max(oldW,oldH)>=cutValueMax)
                    {
                        // Thin images have their longer side capped at 4000; e.g. 8000 x 1000
                        // scales by 0.5 to 4000 x 500, while 3000 x 1000 falls through unchanged.
                        float multipleMax = Math.max(oldW, oldH) / cutValueMax;
                        matrix.postScale(1 / multipleMax, 1 / multipleMax);
                    }
                    else
                    {
                        //均不符合，不用处理
                        matrix.postScale(1, 1);
                    }
                }
            }
        }
        else
        {
            matrix.postScale(1, 1);
        }

        try
        {
            MyLog.d("新图为原图的" + matrix.toShortString() +"倍" );
        } catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        Bitmap newBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // Picasso expects the source to be recycled when a different bitmap is returned; with a
        // unit matrix createBitmap may return the source itself, which must not be recycled.
        if (newBitmap != source)
        {
            source.recycle();
        }
        else
        {
            MyLog.d("图片默认符合规则，没被处理" + MyLog.printSimpleBaseInfo());
        }
        MyLog.d("新图宽" + newBitmap.getWidth() + ",高" + newBitmap.getHeight() );
        return newBitmap;
    }

    @Override
    public String key()
    {
        // Constant cache key, so every use of this transformation shares cached results.
        return "HalfTransformation";
    }
}
