/*
 * Checks the cleaning-order detail for a tenant (island false) and for a landlord (island true).
 * The tests cover the details endpoint each one asks, the labels for stage and type, the before
 * and after photo lists, rating with the star bar, and calling the worker after a confirm dialog.
 * BillServer answers by path and records each call with its form fields. waitUntil polls until the
 * asynchronous reply has reached the views. A new server is started before each test and stopped
 * after it.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.view.RatingBars;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCleanDetailActivityTest {

    /**
     * A finished order (stage 3) that is not yet rated (evaluate 0), with one before photo and two
     * after photos; other tests change it with replace.
     */
    static final String DONE = "{\"id\":41,\"stage\":3,\"evaluate\":0,\"clean_type\":1,\"house_info_all\":\"幸福里3-201\","
            + "\"taker_name\":\"李师傅\",\"taker_phone\":\"13900000000\",\"finish_time_s\":\"2026-12-20 10:00\",\"area_str\":\"客厅\","
            + "\"image_files\":[{\"id\":1,\"file_url\":\"http://x/a.jpg\"}],"
            + "\"image_finish_files\":[{\"id\":2,\"file_url\":\"http://x/b.jpg\"},{\"id\":3,\"file_url\":\"http://x/c.jpg\"}]}";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * itemid 41 is the id that the details answers and the score call expect.
     */
    static UserCleanDetailActivity start(boolean island, int cleanType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCleanDetailActivity.class);
        intent.putExtra("itemid", 41);
        intent.putExtra("island", island);
        intent.putExtra("cleantype", cleanType);
        return Robolectric.buildActivity(UserCleanDetailActivity.class, intent).setup().get();
    }

    static String text(UserCleanDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedCleaningShowsPhotosAndIsRated() {
        // The details key carries id=41 after the path, which ties the answer to the order id the
        // screen sends in its form.
        server.answer("/piece/maintenanceHandle/details|id=41", DONE).answer("/piece/maintenanceHandle/score", "null");
        UserCleanDetailActivity activity = start(false, 1);
        // Waiting on the stage label shows that the details reply has been applied before any
        // other field is read.
        BillServer.waitUntil(() -> "已完成".equals(text(activity, R.id.bj_hometype)));
        assertEquals("日常打扫", text(activity, R.id.bj_type));
        assertEquals("客厅", text(activity, R.id.bj_areatv));
        // 无 is shown when the reply has no field for this row.
        assertEquals("无", text(activity, R.id.bj_overmess));
        assertEquals("李师傅", text(activity, R.id.bjsweep_names));
        RecyclerView after = activity.findViewById(R.id.bj_afterrv);
        assertEquals(2, after.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.bj_aliginrv)).getAdapter().getItemCount());

        // Measuring and laying out the list gives it real children, so a view holder exists at
        // position 1.
        after.measure(0, 0);
        after.layout(0, 0, 1000, 1000);
        after.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        // The clicked position and the whole after-photo list (two images) are passed, so the
        // big-image screen can page through them.
        assertEquals(1, big.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) big.getSerializableExtra("images")).size());

        // No star picked yet.
        activity.findViewById(R.id.bj_servicebotton).performClick();
        // With no star picked, rating is refused on the device and no score call is made.
        assertEquals("分数不能为空呦~", ShadowToast.getTextOfLatestToast());
        RatingBars bar = activity.findViewById(R.id.bj_servicebar);
        bar.layout(0, 0, 500, 60);
        // A touch at x=350 on a bar 500 wide; the score sent below is 4, which is how the bar maps
        // this point.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 30, 0));
        activity.findViewById(R.id.bj_servicebotton).performClick();
        BillServer.waitUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        BillServer.Call score = server.callsTo("/piece/maintenanceHandle/score").get(0);
        assertEquals("41", score.fields.get("id"));
        assertEquals("4", score.fields.get("score"));
        // After a successful rating the button is hidden, so the order cannot be rated twice.
        assertEquals(View.GONE, activity.findViewById(R.id.bj_servicebotton).getVisibility());
    }

    @Test
    public void callingTheWorkerAsksFirstThenDials() {
        // With the permission already granted, confirming the dialog dials at once and no
        // permission prompt is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // island true switches to the landlord details path, and evaluate 5 marks the order as
        // rated, so the rating button stays hidden.
        server.answer("/piece/landlord/maintenanceHandle/details", DONE.replace("\"evaluate\":0", "\"evaluate\":5"));
        UserCleanDetailActivity activity = start(true, 0);
        BillServer.waitUntil(() -> "已完成".equals(text(activity, R.id.bj_hometype)));
        assertEquals(View.GONE, activity.findViewById(R.id.bj_servicebotton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bj_topview).getVisibility());

        SystemClock.sleep(2000);
        activity.findViewById(R.id.bj_callphones).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
    }

    @Test
    public void refusedOrderShowsTheReason() {
        // Stage 4 is a refused order; its follow text becomes the reason, shown after a fixed
        // prefix.
        server.answer("/piece/landlord/maintenanceHandle/details", "{\"id\":41,\"stage\":4,\"follow\":\"无人在家\"}");
        UserCleanDetailActivity activity = start(true, 1);
        BillServer.waitUntil(() -> "已拒绝".equals(text(activity, R.id.bj_hometype)));
        assertEquals("拒绝原因：无人在家", text(activity, R.id.bj_toptvs));
        // This reply has no clean_type, and the label differs from the first test, where the reply
        // carried clean_type 1.
        assertEquals("深度清洁", text(activity, R.id.bj_type));
        // A refused order starts no other screen while it loads.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
