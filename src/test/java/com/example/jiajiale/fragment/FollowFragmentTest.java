package com.example.jiajiale.fragment;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * FollowFragment's 房源租约 (the bill page of a house): the house's leases; one with bills opens
 * their management with the house and the lease.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    @Rule
    public ListServer server = new ListServer();

    @Test
    public void leaseWithBillsOpensItsBills() {
        String leases = "/piece/merch/leaseHandle/easyList";
        server.answer(leases, "[{\"id\":55,\"show_bills\":true,\"rent_begin\":\"2030-01-01\",\"rent_end\":\"2031-01-01\",\"light_trust\":1}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowFragment fragment = show(host, new FollowFragment("房源租约", 9L, "阳光小区-3-201", "89㎡", "3室2厅1卫", "南"));
        RecyclerView list = laidOut(fragment.getView().findViewById(R.id.recycle));
        assertEquals(1, list.getAdapter().getItemCount());
        server.answer(leases, "[{\"id\":56}]");
        fragment.onLoadMore(null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.bodies(leases).toString(), server.bodies(leases).get(1).contains("page=2"));

        laidOut(list).getChildAt(0).performClick();
        Intent bills = shadowOf(host).getNextStartedActivity();
        assertEquals(BillManageActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(55L, bills.getLongExtra("leaseid", -1));
        assertEquals(1, bills.getIntExtra("islight", -1));
        assertEquals("阳光小区-3-201", bills.getStringExtra("housename"));
        assertEquals("2030-01-01至2031-01-01", bills.getStringExtra("leasetime"));
    }
}
