/*
 * Drives the platform order detail screen under Robolectric in the same way as the merchant test,
 * against the platform request paths. It also covers the merchant card, calling the merchant and
 * picking an appointment time from wheels. Tests stub responses, launch through start() with a
 * built detail JSON, then tap views and dialog rows and inspect the requests recorded by
 * OrderServer, the toasts and the launched intents. Views are found by id, by exact text through a
 * depth-first search, or, for the time picker, by collecting its NumberPicker wheels in layout
 * order.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform order detail, started as the client lists start it ("orderid", "order").
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPTDetailActivityTest {

    /**
     * Same stub server as the merchant test: responses are set per path and the last request for a
     * path is read back in query form.
     */
    @Rule
    public OrderServer server = new OrderServer();

    private static final String DETAIL = "/piece/plate/recommOrdersHandle/detail";
    /**
     * Lease lookup on the shared lease path; its customs_phone is the number the tenant-contact
     * test expects dialed.
     */
    private static final String LEASE = "/piece/LeaseHandle/detail";

    private OrderPTDetailActivity activity;

    @Before
    public void setUp() {
        server.on(LEASE, "{\"id\":55,\"customs_phone\":\"13900000000\",\"business\":{\"function\":{\"sign_required_ID_card\":true}}}");
    }

    /**
     * Detail JSON with a merchant business block and a house phone. The business name and
     * house_count 12 feed the merchant card (在租12间), the house phone is what the merchant call
     * uses, and extra is appended after logs, so it can override earlier keys, as the appointment
     * test does with house and business set to null.
     */
    private static String order(int status, int leaseStatus, String extra) {
        return "{\"id\":7,\"status\":" + status + ",\"lease_status\":" + leaseStatus + ",\"lease_id\":55,\"release_date\":7,"
                + "\"customs_name\":\"李四\",\"customs_phone\":\"137****1111\",\"customs_sex\":\"女\",\"deposit\":0,"
                + "\"business\":{\"name\":\"安家公寓\",\"brief\":\"专业租赁\",\"house_count\":12,\"license_image\":\"http://localhost/l.png\","
                + "\"function\":{\"workbench_lease_1\":true,\"deposit_payment_online\":true}},"
                + "\"house\":{\"id\":31,\"cover\":\"c\",\"house_info_all\":\"阳光小区-3-201\",\"built_up\":89,\"bedroom\":3,"
                + "\"living_room\":2,\"toilet\":1,\"label\":\"近地铁\",\"price\":2500,\"phone\":\"02088888888\"},"
                + "\"logs\":[{\"notic\":\"创建订单\",\"remark\":\"\",\"create_time\":\"2024-01-01 10:00:00\"}]" + extra + "}";
    }

    /**
     * The detail stub comes first because setup() runs the activity to resumed, which sends the
     * detail request.
     */
    private void start(String orderJson, String order) {
        server.on(DETAIL, orderJson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPTDetailActivity.class);
        intent.putExtra("orderid", Long.valueOf(7));
        intent.putExtra("order", order);
        activity = Robolectric.buildActivity(OrderPTDetailActivity.class, intent).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T dialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Takes a view rather than a fragment, so it serves dialog fragments and plain dialog decor
     * views alike.
     */
    private void tapIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view in root whose text is exactly text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A missing text makes withText return null and this throws NullPointerException, failing the
     * test.
     */
    private void tapText(View root, String text) {
        withText(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowActivity.IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void showsTheOrderAndItsMerchant() {
        start(order(2, 10, ""), "myorder");
        assertEquals("orders_id=7", server.last(DETAIL));
        assertEquals("客户订单", text(R.id.title_view));
        assertEquals("李四", text(R.id.order_username));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_lookpass).getVisibility());
        assertEquals("阳光小区-3-201", text(R.id.order_hometitle));
        assertEquals("89m²3室2厅1卫", text(R.id.order_homesize));
        assertEquals("近地铁", text(R.id.order_label1));
        assertEquals("修改房源", text(R.id.order_addhome));
        assertEquals("安家公寓", text(R.id.shanghu_name));
        assertEquals("在租12间", text(R.id.shanghu_number));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_shlayout).getVisibility());
        // Five progress steps here, one more than the merchant screen shows for the same status.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.order_prorv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.order_logrv)).getAdapter().getItemCount());

        // The business license image opens in the big-image viewer, passed as the images extra.
        tap(R.id.home_busine);
        Intent license = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), license.getComponent().getClassName());
        assertEquals("http://localhost/l.png", license.getStringExtra("images"));
    }

    @Test
    public void unprotectedOrderIsProtectedFirst() {
        start(order(1, 10, ""), "puborder");
        assertEquals("保护", text(R.id.order_letgo));
        // On this screen the send button is the action blocked until the order is protected.
        tap(R.id.order_send);
        assertEquals("需要您先保护该订单,在我的客户进行处理", ShadowToast.getTextOfLatestToast());
        server.on("/piece/plate/recommOrdersHandle/protect", "null");
        tap(R.id.order_letgo);
        assertEquals("orders_id=7", server.last("/piece/plate/recommOrdersHandle/protect"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void releasedOrderClosesWithOk() {
        start(order(1, 10, ""), "myorder");
        tap(R.id.order_letgo);
        FangDialogFragment fang = dialog(FangDialogFragment.class);
        RadioGroup pools = fang.getView().findViewById(R.id.fang_pools);
        // The first pool sends level=1 with no organiz_id.
        pools.check(pools.getChildAt(0).getId());
        server.on("/piece/plate/recommOrdersHandle/release", "null");
        tapIn(fang.getView(), R.id.fang_sure);
        assertEquals("orders_id=7&level=1", server.last("/piece/plate/recommOrdersHandle/release"));
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appointedHouseShowsWithItsMerchant() {
        // Overriding house and business with null starts the order with no house and no merchant;
        // the addHouse response then becomes the merchant shown.
        start(order(1, 10, ",\"house\":null,\"business\":null"), "myorder");
        tap(R.id.order_addhome);
        ShadowActivity.IntentForResult pick = started();
        assertEquals(MyHomesActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("平台", pick.intent.getStringExtra("titlestatu"));
        assertEquals(1000, pick.requestCode);

        server.on("/piece/plate/recommOrdersHandle/addHouse", "{\"name\":\"新商户\",\"house_count\":3,\"function\":{}}");
        Intent home = new Intent().putExtra("hometitle", "新房-1-101").putExtra("homeid", 32L)
                .putExtra("homesize", "50m²1室1厅1卫").putExtra("homeprice", 1800)
                .putExtra("hometime", "2030-05-06 上午").putExtra("homespe", 0).putExtra("homephone", "02066666666");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("orders_id=7&house_id=32&appoint_date=2030-05-06 上午&specific=0",
                server.last("/piece/plate/recommOrdersHandle/addHouse"));
        assertEquals("新房-1-101", text(R.id.order_hometitle));
        assertEquals("2030-05-06 上午", text(R.id.order_time));
        assertEquals("新商户", text(R.id.shanghu_name));
        // Once an appointment is saved, the time view is disabled.
        assertFalse(activity.findViewById(R.id.order_time).isEnabled());
    }

    /**
     * Collects NumberPickers depth-first in layout order; the test takes index 0 as the year wheel
     * and index 2 as the day wheel, so it depends on that order.
     */
    private static void wheels(View root, List<NumberPicker> found) {
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    @Test
    public void appointmentTimeIsPickedAndSent() throws Exception {
        start(order(1, 10, ""), "myorder");
        String addHouse = "/piece/plate/recommOrdersHandle/addHouse";
        server.on(addHouse, "{\"function\":{}}");
        tap(R.id.order_time);
        // The picker is read from the most recent dialog's decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        assertEquals(4, wheels.size());
        // The year wheel's first value, with the other wheels as they opened, gives a time already
        // past: a toast and no addHouse request.
        wheels.get(0).setValue(0);
        tapText(picker, "完成");
        assertEquals("选择时间已过期", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(addHouse));

        // the last hour of a late December day in the range's last year (five years on; its last
        // day ends at the hour the screen opened)
        for (NumberPicker wheel : wheels) {
            wheel.setValue(wheel.getMaxValue());
        }
        wheels.get(2).setValue(wheels.get(2).getMaxValue() - 1);
        // The expected date adds the year wheel's value to the base year and turns the zero-based
        // day index into a day of month, so a day value of 29 gives -12-30.
        String day = (2021 + wheels.get(0).getValue()) + "-12-" + (wheels.get(2).getValue() + 1);
        tap(R.id.order_time);
        tapText(picker, "完成");
        // With the hour wheel at its top the time falls in the afternoon half, hence 下午; house_id
        // 31 is the order's own house.
        assertEquals("orders_id=7&house_id=31&appoint_date=" + day + " 下午&specific=1", server.last(addHouse));
        assertEquals(day + " 下午", text(R.id.order_time));
        assertFalse(activity.findViewById(R.id.order_time).isEnabled());
    }

    @Test
    public void merchantIsCalledAfterConfirming() {
        // CALL_PHONE is granted so the confirm button can start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        start(order(2, 10, ""), "myorder");
        tap(R.id.shanghu_phone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the house phone, not the customer's.
        assertEquals("02088888888", ((TextView) confirm.findViewById(R.id.call_dialog_content)).getText().toString());
        confirm.findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02088888888", call.getDataString());
    }

    @Test
    public void fullCustomerPhoneIsFetched() {
        start(order(2, 10, ""), "myorder");
        server.on("/piece/plate/RecommOrdersHandle/showPhone", "\"13700001111\"");
        tap(R.id.order_lookpass);
        assertEquals("orders_id=7", server.last("/piece/plate/RecommOrdersHandle/showPhone"));
        assertEquals("13700001111", text(R.id.order_userphone));
    }

    @Test
    public void followUpIsSent() {
        start(order(2, 10, ""), "myorder");
        server.on("/piece/plate/recommOrdersHandle/addFollow", "null");
        ((EditText) activity.findViewById(R.id.order_input)).setText("已带看");
        tap(R.id.order_send);
        assertEquals("orders_id=7&follow=已带看", server.last("/piece/plate/recommOrdersHandle/addFollow"));
        // The sent follow-up is added to the log list locally, taking it from 1 to 2 entries.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.order_logrv)).getAdapter().getItemCount());
    }

    @Test
    public void depositFollowsTheMerchantsPaymentWays() {
        start(order(2, 10, ""), "myorder");
        tap(R.id.order_ding);
        ShadowActivity.IntentForResult reserve = started();
        assertEquals(ReserveHomeActivity.class.getName(), reserve.intent.getComponent().getClassName());
        // Only deposit_payment_online is on in this merchant's functions, and the deposit tap goes
        // straight to the reservation form with istype false and request code 3000.
        assertFalse(reserve.intent.getBooleanExtra("istype", true));
        assertEquals(7L, reserve.intent.getLongExtra("recomid", -1));
        assertEquals(3000, reserve.requestCode);
        shadowOf(activity).receiveResult(reserve.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordedOfflineDepositOpensItsDetails() {
        // deposit_type 0 at deposit_stage 1 with a sign date and one voucher is the recorded
        // offline case; the tap opens the payment screen with ispays false, carrying the amount,
        // sign date and voucher list.
        start(order(2, 10, ",\"deposit\":800,\"deposit_type\":0,\"deposit_stage\":1,\"latest_sign\":\"2030-06-01\","
                + "\"vouchers_list\":[{\"id\":1,\"file_url\":\"http://localhost/v.png\"}]"), "myorder");
        assertEquals("查看定金", text(R.id.order_ding));
        tap(R.id.order_ding);
        Intent pay = started().intent;
        assertEquals(PayDingActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(pay.getBooleanExtra("ispays", true));
        assertEquals(800f, pay.getFloatExtra("deposit", 0), 0);
        assertEquals("2030-06-01", pay.getStringExtra("signtime"));
        assertEquals(1, pay.getParcelableArrayListExtra("cardimg").size());
    }

    @Test
    public void signingOpensTheSigningScreen() {
        start(order(2, 10, ""), "myorder");
        server.on("/piece/HouseShow/checkHouseStatus", "1");
        tap(R.id.order_sign);
        assertEquals("house_id=31", server.last("/piece/HouseShow/checkHouseStatus"));
        ShadowActivity.IntentForResult sign = started();
        assertEquals(AddClientActivity.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals(5000, sign.requestCode);
        assertEquals(1, sign.intent.getIntExtra("signtype", -1));
        assertFalse(sign.intent.getBooleanExtra("isstatus", true));
    }

    @Test
    public void rejectedLeaseIsEditedAfterTheRejectionDialog() {
        // Lease status -1 shows the rejected label and loads lease 55 at start; the reason shown
        // comes from the order's lease_follow.
        start(order(2, -1, ",\"deposit_status\":1,\"lease_follow\":\"证件模糊\""), "myorder");
        assertEquals("已驳回", text(R.id.order_sign));
        assertEquals("lease_id=55", server.last(LEASE));
        tap(R.id.order_sign);
        SignNotDialogFragment rejected = dialog(SignNotDialogFragment.class);
        assertEquals("拒绝原因：证件模糊", ((TextView) rejected.getView().findViewById(R.id.signnot_content)).getText().toString());
        tapIn(rejected.getView(), R.id.signnot_sure);
        Intent edit = started().intent;
        assertEquals(AddClientActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isall", false));
    }

    @Test
    public void pendingLeaseIsWithdrawnWithAReason() {
        start(order(2, 1, ""), "myorder");
        tap(R.id.order_sign);
        tapText(dialog(LeaseMoreDialogFragment.class).getView(), "撤回租约");
        LeaseRevoreFragment revoke = dialog(LeaseRevoreFragment.class);
        ((EditText) revoke.getView().findViewById(R.id.revore_reason)).setText("客户放弃");
        server.on("/piece/plate/recommOrdersHandle/revokeSignFlow", "null");
        tapIn(revoke.getView(), R.id.revore_sure);
        // Revoking here sends the order id, where the merchant screen sends the lease id.
        assertEquals("orders_id=7&follow=客户放弃", server.last("/piece/plate/recommOrdersHandle/revokeSignFlow"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingLeaseTenantIsDialed() {
        start(order(2, 1, ""), "myorder");
        tap(R.id.order_sign);
        tapText(dialog(LeaseMoreDialogFragment.class).getView(), "租约待确认");
        tapIn(dialog(SignNotDialogFragment.class).getView(), R.id.signnot_sure);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void signedOrderOpensItsLeaseScreen() {
        // Order status 4 with lease_type 1 opens the lease detail for the order's lease 55.
        start(order(4, 10, ",\"lease_type\":1"), "myorder");
        assertEquals("租约管理", text(R.id.order_sign));
        tap(R.id.order_sign);
        Intent lease = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        assertEquals(55L, lease.getLongExtra("leaseid", -1));

        // Setting the loaded order's lease_type to 0 on the activity's client field makes the same
        // tap open the amend screen instead.
        activity.client.lease_type = 0;
        tap(R.id.order_sign);
        assertEquals(LeaseDetailAmendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
