/*
 * Works as a JUnit rule. Before each test, before() starts the MockWebServer, saves
 * SharedPaths.baseUrl and points it at the server's port, and swaps RxJava's io scheduler and
 * RxAndroid's main-thread scheduler for trampoline. after() undoes these in reverse: scheduler
 * hooks first, then the saved URL, then the server. Answers are wrapped in the app's code/msg/data
 * envelope, and the helpers reduce recorded requests to a path without the query and a decoded
 * form body.
 */
package com.example.jiajiale.activity;

import app.config.SharedPaths;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import java.util.concurrent.TimeUnit;

/**
 * The app's server for the review-list and lease tests: a MockWebServer that SharedPaths points at,
 * answering in the order the answers were given, with the requests run on the calling thread so each
 * answer has arrived when the call returns.
 */
public class ExamineServer extends ExternalResource {

    /**
     * Public so tests can reach the MockWebServer directly for anything the helpers do not cover.
     */
    public final MockWebServer server = new MockWebServer();
    /**
     * Restored in after() so code run after this test sees the base URL it had before.
     */
    private String savedUrl;

    @Override
    protected void before() throws Throwable {
        // The server must be started before its port is read on the next lines.
        server.start();
        savedUrl = SharedPaths.baseUrl;
        SharedPaths.baseUrl = "http://localhost:" + server.getPort();
        // With trampoline, work subscribed on io runs inline, so a request and its callback finish
        // within the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        SharedPaths.baseUrl = savedUrl;
        // A failing shutdown is ignored so that it cannot replace the test's own result.
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers the next request with {"code":0,"data":<data>}. */
    public void ok(String data) {
        // data is inserted raw, so it must already be JSON: null, a quoted string, an object or an
        // array.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /** Answers the next request with a refusal carrying msg. */
    public void refuse(String msg) {
        // msg goes in unescaped, so it must hold no double quote or backslash.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"" + msg + "\",\"data\":null}"));
    }

    /** The next request the server got (fails the test if there is none). */
    public RecordedRequest take() throws InterruptedException {
        // Waits at most one second. Requests come back in the order the server received them.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request was sent");
        }
        return request;
    }

    /** The next request: its path without the token query, a space, its decoded form body. */
    public String next() throws Exception {
        // For example, a details request gives "/piece/merch/destineHouseHandle/details
        // orders_id=77".
        RecordedRequest request = take();
        return path(request) + " " + body(request);
    }

    /** The path of a request without its query (the tokens). */
    public static String path(RecordedRequest request) {
        String path = request.getPath();
        // getPath() includes the query. Everything from the first '?' onward is dropped, and a
        // path without one is returned as is.
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }

    /** The form body of a request, URL-decoded. */
    public static String body(RecordedRequest request) throws Exception {
        // readUtf8 drains the body buffer, so a second call for the same request returns an empty
        // string. URL-decoding also turns '+' into spaces.
        return java.net.URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }
}
