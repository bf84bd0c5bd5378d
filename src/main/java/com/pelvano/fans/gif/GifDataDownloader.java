/*
 * Downloads the bytes at the first URL passed to execute, on a background thread. It returns null
 * when the URL is null or when the download runs out of memory, and callers receive the result in
 * onPostExecute.
 */
package com.pelvano.fans.gif;

import android.os.AsyncTask;
import android.util.Log;

public class GifDataDownloader extends AsyncTask<String,Void,byte[]> {

    private static final String TAG = "GifDataDownloader";

    @Override
    protected byte[] doInBackground(String... params) {
        String url = params[0];
        byte[] bytes = null;
        if (url != null) {
            try {
                bytes = ByteArrayHttpClient.get(url);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "GifDecode OOM: " + url, e);
            }
        }
        return bytes;
    }
}
