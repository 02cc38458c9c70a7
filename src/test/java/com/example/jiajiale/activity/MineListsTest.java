/*
 * Drives the profile tab's list screens under Robolectric against the ListServer rule, which
 * answers a request path with canned JSON and records the bodies sent to it. Each test registers a
 * list answer, starts the screen with start, and checks the tab titles and the first page's rows.
 * It then checks which bodies the status pages sent, clicks a row, and builds the detail screen
 * from the captured intent. The detail answer must be registered before that detail activity is
 * built, because its request goes out during setup. The row helpers read views by child index, so
 * every list passes through laidOut before getChildAt is used.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static com.example.jiajiale.activity.ExaReseverDetailActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.ListServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The profile tab's list screens: the status pages of the recommendations and the wallet log, the favourites, the leases. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @Rule
    public ListServer server = new ListServer();

    /**
     * Builds the screen from an explicit intent, runs it to the resumed state with setup, and
     * calls settle before returning, so callers read views only after it.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /**
     * Joins the tab titles with single spaces; index 0 gets an empty prefix so there is no leading
     * space. For example, three tabs give "全部 跟进中 已完成".
     */
    private static String tabs(Activity activity) {
        SlidingTabLayout tabs = activity.findViewById(R.id.status_tab);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(tabs.getTitleView(i).getText());
        }
        return titles.toString();
    }

    /**
     * Looks up the AllClientFragment page inside the activity and returns its client_recycler
     * after laidOut, ready for the row helpers.
     */
    private static RecyclerView firstPage(FragmentActivity activity) {
        return laidOut(page(activity, AllClientFragment.class).getView().findViewById(R.id.client_recycler));
    }

    /**
     * getChildAt counts attached child views, not adapter positions, so row must be among the
     * children laidOut put on screen.
     */
    private static String row(RecyclerView list, int row) {
        return ((TextView) laidOut(list).getChildAt(row).findViewById(R.id.row_title)).getText().toString();
    }

    private static String sub(RecyclerView list, int row) {
        return ((TextView) laidOut(list).getChildAt(row).findViewById(R.id.row_sub)).getText().toString();
    }

    /**
     * Returns the intent the Robolectric shadow recorded for the next started activity, or null
     * when the click started nothing; the wallet test relies on that null.
     */
    private static Intent open(Activity activity, RecyclerView list, int row) {
        laidOut(list).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The three pages ask page 1 of statuses 0, 1 and 2 (the first with its search, none yet). */
    private void assertStatuses(String path, String search) {
        List<String> bodies = server.bodies(path);
        // containsAll ignores order and extra requests, so repeated or later page loads do not
        // fail the check; the list's toString becomes the failure message.
        assertTrue(bodies.toString(), bodies.containsAll(Arrays.asList("status=0&page=1&limit=20",
                "status=1&page=1&limit=20" + search, "status=2&page=1&limit=20" + search)));
    }

    @Test
    public void myRecommendsOnStatusPages() {
        String path = "/piece/recommHandle/list";
        // The first element has only an id, so row 0 is a bare entry and the checked row is index
        // 1, the entry with id 3 and status 1, which renders as 跟进中.
        server.answer(path, "[{\"id\":2},{\"id\":3,\"customs_name\":\"张三\",\"customs_phone\":\"13800000000\","
                + "\"house\":{\"house_info_all\":\"阳光小区1-101\"},\"status\":1}]");
        MyRecommendActivity activity = start(MyRecommendActivity.class);
        assertEquals("全部 跟进中 已完成", tabs(activity));
        RecyclerView list = firstPage(activity);
        assertEquals("张三  13800000000", row(list, 1));
        assertEquals("阳光小区1-101  跟进中", sub(list, 1));
        assertStatuses(path, "&customs_name=&customs_phone=");
        Intent detail = open(activity, list, 1);
        assertEquals(RecomendDetailActivity.class.getName(), detail.getComponent().getClassName());
        server.answer("/piece/recommHandle/detail", "{\"customs_name\":\"张三\",\"customs_sex\":\"男\",\"customs_phone\":\"13800000000\","
                + "\"house\":{\"house_info_all\":\"阳光小区1-101\"},\"status\":1}");
        Activity shown = Robolectric.buildActivity(RecomendDetailActivity.class, detail).setup().get();
        // The detail request carries recomm_id=3, the id of the clicked row 1, not its position.
        assertEquals("[recomm_id=3]", server.bodies("/piece/recommHandle/detail").toString());
        assertEquals("客户 张三\n性别 男\n电话 13800000000\n房源 阳光小区1-101\n状态 跟进中\n", rows(shown));
    }

    @Test
    public void myRecommendedHousesOnStatusPages() {
        String path = "/piece/houseRecommOrdersHandle/list";
        // Same shape as the recommendations test; status 2 renders as 已完成 both in the row and in
        // the detail.
        server.answer(path, "[{\"id\":3},{\"id\":4,\"landlord_name\":\"李四\",\"landlord_phone\":\"13900000000\","
                + "\"address\":\"幸福路1号\",\"status\":2}]");
        RecomHomeActivity activity = start(RecomHomeActivity.class);
        assertEquals("全部 跟进中 已完成", tabs(activity));
        RecyclerView list = firstPage(activity);
        assertEquals("李四  13900000000", row(list, 1));
        assertEquals("幸福路1号  已完成", sub(list, 1));
        assertStatuses(path, "&landlord_name=&landlord_phone=");
        Intent detail = open(activity, list, 1);
        assertEquals(RecomHomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        server.answer("/piece/houseRecommOrdersHandle/details", "{\"landlord_name\":\"李四\",\"address\":\"幸福路1号\","
                + "\"bedroom\":2,\"living_room\":1,\"toilet\":1,\"built_up\":80,\"rent\":2500,\"status\":2}");
        Activity shown = Robolectric.buildActivity(RecomHomeDetailActivity.class, detail).setup().get();
        assertEquals("[orders_id=4]", server.bodies("/piece/houseRecommOrdersHandle/details").toString());
        // The detail answer has no kitchen field, yet the layout row still prints 0厨.
        assertEquals("房东 李四\n地址 幸福路1号\n户型 2室1厅1卫0厨\n面积 80㎡\n租金 2500元/月\n状态 已完成\n", rows(shown));
    }

    @Test
    public void platformRecommendationsOnStatusPages() {
        String path = "/piece/plate/houseRecommOrdersHandle/list";
        server.answer(path, "[{\"id\":5,\"landlord_name\":\"王五\",\"landlord_phone\":\"13700000000\"}]");
        RecomPTActivity activity = start(RecomPTActivity.class);
        // This screen puts its own title in plain_title; its only entry sits at row 0.
        assertEquals("平台推荐", ((TextView) activity.findViewById(R.id.plain_title)).getText().toString());
        assertEquals("全部 跟进中 已完成", tabs(activity));
        RecyclerView list = firstPage(activity);
        assertEquals("王五  13700000000", row(list, 0));
        assertStatuses(path, "&landlord_name=&landlord_phone=");
        Intent detail = open(activity, list, 0);
        assertEquals(RecomHomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // No detail answer is registered here; only the request body is checked, and it goes to
        // the plate details path.
        Robolectric.buildActivity(RecomHomeDetailActivity.class, detail).setup();
        assertEquals("[orders_id=5]", server.bodies("/piece/plate/houseRecommOrdersHandle/details").toString());
    }

    @Test
    public void walletLogOnSourcePages() {
        String path = "/piece/WalletHandle/log_list";
        // The empty first entry still counts as an adapter item. The second entry, with
        // amount_type 2, renders as "-50.00", and its date joins collect_time_y and
        // collect_time_md with a dash.
        server.answer(path, "[{},{\"amount_type\":2,\"amount\":\"50.00\",\"flow_project_str\":\"提现\",\"collect_time_y\":\"2024\",\"collect_time_md\":\"05-06\"}]");
        MoneyActivity activity = start(MoneyActivity.class);
        assertEquals("全部 收入 支出", tabs(activity));
        RecyclerView list = firstPage(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("提现  -50.00", row(list, 1));
        // Reads the child directly without laidOut, relying on the row call just above having laid
        // the list out.
        assertEquals("2024-05-06", ((TextView) list.getChildAt(1).findViewById(R.id.row_sub)).getText().toString());
        List<String> bodies = server.bodies(path);
        // Wallet pages filter by source instead of status and send no search fields.
        assertTrue(bodies.toString(), bodies.containsAll(Arrays.asList("source=0&page=1&limit=20",
                "source=1&page=1&limit=20", "source=2&page=1&limit=20")));
        // Clicking the empty entry starts no activity, so open returns null.
        assertNull(open(activity, list, 0));
    }

    @Test
    public void favouritesAndLeasesOpenTheirDetails() {
        server.answer("/piece/FavoriteHandle/myFavoriteHouse", "[{\"id\":9,\"house_info_all\":\"阳光小区1-101\",\"price\":2500}]");
        MyCollectActivity collect = start(MyCollectActivity.class);
        RecyclerView homes = collect.findViewById(R.id.plain_list);
        assertEquals("阳光小区1-101", row(homes, 0));
        // Favourites are asked once, as page 1 with limit 100, with no status field.
        assertEquals("[page=1&limit=100]", server.bodies("/piece/FavoriteHandle/myFavoriteHouse").toString());
        Intent home = open(collect, homes, 0);
        assertEquals(HomeDetailActivity.class.getName(), home.getComponent().getClassName());
        server.answer("/piece/HouseShow/detail", "{\"house_info_all\":\"阳光小区1-101\",\"files_list\":[{\"file_url\":\"a.png\"}],\"bedroom\":2,"
                + "\"living_room\":1,\"toilet\":1,\"built_up\":80,\"in_floor\":3,\"max_floor\":6,\"direction\":2,\"elevator\":1,"
                + "\"label\":\"近地铁\",\"price\":2500,\"mortgage_c\":\"1,0\",\"payfor_once_c\":\"1,3\"}");
        Activity shown = Robolectric.buildActivity(HomeDetailActivity.class, home).setup().get();
        assertEquals("[house_id=9]", server.bodies("/piece/HouseShow/detail").toString());
        // The expected text fixes how the coded fields render: direction 2, elevator 1, and the
        // comma pairs in mortgage_c and payfor_once_c.
        assertEquals("房源 阳光小区1-101\n户型 2室1厅1卫\n面积 80㎡\n楼层 3/6\n朝向 南\n电梯 有\n标签 近地铁\n租金 2500元/月\n"
                + "押付方式 押1/自定义 付1/3\n", rows(shown));
        // The first child of detail_rows is a recycler holding one item per files_list entry, here
        // one picture.
        assertEquals(1, ((RecyclerView) ((ViewGroup) shown.findViewById(R.id.detail_rows)).getChildAt(0)).getAdapter().getItemCount());

        server.answer("/piece/LeaseHandle/list", "[{\"id\":4,\"rent_begin\":\"2024-01-01\",\"rent_end\":\"2025-01-01\","
                + "\"house\":{\"house_info_all\":\"幸福里2-201\"}}]");
        MyLeaseActivity lease = start(MyLeaseActivity.class);
        RecyclerView leases = lease.findViewById(R.id.plain_list);
        assertEquals("幸福里2-201", row(leases, 0));
        // Leases are asked with status 0, page 1, limit 100.
        assertEquals("[status=0&page=1&limit=100]", server.bodies("/piece/LeaseHandle/list").toString());
        Intent detail = open(lease, leases, 0);
        assertEquals(LeaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The lease detail is not built; only the leaseid extra is checked, and the default -1
        // would show that it was missing.
        assertEquals(4L, detail.getLongExtra("leaseid", -1));
    }
}
