/*
 * Builds MyLookActivity against the rule's server and drives it with raw touch events sent through
 * the activity's window. This way the SlideRecyclerView sees the same down, move and up sequence a
 * finger makes. A plain tap must open the row's house. A leftward swipe of at least half the
 * delete button must leave the row scrolled open by exactly the button's width. A tap on the
 * button must send the delete and remove the row.
 */
package com.example.jiajiale.fragment;

import static com.example.jiajiale.fragment.ListServer.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.view.SlideRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ContractFragment's 我的约看 (MyLookActivity): the user's viewing appointments; a tap on a row opens
 * its house, and a row swiped open shows its delete button, which deletes it on the server and drops
 * the row. The touches go through the window as a finger's would.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractFragmentTest {

    /**
     * A new ListServer per test, since JUnit builds a new test instance for every test method.
     */
    @Rule
    public ListServer server = new ListServer();

    /**
     * Template for one appointment: the first %d is its id (sent as clew_id on delete), the second
     * %d is its house's id (sent as homeid when opened), and %s is the comma-separated label text.
     */
    private static final String LOOK = "{\"id\":%d,\"appoint_time\":\"2030-05-06 上午\",\"house\":{\"id\":%d,\"cover\":\"http://localhost/c.png\","
            + "\"house_info_all\":\"阳光小区-3-201\",\"price\":2500,\"built_up\":89,\"bedroom\":3,\"living_room\":2,\"toilet\":1,\"label\":\"%s\"}}";

    /**
     * Down time 0 and meta state 0 are enough here, since only the action and coordinates matter.
     * The event is recycled after dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(Activity activity, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down at x (from the row's left) in the middle of the row, moved to each of xs and lifted. */
    private static void stroke(Activity activity, View row, float x, float... xs) {
        // getLocationInWindow gives the row's window offset, which is needed because activity
        // dispatch expects window coordinates and not row-local ones.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + x, y);
        for (float to : xs) {
            touch(activity, MotionEvent.ACTION_MOVE, at[0] + to, y);
        }
        // The finger is lifted where it last was: at the last move, or at x when there were no
        // moves, which makes the stroke a tap.
        touch(activity, MotionEvent.ACTION_UP, at[0] + (xs.length == 0 ? x : xs[xs.length - 1]), y);
    }

    @Test
    public void appointmentsOpenAndDelete() {
        // Two appointments: id 1 on house 31 with one label, and id 2 on house 32 with four
        // labels.
        server.answer("/piece/ClewHandle/myReserv", "[" + String.format(LOOK, 1, 31, "近地铁") + "," + String.format(LOOK, 2, 32, "精装, 南北通透,拎包入住,近地铁") + "]");
        // As MineFragment's 我的约看 starts it.
        MyLookActivity host = Robolectric.buildActivity(MyLookActivity.class).setup().get();
        // Lets the list request finish so the rows exist before they are counted.
        settle();
        SlideRecyclerView list = host.findViewById(R.id.mylook_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // A house with four labels shows its first.
        assertEquals("精装", ((TextView) list.getChildAt(1).findViewById(R.id.home_lableone)).getText().toString());

        // A tap 20 px from the left of the second row, with no moves, reads as a click and opens
        // house 32.
        stroke(host, list.getChildAt(1), 20);
        Intent house = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(32L, house.getLongExtra("homeid", -1));
        assertEquals("普通", house.getStringExtra("myorpub"));

        // Swiped left by more than half its button, the row stays open on 删除; a tap there deletes it.
        server.answer("/piece/ClewHandle/delReserv", "null");
        View row = list.getChildAt(0);
        int button = row.findViewById(R.id.mylook_delete).getWidth();
        // Starts 10 px from the right edge, steps 30 px left, then ends a full button width left
        // of the start. That travel is more than half the button, so the row settles fully open.
        stroke(host, row, row.getWidth() - 10, row.getWidth() - 40, row.getWidth() - 10 - button);
        // scrollX equal to the button's width means the row is open exactly far enough to show the
        // whole delete button.
        assertEquals(button, row.getScrollX());
        // The swipe started no activity, so the drag was not taken as a tap on the row.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // With the row scrolled open, the button fills the row's last `button` pixels, so W -
        // button/2 taps its centre.
        stroke(host, row, row.getWidth() - button / 2f);
        settle();
        // The body holds the first row's appointment id 1, not its house id 31.
        assertEquals("[clew_id=1]", server.bodies("/piece/ClewHandle/delReserv").toString());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
