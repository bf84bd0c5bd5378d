/*
 * Frame animation that takes frames as resource ids with durations and decodes them into bitmaps
 * only on the first run, at half resolution, reusing cached drawables from an LruCache. run
 * advances frames through AnimationDrawable and then asks isLast whether a cycle has ended; if so,
 * it calls the CallBack and requests garbage collection. start and stop reset the counted index
 * that isLast uses; before either has run, isLast reads the superclass frame field by reflection.
 */
package com.pelvano.fans.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoOOMAnimationDrawable extends AnimationDrawable {
    /**
     * -1 means neither start nor stop has run yet, which makes isLast fall back to reflection.
     */
    private int mCurrentIndex = -1;
    private Resources resources;
    private Map<Integer, Integer> res = new HashMap<Integer, Integer>();
    /**
     * Keeps registration order and duplicates, while res keeps only the last duration for a
     * repeated id.
     */
    private List<Integer> ids = new ArrayList<Integer>();
    private LruCache<Integer, BitmapDrawable> cache;

    private CallBack callback;

    public NoOOMAnimationDrawable(Resources resources) {
        this.resources = resources;
        int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // sizeOf is not overridden, so each entry counts as 1 and the bound is a number of
        // drawables; a 256 MB heap gives 262144 KB / 8 = 32768 entries.
        cache = new LruCache<Integer, BitmapDrawable>(MAXMEMONRY / 8);
    }

    @Override
    public void start() {
        super.start();
        mCurrentIndex = 0;
    }

    @Override
    public void stop() {
        super.stop();
        mCurrentIndex = 0;
    }

    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
    }

    public void addFrame(int frame, int duration) {
        res.put(frame, duration);
        ids.add(frame);
    }

    int pageIndex = 0;

    /**
     * A second call appends every frame again, which run avoids by calling it only while the cache
     * or the frame list is empty.
     */
    public void init() {
        //由于这里是最消耗内存的
        for (int i = 0; i < ids.size(); i++) {
            pageIndex = i;
            if (cache.get(ids.get(i)) != null && !cache.get(ids.get(i)).getBitmap().isRecycled()) {
                addFrame(cache.get(ids.get(i)), res.get(ids.get(i)));
            } else {
                // 按二分之一采样解码，降低内存占用
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 2 halves width and height, so a 1080x1920 frame decodes to
                // 540x960 with a quarter of the pixels.
                opts.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeResource(resources, ids.get(i), opts);
                BitmapDrawable framed = new BitmapDrawable(bitmap);

                addFrame(framed, res.get(ids.get(i)));
                cache.put(ids.get(i), framed);
            }
        }
    }

    //由于这里是最消耗内存的
    @Override
    public void run() {

        //判断是第一次执行
        if (cache.size() <= 0 || getNumberOfFrames() <= 0) {
            init();
        }

        super.run();

        if (isLast()) {
            //垃圾回收
            System.gc();
        }
    }

    private boolean isLast() {
        boolean r = false;
        //现在播放的图片小于2张,当为单个图片的时候
        if (this.getNumberOfFrames() <= 1) {
            r = true;
            if (callback != null) {
                callback.onEnd(this);
            }
        } else {
            if (mCurrentIndex != -1) {
                mCurrentIndex = (mCurrentIndex + 1) % this.getNumberOfFrames();
                // After start, the index is counted per run call. With 5 frames it becomes true at
                // index 4, then the index wraps back to 0 for the next cycle.
                if (mCurrentIndex >= this.getNumberOfFrames() - 1) {
                    r = true;
                    if (callback != null) {
                        callback.onEnd(this);
                    }
                }
            } else {
                // 通过反射读取父类当前帧序号
                int r2 = 0;
                Field field = null;
                try {
                    field = this.getClass().getSuperclass().getDeclaredField("mCurFrame");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    return r;
                }
                field.setAccessible(true);
                try {
                    r2 = field.getInt(this);
                    this.mCurrentIndex = r2;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                field.setAccessible(false);
                if (r2 >= this.getNumberOfFrames() && !this.isOneShot()) {
                    r = true;
                    if (callback != null) {
                        callback.onEnd(this);
                    }
                }
            }
        }
        return r;
    }

    public interface CallBack {
        public void onEnd(AnimationDrawable animationDrawable);
    }

    /**
     * onEnd fires on every isLast call that returns true, so once per detected cycle rather than
     * once per animation.
     */
    public void setCallback2(CallBack callback) {
        this.callback = callback;
    }
}
