/*
 * Checks the compound entry form against a BillServer that answers city and region lists with
 * canned JSON. setUp starts MainActivity so the app loads the first city and its regions, then
 * drains the main looper. The test types a search, waits for the asynchronous result, picks the
 * row, picks a region through a dialog, submits, and reads back the fields the server recorded.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** 小区录入 (from MerchHouseListActivity): search the compound, pick it and its region among the start city's districts, submit it. */
@RunWith(RobolectricTestRunner.class)
public class AddPlotActivityTest {

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // Two cities are answered, id 1 first and id 15 second. The region list holds 101 金水区 and
        // 102 二七区, and both are used by the pick later on.
        server = new BillServer().start().answer("/common/RegionShow/citys",
                "[{\"id\":1,\"name\":\"郑州市\",\"status\":1},{\"id\":15,\"name\":\"开封市\",\"status\":0}]")
                .answer("/common/RegionShow/list", "[{\"id\":101,\"name\":\"金水区\"},{\"id\":102,\"name\":\"二七区\"}]");
        // the start takes the server's first city (the search looks in it) and then that city's regions
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the callbacks the start posted, so the city and region data
        // are in place before AddPlotActivity opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // MyApplition.citylist and cityInfo are static, so they are cleared here to keep this
        // test's city out of later tests.
        server.stop();
        MyApplition.citylist.clear();
        MyApplition.cityInfo = null;
    }

    private static String text(AddPlotActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AddPlotActivity open() {
        return Robolectric.buildActivity(AddPlotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPlotActivity.class)).setup().get();
    }

    @Test
    public void searchesPicksAndSubmits() {
        server.answer("/piece/merch/districtHandle/add", "null");
        AddPlotActivity activity = open();
        assertEquals("小区录入", text(activity, R.id.tv_title));
        EditText name = activity.findViewById(R.id.plot_name);
        name.requestFocus();
        name.setText("绿城");
        // waitUntil polls because the search reply arrives off the main thread. The row is read
        // only once exactly one result is listed.
        BillServer.waitUntil(() -> activity.getListall().size() == 1);

        View row = HomeLocalActivityTest.row(activity, R.id.address_rv, 0);
        assertEquals("绿城小区", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        row.performClick();
        assertEquals("郑州市金水区花园路66号", text(activity, R.id.plot_address));
        // Picking a result fills the address and hides the search list.
        assertEquals(View.GONE, activity.findViewById(R.id.enter_serchlayout).getVisibility());

        activity.findViewById(R.id.plot_citylayout).performClick();
        // Option index 1 is the second region, 二七区 with id 102, which is why "102" is sent as
        // district.region.id.
        BillServer.pick(1);
        assertEquals("二七区", text(activity, R.id.plot_citytv));
        activity.findViewById(R.id.plot_success).performClick();
        BillServer.waitUntil(() -> activity.isFinishing());

        Map<String, String> sent = server.callsTo("/piece/merch/districtHandle/add").get(0).fields;
        assertEquals("绿城小区", sent.get("district.name"));
        // Regions were requested for city_id 1, the first city from setUp, not for city 15.
        assertEquals("1", server.callsTo("/common/RegionShow/list").get(0).fields.get("city_id"));
        assertEquals("102", sent.get("district.region.id"));
        assertEquals("郑州市金水区花园路66号", sent.get("district.address"));
        assertEquals("34.7836,113.6782", sent.get("district.position"));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
    }
}
