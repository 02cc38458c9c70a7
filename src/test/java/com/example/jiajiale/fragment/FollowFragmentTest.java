/*
 * Tests FollowFragment, the list page for status 1, and holds static helpers that
 * AlreadyFragmentTest calls with its own fragment class, recycler id and status. host builds
 * GroupClientActivity or PublicClientsActivity with the extras its caller passes and settles the
 * first requests. list and click then reach a page's rows and the intent a row started, and
 * assertOpens checks that intent. Every helper tells the server what to answer before the screen
 * asks, then checks the bodies it recorded. Landlord, record and lease tabs are instead shown
 * alone in a bare FragmentActivity.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static com.example.jiajiale.fragment.ListServer.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillManageActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * FollowFragment (跟进中, status 1): the client tabs and pools through their hosts as ClientsActivity
 * starts them, the landlord tabs, the records and 房源租约 through the fragment. AlreadyFragmentTest
 * reuses the host helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    /**
     * Each test gets its own ListServer, since JUnit builds a new test instance for every test
     * method. The static helpers take it as a parameter so other test classes can pass theirs.
     */
    @Rule
    public ListServer server = new ListServer();

    /**
     * The merchant's own-client list. Every status page of 我的客户 asks it, so its bodies are told
     * apart by the status value.
     */
    static final String OWN = "/piece/merch/ClewOrdersHandle/listOwner";
    /**
     * The merchant's groups, which the host shows in a dialog when its select button is pressed.
     */
    static final String GROUPS = "/piece/merch/ManagerBase/organizList";

    /** The host as ClientsActivity opens it: "clienttype" or "pooltype", and "isstatus" (merchant side). */
    static FragmentActivity host(Class<? extends FragmentActivity> type, String tab, boolean merchant) {
        // GroupClientActivity reads its tab from "clienttype", and PublicClientsActivity from
        // "pooltype". The tab label decides which endpoint the pages ask.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(type == GroupClientActivity.class ? "clienttype" : "pooltype", tab).putExtra("isstatus", merchant);
        FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the pages' first requests complete so callers can read bodies and rows right away.
        settle();
        return activity;
    }

    static RecyclerView list(FragmentActivity host, Class<? extends Fragment> type, int id) {
        return laidOut(page(host, type).getView().findViewById(id));
    }

    /**
     * Returns whichever intent the row's click started, trying a start-for-result first and a
     * plain start second, so callers need not know which call the row makes.
     */
    static Intent click(FragmentActivity host, RecyclerView list, int row) {
        laidOut(list).getChildAt(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return started == null ? shadowOf(host).getNextStartedActivity() : started.intent;
    }

    /**
     * orderid is read as a long with a default of -1, so a missing extra fails the assert instead
     * of passing.
     */
    static void assertOpens(Intent started, Class<?> detail, long id, String tag) {
        assertEquals(detail.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("orderid", -1));
        assertEquals(tag, started.getStringExtra("order"));
    }

    /** Picks the host's first group (id 37) from the merchant's groups. */
    static void pickGroup(ListServer server, FragmentActivity host, int button) {
        // The answer is set before the button is pressed because pressing it requests the groups.
        // The dialog's item 0 is then the group with id 37, whose id callers expect as
        // organiz_id=37.
        server.answer(GROUPS, "[{\"id\":37,\"name\":\"一组\"}]");
        host.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
    }

    /** The tab's page of the host asks path (the request holding asked); its row opens detail with the tag. */
    static void tab(ListServer server, Class<? extends FragmentActivity> type, String tab, boolean merchant, Class<? extends Fragment> page,
                    int id, String path, String asked, Class<?> detail, String tag) {
        // Every tab gets one row with id 7, so assertOpens can always check for order 7.
        server.answer(path, "[{\"id\":7,\"customs_name\":\"张三\"}]");
        FragmentActivity host = host(type, tab, merchant);
        // The failure message holds the tab and all recorded bodies, to show which tab asked what.
        assertTrue(tab + server.bodies(path), server.bodies(path).toString().contains(asked));
        assertOpens(click(host, list(host, page, id), 0), detail, 7, tag);
    }

    /** 我的客户 of a merchant: page 1, load-more appends page 2, a row opens its order, the search reloads. */
    @Test
    public void myClientsOfAMerchant() {
        myClientsOfAMerchant(server, FollowFragment.class, R.id.recycle, 1);
    }

    /** 小组客户 of a merchant: the host's group reloads the page for that group; a row opens its order. */
    @Test
    public void groupClientsOfAMerchantByGroup() {
        groupClientsOfAMerchantByGroup(server, FollowFragment.class, R.id.recycle, 1);
    }

    /** The status page of 我的客户 (merchant side) asks status: page 1, load-more, a row, the host's search. */
    static FragmentActivity myClientsOfAMerchant(ListServer server, Class<? extends Fragment> type, int id, int status) {
        // Page 1 holds one row, id 7. Page 2 is answered with id 8 just before load-more, so after
        // the append row index 1 must open order 8.
        server.answer(OWN, "[{\"id\":7}]");
        FragmentActivity host = host(GroupClientActivity.class, "我的客户", true);
        RecyclerView list = list(host, type, id);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(server.bodies(OWN).toString(), server.bodies(OWN).contains("status=" + status + "&page=1&limit=20"));
        server.answer(OWN, "[{\"id\":8}]");
        ((OnRefreshLoadMoreListener) page(host, type)).onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.bodies(OWN).contains("status=" + status + "&page=2&limit=20"));
        assertOpens(click(host, list, 1), OrderDetailActivity.class, 8, "myorder");

        ((EditText) host.findViewById(R.id.group_serchedit)).setText("张");
        host.findViewById(R.id.group_serchbtn).performClick();
        settle();
        assertTrue(server.bodies(OWN).toString(), server.bodies(OWN).contains("status=" + status + "&page=1&limit=20&customs_name=张&customs_phone=&house_info="));
        return host;
    }

    static void groupClientsOfAMerchantByGroup(ListServer server, Class<? extends Fragment> type, int id, int status) {
        // Group clients of a merchant use this endpoint, not OWN. Its body gains organiz_id from
        // the picked group.
        String group = "/piece/merch/clewOrdersHandle/organizList";
        server.answer(group, "[{\"id\":7}]");
        FragmentActivity host = host(GroupClientActivity.class, "小组客户", true);
        pickGroup(server, host, R.id.group_select);
        assertTrue(server.bodies(group).toString(), server.bodies(group).contains("status=" + status + "&page=1&limit=20&organiz_id=37"));
        assertOpens(click(host, list(host, type, id), 0), OrderDetailActivity.class, 7, "myorder");
    }

    /** 小组客户池 of a merchant waits for a group (a pull asks nothing), then asks for that group's pool. */
    static void groupPoolOfAMerchantWaitsForItsGroup(ListServer server, Class<? extends Fragment> type, int id, int refresh, int status) {
        String pool = "/piece/merch/ClewOrdersHandle/listOrganiz";
        server.answer(pool, "[{\"id\":7}]");
        FragmentActivity host = host(PublicClientsActivity.class, "小组客户池", true);
        ((SmartRefreshLayout) page(host, type).getView().findViewById(refresh)).autoRefresh();
        settle();
        assertTrue(server.bodies(pool).isEmpty());
        pickGroup(server, host, R.id.pool_select);
        // Here organiz_id comes before status, unlike the group-clients body, and contains needs
        // the exact order.
        assertTrue(server.bodies(pool).toString(), server.bodies(pool).contains("organiz_id=37&status=" + status + "&page=1&limit=20"));
        assertOpens(click(host, list(host, type, id), 0), OrderDetailActivity.class, 7, "puborder");
    }

    /** The other client tabs and the pools: each asks its endpoint; its rows open the merchant's or the platform's order. */
    @Test
    public void clientTabsAndPools() {
        Class<GroupClientActivity> g = GroupClientActivity.class;
        Class<PublicClientsActivity> p = PublicClientsActivity.class;
        // The first-page body every client tab and pool must send for status 1.
        String asked = "status=1&page=1&limit=20";
        tab(server, g, "全部客户", true, FollowFragment.class, R.id.recycle, "/piece/merch/clewOrdersHandle/list", asked, OrderDetailActivity.class, "myorder");
        tab(server, g, "我的客户", false, FollowFragment.class, R.id.recycle, "/piece/plate/recommOrdersHandle/listOwner", asked, OrderPTDetailActivity.class, "myorder");
        tab(server, g, "小组客户", false, FollowFragment.class, R.id.recycle, "/piece/plate/RecommOrdersHandle/organizList", asked, OrderPTDetailActivity.class, "myorder");
        tab(server, g, "全部客户", false, FollowFragment.class, R.id.recycle, "/piece/plate/RecommOrdersHandle/list", asked, OrderPTDetailActivity.class, "myorder");
        tab(server, p, "公共客户池", true, FollowFragment.class, R.id.recycle, "/piece/merch/ClewOrdersHandle/listPublic", asked, OrderDetailActivity.class, "puborder");
        tab(server, p, "公共客户池", false, FollowFragment.class, R.id.recycle, "/piece/plate/recommOrdersHandle/listPublic", asked, OrderPTDetailActivity.class, "puborder");
        tab(server, p, "小组客户池", false, FollowFragment.class, R.id.recycle, "/piece/plate/recommOrdersHandle/listOrganiz", asked, OrderPTDetailActivity.class, "puborder");
    }

    /** 小组客户池 of a merchant waits for a group, then asks for that group's pool. */
    @Test
    public void groupPoolOfAMerchantWaitsForItsGroup() {
        groupPoolOfAMerchantWaitsForItsGroup(server, FollowFragment.class, R.id.recycle, R.id.refresh, 1);
    }

    /** 房东租约 opens the lease on the landlord side; 房东账单明细 shows a plain entry's text and opens a bill's month. */
    @Test
    public void landlordLeasesAndBills() {
        server.answer("/piece/landlord/lightTrustHandle/leaseList", "[{\"id\":31}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView leases = laidOut(show(host, new FollowFragment("房东租约", false)).getView().findViewById(R.id.recycle));
        // FollowFragment's landlord lease list asks status 1, after the paging parameters.
        assertEquals("[page=1&limit=20&status=1]", server.bodies("/piece/landlord/lightTrustHandle/leaseList").toString());
        Intent lease = click(host, leases, 0);
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        assertEquals(31L, lease.getLongExtra("leaseid", -1));
        assertTrue(lease.getBooleanExtra("island", false));

        // Two entries: amount_type 0 only toasts its flow_project_str, while amount_type 1 opens
        // its month in MyBillActivity, built from summary and the collect_time fields.
        server.answer("/piece/landlord/WalletHandle/bills_list", "[{\"amount_type\":0,\"flow_project_str\":\"提现\"},"
                + "{\"amount_type\":1,\"summary\":\"9\",\"collect_time_y\":\"2030\",\"collect_time_md\":\"05-06\"}]");
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView bills = laidOut(show(other, new FollowFragment("房东账单明细", false)).getView().findViewById(R.id.recycle));
        // FollowFragment's bill page asks status 2.
        assertEquals("[status=2&page=1&limit=20]", server.bodies("/piece/landlord/WalletHandle/bills_list").toString());
        // The plain entry starts no activity, so it is clicked directly and the toast is read.
        bills.getChildAt(0).performClick();
        assertEquals("提现", ShadowToast.getTextOfLatestToast());
        Intent month = click(other, bills, 1);
        assertEquals(MyBillActivity.class.getName(), month.getComponent().getClassName());
        assertTrue(month.getBooleanExtra("island", false) && month.getBooleanExtra("islandone", false));
        // islandhomeid is the entry's summary value passed on unchanged.
        assertEquals("9", month.getStringExtra("islandhomeid"));
        // islandtime is collect_time_y, a dash, and the month part of collect_time_md, with the
        // day dropped.
        assertEquals("2030-05", month.getStringExtra("islandtime"));
    }

    /** 记录 of a house: the house's records, with the manager's phone button. */
    @Test
    public void records() {
        // The answered record carries a manager_phone, and the phone button is expected visible.
        server.answer("/piece/landlord/operateLogHandle/ordersLog", "[{\"manager_phone\":\"13800000000\"}]");
        FollowFragment fragment = show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new FollowFragment("记录", 44L, "13900000000"));
        assertEquals(1, laidOut(fragment.getView().findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals("[house_id=44&page=1&limit=20]", server.bodies("/piece/landlord/operateLogHandle/ordersLog").toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.manager_phone).getVisibility());
    }

    @Test
    public void leaseWithBillsOpensItsBills() {
        // House leases are listed from this merchant endpoint. The first lease has show_bills set,
        // and the second has none.
        String leases = "/piece/merch/leaseHandle/easyList";
        server.answer(leases, "[{\"id\":55,\"show_bills\":true,\"rent_begin\":\"2030-01-01\",\"rent_end\":\"2031-01-01\",\"light_trust\":1}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The house id is sent with the request, and the house name given here is passed on to the
        // bills page as "housename".
        FollowFragment fragment = show(host, new FollowFragment("房源租约", 9L, "阳光小区-3-201", "89㎡", "3室2厅1卫", "南"));
        RecyclerView list = laidOut(fragment.getView().findViewById(R.id.recycle));
        assertEquals(1, list.getAdapter().getItemCount());
        server.answer(leases, "[{\"id\":56}]");
        fragment.onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        // get(1) is the second request, the load-more, which must ask page 2.
        assertTrue(server.bodies(leases).toString(), server.bodies(leases).get(1).contains("page=2"));
        // 查看账单 only on the lease with bills
        assertEquals("查看账单", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.row_sub)).getText().toString());
        // The lease without show_bills gets an empty sub text, not 查看账单.
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.row_sub)).getText().toString());

        // A lease with bills starts BillManageActivity with a plain start, so
        // getNextStartedActivity reads it.
        laidOut(list).getChildAt(0).performClick();
        Intent bills = shadowOf(host).getNextStartedActivity();
        assertEquals(BillManageActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(55L, bills.getLongExtra("leaseid", -1));
        // islight carries the lease's light_trust value 1.
        assertEquals(1, bills.getIntExtra("islight", -1));
        assertEquals("阳光小区-3-201", bills.getStringExtra("housename"));
        // leasetime joins rent_begin and rent_end with 至.
        assertEquals("2030-01-01至2031-01-01", bills.getStringExtra("leasetime"));
    }
}
