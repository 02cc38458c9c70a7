/*
 * Follows account cancellation from the settings screen. The 注销 entry opens WriteOffActivity,
 * whose button shows a BankDialogFragment. The dialog sends an SMS code for the user's phone and
 * then posts the typed code to clUser. On success the login flag is cleared, the static user is
 * dropped and MainActivity is started. The tests also check that an empty code never reaches the
 * server, that a refused code keeps both the login and the dialog, and that rotation drops the
 * dialog. setUp marks a user with a phone as logged in and resets the PermissionUtils tap gate by
 * reflection.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.BankDialogFragment;

import org.junit.After;
import app.utils.PermissionUtils;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 设置 → 注销: the SMS code is sent first, then the typed code cancels the account and the app returns to the start. */
@RunWith(RobolectricTestRunner.class)
public class WriteOffActivityTest {

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        // The flag starts true so the tests can see it cleared on success and kept after a
        // refusal.
        MyApplition.spUtils.put("logintype", true);
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.setPhone("13800000000");
        resetTapGate();
    }

    /** The tap gate remembers the last tap across tests (the clock restarts): forget it before and after. */
    static void resetTapGate() throws Exception {
        Field lastTap = PermissionUtils.class.getDeclaredField("lastAllowedTap");
        lastTap.setAccessible(true);
        // A value far below any clock reading, so the first tap in a test is never taken as
        // following a recent one.
        lastTap.setLong(null, -10000L);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        MyApplition.userBean = null;
        resetTapGate();
    }

    private BankDialogFragment openDialog() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_writeoff).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(WriteOffActivity.class.getName(), next.getComponent().getClassName());
        WriteOffActivity activity = Robolectric.buildActivity(WriteOffActivity.class, next).setup().get();
        assertEquals("注销", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.writeoff_over).performClick();
        // Idling commits the dialog fragment, so getDialogFragment returns it with its rootView
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getDialogFragment();
    }

    @Test
    public void codeSentThenAccountCancelledAndStartReopened() {
        server.answer("/common/smsHandle/sendSmsCode", "null").answer("/piece/UserHandle/clUser", "null");
        BankDialogFragment dialog = openDialog();
        TextView send = dialog.rootView.findViewById(R.id.banktv_dialog);
        send.performClick();
        // While the countdown runs the send button cannot be clicked, and its text starts with
        // 重新发送(.
        BillServer.waitUntil(() -> !send.isClickable());
        assertTrue(send.getText().toString().startsWith("重新发送("));
        assertEquals("13800000000", server.callsTo("/common/smsHandle/sendSmsCode").get(0).fields.get("phone"));

        ((EditText) dialog.rootView.findViewById(R.id.bankedit_dialog)).setText("6666");
        dialog.rootView.findViewById(R.id.btn_dialog_enter).performClick();
        // Clearing the static user is the last visible step of the cancellation, so it marks when
        // the flow is done.
        BillServer.waitUntil(() -> MyApplition.userBean == null);

        assertEquals("6666", server.callsTo("/piece/UserHandle/clUser").get(0).fields.get("smscode"));
        assertFalse((Boolean) MyApplition.spUtils.get("logintype", true));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // MainActivity is started through the application, so it is read from the application's
        // shadow and not from the activity's.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
    }

    /** Rotated while the code dialog shows, the screen comes back without it; 注销 opens it again. */
    @Test
    public void codeDialogClosesOnRotation() {
        ActivityController<WriteOffActivity> controller = Robolectric.buildActivity(WriteOffActivity.class).setup();
        controller.get().findViewById(R.id.writeoff_over).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it again, as a rotation does.
        WriteOffActivity rotated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("df"));
    }

    @Test
    public void emptyCodeOrRefusalKeepsTheLogin() {
        // The refusal is set up first but is only used by the second tap; the first tap has no
        // code.
        server.refuse("/piece/UserHandle/clUser", "验证码错误");
        BankDialogFragment dialog = openDialog();
        dialog.rootView.findViewById(R.id.btn_dialog_enter).performClick();
        assertEquals("输入验证码", ShadowToast.getTextOfLatestToast());
        // An empty code is stopped on the device: the server gets no call at all, neither the SMS
        // send nor clUser.
        assertTrue(server.calls.isEmpty());

        ((EditText) dialog.rootView.findViewById(R.id.bankedit_dialog)).setText("1");
        dialog.rootView.findViewById(R.id.btn_dialog_enter).performClick();
        BillServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue((Boolean) MyApplition.spUtils.get("logintype", false));
        // After a refusal the login flag is still set and the dialog stays attached, so the code
        // can be typed again.
        assertTrue(dialog.isAdded());
    }
}
