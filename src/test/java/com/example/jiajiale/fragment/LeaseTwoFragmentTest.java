/*
 * Checks the tenant page of MerchLeaseActivity: name, sex, ID type, number and emergency contact
 * taken from the lease, and the picture row that opens BigImageActivity. Without uploaded pictures
 * that row lists the ID card's sides. A lease with person_images_list shows those pictures
 * instead, and a lease with neither hides the row and prints "--" for the contact.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.activity.MerchLeaseActivityTest.BILLS;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.SIGNED;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.laidOut;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.start;
import static com.example.jiajiale.activity.MerchLeaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.MerchLeaseActivity;
import com.example.jiajiale.activity.ExamineServer;
import com.example.jiajiale.bean.LeaseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaseTwoFragmentTest {

    @Rule
    public ExamineServer server = new ExamineServer();

    /** Without uploaded pictures the ID card's two sides are shown, and open in the image viewer. */
    @Test
    public void showsTheTenantAndTheIdCard() {
        // The emergency contact reads as relation, name and phone joined by hyphens.
        MerchLeaseActivity activity = start(server, "[" + SIGNED + "]", BILLS);

        assertEquals("张三", text(activity, R.id.lease_name));
        assertEquals("男", text(activity, R.id.lease_sex));
        assertEquals("居民身份证", text(activity, R.id.lease_type));
        assertEquals("110101199001011234", text(activity, R.id.lease_code));
        assertEquals("父亲-李四-13900000000", text(activity, R.id.lease_urgent));
        // Row 1 is the card's second side, so the viewer opens at position 1 and the images extra
        // holds its URL f.png at index 1.
        laidOut(activity, R.id.lease_rv).getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("证件照片", intent.getStringExtra("leasename"));
        assertEquals(1, intent.getIntExtra("position", -1));
        // The extra comes back as Serializable and is cast unchecked so its elements can be read
        // as PersonImagesListBean to reach file_url.
        List<LeaseBean.PersonImagesListBean> images = (List<LeaseBean.PersonImagesListBean>) intent.getSerializableExtra("images");
        assertEquals("http://localhost/f.png", images.get(1).file_url);
    }

    /** Uploaded pictures come first; with neither, the pictures row is hidden and the contact reads "--". */
    @Test
    public void uploadedPicturesOrNone() {
        // Puts a one-picture person_images_list into SIGNED by prefixing the customs_sex key;
        // without that key nothing is added. A count of 1 shows the uploaded list replaces the
        // card sides rather than joining them.
        String uploaded = SIGNED.replace("\"customs_sex\"", "\"person_images_list\":[{\"id\":3,\"file_url\":\"http://localhost/u.png\"}],\"customs_sex\"");
        MerchLeaseActivity activity = start(server, "[" + uploaded + "]", BILLS);
        assertEquals(1, laidOut(activity, R.id.lease_rv).getAdapter().getItemCount());

        // A second activity on the same server, for a bare lease with no tenant, contact or
        // pictures and ID type code 2.
        MerchLeaseActivity bare = start(server, "[{\"id\":13,\"status\":2,\"customs_code_type\":2}]", BILLS);
        assertEquals(View.GONE, bare.findViewById(R.id.lease_rv).getVisibility());
        assertEquals("--", text(bare, R.id.lease_urgent));
        assertEquals("台胞证", text(bare, R.id.lease_type));
    }
}
