/*
 * Drives SweepServiceActivity, which lists a tenant's houses and the service orders of the chosen
 * house. "cleartype" true means repair and false means cleaning, and "island" true switches to the
 * landlord endpoints. On start the first house is chosen and its orders are fetched with a source
 * field for the service; tapping a house fetches again for that house. Booking opens
 * MainSweepActivity for a result, or is refused with a toast when the house lacks the service, and
 * a RESULT_OK reloads the orders. Tapping an order opens UserCleanDetailActivity.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class SweepServiceActivityTest {

    /**
     * House 5 has repair only and house 6 has cleaning only; their wb_time and source go into the
     * booking extras.
     */
    static final String HOUSES = "[{\"house_id\":5,\"house_info\":\"幸福里3-201\",\"customs_name\":\"张三\",\"customs_phone\":\"13800000000\","
            + "\"repair\":true,\"clean\":false,\"wb_time\":2,\"source\":0},"
            + "{\"house_id\":6,\"house_info\":\"幸福里3-202\",\"repair\":false,\"clean\":true,\"wb_time\":1,\"source\":1}]";
    /**
     * Two orders, ids 41 and 42; only the ids and the row positions are checked.
     */
    static final String ORDERS = "[{\"id\":41,\"stage\":1,\"expected_time\":\"2026-12-20 08:00\"},{\"id\":42,\"stage\":3}]";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static SweepServiceActivity start(boolean clearType, Boolean island) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SweepServiceActivity.class);
        intent.putExtra("cleartype", clearType);
        // Left out when null, so the screen uses its own default, which the tests show as false.
        if (island != null) {
            intent.putExtra("island", island);
        }
        return Robolectric.buildActivity(SweepServiceActivity.class, intent).setup().get();
    }

    static int rows(Activity activity, int id) {
        // Assumes the adapter is already set.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    static void clickRow(Activity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(0, 0);
        // Measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void repairListsTheFirstHousesOrdersAndBooksForIt() {
        server.answer("/piece/maintenanceHandle/houses", HOUSES).answer("/piece/maintenanceHandle/list", ORDERS);
        SweepServiceActivity activity = start(true, null);
        BillServer.waitUntil(() -> rows(activity, R.id.sweepser_orderrv) == 2);
        assertEquals(2, rows(activity, R.id.sweepser_homerv));
        assertEquals("维修订单", ((TextView) activity.findViewById(R.id.sweepser_ordertv)).getText().toString());
        BillServer.Call call = server.callsTo("/piece/maintenanceHandle/list").get(0);
        // The first house, 5, is chosen without a tap, and repair sends source 1.
        assertEquals("5", call.fields.get("house_id"));
        assertEquals("1", call.fields.get("source"));

        activity.findViewById(R.id.sweepser_book).performClick();
        Intent book = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainSweepActivity.class.getName(), book.getComponent().getClassName());
        // leaseid is a long taken from house_id; wbtime and homesoure come from the house's
        // wb_time and source.
        assertEquals(5L, book.getLongExtra("leaseid", 0));
        assertEquals("幸福里3-201", book.getStringExtra("leasetitle"));
        assertTrue(book.getBooleanExtra("leaseservice", false));
        assertFalse(book.getBooleanExtra("island", true));
        assertEquals("张三", book.getStringExtra("username"));
        assertEquals("13800000000", book.getStringExtra("userphone"));
        assertEquals(2, book.getIntExtra("wbtime", -1));
        assertEquals(0, book.getIntExtra("homesoure", -1));

        // A booking made reloads the orders.
        shadowOf(activity).receiveResult(book, Activity.RESULT_OK, new Intent());
        // receiveResult with RESULT_OK leads to a second list call.
        BillServer.waitUntil(() -> server.callsTo("/piece/maintenanceHandle/list").size() == 2);

        clickRow(activity, R.id.sweepser_orderrv, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCleanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is order 42, and repair opens the detail with cleantype 0.
        assertEquals(42, detail.getIntExtra("itemid", 0));
        assertFalse(detail.getBooleanExtra("island", true));
        assertEquals(0, detail.getIntExtra("cleantype", -1));
    }

    @Test
    public void cleaningRefusesAHouseWithoutTheServiceAndSwitchesHouses() {
        // The "|house_id=" suffix answers the list path per house id: house 5 gets no orders and
        // house 6 gets two.
        server.answer("/piece/maintenanceHandle/houses", HOUSES)
                .answer("/piece/maintenanceHandle/list|house_id=6", ORDERS)
                .answer("/piece/maintenanceHandle/list|house_id=5", "[]");
        SweepServiceActivity activity = start(false, null);
        // House 5 has no orders, so the empty view shows.
        BillServer.waitUntil(() -> activity.findViewById(R.id.sweepser_empty).isShown());
        // Cleaning sends source 2.
        assertEquals("2", server.callsTo("/piece/maintenanceHandle/list").get(0).fields.get("source"));

        // House 5 has clean false, so booking is refused with a toast and starts nothing.
        activity.findViewById(R.id.sweepser_book).performClick();
        assertEquals("该房源暂未开通此服务", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Row 1 is house 6, which has cleaning, so its orders load and booking goes through.
        clickRow(activity, R.id.sweepser_homerv, 1);
        BillServer.waitUntil(() -> rows(activity, R.id.sweepser_orderrv) == 2);
        activity.findViewById(R.id.sweepser_book).performClick();
        Intent book = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(6L, book.getLongExtra("leaseid", 0));
        // leaseservice comes out false for cleaning, against true for repair.
        assertFalse(book.getBooleanExtra("leaseservice", true));
        assertEquals(1, book.getIntExtra("homesoure", -1));

        clickRow(activity, R.id.sweepser_orderrv, 0);
        // Cleaning opens the detail with cleantype 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("cleantype", -1));
    }

    @Test
    public void islandListsTheLandlordsHousesAndOrders() {
        // island true uses the landlord paths and passes true on to both the booking and the
        // detail.
        server.answer("/piece/landlord/maintenanceHandle/houses", HOUSES).answer("/piece/landlord/maintenanceHandle/list", ORDERS);
        SweepServiceActivity activity = start(true, true);
        BillServer.waitUntil(() -> rows(activity, R.id.sweepser_orderrv) == 2);
        activity.findViewById(R.id.sweepser_book).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra("island", false));
        clickRow(activity, R.id.sweepser_orderrv, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("island", false));
    }
}
