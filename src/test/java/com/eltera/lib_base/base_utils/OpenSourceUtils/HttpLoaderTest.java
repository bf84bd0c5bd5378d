/*
 * Drives an address delete through AddressDelModel against a MockWebServer and checks which
 * outcome reaches the listener. A good reply passes Boolean.TRUE and a false status passes the
 * server's error text. An unparseable body passes the errorTimeOut string, and an unreachable
 * server passes the neterror string. deleteAddress stores whichever callback fires into data or
 * error and polls the main looper until one is set.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pelvano.fans.mvp.model.AddressDelModel;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HttpLoader and OnIOSHttpLoaderCallBackImpl through AddressDelModel, with fans.backend pointing
 * at a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpLoaderTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by onSuccess; a fresh test instance starts it at null, which the wait loop relies on.
     */
    private Object data;
    private String error;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("fans.backend", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("fans.backend");
        server.shutdown();
    }

    /** Deletes address 7 of user 3 and waits until the listener has been called. */
    private void deleteAddress() throws InterruptedException {
        new AddressDelModel(new OnNetLoadedListener<Object>() {
            @Override
            public void onSuccess(int type, Object d) {
                data = d;
            }

            @Override
            public void onError(String e) {
                error = e;
            }
        }).receiveData(1, "3", "7");
        // Up to 500 rounds of 10 ms; if neither callback fires, both fields stay null and the
        // test's assert fails.
        for (int i = 0; i < 500 && data == null && error == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void goodReplyReachesOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":true}"));
        deleteAddress();
        assertEquals(Boolean.TRUE, data);
        RecordedRequest request = server.takeRequest();
        assertEquals("DELETE", request.getMethod());
        // The path ends in an empty query, and the address id travels in the request body even
        // though the method is DELETE.
        assertEquals("/v3/delete_address.json?", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("address_id=7"));
    }

    @Test
    public void failingStatusShowsItsError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":false,\"error\":\"地址不存在\"}"));
        deleteAddress();
        assertEquals("地址不存在", error);
    }

    @Test
    public void replyThatDoesNotParse() throws Exception {
        // Not JSON, so parsing fails, and that failure is reported with the timeout message rather
        // than neterror.
        server.enqueue(new MockResponse().setBody("<html>bad gateway</html>"));
        deleteAddress();
        assertEquals(UIUtils.getString(R.string.errorTimeOut), error);
    }

    @Test
    public void serverNotReached() throws Exception {
        // Shutting the server down before the call makes the connection fail, which is the path to
        // neterror.
        server.shutdown();
        deleteAddress();
        assertEquals(UIUtils.getString(R.string.neterror), error);
    }
}
