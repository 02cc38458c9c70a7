/*
 * Checks how ClientsActivity's entries depend on its launch extras: isstatu and clientcut for a
 * merchant, titlestatu for the platform. Each test opens the activity with those extras, checks
 * which entries are shown, then clicks entries one by one. It reads the target class and extras of
 * the activity each click starts.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.jiajiale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientsActivityTest {

    /**
     * Package-visible so other tests in this package can open the screen. setup() runs the
     * lifecycle through resume.
     */
    static ClientsActivity open(Intent intent) {
        return Robolectric.buildActivity(ClientsActivity.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * started by this click.
     */
    static Intent clickAndNext(ClientsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aMerchantWithTheirOwnScopeOpensTheirClientsPoolsAndStatistics() {
        // As StewardWordActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientsActivity.class);
        intent.putExtra("isstatu", true);
        // With clientcut 1 both the group entry and the all-clients entry are hidden.
        intent.putExtra("clientcut", 1);
        ClientsActivity activity = open(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.clients_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clients_all).getVisibility());

        // isstatu true is passed on as isstatus true to the merchant's own list.
        Intent next = clickAndNext(activity, R.id.clients_mine);
        assertEquals(GroupClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的客户", next.getStringExtra("clienttype"));
        assertTrue(next.getBooleanExtra("isstatus", false));

        // The pool entry opens the same GroupClientActivity as the mine entry; only clienttype
        // differs.
        next = clickAndNext(activity, R.id.clients_pool);
        assertEquals(GroupClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("客户池", next.getStringExtra("clienttype"));
        next = clickAndNext(activity, R.id.clients_grouppool);
        assertEquals(PublicClientsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小组客户池", next.getStringExtra("pooltype"));

        // The statistics entry follows the merchant's scope, so stattype is 我的客户 here.
        next = clickAndNext(activity, R.id.clients_stat);
        assertEquals(StatNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的客户", next.getStringExtra("stattype"));
        assertTrue(next.getBooleanExtra("isstatus", false));
    }

    @Test
    public void thePlatformSeesEveryListAndTheStoreStatistics() {
        // As MineFragment starts it for a platform admin.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientsActivity.class);
        intent.putExtra("titlestatu", "平台");
        ClientsActivity activity = open(intent);
        // The platform sees the all-clients entry that merchants never get.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clients_all).getVisibility());

        Intent next = clickAndNext(activity, R.id.clients_mine);
        // For the platform the mine entry opens MyClientActivity instead, passing titlestatu
        // along.
        assertEquals(MyClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("平台", next.getStringExtra("titlestatu"));
        next = clickAndNext(activity, R.id.clients_all);
        assertEquals("全部客户", next.getStringExtra("clienttype"));
        // The default given is true, so reading false proves isstatus was sent as false rather
        // than left out.
        assertFalse(next.getBooleanExtra("isstatus", true));
        next = clickAndNext(activity, R.id.clients_publicpool);
        assertEquals("公共客户池", next.getStringExtra("pooltype"));
        next = clickAndNext(activity, R.id.clients_stat);
        assertEquals("全部客户", next.getStringExtra("stattype"));

        activity.findViewById(R.id.plain_back).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMerchantWithGroupScopeSeesTheGroupButNotAllClients() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientsActivity.class);
        intent.putExtra("isstatu", false);
        // clientcut 2 shows the group entry while all-clients stays hidden.
        intent.putExtra("clientcut", 2);
        ClientsActivity activity = open(intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clients_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clients_all).getVisibility());
        Intent next = clickAndNext(activity, R.id.clients_group);
        assertEquals("小组客户", next.getStringExtra("clienttype"));
        // Statistics follow the group scope: stattype is 小组客户, matching the group entry.
        next = clickAndNext(activity, R.id.clients_stat);
        assertEquals("小组客户", next.getStringExtra("stattype"));
    }
}
