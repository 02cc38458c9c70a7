/*
 * Checks the contract page of the merchant lease screen under Robolectric. Each test starts
 * MerchLeaseActivity against the ExamineServer rule with a bracketed JSON list of leases and a
 * bills answer, then reads views from the activity. An electronic lease puts a WebView inside
 * fl_agreement, and its last loaded URL is compared with the server's lease-file address. A paper
 * lease hides that frame and lists its files in paf_rv, where a tap starts LeaseDetailActivity. A
 * recreated host and a paper lease without pictures are covered as well.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.MerchLeaseActivityTest.BILLS;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.PAPER;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.SIGNED;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.choose;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.restarted;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.laidOut;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.config.SharedPaths;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MerchLeaseActivity;
import com.example.jiajiale.activity.ExamineServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaseFourFragmentTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own server and nothing
     * queued by one test reaches another.
     */
    @Rule
    public ExamineServer server = new ExamineServer();

    /**
     * Assumes the frame's first child is the WebView, so anything else there fails the cast. The
     * shadow keeps the last URL handed to the WebView, which lets the test compare addresses
     * rather than page content.
     */
    private static String loadedUrl(MerchLeaseActivity activity) {
        FrameLayout agreement = activity.findViewById(R.id.fl_agreement);
        return shadowOf((WebView) agreement.getChildAt(0)).getLastLoadedUrl();
    }

    /** An electronic lease's contract is the server's lease file page, asked for with both tokens. */
    @Test
    public void anElectronicContractLoadsTheLeaseFileFromTheServer() {
        // SIGNED in brackets forms a one-element lease list; the expected URL below carries its
        // lease_id 12 and the user and admin tokens u1 and a1.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_agreement).getVisibility());
        assertEquals(SharedPaths.baseUrl + "/piece/merch/leaseHandle/getLeaseFile?lease_id=12&user_token=u1&admin_token=a1",
                loadedUrl(activity));
    }

    /** A paper lease's contract is its pictures; a tap opens the file; back on the electronic lease the page loads again. */
    @Test
    public void aPaperContractListsItsFiles() {
        // With both leases the page first shows the paper one, as the GONE frame proves; choose
        // with index 0 later switches to the electronic SIGNED lease.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "," + PAPER + "]", BILLS);

        assertEquals(View.GONE, activity.findViewById(R.id.fl_agreement).getVisibility());
        // Row 1 is the second entry of the list, whose URL p2.pdf is handed on as the fileurl
        // extra.
        laidOut(activity, R.id.paf_rv).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/p2.pdf", intent.getStringExtra("fileurl"));

        // The bills answer is queued again before switching lease, since the switch asks the
        // server anew.
        server.ok(BILLS);
        choose(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_agreement).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paf_rv).getVisibility());
        assertEquals(SharedPaths.baseUrl + "/piece/merch/leaseHandle/getLeaseFile?lease_id=12&user_token=u1&admin_token=a1",
                loadedUrl(activity));
    }

    /** A rotated host lists the paper lease's files again. */
    @Test
    public void thePaperFilesComeBackWhenTheHostIsRecreated() {
        // After recreation the list is rebuilt from PAPER, so its adapter again holds 2 entries.
        MerchLeaseActivity activity = restarted(server, "[" + PAPER + "]", BILLS);

        assertEquals(View.GONE, activity.findViewById(R.id.fl_agreement).getVisibility());
        assertEquals(2, laidOut(activity, R.id.paf_rv).getAdapter().getItemCount());
    }

    @Test
    public void aPaperLeaseWithoutPicturesShowsTheEmptyPicture() {
        // An inline paper lease (lease_type 0) with no file fields at all, so the empty picture
        // leasefour_null takes the list's place.
        MerchLeaseActivity activity = start(server, "[{\"id\":14,\"status\":2,\"lease_type\":0}]", BILLS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.leasefour_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paf_rv).getVisibility());
    }
}
