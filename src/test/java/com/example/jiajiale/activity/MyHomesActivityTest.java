/*
 * Starts MyHomesActivity against the OrderServer rule: on registers a list answer and last returns
 * the latest request to a path. The picking test taps a house, then a date and a half day, and
 * reads the finished activity's result extras. The platform test checks that the list goes to the
 * plate path and that an empty answer shows the empty view.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyHomesActivityTest {

    @Rule
    public OrderServer server = new OrderServer();

    private static final String HOMES = "[{\"id\":31,\"cover\":\"http://localhost/c.png\",\"house_info_all\":\"阳光小区-3-201\","
            + "\"built_up\":89,\"bedroom\":3,\"living_room\":2,\"toilet\":1,\"label\":\"近地铁,精装\",\"price\":2500,\"phone\":\"13800000000\"}]";

    /**
     * Both tests set ischeck and isshowtime; titlestatu picks the list path, merch for 商户 and
     * plate for 平台.
     */
    private MyHomesActivity start(String titleStatu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomesActivity.class);
        intent.putExtra("ischeck", true);
        intent.putExtra("isshowtime", true);
        intent.putExtra("titlestatu", titleStatu);
        return Robolectric.buildActivity(MyHomesActivity.class, intent).setup().get();
    }

    /** A merchant order picks a house and a viewing half day: the house comes back with its extras. */
    @Test
    public void pickedHouseAndTimeGoBackToTheOrder() throws Exception {
        server.on("/piece/merch/HouseShow/list", HOMES);
        MyHomesActivity activity = start("商户");
        RecyclerView list = activity.findViewById(R.id.myhomes_rv);
        // Measures and lays out by hand so the recycler creates child views that getChildAt can
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, and the result reads 2030-05-06.
        datePicker.updateDate(2030, 4, 6);
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the half-day dialog is showing
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog halfDay = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = halfDay.getListView();
        // Item 1 is the afternoon choice: hometime ends in 下午 and homespe is 1.
        items.performItemClick(items.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(31L, result.getLongExtra("homeid", -1));
        assertEquals("阳光小区-3-201", result.getStringExtra("hometitle"));
        // Built from built_up 89, bedroom 3, living_room 2 and toilet 1, giving "89m²3室2厅1卫".
        assertEquals("89m²3室2厅1卫", result.getStringExtra("homesize"));
        assertEquals(2500, result.getIntExtra("homeprice", -1));
        assertEquals("2030-05-06 下午", result.getStringExtra("hometime"));
        assertEquals(1, result.getIntExtra("homespe", -1));
        assertEquals("13800000000", result.getStringExtra("homephone"));
    }

    /** The platform's houses come from the platform list. */
    @Test
    public void platformListsPlatformHouses() throws Exception {
        server.on("/piece/plate/HouseShow/list", "[]");
        MyHomesActivity activity = start("平台");
        // A recorded request proves the platform list was asked, and the empty answer shows
        // myhomes_empty.
        assertNotNull(server.last("/piece/plate/HouseShow/list"));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.myhomes_empty).getVisibility());
    }
}
