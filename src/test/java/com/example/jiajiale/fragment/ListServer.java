/*
 * Test rule that starts a MockWebServer, points SharedPaths.baseUrl at it and turns RxJava's io
 * and Android main-thread schedulers into trampolines for the duration of a test; after() undoes
 * all three. The dispatcher records each request and answers from the per-path map, so a test
 * calls answer before the screen sends the request and reads bodies afterwards. The static helpers
 * are for driving screens: settle runs the main looper ahead, laidOut gives a list real rows, page
 * finds a fragment by class, and show adds one to a host.
 */
package com.example.jiajiale.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's server for the list tests: a MockWebServer that SharedPaths points at, answering each
 * path with the data set for it (an empty list otherwise) and keeping every request as
 * "path form-body". Requests run on the calling thread.
 */
public class ListServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    /**
     * Keyed by path without query; written by tests and read by the dispatcher.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Guarded by its own monitor, since the dispatcher adds from the server's threads while bodies
     * reads from the test thread.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * baseUrl as it was before before() changed it, put back by after().
     */
    private String savedUrl;

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                int query = path.indexOf('?');
                // Drops the query so answers and bodies match by path alone; for example /a/b?x=1
                // is kept as /a/b.
                path = query < 0 ? path : path.substring(0, query);
                try {
                    synchronized (requests) {
                        // The body is URL-decoded, so a form body lease_id=12&x=a%20b is kept as
                        // lease_id=12&x=a b.
                        requests.add(path + " " + URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                String data = answers.get(path);
                // Every answer is wrapped with code 0 and msg ok; a path with nothing set gets an
                // empty array as data, so unanswered list requests load empty rather than fail.
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + (data == null ? "[]" : data) + "}");
            }
        });
        server.start();
        // Saved before overwriting so after() can restore it for later tests.
        savedUrl = SharedPaths.baseUrl;
        SharedPaths.baseUrl = "http://localhost:" + server.getPort();
        // A trampoline runs each task on the thread that schedules it, so work subscribed from the
        // test thread completes before the triggering call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        SharedPaths.baseUrl = savedUrl;
        try {
            // Shutdown errors are swallowed so that they never replace the test's own outcome.
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers every later request to path with data (JSON). */
    public void answer(String path, String data) {
        // Replaces any earlier answer for the same path.
        answers.put(path, data);
    }

    /** The requests sent to path, oldest first, each as its decoded form body. */
    public List<String> bodies(String path) {
        List<String> bodies = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                // Matching on the path plus a space keeps /a from also matching /ab.
                if (request.startsWith(path + " ")) {
                    // Cuts off the path and the space, leaving only the decoded body.
                    bodies.add(request.substring(path.length() + 1));
                }
            }
        }
        return bodies;
    }

    /** Lets the refresh animations and posted work of the screen run. */
    public static void settle() {
        // Moves the paused main looper three seconds ahead in virtual time, running posted and
        // delayed tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lays the list out so that its rows exist as views. */
    public static RecyclerView laidOut(View list) {
        // A view that is not a RecyclerView fails here with a ClassCastException.
        RecyclerView recyclerView = (RecyclerView) list;
        // An exact 1000 by 2000 pixel pass makes the RecyclerView bind the rows that fit, so
        // getChildAt finds them; rows below that height are not created.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 2000);
        return recyclerView;
    }

    /** The page of the given class among the host's fragments. */
    public static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            // Exact class match, so subclasses of type are not found; the first match wins.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Shows the fragment in a plain host, as the tabs without host listeners are shown. */
    public static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        // commitNow adds the fragment synchronously, so its view exists before settle runs the
        // posted work.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }
}
