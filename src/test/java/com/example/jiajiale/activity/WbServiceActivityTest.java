/*
 * Covers the service entry screen. Its two entries open WxManageActivity only when their static
 * MyApplition permission flag is set, passing listtype false for one entry and true for the other.
 * The other tests follow the cleaning list that WxManageActivity shows with listtype true: the
 * request it sends, the phone action on each row, and the reload after an order is finished in its
 * detail. The flags are static, so tearDown clears them. Each list test starts and stops its own
 * BillServer.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.fragment.ListServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WbServiceActivityTest {

    @After
    public void tearDown() {
        MyApplition.btnPermission149 = false;
        MyApplition.btnPermission150 = false;
    }

    @Test
    public void eachEntryOpensItsListOnlyWithItsFlag() {
        WbServiceActivity activity = Robolectric.buildActivity(WbServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WbServiceActivity.class)).setup().get();
        // The flags are set after setup, so they are read when the entry is tapped, not when the
        // screen is created.
        MyApplition.btnPermission149 = false;
        MyApplition.btnPermission150 = true;
        activity.findViewById(R.id.wbser_wx).performClick();
        // The repair entry needs flag 149; with that flag false a toast shows and no activity is
        // started.
        assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.wbser_bj).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxManageActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("listtype", false));

        MyApplition.btnPermission149 = true;
        MyApplition.btnPermission150 = false;
        activity.findViewById(R.id.wbser_wx).performClick();
        // The default passed here is true, so getting false proves the extra was put as false.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("listtype", true));
        activity.findViewById(R.id.wbser_bj).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cleaningListShowsTheMerchantsCleaningOrdersAndCallsTheCustomer() throws Exception {
        BillServer server = new BillServer().start();
        // The second row has no customer phone, which leads to the 无联系方式 branch below.
        server.answer("/piece/merch/maintenanceHandle/list", "[{\"id\":31,\"customs_name\":\"王五\",\"customs_phone\":\"13800000000\"},{\"id\":32}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxManageActivity.class).putExtra("listtype", true);
        WxManageActivity activity = Robolectric.buildActivity(WxManageActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.wxmanage_rv);
        BillServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The cleaning list is asked with source=2.
        assertEquals("2", server.callsTo("/piece/merch/maintenanceHandle/list").get(0).fields.get("source"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // laidOut gives the list child views; the phone button's content description must read 拨打.
        assertEquals("拨打", ListServer.laidOut(rv).getChildAt(1).findViewById(R.id.row_phone).getContentDescription());
        rv.getChildAt(1).findViewById(R.id.row_phone).performClick();
        // A row without a phone shows a toast and opens no dialog.
        assertEquals("无联系方式", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).findViewById(R.id.row_phone).performClick();
        // Confirming the dialog dials the first row's customer, since the permission was granted
        // above.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        server.stop();
    }

    /** A cleaning order's detail is titled 保洁详情; finishing it there asks the list again. */
    @Test
    public void cleaningListIsAskedAgainAfterAnActionOnTheOrder() throws Exception {
        BillServer server = new BillServer().start();
        String list = "/piece/merch/maintenanceHandle/list";
        // Two rows at first; the answer is replaced before the finish, so the reload shows as the
        // count dropping to 1.
        server.answer(list, "[{\"id\":31,\"customs_name\":\"王五\"},{\"id\":32,\"customs_name\":\"赵六\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxManageActivity.class).putExtra("listtype", true);
        WxManageActivity activity = Robolectric.buildActivity(WxManageActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.wxmanage_rv);
        BillServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        ListServer.laidOut(rv).getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The row opens its detail for a result, with the row id passed as orderid.
        assertEquals(32, started.intent.getIntExtra("orderid", -1));

        server.answer("/piece/merch/maintenanceHandle/details", "{\"id\":32,\"stage\":1,\"clean_type\":1}");
        WxMangeDetailActivity detail = Robolectric.buildActivity(WxMangeDetailActivity.class, started.intent).setup().get();
        // detail_more turns visible once the stage 1 reply is applied, so the actions can be used
        // after this wait.
        BillServer.waitUntil(() -> detail.findViewById(R.id.detail_more).getVisibility() == android.view.View.VISIBLE);
        assertEquals("保洁详情", ((TextView) detail.findViewById(R.id.plain_title)).getText().toString());
        server.answer(list, "[{\"id\":31,\"customs_name\":\"王五\"}]");
        server.answer("/piece/merch/maintenanceHandle/finish", "null");
        // act, shared with ExaReseverDetailActivityTest, picks the named action and enters the
        // remark, which sends the finish call.
        ExaReseverDetailActivityTest.act(detail, "完成工单", "已打扫");
        BillServer.waitUntil(detail::isFinishing);
        // Robolectric does not pass a result between activities that were built separately, so the
        // detail's result is handed to the list here.
        shadowOf(activity).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        BillServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Two list calls, the first load and the reload the result set off.
        assertEquals(2, server.callsTo(list).size());
        server.stop();
    }
}
