/*
 * Tests both bill forms against a recording BillServer. setUp answers the bill-type list with one
 * group "常规" whose only child is 水费 with id 3. It also swaps the RxJava io and main schedulers for
 * trampoline, so a click's request and its reply handling finish before performClick returns.
 * Because of that, server.callsTo, toasts and results can be checked right after a click without
 * waiting. diss() and add() build the intents with the extras the forms' callers pass.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The two bill forms of BillManageActivity: 账单核销 (DissBillActivity, from the unpaid page's checked
 * bills) and 添加账单 (AddBillActivity, from the more-menu), with the extras their callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class BillFormsTest {

    /**
     * The endpoint paths are kept in constants because each is used both to answer and to read
     * back the recorded calls.
     */
    private static final String PROOFS = "/piece/merch/billsProce/proofs";
    private static final String ADD = "/piece/merch/billsProce/add";
    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        server.answer("/common/BillsTypeShow/list", "[{\"name\":\"常规\",\"childs\":[{\"id\":3,\"name\":\"水费\"}]}]");
        // The trampoline scheduler runs work at once on the test thread. Without it the request
        // would still be pending when the asserts run.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // The Rx plugins are static, so they are reset to keep the trampoline schedulers out of
        // other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    private static DissBillActivity diss() {
        // "1,2" is sent unchanged as bills_ids. billnumber 2 shows as 共2笔账单, and homeprice
        // prefills the amount field with 300.00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DissBillActivity.class).putExtra("homename", "阳光小区-3-201")
                .putExtra("homemess", "房租,水费").putExtra("homeprice", "300.00").putExtra("billids", "1,2").putExtra("billnumber", 2);
        return Robolectric.buildActivity(DissBillActivity.class, intent).setup().get();
    }

    private static AddBillActivity add(String title) {
        // The string "55" becomes lease_id. toptitle chooses the mode: "添加账单" adds one bill, and
        // "跟随房租" adds a periodic bill without a date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBillActivity.class).putExtra("leaseid", "55").putExtra("toptitle", title);
        return Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pickType(AddBillActivity activity) {
        activity.findViewById(R.id.addbill_type).performClick();
        // Item 0 of the dialog is 水费, the only child answered in setUp, and it is sent as
        // bills_type.id "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** The checked bills are written off together with the amount, time, way and remark; RESULT_OK. */
    @Test
    public void writeOffSendsTheCheckedBills() {
        server.answer(PROOFS, "null");
        DissBillActivity activity = diss();
        assertEquals("共2笔账单", ((TextView) activity.findViewById(R.id.dissbill_number)).getText().toString());
        assertEquals("300.00", ((EditText) activity.findViewById(R.id.dissbill_amount)).getText().toString());
        type(activity, R.id.dissbill_time, "2030-05-06");
        type(activity, R.id.dissbill_remark, "已收");
        // The bank option is what gives collect_type "2" in the request.
        activity.findViewById(R.id.dissbill_bank).performClick();
        activity.findViewById(R.id.dissbill_submit).performClick();
        Map<String, String> sent = server.callsTo(PROOFS).get(0).fields;
        assertEquals("1,2", sent.get("bills_ids"));
        assertEquals("2", sent.get("collect_type"));
        assertEquals("300.00", sent.get("collect_amount"));
        assertEquals("2030-05-06", sent.get("collect_time"));
        assertEquals("已收", sent.get("collect_remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** 添加账单 sends one bill with its type and pay date; 跟随房租 (no date) adds a periodic bill to the lease. */
    @Test
    public void addBillSendsTheBill() {
        server.answer(ADD, "null").answer("/piece/merch/billsProce/addPeriodicBill4Lease", "null");
        AddBillActivity activity = add("添加账单");
        pickType(activity);
        assertEquals("水费", ((TextView) activity.findViewById(R.id.addbill_type)).getText().toString());
        type(activity, R.id.addbill_amount, "80");
        type(activity, R.id.addbill_date, "2030-05-06");
        activity.findViewById(R.id.addbill_submit).performClick();
        Map<String, String> sent = server.callsTo(ADD).get(0).fields;
        assertEquals("55", sent.get("lease_id"));
        assertEquals("3", sent.get("bills_type.id"));
        assertEquals("80", sent.get("amount"));
        assertEquals("2030-05-06", sent.get("defray_time"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        AddBillActivity periodic = add("跟随房租");
        // In periodic mode the date field is hidden and not required, and submit posts to
        // addPeriodicBill4Lease instead of ADD.
        assertEquals(View.GONE, periodic.findViewById(R.id.addbill_date).getVisibility());
        pickType(periodic);
        type(periodic, R.id.addbill_amount, "20");
        periodic.findViewById(R.id.addbill_submit).performClick();
        sent = server.callsTo("/piece/merch/billsProce/addPeriodicBill4Lease").get(0).fields;
        assertEquals("55", sent.get("lease_id"));
        assertEquals("20", sent.get("amount"));
        assertTrue(periodic.isFinishing());
    }

    /** Each form sends nothing while a field is missing, and stays open with the server's message when refused. */
    @Test
    public void formChecksAndRefusals() {
        DissBillActivity diss = diss();
        // With the amount cleared, submit is refused locally with a toast and no request.
        type(diss, R.id.dissbill_amount, "");
        diss.findViewById(R.id.dissbill_submit).performClick();
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        // The refusal is queued before the amount is filled in, so the next submit reaches the
        // server and gets its message back.
        server.refuse(PROOFS, "账单已核销");
        type(diss, R.id.dissbill_amount, "300");
        diss.findViewById(R.id.dissbill_submit).performClick();
        assertEquals("账单已核销", ShadowToast.getTextOfLatestToast());
        assertFalse(diss.isFinishing());

        AddBillActivity add = add("添加账单");
        add.findViewById(R.id.addbill_submit).performClick();
        assertEquals("请选择账单类型", ShadowToast.getTextOfLatestToast());
        pickType(add);
        add.findViewById(R.id.addbill_submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.addbill_amount, "80");
        add.findViewById(R.id.addbill_submit).performClick();
        assertEquals("请输入付款日期", ShadowToast.getTextOfLatestToast());
        // Type, amount and date are checked in that order, and none of these refusals sent a
        // request.
        assertTrue(server.callsTo(ADD).isEmpty());
        server.refuse(ADD, "租约已结束");
        type(add, R.id.addbill_date, "2030-05-06");
        add.findViewById(R.id.addbill_submit).performClick();
        assertEquals("租约已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Only the one refused write-off reached the server; the press with the empty amount sent
        // nothing.
        assertEquals(1, server.callsTo(PROOFS).size());
    }
}
