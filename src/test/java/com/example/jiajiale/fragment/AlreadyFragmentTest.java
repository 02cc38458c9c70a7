/*
 * Checks AlreadyFragment, the list page for status 2. It reuses FollowFragmentTest's host helpers
 * with this fragment's recycler id and status, and shows the fragment alone in a bare
 * FragmentActivity for the landlord and record tabs. Each test first sets what the rule's server
 * answers for a path, then builds the screen and lets the requests settle. It then compares the
 * bodies the server recorded with the rows, toasts and intents that came out. The repair tests
 * also run WxMangeDetailActivity from the intent a row started and hand its result back to
 * HomeManageActivity.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.ExaReseverDetailActivityTest.act;
import static com.example.jiajiale.activity.ExaReseverDetailActivityTest.rows;
import static com.example.jiajiale.fragment.FollowFragmentTest.OWN;
import static com.example.jiajiale.fragment.FollowFragmentTest.assertOpens;
import static com.example.jiajiale.fragment.FollowFragmentTest.click;
import static com.example.jiajiale.fragment.FollowFragmentTest.host;
import static com.example.jiajiale.fragment.FollowFragmentTest.list;
import static com.example.jiajiale.fragment.FollowFragmentTest.tab;
import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static com.example.jiajiale.fragment.ListServer.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.HomeManageActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.WxMangeDetailActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * AlreadyFragment (已约看, status 2) and AwaitFragment (待签约, status 3): the client tabs and pools
 * through their hosts, the landlord tabs and the records through the fragment, and 房源租约 (the
 * repairs of a house) in HomeManageActivity. OverHomeFragment (已入住) asks status 5.
 */
@RunWith(RobolectricTestRunner.class)
public class AlreadyFragmentTest {

    /**
     * Endpoints of one repair order, shared by houseRepairs and
     * aRepairIsNotRejectedWithoutAReason: DETAIL loads the order by id, and REJECT receives the id
     * with the typed reason.
     */
    private static final String DETAIL = "/piece/merch/maintenanceHandle/details", REJECT = "/piece/merch/maintenanceHandle/reject";

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own ListServer
     * with no answers or recorded bodies left over from another test.
     */
    @Rule
    public ListServer server = new ListServer();

    /** 我的客户 of a merchant: page 1 (待签约's asks status 3, 已入住's 5), load-more appends, a row opens its order, the search reloads. */
    @Test
    public void myClientsOfAMerchant() {
        // The host builds every status page of 我的客户, and they all ask the same OWN endpoint. So
        // besides this fragment's status 2, the recorded bodies also hold the first-page requests
        // of the status 3 and status 5 pages, which the next two asserts look for.
        FollowFragmentTest.myClientsOfAMerchant(server, AlreadyFragment.class, R.id.already_recycler, 2);
        assertTrue(server.bodies(OWN).contains("status=3&page=1&limit=20"));
        assertTrue(server.bodies(OWN).contains("status=5&page=1&limit=20"));
    }

    /** 小组客户 of a merchant: the host's group reloads the page for that group; a row opens its order. */
    @Test
    public void groupClientsOfAMerchantByGroup() {
        // Same helper as FollowFragmentTest, run with this fragment's recycler id and status 2, so
        // the group's body must carry status=2 and organiz_id=37.
        FollowFragmentTest.groupClientsOfAMerchantByGroup(server, AlreadyFragment.class, R.id.already_recycler, 2);
    }

    /** The other client tabs and the pools: each asks its endpoint; its rows open the merchant's or the platform's order. */
    @Test
    public void clientTabsAndPools() {
        Class<GroupClientActivity> g = GroupClientActivity.class;
        Class<PublicClientsActivity> p = PublicClientsActivity.class;
        Class<AlreadyFragment> a = AlreadyFragment.class;
        int id = R.id.already_recycler;
        // Every endpoint below must receive this first-page body for status 2. tab only checks
        // that some recorded body contains it, so extra parameters after it are allowed.
        String asked = "status=2&page=1&limit=20";
        // Kept in its own variable because, after the loop of tabs, the same platform endpoint is
        // checked again for the status 5 request of the 已入住 page.
        String mine = "/piece/plate/recommOrdersHandle/listOwner";
        // The boolean is the host's "isstatus" extra. Merchant tabs ask /piece/merch paths and
        // open OrderDetailActivity, while platform tabs ask /piece/plate paths and open
        // OrderPTDetailActivity. Client tabs tag the order "myorder".
        tab(server, g, "全部客户", true, a, id, "/piece/merch/clewOrdersHandle/list", asked, OrderDetailActivity.class, "myorder");
        tab(server, g, "我的客户", false, a, id, mine, asked, OrderPTDetailActivity.class, "myorder");
        tab(server, g, "小组客户", false, a, id, "/piece/plate/RecommOrdersHandle/organizList", asked, OrderPTDetailActivity.class, "myorder");
        tab(server, g, "全部客户", false, a, id, "/piece/plate/RecommOrdersHandle/list", asked, OrderPTDetailActivity.class, "myorder");
        // Pools are hosted by PublicClientsActivity and tag the opened order "puborder" instead of
        // "myorder".
        tab(server, p, "公共客户池", true, a, id, "/piece/merch/ClewOrdersHandle/listPublic", asked, OrderDetailActivity.class, "puborder");
        tab(server, p, "公共客户池", false, a, id, "/piece/plate/recommOrdersHandle/listPublic", asked, OrderPTDetailActivity.class, "puborder");
        tab(server, p, "小组客户池", false, a, id, "/piece/plate/recommOrdersHandle/listOrganiz", asked, OrderPTDetailActivity.class, "puborder");
        // 已入住 (OverHomeFragment)
        assertTrue(server.bodies(mine).toString(), server.bodies(mine).toString().contains("status=5&page=1&limit=20"));
    }

    /** 小组客户池 of a merchant waits for a group, then asks for that group's pool. */
    @Test
    public void groupPoolOfAMerchantWaitsForItsGroup() {
        // The refresh layout's id is passed so the helper can pull this fragment to refresh before
        // any group is picked, and then check that nothing was requested.
        FollowFragmentTest.groupPoolOfAMerchantWaitsForItsGroup(server, AlreadyFragment.class, R.id.already_recycler, R.id.already_refreshLayout, 2);
    }

    /** 房东租约 opens the lease on the landlord side; 房东账单明细 shows an entry's text. */
    @Test
    public void landlordLeasesAndBills() {
        // Landlord tabs are not hosted by the client activities, so the fragment is shown on its
        // own in a plain FragmentActivity.
        server.answer("/piece/landlord/lightTrustHandle/leaseList", "[{\"id\":31}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // laidOut hands back the RecyclerView with its rows laid out, so click can reach row 0.
        RecyclerView leases = laidOut(show(host, new AlreadyFragment("房东租约", false)).getView().findViewById(R.id.already_recycler));
        // Exact equality proves a single request was sent, and that the landlord lease list puts
        // status after the paging parameters.
        assertEquals("[page=1&limit=20&status=2]", server.bodies("/piece/landlord/lightTrustHandle/leaseList").toString());
        Intent lease = click(host, leases, 0);
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        // The row's JSON id 31 arrives as a long extra. The default of -1 makes a missing extra
        // fail the assert.
        assertEquals(31L, lease.getLongExtra("leaseid", -1));
        assertTrue(lease.getBooleanExtra("island", false));

        server.answer("/piece/landlord/WalletHandle/bills_list", "[{\"amount_type\":1,\"flow_project_str\":\"房租\"}]");
        // A second host holds the bill page, so the lease page shown earlier stays where it was.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No activity is expected here, so the row is clicked directly and only the toast is read.
        laidOut(show(other, new AlreadyFragment("房东账单明细", false)).getView().findViewById(R.id.already_recycler)).getChildAt(0).performClick();
        assertEquals("[status=1&page=1&limit=20]", server.bodies("/piece/landlord/WalletHandle/bills_list").toString());
        assertEquals("房租", ShadowToast.getTextOfLatestToast());
    }

    /** 房东租约: a refresh whose request fails ends, with the rows kept. */
    @Test
    public void aFailedRefreshOfTheLandlordLeasesEnds() throws Exception {
        // The first load succeeds with one row, so the failed refresh afterwards has something to
        // keep.
        server.answer("/piece/landlord/lightTrustHandle/leaseList", "[{\"id\":31}]");
        AlreadyFragment fragment = show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new AlreadyFragment("房东租约", false));
        // Stops the rule's server so the refresh's request gets no answer and fails.
        server.server.shutdown();
        // refreshLayout is reached directly because the test shares the fragment's package.
        // autoRefresh drives the same path as a pull by the user.
        fragment.refreshLayout.autoRefresh();
        settle();
        // State None means the fragment ended the refresh on failure instead of leaving the
        // spinner running.
        assertEquals(RefreshState.None, fragment.refreshLayout.getState());
        // Still one row: a failed refresh does not clear what page 1 had loaded.
        assertEquals(1, laidOut(fragment.getView().findViewById(R.id.already_recycler)).getAdapter().getItemCount());
    }

    /** 记录 of a house: the house's records, with the manager's phone button. */
    @Test
    public void records() {
        server.answer("/piece/landlord/operateLogHandle/ordersLog", "[{\"manager_phone\":\"13800000000\"}]");
        // The records tab takes the house id and a phone. The body sent below carries house_id=44
        // and no status.
        AlreadyFragment fragment = show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new AlreadyFragment("记录", 44L, "13900000000"));
        assertEquals(1, laidOut(fragment.getView().findViewById(R.id.already_recycler)).getAdapter().getItemCount());
        assertEquals("[house_id=44&page=1&limit=20]", server.bodies("/piece/landlord/operateLogHandle/ordersLog").toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.manager_phone).getVisibility());
    }

    /** 房源租约 in HomeManageActivity: the house's repairs page by page; a row opens its repair, whose rejection's RESULT_OK reloads. */
    @Test
    public void houseRepairs() {
        String repairs = "/piece/merch/maintenanceHandle/list";
        // HomeManageActivity loads its house first, so that answer is set before the activity is
        // built along with the repairs answer.
        server.answer("/piece/merch/houseShow/detail", "{\"id\":9,\"expiry_days\":40,\"direction\":1}");
        server.answer(repairs, "[{\"id\":5,\"customs_name\":\"赵六\"}]");
        // Extras under the keys the activity reads, spelled as the activity spells them. "homeid"
        // travels as a string, yet the body later carries house_id=9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeManageActivity.class).putExtra("homeid", "9")
                .putExtra("souce", 1).putExtra("leasetype", "未出租").putExtra("hometype", 1);
        HomeManageActivity activity = Robolectric.buildActivity(HomeManageActivity.class, intent).setup().get();
        // Lets the house request and the pages' first requests finish before the pages are looked
        // up.
        settle();
        AlreadyFragment fragment = page(activity, AlreadyFragment.class);
        RecyclerView list = list(activity, AlreadyFragment.class, R.id.already_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // source=0 is the repairs page. contains is used because the host also sends a source 2
        // request to the same endpoint, as the rotation test shows.
        assertTrue(server.bodies(repairs).toString(), server.bodies(repairs).contains("source=0&house_id=9&page=1&limit=20"));
        // A different answer for page 2. The count going from 1 to 2 shows load-more appends
        // instead of replacing.
        server.answer(repairs, "[{\"id\":6}]");
        // Called directly with null instead of a pull gesture, so the fragment must not use its
        // argument on this path.
        fragment.onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.bodies(repairs).contains("source=0&house_id=9&page=2&limit=20"));

        // The repair row starts its detail for a result, so the intent is read through
        // getNextStartedActivityForResult.
        laidOut(list).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WxMangeDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // Stage 1 is what makes the detail show 未接单 and offer the three actions asserted below.
        server.answer(DETAIL, "{\"id\":5,\"stage\":1,\"customs_name\":\"赵六\",\"repair_type\":\"水电/漏水\"}");
        // The detail is built from the exact intent the row started, so the id=5 it sends proves
        // the row passed the repair's id.
        WxMangeDetailActivity detail = Robolectric.buildActivity(WxMangeDetailActivity.class, started.intent).setup().get();
        assertEquals("[id=5]", server.bodies(DETAIL).toString());
        assertEquals("状态 未接单\n客户 赵六\n维修类型 水电/漏水\n", rows(detail));
        // act picks 驳回工单, enters the reason and returns the actions that were offered. The REJECT
        // body then carries the id and that reason.
        assertEquals(List.of("添加跟进", "完成工单", "驳回工单"), act(detail, "驳回工单", "无法维修"));
        assertEquals("[id=5&follow=无法维修]", server.bodies(REJECT).toString());
        // Hands the detail's result code and data back to HomeManageActivity as if the detail had
        // closed, which is what triggers the reload.
        shadowOf(activity).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        // The latest answer for repairs is one row with id 6. Seeing 1 row instead of 2+1=3 shows
        // the reload replaced the list from page 1.
        assertEquals(1, laidOut(list).getAdapter().getItemCount());
    }

    /** A rotated HomeManageActivity asks the house's repairs (source 0) and cleanings (source 2) again; a lease row still carries the house. */
    @Test
    public void housePagesComeBackWhenTheHostIsRecreated() {
        String repairs = "/piece/merch/maintenanceHandle/list";
        server.answer("/piece/merch/houseShow/detail", "{\"id\":9,\"house_info_all\":\"阳光小区-3-201\",\"expiry_days\":40,\"direction\":1}");
        // The lease list answered here fills AllClientFragment, whose row is clicked after the
        // rotation.
        server.answer("/piece/merch/leaseHandle/easyList", "[{\"id\":3}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeManageActivity.class).putExtra("homeid", "9")
                .putExtra("souce", 1).putExtra("leasetype", "未出租").putExtra("hometype", 1);
        ActivityController<HomeManageActivity> controller = Robolectric.buildActivity(HomeManageActivity.class, intent).setup();
        settle();
        // Destroys and rebuilds the activity as a configuration change does; settle then lets the
        // rebuilt pages send their requests.
        controller.recreate();
        settle();
        for (int source : new int[]{0, 2}) {
            // Two copies of each first-page body: one from the first create and one after
            // recreate, for both source 0 (repairs) and source 2 (cleanings).
            assertEquals(server.bodies(repairs).toString(), 2, Collections.frequency(server.bodies(repairs), "source=" + source + "&house_id=9&page=1&limit=20"));
        }
        HomeManageActivity activity = controller.get();
        // The title comes from the house detail's house_info_all, so this checks the rebuilt lease
        // page was handed the house again.
        Intent lease = click(activity, list(activity, AllClientFragment.class, R.id.client_recycler), 0);
        assertEquals("阳光小区-3-201", lease.getStringExtra("hometitle"));
    }

    /** Rejecting a repair asks a reason: an empty one sends nothing and keeps the order open. */
    @Test
    public void aRepairIsNotRejectedWithoutAReason() {
        // Stage 1 makes 驳回工单 available; no other fields are needed for this test.
        server.answer(DETAIL, "{\"id\":5,\"stage\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxMangeDetailActivity.class).putExtra("orderid", 5);
        WxMangeDetailActivity detail = Robolectric.buildActivity(WxMangeDetailActivity.class, intent).setup().get();
        // An empty reason is entered for the rejection.
        act(detail, "驳回工单", "");
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        // The toast asks for a reason, REJECT recorded no body, and the activity stays open, so
        // nothing was sent or finished.
        assertTrue(server.bodies(REJECT).isEmpty());
        assertFalse(detail.isFinishing());
    }
}
