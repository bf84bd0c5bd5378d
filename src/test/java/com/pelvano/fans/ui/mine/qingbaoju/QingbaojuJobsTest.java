/*
 * Robolectric tests for the question screens: the question list, the detail with its asks, follow,
 * like and delete, and the ask, edit and answer screen. Unlike the mall tests, row indexes here
 * count header rows. row reads a row through the ListView's own adapter, and rowOf searches only
 * the data rows, returning -1 when no row matches. asks finds the visible page's inner list and
 * waits for its data. typeAndSubmit fills the ask screen and waits for it to finish, and deliver
 * passes a started screen's result back by hand. Tests switch users with signIn to check per-user
 * rules, and a freshly launched detail is re-read to show that a change was kept.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.ImageSelectorActivity;
import com.pelvano.fans.ui.base.PhotoViewActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Question list, question detail (asks, like, follow, delete), ask, edit, answer. */
public class QingbaojuJobsTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the list (headers counted) as the list draws it. */
    private static View row(ListView list, int i) {
        // Uses the ListView's own adapter, so i counts headers. row(list,
        // list.getHeaderViewsCount()) is therefore the first data row.
        return list.getAdapter().getView(i, null, list);
    }

    /** The index of the first row (headers counted) whose view shows the text at id. */
    private static int rowOf(ListView list, int id, String shown) {
        ListAdapter a = list.getAdapter();
        // The loop bounds skip headers and footers. For example, with 1 header, 1 footer and 5
        // adapter rows, only positions 1 to 3 are checked.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            if (shown.equals(text(row(list, i), id))) {
                return i;
            }
        }
        return -1;
    }

    private QingbaojuDetailActivity detail(int questionId) {
        return launch(QingbaojuDetailActivity.class, new Intent().putExtra("question_id", questionId));
    }

    /** The asks list of the page shown, "最新". */
    private ListView asks(QingbaojuDetailActivity detail) throws Exception {
        // A one-element array holds the found page, because the lambda cannot assign a local
        // variable.
        Fragment[] shown = {null};
        waitUntil(() -> {
            List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
            // A null fragment list is treated as empty.
            for (Fragment f : pages == null ? new ArrayList<Fragment>() : pages) {
                // Keeps the last fragment that is user-visible and already has a view. The pager
                // marks only its current page as user-visible.
                shown[0] = f != null && f.getUserVisibleHint() && f.getView() != null ? f : shown[0];
            }
            return shown[0] != null;
        });
        Fragment page = shown[0];
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.id_stickynavlayout_innerscrollview)).getRefreshableView();
        // Waits for at least one data row beyond the headers and footers, so callers can search
        // the asks straight away.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    private QingbaojuDetailAskActivity typeAndSubmit(QingbaojuDetailAskActivity ask, String content) throws Exception {
        ((EditText) ask.findViewById(R.id.comment_topic_content)).setText(content);
        // The title bar's right view is the submit button. The screen finishes only once the
        // submission has gone through, which is what the wait below relies on.
        ask.findViewById(R.id.layout_title_right).performClick();
        waitUntil(ask::isFinishing);
        return ask;
    }

    /** Hands the result the started screen set back to the screen that started it. */
    private static void deliver(Activity caller, Activity started) {
        // The result has to be handed over by hand before the caller acts on what the started
        // screen chose, such as a dialog choice or a picked image.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void listShowsRunningQuestionsFirstAndOpensTheDetail() throws Exception {
        signIn("1", true, true);
        QingbaojuListActivity screen = launch(QingbaojuListActivity.class, new Intent().putExtra("intent_user_id", "1"));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.qingbaoju_list_pulltorefreshlv)).getRefreshableView();
        // Waits until there are three data rows, which covers the running, collecting and ended
        // questions.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= list.getHeaderViewsCount() + 3);
        int first = list.getHeaderViewsCount();
        assertEquals("周子墨饭团问答", text(row(list, first), R.id.micro_interview_title));
        assertEquals("正在进行中", text(row(list, first), R.id.micro_interview_status));
        assertEquals("问题征集中", text(row(list, first + 1), R.id.micro_interview_status));
        // the ended question comes last, under the heading shown once before the ended ones
        View ended = row(list, first + 2);
        assertEquals("陈星河专辑问答", text(ended, R.id.micro_interview_title));
        assertEquals("已结束", text(ended, R.id.micro_interview_status));
        // The big heading is shown only on the first ended question and is hidden on the rows
        // above it.
        assertEquals(View.VISIBLE, ended.findViewById(R.id.micro_interview_big_title).getVisibility());
        assertFalse(text(ended, R.id.micro_interview_big_title).isEmpty());
        assertEquals(View.GONE, row(list, first).findViewById(R.id.micro_interview_big_title).getVisibility());

        // The position counts headers, and the row's question id, 602, is passed to the detail
        // screen.
        list.performItemClick(row(list, first + 1), first + 1, 0);
        assertEquals(602, next(QingbaojuDetailActivity.class).getIntent().getIntExtra("question_id", 0));

        screen.findViewById(R.id.layout_title_right).performClick();
        // The list's share link ends "/share/qa.html", while a detail's link carries its question
        // id, as in qa601.
        assertTrue(next(ShareDialogActivity.class).getIntent().getStringExtra("share_url").endsWith("/share/qa.html"));
    }

    @Test
    public void detailShowsTheQuestionAndItsAsks() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(601);
        ListView asks = asks(screen);
        // The header texts are read from the content view, because the header sits outside the
        // asks list.
        assertEquals("周子墨饭团问答", text(screen.findViewById(android.R.id.content), R.id.tv_header_question));
        assertEquals("周子墨", text(screen.findViewById(android.R.id.content), R.id.tv_header_master));
        View ask = row(asks, rowOf(asks, R.id.tv_content, "新剧什么时候上映？"));
        assertEquals("星河守护者", text(ask, R.id.tv_name));
        // Each ask row holds its own inner ListView of answers.
        ListView answers = (ListView) ask.findViewById(R.id.lv_inner);
        assertEquals("暑假就能看到啦", text(answers.getAdapter().getView(0, null, answers), R.id.tv_comment_content));
        // the ask is another user's: no delete; only the guest or host may answer
        assertEquals(View.GONE, ask.findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.tv_reply).getVisibility());
        screen.findViewById(R.id.qingbaoju_tabbar_share).performClick();
        Intent share = next(ShareDialogActivity.class).getIntent();
        assertEquals("周子墨饭团问答", share.getStringExtra("title"));
        assertTrue(share.getStringExtra("share_url").endsWith("/share/qa601.html"));
        // an ended question takes no more asks and no follows
        QingbaojuDetailActivity ended = detail(603);
        waitUntil(() -> "陈星河专辑问答".equals(text(ended.findViewById(android.R.id.content), R.id.tv_header_question)));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_header_ask).getVisibility());
        // On an ended question the ask button is GONE, and the follow button is INVISIBLE, so it
        // keeps its space.
        assertEquals(View.INVISIBLE, ended.findViewById(R.id.tv_header_focus).getVisibility());
    }

    @Test
    public void followAndUnfollowAreKept() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(602);
        TextView follow = (TextView) screen.findViewById(R.id.tv_header_focus);
        // "关注" means not yet followed. The test waits for the follow state to load before
        // clicking.
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        // A new detail screen reads the follow state from the server, so it shows whether the
        // change was kept.
        TextView again = (TextView) detail(602).findViewById(R.id.tv_header_focus);
        waitUntil(() -> "取消关注".equals(again.getText().toString()));
        again.performClick();
        waitUntil(() -> "关注".equals(again.getText().toString()));
    }

    @Test
    public void likeAndUnlikeAnAsk() throws Exception {
        signIn("1", true, true);
        ListView asks = asks(detail(601));
        int i = rowOf(asks, R.id.tv_content, "新剧什么时候上映？");
        // The like count is parsed from the row's text, and each change is checked against this
        // starting number.
        int before = Integer.parseInt(text(row(asks, i), R.id.tv_like_num));
        row(asks, i).findViewById(R.id.vg_like).performClick();
        waitUntil(() -> text(row(asks, i), R.id.tv_like_num).equals("" + (before + 1)));
        ListView reread = asks(detail(601));
        assertEquals("" + (before + 1), text(row(reread, rowOf(reread, R.id.tv_content, "新剧什么时候上映？")), R.id.tv_like_num));
        // The first screen's list is still in use and still shows the liked count, so clicking it
        // again unlikes.
        row(asks, i).findViewById(R.id.vg_like).performClick();
        waitUntil(() -> text(row(asks, i), R.id.tv_like_num).equals("" + before));
        // a like is the liking user's own: another user likes once more
        row(asks, i).findViewById(R.id.vg_like).performClick();
        waitUntil(() -> text(row(asks, i), R.id.tv_like_num).equals("" + (before + 1)));
        signIn("2", true, true);
        // The same index i is reused, which relies on the other user's list ordering the asks the
        // same way.
        ListView other = asks(detail(601));
        row(other, i).findViewById(R.id.vg_like).performClick();
        waitUntil(() -> text(row(other, i), R.id.tv_like_num).equals("" + (before + 2)));
    }

    @Test
    public void deleteOwnAskAfterConfirming() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(601);
        ListView asks = asks(screen);
        screen.findViewById(R.id.tv_header_ask).performClick();
        typeAndSubmit(next(QingbaojuDetailAskActivity.class), "要删掉的提问");
        // The test waits until the new ask appears, because the detail adds it only after the ask
        // screen finishes.
        waitUntil(() -> rowOf(asks, R.id.tv_content, "要删掉的提问") >= 0);

        row(asks, rowOf(asks, R.id.tv_content, "要删掉的提问")).findViewById(R.id.tv_del).performClick();
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        assertEquals("确定删除该问题？", text(dialog.findViewById(android.R.id.content), R.id.tv_content));
        dialog.findViewById(R.id.tv_ok2).performClick(); // 取消
        deliver(screen, dialog);
        row(asks, rowOf(asks, R.id.tv_content, "要删掉的提问")).findViewById(R.id.tv_del).performClick();
        dialog = next(UniversalDialogActivity.class);
        // tv_ok1 confirms the delete. The row disappears only after the result has been delivered.
        dialog.findViewById(R.id.tv_ok1).performClick();
        deliver(screen, dialog);
        waitUntil(() -> rowOf(asks, R.id.tv_content, "要删掉的提问") < 0);
        ListView reread = asks(detail(601));
        assertEquals(-1, rowOf(reread, R.id.tv_content, "要删掉的提问"));
    }

    @Test
    public void askShowsOnTopOfTheAsks() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(601);
        ListView asks = asks(screen);
        screen.findViewById(R.id.tv_header_ask).performClick();
        QingbaojuDetailAskActivity ask = next(QingbaojuDetailAskActivity.class);
        assertEquals("提问", text(ask.findViewById(android.R.id.content), R.id.layout_title));
        View submit = ask.findViewById(R.id.layout_title_right);
        ((EditText) ask.findViewById(R.id.comment_topic_content)).setText("   ");
        assertEquals(View.INVISIBLE, submit.getVisibility());
        typeAndSubmit(ask, "演唱会什么时候开？");
        // The new ask is put at the top of the asks, on the first data row.
        waitUntil(() -> "演唱会什么时候开？".equals(text(row(asks, asks.getHeaderViewsCount()), R.id.tv_content)));
        View mine = row(asks, asks.getHeaderViewsCount());
        // The delete link is visible only on the signed-in user's own ask.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_del).getVisibility());
        ListView reread = asks(detail(601));
        assertTrue(rowOf(reread, R.id.tv_content, "演唱会什么时候开？") >= 0);
    }

    @Test
    public void askWithAPictureShowsItAndOpensTheViewer() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(601);
        ListView asks = asks(screen);
        screen.findViewById(R.id.tv_header_ask).performClick();
        QingbaojuDetailAskActivity ask = next(QingbaojuDetailAskActivity.class);
        ask.findViewById(R.id.release_select_pic).performClick();
        ImageSelectorActivity selector = next(ImageSelectorActivity.class);
        // The picker intent the selector started is needed so it can be answered with a chosen
        // picture.
        Intent pick = shadowOf(selector).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content Uri so the resolver can open the picked picture.
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Two results are handed on: first the picker's result to the selector, then the
        // selector's result to the ask screen.
        deliver(ask, selector);
        assertEquals(1, ((GridView) ask.findViewById(R.id.release_topic_gd)).getAdapter().getCount());
        typeAndSubmit(ask, "看这张图");
        waitUntil(() -> "看这张图".equals(text(row(asks, asks.getHeaderViewsCount()), R.id.tv_content)));
        GridView pictures = (GridView) row(asks, asks.getHeaderViewsCount()).findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // The grid's item click opens the viewer and needs no real view, so null is passed.
        pictures.performItemClick(null, 0, 0);
        PhotoViewActivity viewer = next(PhotoViewActivity.class);
        // The viewer receives the uploaded picture's server path, which contains "/pic/u", and not
        // the local content Uri.
        assertTrue(viewer.getIntent().getStringArrayListExtra("urlsOrPaths").get(0).contains("/pic/u"));
        assertEquals("1/1", text(viewer.findViewById(android.R.id.content), R.id.photo_view_index));
    }

    @Test
    public void editOwnAsk() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity screen = detail(601);
        ListView asks = asks(screen);
        screen.findViewById(R.id.tv_header_ask).performClick();
        typeAndSubmit(next(QingbaojuDetailAskActivity.class), "写错的提问");
        waitUntil(() -> rowOf(asks, R.id.tv_content, "写错的提问") >= 0);
        // getItem takes a position that counts headers, as rowOf returns it. The item's id is the
        // ask_id that the edit screen is given.
        long id = ((com.pelvano.fans.bean.QingbaojuDetailItemBean) asks.getAdapter().getItem(rowOf(asks, R.id.tv_content, "写错的提问"))).getId();
        // as OnQingbaojuDetailListClickListener opens it for the author's edit
        QingbaojuDetailAskActivity edit = launch(QingbaojuDetailAskActivity.class, new Intent().putExtra("flag", 2)
                .putExtra("id", "601").putExtra("ask_id", "" + id).putExtra("content", "写错的提问").putExtra("vipUid", "16"));
        assertEquals("编辑", text(edit.findViewById(android.R.id.content), R.id.layout_title));
        // The content is filled in from the extra, so the submit button is visible at once.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_title_right).getVisibility());
        typeAndSubmit(edit, "改好的提问");
        // The edit updates the already open asks list, and a fresh detail confirms that the server
        // kept it.
        waitUntil(() -> rowOf(asks, R.id.tv_content, "改好的提问") >= 0);
        ListView reread = asks(detail(601));
        assertTrue(rowOf(reread, R.id.tv_content, "改好的提问") >= 0);
    }

    /** The last reply under ask row i, once it is the one with this content. */
    private View lastReply(ListView asks, int i, String content) throws Exception {
        View[] last = {null};
        waitUntil(() -> {
            // The row is inflated again on every poll, so the inner list is looked up again each
            // time instead of being kept.
            ListView inner = (ListView) row(asks, i).findViewById(R.id.lv_inner);
            int n = inner.getAdapter().getCount();
            last[0] = n > 0 ? inner.getAdapter().getView(n - 1, null, inner) : null;
            return last[0] != null && content.equals(text(last[0], R.id.tv_comment_content));
        });
        return last[0];
    }

    @Test
    public void guestAnswersAnAsk() throws Exception {
        signIn("1", true, true);
        QingbaojuDetailActivity asker = detail(601);
        // Waits for the detail page to load before its ask button is used.
        asks(asker);
        asker.findViewById(R.id.tv_header_ask).performClick();
        typeAndSubmit(next(QingbaojuDetailAskActivity.class), "签售会在哪里？");
        signIn("16", true, true);
        ListView asks = asks(detail(601));
        int i = rowOf(asks, R.id.tv_content, "签售会在哪里？");
        View reply = row(asks, i).findViewById(R.id.tv_reply);
        // The reply link is visible to user 16, the question's guest.
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        QingbaojuDetailAskActivity answer = next(QingbaojuDetailAskActivity.class);
        assertEquals("回复", text(answer.findViewById(android.R.id.content), R.id.layout_title));
        typeAndSubmit(answer, "在北京哦");
        // the answer is the guest's own
        View guest = lastReply(asks, i, "在北京哦");
        // The label after the name marks a guest's answer as "（嘉宾）".
        assertEquals("周子墨（嘉宾）", text(guest, R.id.tv_comment_name) + text(guest, R.id.tv_comment_shenfen));
        // the asker's reply under her answered ask is a plain message
        signIn("1", true, true);
        ListView own = asks(detail(601));
        int j = rowOf(own, R.id.tv_content, "签售会在哪里？");
        row(own, j).findViewById(R.id.tv_reply).performClick();
        typeAndSubmit(next(QingbaojuDetailAskActivity.class), "谢谢");
        View plain = lastReply(own, j, "谢谢");
        // The same reply action from the asker is labelled "（留言）", a plain message.
        assertEquals("小星星（留言）", text(plain, R.id.tv_comment_name) + text(plain, R.id.tv_comment_shenfen));
    }

    @Test
    public void answerToAnAskThatIsGoneShowsTheError() throws Exception {
        signIn("16", true, true);
        // The answer screen is opened directly, as the guest answering ask 999, which the server
        // does not have.
        QingbaojuDetailAskActivity answer = launch(QingbaojuDetailAskActivity.class, new Intent().putExtra("flag", 1)
                .putExtra("id", "601").putExtra("ask_id", "999").putExtra("vipUid", "16").putExtra("masterUid", "16"));
        ((EditText) answer.findViewById(R.id.comment_topic_content)).setText("还在吗");
        answer.findViewById(R.id.layout_title_right).performClick();
        waitUntil(() -> "没有这个提问".equals(ShadowToast.getTextOfLatestToast()));
        // On the server's error the screen stays open and only the toast shows.
        assertFalse(answer.isFinishing());
    }
}
