/*
 * Runs the fund list screen against a MockWebServer whose URL is put in the fans.backend system
 * property. It checks the list's empty notice in three states: an empty reply, a reply with rows,
 * and no network. Replies are queued on the server in the order that the screen's requests consume
 * them.
 */
package com.pelvano.fans.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.YingyuanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The empty and no-network states of a list screen (BaseEmptyListActivity), on the fund list, with fans.backend at a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class EmptyStateTest {
    /**
     * One server per test. It is started in setUp and shut down in tearDown, or earlier by the
     * test itself.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The property value before the test, or null if it was unset, so that tearDown can restore
     * it.
     */
    private String backend;

    @Before
    public void setUp() throws Exception {
        server.start();
        backend = System.getProperty("fans.backend");
        System.setProperty("fans.backend", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // System.setProperty rejects a null value, so an unset property is cleared instead of
        // restored.
        if (backend == null) {
            System.clearProperty("fans.backend");
        } else {
            System.setProperty("fans.backend", backend);
        }
        server.shutdown();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, sleeping 10 ms and running the main looper's pending work between
        // tries, which is about 5 seconds of sleep at most. The last line checks the condition
        // once more, so a timeout fails with a message.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }

    private static int image(TextView notice) {
        // Index 1 of the compound drawables is the top one. With no top drawable this returns 0,
        // which no resource id equals.
        Drawable top = notice.getCompoundDrawables()[1];
        return top == null ? 0 : shadowOf(top).getCreatedFromResId();
    }

    /** No rows: the empty picture; rows after a pull: hidden; no network: its notice instead of the list. */
    @Test
    public void emptyRowsAndNoNetwork() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"funds\":[]}}"));
        YingyuanActivity screen = Robolectric.buildActivity(YingyuanActivity.class).setup().get();
        TextView notice = (TextView) screen.findViewById(R.id.empty_item_notice);
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_listview);
        waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.empty_address, image(notice));
        assertEquals("", notice.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"funds\":[{\"id\":1,\"weibo_name\":\"陈星河\"}]}}"));
        list.setRefreshing();
        waitUntil(() -> notice.getVisibility() == View.GONE);
        // One fund gives an adapter count of 2, because the list's adapter counts an entry besides
        // the single fund row.
        assertEquals(2, list.getRefreshableView().getAdapter().getCount());

        // With no active network and the server stopped, the next refresh cannot load. The screen
        // must then show its no-network notice and hide the list.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.shutdown();
        list.setRefreshing();
        waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("网络未连接", notice.getText().toString());
        assertEquals(R.drawable.vdo_neterror, image(notice));
        assertEquals(View.GONE, list.getVisibility());
    }
}
