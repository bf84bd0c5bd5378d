/*
 * Drives the settings screen end to end the way a user reaches it: sign in, open the mine tab,
 * wait for the profile, then tap through to invite sharing, account binding, about and update
 * check, help, feedback, clear cache and log out. Each test starts from signIn, and the settings()
 * helper builds a fresh MainActivity each time, so calling it again after a new signIn shows what
 * the newly signed-in account sees. The click helper runs the main looper after every tap, so
 * follow-up screens are read with next() and slower work is polled with waitUntil.
 */
package com.pelvano.fans.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, account binding, share, about and version check, help, feedback, clear cache, log out. */
public class SettingJobsTest extends AppTest {

    /**
     * Casts whatever view has this id to TextView, so a missing id or a view of another kind fails
     * the test here rather than in the assertion.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does: ButterKnife takes the next click only once the main looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings as the mine tab opens it, once the profile has loaded. */
    private SettingActivity settings() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.main_tab_mine));
        // Opening settings before the level text reads "Lv." would send it the empty extras that
        // bindRowNeedsAPhoneNumber reproduces, hiding the bind row.
        waitUntil(() -> text(main, R.id.tv_level).startsWith("Lv."));
        click(main.findViewById(R.id.tv_setting));
        return next(SettingActivity.class);
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Reads the arguments in key/value pairs, e.g. map("a", "b") puts a→b and stops at i = 2;
        // an odd count throws on kv[i + 1], and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void shareInviteShowsTheRewardsAndShares() throws Exception {
        signIn("1", true, true);
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.tv_share));
        ShareDetailActivity detail = next(ShareDetailActivity.class);
        // These counts and rewards belong to account "1"; the same screen for account "16" shows
        // "0人" further down.
        assertEquals("3人", text(detail, R.id.tv_number));
        assertEquals("米粒*30", text(detail, R.id.tv_jiangli_gold));
        assertEquals("经验*60", text(detail, R.id.tv_jiangli_mili));
        click(detail.findViewById(R.id.tv_share));
        ShareDialogActivity share = next(ShareDialogActivity.class);
        // With no share result queued, the QQ share ends in the cancel toast and the dialog stays
        // open.
        click(share.findViewById(R.id.share_qq));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        // Queuing a result first makes the next share, over WeChat, report success and close the
        // dialog.
        ShareAction.addNextResult();
        click(share.findViewById(R.id.share_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitUntil(share::isFinishing);
        // the counts are the account's own
        signIn("16", true, true);
        click(settings().findViewById(R.id.tv_share));
        assertEquals("0人", text(next(ShareDetailActivity.class), R.id.tv_number));
    }

    @Test
    public void bindWeiboIsKeptAndShownAfterClearingTheCache() throws Exception {
        signIn("1", true, true);
        SettingActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_bind).getVisibility());
        click(settings.findViewById(R.id.tv_bind));
        // Built through a controller rather than next() so the screen can be paused, stopped and
        // destroyed below, proving the binding outlives this instance.
        ActivityController<ZhudongBindActivity> bind = Robolectric.buildActivity(ZhudongBindActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        assertEquals("星星的微信   >", text(bind.get(), R.id.zhudong_weixin_name));
        assertTrue(bind.get().findViewById(R.id.zhudong_weixin_icon).isSelected());
        TextView weibo = (TextView) bind.get().findViewById(R.id.zhudong_weibo_name);
        // The first tap has no sign-in result queued, so the row stays enabled and unbound.
        click(weibo); // the sign-in is cancelled
        assertTrue(weibo.isEnabled());
        assertEquals("未绑定", weibo.getText().toString());
        assertFalse(bind.get().findViewById(R.id.zhudong_weibo_icon).isSelected());
        // The two queued results are consumed in order by the second tap: first the token map,
        // then the profile JSON whose name becomes the row text.
        UMShareAPI.addNextResult(map("access_token", "wb-bind-token"));
        UMShareAPI.addNextResult(map("result", "{\"id\":\"WB-BIND-56\",\"name\":\"微博小粉\",\"profile_image_url\":\"http://timage.example/w.png\"}"));
        click(weibo);
        waitUntil(() -> "微博小粉   >".equals(weibo.getText().toString()));
        assertTrue(bind.get().findViewById(R.id.zhudong_weibo_icon).isSelected());
        bind.pause().stop().destroy();
        click(settings.findViewById(R.id.tv_bind));
        assertEquals("微博小粉   >", text(next(ZhudongBindActivity.class), R.id.zhudong_weibo_name));

        // Clearing the cache must not drop the binding: a freshly built settings screen still
        // shows the Weibo name.
        click(settings.findViewById(R.id.tv_clear));
        waitUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        SettingActivity again = settings();
        click(again.findViewById(R.id.tv_bind));
        ZhudongBindActivity reread = next(ZhudongBindActivity.class);
        assertEquals("微博小粉   >", text(reread, R.id.zhudong_weibo_name));
        // the bindings are the account's own
        signIn("16", true, true);
        click(settings().findViewById(R.id.tv_bind));
        ZhudongBindActivity guest = next(ZhudongBindActivity.class);
        assertEquals("未绑定", text(guest, R.id.zhudong_weixin_name));
        assertEquals("未绑定", text(guest, R.id.zhudong_weibo_name));
    }

    @Test
    public void bindRowNeedsAPhoneNumber() {
        // as the mine tab opens settings before the profile has loaded
        SettingActivity settings = launch(SettingActivity.class, new Intent().putExtra("share_count", "")
                .putExtra("jiangli_gold", "").putExtra("jiangli_mili", "").putExtra("intent_bind_line", false));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_bind).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_bind_line).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        signIn("1", true, true);
        click(settings().findViewById(R.id.tv_about));
        AboutActivity about = next(AboutActivity.class);
        // The label is "v" followed by the package's own versionName, so it follows whatever
        // version the build declares.
        assertEquals("v" + app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName, text(about, R.id.tv_version));
        click(about.findViewById(R.id.tv_checkversion));
        waitUntil(() -> "当前版本已为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // a newer version is offered nothing
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.10";
        // Without the reset, the identical toast from the first check would satisfy the next
        // waitUntil at once.
        ShadowToast.reset();
        click(about.findViewById(R.id.tv_checkversion));
        waitUntil(() -> "当前版本已为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // an older version is offered the newest, which downloads and opens the installer
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.0";
        click(about.findViewById(R.id.tv_checkversion));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A one-element array lets the lambda store the found intent, since a plain local captured
        // by a lambda must be effectively final.
        Intent[] install = {null};
        // Polls the application's started activities rather than About's, because that is where
        // the installer intent turns up once the download ends.
        waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void helpOpensOneGroupAtATime() throws Exception {
        signIn("1", true, true);
        click(settings().findViewById(R.id.tv_help));
        HelpActivity help = next(HelpActivity.class);
        ExpandableListView list = (ExpandableListView) help.findViewById(R.id.expandableListView);
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.getExpandableListAdapter().getChildrenCount(0) > 0);
        // Expanding group 1 must collapse group 0, so at most one group is open at a time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void feedbackNeedsTextThenIsSent() throws Exception {
        signIn("1", true, true);
        click(settings().findViewById(R.id.tv_idea));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("   ");
        click(feedback.findViewById(R.id.layout_title_right));
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("希望多些问答");
        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("13800000000");
        click(feedback.findViewById(R.id.layout_title_right));
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logOutOnlyAfterConfirming() throws Exception {
        signIn("1", true, true);
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.tv_login_out));
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        assertEquals("确定要退出登录吗？", text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.tv_ok2));
        // Robolectric does not deliver activity results between screens by itself, so the dialog's
        // result code and intent are handed to settings by hand.
        shadowOf(settings).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // tv_ok2 declines, so the user stays signed in as "1".
        assertEquals("1", UserUtil.getUid());
        click(settings.findViewById(R.id.tv_login_out));
        dialog = next(UniversalDialogActivity.class);
        // tv_ok1 confirms: after the result is delivered the not-logged-in screen opens, the uid
        // is cleared to "" and settings finishes.
        click(dialog.findViewById(R.id.tv_ok1));
        shadowOf(settings).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        next(NotLoginActivity.class);
        assertEquals("", UserUtil.getUid());
        assertTrue(settings.isFinishing());
    }
}
