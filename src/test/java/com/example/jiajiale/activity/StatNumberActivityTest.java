/*
 * Drives StatNumberActivity against a BillServer that answers each endpoint path with fixed JSON
 * or a refusal and records the form fields of every call. "stattype" picks the view. For all
 * clients, the platform loads groups, counts and a manager list; for my clients it loads counts
 * only; for a merchant's group clients it uses the merch endpoints with the first group. Every
 * change of group, period, sort or search sends fresh calls, so the tests count calls per path and
 * read the fields of the newest one. Tapping a manager row opens StatUserActivity with that
 * manager's id and name.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatNumberActivityTest {

    static final String PLATE_STATS = "/piece/plate/orderStatisticsProce/statistics";
    static final String PLATE_LIST = "/piece/plate/orderStatisticsProce/list";
    /**
     * Five counts, s0 to s4, each with a rate; each count shows as one cell, which is why the
     * tests wait for 5 rows. StatUserActivityTest reuses this constant.
     */
    static final String STATS = "{\"s0\":3,\"s0_rate\":\"10%\",\"s1\":2,\"s1_rate\":\"0%\",\"s2\":1,\"s2_rate\":\"5%\","
            + "\"s3\":4,\"s3_rate\":\"1%\",\"s4\":0,\"s4_rate\":\"0%\"}";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so the recorded calls start empty.
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        // The my clients test sets this static; clearing it keeps it out of later tests.
        MyApplition.userBean = null;
        server.stop();
    }

    static StatNumberActivity open(String statType, boolean isStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatNumberActivity.class);
        intent.putExtra("stattype", statType);
        intent.putExtra("isstatus", isStatus);
        return Robolectric.buildActivity(StatNumberActivity.class, intent).setup().get();
    }

    static int rows(StatNumberActivity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        // Returns -1 while no adapter is set, so waiting on a row count does not throw before the
        // first answer arrives.
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void allClientsShowTheStoreCountsAndManagersForTheChosenGroupAndPeriod() {
        server.answer("/piece/plate/managerBase/allOrganizList", "[{\"id\":7,\"name\":\"一组\"}]")
                .answer(PLATE_STATS, STATS)
                .answer(PLATE_LIST, "[{\"manager_name\":\"张三\",\"manager_id\":21},{\"manager_name\":\"李四\",\"manager_id\":22}]");
        StatNumberActivity activity = open("全部客户", false);
        // Two manager rows mean the list answer has been bound.
        BillServer.waitUntil(() -> rows(activity, R.id.stat_listrv) == 2);

        assertEquals("全店", ((TextView) activity.findViewById(R.id.stat_groptv)).getText().toString());
        assertEquals(5, rows(activity, R.id.stat_rv));
        BillServer.Call stats = server.callsTo(PLATE_STATS).get(0);
        // Before any group is picked, the store-wide label shows and organiz_id goes out as -1,
        // together with level 3 and range 1.
        assertEquals("-1", stats.fields.get("organiz_id"));
        assertEquals("3", stats.fields.get("level"));
        assertEquals("1", stats.fields.get("range"));

        // The group picker: 一组, then this month, then sorting by signed clients.
        activity.findViewById(R.id.stat_groptv).performClick();
        // Position 1 picks 一组; its id 7 then goes out as organiz_id, and its name becomes the
        // small title.
        BillServer.pick(1);
        // Each change sends one more list call, so the list count steps through 2, 3 and 4 as the
        // group, the period and the sort change.
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 2);
        assertEquals("7", server.callsTo(PLATE_STATS).get(1).fields.get("organiz_id"));
        assertEquals("一组", ((TextView) activity.findViewById(R.id.tv_title_smail)).getText().toString());
        activity.findViewById(R.id.stat_timethree).performClick();
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 3);
        assertEquals("3", server.callsTo(PLATE_STATS).get(2).fields.get("range"));
        activity.findViewById(R.id.stat_sorttv).performClick();
        // Position 3 goes out as order 3, and the group and period picked earlier are kept in the
        // same call.
        BillServer.pick(3);
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 4);
        BillServer.Call list = server.callsTo(PLATE_LIST).get(3);
        assertEquals("3", list.fields.get("order"));
        assertEquals("7", list.fields.get("organiz_id"));
        assertEquals("3", list.fields.get("range"));

        // One manager's page.
        RecyclerView managers = activity.findViewById(R.id.stat_listrv);
        // Without measure and layout the RecyclerView has no child views to click.
        managers.measure(0, 0);
        managers.layout(0, 0, 1000, 2000);
        // Child 1 is the second manager, id 22; the id is passed on as a string, and isstatus
        // false is carried through.
        managers.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("mangerid"));
        assertEquals("李四", next.getStringExtra("mangername"));
        assertFalse(next.getBooleanExtra("isstatus", true));
    }

    @Test
    public void searchingAManagerSendsTheNameAndAnEmptyListShowsTheEmptyImage() {
        server.answer("/piece/plate/managerBase/allOrganizList", "[]")
                .answer(PLATE_STATS, STATS)
                .answer(PLATE_LIST, "[]");
        StatNumberActivity activity = open("全部客户", false);
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 1);
        // An empty list answer shows the empty image.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stat_nullimg).getVisibility());

        TextView edit = activity.findViewById(R.id.stat_edit);
        edit.setText("张");
        // The search action sends the typed text as manager_name and locks the field until
        // stat_detele clears it, which sends an empty manager_name.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 2);
        assertEquals("张", server.callsTo(PLATE_LIST).get(1).fields.get("manager_name"));
        assertFalse(edit.isEnabled());
        activity.findViewById(R.id.stat_detele).performClick();
        BillServer.waitUntil(() -> server.callsTo(PLATE_LIST).size() == 3);
        assertEquals("", server.callsTo(PLATE_LIST).get(2).fields.get("manager_name"));
        assertTrue(edit.isEnabled());
    }

    @Test
    public void myClientsShowOnlyTheCountsForThePeriod() {
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.nickname = "王五";
        // Only the statistics path is answered, and the test later checks that the list path is
        // not called in this view.
        server.answer(PLATE_STATS, STATS);
        StatNumberActivity activity = open("我的客户", false);
        BillServer.waitUntil(() -> rows(activity, R.id.stat_rv) == 5);
        assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_title_smail)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.stat_botlayout).getVisibility());

        activity.findViewById(R.id.stat_timetwo).performClick();
        BillServer.waitUntil(() -> server.callsTo(PLATE_STATS).size() == 2);
        BillServer.Call call = server.callsTo(PLATE_STATS).get(1);
        assertEquals("2", call.fields.get("range"));
        // My clients go out with level 1, against level 3 for all clients.
        assertEquals("1", call.fields.get("level"));
        assertTrue(server.callsTo(PLATE_LIST).isEmpty());
        // Two periods tapped before the first answer: five cells, those of the last answer.
        activity.findViewById(R.id.stat_timeone).performClick();
        // The second tap is sent before the first answer is awaited; four statistics calls in all
        // show that both taps went out.
        activity.findViewById(R.id.stat_timethree).performClick();
        BillServer.waitUntil(() -> server.callsTo(PLATE_STATS).size() == 4);
        assertEquals(5, rows(activity, R.id.stat_rv));
    }

    @Test
    public void aMerchantOutsideEveryGroupIsToldSoAndTheScreenCloses() {
        server.answer("/piece/merch/ManagerBase/organizList", "[]");
        StatNumberActivity activity = open("小组客户", true);
        // An empty merchant group list shows the toast and closes the screen.
        BillServer.waitUntil(activity::isFinishing);
        assertEquals("您不在任何小组内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMerchantGroupUsesTheMerchantEndpointsWithItsFirstGroup() {
        // The merchant view takes the first group, id 9, sends level 2, and shows a refused list
        // call's message as a toast.
        server.answer("/piece/merch/ManagerBase/organizList", "[{\"id\":9,\"name\":\"二组\"}]")
                .answer("/piece/merch/orderStatisticsProce/statistics", STATS)
                .refuse("/piece/merch/orderStatisticsProce/list", "无权查看");
        StatNumberActivity activity = open("小组客户", true);
        BillServer.waitUntil(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9", server.callsTo("/piece/merch/orderStatisticsProce/statistics").get(0).fields.get("organiz_id"));
        assertEquals("2", server.callsTo("/piece/merch/orderStatisticsProce/statistics").get(0).fields.get("level"));
        assertEquals("9", server.callsTo("/piece/merch/orderStatisticsProce/list").get(0).fields.get("organiz_id"));
        assertEquals("二组", ((TextView) activity.findViewById(R.id.stat_groptv)).getText().toString());
    }
}
