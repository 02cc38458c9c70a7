/*
 * Tests ExaOrderActivity, the promotion-order detail screen, against ExamineServer, whose
 * trampoline schedulers make every answer arrive inside the call that triggers it. start() queues
 * the detail answer, launches the screen with order id 12 and asserts the detail request's path
 * and body. The order JSON differs between tests only in status and deposit. The tests check the
 * header texts and which "more" menu entries each status offers, using the menu and dialog helpers
 * in ExaReseverDetailActivityTest. They then follow the check-in, lease and call actions to the
 * intents they start.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;

import app.config.SharedPaths;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExaOrderActivityTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /**
     * Status 3 is used for a signed order and 5 for a cancelled one. A deposit of 0.0 shows a
     * placeholder, while 500.0 shows as "500.0".
     */
    private static String order(int status, double deposit) {
        return "{\"id\":12,\"lease_id\":40,\"status\":" + status + ",\"house_info\":\"阳光小区1-101\",\"customs_name\":\"张三\","
                + "\"customs_phone\":\"13800000001\",\"manager_name\":\"王管家\",\"manager_phone\":\"13700000000\","
                + "\"rent_price\":2500.0,\"rent_begin\":\"2026-12-01\",\"rent_end\":\"2027-11-30\",\"month_count\":12,"
                + "\"invite_price\":300.0,\"deposit\":" + deposit + ",\"logs\":[{\"notic\":\"已签约\"}]}";
    }

    /** Starts the screen as LeaseExamineActivity's promotion-order rows do. */
    private ExaOrderActivity start(String answer) throws Exception {
        server.ok(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaOrderActivity.class);
        intent.putExtra("orderid", 12L);
        ExaOrderActivity activity = Robolectric.buildActivity(ExaOrderActivity.class, intent).setup().get();
        // Runs work the screen posted to the main looper so the views hold the loaded values
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest detail = server.take();
        assertEquals("/piece/merch/recommOrdersHandle/details", ExamineServer.path(detail));
        // The orderid extra, passed as a long, is sent as the orders_id form field.
        assertEquals("orders_id=12", ExamineServer.body(detail));
        return activity;
    }

    private static String text(ExaOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOrderShowsAndConfirmsCheckInOnTheBankPage() throws Exception {
        ExaOrderActivity activity = start(order(3, 0.0));
        assertEquals("已签约", text(activity, R.id.reserve_type));
        assertEquals("张三/13800000001", text(activity, R.id.ordername_tv));
        // The time row joins rent_begin and rent_end with a separator, and the count row appends a
        // unit to month_count 12.
        assertEquals("2026-12-01至2027-11-30", text(activity, R.id.order_time_tv));
        assertEquals("12个月", text(activity, R.id.order_number_tv));
        assertEquals("无", text(activity, R.id.order_ding_tv));
        // A signed order offers three entries: call the manager, confirm check-in and view the
        // lease.
        assertEquals(List.of("呼叫管家", "确认入住", "查看租约"),
                ExaReseverDetailActivityTest.openMenu(activity, R.id.exa_righttitle));

        // Answer for the allow call. Its data fills the check-in dialog, for example invite_price
        // "300" shown as 300 and month_count 12 shown as "12个月".
        server.ok("{\"house_info\":\"阳光小区1-101\",\"rent_price\":\"2500\",\"invite_price\":\"300\",\"month_count\":12}");
        ExaReseverDetailActivityTest.choose(activity, "确认入住");
        assertEquals("/piece/merch/recommOrdersHandle/allow", ExamineServer.path(server.take()));
        View checkin = ExaReseverDetailActivityTest.dialog(activity, "removelease");
        assertEquals("300", ((TextView) checkin.findViewById(R.id.checkin_invite)).getText().toString());
        assertEquals("12个月", ((TextView) checkin.findViewById(R.id.checkin_month)).getText().toString());

        // The allow_pay answer is a JSON string holding the bank page address.
        server.ok("\"http://localhost/bank/sign\"");
        checkin.findViewById(R.id.btn_dialog_enter).performClick();
        RecordedRequest url = server.take();
        assertEquals("/piece/merch/recommOrdersHandle/allow_pay", ExamineServer.path(url));
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankHtmlActivity.class.getName(), bank.getComponent().getClassName());
        // The screen appends an Address query that points at SharedPaths.baseUrl's interaction
        // page. Here that base URL is the mock server's address.
        assertEquals("http://localhost/bank/sign?Address=" + SharedPaths.baseUrl + "/page/interaction.html",
                bank.getStringExtra("bankurl"));
        assertEquals("确认入住", bank.getStringExtra("istitle"));
    }

    @Test
    public void signedOrderOpensItsLeaseAndCallsTheManager() throws Exception {
        ExaOrderActivity activity = start(order(3, 500.0));
        // A non-zero deposit is shown using the double's own text form, "500.0".
        assertEquals("500.0", text(activity, R.id.order_ding_tv));

        ExaReseverDetailActivityTest.openMenu(activity, R.id.exa_righttitle);
        ExaReseverDetailActivityTest.choose(activity, "查看租约");
        Intent lease = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        // The lease_id from the detail answer is passed on as the long extra "leaseid".
        assertEquals(40L, lease.getLongExtra("leaseid", -1));

        // CALL_PHONE is granted so that confirming the dialog can start the call intent in the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ExaReseverDetailActivityTest.openMenu(activity, R.id.exa_righttitle);
        ExaReseverDetailActivityTest.choose(activity, "呼叫管家");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("13700000000", ((TextView) confirm.findViewById(R.id.call_dialog_content)).getText().toString());
        confirm.findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialog shows the manager's phone, and the call intent dials it as a tel: URI.
        assertEquals("tel:13700000000", call.getDataString());
    }

    @Test
    public void cancelledOrderHidesItsCostsAndOffersOnlyTheCall() throws Exception {
        ExaOrderActivity activity = start(order(5, 0.0));
        assertEquals("已取消", text(activity, R.id.reserve_type));
        // A cancelled order hides the cost rows.
        assertEquals(View.GONE, activity.findViewById(R.id.order_cancel_layout).getVisibility());
        // The menu list is read straight from the activity, with no need to open the dialog.
        assertEquals(List.of("呼叫管家"), activity.getListmore());
    }
}
