/*
 * Tests AllClientFragment, a list whose type string picks the endpoint it asks, the body it sends
 * and the screen a row opens. The ListServer rule answers each path and records the request
 * bodies, which the tests compare as status, page and limit strings. Each test answers page 1,
 * checks the rows and bodies, sometimes loads page 2 with onLoadMore, and then clicks a row and
 * reads the started intent. When a row starts a detail for a result, the detail is built from that
 * intent, finishes its order, and its result is given back to the host, which must make the list
 * ask for page 1 again.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.ExaReseverDetailActivityTest.act;
import static com.example.jiajiale.activity.ExaReseverDetailActivityTest.rows;
import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static com.example.jiajiale.fragment.ListServer.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.CleanDetailActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.activity.ShowUpActivity;
import com.example.jiajiale.activity.WxWordDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

/**
 * AllClientFragment's tabs: each asks its endpoint for page 1, shows the rows, appends page 2 on
 * load-more, and a row opens its screen with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AllClientFragmentTest {

    @Rule
    public ListServer server = new ListServer();

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Every row lookup goes through laidOut, so the list has child views before getChildAt is
     * used.
     */
    private static RecyclerView list(AllClientFragment fragment) {
        return laidOut(fragment.getView().findViewById(R.id.client_recycler));
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.row_title)).getText().toString();
    }

    /**
     * Some rows start their screen for a result and others start it plainly; the for-result record
     * is checked first, with the plain one as fallback, so callers need not know which kind a row
     * uses.
     */
    private static Intent clickRow(FragmentActivity host, RecyclerView list, int row) {
        laidOut(list).getChildAt(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return started == null ? shadowOf(host).getNextStartedActivity() : started.intent;
    }

    /** 我的客户 of a merchant: page 1 shows, load-more appends page 2, the host's search reloads, a row opens its order. */
    @Test
    public void myClientsOfAMerchant() {
        String own = "/piece/merch/ClewOrdersHandle/listOwner";
        server.answer(own, "[{\"id\":7,\"customs_name\":\"张三\",\"house\":{\"house_info_all\":\"阳光小区\"}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClientActivity.class)
                .putExtra("clienttype", "我的客户").putExtra("isstatus", true);
        GroupClientActivity activity = Robolectric.buildActivity(GroupClientActivity.class, intent).setup().get();
        settle();
        AllClientFragment fragment = page(activity, AllClientFragment.class);
        RecyclerView list = list(fragment);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张三", title(list, 0));
        // The first page asks status=0, page 1 and 20 rows; on failure the message lists every
        // body sent.
        assertTrue(server.bodies(own).toString(), server.bodies(own).contains("status=0&page=1&limit=20"));

        server.answer(own, "[{\"id\":8,\"customs_name\":\"李四\"}]");
        // The new answer replaces the first one, so page 2 brings one row, which is appended after
        // the first to make 2.
        fragment.onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.bodies(own).contains("status=0&page=2&limit=20"));

        // Row 1 is the appended row, so its id 8 is the orderid passed, as a long.
        Intent order = clickRow(activity, list, 1);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8L, order.getLongExtra("orderid", -1));
        assertEquals("myorder", order.getStringExtra("order"));

        ((EditText) activity.findViewById(R.id.group_serchedit)).setText("张");
        activity.findViewById(R.id.group_serchbtn).performClick();
        settle();
        // A search reloads from page 1 and adds customs_name together with empty phone and house
        // fields to the body.
        assertTrue(server.bodies(own).toString(), server.bodies(own).contains("status=0&page=1&limit=20&customs_name=张&customs_phone=&house_info="));
    }

    /** 公共客户池 of the platform: the pool's rows open the platform order. */
    @Test
    public void publicPoolOfThePlatform() {
        String pool = "/piece/plate/recommOrdersHandle/listPublic";
        server.answer(pool, "[{\"id\":21,\"customs_name\":\"王五\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicClientsActivity.class)
                .putExtra("pooltype", "公共客户池").putExtra("isstatus", false);
        PublicClientsActivity activity = Robolectric.buildActivity(PublicClientsActivity.class, intent).setup().get();
        settle();
        com.flyco.tablayout.SlidingTabLayout tabs = activity.findViewById(R.id.status_tab);
        // The two tabs are expected to show different text colours at once.
        assertEquals(0xFFFA8614, tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(0xFF333333, tabs.getTitleView(1).getCurrentTextColor());
        RecyclerView list = list(page(activity, AllClientFragment.class));
        assertEquals("王五", title(list, 0));
        Intent order = clickRow(activity, list, 0);
        assertEquals(OrderPTDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(21L, order.getLongExtra("orderid", -1));
        assertEquals("puborder", order.getStringExtra("order"));
    }

    /** 客户池 of a merchant: its three pages ask the public pool; the group row picks a group's pool, then the public one again. */
    @Test
    public void poolOfAMerchantByItsGroupRow() {
        String pub = "/piece/merch/ClewOrdersHandle/listPublic", group = "/piece/merch/ClewOrdersHandle/listOrganiz";
        // The group list has one group with id 37, which the group pool bodies below must carry.
        server.answer("/piece/merch/ManagerBase/organizList", "[{\"id\":37,\"name\":\"一组\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClientActivity.class)
                .putExtra("clienttype", "客户池").putExtra("isstatus", true);
        GroupClientActivity activity = Robolectric.buildActivity(GroupClientActivity.class, intent).setup().get();
        settle();
        // The three status pages, 0 to 2, each ask for page 1 of the public pool when they are
        // created.
        String pages = "[status=0&page=1&limit=20, status=1&page=1&limit=20, status=2&page=1&limit=20]";
        assertEquals(pages, server.bodies(pub).toString());
        // Picks item 1 (the group) and then item 0 (the public pool); each pick reloads all three
        // pages.
        for (int item : new int[]{1, 0}) {
            activity.findViewById(R.id.group_select).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            settle();
        }
        // The group pool bodies are the same three bodies with organiz_id=37 in front.
        assertEquals(pages.replace("status", "organiz_id=37&status"), server.bodies(group).toString());
        // Six public bodies: three from creation and three from picking the public pool again.
        assertEquals(6, server.bodies(pub).size());
    }

    /** 小组客户池 of a merchant waits for a group, then asks for that group's pool. */
    @Test
    public void groupPoolOfAMerchantWaitsForItsGroup() {
        // The same check is shared with FollowFragmentTest and run here on this fragment's list
        // and refresh views.
        FollowFragmentTest.groupPoolOfAMerchantWaitsForItsGroup(server, AllClientFragment.class, R.id.client_recycler, R.id.client_refresh, 0);
    }

    /** A rotated host builds its six status pages again with the tab they were given, and they show their rows. */
    @Test
    public void statusPagesComeBackWhenTheHostIsRecreated() {
        String own = "/piece/merch/ClewOrdersHandle/listOwner";
        server.answer(own, "[{\"id\":7,\"customs_name\":\"张三\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClientActivity.class)
                .putExtra("clienttype", "我的客户").putExtra("isstatus", true);
        ActivityController<GroupClientActivity> controller = Robolectric.buildActivity(GroupClientActivity.class, intent).setup();
        settle();
        controller.recreate();
        settle();
        GroupClientActivity activity = controller.get();
        // Twelve bodies: six status pages asked once before the recreate and once after it.
        assertEquals(12, server.bodies(own).size());
        for (int status = 0; status <= 5; status++) {
            // Each status from 0 to 5 must appear exactly twice, so no page was skipped or asked
            // for twice in one build.
            assertEquals(server.bodies(own).toString(), 2, Collections.frequency(server.bodies(own), "status=" + status + "&page=1&limit=20"));
        }
        assertEquals("张三", title(list(page(activity, AllClientFragment.class)), 0));
        // The other page type built by the host gets the same answer and shows its one row.
        assertEquals(1, FollowFragmentTest.list(activity, AlreadyFragment.class, R.id.already_recycler).getAdapter().getItemCount());
    }

    /** The detail's result goes back to the host that started it for a result; the list asks page 1 again. */
    private void returnResult(FragmentActivity host, Intent started, FragmentActivity detail, String list) {
        // The body count is taken before the result is delivered, so the next body must be the
        // reload.
        int asked = server.bodies(list).size();
        shadowOf(host).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        assertEquals(asked + 1, server.bodies(list).size());
        // The reload starts again from page 1 rather than continuing from the page reached.
        assertTrue(server.bodies(list).get(asked), server.bodies(list).get(asked).contains("page=1"));
    }

    /** 维修订单: repair orders open their work order (for a result), which an order in progress finishes with a remark. */
    @Test
    public void repairOrders() {
        String repair = "/piece/repair/maintenanceHandle/list";
        server.answer(repair, "[{\"id\":5,\"customs_name\":\"赵六\",\"house_info_all\":\"阳光小区-1\"}]");
        FragmentActivity host = host();
        // The type string passed to the constructor alone selects the repair endpoint.
        AllClientFragment fragment = show(host, new AllClientFragment("维修订单", false));
        RecyclerView list = list(fragment);
        assertEquals("赵六", title(list, 0));
        server.answer(repair, "[{\"id\":6,\"customs_name\":\"钱七\"}]");
        fragment.onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Page 2 of the repair list keeps status=0 and moves the page to 2.
        assertTrue(server.bodies(repair).toString(), server.bodies(repair).get(1).startsWith("status=0&page=2&limit=20"));
        laidOut(list).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(WxWordDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        server.answer("/piece/repair/maintenanceHandle/details", "{\"id\":5,\"stage\":2,\"customs_name\":\"赵六\",\"depict\":\"漏水\","
                + "\"logs\":[{\"notic\":\"已接单\"}]}");
        WxWordDetailActivity detail = Robolectric.buildActivity(WxWordDetailActivity.class, started.intent).setup().get();
        // The work order asks for its details with the id from the started intent.
        assertEquals("[id=5]", server.bodies("/piece/repair/maintenanceHandle/details").toString());
        // rows prints one label-value line per detail row; stage 2 reads 进行中 and the single log
        // reads as 1条.
        assertEquals("状态 进行中\n客户 赵六\n问题描述 漏水\n跟进记录 1条\n", rows(detail));
        // act returns the actions that were offered and then performs 完成维修 with the remark, which
        // the finish body must carry.
        assertEquals(List.of("添加跟进", "完成维修"), act(detail, "完成维修", "换了水管"));
        assertEquals("[id=5&remark=换了水管]", server.bodies("/piece/repair/maintenanceHandle/finish").toString());
        assertTrue(detail.isFinishing());
        returnResult(host, started.intent, detail, repair);
    }

    /** 保洁订单: a finished order opens the cleaning detail, one at stage 1 the visit screen with the house, one at stage 2 the detail (for a result), which finishes it with a remark. */
    @Test
    public void cleanOrders() {
        // Three rows: record type 0 opens CleanDetailActivity with houseid; type 1 at stage 1
        // opens the visit screen; type 1 at stage 2 opens the detail for a result.
        server.answer("/piece/clean/maintenanceHandle/list", "[{\"id\":3,\"clean_record_type\":0,\"customs_name\":\"甲\"},"
                + "{\"id\":4,\"clean_record_type\":1,\"stage\":1,\"house_cover\":\"c.png\",\"house_info_all\":\"阳光小区-2\",\"clean_type\":2,\"source\":1},"
                + "{\"id\":8,\"clean_record_type\":1,\"stage\":2}]");
        FragmentActivity host = host();
        RecyclerView list = list(show(host, new AllClientFragment("保洁订单", false)));
        assertEquals(3, list.getAdapter().getItemCount());
        Intent detail = clickRow(host, list, 0);
        assertEquals(CleanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3L, detail.getLongExtra("houseid", -1));
        Intent visit = clickRow(host, list, 1);
        assertEquals(ShowUpActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(4L, visit.getLongExtra("homeid", -1));
        assertEquals("阳光小区-2", visit.getStringExtra("hometitle"));
        // clean_type 2 and source 1 of the row are passed on as havatype and homesoure.
        assertEquals(2, visit.getIntExtra("havatype", -1));
        assertEquals(1, visit.getIntExtra("homesoure", -1));

        Intent started = clickRow(host, list, 2);
        server.answer("/piece/clean/maintenanceHandle/details", "{\"id\":8,\"stage\":2,\"clean_type\":2,\"area_str\":\"客厅\"}");
        CleanDetailActivity clean = Robolectric.buildActivity(CleanDetailActivity.class, started).setup().get();
        assertEquals("[id=8]", server.bodies("/piece/clean/maintenanceHandle/details").toString());
        // In a cleaning detail stage 2 reads 已开始 and clean_type 2 reads 日常保洁.
        assertEquals("状态 已开始\n保洁类型 日常保洁\n保洁区域 客厅\n", rows(clean));
        act(clean, "完成保洁", "已打扫");
        assertEquals("[id=8&remark=已打扫]", server.bodies("/piece/clean/maintenanceHandle/finish").toString());
        returnResult(host, started, clean, "/piece/clean/maintenanceHandle/list");
    }

    /** 我的推荐 and 平台推荐: a recommendation opens its detail; the platform's carries recompt. */
    @Test
    public void recommendations() {
        server.answer("/piece/recommHandle/list", "[{\"id\":11}]");
        server.answer("/piece/plate/houseRecommOrdersHandle/list", "[{\"id\":12}]");
        FragmentActivity host = host();
        Intent mine = clickRow(host, list(show(host, new AllClientFragment("我的推荐", false))), 0);
        assertEquals(RecomendDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(11L, mine.getLongExtra("recomid", -1));

        FragmentActivity other = host();
        // A new host is used so the second click's intent is not mixed with the first host's
        // started activities.
        Intent platform = clickRow(other, list(show(other, new AllClientFragment("平台推荐", false))), 0);
        assertEquals(RecomHomeDetailActivity.class.getName(), platform.getComponent().getClassName());
        assertEquals(12L, platform.getLongExtra("recomid", -1));
        // Only the platform recommendation carries recompt set to true.
        assertTrue(platform.getBooleanExtra("recompt", false));
    }

    /** 房东租约: a landlord's lease opens the lease detail on the landlord side. */
    @Test
    public void landlordLeases() {
        server.answer("/piece/landlord/lightTrustHandle/leaseList", "[{\"id\":31}]");
        FragmentActivity host = host();
        Intent lease = clickRow(host, list(show(host, new AllClientFragment("房东租约", false))), 0);
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        assertEquals(31L, lease.getLongExtra("leaseid", -1));
        // island true opens the lease detail on the landlord side.
        assertTrue(lease.getBooleanExtra("island", false));
    }

    /** 账单明细 and 记录: the wallet log and a house's records show their pages. */
    @Test
    public void walletLogAndRecords() {
        // Two empty objects still make two rows, so the wallet log needs no field in order to
        // render a row.
        server.answer("/piece/WalletHandle/log_list", "[{},{}]");
        server.answer("/piece/landlord/operateLogHandle/ordersLog", "[{\"manager_phone\":\"13800000000\"}]");
        FragmentActivity host = host();
        assertEquals(2, list(show(host, new AllClientFragment("账单明细", false))).getAdapter().getItemCount());
        // The long constructor argument is the house whose records are asked for; the body below
        // must carry it.
        RecyclerView records = list(show(host(), new AllClientFragment("记录", 44L)));
        assertEquals("13800000000", title(records, 0));
        assertTrue(server.bodies("/piece/landlord/operateLogHandle/ordersLog").toString(),
                server.bodies("/piece/landlord/operateLogHandle/ordersLog").get(0).contains("44"));
    }
}
