/*
 * Drives SpinImageActivity under Robolectric and catches the MessageWrap it posts on the default
 * EventBus when the turn is confirmed. With spintype 1 the 40 by 30 picture is posted as a sticky
 * event before the screen starts. With spintype 2 a MockWebServer serves the picture at the
 * "imgurl" address and holds chosen responses on latches, so that taps land while downloads are
 * still pending. Each test taps spin_catch some number of times, then spin_over, and reads the
 * returned picture's size and number, or the static SpinImageActivity.cachedBitmap. The test
 * registers on the bus in setUp, so it also receives the picture it posts as input.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;


/** An ID photo turned in quarter turns; the turned picture goes back through EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SpinImageActivityTest {

    /**
     * Last answer from the screen; it stays null when the screen closes without posting one.
     */
    private MessageWrap received;

    @Subscribe
    public void onMessage(MessageWrap wrap) {
        // The input picture is posted with number 0 and reaches this subscriber too, so only a
        // nonzero number is taken as the screen's answer.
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
        // Sticky events outlive a test, so the input picture is cleared here; otherwise the next
        // test's screen could read it.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each tap of spin_catch adds one quarter turn, and spin_over must close the screen whether or
     * not an answer was posted.
     */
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
        // One quarter turn of the 40 by 30 picture gives 30 wide and 40 high, and upnumber true
        // comes back as number 10.
        turn(1, true);
        assertEquals(10, received.number);
        assertEquals(30, received.message.getWidth());
        assertEquals(40, received.message.getHeight());
    }

    @Test
    public void threeQuarterTurnsAreHandedBackAsTheBackSide() throws Exception {
        // Three quarter turns also swap the sides, giving 30 wide, and upnumber false comes back
        // as number 20.
        turn(3, false);
        assertEquals(20, received.number);
        assertEquals(30, received.message.getWidth());
    }

    @Test
    public void noTurnOrAFullTurnClosesWithoutAnswer() throws Exception {
        // Four quarter turns bring the picture back to 40 by 30, so nothing is posted and received
        // stays null.
        turn(4, true);
        assertNull(received);
    }

    /**
     * spintype 2 as UserMessageActivity starts it, its photo at an address: the screen's own showing of it is held
     * back, then the first download answers at once and the next one when next is counted down.
     */
    private MockWebServer photo(byte[] body, CountDownLatch next, CountDownLatch shown) throws Exception {
        // Counts requests in arrival order so the dispatcher can choose which latch holds each
        // one.
        AtomicInteger served = new AtomicInteger();
        MockWebServer photos = new MockWebServer();
        photos.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Request 1 waits on shown, request 3 on next, and every other request on a latch
                // already at zero; each wait gives up after 10 seconds, so a latch that is never
                // counted down only delays its answer.
                int n = served.incrementAndGet();
                (n == 1 ? shown : n == 3 ? next : new CountDownLatch(0)).await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
        photos.start();
        return photos;
    }

    private SpinImageActivity openPhoto(MockWebServer photos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpinImageActivity.class);
        intent.putExtra("spintype", 2);
        intent.putExtra("imgurl", photos.url("/front.png").toString());
        intent.putExtra("upnumber", true);
        SpinImageActivity activity = Robolectric.buildActivity(SpinImageActivity.class, intent).setup().get();
        // Waits for the screen's own request, which is held on shown, so that the taps that follow
        // are known to start request 2 and onward.
        BillServer.waitUntil(() -> photos.getRequestCount() == 1);
        return activity;
    }

    /** Two turns tapped while the photo downloads each count, though the second download ends last. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turnsTappedWhileThePhotoDownloadsAllCount() throws Exception {
        // NATIVE graphics mode makes Robolectric really encode and decode the PNG, so the bitmap
        // sizes checked below come from real pixels.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        CountDownLatch next = new CountDownLatch(1), shown = new CountDownLatch(1);
        MockWebServer photos = photo(png.toByteArray(), next, shown);
        try {
            SpinImageActivity activity = openPhoto(photos);
            ImageView view = activity.findViewById(R.id.spin_img);
            // Each tap starts a download: the first (request 2) is answered at once, and the
            // second (request 3) waits on next.
            activity.findViewById(R.id.spin_catch).performClick();
            activity.findViewById(R.id.spin_catch).performClick();
            // After request 2 only one quarter turn is applied, so the cached picture is 30 wide.
            BillServer.waitUntil(() -> SpinImageActivity.cachedBitmap != null && SpinImageActivity.cachedBitmap.getWidth() == 30);
            Bitmap first = SpinImageActivity.cachedBitmap;
            // Releases request 3; the wait below needs the cached picture replaced and the new one
            // shown in spin_img.
            next.countDown();
            BillServer.waitUntil(() -> SpinImageActivity.cachedBitmap != first
                    && ((BitmapDrawable) view.getDrawable()).getBitmap() == SpinImageActivity.cachedBitmap);
            activity.findViewById(R.id.spin_over).performClick();
            // Two quarter turns give 40 by 30 again, so the answer counts both taps and not only
            // the download that ended last.
            assertEquals(40, received.message.getWidth());
            assertEquals(30, received.message.getHeight());
        } finally {
            // Releases the screen's own held request so that shutdown does not stall on it for up
            // to 10 seconds.
            shown.countDown();
            photos.shutdown();
        }
    }

    /** An address whose content is no picture: a turn tapped turns nothing and the screen stays. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTurnOfContentThatIsNoPictureTurnsNothing() throws Exception {
        CountDownLatch shown = new CountDownLatch(1);
        // next is already at zero, so only the screen's own request is held, and the tap's
        // download gets the HTML at once.
        MockWebServer photos = photo("<html>not found</html>".getBytes(), new CountDownLatch(0), shown);
        try {
            SpinImageActivity activity = openPhoto(photos);
            activity.findViewById(R.id.spin_catch).performClick();
            long end = System.currentTimeMillis() + 1000;
            // Waits a full second after the tap's request arrived, giving a failed decode time to
            // take effect, before checking that nothing was cached and the screen is still open.
            BillServer.waitUntil(() -> photos.getRequestCount() == 2 && System.currentTimeMillis() > end);
            assertNull(SpinImageActivity.cachedBitmap);
            assertFalse(activity.isFinishing());
        } finally {
            shown.countDown();
            photos.shutdown();
        }
    }
}
