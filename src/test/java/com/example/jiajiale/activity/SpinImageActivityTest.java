package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.MessageWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** An ID photo turned in quarter turns; the turned picture goes back through EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SpinImageActivityTest {

    private MessageWrap received;

    @Subscribe
    public void onMessage(MessageWrap wrap) {
        if (wrap.number != 0) {
            received = wrap;
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    private SpinImageActivity turn(int taps, boolean upnumber) throws Exception {
        // spintype 1: the picture arrives as a sticky event posted before the start.
        EventBus.getDefault().postSticky(MessageWrap.getInstance(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpinImageActivity.class);
        intent.putExtra("spintype", 1);
        intent.putExtra("upnumber", upnumber);
        SpinImageActivity activity = Robolectric.buildActivity(SpinImageActivity.class, intent).setup().get();
        for (int i = 0; i < taps; i++) {
            activity.findViewById(R.id.spin_catch).performClick();
        }
        activity.findViewById(R.id.spin_over).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void oneQuarterTurnIsHandedBackAsTheFrontSide() throws Exception {
        turn(1, true);
        assertEquals(10, received.number);
        assertEquals(30, received.message.getWidth());
        assertEquals(40, received.message.getHeight());
    }

    @Test
    public void threeQuarterTurnsAreHandedBackAsTheBackSide() throws Exception {
        turn(3, false);
        assertEquals(20, received.number);
        assertEquals(30, received.message.getWidth());
    }

    @Test
    public void noTurnOrAFullTurnClosesWithoutAnswer() throws Exception {
        turn(4, true);
        assertNull(received);
    }
}
