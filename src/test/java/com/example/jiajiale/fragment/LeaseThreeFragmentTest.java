/*
 * Checks the bills page of MerchLeaseActivity against the ExamineServer rule, whose next() hands
 * back recorded requests in order as path and form body, and whose ok and refuse queue answers.
 * Bills first load merged per period with beautify=1 into a MerchBillgeAdapter. Once the pager
 * sits on page 2, the title-bar switch reloads them with beautify=0 into a MerchBillOneAdapter and
 * can switch back. A failed reload keeps the old list and toasts the server message, and an empty
 * answer shows the empty picture.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.MerchLeaseActivityTest.BILLS;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.SIGNED;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.laidOut;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.start;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MerchLeaseActivity;
import com.example.jiajiale.activity.ExamineServer;
import com.example.jiajiale.adapter.MerchBillOneAdapter;
import com.example.jiajiale.adapter.MerchBillgeAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaseThreeFragmentTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /** The bills come merged per period; the title bar's switch loads them one by one, and back. */
    @Test
    public void billsMergedOrOneByOne() throws Exception {
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);
        // Drops the request made before the bills one, so the next call returns the bills request.
        server.next();
        // A recorded request reads as path, a space, then the form body; beautify=1 is the merged
        // mode.
        assertEquals("/piece/merch/billsProce/bills lease_id=12&beautify=1", server.next());
        RecyclerView list = laidOut(activity, R.id.leasebill_rv);
        assertTrue(list.getAdapter() instanceof MerchBillgeAdapter);
        assertEquals("第1期", ((TextView) list.getChildAt(0).findViewById(R.id.billge_period)).getText().toString());
        // The first period's card holds two detail rows for the BILLS fixture.
        assertEquals(2, ((LinearLayout) list.getChildAt(0).findViewById(R.id.billge_details)).getChildCount());

        ((ViewPager) activity.findViewById(R.id.merchlease_vp)).setCurrentItem(2);
        // The switch is on the title bar of the bills page, the pager's third, and offers
        // one-by-one mode while the bills are merged.
        assertEquals("逐条显示", text(activity, R.id.merchlease_billmode));
        // Queued before the click that sends the request; its two raw bills give the flat adapter
        // an item count of 2.
        server.ok("[{\"id\":1,\"bills_type_name\":\"租金\",\"amount\":7500,\"status_str\":\"待支付\"},"
                + "{\"id\":2,\"bills_type_name\":\"物业费\",\"amount\":100,\"status_str\":\"已支付\"}]");
        activity.findViewById(R.id.merchlease_billmode).performClick();

        // beautify=0 asks for the bills one by one.
        assertEquals("/piece/merch/billsProce/bills lease_id=12&beautify=0", server.next());
        list = laidOut(activity, R.id.leasebill_rv);
        assertTrue(list.getAdapter() instanceof MerchBillOneAdapter);
        assertEquals(2, list.getAdapter().getItemCount());

        // A second click switches back to merged mode, so BILLS is queued for that reload.
        server.ok(BILLS);
        activity.findViewById(R.id.merchlease_billmode).performClick();
        assertTrue(laidOut(activity, R.id.leasebill_rv).getAdapter() instanceof MerchBillgeAdapter);
    }

    /** A reload that fails keeps the bills on screen. */
    @Test
    public void aFailedReloadKeepsTheBills() {
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);
        ((ViewPager) activity.findViewById(R.id.merchlease_vp)).setCurrentItem(2);
        // Queues a refusal carrying this message for the reload the click sends.
        server.refuse("账单读取失败");
        activity.findViewById(R.id.merchlease_billmode).performClick();

        assertEquals("账单读取失败", ShadowToast.getTextOfLatestToast());
        RecyclerView list = laidOut(activity, R.id.leasebill_rv);
        // The count of 1 and the first period title are those of the initial merged load, which
        // shows the failure left the adapter untouched.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第1期", ((TextView) list.getChildAt(0).findViewById(R.id.billge_period)).getText().toString());
    }

    @Test
    public void noBillsShowTheEmptyPicture() {
        // An empty JSON array for bills swaps the list for nullimg.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", "[]");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.nullimg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.leasebill_rv).getVisibility());
    }

    @Test
    public void aRefusalShowsTheServerMessage() {
        // Both answers are queued here in request order and start gets null for them, so the first
        // bills load meets the refusal.
        server.ok("[" + SIGNED + "]");
        server.refuse("账单读取失败");
        start(server, null, null);

        assertEquals("账单读取失败", ShadowToast.getTextOfLatestToast());
    }
}
