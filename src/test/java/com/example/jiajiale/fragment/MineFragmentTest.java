/*
 * Drives MainActivity's profile tab under Robolectric against a BillServer that answers the city
 * list for every test. Each test sets the login flag and MyApplition.userBean before building the
 * activity, and tearDown clears those statics afterwards. Entries are judged by the class of the
 * next started Intent. Signing in runs through SettingActivity and LoginActivity built from those
 * Intents, and the workbench row's buttons are checked for the extras and permission statics they
 * set. The lapsed-workbench test follows a refusal from LeaseExamineActivity back into
 * MainActivity through newIntent and the prompt it shows.
 */
package com.example.jiajiale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.response.ApiResponse;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillServer;
import com.example.jiajiale.activity.LeaseExamineActivity;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.RecommendActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.activity.SweepServiceActivity;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.dialog.SpreadCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The start: MainActivity shows the profile tab; its entries, the workbench list and the lapsed-rights prompt. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test has its own answers and
     * recorded calls.
     */
    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets this one-city answer for the city list on top of whatever the test adds.
        server = new BillServer().start().answer("/common/RegionShow/citys",
                "[{\"id\":1,\"name\":\"杭州\",\"status\":1,\"sale_business\":true}]");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Static state on MyApplition outlives the activity, so it is cleared for the next test.
        MyApplition.userBean = null;
        MyApplition.cityInfo = null;
    }

    /**
     * One workbench with token T1, wb_time 7, items 133 and 171 and button 149; the permission
     * asserts in userOpensEntriesAndWorkbenches follow from these numbers.
     */
    private static UserBean user() {
        UserBean user = new UserBean();
        user.setNickname("小王");
        UserBean.MerchAdmin merch = new UserBean.MerchAdmin();
        merch.business_name = "幸福里门店";
        merch.token = "T1";
        merch.merch_workbench = true;
        merch.wb_time = 7;
        merch.recomm_img = "http://localhost/code.png";
        merch.operations_item = Arrays.asList(133, 171);
        merch.operations_btn = new ArrayList<>(Arrays.asList(149));
        user.workbench_list = new ArrayList<>(Arrays.asList(merch));
        return user;
    }

    /**
     * The login flag and the user are in place before setup builds the activity, and the idle then
     * runs the work it posted.
     */
    private static ActivityController<MainActivity> start(boolean logged, UserBean user) {
        MyApplition.spUtils.put("logintype", logged);
        MyApplition.userBean = user;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Takes the next started Intent off the queue and gives its class name, or null if nothing
     * started, so each check also clears that Intent.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Nobody signed in: 设置's 注销账号 and 注册/登录 open 登录, which signs in with phone and password (not with an empty one). */
    @Test
    public void signsInFromTheStart() {
        // Queued before any click; the answer carries one empty workbench, which later makes the
        // merchant list visible.
        server.answer("/piece/userHandle/loginPassword", "{\"nickname\":\"小王\",\"token\":\"U1\",\"workbench_list\":[{}]}");
        ActivityController<MainActivity> controller = start(false, null);
        MainActivity activity = controller.get();
        assertEquals("注册/登录", ((TextView) activity.findViewById(R.id.username_mine)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_merchrv).getVisibility());
        activity.findViewById(R.id.iv_setting_mine).performClick();
        // SettingActivity is built from the Intent the settings icon started, so its own button
        // can be tapped.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.setting_writeoff).performClick();
        assertEquals(LoginActivity.class.getName(), started(setting));

        activity.findViewById(R.id.gouser_mine).performClick();
        // The profile entry with nobody signed in toasts and starts LoginActivity, whose Intent is
        // taken next.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        // A phone with an empty password only toasts, and the empty call list proves nothing was
        // sent.
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.callsTo("/piece/userHandle/loginPassword").isEmpty());
        ((EditText) login.findViewById(R.id.login_password)).setText("pw1");
        login.findViewById(R.id.login_submit).performClick();
        // Waits until the login screen finishes, which happens once the login answer has been
        // handled.
        BillServer.waitUntil(login::isFinishing);
        // The recorded form fields print as a map, phone before password.
        assertEquals("{phone=13800000000, password=pw1}", server.callsTo("/piece/userHandle/loginPassword").get(0).fields.toString());
        // The answer's token U1 is stored under token, and the user JSON is cached in the jiajiale
        // preferences under usermessage.
        assertEquals("U1", MyApplition.spUtils.get("token", ""));
        assertTrue(activity.getSharedPreferences("jiajiale", 0).getString("usermessage", "").contains("小王"));

        // After pause and resume the tab shows the signed-in name and the merchant list.
        controller.pause().resume();
        assertEquals("小王", ((TextView) activity.findViewById(R.id.username_mine)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_merchrv).getVisibility());
        activity.findViewById(R.id.mine_look).performClick();
        assertEquals(MyLookActivity.class.getName(), started(activity));
    }

    @Test
    public void userOpensEntriesAndWorkbenches() {
        MainActivity activity = start(true, user()).get();
        assertEquals("小王", ((TextView) activity.findViewById(R.id.username_mine)).getText().toString());
        activity.findViewById(R.id.mine_look).performClick();
        assertEquals(MyLookActivity.class.getName(), started(activity));
        activity.findViewById(R.id.mine_weixiu).performClick();
        Intent sweep = shadowOf(activity).getNextStartedActivity();
        assertEquals(SweepServiceActivity.class.getName(), sweep.getComponent().getClassName());
        assertTrue(sweep.getBooleanExtra("cleartype", false));

        activity.findViewById(R.id.mine_recommend).performClick();
        assertEquals(RecommendActivity.class.getName(), started(activity));

        // The workbench row is the first child of mine_merchrv, which exists only once laidOut has
        // run.
        View row = ListServer.laidOut(activity.findViewById(R.id.mine_merchrv)).getChildAt(0);
        assertEquals("幸福里门店", ((TextView) row.findViewById(R.id.merch_name)).getText().toString());
        row.findViewById(R.id.merch_workbench).performClick();
        Intent steward = shadowOf(activity).getNextStartedActivity();
        assertEquals(StewardWordActivity.class.getName(), steward.getComponent().getClassName());
        assertEquals("商户", steward.getStringExtra("toptitle"));
        // Entering the workbench stores merch's token T1 as adminetoken and maps the lists onto
        // the permission statics: 149 is in operations_btn so true, 150 is not so false, 171 is in
        // operations_item so true; wb_time 7 goes to wbTime.
        assertEquals("T1", MyApplition.spUtils.get("adminetoken", ""));
        assertTrue(MyApplition.btnPermission149);
        assertFalse(MyApplition.btnPermission150);
        assertTrue(MyApplition.itemPermission171);
        assertEquals(7, MyApplition.wbTime);

        row.findViewById(R.id.merch_clue).performClick();
        Intent clue = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseExamineActivity.class.getName(), clue.getComponent().getClassName());
        // The clue button opens LeaseExamineActivity with exaname set, while the client button
        // only toasts for this user.
        assertEquals("线索管理", clue.getStringExtra("exaname"));
        row.findViewById(R.id.merch_client).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.merch_spreadcode).performClick();
        // The dialog is shown through a fragment transaction, so the looper must run before the
        // tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("df") instanceof SpreadCodeFragment);
    }

    /** A workbench request refused as lapsed brings the user back to the profile tab's prompt, which refreshes the user. */
    @Test
    public void lapsedWorkbenchPromptRefreshesTheUser() {
        ActivityController<MainActivity> controller = start(true, user());
        MainActivity activity = controller.get();
        // recommHandle/list is refused with WORKBENCH_LAPSED, and userInfo answers with a new name
        // and no workbenches for when the prompt refreshes the user.
        server.refuse("/piece/plate/recommHandle/list", ApiResponse.WORKBENCH_LAPSED, "工作台权限已失效")
                .answer("/piece/userHandle/userInfo", "{\"nickname\":\"新名字\",\"workbench_list\":[]}");
        ListServer.laidOut(activity.findViewById(R.id.mine_merchrv)).getChildAt(0).findViewById(R.id.merch_clue).performClick();
        // Building the clue screen sends the refused request; the idle lets it handle the refusal,
        // which starts an Intent back to MainActivity.
        LeaseExamineActivity clues = Robolectric.buildActivity(LeaseExamineActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands that Intent to the running MainActivity through newIntent instead of building a
        // new one; the prompt then shows on it under tag df.
        controller.newIntent(shadowOf(clues).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        SignNotDialogFragment prompt = (SignNotDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
        // The prompt's message is the refusal text followed by a fixed line.
        assertEquals("工作台权限已失效,\n请重新获取进入", prompt.message);
        // Confirm asks userInfo. The wait ends when the name changes, after which the empty
        // workbench list hides the merchant list and the new user is cached.
        prompt.getView().findViewById(R.id.signnot_sure).performClick();
        BillServer.waitUntil(() -> "新名字".equals(((TextView) activity.findViewById(R.id.username_mine)).getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.mine_merchrv).getVisibility());
        assertTrue(activity.getSharedPreferences("jiajiale", 0).getString("usermessage", "").contains("新名字"));
    }
}
