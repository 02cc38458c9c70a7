/*
 * Drives the merchant order detail screen under Robolectric against a stubbed OrderServer. The
 * tests check which requests each tap sends, what the screen shows and which screens it opens.
 * Each test stubs any extra responses with server.on, then start() stubs the detail call with a
 * built order JSON and launches the activity through its full lifecycle. Taps and dialog lookups
 * idle the main looper so queued work runs before the assertions. The lease-detail and group-list
 * stubs from setUp are shared by every test, and started() consumes the recorded launch intents in
 * the order they happened.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.LeaseDialogFragment;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;
import com.example.jiajiale.dialog.SignDialogFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * The merchant order detail, started as the client lists start it ("orderid", "order").
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Stubs server paths with canned bodies and records what the activity sends; the tests read
     * server.last(path) as the last request's parameters in query form, or null when the path was
     * never hit, and server.refuse(path, message) as a failing response.
     */
    @Rule
    public OrderServer server = new OrderServer();

    private static final String DETAIL = "/piece/merch/ClewOrdersHandle/detail";
    /**
     * Lease lookup path: with lease status 1 it is asked for the order's lease 55 at start, and a
     * lease picked from the lease list is reloaded here by its own id, so server.last(LEASE) shows
     * which lease was loaded.
     */
    private static final String LEASE = "/piece/merch/leaseHandle/details";
    /**
     * customs_phone is the number the tenant-contact tests expect dialed, and with
     * sign_required_ID_card on, the edit screen for a rejected lease gets isidcard true.
     */
    private static final String LEASE_JSON = "{\"id\":55,\"customs_phone\":\"13900000000\",\"business\":{\"function\":{\"sign_required_ID_card\":true}}}";

    private OrderDetailActivity activity;

    @Before
    public void setUp() {
        // Group list for the release dialog; its single entry with id 3 becomes organiz_id=3 when
        // the second pool is chosen, and showsTheOrder checks that it is requested on load.
        server.on("/piece/merch/ManagerBase/organizList", "[{\"id\":3,\"name\":\"一组\"}]");
        server.on(LEASE, LEASE_JSON);
    }

    /**
     * Builds a detail response from an order status and a lease status; extra is spliced in after
     * logs, before the closing brace, so its keys repeat earlier ones such as deposit, and the
     * tests expect the later value to count (deposit 500 turns the button into 查看定金). The house
     * fields give the size line: built_up 89, bedroom 3, living_room 2, toilet 1 become
     * 89m²3室2厅1卫.
     */
    private static String order(int status, int leaseStatus, String extra) {
        return "{\"id\":7,\"status\":" + status + ",\"lease_status\":" + leaseStatus + ",\"lease_id\":55,\"release_date\":7,"
                + "\"customs_name\":\"张三\",\"customs_phone\":\"138****0000\",\"customs_sex\":\"男\",\"deposit\":0,"
                + "\"appoint_time\":\"2030-05-01 上午\",\"business\":{\"function\":{\"workbench_lease_0\":true,\"workbench_lease_1\":true,"
                + "\"deposit_payment_offline\":true,\"deposit_payment_online\":true}},"
                + "\"house\":{\"id\":31,\"cover\":\"c\",\"house_info_all\":\"阳光小区-3-201\",\"built_up\":89,\"bedroom\":3,"
                + "\"living_room\":2,\"toilet\":1,\"label\":\"近地铁, 精装\",\"price\":2500},"
                + "\"logs\":[{\"notic\":\"创建订单\",\"remark\":\"\",\"create_time\":\"2024-01-01 10:00:00\"}]" + extra + "}";
    }

    /**
     * The detail stub must be in place before launching, because setup() runs the activity through
     * onCreate to onResume and the screen asks for the detail during that; order carries the list
     * the screen was opened from, puborder or myorder.
     */
    private OrderDetailActivity start(String orderJson, String order) {
        server.on(DETAIL, orderJson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderid", Long.valueOf(7));
        intent.putExtra("order", order);
        activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Clicks an activity view, then drains the main looper so work the click posted, including
     * dialog transactions, finishes before the caller asserts.
     */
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
     * getView() is null until the fragment's view exists, so callers obtain the fragment through
     * dialog(), which idles first.
     */
    private void tapIn(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of a LeaseMoreDialogFragment or LeaseDialogFragment, by its text. */
    private void tapRow(Fragment fragment, int listId, String prefix) {
        android.view.ViewGroup rows = fragment.getView().findViewById(listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith(prefix)) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + prefix);
    }

    /**
     * Pops the next launch recorded through startActivityForResult, with its intent and request
     * code, or null when none is queued; each call consumes one entry.
     */
    private ShadowActivity.IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void showsTheOrder() {
        // Order status 2 with lease status 10 is the plain case with no lease under way: the sign
        // and deposit buttons show their default labels.
        start(order(2, 10, ""), "myorder");
        assertEquals("orders_id=7", server.last(DETAIL));
        assertNotNull(server.last("/piece/merch/ManagerBase/organizList"));
        assertEquals("客户订单", text(R.id.title_centertv));
        assertEquals("张三", text(R.id.order_username));
        assertEquals("138****0000", text(R.id.order_userphone));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_lookpass).getVisibility());
        assertEquals("阳光小区-3-201", text(R.id.order_hometitle));
        assertEquals("89m²3室2厅1卫", text(R.id.order_homesize));
        // The label 近地铁, 精装 is split at the comma and the space before the second part is dropped,
        // one part per tag view.
        assertEquals("近地铁", text(R.id.order_tag1));
        assertEquals("精装", text(R.id.order_tag2));
        assertEquals("交定金", text(R.id.order_ding));
        assertEquals("趁热打铁！", text(R.id.order_textone));
        // Four progress steps for this order; the platform screen shows five for the same status.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.order_prorv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.order_logrv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_addhome).getVisibility());
    }

    @Test
    public void unprotectedOrderIsProtectedFirst() {
        // puborder marks an order taken from the public list; until it is protected, both
        // follow-up and signing stop at the same toast.
        start(order(1, 10, ""), "puborder");
        assertEquals("保护", text(R.id.order_letgo));
        tap(R.id.order_addlog);
        assertEquals("需要您先保护该订单,在我的客户进行处理", ShadowToast.getTextOfLatestToast());
        tap(R.id.order_sign);
        assertEquals("需要您先保护该订单,在我的客户进行处理", ShadowToast.getTextOfLatestToast());
        // The sign tap stopped before the house check, so no house status request was made.
        assertNull(server.last("/piece/HouseShow/checkHouseStatus"));

        server.on("/piece/merch/ClewOrdersHandle/protect", "null");
        tap(R.id.order_letgo);
        assertEquals("orders_id=7", server.last("/piece/merch/ClewOrdersHandle/protect"));
        assertEquals("保护订单成功", ShadowToast.getTextOfLatestToast());
        // Protecting ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullPhoneIsFetchedThenCopied() {
        start(order(1, 10, ""), "myorder");
        server.on("/piece/merch/ClewOrdersHandle/showPhone", "\"13800000000\"");
        // The first tap fetches the unmasked number for order 7 and replaces the masked one; the
        // second tap, with the full number shown, copies it to the clipboard.
        tap(R.id.order_lookpass);
        assertEquals("orders_id=7", server.last("/piece/merch/ClewOrdersHandle/showPhone"));
        assertEquals("13800000000", text(R.id.order_userphone));
        tap(R.id.order_lookpass);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000000", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderIsHandedToAGroup() {
        start(order(1, 10, ""), "myorder");
        tap(R.id.order_letgo);
        FangDialogFragment fang = dialog(FangDialogFragment.class);
        RadioGroup pools = fang.getView().findViewById(R.id.fang_pools);
        assertEquals(2, pools.getChildCount());
        // Choosing the second pool sends level=2 together with the group id 3 from setUp's list;
        // the platform test shows the first pool sending level=1 with no group.
        pools.check(pools.getChildAt(1).getId());
        server.on("/piece/merch/ClewOrdersHandle/release", "null");
        tapIn(fang, R.id.fang_sure);
        assertEquals("orders_id=7&level=2&organiz_id=3", server.last("/piece/merch/ClewOrdersHandle/release"));
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followUpLogIsAddedOnTop() {
        start(order(1, 10, ""), "myorder");
        // With the input empty the tap only toasts and sends nothing.
        tap(R.id.order_addlog);
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        server.on("/piece/merch/ClewOrdersHandle/addFollow", "null");
        ((EditText) activity.findViewById(R.id.order_etcontent)).setText("明天看房");
        // The counter tracks typed characters against a limit of 30: the four characters of 明天看房
        // give 4/30.
        assertEquals("4/30", text(R.id.order_contentnum));
        tap(R.id.order_addlog);
        assertEquals("orders_id=7&follow=明天看房", server.last("/piece/merch/ClewOrdersHandle/addFollow"));
        RecyclerView logs = activity.findViewById(R.id.order_logrv);
        // The new follow-up is added to the list locally, taking it from 1 to 2 entries, and the
        // input is cleared.
        assertEquals(2, logs.getAdapter().getItemCount());
        assertEquals("", text(R.id.order_etcontent));
    }

    @Test
    public void pickedHouseIsAddedToTheOrder() {
        start(order(1, 10, ""), "myorder");
        tap(R.id.order_addhome);
        ShadowActivity.IntentForResult pick = started();
        assertEquals(MyHomesActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The house picker is opened for result with request code 1000, in check mode and tagged
        // as the merchant side.
        assertEquals(1000, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("ischeck", false));
        assertEquals("商户", pick.intent.getStringExtra("titlestatu"));

        // Stubbed before the result arrives, since delivering the picked house sends addHouse
        // straight away.
        server.on("/piece/merch/ClewOrdersHandle/addHouse", "{\"function\":{\"workbench_lease_0\":true}}");
        Intent home = new Intent().putExtra("hometitle", "新房-1-101").putExtra("homeid", 32L)
                .putExtra("homesize", "50m²1室1厅1卫").putExtra("homeprice", 1800).putExtra("homelabel", "近地铁")
                .putExtra("hometime", "2030-05-06 下午").putExtra("homespe", 1);
        // Of the picked extras, homeid, hometime and homespe are sent as house_id, appoint_date
        // and specific, while title and time are shown on the screen directly.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("orders_id=7&house_id=32&appoint_date=2030-05-06 下午&specific=1",
                server.last("/piece/merch/ClewOrdersHandle/addHouse"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新房-1-101", text(R.id.order_hometitle));
        assertEquals("2030-05-06 下午", text(R.id.order_time));
        assertEquals("修改房源", text(R.id.order_addhome));
        // The new label has only one part, so the second tag view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.order_tag2).getVisibility());
    }

    @Test
    public void signedOrderPicksAmongItsLeases() {
        // Lease 61 is rejected with a follow reason and 62 has status 2; row 租约1 is lease 61, the
        // first in the list.
        server.on("/piece/merch/LeaseHandle/leases",
                "[{\"id\":61,\"status\":-1,\"follow\":\"资料不全\",\"lease_type\":1},{\"id\":62,\"status\":2,\"lease_type\":1}]");
        start(order(4, 10, ""), "myorder");
        assertEquals("租约管理", text(R.id.order_sign));
        tap(R.id.order_sign);
        // With order status 4 the sign tap lists the leases stored under the order's lease id 55.
        assertEquals("lease_id=55", server.last("/piece/merch/LeaseHandle/leases"));
        LeaseDialogFragment leases = dialog(LeaseDialogFragment.class);
        tapRow(leases, R.id.lease_items, "租约1");

        SignNotDialogFragment rejected = dialog(SignNotDialogFragment.class);
        // The rejection reason comes from the list entry's follow field.
        assertEquals("拒绝原因：资料不全", ((TextView) rejected.getView().findViewById(R.id.signnot_content)).getText().toString());
        tapIn(rejected, R.id.signnot_sure);
        // Confirming reloads lease 61 by its id before opening the edit screen with request code
        // 5000; isidcard follows the reloaded lease's sign_required_ID_card.
        assertEquals("lease_id=61", server.last(LEASE));
        ShadowActivity.IntentForResult edit = started();
        assertEquals(AddClientActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(5000, edit.requestCode);
        assertTrue(edit.intent.getBooleanExtra("isall", false));
        assertTrue(edit.intent.getBooleanExtra("isidcard", false));
    }

    @Test
    public void singleLeaseOpensItsDetail() {
        // With exactly one lease the list dialog is skipped and that lease's detail opens
        // directly, with leasexu set.
        server.on("/piece/merch/LeaseHandle/leases", "[{\"id\":62,\"status\":2,\"lease_type\":1}]");
        start(order(4, 10, ""), "myorder");
        tap(R.id.order_sign);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(62L, detail.getLongExtra("leaseid", -1));
        assertTrue(detail.getBooleanExtra("leasexu", false));
    }

    @Test
    public void signingChecksTheHouseThenOpensTheSigningScreen() {
        start(order(2, 10, ""), "myorder");
        // A house status of 0 stops signing with a toast after the check for house 31.
        server.on("/piece/HouseShow/checkHouseStatus", "0");
        tap(R.id.order_sign);
        assertEquals("house_id=31", server.last("/piece/HouseShow/checkHouseStatus"));
        assertEquals("房屋已失效", ShadowToast.getTextOfLatestToast());

        server.on("/piece/HouseShow/checkHouseStatus", "1");
        // Moves the main looper clock two seconds on, running anything due in that span, before
        // the second sign tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(R.id.order_sign);
        // A valid house opens the sign-type dialog; its second option gives signtype 1 and carries
        // the house, order and customer name to the signing screen.
        tapIn(dialog(SignDialogFragment.class), R.id.sign_dialog_two);
        ShadowActivity.IntentForResult sign = started();
        assertEquals(AddClientActivity.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals(5000, sign.requestCode);
        assertEquals(1, sign.intent.getIntExtra("signtype", -1));
        assertEquals(31L, sign.intent.getLongExtra("houseid", -1));
        assertEquals(7L, sign.intent.getLongExtra("orderid", -1));
        assertEquals("张三", sign.intent.getStringExtra("odername"));
        assertTrue(sign.intent.getBooleanExtra("isstatus", false));

        // RESULT_OK from the signing screen becomes this screen's result and finishes it.
        shadowOf(activity).receiveResult(sign.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void depositOpensThePaymentWayPicked() {
        start(order(2, 10, ""), "myorder");
        tap(R.id.order_ding);
        // The first option of the payment dialog opens the deposit payment screen with request
        // code 3000.
        tapIn(dialog(SignDialogFragment.class), R.id.sign_dialog_one);
        ShadowActivity.IntentForResult pay = started();
        assertEquals(PayDingActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(3000, pay.requestCode);
        assertEquals(7L, pay.intent.getLongExtra("recomid", -1));
        assertTrue(pay.intent.getBooleanExtra("recomstatu", false));
        assertTrue(pay.intent.getBooleanExtra("ispays", false));
        assertEquals("阳光小区-3-201", pay.intent.getStringExtra("hometitle"));
    }

    @Test
    public void paidOnlineDepositOpensTheReservation() {
        // Deposit 500 with deposit_type 1 and deposit_stage 2 is the paid-online case: the tap
        // opens the reservation view at once, with no payment choice.
        start(order(2, 10, ",\"deposit\":500,\"deposit_type\":1,\"deposit_stage\":2"), "myorder");
        assertEquals("查看定金", text(R.id.order_ding));
        tap(R.id.order_ding);
        ShadowActivity.IntentForResult reserve = started();
        assertEquals(ReserveHomeActivity.class.getName(), reserve.intent.getComponent().getClassName());
        assertTrue(reserve.intent.getBooleanExtra("isresever", false));
        assertEquals(500f, reserve.intent.getFloatExtra("deposit", 0), 0);
        assertEquals("89m²3室2厅1卫", reserve.intent.getStringExtra("housesize"));
        shadowOf(activity).receiveResult(reserve.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMenuRevokesTheLeaseWithAReason() {
        // Lease status 1 loads lease 55 at start and gives the sign button the 待确认 label, whose
        // tap opens a two-row more menu.
        start(order(2, 1, ""), "myorder");
        assertEquals("lease_id=55", server.last(LEASE));
        assertEquals("待确认", text(R.id.order_sign));
        tap(R.id.order_sign);
        LeaseMoreDialogFragment more = dialog(LeaseMoreDialogFragment.class);
        assertEquals(2, ((android.view.ViewGroup) more.getView().findViewById(R.id.more_items)).getChildCount());
        tapRow(more, R.id.more_items, "撤回租约");

        LeaseRevoreFragment revoke = dialog(LeaseRevoreFragment.class);
        // An empty reason is refused with a toast before any request.
        tapIn(revoke, R.id.revore_sure);
        assertEquals("请输入撤回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) revoke.getView().findViewById(R.id.revore_reason)).setText("租客改期");
        server.on("/piece/merch/clewOrdersHandle/revokeSignFlow", "null");
        tapIn(revoke, R.id.revore_sure);
        // Revoking sends the order's lease id 55, not the order id, with the typed reason as
        // follow.
        assertEquals("lease_id=55&follow=租客改期", server.last("/piece/merch/clewOrdersHandle/revokeSignFlow"));
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMenuContactsTheTenant() {
        // The 租约待确认 row opens a contact dialog whose button opens the dialer, without calling, on
        // the customs_phone of the loaded lease.
        start(order(2, 1, ""), "myorder");
        tap(R.id.order_sign);
        tapRow(dialog(LeaseMoreDialogFragment.class), R.id.more_items, "租约待确认");
        SignNotDialogFragment contact = dialog(SignNotDialogFragment.class);
        assertEquals("联系租客", ((TextView) contact.getView().findViewById(R.id.signnot_sure)).getText().toString());
        tapIn(contact, R.id.signnot_sure);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void awaitingLeaseFromTheListIsReloadedBeforeDialing() {
        // Lease 61 has status 1, so picking it from the list leads to the same more menu as an
        // order-level pending lease.
        server.on("/piece/merch/LeaseHandle/leases", "[{\"id\":61,\"status\":1,\"lease_type\":1},{\"id\":62,\"status\":2,\"lease_type\":1}]");
        start(order(4, 10, ""), "myorder");
        tap(R.id.order_sign);
        tapRow(dialog(LeaseDialogFragment.class), R.id.lease_items, "租约1");
        tapRow(dialog(LeaseMoreDialogFragment.class), R.id.more_items, "租约待确认");
        tapIn(dialog(SignNotDialogFragment.class), R.id.signnot_sure);
        // Dialing first reloads the picked lease 61 and uses that lease's phone.
        assertEquals("lease_id=61", server.last(LEASE));
        assertEquals("tel:13900000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void underReviewLeaseFromTheListIsTheOneRevoked() {
        // With status 0, the picked lease 61 is the one revoked, rather than the order's lease 55.
        server.on("/piece/merch/LeaseHandle/leases", "[{\"id\":61,\"status\":0,\"lease_type\":1},{\"id\":62,\"status\":2,\"lease_type\":1}]");
        start(order(4, 10, ""), "myorder");
        tap(R.id.order_sign);
        tapRow(dialog(LeaseDialogFragment.class), R.id.lease_items, "租约1");
        tapRow(dialog(LeaseMoreDialogFragment.class), R.id.more_items, "撤回租约");
        LeaseRevoreFragment revoke = dialog(LeaseRevoreFragment.class);
        ((EditText) revoke.getView().findViewById(R.id.revore_reason)).setText("租客改期");
        server.on("/piece/merch/clewOrdersHandle/revokeSignFlow", "null");
        tapIn(revoke, R.id.revore_sure);
        assertEquals("lease_id=61&follow=租客改期", server.last("/piece/merch/clewOrdersHandle/revokeSignFlow"));
    }

    @Test
    public void anOrderThatFailedToLoadSaysSoAndItsActionsWait() {
        // The detail request fails with this message, shown as a toast; the intent is built inline
        // because start() would stub the path as a success.
        server.refuse(DETAIL, "订单不存在");
        activity = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderid", 7L).putExtra("order", "myorder")).setup().get();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        tap(R.id.order_sign);
        tap(R.id.order_ding);
        tap(R.id.order_addhome);
        server.on("/piece/merch/ClewOrdersHandle/addFollow", "null");
        ((EditText) activity.findViewById(R.id.order_etcontent)).setText("明天看房");
        tap(R.id.order_addlog);
        // While the order is missing, no tapped action sends a request or opens a screen.
        assertNull(server.last("/piece/merch/ClewOrdersHandle/addFollow"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
