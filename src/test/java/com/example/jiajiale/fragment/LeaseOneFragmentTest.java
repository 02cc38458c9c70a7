/*
 * Checks the terms page of MerchLeaseActivity: the status and contract-type labels, term, payment
 * plan, charges and furniture entry, voucher and contract pictures that open BigImageActivity,
 * contract files that open LeaseDetailActivity, recreation, and a rejected lease's reason. Every
 * test starts the activity through the shared helpers with lease JSON and bills JSON, then reads
 * texts and taps rows made real by laidOut. Taps are judged by the next started Intent, except the
 * furniture screen, which is actually built from its Intent so that its first row can be read.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.MerchLeaseActivityTest.BILLS;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.PAPER;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.SIGNED;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.restarted;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.laidOut;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.start;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.FurnitrueActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MerchLeaseActivity;
import com.example.jiajiale.activity.ExamineServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaseOneFragmentTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    @Test
    public void showsTheTermsChargesAndFurniture() {
        // Every expected text below is derived by the page from the SIGNED fixture, so changing
        // that fixture changes all of them.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);

        assertEquals("签约成功", text(activity, R.id.merch_type));
        assertEquals("电子合同", text(activity, R.id.lease_type_tv));
        assertEquals("12个月", text(activity, R.id.lease_cout));
        assertEquals("押一付三", text(activity, R.id.lease_paytype));
        assertEquals("每月5号 (当月)", text(activity, R.id.lease_payyear));
        assertEquals("无", text(activity, R.id.lease_remark));
        assertEquals("水费,网费", text(activity, R.id.lease_renttv));
        assertEquals(1, laidOut(activity, R.id.lease_othrerv).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lease_prorv).getVisibility());

        activity.findViewById(R.id.lease_furinlayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FurnitrueActivity.class.getName(), intent.getComponent().getClassName());
        // Building the furniture screen from the captured Intent checks the data carried in the
        // extras, not only the target class; its first common row reads name, " x", count.
        FurnitrueActivity furniture = Robolectric.buildActivity(FurnitrueActivity.class, intent).setup().get();
        LinearLayout common = furniture.findViewById(R.id.furnitrue_common_layout);
        assertEquals("沙发 x2", ((TextView) common.getChildAt(0)).getText().toString());
    }

    @Test
    public void vouchersOpenInTheImageViewer() {
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);

        // Row 1 is the second voucher. The viewer receives the whole list of 2 with position 1, so
        // it opens on the tapped picture.
        laidOut(activity, R.id.photorv).getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("照片凭证", intent.getStringExtra("leasename"));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("images")).size());
        assertEquals(1, intent.getIntExtra("position", -1));
        // The contract block lease_ht_layout stays hidden for this lease.
        assertEquals(View.GONE, activity.findViewById(R.id.lease_ht_layout).getVisibility());
    }

    @Test
    public void contractPicturesAndFilesOpenApart() {
        // With both leases the page shows the paper one, as the contract-type and status labels
        // prove, and its contract pictures and files live in two separate lists.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "," + PAPER + "]", BILLS);

        assertEquals("纸质合同", text(activity, R.id.lease_type_tv));
        assertEquals("已退房", text(activity, R.id.merch_type));
        // Each Intent is read right after its tap, because getNextStartedActivity removes it from
        // the queue; reading later would mix up the two starts.
        laidOut(activity, R.id.contract_rv).getChildAt(0).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals("合同照片", picture.getStringExtra("leasename"));
        assertEquals(1, ((List<?>) picture.getSerializableExtra("images")).size());

        laidOut(activity, R.id.pdfrv).getChildAt(0).performClick();
        Intent file = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("http://localhost/p2.pdf", file.getStringExtra("fileurl"));
    }

    /** A rotated host shows the lease's terms again. */
    @Test
    public void theTermsComeBackWhenTheHostIsRecreated() {
        // After recreation the id label shows SIGNED's id 12 as plain text, and the other terms
        // come back with it.
        MerchLeaseActivity activity = restarted(server, "[" + SIGNED + "]", BILLS);

        assertEquals("签约成功", text(activity, R.id.merch_type));
        assertEquals("12", text(activity, R.id.lease_id_tv));
        assertEquals("押一付三", text(activity, R.id.lease_paytype));
    }

    @Test
    public void aRejectedLeaseShowsTheReason() {
        // Makes a rejected lease by rewriting SIGNED's status 2 to -1 and adding a follow field;
        // the reason label is that follow text after a fixed prefix. The replace only works while
        // SIGNED contains exactly that text; otherwise the lease stays signed and both asserts
        // fail.
        MerchLeaseActivity activity = start(server, "[" + SIGNED.replace("\"status\":2", "\"status\":-1,\"follow\":\"证件不清\"") + "]", BILLS);

        assertEquals("已驳回", text(activity, R.id.merch_type));
        assertEquals("驳回原因:证件不清", text(activity, R.id.merch_typemess));
    }
}
