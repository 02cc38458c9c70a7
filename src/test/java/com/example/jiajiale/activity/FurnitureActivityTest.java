/*
 * Drives FurnitureActivity under Robolectric against a SigningServer rule, which supplies canned
 * replies and records the requests the screen sends. Each test supplies the furniture list first
 * and then opens the screen with one item already chosen (id 1, count 2). The list request is sent
 * during setup(), so the reply must be in place before open. The first test checks that saved
 * counts are merged into the rows built from the list, and that a plus tap and confirm hand every
 * count back as the result. The second checks that a locked configuration refuses changes.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.FurniActBean;
import com.example.jiajiale.bean.FurniBean;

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
public class FurnitureActivityTest {

    /**
     * ok() gives the reply the screen's next request receives; take() returns a recorded request
     * with its path and form fields.
     */
    @Rule
    public SigningServer server = new SigningServer();

    /**
     * Two public items and one private item, all with nums 0, so any nonzero count on screen must
     * come from the chosen-furniture extra.
     */
    private static final String LIST = "{\"publics\":[{\"id\":1,\"name\":\"沙发\",\"nums\":0},{\"id\":2,\"name\":\"餐桌\",\"nums\":0}],"
            + "\"privates\":[{\"id\":5,\"name\":\"床\",\"nums\":0}]}";

    /** As ElectrSignActivity starts it when the config already names furniture. */
    private FurnitureActivity open(boolean locked) {
        // The chosen list holds only sofa, id 1, count 2. It matches public row 0 (id 1), so that
        // row should show 2 while row 1 (id 2) stays 0.
        FurniActBean chosen = new FurniActBean();
        FurniActBean.CommonBean sofa = new FurniActBean.CommonBean();
        sofa.id = 1;
        sofa.name = "沙发";
        sofa.count = 2;
        chosen.common = new ArrayList<>();
        chosen.common.add(sofa);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FurnitureActivity.class);
        intent.putExtra("ischecks", false);
        intent.putExtra("isfurnicheck", true);
        intent.putExtra("houseid", 7L);
        intent.putExtra("ishasfui", chosen);
        // ischecktrue carries the locked flag; true is what makes the minus tap in the second test
        // refuse.
        intent.putExtra("ischecktrue", locked);
        return Robolectric.buildActivity(FurnitureActivity.class, intent).setup().get();
    }

    /**
     * Rows are children of the public or private layout in the order of the server list, so row 0
     * of the public layout is id 1.
     */
    private static TextView count(Activity activity, int layoutId, int row) {
        return ((LinearLayout) activity.findViewById(layoutId)).getChildAt(row).findViewById(R.id.furniture_count);
    }

    @Test
    public void loadsTheHouseFurnitureWithSavedCountsAndReturnsTheChoice() throws Exception {
        server.ok(LIST);
        FurnitureActivity activity = open(false);
        // The long extra 7L reaches the request as the text "7".
        SigningServer.Sent sent = server.take();
        assertEquals("/common/FurnitureListController/list", sent.path);
        assertEquals("7", sent.field("house_id"));
        assertEquals("2", count(activity, R.id.furniture_public_layout, 0).getText().toString());
        assertEquals("0", count(activity, R.id.furniture_public_layout, 1).getText().toString());

        ((LinearLayout) activity.findViewById(R.id.furniture_private_layout)).getChildAt(0)
                .findViewById(R.id.furniture_plus).performClick();
        // One plus tap moves the private bed row from 0 to 1.
        assertEquals("1", count(activity, R.id.furniture_private_layout, 0).getText().toString());
        activity.findViewById(R.id.furniture_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result holds the full lists, not only changed rows: sofa 2 from the saved choice,
        // table 0, bed 1 from the tap.
        List<FurniBean.PublicBean> publics = (List<FurniBean.PublicBean>) result.getSerializableExtra("public");
        List<FurniBean.PrivateBean> privates = (List<FurniBean.PrivateBean>) result.getSerializableExtra("private");
        assertEquals(2, publics.get(0).getNums());
        assertEquals(0, publics.get(1).getNums());
        assertEquals(1, privates.get(0).getNums());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedFurnitureRefusesChanges() throws Exception {
        server.ok(LIST);
        FurnitureActivity activity = open(true);
        ((LinearLayout) activity.findViewById(R.id.furniture_public_layout)).getChildAt(0)
                .findViewById(R.id.furniture_minus).performClick();
        // The minus tap only raises the toast; the count stays at the saved 2.
        assertEquals("该项不可修改", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count(activity, R.id.furniture_public_layout, 0).getText().toString());
    }
}
