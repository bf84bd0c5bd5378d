/*
 * Collects older helpers for messages, countdowns, percentages, images and content Uris. The
 * message helpers go together: getMessageItemType turns a type string and image count into an
 * index from 0 to 9, and initMessageManagerArray supplies the item manager for each index. Each
 * countdown helper derives from getCountDownTimeMillis, so all of them share its rule that an
 * unreadable end time means zero milliseconds left. Several methods only forward to StringUtils,
 * ViewUtils or GlideUtils.
 */
package com.pelvano.fans.utils;

import android.app.Instrumentation;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.base.BaseApplication;
import com.pelvano.fans.ui.itemmanager.ItemManager;
import com.pelvano.fans.ui.itemmanager.MessageActivityItemManager;
import com.pelvano.fans.ui.itemmanager.MessageAuctionItemManager;
import com.pelvano.fans.ui.itemmanager.MessageBlogNineItemManager;
import com.pelvano.fans.ui.itemmanager.MessageBlogOneItemManager;
import com.pelvano.fans.ui.itemmanager.MessageBlogTwoItemManager;
import com.pelvano.fans.ui.itemmanager.MessagePollingItemManager;
import com.pelvano.fans.ui.itemmanager.MessageQuestionItemManager;
import com.pelvano.fans.ui.itemmanager.MessageVSItemManager;

import java.util.Arrays;
import java.util.List;

/**
 * 旧版的工具方法：返回键、消息条目类型、截止时间倒计时、百分比、图片与所选图片的路径。
 * StringUtils、ViewUtils、GlideUtils已有的直接调用
 */
public class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Message type strings; the index is the item type (see getMessageItemType).
     */
    private static final List<String> MESSAGE_TYPES = Arrays.asList("blog", "activity", "question", "polling", "auction", "commodity", "VS");

    /**
     * Presses the back key for the screen in front, as the user would. Instrumentation may not send
     * keys from the main thread, so a worker thread sends it.
     */
    public static void clickBack(final String tag) {
        Logger.d(TAG, "clickBack : " + tag);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The key press goes to whichever window has focus when it arrives, which may
                    // no longer be the screen that asked.
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (RuntimeException e) {
                    Logger.e(TAG, "clickBack failed : " + e);
                }
            }
        }).start();
    }

    /**
     * Item type of a message, as MessageAdapter, MessageDetailFragment and the item managers test
     * it: 0 blog (8 with one image and 9 with two, rows of their own), 1 activity, 2 question,
     * 3 polling, 4 auction, 5 commodity (its button opens commodity_url), 6 VS. Any other type,
     * null included, is 7 and shows as a plain blog row with no centre part in the detail.
     */
    public static int getMessageItemType(String type, int imageCount) {
        if ("blog".equals(type) && (imageCount == 1 || imageCount == 2)) {
            // A blog with one image gives 8 and with two gives 9; a blog with any other count, 0
            // or 3 for example, falls through to 0.
            return 7 + imageCount;
        }
        int itemType = MESSAGE_TYPES.indexOf(type);
        // indexOf is case-sensitive, so "vs" or "Blog" fall to 7.
        return itemType < 0 ? 7 : itemType;
    }

    /**
     * One item manager per type that getMessageItemType returns.
     */
    public static SparseArray<ItemManager> initMessageManagerArray() {
        SparseArray<ItemManager> managers = new SparseArray<ItemManager>();
        // Index 0 and the fallback 7 share the nine-image blog manager, and commodity (5) reuses
        // the auction manager.
        managers.put(0, new MessageBlogNineItemManager());
        managers.put(1, new MessageActivityItemManager());
        managers.put(2, new MessageQuestionItemManager());
        managers.put(3, new MessagePollingItemManager());
        managers.put(4, new MessageAuctionItemManager());
        managers.put(5, new MessageAuctionItemManager());
        managers.put(6, new MessageVSItemManager());
        managers.put(7, new MessageBlogNineItemManager());
        managers.put(8, new MessageBlogOneItemManager());
        managers.put(9, new MessageBlogTwoItemManager());
        return managers;
    }

    /**
     * 距截止时间（yyyy-MM-dd HH:mm:ss，也可带T）的毫秒数，已过为负；读不出的时间为0
     */
    public static long getCountDownTimeMillis(String endTime) {
        long end = StringUtils.stringConvertToLong(StringUtils.formatTtime(endTime));
        // An end value of 0 gives 0 rather than a large negative number, so an unreadable time is
        // neither running nor past.
        return end == 0 ? 0 : end - System.currentTimeMillis();
    }

    /**
     * 截止时间还没到
     */
    public static boolean isTimeValide(String endTime) {
        return getCountDownTimeMillis(endTime) > 0;
    }

    /**
     * True until two seconds past the end time, so the once-a-second refresh shows the row ended
     * and then leaves it alone. An unreadable end time reads as now, so it stays true.
     */
    public static boolean isCanUpdateShoppingItem(String endTime) {
        // For example, 1500 ms past the end gives -1500 and stays true; 2500 ms past gives -2500
        // and turns false.
        return getCountDownTimeMillis(endTime) > -2000;
    }

    /**
     * 剩余时间：0为秒，1为分，2为小时（不折算成天）；截止时间已过或读不出时为null
     */
    public static SparseArray<Integer> calculateCutDownEndTime(String endTime) {
        // Integer division drops the sub-second remainder, so 900 ms left counts as 0 seconds and
        // returns null.
        long seconds = getCountDownTimeMillis(endTime) / 1000;
        if (seconds <= 0) {
            return null;
        }
        SparseArray<Integer> time = new SparseArray<Integer>();
        // For example, 3725 seconds gives 5 seconds, 2 minutes and 1 hour; 90000 seconds gives 25
        // hours, because days are not split off.
        time.put(0, (int) (seconds % 60));
        time.put(1, (int) (seconds / 60 % 60));
        time.put(2, (int) (seconds / 3600));
        return time;
    }

    public static String converNowTime2DateString() {
        return StringUtils.converNowTime2DateString();
    }

    public static String formatDateString(String date) {
        return StringUtils.formatTtime(date);
    }

    public static String getStringWithHowMuchFewDaysFromNow(String date) {
        return StringUtils.getStringWithHowMuchFewDaysFromNow(date);
    }

    public static ViewGroup.LayoutParams getImageNewLayoutParams(ViewGroup.LayoutParams lp, String url) {
        return ViewUtils.getImageNewLayoutParams(BaseApplication.context(), lp, url);
    }

    /**
     * 百分比（0到100）；总数为0时为0
     */
    public static double getProgressPercent(int count, int total) {
        // Multiplying by 100.0 keeps the fraction: 3 of 8 gives 37.5.
        return total == 0 ? 0 : count * 100.0 / total;
    }

    public static String formatPercent(double percent) {
        // Math.round rounds half up, so 37.5 shows as "38%" and 37.4 as "37%".
        return Math.round(percent) + "%";
    }

    public static boolean isMobileNOValid(String mobile) {
        return mobile != null && StringUtils.isMobileNO(mobile);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static void loadNetworkImage(String tag, String url, ImageView imageView) {
        Logger.d(tag, "load image : " + url);
        // Placeholder and error images of 0 mean no resource is set, and true keeps the
        // ImageView's own scale type.
        GlideUtils.setBitmap(imageView.getContext(), imageView, url, 0, 0, true);
    }

    /**
     * The _data column (the file's path) of a content Uri, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested; the optional selection narrows which row matches.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read, and getColumnIndexOrThrow's exception for a missing
                // column is caught below like any other query failure.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "getDataColumn : " + e);
        } finally {
            // The cursor is closed on every path, including the early return with the path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocumentsUri(Uri uri) {
        // Each of these four tests compares only the Uri's authority with one content provider's
        // fixed authority string.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocumentsUri(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocumentsUri(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosContentUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * The path of a file Uri, with the old /sdcard/ and /mnt/sdcard/ forms moved onto today's
     * external storage; null for any other Uri.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        // Uris without the file scheme, content Uris for example, give null.
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        String path = uri.getPath();
        for (String old : new String[]{"/mnt/sdcard/", "/sdcard/"}) {
            if (path.startsWith(old)) {
                // Subtracting 1 keeps the leading slash: "/sdcard/DCIM/a.jpg" becomes the storage
                // path followed by "/DCIM/a.jpg".
                return getSDCardPath() + path.substring(old.length() - 1);
            }
        }
        return path;
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 文件扩展名（不含点），没有时为""
     */
    public static String getFileFormat(String fileName) {
        if (isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // The dot must come after the last slash, so "a.b/c" gives "" while "x.jpg" gives "jpg"
        // and "x.tar.gz" gives "gz".
        return dot > fileName.lastIndexOf('/') ? fileName.substring(dot + 1) : "";
    }

    /**
     * The picture at path, decoded at a reduced size and cut to width x height from its centre;
     * null when it can't be read.
     */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only reads the picture's width and height into
        // options, without loading any pixels.
        BitmapFactory.decodeFile(path, options);
        // The smaller of the two ratios is used so that neither side is shrunk below the target;
        // for example, 4000 x 3000 for 200 x 200 gives min(20, 15), which is 15.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // OPTIONS_RECYCLE_INPUT frees the sampled bitmap after the centre cut is made from it, so
        // only the thumbnail is kept.
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
