/*
 * Fetches images by url on a shared pool of worker threads and keeps decoded bitmaps in an
 * in-memory LRU cache owned by each loader. get() answers at once from the cache; on a miss it
 * downloads, stores the bitmap and posts the result to the main thread. The listener and the
 * ImageContainer handed back tie the synchronous and later answers together.
 */
package com.baseproject.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.baseproject.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在工作线程上经 HTTP 取图，结果在主线程回调，并在内存里缓存
 */
public class ImageLoader {

    /**
     * The pool is static, so all loaders share four threads and further downloads wait in the
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The cache is sized in bytes: with a 256 MiB heap its limit is 32 MiB, and a 1000x1000
     * ARGB_8888 bitmap counts 4000000 bytes toward it, so old entries are evicted when new ones
     * push the total over.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /**
     * 先以缓存中的图（可能为空）同步回调一次 onResponse(container, true)；
     * 未命中缓存时下载完再回调 onResponse(container, false)，失败回调 onErrorResponse。
     */
    public ImageContainer get(final String requestUrl, final ImageListener listener) {
        // cache.get gives null on a miss, so the container starts empty and the first listener
        // call carries no bitmap.
        final ImageContainer container = new ImageContainer(cache.get(requestUrl));
        listener.onResponse(container, true);
        // A cache hit ends here without any network use or second callback.
        if (container.bitmap != null) {
            return container;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Two gets for the same url that miss before either finishes each download it
                    // separately.
                    final Bitmap bitmap = download(requestUrl);
                    // The put happens on the worker before the post, so a get made before the
                    // listener runs already hits the cache.
                    cache.put(requestUrl, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The container is filled on the main thread, so its getter is read
                            // there consistently.
                            container.bitmap = bitmap;
                            listener.onResponse(container, false);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onErrorResponse(new VolleyError(e));
                        }
                    });
                }
            }
        });
        return container;
    }

    /**
     * Each call opens its own connection with 10-second connect and read timeouts and always
     * disconnects in finally.
     */
    private static Bitmap download(String requestUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // BaseFactory-style decoding returns null for data that is not an image; turning that
            // into an IOException sends it down the same error path as a network failure.
            if (bitmap == null) {
                throw new IOException("not an image: " + requestUrl);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Shared between get's caller and the listener; its bitmap is null until the cached or
     * downloaded image is present.
     */
    public static class ImageContainer {

        private Bitmap bitmap;

        ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        /**
         * isImmediate is true only for the synchronous call made inside get.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }
}
