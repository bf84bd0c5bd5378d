/*
 * Robolectric tests drive the home screen and the official content screens through their views.
 * Each test signs a user in, launches a screen, clicks views, and waits for lists, popups or
 * toasts to show the expected backend data. Small helpers do the repeated work: they unwrap the
 * pull-to-refresh list, bind a row anew by its data position past the headers, read text by id,
 * click a navigation cell, and post or find comments. Rows held by a test come from row() and are
 * never bound by the list, so later checks on them read only what the app changed in that very
 * view. Several tests switch users with signIn partway through, to show that likes, votes and
 * comment likes belong to the user who made them.
 */
package com.pelvano.fans.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.home_page.FancamsActivity;
import com.pelvano.fans.ui.home_page.InformationActivity;
import com.pelvano.fans.ui.official_detail.OfficialArticleDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialChainActivity;
import com.pelvano.fans.ui.official_detail.OfficialPicDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVideoDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVoteDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialtTagListActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, fancams, news, official details, feed by tag. */
public class HomeJobsTest extends AppTest {

    /**
     * Unwraps the pull-to-refresh wrapper to its inner ListView. It then waits until the adapter
     * holds more items than the list has headers, which means at least one data row has loaded.
     */
    private ListView list(Activity screen) throws Exception {
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.official_pull_refresh_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** Row of the list's data at the position, bound anew. */
    private static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter build and bind a fresh view, so the row is
        // not one the list shows or recycles. Positions are data positions shifted past the
        // headers: with one header, data row 0 is adapter item 1.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static int rows(ListView list) {
        // Counts data rows only: an adapter of 8 items under 1 header gives 7.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window from the decor view, so an id anywhere on the screen is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private MainActivity home() throws Exception {
        // Every home test starts as user "1", so the feeds and like counts asserted below are that
        // user's.
        signIn("1", true, true);
        return launch(MainActivity.class, new Intent());
    }

    /** The home feed once the ads have joined it (two ads, then the five feeds of the followed stars). */
    private ListView feed(MainActivity main) throws Exception {
        ListView feed = list(main);
        // Seven data rows: the two ads are rows 0 and 1 and the five feeds follow, so row 2 is the
        // first feed and row 5 is the vote opened later.
        waitUntil(() -> rows(feed) == 7);
        return feed;
    }

    /** Clicks the home navigation cell (row-major, four a row) and waits for the cells first. */
    private static void nav(Activity main, int index) throws Exception {
        ViewGroup nav = (ViewGroup) main.findViewById(R.id.lin_daohang);
        // The index picks row index / 4 and column index % 4: index 2 is row 0 column 2, and index
        // 7 is row 1 column 3. The click goes to the cell's first child, so callers first wait for
        // lin_daohang to hold its two rows.
        ViewGroup cell = (ViewGroup) ((ViewGroup) nav.getChildAt(index / 4)).getChildAt(index % 4);
        cell.getChildAt(0).performClick();
    }

    private static View comment(Activity detail, String content) {
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.comments_container);
        // Linear search for the first child whose content text equals the given string. It returns
        // null when none matches, so tests can wait for a comment to appear and also assert that
        // one is absent.
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (text(comments.getChildAt(i), R.id.item_comment_content).equals(content)) {
                return comments.getChildAt(i);
            }
        }
        return null;
    }

    private static void postComment(Activity detail, String content) {
        detail.findViewById(R.id.official_detail_comment).performClick();
        // The comment button opens a popup, and the latest popup the shadow application recorded
        // is taken as that one. The post arrives later, so callers wait with comment() rather than
        // checking at once.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.nearby_publish_content)).setText(content);
        popup.getContentView().findViewById(R.id.nearby_publish).performClick();
    }

    @Test
    public void homeFeedShowsAdsFeedsBannersNoticesAndNavigation() throws Exception {
        MainActivity main = home();
        ListView feed = feed(main);
        // Row 0 is the first ad and row 2 the first feed, matching the seven-row layout waited for
        // in feed().
        assertEquals("陈星河新专辑预售开启", text(row(feed, 0), R.id.official_item_title));
        assertEquals("陈星河新专辑《星河》正式发布", text(row(feed, 2), R.id.official_item_title));
        // The Banner's first child is its inner ViewPager, whose adapter holds two pages.
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.homepage_headview_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        ViewGroup notices = (ViewGroup) main.findViewById(R.id.homepage_headview_marquee);
        assertEquals("陈星河新专辑今日上线，快去收听吧", ((TextView) notices.getChildAt(0)).getText().toString());
        // Two navigation rows of four cells each. Cell 2 opens fancams, and cell 7 opens an H5
        // page whose url extra ends with the event path.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lin_daohang)).getChildCount() == 2);
        nav(main, 2);
        next(FancamsActivity.class);
        nav(main, 7);
        assertTrue(next(H5Activity.class).getIntent().getStringExtra("url").endsWith("/share/event.html"));
    }

    @Test
    public void bannerNoticeAndLinkedAdOpenTheirScreens() throws Exception {
        MainActivity main = home();
        ListView feed = feed(main);
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.homepage_headview_banner)).getChildAt(0);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        assertEquals(301, next(OfficialPicDetailActivity.class).getIntent().getIntExtra("intent_feedable_id", 0));
        ((ViewGroup) main.findViewById(R.id.homepage_headview_marquee)).getChildAt(0).performClick();
        assertEquals(201, next(OfficialArticleDetailActivity.class).getIntent().getIntExtra("intent_feedable_id", 0));
        row(feed, 1).performClick();
        assertTrue(next(OfficialChainActivity.class).getIntent().getStringExtra("intent_chain").endsWith("/share/meet.html"));
    }

    /** A like is the liking user's own: another user sees the row unliked and likes it once more. */
    @Test
    public void fancamsLikeAndUnlikeCountOnlyTheirRow() throws Exception {
        MainActivity main = home();
        feed(main);
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lin_daohang)).getChildCount() == 2);
        nav(main, 2);
        FancamsActivity fancams = next(FancamsActivity.class);
        ListView feed = list(fancams);
        // Three fancams rows; row 1 starts at 12 likes.
        assertEquals(3, rows(feed));
        View row = row(feed, 1);
        assertEquals("程悦新剧路透", text(row, R.id.official_item_title));
        // the home feed below stays registered for likes and must not answer this row's
        row.findViewById(R.id.official_item_likes_layout).performClick();
        // Each click toggles this user's like: 12 becomes 13, then 12 again, then 13.
        waitUntil(() -> text(row, R.id.official_item_likes).equals("13"));
        row.findViewById(R.id.official_item_likes_layout).performClick();
        waitUntil(() -> text(row, R.id.official_item_likes).equals("12"));
        row.findViewById(R.id.official_item_likes_layout).performClick();
        waitUntil(() -> text(row, R.id.official_item_likes).equals("13"));
        // User "2" sees the row without user "1"'s like, so one click raises 13 to 14 instead of
        // taking a like away.
        signIn("2", true, true);
        View other = row(list(launch(FancamsActivity.class, new Intent())), 1);
        other.findViewById(R.id.official_item_likes_layout).performClick();
        waitUntil(() -> text(other, R.id.official_item_likes).equals("14"));
    }

    @Test
    public void newsListsArticlesAndOpensAVideo() throws Exception {
        MainActivity main = home();
        feed(main);
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lin_daohang)).getChildCount() == 2);
        // Cell 1 opens the news list, whose row 1 is a video and opens the video detail.
        nav(main, 1);
        ListView feed = list(next(InformationActivity.class));
        assertEquals(3, rows(feed));
        row(feed, 1).performClick();
        OfficialVideoDetailActivity video = next(OfficialVideoDetailActivity.class);
        waitUntil(() -> text(video, R.id.video_detail_title).equals("苏沐白演唱会精彩片段"));
    }

    /** A detail's like goes back to the list that opened it, not to the rows last opened in the lists below. */
    @Test
    public void aDetailOpenedElsewhereLeavesTheListsBelowAlone() throws Exception {
        MainActivity main = home();
        // The home feed, fancams and news lists each open a detail and return. This leaves the
        // test holding one row from each list, all of them last opened before article 202.
        View homeRow = row(feed(main), 2);
        homeRow.performClick();
        next(OfficialArticleDetailActivity.class).onBackPressed();
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lin_daohang)).getChildCount() == 2);
        nav(main, 2);
        View fancamsRow = row(list(next(FancamsActivity.class)), 0);
        fancamsRow.performClick();
        next(OfficialPicDetailActivity.class).onBackPressed();
        nav(main, 1);
        View newsRow = row(list(next(InformationActivity.class)), 0);
        newsRow.performClick();
        next(OfficialArticleDetailActivity.class).onBackPressed();
        // Article 202 is opened directly, not from any of the three lists.
        OfficialArticleDetailActivity other = launch(OfficialArticleDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 202).putExtra("intent_user_id", "1").putExtra("intent_dianzan", 1));
        waitUntil(() -> text(other, R.id.official_detail_title).equals("林夏新剧定档暑期"));
        other.findViewById(R.id.official_detail_like).performClick();
        waitUntil(() -> other.findViewById(R.id.official_detail_like).isSelected());
        other.onBackPressed();
        // Liking 202 must leave each held row at its own count: 36, 52 and 36.
        assertEquals("36", text(homeRow, R.id.official_item_likes));
        assertEquals("52", text(fancamsRow, R.id.official_item_likes));
        assertEquals("36", text(newsRow, R.id.official_item_likes));
    }

    @Test
    public void articleLikeAndCommentsShowAndTheLikeReachesTheFeed() throws Exception {
        MainActivity main = home();
        View row = row(feed(main), 2);
        row.performClick();
        OfficialArticleDetailActivity article = next(OfficialArticleDetailActivity.class);
        // The feed row hands the detail an intent_dianzan of 2; the default of -1 tells a missing
        // extra apart from a passed one.
        assertEquals(2, article.getIntent().getIntExtra("intent_dianzan", -1));
        waitUntil(() -> text(article, R.id.official_detail_title).equals("陈星河新专辑《星河》正式发布"));
        article.findViewById(R.id.official_detail_like).performClick();
        waitUntil(() -> article.findViewById(R.id.official_detail_like).isSelected());
        ViewGroup likes = (ViewGroup) article.findViewById(R.id.message_detail_likes_container);
        // After the like, the signed-in user's name heads the likes container.
        assertEquals("小粉丝", text(likes.getChildAt(0), R.id.item_like_user_name));

        postComment(article, "好听");
        waitUntil(() -> comment(article, "好听") != null);
        // The user's own comment shows no feedback control, because item_comment_feedback is GONE.
        assertEquals(View.GONE, comment(article, "好听").findViewById(R.id.item_comment_feedback).getVisibility());
        // a reply names whom it answers
        comment(article, "新专辑太好听了！").findViewById(R.id.comment_text_container).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.nearby_publish_content)).setText("同感");
        popup.getContentView().findViewById(R.id.nearby_publish).performClick();
        waitUntil(() -> comment(article, "同感") != null);
        assertEquals("星河守护者", text(comment(article, "同感"), R.id.item_comment_to_user));

        View liked = comment(article, "新专辑太好听了！");
        liked.findViewById(R.id.item_comment_like_layout).performClick();
        // The comment's like count goes from 8 to 9.
        waitUntil(() -> text(liked, R.id.item_comment_num).equals("9"));

        article.onBackPressed();
        // Back on the feed, the held row shows 36 + 1 = 37 likes.
        assertEquals("37", text(row, R.id.official_item_likes));
        // a comment's like is the liking user's own: another user likes it too
        signIn("16", true, true);
        OfficialArticleDetailActivity other = launch(OfficialArticleDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 201).putExtra("intent_user_id", "16"));
        waitUntil(() -> comment(other, "新专辑太好听了！") != null);
        View theirs = comment(other, "新专辑太好听了！");
        theirs.findViewById(R.id.item_comment_like_layout).performClick();
        // User "16"'s like raises 9 to 10, so the earlier like counted for user "1" only.
        waitUntil(() -> text(theirs, R.id.item_comment_num).equals("10"));
    }

    /** Lets the replies under way arrive, after a step that no view shows (a re-sort that keeps the order). */
    private void settle() throws Exception {
        // Reads HttpLoader's static CLIENT by reflection to get its OkHttp dispatcher. The re-sort
        // changes no visible view, so there is no view condition to wait on. Instead the wait
        // holds until no call is running or queued, and idling the main looper then runs the
        // callbacks those calls posted.
        Dispatcher http = ReflectionHelpers.<OkHttpClient>getStaticField(HttpLoader.class, "CLIENT").dispatcher();
        waitUntil(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reply's target name opens the target's profile, and after a re-sort each comment takes its own like. */
    @Test
    public void resortedCommentsTakeTheirOwnLikesAndTargetNamesOpenTheTarget() throws Exception {
        signIn("1", true, true);
        OfficialArticleDetailActivity article = launch(OfficialArticleDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 201).putExtra("intent_user_id", "1"));
        waitUntil(() -> comment(article, "循环播放中") != null);
        // The reply's target name opens the profile of user "2", the user that reply answers.
        comment(article, "循环播放中").findViewById(R.id.item_comment_to_user).performClick();
        assertEquals("2", next(UserZoneActivity.class).getIntent().getStringExtra("intent_user_id"));
        // The sort popup's hot choice re-sorts the comments, and settle() waits for that reply.
        article.findViewById(R.id.official_detail_select_type_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_select_hot_layout).performClick();
        settle();
        // Views are looked up again after the re-sort, so each click lands on the comment now in
        // that view. The two counts end at 9 and 4.
        View first = comment(article, "新专辑太好听了！");
        View second = comment(article, "循环播放中");
        first.findViewById(R.id.item_comment_like_layout).performClick();
        second.findViewById(R.id.item_comment_like_layout).performClick();
        waitUntil(() -> text(first, R.id.item_comment_num).equals("9") && text(second, R.id.item_comment_num).equals("4"));
        second.findViewById(R.id.item_comment_to_user).performClick();
        assertEquals("2", next(UserZoneActivity.class).getIntent().getStringExtra("intent_user_id"));
    }

    /** Pulling while the first page is still to come shows the comments others added since; a failed page ends the pull. */
    @Test
    public void pullingTheFirstPageShowsNewCommentsAndAFailedPageEndsThePull() throws Exception {
        signIn("1", true, true);
        OfficialArticleDetailActivity article = launch(OfficialArticleDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 202).putExtra("intent_user_id", "1"));
        waitUntil(() -> text(article, R.id.official_detail_title).equals("林夏新剧定档暑期"));
        postComment(article, "好看");
        waitUntil(() -> comment(article, "好看") != null);
        // A second screen, as user "16", posts on the same article 202. The first screen cannot
        // show that comment until it reloads.
        OfficialArticleDetailActivity other = launch(OfficialArticleDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 202).putExtra("intent_user_id", "16"));
        waitUntil(() -> text(other, R.id.official_detail_title).equals("林夏新剧定档暑期"));
        postComment(other, "期待");
        waitUntil(() -> comment(other, "期待") != null);

        PullToRefreshScrollView pull = (PullToRefreshScrollView) article.findViewById(R.id.official_detail_pulltorefresh_sc);
        // Pulling reloads the first page, so the other user's comment appears and the container
        // then holds both comments.
        pull.setRefreshing();
        waitUntil(() -> comment(article, "期待") != null);
        assertEquals(2, ((ViewGroup) article.findViewById(R.id.comments_container)).getChildCount());

        article.findViewById(R.id.official_detail_likes_layout).performClick();
        System.setProperty("fans.backend", "http://127.0.0.1:1");
        pull.setRefreshing();
        waitUntil(() -> !pull.isRefreshing());
    }

    @Test
    public void commentRulesRefuseBlankAndSelfReplies() throws Exception {
        signIn("1", true, true);
        OfficialPicDetailActivity pic = launch(OfficialPicDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 302).putExtra("intent_user_id", "1").putExtra("intent_dianzan", 1));
        waitUntil(() -> text(pic, R.id.official_detail_title).equals("程悦新剧路透"));
        // Text of two spaces is refused with a toast, so text made only of whitespace counts as
        // empty.
        postComment(pic, "  ");
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        postComment(pic, "路透好看");
        waitUntil(() -> comment(pic, "路透好看") != null);
        // the article's comments stay with the article
        assertEquals(null, comment(pic, "新专辑太好听了！"));
        // Tapping one's own comment text, which for another user's comment opens a reply, gives a
        // refusal toast instead.
        comment(pic, "路透好看").findViewById(R.id.comment_text_container).performClick();
        assertEquals("自己不能互相评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteShowsTheShareOfEachOptionAfterVoting() throws Exception {
        MainActivity main = home();
        // Feed row 5 is the vote, and its detail lists three options.
        row(feed(main), 5).performClick();
        OfficialVoteDetailActivity vote = next(OfficialVoteDetailActivity.class);
        ViewGroup options = (ViewGroup) vote.findViewById(R.id.official_vote_select_container);
        waitUntil(() -> options.getChildCount() == 3);
        ((CheckBox) options.getChildAt(0).findViewById(R.id.item_vote_detail_select)).setChecked(true);
        ((CheckBox) options.getChildAt(1).findViewById(R.id.item_vote_detail_select)).setChecked(true);
        vote.findViewById(R.id.official_detail_vote_tv).performClick();
        // 16, 9 + 1 and 5 of 31 votes
        waitUntil(() -> text(options.getChildAt(1), R.id.item_vote_detail_select_progress_tv).equals("32%"));
        assertEquals("51%", text(options.getChildAt(0), R.id.item_vote_detail_select_progress_tv));
        // Once the user has voted, the vote button is GONE.
        assertEquals(View.GONE, vote.findViewById(R.id.official_detail_vote_tv).getVisibility());
        // the choice is the voter's own: another user sees none ticked and votes too
        signIn("16", true, true);
        OfficialVoteDetailActivity other = launch(OfficialVoteDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 501).putExtra("intent_user_id", "16"));
        ViewGroup others = (ViewGroup) other.findViewById(R.id.official_vote_select_container);
        waitUntil(() -> others.getChildCount() == 3);
        CheckBox theirs = (CheckBox) others.getChildAt(1).findViewById(R.id.item_vote_detail_select);
        // User "16" sees option 1 unticked and still clickable.
        assertTrue(!theirs.isChecked() && theirs.isClickable());
        ((CheckBox) others.getChildAt(0).findViewById(R.id.item_vote_detail_select)).setChecked(true);
        other.findViewById(R.id.official_detail_vote_tv).performClick();
        // 16 + 1, 10 and 5 of 32 votes
        waitUntil(() -> text(others.getChildAt(0), R.id.item_vote_detail_select_progress_tv).equals("53%"));
    }

    @Test
    public void pictureRecommendationAndTagOpenTheirLists() throws Exception {
        signIn("1", true, true);
        OfficialPicDetailActivity pic = launch(OfficialPicDetailActivity.class, new Intent()
                .putExtra("intent_feedable_id", 301).putExtra("intent_user_id", "1").putExtra("intent_dianzan", 0));
        ListView recommend = (ListView) pic.findViewById(R.id.official_detail_recomment_lv);
        waitUntil(() -> recommend.getAdapter() != null);
        // Picture 301 lists two recommendations, and item 0 opens picture 302.
        assertEquals(2, recommend.getAdapter().getCount());
        recommend.performItemClick(null, 0, 0);
        OfficialPicDetailActivity next = next(OfficialPicDetailActivity.class);
        waitUntil(() -> text(next, R.id.official_detail_title).equals("程悦新剧路透"));
        // its own recommendations leave it out
        ListView others = (ListView) next.findViewById(R.id.official_detail_recomment_lv);
        waitUntil(() -> others.getAdapter() != null);
        // 302 lists one recommendation where 301 listed two.
        assertEquals(1, others.getAdapter().getCount());

        ((ViewGroup) pic.findViewById(R.id.official_detail_tagview)).getChildAt(0).performClick();
        OfficialtTagListActivity tagged = next(OfficialtTagListActivity.class);
        ListView feed = list(tagged);
        assertEquals(3, rows(feed));
        View row = row(feed, 2);
        assertEquals("安若溪杂志封面", text(row, R.id.official_item_title));
        row.findViewById(R.id.official_item_likes_layout).performClick();
        waitUntil(() -> text(row, R.id.official_item_likes).equals("31"));
    }
}
