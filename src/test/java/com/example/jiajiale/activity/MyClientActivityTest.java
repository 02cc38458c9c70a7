/*
 * Checks MyClientActivity opened with titlestatu 平台 against the ListServer rule, which records the
 * bodies sent to the platform's listOwner path. The first test loads the six pages and searches
 * through the popup's phone type. It then starts the add form for a result and feeds back
 * RESULT_OK to see the list reload. The second test recreates the activity and checks that the
 * restored page's button still starts the form.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.ListServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The platform's 我的客户: six status pages, the search popup, and adding a client. */
@RunWith(RobolectricTestRunner.class)
public class MyClientActivityTest {

    @Rule
    public ListServer server = new ListServer();

    @Test
    public void listsSearchesAndAddsClients() {
        // Every status page posts to this one path, so one answer serves all of them.
        String own = "/piece/plate/recommOrdersHandle/listOwner";
        server.answer(own, "[{\"id\":7,\"customs_name\":\"张三\"}]");
        // As ClientsActivity opens it for the platform.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClientActivity.class).putExtra("titlestatu", "平台");
        MyClientActivity activity = Robolectric.buildActivity(MyClientActivity.class, intent).setup().get();
        settle();
        assertEquals("我的客户", ((TextView) activity.findViewById(R.id.title_channel2)).getText().toString());
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.vp_client)).getAdapter().getCount());
        AllClientFragment fragment = page(activity, AllClientFragment.class);
        RecyclerView list = laidOut(fragment.getView().findViewById(R.id.client_recycler));
        assertEquals(1, list.getAdapter().getItemCount());

        // The popup picks the phone as the search type; the search goes to every page.
        activity.findViewById(R.id.client_serchname).performClick();
        // The popup is taken from the application shadow as the latest PopupWindow; its phone
        // option relabels client_serchname as 电话.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cutname_phone).performClick();
        assertEquals("电话", ((TextView) activity.findViewById(R.id.client_serchname)).getText().toString());
        ((EditText) activity.findViewById(R.id.group_serchedit)).setText("13800000000");
        activity.findViewById(R.id.group_serchbtn).performClick();
        settle();
        // With the phone type, the typed text fills only customs_phone, and the name and house
        // fields go out empty.
        assertTrue(server.bodies(own).toString(), server.bodies(own).contains("status=0&page=1&limit=20&customs_name=&customs_phone=13800000000&house_info="));

        // 添加客户 opens the form; its RESULT_OK reloads the list.
        fragment.getView().findViewById(R.id.back_button).performClick();
        // The form is started for a result, so the activity sees how the form ended.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdditionClientActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("平台", add.intent.getStringExtra("titlestatu"));
        // The count is taken before the result, so the check sees exactly one reload.
        int asked = server.bodies(own).size();
        // Delivers RESULT_OK with no data as if the form had finished.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(asked + 1, server.bodies(own).size());
    }

    /** Rotated, the screen's 添加客户 still opens the form. */
    @Test
    public void addsClientsAfterARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClientActivity.class).putExtra("titlestatu", "平台");
        ActivityController<MyClientActivity> controller = Robolectric.buildActivity(MyClientActivity.class, intent).setup();
        settle();
        // recreate destroys the activity and builds a new one, so the page is looked up again on
        // the new instance instead of reusing the old view.
        MyClientActivity activity = controller.recreate().get();
        settle();
        page(activity, AllClientFragment.class).getView().findViewById(R.id.back_button).performClick();
        assertEquals(AdditionClientActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
