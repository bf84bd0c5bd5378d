/*
 * Checks, under Robolectric, that UserInfoModel first hands back the last stored reply for the
 * same request url and then the fresh network reply, both through one listener that records names
 * into a shared list. setUp points the fans.backend property at a MockWebServer and keeps the
 * earlier value, and tearDown clears the cache and restores that value. load enqueues one reply
 * and calls receiveData. It then splits the recorded names into those delivered at once, which
 * came from the cache, and the one that arrives while the main looper is polled.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_mvp.presenter.SQLPresenter;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.mvp.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reply cache keyed by request url, through UserInfoModel (the mine tab), with fans.backend at a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class NetCacheTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Every value the listener gets, success names and error text alike, in arrival order; load
     * clears it before each call.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * The property's value before setUp, restored in tearDown; null means it was unset.
     */
    private String backend;

    private final UserInfoModel model = new UserInfoModel(new OnNetLoadedListener<UserInfoBean.DataBean>() {
        @Override
        public void onSuccess(int type, UserInfoBean.DataBean data) {
            names.add(data.getName());
        }

        @Override
        public void onError(String error) {
            names.add(error);
        }
    });

    @Before
    public void setUp() throws Exception {
        server.start();
        backend = System.getProperty("fans.backend");
        System.setProperty("fans.backend", server.url("/").toString());
    }

    /** The cache outlives the test's app (its helper is static), so its rows are not left to later tests. */
    @After
    public void tearDown() throws Exception {
        new SQLPresenter().clear();
        if (backend == null) {
            System.clearProperty("fans.backend");
        } else {
            System.setProperty("fans.backend", backend);
        }
        server.shutdown();
    }

    /** Loads uid's profile: returns what the cache gave at once, then waits for the network reply. */
    private List<String> load(String uid, String name) throws Exception {
        // Exactly one reply per load, so each load consumes one request.
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"name\":\"" + name + "\"}}"));
        names.clear();
        model.receiveData(1, uid);
        // Copying before the wait separates what receiveData delivered synchronously from what the
        // network adds later.
        List<String> cached = new ArrayList<>(names);
        // Runs at most 500 rounds of 10 ms, about 5 s, draining posted main-looper work each round
        // until a new entry appears.
        for (int i = 0; i < 500 && names.size() == cached.size(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The last entry must be the network name; on timeout it is a cached name or absent, so
        // this fails.
        assertEquals(name, names.get(names.size() - 1));
        return cached;
    }

    /** The last reply of the same url comes back at once; another url has none; clearing the cache empties it. */
    @Test
    public void lastReplyOfTheSameUrlComesFirstUntilCleared() throws Exception {
        assertTrue(load("901", "小星星").isEmpty());
        // The second load of uid 901 gets the first reply at once, then the new reply replaces it
        // in the cache for the third load.
        assertEquals("[小星星]", load("901", "大星星").toString());
        assertEquals("[大星星]", load("901", "大星星").toString());
        // Another uid makes another url, so nothing stored for 901 is handed back.
        assertTrue(load("902", "路人").isEmpty());
        new SQLPresenter().clear();
        // After the clear, 901 starts with an empty cache again.
        assertTrue(load("901", "小星星").isEmpty());
    }
}
