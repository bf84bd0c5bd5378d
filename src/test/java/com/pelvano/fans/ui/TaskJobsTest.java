/*
 * Robolectric tests drive the task board, the rice-cooker screens and the star support screens by
 * clicking views and checking texts, toasts and the screens started next. Task rows are found by
 * title prefix among freshly bound adapter views, and grid cells are bound the same way.
 * Navigation cells are picked by row and column once the two navigation rows have loaded. Results
 * from one screen are handed to another by hand with receiveResult, and a return from Weibo is
 * staged by pausing and resuming the activity. Tests switch users with signIn to show that
 * harvests and support state belong to the signed-in user.
 */
package com.pelvano.fans.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;
import com.pelvano.fans.ui.mine.ShareDetailActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.utils.UserUtil;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily task board, rice-cooker game, fan support through Weibo. */
public class TaskJobsTest extends AppTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The task row whose title starts so, bound anew. */
    private static View task(ListView list, String title) {
        // Walks every adapter item, binds each anew, and skips items with no tv_name. The first
        // name starting with the title wins, so "好友助力" matches "好友助力  (1/3)". If nothing matches,
        // the test fails through an AssertionError.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.tv_name) != null && text(row, R.id.tv_name).startsWith(title)) {
                return row;
            }
        }
        throw new AssertionError("no task " + title);
    }

    private static boolean shows(View row, int id) {
        // True only for VISIBLE: INVISIBLE and GONE both count as not shown.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private MainActivity taskTab() throws Exception {
        signIn("1", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        // The task list sits under the homepage tab, and the board is ready once its adapter holds
        // five tasks.
        main.findViewById(R.id.main_tab_homepage).performClick();
        ListView tasks = (ListView) main.findViewById(R.id.lv_task);
        waitUntil(() -> tasks.getAdapter().getCount() == 5);
        return main;
    }

    private static View cell(GridView grid, int position) {
        // Binding with a null convertView reflects the adapter's data at call time. Calling cell
        // again after an update therefore shows the new state.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void tap(GridView grid, int position) {
        // The click goes through the grid's item listener, with the fresh cell as the view and an
        // id of 0.
        grid.performItemClick(cell(grid, position), position, 0);
    }

    /** Opens the home navigation cell (row-major, four a row). */
    private void nav(MainActivity main, int index) throws Exception {
        ViewGroup nav = (ViewGroup) main.findViewById(R.id.lin_daohang);
        // Two rows of four cells: index 4 is row 1 column 0, and index 6 is row 1 column 2.
        waitUntil(() -> nav.getChildCount() == 2);
        ((ViewGroup) ((ViewGroup) nav.getChildAt(index / 4)).getChildAt(index % 4)).getChildAt(0).performClick();
    }

    @Test
    public void taskTabShowsEachTaskHarvestsAndSendsCheckInToMine() throws Exception {
        MainActivity main = taskTab();
        ListView tasks = (ListView) main.findViewById(R.id.lv_task);
        assertEquals("电饭煲煮好啦，快去收获", text(task(tasks, "电饭煲"), R.id.tv_content));
        assertEquals("每日签到领饭米", text(task(tasks, "每日签到"), R.id.tv_content));
        // Task names carry progress counts, which is why rows are matched by prefix.
        assertEquals("好友助力  (1/3)", text(task(tasks, "好友助力"), R.id.tv_name));

        task(tasks, "电饭煲").findViewById(R.id.view_status_goto_take_goods).performClick();
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        assertEquals("收获成功，获得20米粒", text(dialog, R.id.tv_title));
        // "查看记录" lists who stole from the cooker
        dialog.findViewById(R.id.tv_ok1).performClick();
        // The dialog's result code and intent are handed to main by hand. Main's result handling
        // then opens the records screen.
        shadowOf(main).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        CookerTaskDetailActivity records = next(CookerTaskDetailActivity.class);
        ListView stolen = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        // One data row remains once headers and footers are taken off.
        assertEquals(1, stolen.getAdapter().getCount() - stolen.getHeaderViewsCount() - stolen.getFooterViewsCount());
        // the board reloads: the cooker cooks again
        waitUntil(() -> shows(task(tasks, "电饭煲"), R.id.view_status_countdown));

        task(tasks, "每日签到").findViewById(R.id.view_status_unfinish).performClick();
        // Check-in selects the mine tab in the same MainActivity, which stays open.
        waitUntil(() -> main.findViewById(R.id.main_tab_mine).isSelected());
        assertFalse(main.isFinishing());

        // the guest owns no cooker: his board offers no harvest
        signIn("16", true, true);
        // User "16"'s board, freshly launched, shows the cooker task without the harvest control.
        MainActivity guest = launch(MainActivity.class, new Intent());
        guest.findViewById(R.id.main_tab_homepage).performClick();
        ListView his = (ListView) guest.findViewById(R.id.lv_task);
        waitUntil(() -> his.getAdapter().getCount() == 5);
        assertFalse(shows(task(his, "电饭煲"), R.id.view_status_goto_take_goods));
    }

    @Test
    public void harvestRecordsEndAPullAtOnce() throws Exception {
        // the records come with the harvest: a pull has nothing to load
        CookerTaskDetailActivity records = launch(CookerTaskDetailActivity.class, new Intent()
                .putExtra("list", new ArrayList<HomePageTaskShouhuoBean.DataBean.StealRechargesBean>()).putExtra("message", "收获成功，获得20米粒"));
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.pull_refresh_listview);
        // There is no wait before the check, so the pull must end within setRefreshing itself.
        pull.setRefreshing();
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void shareTaskIsDoneAfterSharing() throws Exception {
        MainActivity main = taskTab();
        ListView tasks = (ListView) main.findViewById(R.id.lv_task);
        // Waits for the stored share reward to read "30", which the detail screen shows as
        // "米粒*30".
        waitUntil(() -> "30".equals(UserUtil.getInstance().getShare_jiangli_gold(app())));
        task(tasks, "每日分享").findViewById(R.id.view_status_unfinish).performClick();
        ShareDetailActivity detail = next(ShareDetailActivity.class);
        assertEquals("米粒*30", text(detail, R.id.tv_jiangli_gold));
        detail.findViewById(R.id.tv_share).performClick();
        ShareDialogActivity share = next(ShareDialogActivity.class);
        // Called before the share click, so the share that click starts ends in the success toast.
        ShareAction.addNextResult();
        share.findViewById(R.id.share_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> shows(task(tasks, "每日分享"), R.id.view_status_finished));
    }

    @Test
    public void dailyTaskRowsMatchTheirTasks() throws Exception {
        signIn("1", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.tv_task).performClick();
        DailyTaskActivity daily = next(DailyTaskActivity.class);
        ListView tasks = ((PullToRefreshListView) daily.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        // This list holds more than five rows, unlike the five on the homepage board.
        waitUntil(() -> tasks.getAdapter().getCount() > 5);
        assertEquals("电饭煲煮好啦，快去收获", text(task(tasks, "电饭煲"), R.id.tv_content));
        assertEquals("每日签到领饭米", text(task(tasks, "每日签到"), R.id.tv_content));
        assertEquals("分享一次获得奖励", text(task(tasks, "每日分享"), R.id.tv_content));
        assertEquals("每日登录领取米粒", text(task(tasks, "每日登录"), R.id.tv_content));
        task(tasks, "每日签到").findViewById(R.id.view_status_unfinish).performClick();
        // Check-in finishes the daily screen and leaves main on its mine tab.
        waitUntil(daily::isFinishing);
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());
    }

    @Test
    public void cookerUnlockThenFriendsCookerEnergyStealAndNews() throws Exception {
        signIn("1", true, true);
        // Navigation cell 4 opens the user's own cooker, with three grid cells and two friends.
        nav(launch(MainActivity.class, new Intent()), 4);
        CookerTaskActivity mine = next(CookerTaskActivity.class);
        GridView grid = (GridView) mine.findViewById(R.id.gridview);
        ListView friends = (ListView) mine.findViewById(R.id.lv_friend);
        waitUntil(() -> grid.getAdapter().getCount() == 3 && friends.getAdapter().getCount() == 2);
        // Cell 2 is locked. Tapping it unlocks it, and its tv_unlock hides once the cell is bound
        // again.
        tap(grid, 2);
        waitUntil(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> !shows(cell(grid, 2), R.id.tv_unlock));

        // Friend 0 opens that friend's cooker in a new CookerTaskActivity.
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        CookerTaskActivity friend = next(CookerTaskActivity.class);
        assertEquals("星河守护者的电饭煲", text(friend, R.id.layout_title));
        GridView his = (GridView) friend.findViewById(R.id.gridview);
        waitUntil(() -> his.getAdapter().getCount() == 3);
        // After tv_add_energy, a tap on cell 1 adds energy instead of harvesting, while cell 0's
        // receive button steals from it.
        friend.findViewById(R.id.tv_add_energy).performClick();
        tap(his, 1);
        waitUntil(() -> "加能量成功".equals(ShadowToast.getTextOfLatestToast()));
        cell(his, 0).findViewById(R.id.tv_receive).performClick();
        assertEquals("偷到了一碗米饭，获得5米粒", text(next(UniversalDialogActivity.class), R.id.tv_title));

        friend.findViewById(R.id.tv_more_dongtai).performClick();
        CookerTaskDongtaiActivity news = next(CookerTaskDongtaiActivity.class);
        ListView list = ((PullToRefreshListView) news.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        // The news list holds more than three rows, and row 1 shows the steal just made.
        waitUntil(() -> list.getAdapter().getCount() > 3);
        assertEquals("偷走了一碗米饭", text(list.getAdapter().getView(1, null, list), R.id.tv_name));
    }

    @Test
    public void cookerRefusesUnripeHarvestEmptyStealAndEnergyForCooked() throws Exception {
        signIn("1", true, true);
        // uid "1" is the signed-in user, so this is the user's own cooker, and its cell 1 is still
        // cooking.
        CookerTaskActivity mine = launch(CookerTaskActivity.class, new Intent().putExtra("uid", "1"));
        GridView grid = (GridView) mine.findViewById(R.id.gridview);
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        tap(grid, 1);
        assertEquals("电饭煲还没有成熟哦，请倒计时完成后再尝试收取~", ShadowToast.getTextOfLatestToast());

        CookerTaskActivity friend = launch(CookerTaskActivity.class, new Intent().putExtra("uid", "2").putExtra("nickname", "星河守护者"));
        GridView his = (GridView) friend.findViewById(R.id.gridview);
        waitUntil(() -> his.getAdapter().getCount() == 3);
        // The friend's cell 2 has too little left to steal. It is also not unripe, so it takes no
        // energy either.
        cell(his, 2).findViewById(R.id.tv_receive).performClick();
        assertEquals("已经所剩无几了，手下留情啊~", ShadowToast.getTextOfLatestToast());
        friend.findViewById(R.id.tv_add_energy).performClick();
        tap(his, 2);
        assertEquals("只有未熟的才能增加能量哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSupportIsKeptPerStar() throws Exception {
        signIn("1", true, true);
        // Navigation cell 6 opens the support list, and its item 1 carries star_id "1".
        nav(launch(MainActivity.class, new Intent()), 6);
        YingyuanActivity funds = next(YingyuanActivity.class);
        ListView list = ((PullToRefreshListView) funds.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 0);
        YingyuanTaskActivity task = next(YingyuanTaskActivity.class);
        assertEquals("1", task.getIntent().getStringExtra("star_id"));
        waitUntil(() -> text(task, R.id.tv_support1).equals("支持一下"));
        task.findViewById(R.id.tv_support1).performClick();
        // The support click starts a Weibo profile intent, caught as the next started activity.
        Intent weibo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(weibo.getDataString().startsWith("sinaweibo://userinfo?uid=5000000001"));
        waitUntil(() -> text(task, R.id.tv_support1).equals("已支持"));
        assertEquals("应援成功", ShadowToast.getTextOfLatestToast());
        // back from Weibo
        Instrumentation instrumentation = ReflectionHelpers.getField(task, "mInstrumentation");
        instrumentation.callActivityOnPause(task);
        instrumentation.callActivityOnResume(task);
        next(YingyuanSucActivity.class);

        // Reopening star 1 keeps support 1 done and support 2 open, while star 2 (item 2) keeps
        // its own state.
        list.performItemClick(null, 1, 0);
        YingyuanTaskActivity again = next(YingyuanTaskActivity.class);
        waitUntil(() -> text(again, R.id.tv_support1).equals("已支持"));
        assertEquals("支持一下", text(again, R.id.tv_support2));
        list.performItemClick(null, 2, 0);
        YingyuanTaskActivity other = next(YingyuanTaskActivity.class);
        waitUntil(() -> text(other, R.id.tv_support1).equals("支持一下"));
        // and per user: another user's first star is not ticked (the answer sets the button's background)
        signIn("16", true, true);
        // The support list of user "1" is reused after switching, so only the signed-in user
        // differs.
        list.performItemClick(null, 1, 0);
        TextView guest = (TextView) next(YingyuanTaskActivity.class).findViewById(R.id.tv_support1);
        waitUntil(() -> guest.getBackground() != null);
        assertEquals("支持一下", guest.getText().toString());
    }
}
