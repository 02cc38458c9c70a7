/*
 * Exercises LeaseExamineActivity, one list screen whose kind comes from the "exaname" extra.
 * islight and isstatus pick merchant or platform endpoints. Each test queues ExamineServer
 * answers, starts the screen, and takes the recorded requests to check path and body. It reads
 * rows from exa_rv and then drives a row's actions: follow-up, allot and void dialogs, calling, or
 * opening a detail screen. When a detail or follow-up screen returns, its result is fed back and
 * page 1 must be requested again. The main looper is idled after each step, so posted list updates
 * and dialog-fragment commits have run before views are read.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaseExamineActivityTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /**
     * Two clues. The first is status 2 with a customer, a follow note and inviter fields. The
     * second is status 4 with an empty customer name, which rows show as "无" with no follow
     * button.
     */
    private static final String CLUES = "[{\"id\":5,\"status\":2,\"customs_name\":\"张三\",\"customs_phone\":\"13800000001\","
            + "\"house_info\":\"阳光小区1-101\",\"create_date\":\"2026-12-01\",\"create_time\":\"10:00\",\"follow\":\"已电话\","
            + "\"invite_name\":\"李四\",\"invite_phone\":\"13900000002\"},"
            + "{\"id\":6,\"status\":4,\"customs_name\":\"\",\"customs_phone\":\"13800000003\",\"house_info\":\"花园2-202\"}]";

    /** Starts the screen as StewardWordActivity (merchant) or MineFragment (platform) does. */
    private LeaseExamineActivity start(String exaname, boolean islight, Boolean isstatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseExamineActivity.class);
        intent.putExtra("exaname", exaname);
        // With null, neither islight nor isstatus is put, so the screen sees the platform start
        // and uses the plate endpoints.
        if (isstatus != null) {
            intent.putExtra("islight", islight);
            intent.putExtra("isstatus", isstatus);
        }
        LeaseExamineActivity activity = Robolectric.buildActivity(LeaseExamineActivity.class, intent).setup().get();
        // Idled so the queued list answer is delivered and rows are bound before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.exa_rv);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so only
        // rows bound after the idle can be read.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.exa_rv)).getAdapter().getItemCount();
    }

    private static View dialogView(Activity activity, String tag) {
        // The DialogFragment's commit is posted, so the looper is idled before looking it up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void merchantCluesListAndAFollowUpResultReloads() throws Exception {
        server.ok(CLUES);
        LeaseExamineActivity activity = start("线索管理", true, true);

        RecordedRequest list = server.take();
        assertEquals("/piece/merch/clewHandle/list", ExamineServer.path(list));
        String body = ExamineServer.body(list);
        // light_trust=1 comes from islight=true. The first page is page 1 with a limit of 10 and
        // status 0.
        assertTrue(body, body.contains("status=0") && body.contains("light_trust=1") && body.contains("page=1") && body.contains("limit=10"));
        assertEquals("线索管理", text(activity.getWindow().getDecorView(), R.id.tv_title));
        View first = row(activity, 0);
        // Status 2 shows as 待分配, and merchant rows hide the inviter line.
        assertEquals("待分配", text(first, R.id.thread_type));
        assertEquals("张三", text(first, R.id.thread_name));
        assertEquals(View.GONE, first.findViewById(R.id.thread_manlayout).getVisibility());
        View second = row(activity, 1);
        assertEquals("无效", text(second, R.id.thread_type));
        assertEquals("无", text(second, R.id.thread_name));
        assertEquals(View.GONE, second.findViewById(R.id.thread_follow).getVisibility());

        first.findViewById(R.id.thread_follow).performClick();
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadFollowActivity.class.getName(), follow.getComponent().getClassName());
        // The clue id is sent as a long, and isstatus is passed through to the follow-up screen.
        assertEquals(5L, follow.getLongExtra("threadid", -1));
        assertEquals("张三", follow.getStringExtra("username"));
        assertEquals("13800000001", follow.getStringExtra("userphone"));
        assertTrue(follow.getBooleanExtra("isstatus", false));

        // The reload answer is queued before the result is delivered, because RESULT_OK
        // immediately reloads page 1.
        server.ok("[{\"id\":6,\"status\":4,\"customs_phone\":\"13800000003\"}]");
        shadowOf(activity).receiveResult(follow, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ExamineServer.body(server.take()).contains("page=1"));
        // The reload replaced both old rows with the single answered one, rather than appending to
        // them.
        assertEquals(1, count(activity));
    }

    @Test
    public void platformCluesShowTheInviter() throws Exception {
        server.ok(CLUES);
        // With no extras, the platform path /piece/plate/recommHandle/list is used and the inviter
        // shows as name/phone.
        LeaseExamineActivity activity = start("线索管理", false, null);

        assertEquals("/piece/plate/recommHandle/list", ExamineServer.path(server.take()));
        View first = row(activity, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.thread_manlayout).getVisibility());
        assertEquals("李四/13900000002", text(first, R.id.thread_man));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder("[");
        // Ten rows fill a whole page at limit 10, so more pages are still expected.
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"status\":1,\"customs_name\":\"客户").append(i).append("\"}");
        }
        server.ok(page.append("]").toString());
        LeaseExamineActivity activity = start("线索管理", false, true);
        server.take();
        assertEquals(10, count(activity));

        server.ok("[{\"id\":200,\"status\":1}]");
        ((RecyclerView) activity.findViewById(R.id.exa_rv)).scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        String body = ExamineServer.body(server.take());
        // light_trust=0 comes from islight=false, and the page counter has advanced to 2.
        assertTrue(body, body.contains("page=2") && body.contains("light_trust=0"));
        // The new row is appended to the ten, and a page shorter than the limit sets hasMore to
        // false.
        assertEquals(11, count(activity));
        assertFalse(activity.hasMore);
    }

    /** Opens the first 租约审批 row's lease (status 0, under review) as the row starts it. */
    private LeaseDetailActivity openLease(LeaseExamineActivity list) throws Exception {
        row(list, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail's answer is queued before building, since the detail screen requests it
        // during setup.
        server.ok("{\"id\":31,\"status\":0,\"customs_name\":\"张三\"}");
        LeaseDetailActivity lease = Robolectric.buildActivity(LeaseDetailActivity.class, intent).setup().get();
        assertEquals("/piece/merch/leaseHandle/details lease_id=31", server.next());
        return lease;
    }

    /** The lease's answer goes back to the list, which reloads page 1. */
    private void returnTo(LeaseExamineActivity list, LeaseDetailActivity lease) throws Exception {
        // The detail screen must have finished. Its result code and intent are then handed to the
        // list as if the system returned them.
        assertTrue(lease.isFinishing());
        // An empty answer is queued for the list's reload.
        server.ok("[]");
        shadowOf(list).receiveResult(lease.getIntent(), shadowOf(lease).getResultCode(), shadowOf(lease).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.next().startsWith("/piece/merch/leaseHandle/examList status=0"));
    }

    @Test
    public void leaseApprovalsOpenTheMerchantLeaseWhichIsApproved() throws Exception {
        // Status 0 rows show 待审核 and status 1 rows show 已驳回, with the manager's name on the
        // rejected row.
        server.ok("[{\"id\":31,\"status\":0,\"house_info\":\"阳光小区1-101\",\"customs_name\":\"张三\",\"customs_phone\":\"138\"},"
                + "{\"id\":32,\"status\":1,\"manager_name\":\"王管家\"}]");
        LeaseExamineActivity activity = start("租约审批", true, false);

        assertEquals("/piece/merch/leaseHandle/examList", ExamineServer.path(server.take()));
        assertEquals("待审核", text(row(activity, 0), R.id.exa_type));
        // Customer name and phone are joined by a slash.
        assertEquals("张三/138", text(row(activity, 0), R.id.exa_username));
        assertEquals("已驳回", text(row(activity, 1), R.id.exa_type));
        assertEquals("王管家", text(row(activity, 1), R.id.exa_merch));

        LeaseDetailActivity lease = openLease(activity);
        assertEquals("张三", text(lease.getWindow().getDecorView(), R.id.leasedetail_name));
        server.ok("null");
        lease.findViewById(R.id.leasedetail_pass).performClick();
        // Approving sends only lease_id, then toasts and finishes the detail screen.
        assertEquals("/piece/merch/leaseHandle/examine lease_id=31", server.next());
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        returnTo(activity, lease);
    }

    @Test
    public void aLeaseIsRefusedWithTheReason() throws Exception {
        server.ok("[{\"id\":31,\"status\":0}]");
        LeaseExamineActivity activity = start("租约审批", true, false);
        server.take();
        LeaseDetailActivity lease = openLease(activity);

        lease.findViewById(R.id.leasedetail_refuse).performClick();
        View dialog = dialogView(lease, "refuselease");
        // An empty reason is rejected locally with a toast, and no answer is consumed.
        dialog.findViewById(R.id.revore_sure).performClick();
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.revore_reason)).setText("材料不全");
        server.ok("null");
        dialog.findViewById(R.id.revore_sure).performClick();
        // The typed reason is sent as follow.
        assertEquals("/piece/merch/leaseHandle/refuse lease_id=31&follow=材料不全", server.next());
        returnTo(activity, lease);
    }

    @Test
    public void reservationsOpenTheReservationAndItsResultReloads() throws Exception {
        // Reservation rows are keyed by orders_id, and stage 0 shows as 待支付.
        server.ok("[{\"orders_id\":77,\"stage\":0,\"house_info\":\"阳光小区1-101\",\"deposit\":\"500\",\"create_time_d\":\"2026-12-01\",\"create_time_h\":\"09:30\"}]");
        LeaseExamineActivity activity = start("房源预定", true, false);

        assertEquals("/piece/merch/destineHouseHandle/list", ExamineServer.path(server.take()));
        assertEquals("待支付", text(row(activity, 0), R.id.exa_type));
        assertEquals("500", text(row(activity, 0), R.id.exa_money));

        row(activity, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExaReseverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(77L, detail.getLongExtra("orderid", -1));

        server.ok("[]");
        // After RESULT_OK the same list path is requested again, and its empty answer shows
        // exa_empty.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/piece/merch/destineHouseHandle/list", ExamineServer.path(server.take()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exa_empty).getVisibility());
    }

    @Test
    public void promotionOrdersOpenTheOrder() throws Exception {
        // Status 2 shows as 待签约, and the rent dates are joined by 至 with no spaces.
        server.ok("[{\"id\":12,\"status\":2,\"house_info\":\"阳光小区1-101\",\"rent_begin\":\"2026-12-01\",\"rent_end\":\"2027-11-30\"}]");
        LeaseExamineActivity activity = start("推广订单", true, false);

        assertEquals("/piece/merch/recommOrdersHandle/list", ExamineServer.path(server.take()));
        assertEquals("待签约", text(row(activity, 0), R.id.exa_type));
        assertEquals("2026-12-01至2027-11-30", text(row(activity, 0), R.id.exa_date));

        row(activity, 0).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExaOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(12L, order.getLongExtra("orderid", -1));
    }

    @Test
    public void allotHandsAMerchantClueToTheChosenManager() throws Exception {
        server.ok(CLUES);
        LeaseExamineActivity activity = start("线索管理", true, true);
        server.take();

        row(activity, 0).findViewById(R.id.thread_allot).performClick();
        View dialog = dialogView(activity, "allot");
        // Confirming before a mode is chosen only toasts, and nothing is sent.
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        assertEquals("请选择分配方式", ShadowToast.getTextOfLatestToast());

        // Queued before fang_public is confirmed, because that mode fetches the clue's managers.
        server.ok("[{\"id\":21,\"username\":\"王管家\",\"phone\":\"13700000000\"}]");
        dialog.findViewById(R.id.fang_public).performClick();
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        RecordedRequest managers = server.take();
        assertEquals("/piece/merch/clewHandle/userList", ExamineServer.path(managers));
        assertEquals("clew_id=5", ExamineServer.body(managers));
        // Idled so the manager list binds in the dialog's man_rv.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView managerRv = dialog.findViewById(R.id.man_rv);
        View manager = managerRv.findViewHolderForAdapterPosition(0).itemView;
        // Name and phone are shown on two lines.
        assertEquals("王管家\n13700000000", text(manager, R.id.fang_tv));

        // Two answers are queued: the first for distrib and the second for the list reload that
        // follows it.
        server.ok("null");
        server.ok("[]");
        manager.performClick();
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        RecordedRequest allot = server.take();
        assertEquals("/piece/merch/clewHandle/distrib", ExamineServer.path(allot));
        // A chosen manager gives level=2, user_id=21 and organiz_id=0. The unused id is sent as
        // zero.
        assertEquals("clew_id=5&level=2&organiz_id=0&user_id=21", ExamineServer.body(allot));
        assertEquals("/piece/merch/clewHandle/list", ExamineServer.path(server.take()));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
    }

    /** Rotated while the allot dialog shows, the screen comes back without it; 分配 opens it again. */
    @Test
    public void allotDialogClosesOnRotation() throws Exception {
        server.ok(CLUES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseExamineActivity.class)
                .putExtra("exaname", "线索管理").putExtra("islight", true).putExtra("isstatus", true);
        // The controller is kept so the same activity can be recreated below.
        ActivityController<LeaseExamineActivity> controller = Robolectric.buildActivity(LeaseExamineActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        server.take();
        row(controller.get(), 0).findViewById(R.id.thread_allot).performClick();
        dialogView(controller.get(), "allot");

        // The recreated instance loads its list again, so another answer is queued.
        server.ok(CLUES);
        LeaseExamineActivity rotated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the allot dialog is gone, and tapping 分配 again shows a fresh one.
        assertEquals(null, rotated.getSupportFragmentManager().findFragmentByTag("allot"));
        row(rotated, 0).findViewById(R.id.thread_allot).performClick();
        assertTrue(dialogView(rotated, "allot").isShown());
    }

    @Test
    public void allotHandsAPlatformClueToAPool() throws Exception {
        server.ok(CLUES);
        LeaseExamineActivity activity = start("线索管理", false, null);
        server.take();

        row(activity, 0).findViewById(R.id.thread_allot).performClick();
        View dialog = dialogView(activity, "allot");
        server.ok("[{\"id\":8,\"name\":\"一组\"}]");
        // On the platform side, fang_pri fetches the pool list from organizList.
        dialog.findViewById(R.id.fang_pri).performClick();
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        assertEquals("/piece/plate/recommHandle/organizList", ExamineServer.path(server.take()));
        shadowOf(Looper.getMainLooper()).idle();
        View pool = ((RecyclerView) dialog.findViewById(R.id.fang_rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一组", text(pool, R.id.fang_tv));

        server.ok("null");
        server.ok("[]");
        pool.performClick();
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        RecordedRequest allot = server.take();
        assertEquals("/piece/plate/recommHandle/distrib", ExamineServer.path(allot));
        // Platform clues send recomm_id instead of clew_id. A pool gives level=1 and organiz_id=8,
        // with user_id=0.
        assertEquals("recomm_id=5&level=1&organiz_id=8&user_id=0", ExamineServer.body(allot));
    }

    @Test
    public void voidMarksTheClueInvalidWithTheReason() throws Exception {
        server.ok(CLUES);
        LeaseExamineActivity activity = start("线索管理", true, true);
        server.take();

        row(activity, 0).findViewById(R.id.thread_void).performClick();
        // Voiding opens a dialog tagged "voidclue" that has the same reason field and sure button
        // as the refusal dialog.
        View dialog = dialogView(activity, "voidclue");
        ((EditText) dialog.findViewById(R.id.revore_reason)).setText("重复线索");
        // The first answer is for cancel and the second for the list reload.
        server.ok("null");
        server.ok("[]");
        dialog.findViewById(R.id.revore_sure).performClick();
        RecordedRequest cancel = server.take();
        assertEquals("/piece/merch/clewHandle/cancel", ExamineServer.path(cancel));
        // The clue is sent with type=4, the same value that rows show as 无效, and the reason goes
        // in content.
        assertEquals("clew_id=5&type=4&content=重复线索", ExamineServer.body(cancel));
        assertEquals("/piece/merch/clewHandle/list", ExamineServer.path(server.take()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callingTheCustomerAsksThenDials() throws Exception {
        server.ok(CLUES);
        LeaseExamineActivity activity = start("线索管理", true, true);
        server.take();
        // The call permission is granted beforehand, so the confirm click leads straight to the
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        row(activity, 0).findViewById(R.id.thread_call).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the row's customer phone, and the dial URI is built from it.
        assertEquals("13800000001", ((TextView) confirm.findViewById(R.id.call_dialog_content)).getText().toString());
        confirm.findViewById(R.id.call_dialog_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        // The very first list request is refused, so the server's message is toasted and the list
        // stays empty.
        server.refuse("无权限");
        LeaseExamineActivity activity = start("租约审批", false, false);

        server.take();
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(activity));
    }
}
