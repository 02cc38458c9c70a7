/*
 * Runs MyBillActivity under Robolectric against a local BillServer that answers the bill requests
 * with the JSON below and records each request's fields. Every test opens the activity and waits
 * for the unpaid page, the ViewPager's first page, to fill. It then clicks rows, the pay bar, the
 * period or house picker, or the pay type dialog, and checks the fields the app sent and the
 * views, toasts and intents that follow. The server is new for each test, but
 * MyApplition.userBean, MyApplition.spUtils and WeChatUtils.wxApi are static and carry over
 * between tests unless a test sets them.
 */
package com.example.jiajiale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.utils.WeChatUtils;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.BankHtmlActivity;
import com.example.jiajiale.activity.BillDetailActivity;
import com.example.jiajiale.activity.BillServer;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.adapter.NoPaysAdapter;
import com.example.jiajiale.bean.UserBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoPayFragmentTest {

    /**
     * One house, id 5, with online payment and unmerged bills. Tests swap bills_merge to true to
     * get the merged list.
     */
    private static final String HOUSES = "[{\"house_id\":5,\"house_info\":\"幸福里3-201\",\"online_payment\":true,\"bills_merge\":false}]";
    /**
     * Two unpaid bills: 11 at 300.00 and 12 at 20.00. The single period 2023-05 gives the picker
     * an entry, so open(2) expects these two rows.
     */
    private static final String UNPAID = "{\"period_current\":\"\",\"period_all\":[\"2023-05\"],\"list\":["
            + "{\"id\":11,\"bills_type_name\":\"房租\",\"actual_amount\":\"300.00\",\"defray_time\":\"2023-05-05\",\"status\":1},"
            + "{\"id\":12,\"bills_type_name\":\"水费\",\"actual_amount\":\"20.00\",\"defray_time\":\"2023-05-05\",\"status\":2}]}";
    /**
     * One merged row carrying both ids as "11,12" and a total of 320.00. Its detail 11 has split 1
     * and detail 12 has split 0, and only the split one opens a detail page.
     */
    private static final String MERGED = "{\"period_current\":\"\",\"period_all\":[],\"list\":["
            + "{\"ids\":\"11,12\",\"actualTotalAmount\":\"320.00\",\"defray_time\":\"2023-05-05\",\"details\":["
            + "{\"id\":\"11\",\"name\":\"房租\",\"actual_amount\":\"300.00\",\"split\":1,\"status\":1},"
            + "{\"id\":\"12\",\"name\":\"水费\",\"actual_amount\":\"20.00\",\"split\":0,\"status\":1}]}]}";
    /**
     * Reply to calculateAmount. total_str and fee_str are shown as they come, so the total is
     * never summed on the phone: one checked bill of 300.00 shows 300.00 and fee 1.80.
     */
    private static final String PAY_INFO = "{\"total_str\":\"300.00\",\"fee_str\":\"1.80\",\"company\":\"幸福里物业\"}";

    private BillServer server;
    private ActivityController<MyBillActivity> controller;
    private MyBillActivity activity;

    @Before
    public void setUp() throws Exception {
        // A server per test, stopped in tearDown, so answers set by one test never reach another.
        server = new BillServer().start();
        // Keys join a path and request fields after "|". Tests later add narrower keys such as
        // status=0&period=2023-05, and call answer again on a key to change its reply.
        server.answer("/piece/BillsProce/myHouse", HOUSES)
                .answer("/piece/BillsProce/myBills|status=0", UNPAID)
                .answer("/piece/BillsProce/myBills|status=1", "{\"period_all\":[],\"list\":[]}")
                .answer("/piece/PaymentHandle/calculateAmount", PAY_INFO);
        // userBean is static, so it is rebuilt every time. A bank_status of 2 passes the
        // bound-card check, while bankCardNeedsABoundCard sets 0 to fail it.
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.setBank_status(2);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens MyBillActivity as MineFragment does. */
    private void start() {
        // setup() drives the activity to resumed, but the bills arrive from the server later, so
        // open() must wait for them.
        controller = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup();
        activity = controller.get();
    }

    /** Opens MyBillActivity and waits for the unpaid page's rows. */
    private View open(int rows) {
        start();
        // Polls until the unpaid page's list has the expected number of rows.
        BillServer.waitUntil(() -> recycler() != null && recycler().getAdapter() != null
                && recycler().getAdapter().getItemCount() == rows);
        // Lets posted main-thread work, such as laying out the rows, run, so that row() finds view
        // holders instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page();
    }

    private View page() {
        // page() is null until the pager has an adapter, and its getView() is null until the
        // unpaid fragment's view exists, so waits must go through it.
        ViewPager pager = activity.findViewById(R.id.mybill_vp);
        return pager.getAdapter() == null ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private RecyclerView recycler() {
        View page = page();
        return page == null ? null : page.findViewById(R.id.nopay_rv);
    }

    private View row(int position) {
        // Throws a NullPointerException if that position has not been laid out.
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private List<BillServer.Call> calls(String path) {
        return server.callsTo(path);
    }

    @Test
    public void checkedBillsAreTotalledByTheServer() {
        View page = open(2);
        // The rows reuse the pay bar's ids (allcheck_layout, all_check).
        View bar = page.findViewById(R.id.nopay_paylayout);
        // With nothing checked, pay only shows a toast.
        page.findViewById(R.id.paybotton_tv).performClick();
        assertEquals("请选择支付账单", ShadowToast.getTextOfLatestToast());

        // Checking bill 11 sends bills_ids "11", and the total shown is PAY_INFO's total_str.
        row(0).findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> "300.00".equals(text(R.id.mybill_allmoney_tv)));
        assertEquals("11", calls("/piece/PaymentHandle/calculateAmount").get(0).fields.get("bills_ids"));
        assertEquals("1.80", text(R.id.mybill_chargemoney_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mybill_chargelayout).getVisibility());
        // One of the two rows checked leaves the bar's check-all off.
        assertFalse(((CheckBox) bar.findViewById(R.id.all_check)).isChecked());

        // Check-all checks both rows, so a second request sends "11,12".
        bar.findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> calls("/piece/PaymentHandle/calculateAmount").size() == 2);
        assertEquals("11,12", calls("/piece/PaymentHandle/calculateAmount").get(1).fields.get("bills_ids"));
        assertTrue(((CheckBox) bar.findViewById(R.id.all_check)).isChecked());

        // A third click clears the selection. The total becomes 0.00 and the fee line hides
        // without a third request, so an empty selection is never sent.
        bar.findViewById(R.id.allcheck_layout).performClick();
        assertEquals("0.00", text(R.id.mybill_allmoney_tv));
        assertEquals(View.GONE, page.findViewById(R.id.mybill_chargelayout).getVisibility());
        assertEquals(2, calls("/piece/PaymentHandle/calculateAmount").size());
    }

    @Test
    public void aBillOpensItsDetail() {
        open(2);
        // Row 1 is bill 12. The unpaid page opens its detail with billid as a long, ispays true
        // and island false.
        row(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12L, started.getLongExtra("billid", 0));
        assertTrue(started.getBooleanExtra("ispays", false));
        assertFalse(started.getBooleanExtra("island", true));
    }

    @Test
    public void mergedBillsCheckByTheirIdsAndOpenSplitDetails() {
        // A merged house makes the page ask for merged bills (beautify=1, checked below) and lay
        // out MERGED's single row.
        server.answer("/piece/BillsProce/myHouse", HOUSES.replace("\"bills_merge\":false", "\"bills_merge\":true"))
                .answer("/piece/BillsProce/myBills|status=0", MERGED);
        open(1);
        RecyclerView details = row(0).findViewById(R.id.pay_itemrv);
        // The row's inner list is measured and laid out by hand, because otherwise
        // findViewHolderForAdapterPosition returns null for its details.
        details.measure(0, 0);
        details.layout(0, 0, 1000, 1000);
        // Detail 12 has split 0 and starts nothing, while detail 11 has split 1 and opens with
        // billid 11. That id arrives as the string "11" but is passed on as a long.
        details.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        details.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(11L, shadowOf(activity).getNextStartedActivity().getLongExtra("billid", 0));

        // Checking a merged row sends its ids string unchanged.
        row(0).findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> calls("/piece/PaymentHandle/calculateAmount").size() == 1);
        assertEquals("11,12", calls("/piece/PaymentHandle/calculateAmount").get(0).fields.get("bills_ids"));
        assertEquals("1", calls("/piece/BillsProce/myBills").get(0).fields.get("beautify"));
    }

    @Test
    public void anEmptyListFillsWhenAPeriodWithBillsIsPicked() {
        // The first unpaid reply is empty but offers period 2023-05, and the reply keyed on that
        // period is UNPAID.
        server.answer("/piece/BillsProce/myBills|status=0", "{\"period_current\":\"\",\"period_all\":[\"2023-05\"],\"list\":[]}")
                .answer("/piece/BillsProce/myBills|status=0&period=2023-05", UNPAID);
        start();
        // The empty picture nopay_iv shows while the list has no rows.
        BillServer.waitUntil(() -> page() != null && page().findViewById(R.id.nopay_iv).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.mubill_datalayout).performClick();
        // pick(1) takes the picker's second entry. The next request then carries period=2023-05,
        // which the key above answers.
        BillServer.pick(1);
        BillServer.waitUntil(() -> recycler().getAdapter() != null && recycler().getAdapter().getItemCount() == 2);
        // Once rows arrive, the empty picture hides and the list layout shows.
        assertEquals(View.GONE, page().findViewById(R.id.nopay_iv).getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.nopay_layout).getVisibility());
    }

    /** After an unmerged house, a merged one's bills of a picked period show merged and check by their ids. */
    @Test
    public void aMergedHouseAfterAnUnmergedOneShowsItsBillsMerged() {
        // Strips HOUSES' brackets to build a two-house list, so house 6 with merged bills comes
        // second.
        server.answer("/piece/BillsProce/myHouse", "[" + HOUSES.substring(1, HOUSES.length() - 1) + ","
                        + "{\"house_id\":6,\"house_info\":\"幸福里3-202\",\"online_payment\":true,\"bills_merge\":true}]")
                .answer("/piece/BillsProce/myBills|status=0&house_id=6", "{\"period_current\":\"\",\"period_all\":[\"2023-05\"],\"list\":[]}")
                .answer("/piece/BillsProce/myBills|status=0&house_id=6&period=2023-05", MERGED);
        open(2);
        // bill_otherpay opens the house picker, and pick(1) switches to house 6. Its first reply
        // is empty, and picking its period brings MERGED.
        activity.findViewById(R.id.bill_otherpay).performClick();
        BillServer.pick(1);
        BillServer.waitUntil(() -> page().findViewById(R.id.nopay_iv).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.mubill_datalayout).performClick();
        BillServer.pick(1);
        BillServer.waitUntil(() -> page().findViewById(R.id.nopay_iv).getVisibility() == View.GONE);

        // After the switch, the list still uses NoPaysAdapter, and the merged row checks by its
        // ids.
        assertTrue(recycler().getAdapter() instanceof NoPaysAdapter);
        row(0).findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> calls("/piece/PaymentHandle/calculateAmount").size() == 1);
        assertEquals("11,12", calls("/piece/PaymentHandle/calculateAmount").get(0).fields.get("bills_ids"));
    }

    /** A new period's bills drop the total of the bills checked before: pay asks for a choice again. */
    @Test
    public void aNewPeriodDropsTheTotalOfTheBillsCheckedBefore() {
        // The period request gets the same two bills back, so the row count cannot show the
        // reload. The wait below watches for the period request instead.
        server.answer("/piece/BillsProce/myBills|status=0&period=2023-05", UNPAID);
        View page = open(2);
        row(0).findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> "300.00".equals(text(R.id.mybill_allmoney_tv)));
        activity.findViewById(R.id.mubill_datalayout).performClick();
        BillServer.pick(1);
        BillServer.waitUntil(() -> calls("/piece/BillsProce/myBills").stream()
                .anyMatch(call -> "0".equals(call.fields.get("status")) && "2023-05".equals(call.fields.get("period"))));

        page.findViewById(R.id.paybotton_tv).performClick();
        // Runs the posted toast before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择支付账单", ShadowToast.getTextOfLatestToast());
        // Still only the request from the first check: the pay press sent nothing.
        assertEquals(1, calls("/piece/PaymentHandle/calculateAmount").size());
        assertEquals(View.GONE, page.findViewById(R.id.mybill_chargelayout).getVisibility());
    }

    /** A rotated MyBillActivity shows the unpaid bills again. */
    @Test
    public void theBillsComeBackWhenTheHostIsRecreated() {
        open(2);
        controller.recreate();
        // Goes through controller.get() because the activity field and page() still point at the
        // instance that existed before recreation.
        BillServer.waitUntil(() -> ListServer.page(controller.get(), NoPayFragment.class).getView() != null);
        View page = ListServer.page(controller.get(), NoPayFragment.class).getView();
        assertEquals(2, ListServer.laidOut(page.findViewById(R.id.nopay_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.nopay_paylayout).getVisibility());
        // 切换房源 then reloads the page that shows.
        controller.get().findViewById(R.id.bill_otherpay).performClick();
        // pick(0) chooses house 5 again.
        BillServer.pick(0);
        // Six myBills requests in all across the first open, the recreation and the house switch.
        BillServer.waitUntil(() -> calls("/piece/BillsProce/myBills").size() == 6);
        // page is the view read after recreation, and it must still hold both rows after the
        // reload.
        assertEquals(2, ListServer.laidOut(page.findViewById(R.id.nopay_rv)).getAdapter().getItemCount());
    }

    /** Checks the first bill, presses pay and waits for the pay type dialog. */
    private DialogFragment openPayTypes() {
        View page = open(2);
        row(0).findViewById(R.id.allcheck_layout).performClick();
        BillServer.waitUntil(() -> "300.00".equals(text(R.id.mybill_allmoney_tv)));
        page.findViewById(R.id.paybotton_tv).performClick();
        // Pay with a checked bill adds a dialog tagged payFragment. Its view exists only after the
        // fragment transaction runs, hence both checks.
        BillServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("payFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("payFragment").getView() != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payFragment");
        // The dialog shows total_str with 元 appended, and PAY_INFO's company.
        assertEquals("300.00元", ((TextView) dialog.getView().findViewById(R.id.paytype_total_tv)).getText().toString());
        assertEquals("幸福里物业", ((TextView) dialog.getView().findViewById(R.id.paytype_company_tv)).getText().toString());
        return dialog;
    }

    @Test
    public void bankCardPaymentOpensTheBanksPage() {
        // The reply is a JSON string, and its text is passed on unchanged as bankurl.
        server.answer("/piece/PaymentHandle/toPayByBank", "\"http://localhost/bank/pay?no=9\"");
        DialogFragment dialog = openPayTypes();
        dialog.getView().findViewById(R.id.paytype_bank_layout).performClick();
        BillServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("11", calls("/piece/PaymentHandle/toPayByBank").get(0).fields.get("bills_ids"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankHtmlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/bank/pay?no=9", started.getStringExtra("bankurl"));
        assertEquals("银行卡支付", started.getStringExtra("istitle"));
        // Choosing a pay type removes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("payFragment"));
    }

    @Test
    public void bankCardNeedsABoundCard() {
        // Without a bound card the bank choice only toasts: no request is made and the dialog
        // stays.
        MyApplition.userBean.setBank_status(0);
        DialogFragment dialog = openPayTypes();
        dialog.getView().findViewById(R.id.paytype_bank_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还没有绑定银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("/piece/PaymentHandle/toPayByBank").size());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void wechatPaymentHandsTheWriteOffToTheMiniProgram() {
        List<Object> sent = new ArrayList<>();
        // WeChat is another program: record what is handed to its SDK.
        WeChatUtils.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The write-off id 77 ends up in the mini program path as writeOff_id=77.
        server.answer("/piece/PaymentHandle/toPayByWx", "\"77\"");
        DialogFragment dialog = openPayTypes();
        dialog.getView().findViewById(R.id.paytype_wx_layout).performClick();
        BillServer.waitUntil(() -> sent.size() == 1);

        assertEquals("11", calls("/piece/PaymentHandle/toPayByWx").get(0).fields.get("bills_ids"));
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("/pages/empty/empty?writeOff_id=77", req.path);
        assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, req.miniprogramType);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("payFragment"));
    }

    @Test
    public void alipayPaymentOpensAlipayAndTheListReloadsOnReturn() {
        // Starts false so the assertion below proves that the Alipay choice set it.
        MyApplition.spUtils.put("paysuccess", false);
        server.answer("/piece/PaymentHandle/toPayByZFB", "\"88\"");
        DialogFragment dialog = openPayTypes();
        // Counted before paying, so the reload on return is the request at index loads.
        int loads = calls("/piece/BillsProce/myBills").size();
        dialog.getView().findViewById(R.id.paytype_zfb_layout).performClick();
        BillServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        String uri = started.getDataString();
        assertTrue(uri, uri.startsWith("alipays://platformapi/startapp?appId=20000067&url="));
        // The tail is the URL-encoded pay page address: %2F is "/", %3F is "?" and %3D is "=", so
        // it carries writeOff.id=88.
        assertTrue(uri, uri.endsWith("m-test.billing.example%2Fm%2FPayForHandle%2FtoPayByZFB%3FwriteOff.id%3D88"));
        assertEquals(true, MyApplition.spUtils.get("paysuccess", false));

        // Back from Alipay: the unpaid bills are asked for again and the selection is cleared.
        controller.pause().stop().restart().start().resume();
        BillServer.waitUntil(() -> calls("/piece/BillsProce/myBills").size() == loads + 1);
        assertEquals("0", calls("/piece/BillsProce/myBills").get(loads).fields.get("status"));
        assertEquals("0.00", text(R.id.mybill_allmoney_tv));
        assertEquals(false, MyApplition.spUtils.get("paysuccess", true));
    }
}
