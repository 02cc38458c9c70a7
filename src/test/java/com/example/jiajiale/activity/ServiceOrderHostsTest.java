/*
 * Checks three workbench screens that share one layout: a title, a three-tab status strip, and an
 * AllClientFragment page whose list is filled from a stubbed list endpoint. start builds the
 * activity, asserts the title and tab labels, lays out the 全部 page's RecyclerView, then taps back
 * and checks that the screen finishes. Each test stubs one path on ListServer, then asserts the
 * first row's name and that one recorded body carries the expected status. Cleaning orders and
 * cleaning records use the same CLEAN path and differ only in status, 2 versus 1.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.ListServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The workbench's order screens host the 维修订单 / 保洁订单 tab, one page per status. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderHostsTest {
    private static final String REPAIR = "/piece/repair/maintenanceHandle/list";
    private static final String CLEAN = "/piece/clean/maintenanceHandle/list";

    @Rule
    public ListServer server = new ListServer();

    /** Starts the screen as StewardWordActivity does, checks its title and tabs, returns the 全部 page's list. */
    private static RecyclerView start(Class<? extends FragmentActivity> type, String title) {
        // setup() drives the activity through create, start and resume.
        FragmentActivity activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        assertEquals(title, ((TextView) activity.findViewById(R.id.plain_title)).getText().toString());
        SlidingTabLayout tabs = activity.findViewById(R.id.status_tab);
        assertEquals(3, tabs.getTabCount());
        // Adding "" after the first CharSequence makes the expression a String, so the three
        // labels join into a single value to compare.
        assertEquals("全部进行中已完成", tabs.getTitleView(0).getText() + "" + tabs.getTitleView(1).getText() + tabs.getTitleView(2).getText());
        // The list is captured before back is tapped, and it still holds its laid-out rows after
        // the activity finishes.
        RecyclerView list = laidOut(page(activity, AllClientFragment.class).getView().findViewById(R.id.client_recycler));
        activity.findViewById(R.id.plain_back).performClick();
        assertTrue(activity.isFinishing());
        return list;
    }

    private static String name(RecyclerView list) {
        // Reads only the first child, so at least one row must be laid out. Otherwise
        // getChildAt(0) is null.
        return ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString();
    }

    @Test
    public void repairOrdersByStatus() {
        server.answer(REPAIR, "[{\"id\":5,\"customs_name\":\"赵六\"}]");
        assertEquals("赵六", name(start(WxCliteActivity.class, "维修订单")));
        // The message argument prints every recorded body, so a failure shows what was actually
        // sent. The empty customs_name and house_info fields must be present for the match.
        assertTrue(server.bodies(REPAIR).toString(), server.bodies(REPAIR).contains("status=1&page=1&limit=20&customs_name=&house_info="));
    }

    @Test
    public void cleaningOrdersByStatus() {
        server.answer(CLEAN, "[{\"id\":3,\"customs_name\":\"甲\"}]");
        assertEquals("甲", name(start(BjCliteActivity.class, "保洁订单")));
        // Same path as the next test, but this screen must send status=2.
        assertTrue(server.bodies(CLEAN).toString(), server.bodies(CLEAN).contains("status=2&page=1&limit=20&customs_name=&house_info="));
    }

    @Test
    public void cleaningRecordsByStatus() {
        server.answer(CLEAN, "[{\"id\":4,\"customs_name\":\"乙\"}]");
        assertEquals("乙", name(start(CleanCoverActivity.class, "保洁记录")));
        // This screen hits CLEAN with status=1.
        assertTrue(server.bodies(CLEAN).toString(), server.bodies(CLEAN).contains("status=1&page=1&limit=20&customs_name=&house_info="));
    }
}
