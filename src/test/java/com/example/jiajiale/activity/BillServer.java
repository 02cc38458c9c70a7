/*
 * Implements MockWebServer's Dispatcher for the bill screens. start() points the static
 * SharedPaths.baseUrl at the server, makes RxJava's io work run on the calling thread and clears a
 * tap gate left by an earlier test. dispatch() parses each form body, records it in calls, and
 * picks from the answers map filled by answer and refuse. callsTo reads calls back. The static
 * waitUntil and pick drive the main looper and an open picker dialog. stop() must follow each test
 * to undo the RxJava handler and close the server.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.config.SharedPaths;
import app.utils.PermissionUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test server for the bill screens: answers each path (or "path|field=value&field=value" for those form values)
 * with a fixed envelope, records every call's path and form fields, and points SharedPaths at itself.
 */
public class BillServer extends Dispatcher {

    /** One request: its path and its form fields. */
    public static class Call {
        /**
         * The request path with the query string removed.
         */
        public final String path;
        /**
         * Form fields in body order, already URL-decoded.
         */
        public final Map<String, String> fields;

        Call(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * dispatch runs on MockWebServer's own threads while tests register answers, hence the
     * concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * The server thread appends while a test may iterate, so a copy-on-write list avoids
     * concurrent modification.
     */
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    public BillServer start() throws IOException {
        // The dispatcher is installed before start(), so every request is routed through dispatch.
        server.setDispatcher(this);
        server.start();
        // This static is overwritten by every start(), so each test talks to its own server port.
        SharedPaths.baseUrl = "http://" + server.getHostName() + ":" + server.getPort();
        // Requests run on the calling thread, so an answer is queued on the main looper by the time
        // its call is recorded.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // PermissionUtils' double-tap gate remembers the last tap of an earlier test (the clock restarts)
        try {
            Field lastTap = PermissionUtils.class.getDeclaredField("lastAllowedTap");
            lastTap.setAccessible(true);
            // A last tap of -100000 lies far before any clock reading in the new test, so its
            // first tap is not taken for a double tap.
            lastTap.setLong(null, -100000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void stop() throws IOException {
        // reset() removes the trampoline handler and any scheduler handler a test installed, so
        // they do not leak into the next test.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** Answers key with success and the given JSON data. */
    public BillServer answer(String key, String data) {
        // Code 0 is the success envelope; data is inserted as raw JSON, so strings must come
        // already quoted.
        answers.put(key, "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
        return this;
    }

    /** Answers key with a refusal carrying msg. */
    public BillServer refuse(String key, String msg) {
        return refuse(key, 1, msg);
    }

    /** Answers key with a refusal of the given code carrying msg. */
    public BillServer refuse(String key, int code, String msg) {
        answers.put(key, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}");
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Dropping the query string means keys match on the path alone.
        String path = request.getPath().split("\\?")[0];
        Map<String, String> fields = new LinkedHashMap<>();
        String body = request.getBody().readUtf8();
        try {
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    // A pair without "=" maps to an empty value: the body "a=1&b" gives {a=1,
                    // b=""}.
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        calls.add(new Call(path, fields));
        // The key naming the most matching fields wins.
        String answer = null;
        // best starts at -1 so that a plain path key, with zero conditions, can still win. With
        // keys "/p" and "/p|type=1", a body with type=1 picks the second (1 > 0) and type=2 falls
        // back to "/p".
        int best = -1;
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            String[] key = entry.getKey().split("\\|", 2);
            if (!key[0].equals(path)) {
                continue;
            }
            String[] conditions = key.length > 1 ? key[1].split("&") : new String[0];
            boolean matches = true;
            for (String condition : conditions) {
                String[] kv = condition.split("=", 2);
                // Each condition needs an equal decoded field. A field absent from the body yields
                // null, which never matches.
                matches &= kv[1].equals(fields.get(kv[0]));
            }
            // Only a strictly larger count replaces the answer, so between equally specific keys
            // the first in map iteration order wins.
            if (matches && conditions.length > best) {
                best = conditions.length;
                answer = entry.getValue();
            }
        }
        if (answer == null) {
            // A path with no matching key gets 404, and the call is still recorded.
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
    }

    /** The calls to path so far. */
    public List<Call> callsTo(String path) {
        // Builds a fresh list each time, so later calls never appear in an earlier result.
        List<Call> result = new CopyOnWriteArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                result.add(call);
            }
        }
        return result;
    }

    /** Runs the main looper until condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is five seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 5 s");
            }
            // idle() runs the tasks already posted; the short sleep gives server threads time to
            // post the next reply.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle() runs tasks posted together with the one that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the open picker's wheel to index and presses its submit text. */
    public static void pick(int index) {
        // The most recent dialog is taken to be the open picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        // The submit control is the first TextView found whose text is exactly "确定".
        find(root, TextView.class, "确定").performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        // Depth-first search that can return the root itself. When text is null only the type is
        // checked, so the first view of that type wins.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
