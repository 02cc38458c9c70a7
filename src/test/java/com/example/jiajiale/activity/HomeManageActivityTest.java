package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.dialog.ManageMoreDialogFragment;
import com.example.jiajiale.fragment.ListServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * One house of a merchant: its details and configuration, its pages, and the more-menu's repair entry.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeManageActivityTest {

    @Rule
    public ListServer server = new ListServer();

    private static final String DETAIL = "{\"id\":9,\"house_info_all\":\"阳光小区-3-201\",\"files_list\":[{\"file_url\":\"http://localhost/a.png\"}],"
            + "\"label\":\"近地铁,精装\",\"built_up\":89,\"in_floor\":3,\"max_floor\":6,\"direction\":1,\"elevator\":1,\"bedroom\":3,"
            + "\"living_room\":2,\"toilet\":1,\"price\":2500,\"expiry_days\":10,"
            + "\"business\":{\"function\":{\"wb_repair\":true,\"wb_repair_workbench\":true}}}";

    private HomeManageActivity start() {
        server.answer("/piece/merch/houseShow/detail", DETAIL);
        server.answer("/piece/merch/houseConfProce/getConf", "{\"id\":1,\"rent_type\":1,\"rent_price\":2600,\"charge_type\":0,\"charge_beforeday\":5,\"remark\":\"押一付三\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeManageActivity.class)
                .putExtra("homeid", "9").putExtra("homemasth", "3").putExtra("souce", 1)
                .putExtra("leasetype", "未出租").putExtra("hometype", 1);
        HomeManageActivity activity = Robolectric.buildActivity(HomeManageActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The details, the configuration and the house's four pages load for the house id. */
    @Test
    public void detailsConfigAndPages() {
        HomeManageActivity activity = start();
        assertEquals("阳光小区-3-201", text(activity, R.id.mansmil_title));
        assertEquals("房源编号:9", text(activity, R.id.home_idtv));
        assertEquals("89㎡", text(activity, R.id.lease_homesize));
        assertEquals("3/6", text(activity, R.id.man_homefoot));
        assertEquals("10天到期", text(activity, R.id.man_overday));
        assertEquals("1/1", text(activity, R.id.topimg_tv));
        assertEquals("近地铁", text(activity, R.id.home_lablerone));
        assertEquals("有", text(activity, R.id.lease_hometype));
        assertTrue(text(activity, R.id.man_homeprice).startsWith("2600"));
        assertEquals("提前5天", text(activity, R.id.manage_daytv));
        assertEquals("押一付三", text(activity, R.id.manage_mess));
        assertTrue(server.bodies("/piece/merch/houseShow/detail").toString(), server.bodies("/piece/merch/houseShow/detail").get(0).contains("=9"));
        assertEquals(4, activity.getFragmentList().size());
        // the lease page and the repair page ask for this house's lists
        assertTrue(server.bodies("/piece/merch/leaseHandle/easyList").toString(), server.bodies("/piece/merch/leaseHandle/easyList").get(0).contains("9"));
        assertTrue(server.bodies("/piece/merch/maintenanceHandle/list").toString(), server.bodies("/piece/merch/maintenanceHandle/list").get(0).contains("9"));
    }

    /** More -> 维修 opens the repair form for this house; a repair added reloads the repair page. */
    @Test
    public void moreMenuRepair() {
        HomeManageActivity activity = start();
        activity.findViewById(R.id.manage_more).performClick();
        settle();
        ManageMoreDialogFragment menu = (ManageMoreDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("moreFragment");
        menu.getView().findViewById(R.id.managemore_wx).performClick();
        settle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddWxActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("havahome", false));
        assertEquals("9", started.intent.getStringExtra("homeid"));
        assertEquals("阳光小区-3-201", started.intent.getStringExtra("homename"));
        assertTrue(started.intent.getBooleanExtra("homewx", false));

        int before = server.bodies("/piece/merch/maintenanceHandle/list").size();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertTrue(server.bodies("/piece/merch/maintenanceHandle/list").size() > before);
    }
}
