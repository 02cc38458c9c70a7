/*
 * Tests BillLookActivity, the bill preview shown before a lease is signed, by giving it one period
 * with one rent line and a full SignBean, then pressing confirm. The open helper builds the same
 * extras for both tests. Its merch and relet flags choose which endpoint the click posts to and
 * whether an old lease id goes along. A new lease answered with success must set RESULT_OK and
 * show the success toast. A renewal answered with a refusal must toast the server's message and
 * leave the screen open.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.SignBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillLookActivityTest {

    /**
     * The rule is the server the activity posts to. Each test queues an answer with ok or refuse
     * before the click, then reads the request back with take.
     */
    @Rule
    public SigningServer server = new SigningServer();

    /** As ElectrSignActivity starts it after the bill preview. */
    private BillLookActivity open(boolean merch, boolean relet) {
        // The preview list has one row per bill in the list, so the first test's reads of child 0
        // see this bill's period and its details text.
        BilllookBean bill = new BilllookBean();
        bill.setPeriod("第1期");
        bill.setDefray_time("2024-03-01");
        bill.setTotalAmount(5000);
        BilllookBean.DetailsBean rent = new BilllookBean.DetailsBean();
        rent.setName("租金");
        rent.setAmount(2500);
        bill.setDetails(new ArrayList<>());
        bill.getDetails().add(rent);
        ArrayList<BilllookBean> bills = new ArrayList<>();
        bills.add(bill);
        // The arguments are positional. The first test reads back the customer name, the "31"
        // image value and the rent-include string as lease.* fields, so moving an argument here
        // changes what those assertions compare against.
        SignBean lease = new SignBean(merch, -1, 7, 1, "张三", "13812345678", "男", 0, "110101199001011234", "中国",
                "北京", "31", "32", null, "", 2500f, 2500f, 1, 3, "2024-03-01", "2025-02-28", "[]", "[]", 1, 0, 5,
                "", null, "备注", "", "水费,电费", "{\"common\":[],\"room\":[]}", 0, "朋友", "李四", "13912345678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillLookActivity.class);
        intent.putExtra("billlist", bills);
        intent.putExtra("signtype", false);
        intent.putExtra("allbean", lease);
        intent.putExtra("isrelet", relet);
        // The old lease id is set only for a renewal, where it is expected back as
        // lease.old_id="55"; a new lease gets -1.
        intent.putExtra("leaseoldid", relet ? 55L : -1L);
        // setup() runs create, start and resume, so the preview rows exist before the test looks
        // them up.
        return Robolectric.buildActivity(BillLookActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePreviewAndSignsANewMerchantLease() throws Exception {
        BillLookActivity activity = open(true, false);
        LinearLayout list = activity.findViewById(R.id.bill_look_list);
        assertEquals("第1期", ((TextView) list.getChildAt(0).findViewById(R.id.bill_look_period)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.bill_look_details)).getText().toString().contains("租金"));

        // The answer has to be queued before the click, because the click sends the request and
        // the toast and result depend on that reply.
        server.ok("null");
        activity.findViewById(R.id.bill_look_sure).performClick();
        SigningServer.Sent sent = server.take();
        assertEquals("/piece/merch/LeaseHandle/add", sent.path);
        // A new lease built without an order carries no lease.orders_id field at all, so the
        // lookup returns null.
        assertNull(sent.field("lease.orders_id"));
        assertEquals("1", sent.field("lease.lease_type"));
        assertEquals("张三", sent.field("lease.customs_name"));
        assertEquals("31", sent.field("lease.customs_image_back"));
        assertEquals("水费,电费", sent.field("lease.rent_include"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renewsTheOldLeaseAndShowsARefusal() throws Exception {
        BillLookActivity activity = open(true, true);
        server.refuse("租期冲突");
        activity.findViewById(R.id.bill_look_sure).performClick();
        SigningServer.Sent sent = server.take();
        // The path is compared exactly, case included, so a renewal is told apart from the add
        // endpoint by the whole string.
        assertEquals("/piece/merch/leaseHandle/renewal", sent.path);
        assertEquals("55", sent.field("lease.old_id"));
        assertEquals("租期冲突", ShadowToast.getTextOfLatestToast());
        // A refusal only shows its message; the activity keeps running.
        assertFalse(activity.isFinishing());
    }
}
