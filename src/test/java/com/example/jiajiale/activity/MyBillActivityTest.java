/*
 * Runs MyBillActivity against a BillServer that each test starts in setUp and stops in tearDown.
 * Answers are keyed by path, optionally followed by "|" and form conditions such as status=0. The
 * server records calls, and the tests inspect their form fields. Results are awaited with
 * BillServer.waitUntil, polling recycler counts or call counts before any assertion. Pager page 0
 * holds unpaid bills in nopay_rv and page 1 holds paid bills in pay_rv. The tenant uses
 * /piece/BillsProce paths, while the island extras switch the screen to the
 * /piece/landlord/BillsProce paths.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {

    /**
     * Two houses with opposite bills_merge flags; the later asserts show the flag choosing
     * beautify 0 for house 5 and 1 for house 6.
     */
    static final String HOUSES = "[{\"house_id\":5,\"house_info\":\"幸福里3-201\",\"online_payment\":true,\"bills_merge\":false},"
            + "{\"house_id\":6,\"house_info\":\"幸福里3-202\",\"online_payment\":true,\"bills_merge\":true}]";
    /**
     * Two separate unpaid bills, plus two periods that fill the period picker after its leading
     * "全部账单" entry.
     */
    static final String UNPAID = "{\"period_current\":\"\",\"period_all\":[\"2023-05\",\"2023-06\"],\"list\":["
            + "{\"id\":11,\"bills_type_name\":\"房租\",\"actual_amount\":\"300.00\",\"defray_time\":\"2023-05-05\",\"status\":1},"
            + "{\"id\":12,\"bills_type_name\":\"水费\",\"actual_amount\":\"20.00\",\"defray_time\":\"2023-05-05\",\"status\":2}]}";
    /**
     * One merged entry grouping bills 11 and 12 under a details array, so the unpaid recycler
     * shows 1 row instead of the 2 that UNPAID gives.
     */
    static final String MERGED = "{\"period_current\":\"\",\"period_all\":[\"2023-05\",\"2023-06\"],\"list\":["
            + "{\"ids\":\"11,12\",\"actualTotalAmount\":\"320.00\",\"defray_time\":\"2023-05-05\",\"details\":["
            + "{\"id\":\"11\",\"name\":\"房租\",\"actual_amount\":\"300.00\",\"amount\":\"300.00\",\"split\":1,\"status\":1},"
            + "{\"id\":\"12\",\"name\":\"水费\",\"actual_amount\":\"20.00\",\"amount\":\"20.00\",\"split\":0,\"status\":1}]}]}";
    /**
     * A single paid bill with no periods, used for every status=1 request.
     */
    static final String PAID = "{\"period_current\":\"\",\"period_all\":[],\"list\":["
            + "{\"id\":9,\"bills_type_name\":\"押金\",\"actual_amount\":\"600.00\",\"defray_time\":\"2023-04-05\",\"status_str\":\"已支付\"}]}";

    /**
     * A fresh server per test, so call lists never carry over between tests.
     */
    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static String text(MyBillActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of the recycler with the given id on pager page index. */
    static int rows(MyBillActivity activity, int page, int recyclerId) {
        // Returns -1 while the pager adapter, the page's view or the recycler's adapter is still
        // missing. waitUntil conditions therefore stay false until everything exists, instead of
        // throwing.
        ViewPager pager = activity.findViewById(R.id.mybill_vp);
        if (pager.getAdapter() == null) {
            return -1;
        }
        View pageView = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        if (pageView == null) {
            return -1;
        }
        RecyclerView recycler = pageView.findViewById(recyclerId);
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void tenantSeesTheFirstHousesUnpaidAndPaidBills() {
        server.answer("/piece/BillsProce/myHouse", HOUSES)
                .answer("/piece/BillsProce/myBills|status=0", UNPAID)
                .answer("/piece/BillsProce/myBills|status=1", PAID);
        // As MineFragment starts it: no extras.
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
        // Waits for both pages: 2 unpaid rows from UNPAID and 1 paid row from PAID.
        BillServer.waitUntil(() -> rows(activity, 0, R.id.nopay_rv) == 2 && rows(activity, 1, R.id.pay_rv) == 1);

        assertEquals("我的账单", text(activity, R.id.title_channel2));
        assertEquals("幸福里3-201", text(activity, R.id.mybill_housename));
        // The other-house button is visible in tenant mode; the island test shows it GONE even
        // with the same two houses.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bill_otherpay).getVisibility());
        assertEquals("全部账单", text(activity, R.id.mubill_data_tv));
        List<BillServer.Call> bills = server.callsTo("/piece/BillsProce/myBills");
        // The first bill request is for house 5, the first house, on the unpaid page (status 0)
        // with beautify 0, because that house has bills_merge false.
        assertEquals("5", bills.get(0).fields.get("house_id"));
        assertEquals("0", bills.get(0).fields.get("status"));
        assertEquals("0", bills.get(0).fields.get("beautify"));
        // Tenant mode never asks the landlord house path.
        assertEquals(0, server.callsTo("/piece/landlord/BillsProce/myHouse").size());

        ViewPager pager = activity.findViewById(R.id.mybill_vp);
        // The tab views switch the pager directly: the income tab moves to page 1 and the total
        // tab back to page 0.
        activity.findViewById(R.id.tabShouLaoShouRu).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tabTotal).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void islandOpensTheLandlordsNamedHouseOnThePaidPageForTheGivenPeriod() {
        // Landlord answers live under the landlord paths; status 0 returns the merged form because
        // house 6 merges.
        server.answer("/piece/landlord/BillsProce/myHouse", HOUSES)
                .answer("/piece/landlord/BillsProce/myBills|status=0", MERGED)
                .answer("/piece/landlord/BillsProce/myBills|status=1", PAID);
        // As the landlord's wallet list (AllClientFragment, FollowFragment) starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class);
        // island selects the landlord paths, islandhomeid holds the house_info text (not the id),
        // which matches house 6, and islandtime selects the period.
        intent.putExtra("island", true);
        intent.putExtra("islandone", true);
        intent.putExtra("islandhomeid", "幸福里3-202");
        intent.putExtra("islandtime", "2023-06");
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class, intent).setup().get();
        // At least four landlord bill calls are needed: the house's own loads plus the two reloads
        // for 2023-06, with both recyclers filled.
        BillServer.waitUntil(() -> server.callsTo("/piece/landlord/BillsProce/myBills").size() >= 4
                && rows(activity, 0, R.id.nopay_rv) == 1 && rows(activity, 1, R.id.pay_rv) == 1);

        // In landlord mode the page labels read 未收款 and 已收款.
        assertEquals("未收款", text(activity, R.id.notvTotal));
        assertEquals("已收款", text(activity, R.id.tvShouLaoShouRu));
        assertEquals("幸福里3-202", text(activity, R.id.mybill_housename));
        assertEquals(View.GONE, activity.findViewById(R.id.bill_otherpay).getVisibility());
        // The screen opens on page 1, the paid page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mybill_vp)).getCurrentItem());
        assertEquals("2023-06", text(activity, R.id.mubill_data_tv));
        List<BillServer.Call> bills = server.callsTo("/piece/landlord/BillsProce/myBills");
        // The house's own request (merged, as bills_merge is set), then both pages for 2023-06.
        assertEquals("6", bills.get(0).fields.get("house_id"));
        assertEquals("1", bills.get(0).fields.get("beautify"));
        // The whole call list is scanned, because the test does not fix the order of the two
        // period reloads; |= keeps any match found.
        boolean unpaidReloaded = false, paidReloaded = false;
        for (BillServer.Call call : bills) {
            if ("2023-06".equals(call.fields.get("period"))) {
                unpaidReloaded |= "0".equals(call.fields.get("status"));
                paidReloaded |= "1".equals(call.fields.get("status"));
            }
        }
        assertTrue(unpaidReloaded && paidReloaded);
        // Island mode never touches the tenant bill path.
        assertEquals(0, server.callsTo("/piece/BillsProce/myBills").size());
    }

    @Test
    public void thePeriodPickerReloadsBothPages() {
        server.answer("/piece/BillsProce/myHouse", HOUSES)
                .answer("/piece/BillsProce/myBills|status=0", UNPAID)
                .answer("/piece/BillsProce/myBills|status=1", PAID);
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
        BillServer.waitUntil(() -> rows(activity, 0, R.id.nopay_rv) == 2 && rows(activity, 1, R.id.pay_rv) == 1);
        // Only the calls made after this point, which the picker triggers, are counted.
        int before = server.callsTo("/piece/BillsProce/myBills").size();

        // The picker lists "全部账单" and then the server's periods.
        activity.findViewById(R.id.mubill_datalayout).performClick();
        // Picker index 0 is 全部账单, 1 is 2023-05 and 2 is 2023-06; each pick adds two calls, one per
        // page.
        BillServer.pick(2);
        assertEquals("2023-06", text(activity, R.id.mubill_data_tv));
        BillServer.waitUntil(() -> server.callsTo("/piece/BillsProce/myBills").size() == before + 2);
        // "全部账单" goes out as period "0".
        activity.findViewById(R.id.mubill_datalayout).performClick();
        BillServer.pick(0);
        BillServer.waitUntil(() -> server.callsTo("/piece/BillsProce/myBills").size() == before + 4);

        List<BillServer.Call> bills = server.callsTo("/piece/BillsProce/myBills");
        StringBuilder sent = new StringBuilder();
        // Builds "status:period " tokens; the trailing space makes "0:0 " match only a period that
        // is exactly "0".
        for (BillServer.Call call : bills.subList(before, before + 4)) {
            sent.append(call.fields.get("status")).append(":").append(call.fields.get("period")).append(" ");
        }
        assertTrue(sent.toString(), sent.indexOf("0:2023-06") >= 0 && sent.indexOf("1:2023-06") >= 0
                && sent.indexOf("0:0 ") >= 0 && sent.indexOf("1:0 ") >= 0);
        // Picker reloads still use the current house, 5.
        assertEquals("5", bills.get(before).fields.get("house_id"));
    }

    @Test
    public void switchingHouseReloadsBothPagesInThatHousesMergeMode() {
        server.answer("/piece/BillsProce/myHouse", HOUSES)
                .answer("/piece/BillsProce/myBills|status=0", UNPAID)
                .answer("/piece/BillsProce/myBills|status=0&house_id=6", MERGED)
                .answer("/piece/BillsProce/myBills|status=1", PAID);
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
        BillServer.waitUntil(() -> rows(activity, 0, R.id.nopay_rv) == 2 && rows(activity, 1, R.id.pay_rv) == 1);

        // bill_otherpay opens the house picker, and index 1 chooses the second house, 幸福里3-202.
        activity.findViewById(R.id.bill_otherpay).performClick();
        BillServer.pick(1);
        // The unpaid rows drop from 2 to 1 because MERGED has one grouped entry; the four calls
        // are the two initial loads plus two for house 6.
        BillServer.waitUntil(() -> rows(activity, 0, R.id.nopay_rv) == 1
                && server.callsTo("/piece/BillsProce/myBills").size() == 4);

        assertEquals("幸福里3-202", text(activity, R.id.mybill_housename));
        List<BillServer.Call> bills = server.callsTo("/piece/BillsProce/myBills");
        // The house's merged bills, then its paid bills.
        assertEquals("6", bills.get(2).fields.get("house_id"));
        assertEquals("1", bills.get(2).fields.get("beautify"));
        assertEquals("6", bills.get(3).fields.get("house_id"));
        assertEquals("1", bills.get(3).fields.get("status"));
    }

    /** The bills' refusal is shown, not dropped. */
    @Test
    public void aRefusedBillRequestIsShown() {
        // Houses answer normally so a bill request is made, and that request is refused with the
        // given message.
        server.answer("/piece/BillsProce/myHouse", HOUSES).refuse("/piece/BillsProce/myBills", "账单服务繁忙");
        Robolectric.buildActivity(MyBillActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup();
        BillServer.waitUntil(() -> server.callsTo("/piece/BillsProce/myBills").size() == 1);
        // The refusal message reaches the user as the latest toast.
        assertEquals("账单服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noHouseShowsTheEmptyPicture() {
        // With an empty house list, no bill request is ever sent; the empty picture shows and
        // bill_alllayout is hidden.
        server.answer("/piece/BillsProce/myHouse", "[]");
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
        BillServer.waitUntil(() -> activity.findViewById(R.id.image_empty).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.bill_alllayout).getVisibility());
        assertEquals(0, server.callsTo("/piece/BillsProce/myBills").size());
    }
}
