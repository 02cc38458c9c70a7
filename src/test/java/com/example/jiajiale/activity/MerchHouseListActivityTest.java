package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The houses as StewardWordActivity opens them ("merchname"); the row menu. */
@RunWith(RobolectricTestRunner.class)
public class MerchHouseListActivityTest {

    private static final String HOUSES = "{\"count\":1,\"dataList\":[{\"id\":31,\"master_id\":30,\"source\":1,\"status\":1,"
            + "\"house_info_all\":\"幸福家园1-2-301\",\"built_up\":89,\"bedroom\":3,\"living_room\":2,\"toilet\":1,"
            + "\"price\":2000}]}";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        server.answer("/piece/merch/houseShow/hvlist", HOUSES);
        UserBean.MerchAdmin bench = new UserBean.MerchAdmin();
        bench.operations_btn = new ArrayList<>(Arrays.asList(104));
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.workbench_list = new ArrayList<>(Arrays.asList(bench));
        MyApplition.workbenchIndex = 0;
        MyApplition.btnPermission152 = true;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private MerchHouseListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchHouseListActivity.class);
        intent.putExtra("merchname", "阳光商户");
        MerchHouseListActivity activity = Robolectric.buildActivity(MerchHouseListActivity.class, intent).setup().get();
        BillServer.waitUntil(() -> activity.houses.size() == 1);
        return activity;
    }

    /** Opens the first row's more menu and taps item. */
    private static void menu(MerchHouseListActivity activity, String item) {
        HomeLocalActivityTest.row(activity, R.id.house_rv, 0).findViewById(R.id.house_more_tv).performClick();
        BillServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("moreFragment") != null);
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("moreFragment")).getView();
        ViewGroup items = root.findViewById(R.id.more_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        BillServer.waitUntil(() -> true);
    }

    @Test
    public void listsTheTabsHousesAndPromotes() {
        MerchHouseListActivity activity = open();
        assertEquals("阳光商户", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", server.calls.get(0).fields.get("status"));
        server.answer("/piece/merch/houseConfProce/syncedSaleConf", "null");
        menu(activity, "推广房源");
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        BillServer.waitUntil(() -> server.calls.size() == 3);
        assertEquals("31", server.callsTo("/piece/merch/houseConfProce/syncedSaleConf").get(0).fields.get("house_id"));
        View row = HomeLocalActivityTest.row(activity, R.id.house_rv, 0);
        assertEquals("幸福家园1-2-301", ((TextView) row.findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals("89m² 3室2厅1卫 2000元/月", ((TextView) row.findViewById(R.id.house_mess_tv)).getText().toString());

        activity.findViewById(R.id.house_rented_tv).performClick();
        BillServer.waitUntil(() -> server.calls.size() == 4);
        assertEquals("2", server.calls.get(3).fields.get("status"));
        activity.findViewById(R.id.tv_righttitle).performClick();
        assertEquals(".activity.AddPlotActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void editAndManageReloadOnOk() {
        MerchHouseListActivity activity = open();
        menu(activity, "房源编辑");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("31", edit.getStringExtra("homeid"));
        assertEquals(1, edit.getIntExtra("souce", -1));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        BillServer.waitUntil(() -> server.callsTo("/piece/merch/houseShow/hvlist").size() == 2);

        menu(activity, "房源管理");
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(".activity.HomeManageActivity", manage.getComponent().getShortClassName());
        assertEquals("未出租", manage.getStringExtra("leasetype"));
        assertEquals("30", manage.getStringExtra("homeid"));
    }

    @Test
    public void addingATenantOpensAddClient() {
        server.answer("/piece/merch/LeaseHandle/beforeAddLease", "{\"lease_id\":0,\"workbench_lease_0\":true,"
                + "\"house\":{\"id\":31,\"house_info_all\":\"幸福家园1-2-301\",\"price\":2000}}");
        MerchHouseListActivity activity = open();
        menu(activity, "添加租客");
        BillServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("df") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df")).getView()
                .findViewById(R.id.sign_dialog_one).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(".activity.AddClientActivity", add.getComponent().getShortClassName());
        assertEquals(31L, add.getLongExtra("houseid", 0));
        assertEquals(0, add.getIntExtra("signtype", -1));
    }

    @Test
    public void aRenewalContinuesTheLease() {
        server.answer("/piece/merch/LeaseHandle/beforeAddLease", "{\"lease_id\":5,\"workbench_lease_1\":true}");
        server.answer("/piece/merch/leaseHandle/details", "{\"id\":5,\"lease_type\":1,\"customs_name\":\"张三\",\"house\":{\"id\":31}}");
        MerchHouseListActivity activity = open();
        activity.findViewById(R.id.house_rented_tv).performClick();
        BillServer.waitUntil(() -> server.calls.size() == 2);
        menu(activity, "续租");
        BillServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("df") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df")).getView()
                .findViewById(R.id.sign_dialog_two).performClick();
        BillServer.waitUntil(() -> server.callsTo("/piece/merch/leaseHandle/details").size() == 1);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(".activity.ElectrSignActivity", sign.getComponent().getShortClassName());
        assertEquals(5L, sign.getLongExtra("leaseoldid", 0));
        assertEquals("张三", sign.getStringExtra("username"));
        assertEquals("30", server.callsTo("/piece/merch/LeaseHandle/beforeAddLease").get(0).fields.get("house.id"));
    }
}
