package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.api.callback.RequestCallback;
import app.config.SharedPaths;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.bean.StatBean;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OrderApi sends the request with the stored tokens and hands the server's answer to the callback
 * on the main thread: the data on success, the server's message on a failure code.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApiTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private String savedBaseUrl;

    private StatBean data;
    private String failure;
    private boolean failed;
    private Thread thread;

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBaseUrl = SharedPaths.baseUrl;
        String url = server.url("/").toString();
        SharedPaths.baseUrl = url.substring(0, url.length() - 1);
        MyApplition.spUtils.put("token", "user-1");
        MyApplition.spUtils.put("adminetoken", "admin-7");
    }

    @After
    public void tearDown() throws Exception {
        SharedPaths.baseUrl = savedBaseUrl;
        server.shutdown();
    }

    private void getStat() {
        OrderApi.getStat(context, new RequestCallback<StatBean>(context) {
            @Override
            public void onSuccess(StatBean bean) {
                data = bean;
                thread = Thread.currentThread();
            }

            @Override
            public void onFailure(Throwable error, String message) {
                failed = true;
                failure = message;
                thread = Thread.currentThread();
            }
        }, 1, 2, "30", "");
    }

    /** The request runs on an io thread: wait for it, then run the main looper until the answer is in. */
    private RecordedRequest answer() throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        long end = System.currentTimeMillis() + 10000;
        while (thread == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Looper.getMainLooper().getThread(), thread);
        return request;
    }

    @Test
    public void successDeliversTheDataOnTheMainThreadWithTheTokensSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"s0\":5,\"s0_rate\":\"50%\"}}"));

        getStat();
        RecordedRequest request = answer();

        assertEquals("/piece/plate/orderStatisticsProce/statistics", request.getRequestUrl().encodedPath());
        assertEquals("user-1", request.getRequestUrl().queryParameter("user_token"));
        assertEquals("admin-7", request.getRequestUrl().queryParameter("admin_token"));
        assertEquals("range=1&level=2&organiz_id=30&manager_id=", request.getBody().readUtf8());
        assertEquals(5, data.getS0());
        assertEquals("50%", data.getS0_rate());
        assertTrue(!failed);
    }

    @Test
    public void failureCodeDeliversTheServerMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"检验提示\",\"data\":null}"));

        getStat();
        answer();

        assertTrue(failed);
        assertEquals("检验提示", failure);
        assertNull(data);
    }
}
