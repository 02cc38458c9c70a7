/*
 * Stands up a MockWebServer whose answers are used strictly in the order they were queued,
 * whatever path each request takes. ok and refuse queue success or refusal bodies. take runs the
 * main looper, then waits for the next recorded request and wraps it as a Sent, which holds the
 * path and body and decodes single fields. before points SharedPaths.baseUrl at the server and
 * makes Rx run on the calling thread. after resets Rx and shuts the server down.
 */
package com.example.jiajiale.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.SharedPaths;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for the signing tests: a MockWebServer that SharedPaths points at, with the
 * requests run in step with the test (Rx on the calling thread).
 */
public class SigningServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        SharedPaths.baseUrl = server.url("").toString().replaceAll("/$", "");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** A success answer carrying data (JSON). */
    public void ok(String dataJson) {
        // dataJson is inserted raw and must be valid JSON, such as "null" or "{}".
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":" + dataJson + "}"));
    }

    /** A refusal with the server's message. */
    public void refuse(String message) {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"" + message + "\",\"data\":null}"));
    }

    /** The next request the server got (path without query, and the decoded form body). */
    public Sent take() throws InterruptedException {
        // Runs the main looper first so any request posted there is sent before waiting.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns requests in arrival order, or null if none arrives within 5 seconds.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request == null ? null : new Sent(request);
    }

    /** How many requests the server got in all. */
    public int received() {
        // Counts every request the server received, including those already taken.
        return server.getRequestCount();
    }

    public static class Sent {
        public final String path;
        public final String body;

        Sent(RecordedRequest request) {
            // Keeps only the part before any "?". A path with no query comes through whole.
            this.path = request.getPath().split("\\?")[0];
            // Read once here, since reading empties the recorded body buffer.
            this.body = request.getBody().readUtf8();
        }

        /** The decoded value of one form field, or null when it was not sent. */
        public String field(String name) throws Exception {
            for (String pair : body.split("&")) {
                // The limit of 2 keeps any "=" inside a value, and a pair with no "=" gives "".
                // For example, "lease.vouchers=5%2C6" yields "5,6".
                String[] parts = pair.split("=", 2);
                if (URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                    return parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "";
                }
            }
            return null;
        }
    }
}
