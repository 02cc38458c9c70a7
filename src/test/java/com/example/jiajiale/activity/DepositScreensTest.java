/*
 * Starts the deposit, reservation, lease-detail and image screens with the extras the order
 * details pass them. Each test registers a server answer before the request is made. It then
 * checks the exact form body through OrderServer.last, and what the screen shows or returns.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens the order details open for a deposit or a lease, started with the details' extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositScreensTest {

    /**
     * The rule's on registers an answer for a path, and last returns the latest form body sent to
     * it.
     */
    @Rule
    public OrderServer server = new OrderServer();

    private static Intent intent(Class<?> screen) {
        // Every screen gets recomid 7, which is sent as orders_id=7.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("recomid", 7L);
    }

    @Test
    public void offlineDepositIsSentAndAnswersOk() {
        PayDingActivity activity = Robolectric.buildActivity(PayDingActivity.class, intent(PayDingActivity.class)
                .putExtra("recomstatu", true).putExtra("ispays", true).putExtra("hometitle", "阳光小区-3-201")).setup().get();
        // With no amount entered, submitting only shows the prompt toast.
        activity.findViewById(R.id.payding_submit).performClick();
        assertEquals("请输入定金金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.payding_money)).setText("500");
        ((EditText) activity.findViewById(R.id.payding_time)).setText("2030-06-01");
        server.on("/piece/merch/ClewOrdersHandle/deposit", "null");
        activity.findViewById(R.id.payding_submit).performClick();
        // The amount is sent as a float ("500.0"). Empty vouchers and remark fields are still
        // sent, and comparing the whole body also fixes the field order.
        assertEquals("orders_id=7&amount=500.0&vouchers=&latest_sign=2030-06-01&remark=",
                server.last("/piece/merch/ClewOrdersHandle/deposit"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On success the screen sets RESULT_OK and finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reservationIsRevokedOnThePlatform() {
        ReserveHomeActivity activity = Robolectric.buildActivity(ReserveHomeActivity.class, intent(ReserveHomeActivity.class)
                .putExtra("istype", false).putExtra("isresever", true).putExtra("deposit", 500f)
                .putExtra("housetitle", "阳光小区-3-201")).setup().get();
        assertEquals("阳光小区-3-201", ((TextView) activity.findViewById(R.id.reserve_hometitle)).getText().toString());
        // The float deposit 500f is shown as "500.0".
        assertEquals("500.0", ((TextView) activity.findViewById(R.id.reserve_money)).getText().toString());
        // istype false makes the revoke go to the plate endpoint.
        server.on("/piece/plate/RecommOrdersHandle/depositRevoke", "null");
        activity.findViewById(R.id.reserve_submit).performClick();
        assertEquals("orders_id=7", server.last("/piece/plate/RecommOrdersHandle/depositRevoke"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void merchantLeaseIsShown() {
        server.on("/piece/merch/leaseHandle/details", "{\"id\":62,\"customs_name\":\"张三\",\"rent_begin\":\"2024-01-01\","
                + "\"rent_end\":\"2025-01-01\",\"house\":{\"house_info_all\":\"阳光小区-3-201\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseDetailActivity.class)
                .putExtra("leaseid", 62L).putExtra("leasexu", true);
        LeaseDetailActivity activity = Robolectric.buildActivity(LeaseDetailActivity.class, intent).setup().get();
        // The lease id extra is sent as lease_id in the details request.
        assertEquals("lease_id=62", server.last("/piece/merch/leaseHandle/details"));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.leasedetail_name)).getText().toString());
        // The start and end dates of the lease are joined with 至 into one line.
        assertEquals("2024-01-01至2025-01-01", ((TextView) activity.findViewById(R.id.leasedetail_time)).getText().toString());
    }

    @Test
    public void idPhotosOpenAtTheTappedOne() {
        java.util.ArrayList<LeaseBean.PersonImagesListBean> photos = new java.util.ArrayList<>();
        photos.add(new LeaseBean.PersonImagesListBean(1, "http://localhost/a.png"));
        photos.add(new LeaseBean.PersonImagesListBean(2, "http://localhost/b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class)
                .putExtra("leasename", "证件照片").putExtra("images", photos).putExtra("position", 1);
        BigImageActivity activity = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        assertEquals("证件照片", ((TextView) activity.findViewById(R.id.title_centertv)).getText().toString());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.bigimage_num)).getText().toString());
    }
}
