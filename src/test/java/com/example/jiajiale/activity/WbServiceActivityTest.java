package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.fragment.ListServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        MyApplition.btnPermission149 = false;
        MyApplition.btnPermission150 = true;
        activity.findViewById(R.id.wbser_wx).performClick();
        assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.wbser_bj).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxManageActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("listtype", false));

        MyApplition.btnPermission149 = true;
        MyApplition.btnPermission150 = false;
        activity.findViewById(R.id.wbser_wx).performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("listtype", true));
        activity.findViewById(R.id.wbser_bj).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cleaningListShowsTheMerchantsCleaningOrdersAndCallsTheCustomer() throws Exception {
        BillServer server = new BillServer().start();
        server.answer("/piece/merch/maintenanceHandle/list", "[{\"id\":31,\"customs_name\":\"王五\",\"customs_phone\":\"13800000000\"},{\"id\":32}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxManageActivity.class).putExtra("listtype", true);
        WxManageActivity activity = Robolectric.buildActivity(WxManageActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.wxmanage_rv);
        BillServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("2", server.callsTo("/piece/merch/maintenanceHandle/list").get(0).fields.get("source"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ListServer.laidOut(rv).getChildAt(1).findViewById(R.id.row_phone).performClick();
        assertEquals("无联系方式", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).findViewById(R.id.row_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        server.stop();
    }
}
