/*
 * Drives StatUserActivity, which shows one manager's five statistics tiles for a period.
 * "isstatus" picks the endpoint: true uses the merch statistics path, false uses the plate path,
 * and a refusal there ends the screen. Every call carries manager_id from "mangerid", and each
 * period tap sends one more call.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatUserActivityTest {

    static final String MERCH_STATS = "/piece/merch/orderStatisticsProce/statistics";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static StatUserActivity open(boolean isStatus) {
        // As StatNumberActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatUserActivity.class);
        intent.putExtra("mangername", "李四");
        intent.putExtra("mangerid", "22");
        intent.putExtra("isstatus", isStatus);
        return Robolectric.buildActivity(StatUserActivity.class, intent).setup().get();
    }

    @Test
    public void oneManagersCountsForThePeriod() {
        // STATS gives s3 as 4, which the fourth tile shows below.
        server.answer(MERCH_STATS, StatNumberActivityTest.STATS);
        StatUserActivity activity = open(true);
        RecyclerView tiles = activity.findViewById(R.id.stat_rv);
        BillServer.waitUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 5);
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_title_smail)).getText().toString());
        BillServer.Call call = server.callsTo(MERCH_STATS).get(0);
        // manager_id comes from the "mangerid" extra; level 1 and range 1 belong to the first
        // period.
        assertEquals("22", call.fields.get("manager_id"));
        assertEquals("1", call.fields.get("range"));
        assertEquals("1", call.fields.get("level"));

        // Layout gives the tiles child views; child 3 shows the fourth count of STATS, 4, under
        // its caption.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        assertEquals("4", ((TextView) tiles.getChildAt(3).findViewById(R.id.stat_item_count)).getText().toString());
        assertEquals("已签约(个)", ((TextView) tiles.getChildAt(3).findViewById(R.id.stat_item_name)).getText().toString());

        activity.findViewById(R.id.stat_timetwo).performClick();
        BillServer.waitUntil(() -> server.callsTo(MERCH_STATS).size() == 2);
        assertEquals("2", server.callsTo(MERCH_STATS).get(1).fields.get("range"));
        // Two periods tapped before the first answer: five tiles, those of the last answer.
        activity.findViewById(R.id.stat_timeone).performClick();
        activity.findViewById(R.id.stat_timethree).performClick();
        // Both quick taps send a call, four in all, and the tiles still number five.
        BillServer.waitUntil(() -> server.callsTo(MERCH_STATS).size() == 4);
        assertEquals(5, tiles.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedLoadIsShownAndClosesThePlatformScreen() {
        // Only the plate path is answered, with a refusal, because isstatus false sends the call
        // there.
        server.refuse("/piece/plate/orderStatisticsProce/statistics", "无数据");
        StatUserActivity activity = open(false);
        // A refusal shows its message as a toast and closes the screen.
        BillServer.waitUntil(activity::isFinishing);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("22", server.callsTo("/piece/plate/orderStatisticsProce/statistics").get(0).fields.get("manager_id"));
    }
}
