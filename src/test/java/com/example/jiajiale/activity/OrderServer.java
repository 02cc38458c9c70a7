package com.example.jiajiale.activity;

import app.config.SharedPaths;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's server for the order-detail tests: a MockWebServer that SharedPaths points at, answering
 * each path with the data given for it (a refusal for paths without one). Requests run on the
 * calling thread, so an answer has arrived when the call that sent it returns.
 */
public class OrderServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    /** Each request as its path (without the token query), a space and its decoded form body. */
    public final List<String> requests = new ArrayList<>();
    private String savedUrl;

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                path = path.indexOf('?') < 0 ? path : path.substring(0, path.indexOf('?'));
                try {
                    synchronized (requests) {
                        requests.add(path + " " + URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                String answer = answers.get(path);
                return new MockResponse().setBody(answer != null ? answer
                        : "{\"code\":1,\"msg\":\"no answer for " + path + "\",\"data\":null}");
            }
        });
        server.start();
        savedUrl = SharedPaths.baseUrl;
        SharedPaths.baseUrl = "http://localhost:" + server.getPort();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        SharedPaths.baseUrl = savedUrl;
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers path with success and data (JSON). */
    public void on(String path, String data) {
        answers.put(path, "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Answers path with a refusal carrying msg. */
    public void refuse(String path, String msg) {
        answers.put(path, "{\"code\":1,\"msg\":\"" + msg + "\",\"data\":null}");
    }

    /** The form body of the last request to path, or null when there was none. */
    public String last(String path) {
        String body = null;
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(path + " ")) {
                    body = request.substring(path.length() + 1);
                }
            }
        }
        return body;
    }
}
