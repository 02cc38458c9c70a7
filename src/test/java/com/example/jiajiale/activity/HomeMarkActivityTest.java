/*
 * Checks HomeMarkActivity, the description list screen, using a per-test BillServer and the row
 * and dialog helpers of HomeLocalActivityTest. open() hands it one description. The tests add a
 * second one through the two-field dialog, edit the first in place and then delete it. Each time
 * they wait for the activity's list to change after the answer arrives, then check the fields that
 * were sent.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.RemarkBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** 描述管理 as HomeEditActivity opens it: add (AddMarkFragment), edit, delete, and the list handed back. */
@RunWith(RobolectricTestRunner.class)
public class HomeMarkActivityTest {

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private HomeMarkActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMarkActivity.class);
        // One entry: id 4, title 交通, content 近地铁. The edit and delete requests address it by that
        // id.
        intent.putExtra("locallist", (Serializable) new ArrayList<>(Collections.singletonList(
                new RemarkBean(4, "交通", "近地铁", true))));
        return Robolectric.buildActivity(HomeMarkActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addsADescriptionAndHandsTheListBack() {
        server.answer("/piece/merch/houseRemarkProce/save", "12");
        HomeMarkActivity activity = open();
        assertEquals("描述管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.add_local).performClick();
        // A title without content raises the 两项皆不可为空 toast and sends nothing, so the first
        // recorded save is the complete one.
        HomeLocalActivityTest.submitDialog(activity, "朝向", "");
        assertEquals("两项皆不可为空", ShadowToast.getTextOfLatestToast());
        HomeLocalActivityTest.submitDialog(activity, "朝向", "南北通透");
        BillServer.waitUntil(() -> activity.getLocallist().size() == 2);

        Map<String, String> sent = server.callsTo("/piece/merch/houseRemarkProce/save").get(0).fields;
        // A new entry sends an empty remark.id, and the answer 12 becomes its id in the returned
        // list.
        assertEquals("", sent.get("remark.id"));
        assertEquals("南北通透", sent.get("remark.content"));
        // The back button sets RESULT_OK with the list before the screen closes.
        activity.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<RemarkBean> list = (List<RemarkBean>) shadowOf(activity).getResultIntent().getSerializableExtra("locallist");
        assertEquals(12, list.get(1).id);
        assertEquals("南北通透", list.get(1).content);
    }

    @Test
    public void editsAndDeletesARow() {
        server.answer("/piece/merch/houseRemarkProce/save", "4");
        server.answer("/piece/merch/houseRemarkProce/del", "null");
        HomeMarkActivity activity = open();
        View row = HomeLocalActivityTest.row(activity, R.id.local_rv, 0);
        ((EditText) row.findViewById(R.id.mark_content_et)).setText("地铁口200米");
        row.findViewById(R.id.mark_save_tv).performClick();
        BillServer.waitUntil(() -> "地铁口200米".equals(activity.getLocallist().get(0).content));
        Map<String, String> sent = server.callsTo("/piece/merch/houseRemarkProce/save").get(0).fields;
        assertEquals("4", sent.get("remark.id"));
        assertEquals("交通", sent.get("remark.title"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The row is looked up again after the update instead of reusing the earlier view.
        HomeLocalActivityTest.row(activity, R.id.local_rv, 0).findViewById(R.id.mark_delete_tv).performClick();
        BillServer.waitUntil(() -> activity.getLocallist().isEmpty());
        // Delete sends remark_id 4, and the list ends empty once the answer arrives.
        assertEquals("4", server.callsTo("/piece/merch/houseRemarkProce/del").get(0).fields.get("remark_id"));
    }
}
