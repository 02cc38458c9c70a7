/*
 * Tests ElectrSignActivity under Robolectric against a SigningServer rule, which answers requests
 * in the order the answers were queued and records what was sent. open() queues the house config
 * and the type list, then starts the screen with tenant extras. It drains the two startup
 * requests, so each later take() sees only what the test's own clicks send. The first test goes
 * through the furniture and cost pickers, the lease fields, the voucher photo, and the submit
 * chain of check, upload and bill preview. The others cover the validation toasts, the refusals
 * from the check step, and a failed config load.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.FurniBean;
import com.example.jiajiale.bean.RentBean;
import com.example.jiajiale.bean.SignBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElectrSignActivityTest {

    /**
     * A new SigningServer is made for each test. Every answer is queued with ok or refuse before
     * the click that sends its request.
     */
    @Rule
    public SigningServer server = new SigningServer();

    /**
     * The getConf answer holds mortgage "1", payfor_once "3", one common furniture item, an empty
     * room list and a single rent_include text. That text is what the cost picker later receives
     * as "inclides".
     */
    static final String CONFIG = "{\"mortgage\":\"1\",\"payfor_once\":\"3\",\"charge_type\":1,\"charge_onmonthday\":5,"
            + "\"furniture_list\":{\"common\":[{\"id\":1,\"name\":\"沙发\",\"count\":2}],\"room\":[]},\"rent_include\":[{\"text\":\"水费\"}]}";

    /**
     * Queue order matters here: the config answer must come first because the first recorded
     * request is asserted to be getConf.
     */
    private ElectrSignActivity open() throws Exception {
        server.ok(CONFIG);
        server.ok(SignActivityTest.TYPES);
        Intent intent = SignActivityTest.tenant(ElectrSignActivity.class, true, -1, new ArrayList<>());
        // "81" is the value later read back as the lease's renimg.
        intent.putExtra("userpeopleimg", "81");
        intent.putExtra("userhuiimg", "82");
        ElectrSignActivity activity = Robolectric.buildActivity(ElectrSignActivity.class, intent).setup().get();
        assertEquals("/piece/merch/houseConfProce/getConf", server.take().path);
        // This is the type-list request sent at startup. It is discarded so it cannot be mistaken
        // for a submit request.
        server.take();
        return activity;
    }

    private static FurniBean.PublicBean shared(long id, String name, int nums) {
        FurniBean.PublicBean bean = new FurniBean.PublicBean();
        bean.id = id;
        bean.name = name;
        bean.nums = nums;
        return bean;
    }

    /**
     * Idles the main looper first so the dialog fragment is shown and its list inflated before the
     * rows are counted.
     */
    private static int dialogRows(androidx.fragment.app.DialogFragment dialog) {
        SignActivityTest.idle();
        return ((LinearLayout) dialog.getDialog().findViewById(R.id.furn_dialog_list)).getChildCount();
    }

    @Test
    public void picksFurnitureAndCostsThenPreviewsTheBillsAndClosesOnConfirm() throws Exception {
        ElectrSignActivity activity = open();

        activity.furnitureSummaryTv.performClick();
        Intent furniture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FurnitureActivity.class.getName(), furniture.getComponent().getClassName());
        assertTrue(furniture.getBooleanExtra("isfurnicheck", false));
        ArrayList<FurniBean.PublicBean> publics = new ArrayList<>();
        publics.add(shared(1, "沙发", 1));
        publics.add(shared(2, "餐桌", 0));
        ArrayList<FurniBean.PrivateBean> privates = new ArrayList<>();
        FurniBean.PrivateBean bed = new FurniBean.PrivateBean();
        bed.id = 5;
        bed.name = "床";
        bed.nums = 2;
        privates.add(bed);
        // 2000 is the furniture result code. Of two shared items (counts 1 and 0) and one private
        // item (count 2), only the two with a non-zero count are counted, which gives a summary of
        // 2 and two dialog rows.
        activity.onActivityResult(2000, Activity.RESULT_OK, new Intent().putExtra("public", publics).putExtra("private", privates));
        assertEquals("选择了2种家具", activity.furnitureSummaryTv.getText().toString());
        activity.furnitureShowImg.performClick();
        assertEquals(2, dialogRows(activity.furnitureDialog));
        activity.furnitureDialog.dismiss();

        activity.findViewById(R.id.electrsign_cost_layout).performClick();
        Intent cost = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CostActivity.class.getName(), cost.getComponent().getClassName());
        // The picker gets the rent_include texts from CONFIG, so its first entry is the single
        // text queued there.
        assertEquals("水费", ((List<String>) cost.getSerializableExtra("inclides")).get(0));
        ArrayList<RentBean> costs = new ArrayList<>();
        costs.add(new RentBean("水费", true));
        costs.add(new RentBean("电费", true));
        // 3000 is the cost result code. checknum 2 drives the count in the summary, and the two
        // RentBeans become the dialog's two rows.
        activity.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra("public", costs).putExtra("checknum", 2));
        assertEquals("包含了2项费用", activity.rentIncludeTv.getText().toString());
        activity.rentShowImg.performClick();
        assertEquals(2, dialogRows(activity.rentDialog));
        activity.rentDialog.dismiss();

        activity.beginDateTv.setText("2024-03-01");
        // The first quick term turns a start of 2024-03-01 into an end of 2024-03-31, the day
        // before the same date one month on.
        SignActivityTest.quickTerm(activity.timeRv, 0);
        assertEquals("2024-03-31", activity.endDateTv.getText().toString());
        activity.monthRentEdit.setText("2500");
        activity.mortgageTv.performClick();
        activity.cashOkTv.performClick();
        // 1000 is the photo result code. One voucher photo is handed back, so the submit will
        // upload it.
        activity.onActivityResult(1000, Activity.RESULT_OK, SignActivityTest.picked(SignActivityTest.photo("voucher")));

        // One answer for each request the submit sends, in order: the tenancy check (null data),
        // the upload (file id 31) and the bill preview (one period).
        server.ok("null");
        server.ok("{\"id\":31}");
        server.ok("[{\"period\":\"第1期\",\"totalAmount\":5000,\"defray_time\":\"2024-02-25\",\"details\":[]}]");
        activity.findViewById(R.id.sign_success).performClick();
        SigningServer.Sent check = server.take();
        assertEquals("/piece/LeaseHandle/checkTenancy", check.path);
        assertEquals("/piece/CommonFileHandle/upload", server.take().path);
        SigningServer.Sent preview = server.take();
        assertEquals("/piece/BillsProce/billsPreview", preview.path);
        // The preview carries the end date shown on screen. No lease.old_id field is sent for this
        // lease.
        assertEquals("2024-03-31", preview.field("lease.rent_end"));
        assertNull(preview.field("lease.old_id"));

        Intent look = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BillLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("第1期", ((List<BilllookBean>) look.getSerializableExtra("billlist")).get(0).getPeriod());
        SignBean lease = (SignBean) look.getSerializableExtra("allbean");
        // photo is the id from the upload answer, renimg comes from the userpeopleimg extra, and
        // rent joins the two chosen costs with a comma.
        assertEquals("31", lease.photo);
        assertEquals("81", lease.renimg);
        assertEquals("水费,电费", lease.rent);
        assertTrue(lease.fuini.contains("床"));

        // Back from the preview, the photo removed and submitted again: no voucher ids go with it.
        activity.onActivityResult(8000, Activity.RESULT_CANCELED, null);
        // picked() with no photos empties the voucher list. As a result, only two answers are
        // queued: the check and then the preview, with no upload between them.
        activity.onActivityResult(1000, Activity.RESULT_OK, SignActivityTest.picked());
        server.ok("null");
        server.ok("[]");
        activity.findViewById(R.id.sign_success).performClick();
        server.take();
        server.take();
        // With no uploaded file, the lease's photo is an empty string rather than an id.
        assertEquals("", ((SignBean) shadowOf(activity).getNextStartedActivityForResult().intent.getSerializableExtra("allbean")).photo);

        // 8000 is the bill-look result code. An OK result sets RESULT_OK and finishes the screen.
        activity.onActivityResult(8000, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksFieldsAndLetsTheEarlyStartWarningResetTheDates() throws Exception {
        ElectrSignActivity activity = open();
        // Nothing is filled yet, so the first check fails on the dates and no request is sent.
        activity.findViewById(R.id.sign_success).performClick();
        assertEquals("租约起始不完整", ShadowToast.getTextOfLatestToast());
        activity.beginDateTv.setText("2024-03-01");
        activity.endDateTv.setText("2024-08-31");
        activity.monthRentEdit.setText("2500");
        // Dates and rent are set but no deposit option is chosen, so the deposit toast appears and
        // still nothing is sent.
        activity.findViewById(R.id.sign_success).performClick();
        assertEquals("请输入押金", ShadowToast.getTextOfLatestToast());
        activity.payMonthsTv.performClick();
        activity.cashOkTv.performClick();

        // A refusal from the check step opens a dialog. Cancelling it resets both date labels to
        // their placeholder texts.
        server.refuse("检验提示");
        activity.findViewById(R.id.sign_success).performClick();
        server.take();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_cancel).performClick();
        assertEquals("开始日期", activity.beginDateTv.getText().toString());
        assertEquals("结束日期", activity.endDateTv.getText().toString());

        activity.beginDateTv.setText("2024-03-01");
        activity.endDateTv.setText("2024-08-31");
        // A second refusal is shown only as a toast with the server's message.
        server.refuse("房源已出租");
        activity.findViewById(R.id.sign_success).performClick();
        server.take();
        assertEquals("房源已出租", ShadowToast.getTextOfLatestToast());
        // Four requests in total: the two startup loads and the two checks. This shows the two
        // failed validations sent nothing.
        assertEquals(4, server.received());
    }

    @Test
    public void aFailedConfigOrTypeListLeavesTheirPickersShut() throws Exception {
        // Delegates to SignActivityTest's shared check with this screen's mortgage picker id. A
        // null result is the passing outcome.
        assertNull(SignActivityTest.pickersWithoutConfig(server, ElectrSignActivity.class, R.id.sign_mortgage_tv));
    }
}
