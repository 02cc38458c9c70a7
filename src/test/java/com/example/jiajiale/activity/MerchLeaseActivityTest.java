/*
 * Tests MerchLeaseActivity against ExamineServer, used as a JUnit rule. ok() queues answers in the
 * order the requests will come, and next() returns each recorded request as "path params". The
 * lease JSON constants and the helpers start, restarted, choose, text and laidOut are public so
 * other tests can reuse them. controller() stores tokens, queues the leases and then the bills
 * answer, builds the activity with the house extras, and idles the main looper so the answers are
 * delivered before assertions run. The activity shows the last lease in the array first and
 * fetches that lease's bills.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MerchLeaseActivityTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /**
     * A house fragment shared by both leases, so both lease objects describe house 7.
     */
    static final String HOUSE = "\"house\":{\"id\":7,\"house_info_all\":\"阳光小区-3-201\",\"built_up\":89,\"bedroom\":3,"
            + "\"living_room\":2,\"toilet\":1,\"direction\":1}";
    /** An earlier paper lease, checked out: a contract picture and a contract PDF. */
    public static final String PAPER = "{\"id\":11,\"status\":5,\"lease_type\":0,\"rent_begin\":\"2023-01-01\",\"rent_end\":\"2023-12-31\","
            + "\"customs_name\":\"王五\",\"lease_images_list\":[{\"file_url\":\"http://localhost/p1.png\"},"
            + "{\"file_url\":\"http://localhost/p2.pdf\"}]," + HOUSE + "}";
    /** The house's current electronic lease, signed. */
    public static final String SIGNED = "{\"id\":12,\"status\":2,\"lease_type\":1,\"rent_begin\":\"2024-01-01\",\"rent_end\":\"2024-12-31\","
            + "\"month_count\":12,\"rent_price\":2500,\"mort_price\":2500,\"mortgage\":1,\"payfor_once\":3,\"charge_type\":1,"
            + "\"charge_onmonthday\":5,\"period_begin\":\"2024-01-01\",\"rent_include\":\"水费,网费\","
            + "\"furniture_list\":\"{\\\"common\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"沙发\\\",\\\"count\\\":2}],\\\"room\\\":[]}\","
            + "\"bills\":[{\"bills_type_name\":\"物业费\",\"amount\":100,\"remark\":\"按月\"}],"
            + "\"vouchers_list\":[{\"file_url\":\"http://localhost/v1.png\"},{\"file_url\":\"http://localhost/v2.png\"}],"
            + "\"customs_name\":\"张三\",\"customs_sex\":\"男\",\"customs_phone\":\"13800000000\",\"customs_code_type\":0,"
            + "\"customs_code_num\":\"110101199001011234\",\"customs_region\":\"中国\",\"customs_address\":\"北京\","
            + "\"contact_relation\":\"父亲\",\"contact_name\":\"李四\",\"contact_phone\":\"13900000000\","
            + "\"customs_image_back\":\"http://localhost/b.png\",\"customs_image_positive\":\"http://localhost/f.png\"," + HOUSE + "}";
    /** One period's bills, merged (beautify=1). */
    public static final String BILLS = "[{\"ids\":\"1,2\",\"period\":\"第1期\",\"bills_start\":\"2024-01-01\",\"bills_end\":\"2024-03-31\","
            + "\"totalAmount\":\"7600\",\"status_str\":\"待支付\",\"details\":[{\"name\":\"租金\",\"amount\":\"7500\"},"
            + "{\"name\":\"物业费\",\"amount\":\"100\"}]}]";

    /** Opens the leases of house 7 as the house list's "租约信息" does; serves the leases and the shown lease's bills (null: served by the caller). */
    public static MerchLeaseActivity start(ExamineServer server, String leases, String bills) {
        return controller(server, leases, bills).get();
    }

    /** start's activity, recreated as a rotation does; the new one is served the same leases and bills. */
    public static MerchLeaseActivity restarted(ExamineServer server, String leases, String bills) {
        // controller() has already used up its queued pair, so the recreated instance needs a
        // fresh leases and bills answer queued before recreate.
        ActivityController<MerchLeaseActivity> controller = controller(server, leases, bills);
        server.ok(leases);
        server.ok(bills);
        controller.recreate();
        // Idling lets the new instance's requests be answered before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static ActivityController<MerchLeaseActivity> controller(ExamineServer server, String leases, String bills) {
        // Stored before setup, during which the activity makes its first requests.
        MyApplition.spUtils.put("token", "u1");
        MyApplition.spUtils.put("adminetoken", "a1");
        // A null argument queues nothing, leaving that answer to the caller; a house with no
        // leases passes null bills because no bills request follows.
        if (leases != null) {
            server.ok(leases);
        }
        if (bills != null) {
            server.ok(bills);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchLeaseActivity.class);
        intent.putExtra("hometitle", "阳光小区-3-201");
        intent.putExtra("homeid", 7L);
        intent.putExtra("homesize", "89m²");
        intent.putExtra("hometype", "3室2厅1卫");
        intent.putExtra("homeup", 1);
        ActivityController<MerchLeaseActivity> controller = Robolectric.buildActivity(MerchLeaseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Picks the lease at position in the lease chooser. */
    public static void choose(MerchLeaseActivity activity, int position) {
        activity.findViewById(R.id.merchlease_lease).performClick();
        // The chooser is an AlertDialog list in the order of the leases array, so position 0 is
        // PAPER.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Passes the row view, its position, and the same value as the item id.
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays a list out so that its rows exist. */
    public static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // An exact 1000×2000 measure and layout make the RecyclerView create its row views; before
        // that getChildAt finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void showsTheHouseAndItsLastLease() throws Exception {
        MerchLeaseActivity activity = start(server, "[" + PAPER + "," + SIGNED + "]", BILLS);

        // SIGNED is last in the array, so it is shown and its bills are requested with
        // lease_id=12.
        assertEquals("/piece/merch/leaseHandle/allLeases house_id=7", server.next());
        assertEquals("/piece/merch/billsProce/bills lease_id=12&beautify=1", server.next());
        assertEquals("阳光小区-3-201", text(activity, R.id.merchlease_hometitle));
        assertEquals("东", text(activity, R.id.merchlease_homeup));
        assertEquals("2024-01-01  至  2024-12-31", text(activity, R.id.merchlease_lease));
        assertEquals("12", text(activity, R.id.lease_id_tv));
        assertEquals("张三", text(activity, R.id.lease_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.merchlease_houseback).getVisibility());
    }

    @Test
    public void anotherLeaseGoesToEveryPage() throws Exception {
        MerchLeaseActivity activity = start(server, "[" + PAPER + "," + SIGNED + "]", BILLS);
        // Drains the two startup requests, so the next next() returns the request caused by
        // choosing.
        server.next();
        server.next();
        // Lease 11 gets an empty bill list.
        server.ok("[]");

        choose(activity, 0);

        assertEquals("/piece/merch/billsProce/bills lease_id=11&beautify=1", server.next());
        assertEquals("2023-01-01  至  2023-12-31", text(activity, R.id.merchlease_lease));
        assertEquals("11", text(activity, R.id.lease_id_tv));
        assertEquals("王五", text(activity, R.id.lease_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paf_rv).getVisibility());
        // The checkout button hides when the shown lease is PAPER, with status 5.
        assertEquals(View.GONE, activity.findViewById(R.id.merchlease_houseback).getVisibility());
    }

    @Test
    public void checkoutHandsTheLeasesOverAndReloadsOnSuccess() throws Exception {
        MerchLeaseActivity activity = start(server, "[" + PAPER + "," + SIGNED + "]", BILLS);
        server.next();
        server.next();

        activity.findViewById(R.id.merchlease_houseback).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HouseBackActivity.class.getName(), started.intent.getComponent().getClassName());
        // The whole lease list is handed over, with the shown lease 12 last.
        List<LeaseBean> given = (List<LeaseBean>) started.intent.getSerializableExtra("leaseall");
        assertEquals(12L, given.get(given.size() - 1).id);

        // The reload is queued before the result is delivered. SIGNED turned to status 5 makes the
        // checkout button disappear.
        server.ok("[" + PAPER + "," + SIGNED.replace("\"status\":2", "\"status\":5") + "]");
        server.ok(BILLS);
        // An OK result from HouseBackActivity starts a fresh allLeases request for house 7.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/piece/merch/leaseHandle/allLeases house_id=7", server.next());
        assertEquals(View.GONE, activity.findViewById(R.id.merchlease_houseback).getVisibility());
    }

    @Test
    public void aHouseWithoutLeasesShowsTheEmptyView() throws Exception {
        // No bills answer is queued because an empty lease list leaves no lease whose bills could
        // be fetched.
        MerchLeaseActivity activity = start(server, "[]", null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.merchlease_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.merchlease_content).getVisibility());
    }
}
