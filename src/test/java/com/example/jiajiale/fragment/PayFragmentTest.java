/*
 * Runs MyBillActivity against BillServer and checks its paid page, the ViewPager's second page.
 * The paid request takes its house from the house list and its period from the unpaid reply's
 * period_current. Rows show the bill's name, amount and status, and a click opens the bill's
 * detail. An empty list shows a picture, and a refused request's message appears as a toast.
 */
package com.example.jiajiale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillDetailActivity;
import com.example.jiajiale.activity.BillServer;
import com.example.jiajiale.activity.MyBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private static final String HOUSES = "[{\"house_id\":5,\"house_info\":\"幸福里3-201\",\"online_payment\":true,\"bills_merge\":false}]";
    /**
     * No unpaid bills, but a current period of 2023-05, which the paid request must carry.
     */
    private static final String UNPAID = "{\"period_current\":\"2023-05\",\"period_all\":[\"2023-05\"],\"list\":[]}";

    private BillServer server;
    private MyBillActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        server.answer("/piece/BillsProce/myHouse", HOUSES)
                .answer("/piece/BillsProce/myBills|status=0", UNPAID);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private View paidPage() {
        ViewPager pager = activity.findViewById(R.id.mybill_vp);
        // Item 1 is the paid page. The result is null until the pager has an adapter and the
        // fragment has a view.
        return pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    private void start() {
        activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
    }

    @Test
    public void showsThePaidBillsOfTheHousesPeriodAndOpensOne() {
        server.answer("/piece/BillsProce/myBills|status=1", "{\"period_all\":[],\"list\":[{\"id\":9,\"bills_type_name\":\"押金\","
                + "\"actual_amount\":\"600.00\",\"defray_time\":\"2023-04-05\",\"status_str\":\"已支付\"}]}");
        start();
        // Waits for the one paid row, then idles so the row is laid out for
        // findViewHolderForAdapterPosition.
        BillServer.waitUntil(() -> paidPage() != null
                && ((RecyclerView) paidPage().findViewById(R.id.pay_rv)).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Index 1 is the second myBills request, after the unpaid one sent with status 0.
        BillServer.Call call = server.callsTo("/piece/BillsProce/myBills").get(1);
        assertEquals("5", call.fields.get("house_id"));
        assertEquals("1", call.fields.get("status"));
        assertEquals("2023-05", call.fields.get("period"));
        View row = ((RecyclerView) paidPage().findViewById(R.id.pay_rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("押金", ((TextView) row.findViewById(R.id.payed_mess_tv)).getText().toString());
        // The amount is shown with 元 appended: 600.00 becomes 600.00元.
        assertEquals("600.00元", ((TextView) row.findViewById(R.id.payed_price_tv)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(R.id.payed_status_tv)).getText().toString());

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9L, started.getLongExtra("billid", 0));
        // Paid bills open their detail with ispays false, where the unpaid page passes true.
        assertFalse(started.getBooleanExtra("ispays", true));
    }

    @Test
    public void noPaidBillShowsTheEmptyPictureAndARefusalIsShown() {
        server.answer("/piece/BillsProce/myBills|status=1", "{\"period_all\":[],\"list\":[]}");
        start();
        // An empty paid list shows the pay_iv picture.
        BillServer.waitUntil(() -> paidPage() != null && paidPage().findViewById(R.id.pay_iv).getVisibility() == View.VISIBLE);

        // From here the paid request is refused with 账期有误, and picking a period must show that
        // text as a toast.
        server.refuse("/piece/BillsProce/myBills|status=1", "账期有误");
        activity.findViewById(R.id.mubill_datalayout).performClick();
        BillServer.pick(1);
        BillServer.waitUntil(() -> "账期有误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
