/*
 * Robolectric tests for BillManageActivity and its two bill pages, served by a ListServer rule
 * that answers the period, bill-list and total endpoints by path. setUp puts a user with one
 * workbench into the static MyApplition fields before every test. open registers the answers,
 * builds the activity with the lease extras and calls settle() so the first requests are answered.
 * The tests then read the form bodies each page sent, the intents started from rows, write-off and
 * menu, and the new requests that follow a refresh, a recreation or a returned result.
 */
package com.example.jiajiale.activity;

import static com.example.jiajiale.fragment.ListServer.laidOut;
import static com.example.jiajiale.fragment.ListServer.page;
import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.fragment.ContractFragment;
import com.example.jiajiale.fragment.ListServer;
import com.example.jiajiale.fragment.ManageNoPayFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A lease's bills: the unpaid page (check bills, write them off together, open one) and the
 * managed page, and an added bill reloading the unpaid page.
 */
@RunWith(RobolectricTestRunner.class)
public class BillManageActivityTest {

    /**
     * Its static helpers settle, page and laidOut are imported above. settle lets queued requests
     * and main-looper work finish. page finds a fragment by class. laidOut forces a RecyclerView
     * to bind its rows.
     */
    @Rule
    public ListServer server = new ListServer();

    /**
     * Both pages post to this path. server.bodies(BILLS) lists every body sent in order, and the
     * pages are told apart by status=0 (unpaid) or status=1 (managed) in those bodies.
     */
    private static final String BILLS = "/piece/merch/billsProce/billsByLease";

    @Before
    public void setUp() {
        // MyApplition.userBean and workbenchIndex are static and outlive a test, so they are
        // rebuilt before each one. The operation codes 111, 113 and 164 are the ones this
        // workbench carries.
        UserBean.MerchAdmin workbench = new UserBean.MerchAdmin();
        workbench.operations_btn = Arrays.asList(111, 113, 164);
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.workbench_list = Collections.singletonList(workbench);
        // Index 0 selects the only workbench in the list.
        MyApplition.workbenchIndex = 0;
    }

    private BillManageActivity start() {
        return open("[\"2030-01\",\"2030-02\"]").get();
    }

    private BillManageActivity start(String periods) {
        return open(periods).get();
    }

    private ActivityController<BillManageActivity> open(String periods) {
        // All three answers are registered before setup(), because the activity and its pages
        // request periods, bills and a total while being created.
        server.answer("/piece/merch/billsProce/getPeriodByLeaseId", periods);
        // Two bills, ids 1 and 2, of 200.00 and 100.00. The total endpoint answers 300.00, their
        // sum, so checking both bills shows a consistent figure.
        server.answer(BILLS, "[{\"id\":1,\"bills_type_name\":\"房租\",\"amount_str\":\"200.00\"},{\"id\":2,\"bills_type_name\":\"水费\",\"amount_str\":\"100.00\"}]");
        server.answer("/piece/merch/billsProce/calculateTotalAmount", "\"300.00\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillManageActivity.class)
                .putExtra("housename", "阳光小区-3-201").putExtra("housesize", "89㎡").putExtra("housetype", "3室2厅1卫")
                .putExtra("houseup", "南").putExtra("leaseid", 55L).putExtra("islight", 0).putExtra("leasetime", "2030-01-01至2031-01-01");
        // setup() only starts the requests. settle() is what lets their answers reach the pages
        // before the controller is returned.
        ActivityController<BillManageActivity> controller = Robolectric.buildActivity(BillManageActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Both pages ask for the lease's bills of the second period: unpaid (0) and managed (1). */
    @Test
    public void unpaidAndManagedPages() {
        BillManageActivity activity = start();
        // With two periods the header shows the second one, and both pages ask for that period.
        assertEquals("2030-02", ((TextView) activity.findViewById(R.id.bill_data_tv)).getText().toString());
        // The unpaid page asks with status=0 and a page size of 10. The managed page asks with
        // status=1 and a page size of 20.
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).contains("lease_id=55&period=2030-02&status=0&page=1&limit=10"));
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).contains("lease_id=55&period=2030-02&status=1&page=1&limit=20"));
        // laidOut forces a layout so getChildAt returns bound rows rather than null.
        RecyclerView unpaid = laidOut(page(activity, ManageNoPayFragment.class).getView().findViewById(R.id.nopay_rv));
        assertEquals(2, unpaid.getAdapter().getItemCount());
        ContractFragment managed = page(activity, ContractFragment.class);
        RecyclerView rows = laidOut(managed.getView().findViewById(R.id.my_recycler));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is the second bill, id 2. The managed page opens it with a plain start rather
        // than for a result, so getNextStartedActivity finds it.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageBillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("billid", -1));
    }

    /** A lease with one billing period opens on it: both pages ask for that period's bills. */
    @Test
    public void aSinglePeriodIsShownAndAsked() {
        BillManageActivity activity = start("[\"2030-01\"]");
        assertEquals("2030-01", ((TextView) activity.findViewById(R.id.bill_data_tv)).getText().toString());
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).contains("lease_id=55&period=2030-01&status=0&page=1&limit=10"));
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).contains("lease_id=55&period=2030-01&status=1&page=1&limit=20"));
    }

    /** Checked bills go to the write-off screen together; a row opens its bill. */
    @Test
    public void checkedBillsAreWrittenOffTogether() {
        BillManageActivity activity = start();
        ManageNoPayFragment unpaid = page(activity, ManageNoPayFragment.class);
        RecyclerView rows = laidOut(unpaid.getView().findViewById(R.id.nopay_rv));
        // Checking the first box asks the total endpoint for bill 1. The list is laid out again
        // before the second box is read.
        rows.getChildAt(0).findViewById(R.id.row_check).performClick();
        laidOut(rows).getChildAt(1).findViewById(R.id.row_check).performClick();
        assertEquals("300.00", ((TextView) unpaid.getView().findViewById(R.id.mybill_allmoney_tv)).getText().toString());
        // The checked ids go to the total endpoint comma-joined, in the order they were checked.
        assertTrue(server.bodies("/piece/merch/billsProce/calculateTotalAmount").contains("bills_ids=1,2"));

        // Pay starts the write-off screen for a result, so the intent is read with
        // getNextStartedActivityForResult.
        unpaid.getView().findViewById(R.id.paybotton_tv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent diss = started.intent;
        assertEquals(DissBillActivity.class.getName(), diss.getComponent().getClassName());
        assertEquals("1,2", diss.getStringExtra("billids"));
        // The type names are joined in the same order as billids, and billnumber is the count of
        // checked bills, here 2.
        assertEquals("房租,水费", diss.getStringExtra("homemess"));
        assertEquals("300.00", diss.getStringExtra("homeprice"));
        assertEquals(2, diss.getIntExtra("billnumber", -1));
        assertEquals("阳光小区-3-201", diss.getStringExtra("homename"));

        // A row tap on the unpaid page also starts for a result, unlike the managed page, and
        // passes the house name along with the bill id.
        laidOut(rows).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ManageBillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("billid", -1));
        assertEquals("阳光小区-3-201", detail.getStringExtra("housename"));
    }

    /** Pay waits for the total of the bills now checked: a tap before it arrives opens nothing, and the write-off gets that total. */
    @Test
    public void theWriteOffWaitsForTheTotalOfTheCheckedBills() {
        String total = "/piece/merch/billsProce/calculateTotalAmount";
        BillManageActivity activity = start();
        ManageNoPayFragment unpaid = page(activity, ManageNoPayFragment.class);
        RecyclerView rows = laidOut(unpaid.getView().findViewById(R.id.nopay_rv));
        // The first check is answered at once with 200.00, because ListServer runs io work where
        // it is posted.
        server.answer(total, "\"200.00\"");
        rows.getChildAt(0).findViewById(R.id.row_check).performClick();
        // From here io work is held by a TestScheduler. The total request for the second check
        // stays pending until triggerActions(), while 300.00 is already registered for it.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        server.answer(total, "\"300.00\"");
        laidOut(rows).getChildAt(1).findViewById(R.id.row_check).performClick();
        unpaid.getView().findViewById(R.id.paybotton_tv).performClick();
        // While the total for the checked pair is pending, pay starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Running the held request delivers 300.00. Pay then opens the write-off with ids 1,2 and
        // that total, not the earlier 200.00.
        network.triggerActions();
        unpaid.getView().findViewById(R.id.paybotton_tv).performClick();
        Intent diss = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("1,2", diss.getStringExtra("billids"));
        assertEquals("300.00", diss.getStringExtra("homeprice"));
    }

    /** A refresh of the unpaid page whose request fails ends, with the bills kept. */
    @Test
    public void aFailedRefreshOfTheUnpaidPageEnds() throws Exception {
        ManageNoPayFragment unpaid = page(start(), ManageNoPayFragment.class);
        // Shutting down the MockWebServer makes the refresh request fail instead of receiving an
        // answer.
        server.server.shutdown();
        unpaid.refreshLayout.autoRefresh();
        settle();
        // The refresh ends, back in RefreshState.None, and the two bills loaded earlier stay in
        // the adapter.
        assertEquals(RefreshState.None, unpaid.refreshLayout.getState());
        assertEquals(2, unpaid.recyclerView.getAdapter().getItemCount());
    }

    /** A rotated BillManageActivity shows both pages' bills again. */
    @Test
    public void bothPagesComeBackWhenTheHostIsRecreated() {
        ActivityController<BillManageActivity> controller = open("[\"2030-01\",\"2030-02\"]");
        // recreate() destroys and rebuilds the activity and its pages. settle() lets the rebuilt
        // pages' requests be answered.
        controller.recreate();
        settle();
        assertEquals(2, laidOut(page(controller.get(), ManageNoPayFragment.class).getView().findViewById(R.id.nopay_rv)).getAdapter().getItemCount());
        assertEquals(2, laidOut(page(controller.get(), ContractFragment.class).getView().findViewById(R.id.my_recycler)).getAdapter().getItemCount());
        // A write-off made there reloads the managed page too.
        ManageNoPayFragment unpaid = page(controller.get(), ManageNoPayFragment.class);
        laidOut(unpaid.getView().findViewById(R.id.nopay_rv)).getChildAt(0).findViewById(R.id.row_check).performClick();
        // Waits for the total of the checked bill; as the test above shows, pay starts nothing
        // until that total has arrived.
        settle();
        unpaid.getView().findViewById(R.id.paybotton_tv).performClick();
        Intent diss = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // Counting the bodies first means only requests sent after the result are searched.
        int before = server.bodies(BILLS).size();
        // Delivers RESULT_OK to the rebuilt activity as the write-off screen's reply.
        shadowOf(controller.get()).receiveResult(diss, Activity.RESULT_OK, new Intent());
        settle();
        // A first-page request with status=1 after the result shows the managed page was reloaded
        // too, not only the unpaid one.
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).subList(before, server.bodies(BILLS).size()).stream().anyMatch(body -> body.contains("status=1&page=1")));
    }

    /** 添加账单 opens the add-bill screen for the lease; its RESULT_OK reloads the unpaid page. */
    @Test
    public void addedBillReloadsTheUnpaidPage() {
        BillManageActivity activity = start();
        // The right title opens the menu dialog fragment tagged "moreFragment". settle() lets its
        // fragment transaction commit so the lookup below finds it.
        activity.findViewById(R.id.tv_righttitle).performClick();
        settle();
        LeaseMoreDialogFragment menu = (LeaseMoreDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("moreFragment");
        // Calls the menu's listener directly with the item label, as a tap on that item would.
        menu.listener.onItemSelected("添加账单");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddBillActivity.class.getName(), started.intent.getComponent().getClassName());
        // The lease id that arrived as a long is forwarded to the add-bill screen as the string
        // "55".
        assertEquals("55", started.intent.getStringExtra("leaseid"));
        assertEquals("添加账单", started.intent.getStringExtra("toptitle"));

        int before = server.bodies(BILLS).size();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertTrue(server.bodies(BILLS).toString(), server.bodies(BILLS).size() > before);
        // The newest bills request is the unpaid page's first page. The result reloads it from
        // page 1.
        assertTrue(server.bodies(BILLS).get(server.bodies(BILLS).size() - 1).contains("status=0&page=1"));
    }
}
