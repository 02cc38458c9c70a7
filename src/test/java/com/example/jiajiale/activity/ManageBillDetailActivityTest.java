/*
 * Robolectric tests that drive ManageBillDetailActivity against a BillServer stub. Each test
 * registers a JSON answer for the detail path, starts the activity with the extras its callers
 * pass, and waits until the bill type text is filled before checking any view. setUp grants
 * operation 154 through the static MyApplition user before any activity is built, and tearDown
 * stops the server. The revoke test registers a second detail answer after the first has been
 * served and relies on that later answer being used for the reload.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageBillDetailActivityTest {

    /**
     * Detail endpoint: every open serves it, and the revoke test expects a second call to it after
     * the write-off is removed.
     */
    private static final String DETAIL = "/piece/merch/billsProce/detail";
    /**
     * The closing brace is left off so full() can append fields; tests that want the plain bill
     * add "}" themselves. With discount_amount 0 and no write-offs, vouchers, period or notes,
     * this bill makes every optional section hide.
     */
    private static final String PLAIN = "{\"id\":7,\"bills_type_name\":\"房租\",\"actual_amount\":950.0,\"amount\":1000.0,"
            + "\"status_str\":\"部分支付\",\"defray_time\":\"2023-05-05\",\"create_time\":\"2023-04-20\",\"payee\":\"商户甲\","
            + "\"customs_name\":\"张三\",\"discount_amount\":0";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the server, so the field holds the started instance that tearDown stops.
        server = new BillServer().start();
        // The write-off delete button needs 154; withoutOperation154NothingIsDeleted calls
        // allow(150) before open to replace it.
        allow(154);
    }

    /** The user's one workbench grants operation. */
    private static void allow(int operation) {
        UserBean.MerchAdmin workbench = new UserBean.MerchAdmin();
        workbench.operations_btn = Collections.singletonList(operation);
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.workbench_list = Collections.singletonList(workbench);
        // Index 0 points at the only entry in workbench_list, whose operations are the single
        // value given.
        MyApplition.workbenchIndex = 0;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A bill with a discount, one write-off and two vouchers. */
    private static String full() {
        // The replace only matches because PLAIN ends with exactly "discount_amount":0, swapping
        // it for 50.0 plus a remark; the rest adds a period, notes, write-off 31 for 500.0 and two
        // vouchers, then closes the object.
        return PLAIN.replace("\"discount_amount\":0", "\"discount_amount\":50.0,\"discount_remark\":\"老客户\"")
                + ",\"bills_start\":\"2023-05-01\",\"bills_end\":\"2023-05-31\",\"notes\":\"按月\","
                + "\"write_off_list\":[{\"id\":31,\"collect_name\":\"微信\",\"collect_amount\":500.0,\"collect_time\":\"2023-05-03\"}],"
                + "\"vouchers_list\":[{\"id\":1,\"file_url\":\"http://localhost/1.jpg\"},{\"id\":2,\"file_url\":\"http://localhost/2.jpg\"}]}";
    }

    /** Started as ManageNoPayFragment does (for result 1000), or as ContractFragment does with "ispay". */
    private ManageBillDetailActivity open(String bill, boolean paid) {
        server.answer(DETAIL, bill);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBillDetailActivity.class);
        intent.putExtra("billid", 7L);
        intent.putExtra("housename", "幸福里3-201");
        // Both branches send the same bill id and house name, so only these extras differ between
        // the two ways of starting.
        if (paid) {
            intent.putExtra("ispay", true);
        } else {
            intent.putExtra("light", 0);
        }
        ManageBillDetailActivity activity = Robolectric.buildActivity(ManageBillDetailActivity.class, intent).setup().get();
        // bill_type_tv getting text is the first sign that the detail answer was rendered;
        // checking views before this could see the empty layout.
        BillServer.waitUntil(() -> text(activity, R.id.bill_type_tv).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int list, int id) {
        // Assumes the list already has a first row; in these tests the write-off list holds only
        // write-off 31.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(0).findViewById(id);
    }

    @Test
    public void showsABillWithDiscountWriteOffsAndVouchers() {
        ManageBillDetailActivity activity = open(full(), false);

        assertEquals("7", server.callsTo(DETAIL).get(0).fields.get("bills_id"));
        assertEquals("幸福里3-201", text(activity, R.id.bill_housename_tv));
        // The shown price is actual_amount 950.0, not amount 1000.0.
        assertEquals("950.0", text(activity, R.id.bill_price_tv));
        // bills_start and bills_end are joined with a hyphen inside parentheses: 2023-05-01 and
        // 2023-05-31 give "(2023-05-01-2023-05-31)".
        assertEquals("(2023-05-01-2023-05-31)", text(activity, R.id.pay_timequantum));
        assertEquals("应付款日: 2023-05-05", text(activity, R.id.bill_paytime_tv));
        assertEquals("50.0", text(activity, R.id.bill_yhmoney_tv));
        assertEquals("备注:老客户", text(activity, R.id.bill_yhreamrk_tv));
        assertEquals("按月", text(activity, R.id.bill_remark));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordrv_layout).getVisibility());
        assertEquals("500.0元", ((TextView) row(activity, R.id.pay_record_rv, R.id.billrecord_money)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.bill_photo_rv)).getAdapter().getItemCount());

        ((RecyclerView) activity.findViewById(R.id.bill_photo_rv)).getChildAt(1).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("账单凭证", image.getStringExtra("leasename"));
        assertEquals(1, image.getIntExtra("position", -1));
    }

    @Test
    public void aBillWithoutDiscountOrWriteOffsShowsNoSuchSections() {
        ManageBillDetailActivity activity = open(PLAIN + "}", true);

        assertEquals(View.GONE, activity.findViewById(R.id.bill_yhmoney_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bill_portion_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recordrv_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bill_photo_layout).getVisibility());
        // With no bills_start or bills_end the period text is empty, and with no notes the remark
        // shows "无".
        assertEquals("", text(activity, R.id.pay_timequantum));
        assertEquals("无", text(activity, R.id.bill_remark));
    }

    @Test
    public void deletingAWriteOffAsksFirstThenRevokesAndReloads() {
        ManageBillDetailActivity activity = open(full(), false);
        server.answer("/piece/merch/billsProce/worevoke", "null");

        row(activity, R.id.pay_record_rv, R.id.billrecord_delete).performClick();
        // Cancelling first shows that dismissing sends nothing; the single worevoke call asserted
        // below comes only from the confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_cancel).performClick();
        row(activity, R.id.pay_record_rv, R.id.billrecord_delete).performClick();
        // The reload after the revoke is served the plain bill, so recordrv_layout turning GONE
        // proves the detail was fetched again.
        server.answer(DETAIL, PLAIN + "}");
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        BillServer.waitUntil(() -> server.callsTo(DETAIL).size() == 2
                && activity.findViewById(R.id.recordrv_layout).getVisibility() == View.GONE);

        assertEquals(1, server.callsTo("/piece/merch/billsProce/worevoke").size());
        // wo_id carries the id 31 of the write-off in full().
        assertEquals("31", server.callsTo("/piece/merch/billsProce/worevoke").get(0).fields.get("wo_id"));
        assertEquals(View.GONE, activity.findViewById(R.id.bill_yhmoney_layout).getVisibility());
        // RESULT_OK is what a caller that started this screen for result receives after a revoke.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutOperation154NothingIsDeleted() {
        allow(150);
        ManageBillDetailActivity activity = open(full(), false);

        row(activity, R.id.pay_record_rv, R.id.billrecord_delete).performClick();

        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // Passes whether no dialog was ever created or the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWriteOffsFilesOpenFullScreen() {
        ManageBillDetailActivity activity = open(full(), false);
        // Registered after open because the files are requested only when the row's file view is
        // clicked.
        server.answer("/piece/merch/billsProce/writeOffFile", "[{\"id\":5,\"file_url\":\"http://localhost/5.jpg\"}]");

        row(activity, R.id.pay_record_rv, R.id.billrecord_file).performClick();
        BillServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The request's id field is the write-off's id 31, not the bill's id 7.
        assertEquals("31", server.callsTo("/piece/merch/billsProce/writeOffFile").get(0).fields.get("id"));
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals("核销凭证", image.getStringExtra("leasename"));
    }

    @Test
    public void aRefusedBillIsToldAndClosed() {
        // The detail call fails with this message, which the activity shows as a toast before
        // finishing.
        server.refuse(DETAIL, "账单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBillDetailActivity.class);
        intent.putExtra("billid", 7L);
        ManageBillDetailActivity activity = Robolectric.buildActivity(ManageBillDetailActivity.class, intent).setup().get();
        // isFinishing is the wait condition because a refused bill never fills any text.
        BillServer.waitUntil(activity::isFinishing);

        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
    }
}
