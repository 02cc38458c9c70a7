package com.example.jiajiale.fragment;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.view.SlideRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * ContractFragment's 我的约看: the user's viewing appointments; a row opens its house, and its
 * delete button deletes it on the server and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractFragmentTest {

    @Rule
    public ListServer server = new ListServer();

    private static final String LOOK = "{\"id\":%d,\"appoint_time\":\"2030-05-06 上午\",\"house\":{\"id\":%d,\"cover\":\"http://localhost/c.png\","
            + "\"house_info_all\":\"阳光小区-3-201\",\"price\":2500,\"built_up\":89,\"bedroom\":3,\"living_room\":2,\"toilet\":1,\"label\":\"近地铁\"}}";

    @Test
    public void appointmentsOpenAndDelete() throws Exception {
        server.answer("/piece/ClewHandle/myReserv", "[" + String.format(LOOK, 1, 31) + "," + String.format(LOOK, 2, 32) + "]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContractFragment fragment = show(host, new ContractFragment("我的约看", false));
        SlideRecyclerView list = (SlideRecyclerView) laidOut(fragment.getView().findViewById(R.id.mylook_recycler));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        Field field = SlideRecyclerView.class.getDeclaredField("listener");
        field.setAccessible(true);
        SlideRecyclerView.LookItemClickListener listener = (SlideRecyclerView.LookItemClickListener) field.get(list);
        listener.onItemClick(list.getChildAt(1), 1);
        Intent house = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(32L, house.getLongExtra("homeid", -1));
        assertEquals("普通", house.getStringExtra("myorpub"));

        server.answer("/piece/ClewHandle/delReserv", "null");
        listener.onItemDelete(list.getChildAt(0), 0);
        assertEquals("clew_id=1", server.bodies("/piece/ClewHandle/delReserv").get(0));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
