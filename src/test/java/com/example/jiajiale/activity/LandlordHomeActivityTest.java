/*
 * Checks LandlordHomeActivity's three bottom tabs against ListServer, which answers registered
 * paths and keeps each path's request bodies. start launches the screen and settles its loads.
 * pages sums up a tab's state as its strip titles followed by the fragment count. The tests click
 * tabs, settle again, and check which list pages each tab asked for and what it shows.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** LandlordHomeActivity, started as MineFragment starts it. */
@RunWith(RobolectricTestRunner.class)
public class LandlordHomeActivityTest {
    /**
     * These are the three list endpoints whose recorded bodies the tests inspect.
     */
    private static final String LEASES = "/piece/landlord/lightTrustHandle/leaseList";
    private static final String BILLS = "/piece/landlord/WalletHandle/bills_list";
    private static final String LOGS = "/piece/landlord/operateLogHandle/ordersLog";

    /**
     * Paths are registered with answer before start, because the first tab's pages load during
     * launch.
     */
    @Rule
    public ListServer server = new ListServer();

    private static LandlordHomeActivity start() {
        LandlordHomeActivity home = Robolectric.buildActivity(LandlordHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandlordHomeActivity.class)).setup().get();
        // Settled before returning, so views and recorded bodies reflect the finished first load.
        settle();
        return home;
    }

    /** The tab strip's titles and the pages the screen holds. */
    private static String pages(LandlordHomeActivity home) {
        SlidingTabLayout tabs = home.findViewById(R.id.status_tab);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTitleView(i).getText()).append(' ');
        }
        // For example, the three status titles, each followed by a space, and three fragments give
        // "全部 进行中 已完成 3".
        return titles + "" + home.getSupportFragmentManager().getFragments().size();
    }

    /**
     * Only membership is checked, not order, because the status pages may send their requests in
     * any order.
     */
    private static void assertAsked(List<String> bodies, String... expected) {
        for (String body : expected) {
            assertTrue(bodies.toString(), bodies.contains(body));
        }
    }

    /** 房东租约 by status, then 房东账单明细 by status, then 记录 of the house the landlord picks. */
    @Test
    public void leasesBillsAndAHousesRecords() {
        // Every status page gets the same one-row answer, which row_title shows as "租约编号:31".
        server.answer(LEASES, "[{\"id\":31}]");
        server.answer("/piece/landlord/maintenanceHandle/houses",
                "[{\"house_id\":5,\"house_info\":\"幸福里3-201\"},{\"house_id\":6,\"house_info\":\"幸福里3-202\"}]");
        LandlordHomeActivity home = start();
        // laidOut forces a layout so that getChildAt(0) has a bound row.
        RecyclerView list = laidOut(page(home, AllClientFragment.class).getView().findViewById(R.id.client_recycler));
        assertEquals("租约编号:31", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
        assertEquals("全部 进行中 已完成 3", pages(home));
        // Each status page asks for page 1 with a limit of 20 and its own status, 0, 1 or 2.
        assertAsked(server.bodies(LEASES), "page=1&limit=20&status=0", "page=1&limit=20&status=1", "page=1&limit=20&status=2");

        home.findViewById(R.id.landlord_tab_bill).performClick();
        settle();
        assertEquals("全部 进行中 已完成 3", pages(home));
        // The bill pages put status first in the body, unlike the lease pages.
        assertAsked(server.bodies(BILLS), "status=0&page=1&limit=20", "status=2&page=1&limit=20", "status=1&page=1&limit=20");

        // The record tab first fetches the landlord's houses and offers them in a chooser.
        home.findViewById(R.id.landlord_tab_record).performClick();
        settle();
        // Item 1 is the second house, id 6, so the page is titled with its house_info.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("幸福里3-202 1", pages(home));
        // Exactly one log request was sent, and it was for the chosen house.
        assertEquals("[house_id=6&page=1&limit=20]", server.bodies(LOGS).toString());
    }

    /** No house list offers no house; repair and cleaning open the landlord's side of SweepServiceActivity; back closes. */
    @Test
    public void noHousesRepairCleanAndBack() {
        // A "null" house list is answered.
        server.answer("/piece/landlord/maintenanceHandle/houses", "null");
        LandlordHomeActivity home = start();
        home.findViewById(R.id.landlord_tab_record).performClick();
        settle();
        // With no houses, neither a chooser nor a toast appears, and the lease pages stay as they
        // were.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("全部 进行中 已完成 3", pages(home));
        home.findViewById(R.id.landlord_repair).performClick();
        // Repair opens SweepServiceActivity with both cleartype and island set to true.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SweepServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("cleartype", false));
        assertTrue(intent.getBooleanExtra("island", false));
        home.findViewById(R.id.landlord_clean).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        // The default here is true, so reading false proves cleaning put cleartype=false
        // explicitly.
        assertFalse(intent.getBooleanExtra("cleartype", true));
        assertTrue(intent.getBooleanExtra("island", false));
        home.findViewById(R.id.back).performClick();
        // back only finishes the activity.
        assertTrue(home.isFinishing());
    }
}
