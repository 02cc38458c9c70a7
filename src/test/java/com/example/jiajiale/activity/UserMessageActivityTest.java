/*
 * Exercises the user-details screen, which is built from the static MyApplition.userBean. It shows
 * the stored user, opens SpinImageActivity for an ID photo and takes the turned bitmap back
 * through EventBus. It binds a bank card in two server calls: upBankInfo returns a request number,
 * and authBankInfo sends that number back with the SMS code, after which userInfo is read again.
 * setUp installs the user before building the activity, and tearDown clears the static user so
 * later tests start without one.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.MessageWrap;
import com.example.jiajiale.bean.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 个人信息: the user's details, ID photos turned in SpinImageActivity, and a bank card bound with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    private BillServer server;
    private UserMessageActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
        UserBean user = new UserBean();
        user.setNickname("小王");
        user.setPhone("13800000000");
        user.setPerson_image_positive_url("http://localhost/front.png");
        // Must be set before the activity is built, because the screen fills its views from this
        // user when it is created.
        MyApplition.userBean = user;
        activity = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        activity.finish();
        server.stop();
        MyApplition.userBean = null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTakesBackTheTurnedFrontPhoto() {
        assertEquals("小王", text(R.id.usermsg_nickname));
        // The user has no bank fields, so the card reads 未绑定.
        assertEquals("未绑定", text(R.id.usermsg_bankstatus));
        activity.findViewById(R.id.usermsg_positive).performClick();
        Intent spin = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpinImageActivity.class.getName(), spin.getComponent().getClassName());
        assertEquals(2, spin.getIntExtra("spintype", 0));
        // The photo screen gets the current front-photo URL together with the spintype and
        // upnumber extras.
        assertEquals("http://localhost/front.png", spin.getStringExtra("imgurl"));
        assertTrue(spin.getBooleanExtra("upnumber", false));

        Bitmap turned = Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888);
        // A message with code 10 carries the turned front photo: the same bitmap instance ends up
        // on the user and in the image view.
        EventBus.getDefault().post(MessageWrap.getInstance(turned, 10));
        // The event is delivered on the main thread, so the looper must be idled before the result
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(turned, MyApplition.userBean.getPositivebitmap());
        assertSame(turned, ((BitmapDrawable) ((android.widget.ImageView) activity.findViewById(R.id.usermsg_positive)).getDrawable()).getBitmap());
    }

    @Test
    public void bankCardIsBoundWithTheCodeAndTheUserReadAgain() {
        // upBankInfo answers with the JSON string "REQ7", which must come back as requestNo in the
        // auth call.
        server.answer("/piece/userHandle/upBankInfo", "\"REQ7\"")
                .answer("/piece/userHandle/authBankInfo", "null")
                .answer("/piece/userHandle/userInfo", "{\"nickname\":\"小王\",\"bank_status\":1,\"bank_name\":\"工商银行\",\"bank_account\":\"6222\"}");
        ((EditText) activity.findViewById(R.id.usermsg_bankaccount)).setText("6222");
        ((EditText) activity.findViewById(R.id.usermsg_bankphone)).setText("13900000000");
        activity.findViewById(R.id.usermsg_bankbind).performClick();
        // The code dialog is created only after the first reply, and waiting for its rootView
        // makes sure its views exist before the code is typed.
        BillServer.waitUntil(() -> activity.codeFragment != null && activity.codeFragment.rootView != null);
        assertEquals("13900000000", server.callsTo("/piece/userHandle/upBankInfo").get(0).fields.get("bank_phone"));

        ((EditText) activity.codeFragment.rootView.findViewById(R.id.bankedit_dialog)).setText("5678");
        activity.codeFragment.rootView.findViewById(R.id.btn_dialog_enter).performClick();
        // The status is rewritten from the userInfo answer as 已绑定, then the bank name, then the
        // account.
        BillServer.waitUntil(() -> text(R.id.usermsg_bankstatus).startsWith("已绑定"));

        BillServer.Call auth = server.callsTo("/piece/userHandle/authBankInfo").get(0);
        assertEquals("REQ7", auth.fields.get("requestNo"));
        assertEquals("5678", auth.fields.get("smscode"));
        assertEquals("已绑定 工商银行 6222", text(R.id.usermsg_bankstatus));
        // The refreshed user is saved to the jiajiale preferences under usermessage.
        assertTrue(activity.getSharedPreferences("jiajiale", 0).contains("usermessage"));
    }
}
