/*
 * Checks HomeLocalActivity, the label list screen, against a BillServer started and stopped around
 * each test. open() hands it two labels, and each test either adds one through the dialog or
 * deletes one from its row. It then waits for the activity's list to change and checks the request
 * fields and the list set as the result. HomeMarkActivityTest also calls row() and submitDialog(),
 * so their dialog tag and field ids serve both screens.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.PoltNameBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 标签管理 as HomeEditActivity opens it: add (AddLocalFragment), delete, and the list handed back. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocalActivityTest {

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private HomeLocalActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeLocalActivity.class);
        // Label id 1 is checked and id 2 is not. The delete test removes id 1 and expects 精装修 (id
        // 2) to be first afterwards.
        intent.putExtra("locallist", (Serializable) new ArrayList<>(Arrays.asList(
                new PoltNameBean("近地铁", true, 1), new PoltNameBean("精装修", false, 2))));
        return Robolectric.buildActivity(HomeLocalActivity.class, intent).setup().get();
    }

    /** The row at position, laid out. */
    static View row(Activity activity, int recycler, int position) {
        // The recycler is measured and laid out at a fixed 720 by 2000, so that its layout manager
        // has placed rows before findViewByPosition is asked for one.
        RecyclerView rv = activity.findViewById(recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Fills the open dialog ("df") field by field and presses 确定. */
    static void submitDialog(FragmentActivity activity, String... texts) {
        // The dialog appears through the fragment manager, so this waits until the tag "df" can be
        // found.
        BillServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("df") != null);
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df")).getDialog()
                .getWindow().getDecorView();
        // Texts fill these fields in order. One text fills only the first field and two fill both,
        // so at most two texts fit.
        int[] fields = {R.id.bankedit_dialog, R.id.bankedit_dialog2};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) root.findViewById(fields[i])).setText(texts[i]);
        }
        root.findViewById(R.id.btn_dialog_enter).performClick();
        // The condition is true from the start, so this call does only whatever waitUntil does
        // before its first check.
        BillServer.waitUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static List<PoltNameBean> returned(Activity activity) {
        // The result must already be RESULT_OK before the list is read from it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<PoltNameBean>) shadowOf(activity).getResultIntent().getSerializableExtra("locallist");
    }

    @Test
    public void addsALabelAndHandsTheListBack() {
        server.answer("/piece/merch/houseLabelProce/save", "9");
        HomeLocalActivity activity = open();
        assertEquals("标签管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.add_local).performClick();
        // An empty name raises the 不可为空 toast and sends no save, so the dialog is filled again and
        // the first recorded save is 南北通透.
        submitDialog(activity, "");
        assertEquals("不可为空", ShadowToast.getTextOfLatestToast());
        submitDialog(activity, "南北通透");
        // The list reaches size 3 only after the save answer arrives. That answer, 9, is the new
        // label's id checked in the returned list.
        BillServer.waitUntil(() -> activity.getLocallist().size() == 3);

        assertEquals("南北通透", server.callsTo("/piece/merch/houseLabelProce/save").get(0).fields.get("label.name"));
        assertEquals("南北通透", ((TextView) row(activity, R.id.local_rv, 2).findViewById(R.id.local_name_tv)).getText().toString());
        activity.findViewById(R.id.local_over).performClick();
        assertEquals(9, returned(activity).get(2).id);
    }

    @Test
    public void deletesOnceTheServerAgrees() {
        server.answer("/piece/merch/houseLabelProce/del", "null");
        HomeLocalActivity activity = open();
        // Deleting row 0 sends label_id 1. The entry leaves the list only after the answer, hence
        // the wait.
        row(activity, R.id.local_rv, 0).findViewById(R.id.local_delete_tv).performClick();
        BillServer.waitUntil(() -> activity.getLocallist().size() == 1);

        assertEquals("1", server.callsTo("/piece/merch/houseLabelProce/del").get(0).fields.get("label_id"));
        // The back key also sets the result list, in which 精装修 is now first.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("精装修", returned(activity).get(0).name);
    }
}
