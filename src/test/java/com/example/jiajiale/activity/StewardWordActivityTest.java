/*
 * Drives StewardWordActivity for different "toptitle" values. Each test stores a UserBean whose
 * only workbench carries the given operation rights, and selects it with workbenchIndex 0. The
 * tests then tap rows and read the next started Intent, or a toast when the tap is refused.
 * MyApplition.itemPermission171 is a separate static switch that one row checks.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The workbench home: title and rows follow "toptitle" and the chosen workbench's rights. */
@RunWith(RobolectricTestRunner.class)
public class StewardWordActivityTest {

    @After
    public void tearDown() {
        // The tests set both statics; resetting them keeps one test's rights out of the next.
        MyApplition.userBean = null;
        MyApplition.itemPermission171 = false;
    }

    private static StewardWordActivity start(String title, Integer... rights) {
        UserBean.MerchAdmin merch = new UserBean.MerchAdmin();
        // The rights are plain numbers, and taps are checked against this list.
        merch.operations_item = Arrays.asList(rights);
        MyApplition.userBean = new UserBean();
        MyApplition.userBean.workbench_list = new ArrayList<>(Arrays.asList(merch));
        // Index 0 selects the only workbench built above.
        MyApplition.workbenchIndex = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StewardWordActivity.class);
        intent.putExtra("toptitle", title);
        // smailtv reaches the house list as merchname.
        intent.putExtra("smailtv", "幸福里门店");
        intent.putExtra("beachtype", 0);
        return Robolectric.buildActivity(StewardWordActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the tap started nothing, which is how a refusal shows.
     */
    private static Intent tap(StewardWordActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void merchantWorkbenchOpensHousesAndTheReviewsItMay() {
        // 商户 gives the title 管家工作台 and shows the review block.
        StewardWordActivity activity = start("商户", 102, 130, 147, 173);
        assertEquals("管家工作台", ((TextView) activity.findViewById(R.id.title_training)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exa_layout).getVisibility());

        Intent houses = tap(activity, R.id.steward_word_two);
        assertEquals(MerchHouseListActivity.class.getName(), houses.getComponent().getClassName());
        assertEquals("幸福里门店", houses.getStringExtra("merchname"));
        Intent clients = tap(activity, R.id.steward_word_one);
        assertEquals(ClientsActivity.class.getName(), clients.getComponent().getClassName());
        Intent review = tap(activity, R.id.steward_exaone_layout);
        // The review row carries exaname and islight true.
        assertEquals("租约审批", review.getStringExtra("exaname"));
        assertEquals(true, review.getBooleanExtra("islight", false));

        // exatwo is refused with a toast, and word_three starts nothing.
        assertNull(tap(activity, R.id.steward_exatwo_layout));
        assertEquals("您无该权限", ShadowToast.getTextOfLatestToast());
        assertNull(tap(activity, R.id.steward_word_three));
        // exa_wblinear stays refused until itemPermission171 is set, whatever the rights list
        // holds.
        assertNull(tap(activity, R.id.exa_wblinear));
        assertEquals("该商户没有此权限", ShadowToast.getTextOfLatestToast());
        MyApplition.itemPermission171 = true;
        assertEquals(WbServiceActivity.class.getName(), tap(activity, R.id.exa_wblinear).getComponent().getClassName());
    }

    @Test
    public void cleaningAndRepairWorkbenchesOpenTheirRecords() {
        // No rights are passed; the rows checked here open without any.
        StewardWordActivity clean = start("保洁");
        assertEquals("保洁工作台", ((TextView) clean.findViewById(R.id.title_training)).getText().toString());
        assertEquals("保洁记录", ((TextView) clean.findViewById(R.id.stewardwb_recomtv)).getText().toString());
        assertEquals(View.GONE, clean.findViewById(R.id.exawb_layout).getVisibility());
        assertEquals(CleanCoverActivity.class.getName(), tap(clean, R.id.stewardwb_recom).getComponent().getClassName());
        Intent homes = tap(clean, R.id.steward_word_two);
        // The title is passed on as titlestatu.
        assertEquals("保洁", homes.getStringExtra("titlestatu"));

        // start replaces the static user, so this screen sees only its own empty rights.
        StewardWordActivity repair = start("维修");
        assertEquals(WxCliteActivity.class.getName(), tap(repair, R.id.stewardwb_recom).getComponent().getClassName());
        assertFalse(repair.hasClientView);
    }
}
