/*
 * Tests ExaReseverDetailActivity, the reservation review screen, and provides static helpers that
 * the order and detail tests reuse. The helpers read and click the "more" menu dialog, fetch a
 * shown dialog fragment's view by tag, and read or act on a PlainDetailActivity.
 * reservation(stage) builds the detail answer. Stage 0 (awaiting payment) offers pass and reject,
 * stage 1 offers only void, and stage 2 hides the menu. start() leaves the detail request
 * recorded, so each test takes it before any later request.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExaReseverDetailActivityTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /**
     * Stage is the only varying field. The two vouchers give the photo list its two items, and
     * deposit and latest_sign are shown as given.
     */
    private static String reservation(int stage) {
        return "{\"orders_id\":77,\"stage\":" + stage + ",\"house_info\":\"阳光小区1-101\",\"deposit\":\"500\","
                + "\"latest_sign\":\"2026-12-20\",\"vouchers_list\":[{\"id\":1,\"file_url\":\"http://localhost/a.png\"},"
                + "{\"id\":2,\"file_url\":\"http://localhost/b.png\"}],"
                + "\"logs\":[{\"notic\":\"交定金\",\"create_time\":\"2026-12-01\"}]}";
    }

    /** Starts the screen as LeaseExamineActivity's reservation rows do. */
    private ExaReseverDetailActivity start(String answer) {
        // The detail request is not taken here, so callers must take() it before checking any
        // later request.
        server.ok(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaReseverDetailActivity.class);
        intent.putExtra("orderid", 77L);
        ExaReseverDetailActivity activity = Robolectric.buildActivity(ExaReseverDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the "more" menu and returns its entries' texts. */
    public static List<String> openMenu(FragmentActivity activity, int menuId) {
        activity.findViewById(menuId).performClick();
        ViewGroup items = dialog(activity, "moreFragment").findViewById(R.id.more_items);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            texts.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Matches an entry by exact text and idles after the click so the action's posted work runs. A
     * missing entry fails the test with its name.
     */
    public static void choose(FragmentActivity activity, String entry) {
        ViewGroup items = dialog(activity, "moreFragment").findViewById(R.id.more_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(entry)) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /**
     * Idles first so a pending fragment transaction commits. If no fragment with this tag is
     * showing, the lookup gives null and the next call throws.
     */
    public static View dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** A PlainDetailActivity's rows, one "label value" line each. */
    public static String rows(Activity detail) {
        ViewGroup rows = detail.findViewById(R.id.detail_rows);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.detail_value) != null) {
                lines.append(text(rows.getChildAt(i), R.id.detail_label)).append(' ').append(text(rows.getChildAt(i), R.id.detail_value)).append('\n');
            }
        }
        return lines.toString();
    }

    /** Picks entry in a PlainDetailActivity's 更多 menu and confirms its text box with text; returns the menu's entries. */
    public static List<String> act(FragmentActivity detail, String entry, String text) {
        List<String> entries = openMenu(detail, R.id.detail_more);
        choose(detail, entry);
        View box = dialog(detail, "reason");
        ((EditText) box.findViewById(R.id.revore_reason)).setText(text);
        box.findViewById(R.id.revore_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return entries;
    }

    @Test
    public void pendingReservationShowsAndPasses() throws Exception {
        ExaReseverDetailActivity activity = start(reservation(0));
        RecordedRequest detail = server.take();
        assertEquals("/piece/merch/destineHouseHandle/details", ExamineServer.path(detail));
        assertEquals("orders_id=77", ExamineServer.body(detail));
        View root = activity.getWindow().getDecorView();
        assertEquals("阳光小区1-101", text(root, R.id.reserve_title));
        assertEquals("待支付", text(root, R.id.reserve_type));
        // The deposit string "500" is shown unchanged.
        assertEquals("500", text(root, R.id.reserve_price));
        assertEquals("2026-12-20", text(root, R.id.reserve_data));
        // The answer has no message field, so the placeholder text is shown.
        assertEquals("无", text(root, R.id.ding_message));
        // One photo item per vouchers_list entry.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exa_righttitle).getVisibility());

        assertEquals(List.of("审核通过", "驳回"), openMenu(activity, R.id.exa_righttitle));
        // A null-data answer for the pass request is enough for the success toast, RESULT_OK and
        // finishing.
        server.ok("null");
        choose(activity, "审核通过");
        RecordedRequest pass = server.take();
        assertEquals("/piece/merch/destineHouseHandle/allow", ExamineServer.path(pass));
        assertEquals("orders_id=77", ExamineServer.body(pass));
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingReservationIsRejectedWithAReason() throws Exception {
        ExaReseverDetailActivity activity = start(reservation(0));
        server.take();

        openMenu(activity, R.id.exa_righttitle);
        choose(activity, "驳回");
        View reason = dialog(activity, "removelease");
        ((EditText) reason.findViewById(R.id.revore_reason)).setText("凭证不清");
        server.ok("null");
        reason.findViewById(R.id.revore_sure).performClick();
        RecordedRequest reject = server.take();
        assertEquals("/piece/merch/destineHouseHandle/reject", ExamineServer.path(reject));
        // body() drains the request body, so it is read once and kept.
        String body = ExamineServer.body(reject);
        // Only containment is checked, so the order of the two form fields does not matter.
        assertTrue(body, body.contains("orders_id=77") && body.contains("凭证不清"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void awaitingSigningOffersOnlyVoidAndSignedOffersNothing() throws Exception {
        // Each start queues its own answer, and each take() drains that screen's detail request
        // before the next screen starts.
        ExaReseverDetailActivity awaiting = start(reservation(1));
        server.take();
        assertEquals("待签约", text(awaiting.getWindow().getDecorView(), R.id.reserve_type));
        assertEquals(List.of("作废"), openMenu(awaiting, R.id.exa_righttitle));

        ExaReseverDetailActivity signed = start(reservation(2));
        server.take();
        assertEquals("已签约", text(signed.getWindow().getDecorView(), R.id.reserve_type));
        assertEquals(View.GONE, signed.findViewById(R.id.exa_righttitle).getVisibility());
    }

    @Test
    public void aVoucherOpensTheImageViewer() throws Exception {
        ExaReseverDetailActivity activity = start(reservation(1));
        server.take();
        RecyclerView photos = activity.findViewById(R.id.photo_rv);
        // Clicking the second voucher opens the viewer at position 1 with the whole voucher list,
        // so images.get(1) is that voucher.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        ArrayList<ClientBean.VouchersListBean> images = big.getParcelableArrayListExtra("images");
        assertEquals("http://localhost/b.png", images.get(1).file_url);
    }

    @Test
    public void aFailedLoadClosesTheScreen() throws Exception {
        // The refusal is queued before launch. With trampoline schedulers it is handled during
        // setup(), so the toast and finish can be checked without idling.
        server.refuse("订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaReseverDetailActivity.class);
        intent.putExtra("orderid", 77L);
        ExaReseverDetailActivity activity = Robolectric.buildActivity(ExaReseverDetailActivity.class, intent).setup().get();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
