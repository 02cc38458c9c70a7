/*
 * Opens HomeManageActivity with a ListServer rule that answers by path and records each request
 * body; settle() lets pending work finish before anything is checked. start() answers the detail
 * and configuration calls, then opens the screen as a whole house (source 1) or as a room (source
 * 0) with its house id 3. Tests read the filled views, count order-list requests per source to see
 * which pages loaded or reloaded, and drive the more-menu dialog. From the menu they check the
 * form it starts and the reload that follows when the form returns RESULT_OK.
 */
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
 * One house of a merchant: its details and configuration, its pages, and the more-menu's repair and
 * cleaning entries. Opened as HouseActionListener opens it: a whole house (source 1) with its id, a
 * room (source 0) with its id and its house's ("homemasth").
 */
@RunWith(RobolectricTestRunner.class)
public class HomeManageActivityTest {

    @Rule
    public ListServer server = new ListServer();

    /**
     * Detail id 9 with one image, two labels, floor 3 of 6, and all three repair and cleaning
     * function flags set to true.
     */
    private static final String DETAIL = "{\"id\":9,\"house_info_all\":\"阳光小区-3-201\",\"files_list\":[{\"file_url\":\"http://localhost/a.png\"}],"
            + "\"label\":\"近地铁,精装\",\"built_up\":89,\"in_floor\":3,\"max_floor\":6,\"direction\":1,\"elevator\":1,\"bedroom\":3,"
            + "\"living_room\":2,\"toilet\":1,\"price\":2500,\"expiry_days\":10,"
            + "\"business\":{\"function\":{\"wb_repair\":true,\"wb_repair_workbench\":true,\"wb_clean\":true}}}";
    /**
     * The repair and cleaning pages share this path and differ only in the source field of the
     * body.
     */
    private static final String ORDERS = "/piece/merch/maintenanceHandle/list";

    private HomeManageActivity start(int source) {
        server.answer("/piece/merch/houseShow/detail", DETAIL);
        // The price view is expected to start with this rent_price, 2600, not with the detail's
        // price of 2500.
        server.answer("/piece/merch/houseConfProce/getConf", "{\"id\":1,\"rent_type\":1,\"rent_price\":2600,\"charge_type\":0,\"charge_beforeday\":5,\"remark\":\"押一付三\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeManageActivity.class)
                .putExtra("souce", source).putExtra("leasetype", "未出租").putExtra("hometype", 1).putExtra("homeid", "9");
        // A room also carries its house's id, and the repair form is opened for that id, 3.
        if (source == 0) {
            intent.putExtra("homemasth", "3");
        }
        HomeManageActivity activity = Robolectric.buildActivity(HomeManageActivity.class, intent).setup().get();
        // Lets the detail, configuration and page requests finish before the screen is returned.
        settle();
        return activity;
    }

    /** The requests for the house's orders of one source (0 the 维修 page, 2 the 保洁 page). */
    private int asked(int source) {
        int count = 0;
        for (String body : server.bodies(ORDERS)) {
            // Matches only the exact first-page body for house 9. The count is 1 after start and
            // goes to 2 after one reload.
            count += body.equals("source=" + source + "&house_id=9&page=1&limit=20") ? 1 : 0;
        }
        return count;
    }

    /** Taps 更多 and the menu's entry id; returns the screen it starts for a result. */
    private static ShadowActivity.IntentForResult more(HomeManageActivity activity, int id) {
        activity.findViewById(R.id.manage_more).performClick();
        settle();
        // The menu is a dialog fragment tagged moreFragment; it is looked up after settle so that
        // its view exists.
        ManageMoreDialogFragment menu = (ManageMoreDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("moreFragment");
        menu.getView().findViewById(id).performClick();
        settle();
        // The form is started for a result, and returning RESULT_OK to it is what drives the page
        // reload in the tests below.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The details, the configuration and the house's four pages load for the house id. */
    @Test
    public void detailsConfigAndPages() {
        HomeManageActivity activity = start(1);
        assertEquals("阳光小区-3-201", text(activity, R.id.mansmil_title));
        // Views are built from detail fields: built_up 89 gives 89㎡, in_floor and max_floor give
        // 3/6, and one file gives 1/1.
        assertEquals("房源编号:9", text(activity, R.id.home_idtv));
        assertEquals("89㎡", text(activity, R.id.lease_homesize));
        assertEquals("3/6", text(activity, R.id.man_homefoot));
        assertEquals("10天到期", text(activity, R.id.man_overday));
        assertEquals("1/1", text(activity, R.id.topimg_tv));
        assertEquals("近地铁", text(activity, R.id.home_lablerone));
        assertEquals("有", text(activity, R.id.lease_hometype));
        assertTrue(text(activity, R.id.man_homeprice).startsWith("2600"));
        // charge_beforeday 5 from the configuration gives 提前5天.
        assertEquals("提前5天", text(activity, R.id.manage_daytv));
        assertEquals("押一付三", text(activity, R.id.manage_mess));
        assertTrue(server.bodies("/piece/merch/houseShow/detail").toString(), server.bodies("/piece/merch/houseShow/detail").get(0).contains("=9"));
        // Four pages are built. The lease page and each order page should have sent exactly one
        // request.
        assertEquals(4, activity.getFragmentList().size());
        // the lease page and the repair and cleaning pages ask for this house's lists
        assertTrue(server.bodies("/piece/merch/leaseHandle/easyList").toString(), server.bodies("/piece/merch/leaseHandle/easyList").get(0).contains("9"));
        assertEquals(server.bodies(ORDERS).toString(), 1, asked(0));
        assertEquals(1, asked(2));
    }

    /** A room: More -> 维修 opens the repair form for the room's house; a repair added reloads the repair page alone. */
    @Test
    public void moreMenuRepair() {
        HomeManageActivity activity = start(0);
        ShadowActivity.IntentForResult started = more(activity, R.id.managemore_wx);
        assertEquals(AddWxActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("havahome", false));
        assertEquals("3", started.intent.getStringExtra("homeid"));
        // For a room the form gets 阳光小区-3-2 rather than the full title 阳光小区-3-201.
        assertEquals("阳光小区-3-2", started.intent.getStringExtra("homename"));
        assertTrue(started.intent.getBooleanExtra("homewx", false));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        settle();
        // Only the repair page reloaded: source 0 goes from 1 to 2 while source 2 stays at 1.
        assertEquals(2, asked(0));
        assertEquals(1, asked(2));
    }

    /** A whole house: More -> 保洁 opens the cleaning form for it; an order added reloads the cleaning page alone. */
    @Test
    public void moreMenuCleaning() {
        HomeManageActivity activity = start(1);
        ShadowActivity.IntentForResult started = more(activity, R.id.managemore_bj);
        assertEquals(AddBjActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("9", started.intent.getStringExtra("homeid"));
        // The cleaning form is expected to be started with request code 4000.
        assertEquals(4000, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(1, asked(0));
        // The mirror of the repair case: source 2 goes to 2 while source 0 stays at 1.
        assertEquals(2, asked(2));
    }
}
