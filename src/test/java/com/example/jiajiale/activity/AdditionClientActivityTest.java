/*
 * Tests AdditionClientActivity, which adds a client for a house and a viewing time. The titlestatu
 * extra chooses the endpoint: "平台" posts to the plate recommOrdersHandle, and null posts to the
 * merch ClewOrdersHandle. pickHouse answers the house picker with a canned result, and fill
 * completes the contact fields. Request bodies are read only after settle().
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.ListServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdditionClientActivityTest {

    @Rule
    public ListServer server = new ListServer();

    private AdditionClientActivity open(String titleStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionClientActivity.class).putExtra("titlestatu", titleStatus);
        return Robolectric.buildActivity(AdditionClientActivity.class, intent).setup().get();
    }

    private static void pickHouse(AdditionClientActivity activity) {
        activity.findViewById(R.id.addition_home).performClick();
        // The house click has to start MyHomesActivity for a result with isshowtime set.
        // receiveResult then delivers the reply to that same request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyHomesActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("isshowtime", false));
        // These extras reappear in the body as house_id=31, appoint_date=2030-05-01 下午 and
        // specific=1.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("homeid", 31L)
                .putExtra("hometitle", "阳光小区").putExtra("hometime", "2030-05-01 下午").putExtra("homespe", 1));
    }

    private static void fill(AdditionClientActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.addition_name)).setText("张三");
        // Choosing the woman option is what makes the body carry customs_sex=女.
        activity.findViewById(R.id.addition_woman).performClick();
        ((EditText) activity.findViewById(R.id.addition_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.addition_source)).setText("门店");
    }

    @Test
    public void thePlatformAddsAClientForAHouseAndTime() {
        AdditionClientActivity activity = open("平台");
        pickHouse(activity);
        fill(activity, "13800000000");
        activity.findViewById(R.id.addition_submit).performClick();
        settle();
        // One body is expected, with the fields in exactly this order. Any change to the field
        // order or encoding breaks the string comparison.
        assertEquals("[house_id=31&appoint_date=2030-05-01 下午&specific=1&customs_name=张三&customs_sex=女&customs_phone=13800000000&customs_source=门店]",
                server.bodies("/piece/plate/recommOrdersHandle/addCustom").toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFormIsCheckedAndAMerchantAddsToTheirOrders() {
        AdditionClientActivity activity = open(null);
        // Pressing submit on an empty form shows that the house and time are checked before any
        // contact field.
        activity.findViewById(R.id.addition_submit).performClick();
        assertEquals("请选择房源和看房时间", ShadowToast.getTextOfLatestToast());
        pickHouse(activity);
        // A seven-digit number is refused before any request is sent, and the activity stays open.
        fill(activity, "1380000");
        activity.findViewById(R.id.addition_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.addition_phone)).setText("13800000000");
        activity.findViewById(R.id.addition_submit).performClick();
        settle();
        // With no titlestatu the same form posts once to the merchant endpoint instead.
        assertEquals(1, server.bodies("/piece/merch/ClewOrdersHandle/addCustom").size());
    }
}
