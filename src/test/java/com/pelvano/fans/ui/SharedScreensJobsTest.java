package com.pelvano.fans.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.H5Activity;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.base.ImageSelectorActivity;
import com.pelvano.fans.ui.base.PhotoViewActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.ui.star.ImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialog, image viewers, picture picker, web page and share sheet, opened as their callers open them. */
public class SharedScreensJobsTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ArrayList<String> pics() {
        return new ArrayList<>(Arrays.asList("http://timage.example/1.png", "http://timage.example/2.png", "http://timage.example/3.png"));
    }

    @Test
    public void dialogShowsWhatItIsGivenAndAnswersTheButton() throws Exception {
        // as the mine tab shows a check-in
        UniversalDialogActivity one = launch(UniversalDialogActivity.class, new Intent().putExtra("title", "签到成功")
                .putExtra("avatar", R.drawable.src_signin).putExtra("okbuttonlist", new String[]{"确认"}));
        assertEquals("签到成功", text(one, R.id.tv_title));
        assertEquals(View.GONE, one.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.imv_avatar).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.tv_ok2).getVisibility());
        // as the task board reports a harvest: the caller's bundle comes back with the button
        Bundle others = new Bundle();
        others.putString("message", "被偷走10米粒");
        UniversalDialogActivity two = launch(UniversalDialogActivity.class, new Intent().putExtra("title", "收获成功")
                .putExtra("okbuttonlist", new String[]{"查看记录", "确认"}).putExtra("others", others));
        assertEquals("查看记录", text(two, R.id.tv_ok1));
        two.findViewById(R.id.tv_ok1).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        assertEquals(200, shadowOf(two).getResultCode());
        assertEquals(R.id.tv_ok1, shadowOf(two).getResultIntent().getIntExtra("button_id", 0));
        assertEquals("被偷走10米粒", shadowOf(two).getResultIntent().getBundleExtra("others").getString("message"));
        assertTrue(two.isFinishing());
    }

    @Test
    public void imageViewerOpensAsEachCallerPassesTheImages() throws Exception {
        // as the topic detail and guild welfare pass them
        ImageActivity array = launch(ImageActivity.class, new Intent()
                .putExtra("intent_images_array", pics().toArray(new String[0])).putExtra("position", 1));
        assertEquals("2/3", text(array, R.id.imageactivity_title));
        array.findViewById(R.id.ordinary_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"));
        // as the product, bag and auction details pass them
        ImageActivity list = launch(ImageActivity.class, new Intent().putStringArrayListExtra("images", pics())
                .putExtra("has_hd_image", true).putExtra("position", 2));
        assertEquals("3/3", text(list, R.id.imageactivity_title));
        // without a high-definition image the fast save refuses
        array.findViewById(R.id.high_speed_download).performClick();
        assertEquals("暂时不支持高清下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoViewerShowsThePassedPosition() throws Exception {
        // as the shop product pictures open it
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, new Intent().putStringArrayListExtra("urlsOrPaths", pics()).putExtra("pos", 1));
        assertEquals("2/3", text(viewer, R.id.photo_view_index));
        ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.photo_view_pager)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.photo_view_index));
    }

    @Test
    public void webPageShowsItsTitleAndLoadsTheLink() throws Exception {
        // as a home navigation entry with a link opens it
        H5Activity page = launch(H5Activity.class, new Intent().putExtra("url", "http://h5.example/event.html").putExtra("title", "活动"));
        assertEquals("活动", text(page, R.id.layout_title));
        assertEquals("http://h5.example/event.html", shadowOf((WebView) page.findViewById(R.id.h5_webview)).getLastLoadedUrl());
        page.findViewById(R.id.layout_title_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pickerReturnsNothingWhenThePickIsCancelled() throws Exception {
        ImageSelectorActivity picker = launch(ImageSelectorActivity.class, new Intent());
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void shareSheetClosesOnCancel() throws Exception {
        signIn("1", true, true);
        ShareDialogActivity share = launch(ShareDialogActivity.class, new Intent().putExtra("title", "饭谈").putExtra("content", "饭谈")
                .putExtra("share_url", "http://h5.example/qa.html").putExtra("imageUrl", ""));
        share.findViewById(R.id.share_sina).performClick();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        share.findViewById(R.id.share_cancel).performClick();
        assertTrue(share.isFinishing());
    }
}
