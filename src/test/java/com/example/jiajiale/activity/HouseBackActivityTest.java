/*
 * Drives HouseBackActivity under Robolectric against the ExamineServer rule, which hands out
 * queued answers in order and records each request as "path body". start builds the two-lease
 * extra and queues the pre-checkout answer before launch, because setup already sends that
 * request. pick works the picker dialog that a field click opens, reaching its wheel and confirm
 * button by child position. The tests then fill the fields, submit, and check the request body,
 * the toast, and whether the screen finished.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity runs in-process, so clicks, dialogs and toasts are observable right after each
 * call.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseBackActivityTest {

    /**
     * Answers are consumed in request order, so each ok or refuse call must come before the click
     * or launch that sends its request.
     */
    @Rule
    public ExamineServer server = new ExamineServer();

    /** Started as MerchLeaseActivity does: the house's leases, the one to check out last; the pre-checkout check answers check. */
    private HouseBackActivity start(String check) {
        // The first lease supplies the house fields shown in the header, and the last supplies the
        // lease id and rent range. The expected requests carry lease_id=12, so the activity takes
        // the id from the last entry.
        LeaseBean first = new LeaseBean();
        first.id = 11;
        first.house = new LeaseBean.HouseBean();
        first.house.house_info_all = "阳光小区-3-201";
        first.house.built_up = 89;
        first.house.bedroom = 3;
        first.house.living_room = 2;
        first.house.toilet = 1;
        // The first test expects direction 2 to be shown as "南".
        first.house.direction = 2;
        LeaseBean last = new LeaseBean();
        last.id = 12;
        last.rent_begin = "2024-01-01";
        last.rent_end = "2024-12-31";
        // The answer ("true" or "false") decides whether back_alllayout, the full check-out
        // switch, is visible.
        server.ok(check);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseBackActivity.class);
        // Wrapped in an ArrayList because a plain List has no putExtra overload, and ArrayList
        // satisfies the Serializable one.
        intent.putExtra("leaseall", new ArrayList<>(Arrays.asList(first, last)));
        // setup runs create, start and resume, so the pre-check request has already been sent when
        // this returns.
        return Robolectric.buildActivity(HouseBackActivity.class, intent).setup().get();
    }

    /** Turns the open picker's first wheel to item (none when -1) and confirms. */
    private static void pick(int item) {
        // This is the picker opened by the click just before pick was called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The layout is reached by position: child 0 is the button bar with confirm at index 2,
        // and child 1 holds the wheels.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Passing -1 leaves the wheel at its default, which is how the date is accepted without
        // depending on today's value.
        if (item >= 0) {
            ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(item);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checksOutWithTheChosenDateReasonAndChannel() throws Exception {
        HouseBackActivity activity = start("true");
        // The first recorded request is the pre-check, sent at startup with the last lease's id.
        assertEquals("/piece/merch/leaseHandle/b4checkOut lease_id=12", server.next());
        assertEquals("阳光小区-3-201", text(activity, R.id.homelist_title));
        // The room counts 3, 2 and 1 are joined into "3室2厅1卫".
        assertEquals("3室2厅1卫", text(activity, R.id.lease_hometype));
        assertEquals("南", text(activity, R.id.lease_homereflex));
        assertEquals("2024-01-01  至  2024-12-31", text(activity, R.id.house_lease));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_alllayout).getVisibility());

        activity.findViewById(R.id.house_timelayout).performClick();
        // Only the date's format is checked, because its default comes from the current day.
        pick(-1);
        String date = text(activity, R.id.house_time);
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        activity.findViewById(R.id.house_backlayout).performClick();
        // Reason item 1 is sent as 提前退房, and the channel picker's item 1 below is sent as 微信转账.
        pick(1);
        activity.findViewById(R.id.house_ditchlayout).performClick();
        pick(1);
        // Turning on the full check-out is what makes the request carry invalidOldBills=1 instead
        // of 0.
        activity.findViewById(R.id.back_alllayout).performClick();
        ((EditText) activity.findViewById(R.id.houseback_amout)).setText("300");
        ((EditText) activity.findViewById(R.id.house_remark)).setText("钥匙已交");
        server.ok("null");
        activity.findViewById(R.id.house_success).performClick();

        // The whole body is compared, so the field order and every value must match exactly.
        assertEquals("/piece/merch/leaseHandle/checkOut lease_id=12&co_date=" + date + "&co_reason=提前退房&co_remark=钥匙已交"
                + "&invalidOldBills=1&co_channel=微信转账&co_amount=300", server.next());
        assertEquals("退房成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // RESULT_OK is what tells the caller the check-out went through.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Date and reason are required; without the full check-out the old bills stay; a refusal keeps the screen open. */
    @Test
    public void requiredFieldsAndRefusal() throws Exception {
        // A "false" pre-check hides the full check-out switch.
        HouseBackActivity activity = start("false");
        // Drops the pre-check request so the next one read is the check-out.
        server.next();
        assertEquals(View.GONE, activity.findViewById(R.id.back_alllayout).getVisibility());

        activity.findViewById(R.id.house_success).performClick();
        assertEquals("有必填项未填", ShadowToast.getTextOfLatestToast());
        // The count is still 1, because the empty form was rejected locally and no check-out
        // request was sent.
        assertEquals(1, server.server.getRequestCount());

        activity.findViewById(R.id.house_timelayout).performClick();
        pick(-1);
        activity.findViewById(R.id.house_backlayout).performClick();
        // Reason item 0 is sent as 到期退房.
        pick(0);
        server.refuse("账单未结清");
        activity.findViewById(R.id.house_success).performClick();

        // Empty remark, channel and amount are still sent as empty fields. invalidOldBills is 0
        // because the switch was never turned on.
        assertTrue(server.next().contains("&co_reason=到期退房&co_remark=&invalidOldBills=0&co_channel=&co_amount="));
        assertEquals("账单未结清", ShadowToast.getTextOfLatestToast());
        // After a refusal the server's message is toasted and the screen stays open for another
        // try.
        assertFalse(activity.isFinishing());
    }
}
