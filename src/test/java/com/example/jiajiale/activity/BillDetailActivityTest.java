/*
 * Tests BillDetailActivity loading one bill by id from a local BillServer. With island false it
 * calls /piece/BillsProce/billsDetail and labels the amount 应付金额. With island true it calls the
 * /piece/landlord path and labels it 应收金额. A refused request shows the server's message as a
 * toast.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class BillDetailActivityTest {

    /**
     * Several fields are combined for display: "300.00" shows as 300.00元, the start and end dates
     * as 2023-05-01至2023-05-31, and the tenant's name and phone joined by a space.
     */
    private static final String BILL = "{\"id\":42,\"bills_type_name\":\"房租\",\"actual_amount\":\"300.00\","
            + "\"status_str\":\"待支付\",\"house_info\":\"幸福里3-201\",\"period\":\"2023-05\",\"bills_start\":\"2023-05-01\","
            + "\"bills_end\":\"2023-05-31\",\"defray_time\":\"2023-05-05\",\"payee\":\"房东甲\",\"customs_name\":\"张三\","
            + "\"customs_phone\":\"13800000000\",\"remark\":\"按月\"}";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test and stopped afterwards, so answers from one test
        // never reach another.
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private BillDetailActivity open(boolean island) {
        // As NoPayFragment starts it: the bill id, whether the list pays, the landlord flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        intent.putExtra("billid", 42L);
        // ispays stays true in every test; only island changes between them.
        intent.putExtra("ispays", true);
        intent.putExtra("island", island);
        return Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
    }

    private static String text(BillDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTenantsBill() {
        server.answer("/piece/BillsProce/billsDetail", BILL);
        BillDetailActivity activity = open(false);
        // The bill arrives asynchronously, so the test waits for the type text before reading any
        // view.
        BillServer.waitUntil(() -> text(activity, R.id.billdetail_type_tv).length() > 0);

        // The long extra 42 is sent as the form field bills_id "42".
        assertEquals("42", server.callsTo("/piece/BillsProce/billsDetail").get(0).fields.get("bills_id"));
        assertEquals("账单详情", text(activity, R.id.title_channel2));
        assertEquals("房租", text(activity, R.id.billdetail_type_tv));
        assertEquals("应付金额", text(activity, R.id.billdetail_moneylabel_tv));
        assertEquals("300.00元", text(activity, R.id.billdetail_money_tv));
        assertEquals("2023-05-01至2023-05-31", text(activity, R.id.billdetail_range_tv));
        assertEquals("张三 13800000000", text(activity, R.id.billdetail_customs_tv));
    }

    @Test
    public void landlordSideUsesTheLandlordBillAndHidesAnEmptyRange() {
        // The replace removes the bills_start pair together with its comma, so the JSON stays
        // valid. With no start date, the range row is hidden.
        server.answer("/piece/landlord/BillsProce/billsDetail", BILL.replace("\"bills_start\":\"2023-05-01\",", ""));
        BillDetailActivity activity = open(true);
        BillServer.waitUntil(() -> text(activity, R.id.billdetail_type_tv).length() > 0);

        // No call to the tenant path shows that island alone chose the landlord endpoint.
        assertEquals(0, server.callsTo("/piece/BillsProce/billsDetail").size());
        assertEquals("应收金额", text(activity, R.id.billdetail_moneylabel_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.billdetail_range_layout).getVisibility());
    }

    @Test
    public void aRefusalIsShownAsIs() {
        server.refuse("/piece/BillsProce/billsDetail", "账单不存在");
        open(false);
        // The test passes only once the toast shows the refusal text exactly as the server gave
        // it.
        BillServer.waitUntil(() -> "账单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
