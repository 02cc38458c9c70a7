package com.example.jiajiale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillServer;
import com.example.jiajiale.activity.LeaseExamineActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.activity.SweepServiceActivity;
import com.example.jiajiale.bean.CityDataBean;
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

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        MyApplition.cityInfo = new CityDataBean("杭州", 1, 1, "杭州", true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        MyApplition.userBean = null;
    }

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

    private static ActivityController<MainActivity> start(boolean logged, UserBean user) {
        MyApplition.spUtils.put("logintype", logged);
        MyApplition.userBean = user;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withoutUserShowsLoginAndGatesTheEntries() {
        MainActivity activity = start(false, null).get();
        assertEquals("注册/登录", ((TextView) activity.findViewById(R.id.username_mine)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_merchrv).getVisibility());
        activity.findViewById(R.id.mine_look).performClick();
        assertNull(started(activity));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_setting_mine).performClick();
        assertEquals(SettingActivity.class.getName(), started(activity));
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

        RecyclerView merchs = activity.findViewById(R.id.mine_merchrv);
        merchs.measure(0, 0);
        merchs.layout(0, 0, 1000, 1000);
        View row = merchs.getChildAt(0);
        assertEquals("幸福里门店", ((TextView) row.findViewById(R.id.merch_name)).getText().toString());
        row.findViewById(R.id.merch_workbench).performClick();
        Intent steward = shadowOf(activity).getNextStartedActivity();
        assertEquals(StewardWordActivity.class.getName(), steward.getComponent().getClassName());
        assertEquals("商户", steward.getStringExtra("toptitle"));
        assertEquals("T1", MyApplition.spUtils.get("adminetoken", ""));
        assertTrue(MyApplition.btnPermission149);
        assertFalse(MyApplition.btnPermission150);
        assertTrue(MyApplition.itemPermission171);
        assertEquals(7, MyApplition.wbTime);

        row.findViewById(R.id.merch_clue).performClick();
        Intent clue = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseExamineActivity.class.getName(), clue.getComponent().getClassName());
        assertEquals("线索管理", clue.getStringExtra("exaname"));
        row.findViewById(R.id.merch_client).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.merch_spreadcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("df") instanceof SpreadCodeFragment);
    }

    @Test
    public void lapsedRightsPromptRefreshesTheUser() {
        ActivityController<MainActivity> controller = start(true, user());
        MainActivity activity = controller.get();
        server.answer("/piece/userHandle/userInfo", "{\"nickname\":\"新名字\",\"workbench_list\":[]}");
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("wbexpired", true));
        shadowOf(Looper.getMainLooper()).idle();
        SignNotDialogFragment prompt = (SignNotDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
        assertEquals("工作台权限已失效,\n请重新获取进入", prompt.message);
        prompt.getView().findViewById(R.id.signnot_sure).performClick();
        BillServer.waitUntil(() -> "新名字".equals(((TextView) activity.findViewById(R.id.username_mine)).getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.mine_merchrv).getVisibility());
        assertTrue(activity.getSharedPreferences("jiajiale", 0).getString("usermessage", "").contains("新名字"));
    }
}
