/*
 * Drives StateListActivity, a picker for a country or region. It is a ListView whose header holds
 * four fixed rows, followed by countries sorted by letter, with a SideBar of letters for jumping.
 * A pick ends the screen with RESULT_OK and puts the label in "data_return"; back ends it with
 * RESULT_CANCELED. The tests read the activity's stateList and adapter fields directly.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.banksort.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StateListActivityTest {

    /** As AddClientActivity starts it for the tenant's region. */
    private StateListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateListActivity.class);
        return Robolectric.buildActivity(StateListActivity.class, intent).setup().get();
    }

    @Test
    public void pickingACountryReturnsItsLabel() {
        StateListActivity activity = open();
        ListView list = activity.findViewById(R.id.listaa);
        assertEquals("国家或地区", ((TextView) activity.findViewById(R.id.title_training)).getText().toString());
        // stateList is sorted, so the first country's letter is A.
        assertEquals("A", activity.stateList.get(0).getSortLetters());

        // Position 0 is the header with the four fixed rows; the first country follows it.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.stateList.get(0).getLabel(), shadowOf(activity).getResultIntent().getStringExtra("data_return"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFixedRowsReturnTheirRegion() {
        StateListActivity activity = open();
        // A fixed row returns its region text without going through the list.
        activity.findViewById(R.id.top_statetwo).performClick();
        assertEquals("中国(香港)", shadowOf(activity).getResultIntent().getStringExtra("data_return"));
    }

    @Test
    public void touchingALetterJumpsToItsCountries() {
        StateListActivity activity = open();
        ListView list = activity.findViewById(R.id.listaa);
        SideBar sideBar = activity.findViewById(R.id.sidebar);
        // Adapter position of the first M country; it lies below the visible rows, so a jump there
        // shows up as a scroll.
        int firstM = activity.adapter.getPositionForSection('M');
        assertTrue(firstM > list.getLastVisiblePosition());

        // Taking the sidebar as 27 equal bands, 12.5/27 of its height is the middle of the
        // thirteenth band, which the header check below expects to be M.
        float y = sideBar.getHeight() * 12.5f / 27;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Runs what the touch posted on the main looper, including the scroll.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("M", ((TextView) activity.findViewById(R.id.floating_header)).getText().toString());
        // The ListView counts the header as position 0, so adapter position firstM is list
        // position firstM + 1.
        assertTrue(list.getFirstVisiblePosition() <= firstM + 1 && firstM + 1 <= list.getLastVisiblePosition());
    }

    /** A tap on the header row beside its four entries (its 常用 caption) picks nothing. */
    @Test
    public void aTapOnTheHeaderCaptionPicksNothing() {
        StateListActivity activity = open();
        ListView list = activity.findViewById(R.id.listaa);
        long now = SystemClock.uptimeMillis();
        // Down and up at x 100, y 5 fall at the top of the header row, away from its four entries.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 5, 0));
        // A second of looper time lets any delayed click run before the check that the screen is
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backReturnsCanceled() {
        StateListActivity activity = open();
        activity.findViewById(R.id.left_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
