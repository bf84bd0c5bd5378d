/*
 * Robolectric tests that drive the guild screens as a user would, from the organization tab
 * through creating, joining, settings, members, tasks, welfare, warehouse and bag. Most tests
 * start with chat(), which signs in and walks from the launcher to a guild's chat, leaving the
 * guild's id, name and role in SociatyUtil's store. openGuild() writes those same values directly
 * so a guild screen can be launched alone. The list, row and page helpers read adapters and
 * ViewPager fragments the way they are drawn, allowing for headers and footers. memberScreen()
 * keeps its controller in managerScreen, which closeMemberScreen() later tears down, so those two
 * calls must come in that order.
 */
package com.pelvano.fans.ui.star;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshGridView;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.ConversationActivity;
import com.pelvano.fans.ui.GroupTaskActivity;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.bag.BagDetailActivity;
import com.pelvano.fans.ui.base.ShowActivity;
import com.pelvano.fans.ui.base.WelcomeActivity;
import com.pelvano.fans.ui.mine.addrss.AddressChoiceActivity;
import com.pelvano.fans.ui.mine.auction.AuctionListActivity;
import com.pelvano.fans.ui.mine.user.UserAvatarActivity;
import com.pelvano.fans.utils.message.SociatyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guilds (mine, create, apply, settings, members, tasks, welfare, warehouse and bag). */
public class SociatyJobsTest extends AppTest {
    /**
     * Controller of the latest member screen opened through memberScreen(). It is null until then;
     * closeMemberScreen() and the removed-member check in
     * masterPromotesRemovesAndHandsOverTheGuild read it.
     */
    private ActivityController<SociatyMemberManagerActivity> managerScreen;

    /** The member screen's pages are cached while it is on screen: close it before opening it again. */
    private void closeMemberScreen() {
        // Steps the controller through Android's teardown in order. It only works after
        // memberScreen() has stored a controller.
        managerScreen.pause().stop().destroy();
    }

    /** ButterKnife drops a second click in the same frame, so the looper runs after each one. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper also runs any work the click posted, so the assertions that
        // follow see its effect without waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Works for any TextView subclass, EditText included. An id that is not a TextView fails
        // with a ClassCastException, and an id absent from root fails with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static ListView list(View root, int id) {
        // Unwraps the pull-to-refresh wrapper to its inner ListView, whose adapter counts the
        // header and footer views the wrapper adds.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    private static ListView list(Activity screen, int id) {
        return list(screen.getWindow().getDecorView(), id);
    }

    /** Data row i (headers not counted) as the list draws it. */
    private static View row(ListView list, int i) {
        // Passing a null convertView makes the adapter build a fresh row, so the result does not
        // depend on which rows are on screen or scrolled. For example, with one header, data row 0
        // is adapter position 1.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The text at id of every data row. */
    private static List<String> rows(ListView list, int id) {
        List<String> shown = new ArrayList<>();
        // With no adapter yet the result is empty rather than an exception, so waitUntil
        // conditions can call this before the data arrives.
        if (list.getAdapter() != null) {
            // The number of data rows is the adapter count minus headers and footers. For example,
            // a count of 5 with one header and one footer gives rows 0 to 2.
            for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
                shown.add(text(row(list, i), id));
            }
        }
        return shown;
    }

    private static void tapRow(ListView list, int i) {
        // Shifts past the headers so i counts data rows, matching the indexes that rows() returns.
        int position = list.getHeaderViewsCount() + i;
        // Fires the list's item-click listener with a freshly built row view, the header-shifted
        // position and id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ViewPager page at index (FragmentPagerAdapter tags end in ":index"). */
    private static View page(FragmentActivity screen, int index) {
        // Searches every fragment the activity's support manager holds and picks the one whose tag
        // ends with the index.
        List<Fragment> all = screen.getSupportFragmentManager().getFragments();
        // Guards against the manager returning null instead of an empty list.
        for (Fragment f : all == null ? new ArrayList<Fragment>() : all) {
            // A pager tag such as "android:switcher:<pager id>:1" matches index 1. ":11" does not
            // match index 1, because the character before the last digit must be the colon.
            if (f != null && f.getTag() != null && f.getTag().endsWith(":" + index)) {
                return f.getView();
            }
        }
        // The result is null until the pager has created that page, or while its view does not
        // exist yet, so callers wait on it.
        return null;
    }

    private void waitToast(String expected) throws Exception {
        // Comparing on expected means that while no toast has been shown, the null latest text
        // simply counts as not yet.
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the result the started screen set back to the screen that started it. */
    private static void deliver(Activity caller, Activity started) {
        // receiveResult calls the caller's onActivityResult with the intent that started the other
        // screen, plus the result code and data that screen set before finishing.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Picks "camera" in the avatar dialog and returns a photo from the camera. */
    private void takePhoto(Activity screen, int headId) throws Exception {
        // Tapping the head opens the avatar chooser, and choosing the camera there sets that
        // chooser's result.
        click(screen, headId);
        UserAvatarActivity avatar = next(UserAvatarActivity.class);
        click(avatar, R.id.tv_camera);
        // Once the chooser's result reaches the screen, the screen starts the camera. That started
        // intent is taken next and answered.
        deliver(screen, avatar);
        Intent camera = shadowOf((Application) app()).getNextStartedActivity();
        // The camera result carries a 20 by 20 bitmap under the "data" extra, the thumbnail form
        // an image-capture intent returns.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
    }

    /** What the guild lists store before they open a guild's chat, from which the guild screens open. */
    private void openGuild(String id, String name, String role) {
        // These three values are read by the guild screens on start. Writing them lets a guild
        // screen be launched directly without going through the chat.
        SociatyUtil.getInstance().setCsociatyid(app(), id);
        SociatyUtil.getInstance().setCstarname(app(), name);
        SociatyUtil.getInstance().setCsrole(app(), role);
    }

    /** Signed in, from the launcher to the organization tab, whose guild opens its chat; the chat fetches the role. */
    private ConversationActivity chat(String guild) throws Exception {
        // The launcher path is the welcome screen, then ShowActivity, then MainActivity.
        signIn("1", true, true);
        launch(WelcomeActivity.class, new Intent());
        next(ShowActivity.class);
        MainActivity main = next(MainActivity.class);
        click(main, R.id.main_tab_organization);
        ListView groups = (ListView) main.findViewById(R.id.sociaty_main_listview);
        // Waiting for the first star's joined guild ensures the guild list has loaded before a row
        // is looked up.
        waitUntil(() -> rows(groups, R.id.item_sociatymy_nickname).contains("星河护卫队"));
        // Only this guild needs a star switch. Any other name, such as "星河护卫队", goes straight to
        // the tap.
        if (guild.equals("夏天的风")) {
            // a guild of the second followed star, which the popup offers once the star's page has loaded
            waitUntil(() -> !text(main, R.id.star_home_name_tv).isEmpty());
            click(main, R.id.star_home_iv1);
            // The star switch is a popup window. Its second star entry is clicked directly on the
            // popup's content view.
            shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.star_home_select_iv2).performClick();
            waitUntil(() -> rows(groups, R.id.item_sociatymy_nickname).contains(guild));
        }
        // indexOf would give -1 for a missing name, but the waits above have already ensured the
        // name is listed.
        tapRow(groups, rows(groups, R.id.item_sociatymy_nickname).indexOf(guild));
        ConversationActivity chat = next(ConversationActivity.class);
        // The chat stores the user's role in the guild asynchronously. Returning only once it is
        // set lets later entries, such as settings, pick the screen for that role.
        waitUntil(() -> !SociatyUtil.getInstance().getCsrole(app()).isEmpty());
        return chat;
    }

    /** Taps an entry of the guild's chat and starts the screen it opens, keeping its controller. */
    private <T extends Activity> ActivityController<T> open(ConversationActivity chat, int entry, Class<T> screen) {
        click(chat, entry);
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        // Fails at once if the entry started a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the captured intent and calling setup() runs it through create,
        // start and resume while returning the controller, so tests can later pause, resume or
        // destroy it.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void myGuildsShowTheJoinedGuildAndRecommendOthers() throws Exception {
        // User 1 is the account these guild tests use as a guild's master.
        signIn("1", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.main_tab_organization);
        // The organization tab stores its star id asynchronously. The "all" entry is only tapped
        // after that, so the mine screen has a star to show guilds for.
        waitUntil(() -> !SociatyUtil.getInstance().getCstarid(app()).isEmpty());
        click(main, R.id.sociaty_main_all);
        SociatyMineActivity mine = next(SociatyMineActivity.class);
        ListView groups = list(mine, R.id.sociaty_mine_recommend);
        waitUntil(() -> rows(groups, R.id.item_sociatymy_nickname).contains("星河之光"));
        // The joined guild is shown in the recommend header with its name and hot value,
        // separately from the list of other guilds.
        assertEquals("星河护卫队", text(mine, R.id.item_sociatyrecomm_nickname));
        assertEquals("980", text(mine, R.id.item_sociatyrecomm_hot));
        assertEquals(View.GONE, mine.findViewById(R.id.rong_singlechat_right).getVisibility());
        // Opening the mine screen also stores the joined guild's id in SociatyUtil.
        assertEquals("21", SociatyUtil.getInstance().getCsociatyid(app()));
        // a plain member has the guild as hers too and opens its chat from here
        signIn("3", true, true);
        SociatyMineActivity member = launch(SociatyMineActivity.class, new Intent());
        waitUntil(() -> "星河护卫队".equals(text(member, R.id.item_sociatyrecomm_nickname)));
        // Tapping the joined-guild header opens that guild's chat, whose title shows the guild
        // name.
        click(member, R.id.sociaty_mine_mysociarlay);
        assertEquals("星河护卫队", text(next(ConversationActivity.class), R.id.rong_singlechat_name));
    }

    @Test
    public void operationAccountsOpenTheOperatedGuilds() throws Exception {
        // Account 965 reaches the operation list of guilds rather than the plain mine screen.
        signIn("965", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.main_tab_organization);
        click(main, R.id.sociaty_main_all);
        SociatyMineOperationActivity operated = next(SociatyMineOperationActivity.class);
        ListView groups = list(operated, R.id.sociaty_operation_list);
        waitUntil(() -> rows(groups, R.id.item_sociatymy_nickname).contains("星河护卫队"));
    }

    /** The organization tab stores the star whose guilds it shows; the create screen belongs to it. */
    private SociatyCreateActivity createScreen() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.main_tab_organization);
        waitUntil(() -> !SociatyUtil.getInstance().getCstarid(app()).isEmpty());
        // The same star id is passed under both extras. The test below only checks that the star
        // name field is shown filled.
        String star = SociatyUtil.getInstance().getCstarid(app());
        return launch(SociatyCreateActivity.class, new Intent().putExtra("starid", star).putExtra("starname", star));
    }

    @Test
    public void createGuildWithHeadAndApplicantSubmitsItAndTakesTheName() throws Exception {
        signIn("1", true, true);
        SociatyCreateActivity create = createScreen();
        assertFalse(text(create, R.id.sociaty_create_starname).isEmpty());
        ((EditText) create.findViewById(R.id.sociaty_create_socname)).setText("星河小分队");
        takePhoto(create, R.id.sociaty_create_head);
        // the head uploads in the background: until it is done, "next" asks for it
        waitUntil(() -> {
            ShadowToast.reset();
            click(create, R.id.sociaty_create_next);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    || shadowOf((Application) app()).peekNextStartedActivity() != null);
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // The applicant screen receives the guild's name and the uploaded head's address from the
        // create screen.
        SociatyCreate2Activity applicant = next(SociatyCreate2Activity.class);
        assertEquals("星河小分队", applicant.getIntent().getStringExtra("s_name"));
        assertTrue(applicant.getIntent().getStringExtra("s_head").contains("/pic/u"));

        ((EditText) applicant.findViewById(R.id.sociaty_create2_name)).setText("李小星");
        // Each picker is opened and confirmed with its default choice, which is how the age
        // becomes "20".
        click(applicant, R.id.sociaty_create2_age);
        click(applicant, R.id.tv_age_ok);
        click(applicant, R.id.sociaty_create2_sex);
        click(applicant, R.id.tv_sex_ok);
        assertEquals("20", text(applicant, R.id.sociaty_create2_age));
        ((EditText) applicant.findViewById(R.id.sociaty_create2_webname)).setText("小星微博");
        click(applicant, R.id.sociaty_create2_city);
        AddressChoiceActivity city = next(AddressChoiceActivity.class);
        // Confirming is repeated until the city field fills, because the address chooser's data
        // may not be ready on the first tap.
        waitUntil(() -> {
            click(city, R.id.tv_ok);
            return !text(applicant, R.id.sociaty_create2_city).isEmpty();
        });
        ((EditText) applicant.findViewById(R.id.sociaty_create2_phone)).setText("13800000000");
        click(applicant, R.id.sociaty_create2_next);
        // A full form without a verification code is refused locally, so the toast is checked at
        // once without waiting.
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        click(applicant, R.id.sociaty_create2_getcode);
        ((EditText) applicant.findViewById(R.id.sociaty_create2_vercode)).setText("1234");
        click(applicant, R.id.sociaty_create2_next);
        waitToast("申请成功，等待审核");

        // Relaunching with the first screen's intent shows that the name just submitted now counts
        // as taken.
        SociatyCreateActivity again = launch(SociatyCreateActivity.class, create.getIntent());
        ((EditText) again.findViewById(R.id.sociaty_create_socname)).setText("星河小分队");
        click(again, R.id.sociaty_create_next);
        waitToast("社团名称已存在");
    }

    @Test
    public void createGuildRefusesNoNameTakenNameAndNoHead() throws Exception {
        signIn("1", true, true);
        SociatyCreateActivity create = createScreen();
        // The empty-name check is local and is asserted at once; the two later checks answer
        // asynchronously and so are waited for.
        click(create, R.id.sociaty_create_next);
        assertEquals("请填写后援会名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.sociaty_create_socname)).setText("星河护卫队");
        click(create, R.id.sociaty_create_next);
        waitToast("社团名称已存在");
        ((EditText) create.findViewById(R.id.sociaty_create_socname)).setText("还没有的名字");
        click(create, R.id.sociaty_create_next);
        waitToast("请上传后援会头像");
    }

    @Test
    public void applyToJoinNeedsAReasonAndReachesTheRequests() throws Exception {
        signIn("1", true, true);
        // With isadd false the mine screen offers other guilds to apply to.
        SociatyMineActivity mine = launch(SociatyMineActivity.class, new Intent().putExtra("isadd", false));
        ListView groups = list(mine, R.id.sociaty_mine_recommend);
        waitUntil(() -> rows(groups, R.id.item_sociatymy_nickname).contains("星河之光"));
        int at = rows(groups, R.id.item_sociatymy_nickname).indexOf("星河之光");
        View apply = row(groups, at).findViewById(R.id.item_sociatymy_msg);
        // A guild the user is not in shows the apply action on its row.
        assertEquals("申请", ((TextView) apply).getText().toString());
        apply.performClick();
        SociatyAppActivity app = next(SociatyAppActivity.class);
        assertEquals("星河之光", text(app, R.id.sociaty_app_name));
        ((EditText) app.findViewById(R.id.sociaty_app_reason)).setText("   ");
        click(app, R.id.sociaty_app_sure);
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        ((EditText) app.findViewById(R.id.sociaty_app_reason)).setText("一直很喜欢");
        // The counter shows the reason's length against the limit: "一直很喜欢" has 5 characters,
        // giving "5/100".
        assertEquals("5/100", text(app, R.id.sociaty_app_number));
        click(app, R.id.sociaty_app_sure);
        waitToast("申请已发送成功，请等待管理员处理。");

        // Acting as that guild's master lets the member screen, opened on its requests page (pos
        // 1), show the request just sent.
        openGuild("24", "星河之光", "master");
        SociatyMemberManagerActivity members = launch(SociatyMemberManagerActivity.class, new Intent().putExtra("pos", 1));
        ListView requests = list(requestPage(members), R.id.sociaty_memberrequest_listview);
        waitUntil(() -> rows(requests, R.id.item_sociaty_request_content).contains("一直很喜欢"));
    }

    @Test
    public void settingsRenameAndPostANotice() throws Exception {
        ConversationActivity chat = chat("夏天的风");
        ActivityController<SociatySetActivity> setScreen = open(chat, R.id.rong_singlechat_right, SociatySetActivity.class);
        SociatySetActivity set = setScreen.get();
        // The logout entry of the settings screen is hidden for this user in this guild.
        assertEquals(View.GONE, set.findViewById(R.id.sociaty_set_logout).getVisibility());

        click(set, R.id.sociaty_set_editname);
        SociatyUpdateNameActivity rename = next(SociatyUpdateNameActivity.class);
        // The rename counter starts from the current name's length: "夏天的风" has 4 characters,
        // giving "4/16".
        assertEquals("4/16", text(rename, R.id.sociaty_updatename_tips));
        ((EditText) rename.findViewById(R.id.sociaty_updatename_edit)).setText(" ");
        click(rename, R.id.sociaty_updatename_sure);
        assertEquals("请输入后援会名称", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.sociaty_updatename_edit)).setText("星河护卫队");
        click(rename, R.id.sociaty_updatename_sure);
        waitToast("社团名称已存在");
        ((EditText) rename.findViewById(R.id.sociaty_updatename_edit)).setText("夏天的风后援会");
        click(rename, R.id.sociaty_updatename_sure);
        // A successful rename finishes the rename screen. Waiting on that ensures the success
        // toast has been shown.
        waitUntil(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        click(set, R.id.sociaty_set_newpublic);
        SociatyCreatePublicActivity post = next(SociatyCreatePublicActivity.class);
        ((EditText) post.findViewById(R.id.socrepub_edt_sign)).setText("周日下午见面会");
        click(post, R.id.socrepub_right);
        waitUntil(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the settings screen reload, so it shows the new name and
        // notice.
        setScreen.pause().resume();
        assertEquals("夏天的风后援会", text(set, R.id.sociaty_set_name));
        waitUntil(() -> "周日下午见面会".equals(text(set, R.id.sociaty_set_content)));
        click(chat, R.id.conversation_public);
        SociatyPublicActivity notices = next(SociatyPublicActivity.class);
        // The notice list is opened for guild id "22", which is this guild's id.
        assertEquals("22", notices.getIntent().getStringExtra("group_id"));
        ListView shown = list(notices, R.id.sociaty_public_list);
        waitUntil(() -> shown.getAdapter().getCount() > shown.getHeaderViewsCount());
        // A notice row is itself a TextView, so row 0 is read directly rather than through an id.
        assertEquals("周日下午见面会", ((TextView) row(shown, 0)).getText().toString());
    }

    @Test
    public void settingsNewHeadAndCheckSwitch() throws Exception {
        click(chat("夏天的风"), R.id.rong_singlechat_right);
        SociatySetActivity set = next(SociatySetActivity.class);
        // A new head is uploaded, then stored in SociatyUtil as the guild's head address.
        takePhoto(set, R.id.sociaty_set_head);
        waitToast("修改成功");
        assertTrue(SociatyUtil.getInstance().getCstarhead(app()).contains("/pic/u"));

        // Tapping the switch turns the guild's join check off, which the store records as false.
        click(set, R.id.sociaty_set_opencheck);
        waitToast("设置成功");
        assertFalse(SociatyUtil.getInstance().isCsociatyIsCheck(app()));
    }

    /** The chat's members (pos 0) or requests (pos 1) entry. */
    private SociatyMemberManagerActivity memberScreen(ConversationActivity chat, int tab) {
        // Entry 0 is members and any other value is requests. The controller is kept for
        // closeMemberScreen().
        managerScreen = open(chat, tab == 0 ? R.id.conversation_members : R.id.conversation_requests, SociatyMemberManagerActivity.class);
        // The intent's pos chooses the page the member screen opens on, so it must match the tab
        // requested.
        assertEquals(tab, managerScreen.get().getIntent().getIntExtra("pos", -1));
        return managerScreen.get();
    }

    private View requestPage(SociatyMemberManagerActivity members) throws Exception {
        // The requests page exists only once the pager has created its fragment.
        waitUntil(() -> page(members, 1) != null);
        return page(members, 1);
    }

    @Test
    public void joinRequestsShowWithTheirCountAndAcceptingAddsTheMember() throws Exception {
        SociatyMemberManagerActivity members = memberScreen(chat("星河护卫队"), 1);
        waitUntil(() -> page(members, 1) != null);
        ListView requests = list(page(members, 1), R.id.sociaty_memberrequest_listview);
        waitUntil(() -> rows(requests, R.id.item_sociaty_request_name).contains("小鹿乱撞"));
        int count = rows(requests, R.id.item_sociaty_request_name).size();
        // The number on the requests tab equals the number of request rows shown.
        assertEquals(count + "", text(members, R.id.socmember_tab_rightnum));

        int at = rows(requests, R.id.item_sociaty_request_name).indexOf("小鹿乱撞");
        row(requests, at).findViewById(R.id.item_sociaty_request_accept).performClick();
        // Accepting removes the request from the list once the server has answered.
        waitUntil(() -> !rows(requests, R.id.item_sociaty_request_name).contains("小鹿乱撞"));
        assertEquals("已同意入会申请", ShadowToast.getTextOfLatestToast());
        // The number is hidden when no requests remain. For example, a count of 1 before accepting
        // leaves 0 and makes it INVISIBLE; any larger count keeps it VISIBLE.
        assertEquals(count == 1 ? View.INVISIBLE : View.VISIBLE, members.findViewById(R.id.socmember_tab_rightnum).getVisibility());

        // The members page does not refresh by itself after an accept, so a refresh is started
        // before the new member is looked for.
        click(members, R.id.socmember_tab_left);
        View memberPage = page(members, 0);
        ((PullToRefreshListView) memberPage.findViewById(R.id.sociaty_memberlist_listview)).setRefreshing();
        ListView shown = list(memberPage, R.id.sociaty_memberlist_listview);
        waitUntil(() -> rows(shown, R.id.item_sociaty_welfhand_nickname).contains("小鹿乱撞"));
    }

    @Test
    public void refusingARequestOnlyDropsIt() throws Exception {
        ListView requests = list(requestPage(memberScreen(chat("星河护卫队"), 1)), R.id.sociaty_memberrequest_listview);
        waitUntil(() -> rows(requests, R.id.item_sociaty_request_name).contains("小鹿乱撞"));
        row(requests, 0).findViewById(R.id.item_sociaty_request_refuse).performClick();
        // The list is empty when only headers and footers remain.
        waitUntil(() -> requests.getAdapter().getCount() == requests.getHeaderViewsCount() + requests.getFooterViewsCount());
        assertEquals("已拒绝入会申请", ShadowToast.getTextOfLatestToast());
        // Refusing the last request brings the stored count of unhandled requests to 0.
        assertEquals(0, SociatyUtil.getInstance().getCsociatyUnQuery(app()));
    }

    /** Opens the level screen of the member shown as name in the member tab. */
    private SociatyUpdateLevelActivity levelOf(ConversationActivity chat, String name) throws Exception {
        // Opens the members page (pos 0), waits for the named member, taps that row and returns
        // the level screen it starts.
        SociatyMemberManagerActivity members = memberScreen(chat, 0);
        waitUntil(() -> page(members, 0) != null);
        ListView shown = list(page(members, 0), R.id.sociaty_memberlist_listview);
        waitUntil(() -> rows(shown, R.id.item_sociaty_welfhand_nickname).contains(name));
        tapRow(shown, rows(shown, R.id.item_sociaty_welfhand_nickname).indexOf(name));
        return next(SociatyUpdateLevelActivity.class);
    }

    @Test
    public void masterPromotesRemovesAndHandsOverTheGuild() throws Exception {
        ConversationActivity chat = chat("星河护卫队");
        SociatyUpdateLevelActivity level = levelOf(chat, "夏天的风");
        // The tapped member's role comes through the intent as user_level. "poor" is a plain
        // member, and a master sees only promote and remove for them.
        assertEquals("poor", level.getIntent().getStringExtra("user_level"));
        assertEquals(View.VISIBLE, level.findViewById(R.id.sociaty_updatelevel_tomanager).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.sociaty_updatelevel_cancelmanager).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.sociaty_updatelevel_tomaster).getVisibility());
        // already a friend: no add-friend action
        assertEquals(View.GONE, level.findViewById(R.id.sociaty_updatelevel_addfriend).getVisibility());
        click(level, R.id.sociaty_updatelevel_tomanager);
        waitToast("已成为管理员");
        // Closing first makes the next levelOf build the member screen anew, with a fresh list.
        closeMemberScreen();

        level = levelOf(chat, "白日梦想家");
        click(level, R.id.sociaty_updatelevel_getout);
        waitToast("已踢出");
        closeMemberScreen();

        level = levelOf(chat, "夏天的风");
        // managerScreen now holds the screen just opened by levelOf, whose list no longer has the
        // removed member.
        assertFalse(rows(list(page(managerScreen.get(), 0), R.id.sociaty_memberlist_listview), R.id.item_sociaty_welfhand_nickname).contains("白日梦想家"));
        // After the promotion the role is "manage", and the master sees demote and hand over
        // instead of promote.
        assertEquals("manage", level.getIntent().getStringExtra("user_level"));
        assertEquals(View.GONE, level.findViewById(R.id.sociaty_updatelevel_tomanager).getVisibility());
        assertEquals(View.VISIBLE, level.findViewById(R.id.sociaty_updatelevel_cancelmanager).getVisibility());
        assertEquals(View.VISIBLE, level.findViewById(R.id.sociaty_updatelevel_tomaster).getVisibility());
        click(level, R.id.sociaty_updatelevel_tomaster);
        waitToast("已移交");
        closeMemberScreen();

        // After the handover the former manager is the master.
        assertEquals("master", levelOf(chat, "夏天的风").getIntent().getStringExtra("user_level"));
    }

    @Test
    public void aMemberIsOfferedNoWayToManageAnother() throws Exception {
        signIn("3", true, true);
        SociatyMineActivity mine = launch(SociatyMineActivity.class, new Intent());
        waitUntil(() -> "星河护卫队".equals(text(mine, R.id.item_sociatyrecomm_nickname)));
        click(mine, R.id.sociaty_mine_mysociarlay);
        ConversationActivity chat = next(ConversationActivity.class);
        // The plain member's role "poor" is awaited before opening the level screen, because the
        // screen shows its actions by that role.
        waitUntil(() -> "poor".equals(SociatyUtil.getInstance().getCsrole(app())));
        SociatyUpdateLevelActivity level = levelOf(chat, "白日梦想家");
        // Each management action is checked for this case: promote, demote, remove and hand over.
        for (int action : new int[]{R.id.sociaty_updatelevel_tomanager, R.id.sociaty_updatelevel_cancelmanager, R.id.sociaty_updatelevel_getout, R.id.sociaty_updatelevel_tomaster}) {
            assertEquals(View.GONE, level.findViewById(action).getVisibility());
        }
    }

    @Test
    public void masterWhoHandedOverLeavesAsAMember() throws Exception {
        // The master hands the guild to another member, leaving the signed-in user a plain member.
        click(levelOf(chat("星河护卫队"), "星河守护者"), R.id.sociaty_updatelevel_tomaster);
        waitToast("已移交");
        closeMemberScreen();

        // the guild's chat fetches the role anew: a member now, whose settings are a member's
        ConversationActivity chat = chat("星河护卫队");
        waitUntil(() -> "poor".equals(SociatyUtil.getInstance().getCsrole(app())));
        click(chat, R.id.rong_singlechat_right);
        // Because the role is now "poor", the settings entry opens the plain member's settings
        // screen for guild "21".
        SociatyManagerNormalActivity settings = next(SociatyManagerNormalActivity.class);
        assertEquals("21", settings.getIntent().getStringExtra("group_id"));
        assertEquals("星河护卫队", text(settings, R.id.sociaty_managernormal_name));
        click(settings, R.id.sociaty_managernormal_exit);
        // Leaving asks for confirmation in a dialog. Its OK result is handed back to the settings
        // screen, which then returns to MainActivity.
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        click(dialog, R.id.tv_ok1);
        deliver(settings, dialog);
        MainActivity main = next(MainActivity.class);
        assertEquals("退出后援会", ShadowToast.getTextOfLatestToast());

        click(main, R.id.main_tab_homepage);
        ListView mine = (ListView) main.findViewById(R.id.lv_organization);
        // The homepage's guild list then shows the other joined guild and no longer the one left.
        waitUntil(() -> rows(mine, R.id.item_sociatymy_nickname).contains("夏天的风"));
        assertFalse(rows(mine, R.id.item_sociatymy_nickname).contains("星河护卫队"));
    }

    private SociatyTaskActivity taskScreen(String guild) throws Exception {
        click(chat(guild), R.id.conversation_tasks);
        GroupTaskActivity entry = next(GroupTaskActivity.class);
        // The task entry screen receives the guild's name from the chat.
        assertEquals(guild, entry.getIntent().getStringExtra("name"));
        click(entry, R.id.tv_in_nongzuowu);
        return next(SociatyTaskActivity.class);
    }

    @Test
    public void wateringGrowsTheTreeOnceADayAndShowsInTheRecords() throws Exception {
        SociatyTaskActivity tasks = taskScreen("星河护卫队");
        // The counter reads growth against the stage's goal. One watering adds 10, taking
        // "120/2000" to "130/2000".
        waitUntil(() -> "120/2000".equals(text(tasks, R.id.sociaty_task_seekbartips)));
        assertEquals("现阶段：幼苗期", text(tasks, R.id.sociaty_task_curtext));
        assertEquals(View.GONE, tasks.findViewById(R.id.sociaty_task_reward).getVisibility());
        click(tasks, R.id.sociaty_task_water);
        waitUntil(() -> "130/2000".equals(text(tasks, R.id.sociaty_task_seekbartips)));
        // A second watering on the same day is refused, and the counter is not awaited again.
        click(tasks, R.id.sociaty_task_water);
        assertEquals("已经浇过水啦!", ShadowToast.getTextOfLatestToast());

        click(tasks, R.id.sociaty_task_more);
        SociatyTaskListActivity records = next(SociatyTaskListActivity.class);
        ListView shown = list(records, R.id.sociaty_tasklist_listview);
        // The records list shows the watering done just now, with the user's nickname.
        waitUntil(() -> rows(shown, R.id.item_sociaty_task_record_name).contains("小星星 对作物进行了浇水"));
    }

    @Test
    public void matureTreeOffersOnlyTheRewardOnce() throws Exception {
        SociatyTaskActivity tasks = taskScreen("夏天的风");
        // A mature tree shows full growth, "10000/10000", and hides the water action.
        waitUntil(() -> "现阶段：成熟期".equals(text(tasks, R.id.sociaty_task_curtext)));
        assertEquals("10000/10000", text(tasks, R.id.sociaty_task_seekbartips));
        assertEquals(View.GONE, tasks.findViewById(R.id.sociaty_task_water).getVisibility());
        click(tasks, R.id.sociaty_task_reward);
        waitToast("收获成功");
        // The reward is tapped again until the already-collected toast shows, because the first
        // collection is answered asynchronously.
        waitUntil(() -> {
            click(tasks, R.id.sociaty_task_reward);
            return "已经收取过啦!".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void tasksOfAGuildTheUserIsNotInShowTheRefusal() throws Exception {
        // the guest is in no guild: the server refuses the guild's tasks
        signIn("16", true, true);
        openGuild("21", "星河护卫队", "poor");
        // The task screen reads the guild from the store and shows the server's refusal as a
        // toast.
        launch(SociatyTaskActivity.class, new Intent());
        waitToast("你还不是该社团成员");
    }

    private GridView welfares(ConversationActivity chat) throws Exception {
        click(chat, R.id.conversation_welfares);
        SociatyWelfaresActivity screen = next(SociatyWelfaresActivity.class);
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.sociaty_welfares_list)).getRefreshableView();
        // More than one cell is awaited so tests can use cells 0 and 1.
        waitUntil(() -> grid.getAdapter().getCount() > 1);
        return grid;
    }

    private static String cell(GridView grid, int i, int id) {
        // A GridView here has no headers, so cell i is adapter position i.
        return text(grid.getAdapter().getView(i, null, grid), id);
    }

    @Test
    public void autoWelfareSpendsOneOfTheStock() throws Exception {
        ConversationActivity chat = chat("星河护卫队");
        GridView grid = welfares(chat);
        assertEquals("陈星河签名照", cell(grid, 0, R.id.tv_name_activity_mall_product_list_item));
        String stock = cell(grid, 0, R.id.tv_price_activity_mall_product_list_item);
        // The stock text is a count followed by "个周边". The message on failure is the text itself.
        assertTrue(stock, stock.endsWith("个周边"));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SociatyWelfDetailActivity detail = next(SociatyWelfDetailActivity.class);
        waitUntil(() -> "陈星河签名照".equals(text(detail, R.id.tv_commondity_name_activity_commondity_detail)));
        click(detail, R.id.sociaty_welfdetail_auto);
        waitToast("发放成功");
        GridView again = welfares(chat);
        // One auto grant spends one item. For example, "5个周边" becomes "4个周边".
        int left = Integer.parseInt(stock.replace("个周边", "")) - 1;
        assertEquals(left + "个周边", cell(again, 0, R.id.tv_price_activity_mall_product_list_item));
        // another guild has its own stock
        click(chat("夏天的风"), R.id.conversation_welfares);
        GridView other = ((PullToRefreshGridView) next(SociatyWelfaresActivity.class).findViewById(R.id.sociaty_welfares_list)).getRefreshableView();
        waitUntil(() -> other.getAdapter().getCount() == 1 && "林夏签名照".equals(cell(other, 0, R.id.tv_name_activity_mall_product_list_item)));
    }

    @Test
    public void handWelfareCannotPickMoreMembersThanTheStock() throws Exception {
        GridView grid = welfares(chat("星河护卫队"));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        SociatyWelfDetailActivity detail = next(SociatyWelfDetailActivity.class);
        // The detail screen receives the remaining stock as surplus_num, which is 1 for cell 1.
        int stock = detail.getIntent().getIntExtra("surplus_num", -1);
        assertEquals(1, stock);
        click(detail, R.id.sociaty_welfdetail_hand);
        SocatyWelfaresHandActivity hand = next(SocatyWelfaresHandActivity.class);
        ListView members = list(hand, R.id.sociaty_welfares_han_listview);
        waitUntil(() -> rows(members, R.id.item_sociaty_welfhand_nickname).size() > 1);
        // The counter reads picked members against the stock, so it starts at "0/1".
        assertEquals("0/1", text(hand, R.id.sociaty_welfares_hand_value));
        tapRow(members, 0);
        assertEquals("1/1", text(hand, R.id.sociaty_welfares_hand_value));
        // Picking a second member past the stock of 1 is refused, and the counter stays at "1/1".
        tapRow(members, 1);
        assertEquals("发放人数不能超过商品数量", ShadowToast.getTextOfLatestToast());
        assertEquals("1/1", text(hand, R.id.sociaty_welfares_hand_value));
        click(hand, R.id.sociaty_welfares_hand_save);
        waitUntil(hand::isFinishing);
        assertEquals("发放成功", ShadowToast.getTextOfLatestToast());
        // Granting the last item brings the stored stock count to 0.
        assertEquals(0, SociatyUtil.getInstance().getCsociatyProNum(app()));
    }

    @Test
    public void guildWithoutWelfareShowsTheEmptyNotice() throws Exception {
        signIn("1", true, true);
        openGuild("24", "星河之光", "master");
        SociatyWelfaresActivity screen = launch(SociatyWelfaresActivity.class, new Intent());
        PullToRefreshGridView grid = (PullToRefreshGridView) screen.findViewById(R.id.sociaty_welfares_list);
        // Starting a refresh by hand and waiting for it to end ensures the empty notice reflects
        // the loaded result.
        grid.setRefreshing();
        waitUntil(() -> !grid.isRefreshing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sociaty_welfares_empty).getVisibility());
    }

    private SociatyHouseActivity house(String guild) throws Exception {
        click(chat(guild), R.id.conversation_house);
        SociatyHouseActivity house = next(SociatyHouseActivity.class);
        // The warehouse is returned only once its first page exists and its list has an adapter,
        // so callers can read rows.
        waitUntil(() -> page(house, 0) != null && list(page(house, 0), R.id.ptrlv_fragment_auction_list).getAdapter() != null);
        return house;
    }

    @Test
    public void warehouseExchangeSpendsContributionAndTakesTheItem() throws Exception {
        SociatyHouseActivity house = house("星河护卫队");
        ListView lofts = list(page(house, 0), R.id.ptrlv_fragment_auction_list);
        waitUntil(() -> rows(lofts, R.id.sociaty_auctitem_name).contains("应援手幅"));
        // The contribution value is shown as "0" until it loads. It is awaited before being read
        // as the starting value.
        waitUntil(() -> !text(house, R.id.sociaty_actionbar_house_value).equals("0"));
        int before = Integer.parseInt(text(house, R.id.sociaty_actionbar_house_value));
        int at = rows(lofts, R.id.sociaty_auctitem_name).indexOf("应援手幅");
        // The row states the price, 20 contribution, which the exchange below takes off the value.
        assertEquals("20点贡献值兑换", text(row(lofts, at), R.id.sociaty_auctitem_tips));
        row(lofts, at).findViewById(R.id.sociaty_auctitem_change).performClick();
        waitToast("兑换成功");
        waitUntil(() -> !rows(lofts, R.id.sociaty_auctitem_name).contains("应援手幅"));
        // For example, a starting value of 100 must become "80" once the exchange is done.
        waitUntil(() -> text(house, R.id.sociaty_actionbar_house_value).equals(before - 20 + ""));
        // another guild has its own contribution
        SociatyHouseActivity other = house("夏天的风");
        // The other guild shows its own contribution of 50.
        waitUntil(() -> text(other, R.id.sociaty_actionbar_house_value).equals("50"));
    }

    @Test
    public void bagItemIsStoredInTheWarehouseAndFoundBySearchThere() throws Exception {
        // The controller is kept so the warehouse can be paused and resumed after returning from
        // the bag.
        ActivityController<SociatyHouseActivity> houseScreen = open(chat("星河护卫队"), R.id.conversation_house, SociatyHouseActivity.class);
        SociatyHouseActivity house = houseScreen.get();
        click(house, R.id.sociaty_actionbar_house_save);
        SociatyBagActivity bag = next(SociatyBagActivity.class);
        click(bag, R.id.sociaty_bag_sure);
        // Confirming with nothing chosen is refused locally, so the toast is checked at once.
        assertEquals("请选择要放入仓库的物品", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> page(bag, 0) != null);
        ListView items = list(page(bag, 0), R.id.ptrlv_fragment_auction_list);
        waitUntil(() -> rows(items, R.id.sociaty_house_choise_name).contains("陈星河海报"));
        tapRow(items, rows(items, R.id.sociaty_house_choise_name).indexOf("陈星河海报"));
        // the choice is kept when the list redraws the row as checked
        waitUntil(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                View check = items.getChildAt(i).findViewById(R.id.sociaty_house_choise_rb);
                if (check != null && ((RadioButton) check).isChecked()) {
                    return true;
                }
            }
            return false;
        });
        click(bag, R.id.sociaty_bag_sure);
        waitUntil(bag::isFinishing);
        assertEquals("已存放到仓库", ShadowToast.getTextOfLatestToast());

        // back in the warehouse, the search goes to the page on screen
        houseScreen.pause().resume();
        ((EditText) house.findViewById(R.id.sociaty_search_titilebar_indicator)).setText("海报");
        ListView lofts = list(page(house, 0), R.id.ptrlv_fragment_auction_list);
        // Typing into the search field filters the page on screen, so only the matching item
        // remains.
        waitUntil(() -> rows(lofts, R.id.sociaty_auctitem_name).equals(Collections.singletonList("陈星河海报")));
    }

    @Test
    public void bagItemOpensItsDetail() throws Exception {
        signIn("1", true, true);
        // The auction list opens as the user's bag with type 1 and isBag set.
        AuctionListActivity bag = launch(AuctionListActivity.class, new Intent().putExtra("type", 1).putExtra("isBag", true));
        waitUntil(() -> page(bag, 0) != null && list(page(bag, 0), R.id.ptrlv_fragment_auction_list).getAdapter() != null);
        ListView items = list(page(bag, 0), R.id.ptrlv_fragment_auction_list);
        // Waits for at least one data row beyond headers and footers.
        waitUntil(() -> items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        tapRow(items, 0);
        BagDetailActivity detail = next(BagDetailActivity.class);
        // The detail screen loads its item asynchronously, so its name is awaited rather than read
        // at once.
        waitUntil(() -> !text(detail, R.id.tv_name).isEmpty());
    }
}
