/*
 * Opens CostActivity with one cost already included and a cost list served by SigningServer. It
 * checks the request for the house's costs, then ticks one more cost and confirms. The returned
 * list must show the original and the newly ticked costs as checked, with their count.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.RentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostActivityTest {

    @Rule
    public SigningServer server = new SigningServer();

    @Test
    public void loadsTheCostsWithTheIncludedOnesCheckedAndReturnsTheChoice() throws Exception {
        // The list is queued before setup() because the screen asks for it while being created.
        server.ok("[{\"id\":1,\"name\":\"水费\"},{\"id\":2,\"name\":\"电费\"},{\"id\":3,\"name\":\"网费\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CostActivity.class);
        intent.putExtra("isrent", false);
        intent.putExtra("isinclude", true);
        intent.putExtra("houseid", 7L);
        // The names passed in inclides start checked, so 水费 is ticked when the list arrives.
        intent.putExtra("inclides", new ArrayList<>(Arrays.asList("水费")));
        intent.putExtra("ismoneytrue", false);
        CostActivity activity = Robolectric.buildActivity(CostActivity.class, intent).setup().get();
        SigningServer.Sent sent = server.take();
        assertEquals("/common/RentIncludeController/list", sent.path);
        assertEquals("7", sent.field("house_id"));

        ((LinearLayout) activity.findViewById(R.id.cost_layout)).getChildAt(2).performClick();
        activity.findViewById(R.id.cost_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result keeps the served order, so index 0 is 水费, 1 is 电费 and 2 is 网费.
        List<RentBean> costs = (List<RentBean>) result.getSerializableExtra("public");
        assertTrue(costs.get(0).isIstrue());
        assertFalse(costs.get(1).isIstrue());
        assertTrue(costs.get(2).isIstrue());
        // checknum counts the ticked costs: 水费 and 网费 make 2.
        assertEquals(2, result.getIntExtra("checknum", -1));
    }
}
