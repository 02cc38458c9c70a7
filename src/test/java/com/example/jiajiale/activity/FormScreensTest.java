/*
 * Tests forms through a BillServer whose answers are registered per path, so the order of requests
 * does not matter; callsTo(path) returns the fields each call sent. setUp gives every startup load
 * and every submit path an answer. Each test opens a form with the extras its starter passes,
 * fills it and submits. sent() then waits for the form to finish with RESULT_OK and returns the
 * fields of the first call to that form's path. The last test checks that each form's validation
 * blocks the submit and that no path in SENDS was called.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.activity.BillServer.waitUntil;
import static com.example.jiajiale.fragment.ListServer.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * The forms started with their starters' extras: 推荐 (MineFragment), 房源配置 / 房间编辑 / 添加维修 / 添加保洁
 * (HomeManageActivity) and 保洁上门 (the cleaner's order row).
 */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {

    /**
     * Room detail answer. The deposit, mortgage, label and files shown here reappear unchanged in
     * the edit request, except for fields the test types over.
     */
    private static final String ROOM = "{\"house_info_all\":\"阳光小区-3-201-A\",\"price\":1200,\"deposit\":1200,\"mortgage\":1,"
            + "\"payfor_once\":1,\"built_up\":15,\"direction\":2,\"label\":\"近地铁\",\"furnis\":\"1\",\"files\":\"/a.jpg\"}";

    /** The paths the forms send to. */
    private static final String[] SENDS = {"/piece/recommHandle/add", "/piece/merch/houseConfProce/save",
            "/piece/merch/houseRoomProce/edit", "/piece/merch/maintenanceHandle/addRepairOrder",
            "/piece/merch/maintenanceHandle/addCleanOrder", "/piece/clean/maintenanceHandle/started"};

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        // The rent_price 2600 is shown as "2600.0". The id 1 and charge_beforeday 5 are carried
        // into the save request, and the bill type name ends up in conf.bills.
        server.answer("/piece/merch/houseConfProce/getConf", "{\"id\":1,\"rent_type\":1,\"rent_price\":2600,\"charge_type\":0,"
                + "\"charge_beforeday\":5,\"remark\":\"押一付三\",\"bills\":[{\"amount\":50,\"bills_type_name\":\"物业费\"}]}")
                .answer("/piece/merch/houseRoomProce/detail", ROOM)
                .answer("/piece/merch/houseLabelProce/list", "[{\"id\":1,\"name\":\"近地铁\"},{\"id\":2,\"name\":\"精装修\"}]")
                .answer("/piece/merch/houseRemarkProce/list", "[]")
                .answer("/common/repairTypeShow/list", MainSweepActivityTest.TYPES)
                .answer("/piece/merch/maintenanceHandle/houses", "[{\"id\":7,\"name\":\"客厅\"},{\"id\":8,\"name\":\"卧室\"}]");
        // Each submit path gets null data so a submit counts as a success.
        for (String path : SENDS) {
            server.answer(path, "null");
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition is already true, so this does not wait on any particular state of the
        // screen.
        waitUntil(() -> true);
        return activity;
    }

    /** HomeManageActivity's 维修 / 保洁 extras for a whole house. */
    private static Intent house() {
        // homeid is a string extra, and it is sent as house.id=9.
        return new Intent().putExtra("havahome", true).putExtra("homeid", "9").putExtra("homename", "阳光小区-3-201").putExtra("homewx", true);
    }

    private static Intent room() {
        // homeid "5" is sent as house_id on the detail load and as house.id on the edit.
        return new Intent().putExtra("homeid", "5").putExtra("homemasth", "3");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Map<String, String> sent(BillServer server, Activity activity, String path) {
        // The form must finish with RESULT_OK before its fields are read. If nothing reached the
        // path, get(0) throws.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return server.callsTo(path).get(0).fields;
    }

    /** Fills MainSweepActivity's form: name, phone, the 12:00-14:00 slot of tomorrow (returned). */
    private static String fillOrder(MainSweepActivity activity) {
        type(activity, R.id.sweep_name, "李四");
        type(activity, R.id.sweep_phone, "13900000000");
        activity.findViewById(R.id.sweep_timelayout).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View year = MainSweepActivityTest.find(root, NumberPicker.class, null);
        ((NumberPicker) ((ViewGroup) year.getParent()).getChildAt(3)).setValue(1);
        MainSweepActivityTest.find(root, TextView.class, "确认").performClick();
        // The expected date is computed from today's clock, formatted as yyyy-MM-dd. The test
        // compares it with the times the form sends.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
    }

    @Test
    public void recommendsAClientForAHouseOfTheCity() {
        // The city list must be answered before MainActivity starts, since its load sets
        // MyApplition.cityInfo.
        server.answer("/common/RegionShow/citys", "[{\"id\":3,\"name\":\"杭州市\",\"status\":1,\"sale_business\":true}]");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> MyApplition.cityInfo != null && MyApplition.cityInfo.getCityid() == 3);
        server.answer("/piece/HouseShow/recommHouseList", "[{\"id\":21,\"house_info_all\":\"阳光小区-3-201\",\"price\":2500}]");
        RecommendActivity list = open(RecommendActivity.class, new Intent().putExtra("hometitle", "推荐"));
        assertEquals("推荐", ((TextView) list.findViewById(R.id.plain_title)).getText().toString());
        // The list request carries the id of the current city as "city".
        assertEquals("3", server.callsTo("/piece/HouseShow/recommHouseList").get(0).fields.get("city"));
        laidOut(list.findViewById(R.id.plain_list)).getChildAt(0).performClick();

        // The form is opened with the intent the list row started, so it receives the row's house
        // id 21 and its title.
        AdditionClientActivity form = open(AdditionClientActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("阳光小区-3-201", ((TextView) form.findViewById(R.id.addition_home)).getText().toString());
        type(form, R.id.addition_name, "张三");
        form.findViewById(R.id.addition_man).performClick();
        type(form, R.id.addition_phone, "13800000000");
        type(form, R.id.addition_source, "想要南向");
        form.findViewById(R.id.addition_submit).performClick();
        // house_id comes from the clicked row, customs_sex from the button clicked, and city.id
        // from the current city.
        assertEquals("{house_id=21, customs_name=张三, customs_sex=男, customs_phone=13800000000, customs_remark=想要南向, city.id=3}",
                sent(server, form, "/piece/recommHandle/add").toString());
    }

    @Test
    public void savesAHouseConfigurationsRentAndRemark() {
        ConfigActivity activity = open(ConfigActivity.class, new Intent().putExtra("homeid", "9").putExtra("homename", "阳光小区-3-201"));
        // The double rent_price from getConf is shown with its decimal.
        assertEquals("2600.0", ((TextView) activity.findViewById(R.id.config_rent)).getText().toString());
        type(activity, R.id.config_rent, "2800");
        type(activity, R.id.config_remark, "含物业");
        activity.findViewById(R.id.config_save).performClick();
        Map<String, String> conf = sent(server, activity, "/piece/merch/houseConfProce/save");
        // rent_price and remark are the typed values. conf.id, conf.source and charge_beforeday
        // come from the loaded configuration, and house_id comes from the extra.
        assertEquals("1 9 1 2800 含物业 5", conf.get("conf.id") + " " + conf.get("conf.house_id") + " " + conf.get("conf.source") + " "
                + conf.get("conf.rent_price") + " " + conf.get("conf.remark") + " " + conf.get("conf.charge_beforeday"));
        assertTrue(conf.get("conf.bills"), conf.get("conf.bills").contains("物业费"));
    }

    @Test
    public void editsARoomInTheHouseForm() {
        ItemHomeActivity activity = open(ItemHomeActivity.class, room());
        // The labels load separately from the detail, so the test waits until both label views
        // exist before clicking one.
        waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.edit_labels)).getChildCount() == 2);
        assertEquals("房间编辑", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5", server.callsTo("/piece/merch/houseRoomProce/detail").get(0).fields.get("house_id"));
        type(activity, R.id.edit_price_et, "1300");
        type(activity, R.id.edit_payfor_et, "3");
        ((ViewGroup) activity.findViewById(R.id.edit_labels)).getChildAt(1).performClick();
        activity.findViewById(R.id.edit_submit).performClick();
        Map<String, String> house = sent(server, activity, "/piece/merch/houseRoomProce/edit");
        // price and payfor_once are typed. deposit, mortgage and files are carried from ROOM.
        assertEquals("5 1300 1200 1 3 近地铁,精装修 /a.jpg", house.get("house.id") + " " + house.get("house.price") + " "
                + house.get("house.deposit") + " " + house.get("house.mortgage") + " " + house.get("house.payfor_once") + " "
                + house.get("house.label") + " " + house.get("house.files"));
    }

    @Test
    public void addsARepairOrderForTheHouse() {
        AddWxActivity activity = open(AddWxActivity.class, house());
        assertEquals("添加维修", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("阳光小区-3-201", ((TextView) activity.findViewById(R.id.sweep_title)).getText().toString());
        activity.findViewById(R.id.sweep_checktypelayout).performClick();
        // Confirms the type picker, using the -1 argument of MainSweepActivityTest.pick. The sent
        // repair_type comes from TYPES.
        MainSweepActivityTest.pick(-1, "确定");
        String day = fillOrder(activity);
        type(activity, R.id.sweep_message, "水管漏水");
        activity.findViewById(R.id.sweep_success).performClick();
        // The start and end times come from the slot chosen in fillOrder, joined to the same day.
        assertEquals("{house.id=9, customs_name=李四, customs_phone=13900000000, expected0=" + day + " 12:00, expected1=" + day
                        + " 14:00, repair_type=水电/水管, depict=水管漏水}",
                sent(server, activity, "/piece/merch/maintenanceHandle/addRepairOrder").toString());
    }

    @Test
    public void addsACleaningOrderForTheHouse() {
        AddBjActivity activity = open(AddBjActivity.class, house());
        assertEquals("添加保洁", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // At startup the form asks for the house's areas with house.id 9 and type 1.
        assertEquals("{house.id=9, type=1}", server.callsTo("/piece/merch/maintenanceHandle/houses").get(0).fields.toString());
        // Clicking the second area cell chooses the area with id 8, which is sent as area_ids.
        MainSweepActivityTest.cell(activity, R.id.sweep_homerv, 1).performClick();
        activity.findViewById(R.id.sweep_booklayout).performClick();
        MainSweepActivityTest.pick(1, "确定");
        String day = fillOrder(activity);
        activity.findViewById(R.id.sweep_success).performClick();
        // No message is typed, so depict is sent empty.
        assertEquals("{house.id=9, customs_name=李四, customs_phone=13900000000, expected0=" + day + " 12:00, expected1=" + day
                        + " 14:00, clean_type=2, depict=, area_ids=8}",
                sent(server, activity, "/piece/merch/maintenanceHandle/addCleanOrder").toString());
    }

    @Test
    public void theCleanerConfirmsArrival() {
        // The long homeid 4 becomes the single id field of the arrival request.
        Intent row = new Intent().putExtra("homeid", 4L).putExtra("homeimg", "c.png").putExtra("hometitle", "阳光小区-2")
                .putExtra("havatype", 2).putExtra("homesoure", 1);
        ShowUpActivity activity = open(ShowUpActivity.class, row);
        assertEquals("阳光小区-2", ((TextView) activity.findViewById(R.id.showup_title)).getText().toString());
        activity.findViewById(R.id.showup_submit).performClick();
        assertEquals("{id=4}", sent(server, activity, "/piece/clean/maintenanceHandle/started").toString());
    }

    /** An empty required field shows its message and sends nothing. */
    @Test
    public void emptyRequiredFieldsSendNothing() {
        ConfigActivity config = open(ConfigActivity.class, new Intent().putExtra("homeid", "9"));
        // Clearing the loaded rent blocks the save.
        type(config, R.id.config_rent, "");
        config.findViewById(R.id.config_save).performClick();
        assertEquals("请输入租金", ShadowToast.getTextOfLatestToast());

        ItemHomeActivity item = open(ItemHomeActivity.class, room());
        // Clearing the loaded deposit blocks the edit.
        type(item, R.id.edit_deposit_et, "");
        item.findViewById(R.id.edit_submit).performClick();
        assertEquals("请输入押金和押付方式", ShadowToast.getTextOfLatestToast());

        AdditionClientActivity recommend = open(AdditionClientActivity.class,
                new Intent().putExtra("titlestatu", "推荐").putExtra("homeid", 21L).putExtra("hometitle", "阳光小区-3-201"));
        recommend.findViewById(R.id.addition_submit).performClick();
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

        AddWxActivity repair = open(AddWxActivity.class, house());
        // Time and contact are filled but no repair type is chosen, so the generic missing-field
        // toast appears.
        fillOrder(repair);
        repair.findViewById(R.id.sweep_success).performClick();
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());

        AddBjActivity clean = open(AddBjActivity.class, house());
        // Without a chosen cleaning area, the area toast appears.
        fillOrder(clean);
        clean.findViewById(R.id.sweep_success).performClick();
        assertEquals("请选择保洁区域", ShadowToast.getTextOfLatestToast());

        // None of the forms above may have reached its submit path.
        for (String path : SENDS) {
            assertTrue(path, server.callsTo(path).isEmpty());
        }
    }
}
