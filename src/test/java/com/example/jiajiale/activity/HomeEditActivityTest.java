/*
 * Exercises HomeEditActivity against a BillServer that is started before each test and stopped
 * after it, with one canned answer per path. setUp answers the label and remark lists and both
 * edit paths. Each test then adds the detail answer for its house kind and opens the screen with
 * source 1 or 0. The screen fills only after answers arrive, so waitUntil polls a condition, and
 * callsTo then reads the form fields that were recorded. The whole-house test also makes the round
 * trip through the label sub-screen and checks that the mark row opens its sub-screen.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.PoltNameBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 房源编辑 as HouseActionListener opens it ("souce", "homeid" as a String, request 2000). */
@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {

    /**
     * One detail answer serves both kinds. Its label 近地铁 matches the first label in the list
     * answer, which is why label 0 starts checked. Its furnis "1,2" is what the joint edit sends
     * back.
     */
    private static final String HOUSE = "{\"house_info_all\":\"幸福家园1-2-301\",\"price\":2000,\"deposit\":2000,"
            + "\"mortgage\":1,\"payfor_once\":3,\"built_up\":89,\"direction\":2,\"label\":\"近地铁\",\"furnis\":\"1,2\","
            + "\"remark\":\"近地铁\",\"files\":\"/public/a.jpg\",\"consign_time\":\"2023-01-01\"}";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        server.answer("/piece/merch/houseLabelProce/list", "[{\"id\":1,\"name\":\"近地铁\"},{\"id\":2,\"name\":\"精装修\"}]");
        server.answer("/piece/merch/houseRemarkProce/list", "[{\"id\":4,\"title\":\"交通\",\"content\":\"近地铁\"},"
                + "{\"id\":5,\"title\":\"朝向\",\"content\":\"南北通透\"}]");
        // Edit answers are the literal null; the tests only need the call to succeed so that the
        // screen finishes.
        server.answer("/piece/merch/houseWholeProce/edit", "null");
        server.answer("/piece/merch/houseJointProce/edit", "null");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private HomeEditActivity open(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeEditActivity.class);
        intent.putExtra("souce", source);
        intent.putExtra("homeid", "7");
        return Robolectric.buildActivity(HomeEditActivity.class, intent).setup().get();
    }

    /**
     * Label check boxes are direct children of edit_labels, in list order.
     */
    private static CheckBox label(HomeEditActivity activity, int i) {
        return (CheckBox) ((LinearLayout) activity.findViewById(R.id.edit_labels)).getChildAt(i);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editsAWholeHouse() {
        server.answer("/piece/merch/houseWholeProce/detail", HOUSE);
        HomeEditActivity activity = open(1);
        // Waits until the remark list answer has become two radio buttons, so the screen is filled
        // before the checks.
        BillServer.waitUntil(() -> ((RadioGroup) activity.findViewById(R.id.edit_marks)).getChildCount() == 2);
        assertEquals("7", server.callsTo("/piece/merch/houseWholeProce/detail").get(0).fields.get("house_id"));
        assertEquals("幸福家园1-2-301", ((TextView) activity.findViewById(R.id.edit_house_tv)).getText().toString());
        assertTrue(label(activity, 0).isChecked());

        // The label row hands the list to 标签管理 and takes its list back.
        activity.findViewById(R.id.edit_label_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeLocalActivity.class.getName(), started.getComponent().getClassName());
        // The list handed to the sub-screen is changed here and sent back as its result. The added
        // 南北通透 (unchecked, id 9) plays the sub-screen adding a label.
        List<PoltNameBean> list = (List<PoltNameBean>) started.getSerializableExtra("locallist");
        list.add(new PoltNameBean("南北通透", false, 9));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("locallist", (Serializable) list));
        // The returned label becomes child 2 and is checked here, so the submit should send both
        // checked labels joined by a comma.
        label(activity, 2).setChecked(true);
        activity.findViewById(R.id.edit_mark_layout).performClick();
        // This only checks that the mark row opens HomeMarkActivity; no result comes back from it.
        assertEquals(HomeMarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.edit_marks)).getChildAt(1)).setChecked(true);
        ((TextView) activity.findViewById(R.id.edit_price_et)).setText("2200");
        // Radio child 1 is the 南北通透 remark, so house.remark takes its content, and the price edit
        // replaces 2000 with 2200.
        activity.findViewById(R.id.edit_submit).performClick();
        BillServer.waitUntil(() -> activity.isFinishing());
        Map<String, String> sent = server.callsTo("/piece/merch/houseWholeProce/edit").get(0).fields;
        assertEquals("7", sent.get("house.id"));
        assertEquals("2200", sent.get("house.price"));
        // Checked labels in list order: 近地铁 from the detail, then 南北通透 checked after the
        // sub-screen returned.
        assertEquals("近地铁,南北通透", sent.get("house.label"));
        assertEquals("南北通透", sent.get("house.remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aJointHouseSendsItsOwnEdit() {
        server.answer("/piece/merch/houseJointProce/detail", HOUSE);
        HomeEditActivity activity = open(0);
        // A joint house waits on the house field rather than on the remark buttons.
        BillServer.waitUntil(() -> activity.house != null);
        assertEquals(View.GONE, activity.findViewById(R.id.edit_whole_layout).getVisibility());
        activity.findViewById(R.id.edit_submit).performClick();
        BillServer.waitUntil(() -> activity.isFinishing());

        Map<String, String> sent = server.callsTo("/piece/merch/houseJointProce/edit").get(0).fields;
        assertEquals("7", sent.get("house.id"));
        // furnis is sent as the detail's "1,2", untouched by the test.
        assertEquals("1,2", sent.get("house.furnis"));
        // With source 0 the whole-house section is hidden and the label list is never requested.
        assertEquals(0, server.callsTo("/piece/merch/houseLabelProce/list").size());
    }
}
