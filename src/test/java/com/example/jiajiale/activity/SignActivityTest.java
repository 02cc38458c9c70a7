/*
 * Drives SignActivity under Robolectric against SigningServer, which answers strictly in the order
 * the answers were queued. Each test queues answers in the exact order the form will call the
 * server, builds the activity from the tenant extras, and pulls each request with take to check
 * its path and form fields. If the number or order of ok and refuse calls does not match the
 * requests the screen makes, every later answer shifts onto the wrong call. The helpers build the
 * intents, a sample LeaseBean for editing and renewing, temporary photo files and a
 * PictureSelector result, and tap rows of the term list or the option picker. The cases are: a new
 * merchant lease, a platform lease with an order, an edit, a renewal, field validation, a failed
 * config, and a failed ID-photo upload.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The rule creates a fresh SigningServer for each test, so queued answers never carry over between
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Rule
    public SigningServer server = new SigningServer();

    /**
     * A merchant config with one bill of type id 3. The add request's bills_text is later expected
     * to contain that bill's name.
     */
    static final String CONFIG = "{\"rent_type\":0,\"mortgage\":\"1,2\",\"payfor_once\":\"3,6\",\"charge_type\":1,\"charge_onmonthday\":5,"
            + "\"bills\":[{\"bills_type_id\":3,\"bills_type_name\":\"物业费\",\"amount\":100,\"remark\":\"每月\"}]}";
    /**
     * Bill types whose single child has id 3, matching the bill in CONFIG.
     */
    static final String TYPES = "[{\"name\":\"杂费\",\"childs\":[{\"id\":3,\"name\":\"物业费\"}]}]";

    /**
     * Writes a three-byte temp file. Its content does not matter; only a real path is needed for
     * the upload request.
     */
    static String photo(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    /** PictureSelector's answer for the given local photos. */
    static Intent picked(String... paths) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            // Both the plain and the compressed path point to the same file, whichever of the two
            // the screen reads.
            media.setCompressPath(path);
            medias.add(media);
        }
        return PictureSelector.putIntentResult(medias);
    }

    /** The tenant extras AddClientActivity passes on. */
    static Intent tenant(Class<?> form, boolean merch, long orderId, ArrayList<String> cards) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form);
        intent.putExtra("houseimg", "http://img/1.jpg");
        intent.putExtra("housetitle", "幸福小区3号楼");
        intent.putExtra("housesize", "89m²·2室1厅1卫");
        intent.putExtra("houselabel", "近地铁,精装");
        intent.putExtra("houseprice", "2500");
        // House id 7 is what checkTenancy is expected to send as house_id.
        intent.putExtra("houseid", 7L);
        // An orderId of -1 is what later leaves lease.orders_id out of the add request, while 9 is
        // sent as orders_id.
        intent.putExtra("orderid", orderId);
        intent.putExtra("isstatus", merch);
        intent.putExtra("username", "张三");
        intent.putExtra("userphone", "13812345678");
        intent.putExtra("usersex", "男");
        intent.putExtra("cardtype", 0);
        intent.putExtra("cardcode", "110101199001011234");
        intent.putExtra("userstate", "中国");
        intent.putExtra("useraddress", "北京");
        intent.putStringArrayListExtra("cardimg", cards);
        intent.putExtra("oldcode", "");
        return intent;
    }

    static LeaseBean lease() {
        LeaseBean lease = new LeaseBean();
        lease.id = 40;
        lease.rent_begin = "2023-03-01";
        // rent_end 2024-02-29 is why a renewal is expected to start on 2024-03-01. The two voucher
        // URLs give the edit form its two voucher photos.
        lease.rent_end = "2024-02-29";
        lease.period_begin = "2023-03";
        lease.rent_price = 2500;
        lease.mort_price = 2500;
        lease.mortgage = 1;
        lease.payfor_once = 3;
        lease.charge_type = 0;
        lease.charge_beforeday = 3;
        lease.vouchers = "5,6";
        lease.vouchers_list = new ArrayList<>();
        for (String url : new String[]{"http://img/5.jpg", "http://img/6.jpg"}) {
            LeaseBean.VouchersListBean voucher = new LeaseBean.VouchersListBean();
            voucher.file_url = url;
            lease.vouchers_list.add(voucher);
        }
        lease.house = new LeaseBean.HouseBean();
        lease.house.id = 7;
        lease.house.house_info_all = "幸福小区3号楼";
        lease.house.price = "2500";
        return lease;
    }

    /** Editing lease 40 of order 9, whose stored card code is 7, with the card photos given. */
    static Intent edit(ArrayList<String> cards) {
        Intent intent = tenant(SignActivity.class, true, 9, cards);
        intent.putExtra("isall", true);
        intent.putExtra("leasebean", lease());
        // With "7," the edit and renewal requests are expected to send lease.person_images as "7".
        intent.putExtra("oldcode", "7,");
        return intent;
    }

    static void idle() {
        // Runs the tasks posted to the main looper, such as click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps quick term i (0: one month ... 3: one year) of the term row. */
    static void quickTerm(androidx.recyclerview.widget.RecyclerView row, int i) {
        // Measures 1080 wide and at most 200 high, then lays out. Without layout,
        // findViewHolderForAdapterPosition returns null for position i.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, 200);
        row.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Confirms the option picker that is showing (its first option). */
    static void pickFirstOption() {
        // Assumes the latest dialog is an AlertDialog. Its positive button accepts the option
        // currently shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void signsANewMerchantLeaseAfterTheChecksAndUploads() throws Exception {
        // The three setup calls in order: config, the card photo upload (whose id 11 comes back
        // later as lease.person_images), then bill types.
        server.ok(CONFIG);
        server.ok("{\"id\":11}");
        server.ok(TYPES);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                tenant(SignActivity.class, true, -1, new ArrayList<>(Collections.singletonList(photo("card"))))).setup().get();
        assertEquals("/piece/merch/houseConfProce/getConf", server.take().path);
        assertEquals("/piece/CommonFileHandle/upload", server.take().path);
        assertEquals("/common/BillsTypeShow/list", server.take().path);

        // Quick term 3 from 2024-03-01 gives 2025-02-28, the day before one year on.
        activity.beginDateTv.setText("2024-03-01");
        quickTerm(activity.timeRecycler, 3);
        assertEquals("2025-02-28", activity.endDateTv.getText().toString());
        activity.monthRentEdit.setText("2500");
        activity.cashPledgeTv.performClick();
        activity.cashOkTv.performClick();
        assertEquals("2500.0", activity.depositEdit.getText().toString());
        activity.billTimeLayout.performClick();
        pickFirstOption();
        assertEquals("2024-03", activity.billStartTv.getText().toString());
        // Delivers the voucher photo result directly as request 1000. The submit's upload then
        // returns id 21, which becomes lease.vouchers.
        activity.onActivityResult(1000, Activity.RESULT_OK, picked(photo("voucher")));

        // Answers for submit, in order: checkTenancy, the voucher upload (id 21), and add.
        server.ok("null");
        server.ok("{\"id\":21}");
        server.ok("null");
        activity.submitBtn.performClick();
        SigningServer.Sent check = server.take();
        assertEquals("/piece/LeaseHandle/checkTenancy", check.path);
        assertEquals("7", check.field("house_id"));
        assertEquals("/piece/CommonFileHandle/upload", server.take().path);
        SigningServer.Sent add = server.take();
        assertEquals("/piece/merch/LeaseHandle/add", add.path);
        // null means the field was not sent at all, because orderid is -1.
        assertNull(add.field("lease.orders_id"));
        assertEquals("11", add.field("lease.person_images"));
        assertEquals("21", add.field("lease.vouchers"));
        assertEquals("2025-02-28", add.field("lease.rent_end"));
        assertEquals("2024-03", add.field("lease.period_begin"));
        assertTrue(add.field("lease.bills_text").contains("物业费"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformLeaseWithAnOrderGoesOnAfterTheEarlyStartWarning() throws Exception {
        // A platform config whose rent range 2000 to 3000 rejects the 3500 entered below.
        server.ok("{\"rent_type\":2,\"rent_min\":2000,\"rent_max\":3000}");
        server.ok(TYPES);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                tenant(SignActivity.class, false, 9, new ArrayList<>())).setup().get();
        assertEquals("/piece/plate/houseConfProce/getConf", server.take().path);
        // The second setup request is for bill types and is not checked.
        server.take();

        activity.beginDateTv.setText("2024-03-01");
        activity.endDateTv.setText("2024-08-31");
        activity.monthRentEdit.setText("3500");
        activity.submitBtn.performClick();
        // This check fails before any request is sent, so no queued answer is used up.
        assertEquals("租金只能在2000.0--3000.0之间", ShadowToast.getTextOfLatestToast());
        activity.monthRentEdit.setText("2800");
        activity.cashPledgeTv.performClick();
        activity.cashOkTv.performClick();
        activity.depositEdit.setText("3000");
        activity.findViewById(R.id.sing_leftlayout).performClick();
        pickFirstOption();
        activity.billStartTv.setText("2024-03");

        // checkTenancy is refused, but the test expects a dialog whose confirm button still leads
        // to add. That is why only two answers are queued.
        server.refuse("检验提示");
        server.ok("null");
        activity.submitBtn.performClick();
        SigningServer.Sent check = server.take();
        assertEquals("/piece/LeaseHandle/checkTenancy", check.path);
        assertEquals("9", check.field("orders_id"));
        ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_confirm).performClick();
        SigningServer.Sent add = server.take();
        assertEquals("/piece/plate/LeaseHandle/add", add.path);
        assertEquals("9", add.field("lease.orders_id"));
        // Both values follow from the first option in the left picker. mort_price is the typed
        // 3000 sent as "3000.0".
        assertEquals("1", add.field("lease.charge_beforeday"));
        assertEquals("0", add.field("lease.mortgage"));
        assertEquals("3000.0", add.field("lease.mort_price"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAMerchantLeaseKeepingItsVouchers() throws Exception {
        server.ok("{}");
        server.ok(TYPES);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, edit(new ArrayList<>())).setup().get();
        // The config and bill-type requests. No upload happens, because the card list is empty.
        server.take();
        server.take();
        assertEquals("确认修改", activity.submitBtn.getText().toString());
        // Filled from the lease extra, whose rent_price is 2500.
        assertEquals("2500.0", activity.monthRentEdit.getText().toString());
        assertEquals(2, activity.voucherPhotos.size());

        server.ok("null");
        server.ok("null");
        activity.submitBtn.performClick();
        server.take();
        SigningServer.Sent edit = server.take();
        assertEquals("/piece/merch/LeaseHandle/edit", edit.path);
        assertEquals("40", edit.field("lease.id"));
        // The vouchers are existing URLs, so no upload runs and the stored ids "5,6" go out
        // unchanged.
        assertEquals("5,6", edit.field("lease.vouchers"));
        assertEquals("7", edit.field("lease.person_images"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renewsFromTheDayAfterTheOldLease() throws Exception {
        server.ok("{}");
        server.ok(TYPES);
        Intent intent = tenant(SignActivity.class, true, -1, new ArrayList<>());
        intent.putExtra("isall", true);
        intent.putExtra("leasebean", lease());
        intent.putExtra("gorelet", true);
        intent.putExtra("leaseoldid", 40L);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        server.take();
        server.take();
        // The day after the old lease's rent_end of 2024-02-29. The begin date is locked, as the
        // disabled layout shows.
        assertEquals("2024-03-01", activity.beginDateTv.getText().toString());
        assertEquals("2024-03", activity.billStartTv.getText().toString());
        assertFalse(activity.beginDateLayout.isEnabled());
        quickTerm(activity.timeRecycler, 1);
        // Quick term 1 from 2024-03-01 gives 2024-05-31.
        assertEquals("2024-05-31", activity.endDateTv.getText().toString());

        server.ok("null");
        server.ok("null");
        activity.submitBtn.performClick();
        server.take();
        SigningServer.Sent renew = server.take();
        assertEquals("/piece/merch/leaseHandle/renewal", renew.path);
        // Comes from the leaseoldid extra, 40.
        assertEquals("40", renew.field("lease.old_id"));
        assertEquals("2024-05-31", renew.field("lease.rent_end"));
        assertEquals("续约操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithTheirMessage() throws Exception {
        server.ok("{}");
        server.ok(TYPES);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                tenant(SignActivity.class, true, -1, new ArrayList<>())).setup().get();
        server.take();
        server.take();
        activity.submitBtn.performClick();
        assertEquals("租约起始不完整", ShadowToast.getTextOfLatestToast());
        activity.beginDateTv.setText("2024-03-01");
        activity.endDateTv.setText("2024-08-31");
        activity.submitBtn.performClick();
        assertEquals("请输入月租金额", ShadowToast.getTextOfLatestToast());
        // "025" has a leading zero and is refused as soon as the deposit button is tapped.
        activity.monthRentEdit.setText("025");
        activity.cashPledgeTv.performClick();
        assertEquals("月租金金额不符合规则", ShadowToast.getTextOfLatestToast());
        activity.depositEdit.setText("100");
        activity.submitBtn.performClick();
        assertEquals("请选择付款月数", ShadowToast.getTextOfLatestToast());
        activity.payMonthTv.setText("3");
        activity.findViewById(R.id.sing_rightlayout).performClick();
        // Dismissing the picker without confirming sets nothing, so the next submit stops at the
        // bill-start check.
        ShadowDialog.getLatestDialog().dismiss();
        activity.submitBtn.performClick();
        assertEquals("请选择账单起始", ShadowToast.getTextOfLatestToast());
        activity.billStartTv.setText("2024-03");
        activity.submitBtn.performClick();
        assertEquals("请选择每月还款日期", ShadowToast.getTextOfLatestToast());
        activity.monthDayTv.setText("5");
        // An urgent-contact phone of "123" is too short, so it triggers the phone message.
        activity.urgentPhoneEdit.setText("123");
        activity.submitBtn.performClick();
        assertEquals("请检查紧急联系人手机号", ShadowToast.getTextOfLatestToast());
        // Only the two setup requests reached the server, which shows that every refusal above
        // stopped before any request.
        assertEquals(2, server.received());
    }

    /**
     * Opens a signing form with its config and bill types refused, taps a bill row's type and the
     * deposit months (depositId), and returns the form's deposit popup (null while none opened).
     */
    static Object pickersWithoutConfig(SigningServer server, Class<? extends Activity> form, int depositId) throws Exception {
        // Both setup calls are refused. The assertion below expects the config message to be the
        // latest toast.
        server.refuse("配置加载失败");
        server.refuse("类型加载失败");
        Activity activity = Robolectric.buildActivity(form, tenant(form, true, -1, new ArrayList<>())).setup().get();
        server.take();
        server.take();
        assertEquals("配置加载失败", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.addmoney_tv).performClick();
        activity.findViewById(R.id.sign_billlayout).performClick();
        ((EditText) activity.findViewById(R.id.monthmoney_edit)).setText("2500");
        activity.findViewById(depositId).performClick();
        // Reads the field by reflection so any form class can be passed in. getField finds only
        // public fields.
        return form.getField("cashPopup").get(activity);
    }

    @Test
    public void aFailedConfigOrTypeListLeavesTheirPickersShut() throws Exception {
        // null means that without a config, tapping the deposit months opened no popup.
        assertNull(pickersWithoutConfig(server, SignActivity.class, R.id.sign_yajin));
    }

    @Test
    public void aFailedIdPhotoUploadKeepsTheStoredCodes() throws Exception {
        server.ok("{}");
        // The card photo upload during setup is refused.
        server.refuse("上传失败");
        server.ok(TYPES);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, edit(new ArrayList<>(Collections.singletonList(photo("card"))))).setup().get();
        server.take();
        server.take();
        server.take();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

        server.ok("null");
        server.ok("null");
        activity.submitBtn.performClick();
        server.take();
        // The failed upload leaves the stored code "7" from oldcode in place.
        assertEquals("7", server.take().field("lease.person_images"));
    }
}
