/*
 * Tests MainSweepActivity's booking form in cleaning mode (leaseservice false) or repair mode
 * (true); island switches the repair order to the landlord endpoint. A fresh BillServer per test
 * answers by path and records each call's fields. Requests finish off the main thread, so tests
 * poll with waitUntil or advance the looper in a loop. Helpers build the intent, work picker
 * dialogs by searching the view tree, lay out recycler cells, and write temp media files that are
 * fed through the add cell's chooser and the picker's result. The tests check the validation
 * toasts in order, then the fields of the uploads and the final order.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainSweepActivityTest {

    /**
     * One parent type with two children. The default pick is 水管, which is sent as repair_type
     * "水电/水管".
     */
    static final String TYPES = "[{\"name\":\"水电\",\"childs\":[{\"id\":1,\"name\":\"水管\"},{\"id\":2,\"name\":\"电路\"}]}]";

    private BillServer server;

    @Before
    public void setUp() throws Exception {
        // Started per test and stopped in tearDown, so recorded calls never carry over between
        // tests.
        server = new BillServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static MainSweepActivity start(boolean repair, boolean island, int wbTime) {
        return Robolectric.buildActivity(MainSweepActivity.class, intent(repair, island, wbTime)).setup().get();
    }

    static Intent intent(boolean repair, boolean island, int wbTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSweepActivity.class);
        // leaseid 5 comes back as house.id=5 in the area and order requests.
        intent.putExtra("leaseid", 5L);
        intent.putExtra("leasetitle", "幸福里3-201");
        intent.putExtra("leaseservice", repair);
        intent.putExtra("island", island);
        intent.putExtra("username", "张三");
        intent.putExtra("userphone", "13800000000");
        intent.putExtra("wbtime", wbTime);
        intent.putExtra("homesoure", 0);
        return intent;
    }

    static void submit(MainSweepActivity activity, String toast) {
        activity.findViewById(R.id.sweep_success).performClick();
        // Only the latest toast is compared, which is how each validation step is identified.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Sets the open picker's first wheel (when index >= 0) and presses the button with the text. */
    static void pick(int index, String button) {
        // This is the dialog opened by the click just before pick was called.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (index >= 0) {
            ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        }
        // Buttons are found by their text among TextViews, which also matches Button, a TextView
        // subclass.
        find(root, TextView.class, button).performClick();
    }

    static View find(View view, Class<?> type, String text) {
        // A depth-first search that returns the first match in child order, or null when nothing
        // matches. A null text matches any view of the type. The cast to TextView is only reached
        // when text is given.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View cell(MainSweepActivity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        // measure(0, 0) uses unspecified specs, and the 1000x1000 layout makes holders exist for
        // the visible positions.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static LocalMedia media(String name, String mime) throws Exception {
        // A three-byte file gives the upload a real, non-empty file. Its extension follows the
        // mime type.
        File file = File.createTempFile("media" + name, mime.startsWith("video") ? ".mp4" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setMimeType(mime);
        return media;
    }

    /** Taps the add cell, picks the dialog's choice and answers the picker it opens with the media. */
    static void addMedia(MainSweepActivity activity, int choice, LocalMedia... picked) throws Exception {
        // PictureSelector ignores a second pick within 800 ms of wall time
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        // A zero last-click time makes the next pick count as the first one.
        lastPick.setLong(null, 0);
        // The last cell in sweep_photorv is always the add cell, at count - 1.
        cell(activity, R.id.sweep_photorv, ((RecyclerView) activity.findViewById(R.id.sweep_photorv)).getAdapter().getItemCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pending transactions are run so the chooser's DialogFragment is attached; it is the
        // newest fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        Dialog dialog = ((DialogFragment) shown.get(shown.size() - 1)).getDialog();
        dialog.findViewById(choice).performClick();
        // The started picker intent is reused so the result is matched to its request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (LocalMedia media : picked) {
            list.add(media);
        }
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        // The selection travels under PictureConfig's result key, as the picker would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
    }

    @Test
    public void cleaningBookingChecksAreaTimeAndPhoneThenBooks() {
        server.answer("/piece/maintenanceHandle/familyInfo", "[{\"id\":7,\"name\":\"客厅\"},{\"id\":8,\"name\":\"卧室\"}]")
                .answer("/piece/maintenanceHandle/addCleanOrder", "null");
        MainSweepActivity activity = start(false, false, 1);
        assertEquals("保洁预约", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The area adapter is only set once the familyInfo answer arrives on the main thread, so
        // the test polls for it.
        BillServer.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.sweep_homerv)).getAdapter() != null);
        Map<String, String> codes = server.callsTo("/piece/maintenanceHandle/familyInfo").get(0).fields;
        assertEquals("5", codes.get("house.id"));
        assertEquals("1", codes.get("type"));

        // The form checks the area first, then the time, then the phone.
        submit(activity, "请选择保洁区域");
        // Position 1 is 卧室, id 8, which is sent as area_ids=8.
        cell(activity, R.id.sweep_homerv, 1).performClick();
        submit(activity, "请选择上门时间");

        activity.findViewById(R.id.sweep_timelayout).performClick();
        // Index 0 of the first wheel is the earliest year of the range, which lies in the past and
        // is refused.
        pick(0, "完成"); // the first year of the range: past
        assertEquals("选择时间已过期", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sweep_timelayout).performClick();
        pick(-1, "完成"); // the default: tomorrow
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day, ((TextView) activity.findViewById(R.id.sweep_time)).getText().toString());

        activity.findViewById(R.id.sweep_booklayout).performClick();
        // Booking picker item 1 is sent as clean_type=2.
        pick(1, "确定");
        ((EditText) activity.findViewById(R.id.sweep_phone)).setText("12345");
        // A five-digit number is rejected as a bad phone.
        submit(activity, "手机号有误");
        ((EditText) activity.findViewById(R.id.sweep_phone)).setText("13900000000");
        activity.findViewById(R.id.sweep_success).performClick();
        // A successful booking finishes the screen with RESULT_OK, after the request completes off
        // the main thread.
        BillServer.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> order = server.callsTo("/piece/maintenanceHandle/addCleanOrder").get(0).fields;
        assertEquals("5", order.get("house.id"));
        assertEquals("8", order.get("area_ids"));
        assertEquals("2", order.get("clean_type"));
        // The chosen day is sent as expected0.
        assertEquals(day, order.get("expected0"));
        assertEquals("13900000000", order.get("customs_phone"));
    }

    @Test
    public void repairUploadsPhotosOneByOneThenBooks() throws Exception {
        // The upload answers id 3 for every file.
        server.answer("/common/repairTypeShow/list", TYPES)
                .answer("/piece/CommonFileHandle/upload", "{\"id\":3}")
                .answer("/piece/landlord/maintenanceHandle/addRepairOrder", "null");
        MainSweepActivity activity = start(true, true, 0);
        assertEquals("上门维修", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.sweep_message)).setText("水管漏水");
        // A description alone is not enough; the repair type is checked first.
        submit(activity, "有未填信息");
        BillServer.waitUntil(() -> !server.callsTo("/common/repairTypeShow/list").isEmpty());
        activity.findViewById(R.id.sweep_checktypelayout).performClick();
        pick(-1, "确定");
        assertEquals("水管", ((TextView) activity.findViewById(R.id.sweep_checktype)).getText().toString());
        submit(activity, "请上传问题图片或视频");

        addMedia(activity, R.id.video_image, media("a", "image/jpeg"), media("b", "image/jpeg"));
        // Two picked images plus the add cell give 3.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.sweep_photorv)).getAdapter().getItemCount());
        activity.findViewById(R.id.sweep_success).performClick();
        BillServer.waitUntil(activity::isFinishing);
        // Each image is uploaded on its own, and the returned ids are joined as "3,3".
        assertEquals(2, server.callsTo("/piece/CommonFileHandle/upload").size());
        Map<String, String> order = server.callsTo("/piece/landlord/maintenanceHandle/addRepairOrder").get(0).fields;
        assertEquals("3,3", order.get("images"));
        assertEquals("水电/水管", order.get("repair_type"));
        assertEquals("水管漏水", order.get("depict"));
    }

    @Test
    public void repairVideoIsCompressedAndUploadedBeforeTheBooking() throws Exception {
        server.answer("/common/repairTypeShow/list", TYPES)
                .answer("/piece/CommonFileHandle/upload", "{\"id\":9}")
                .answer("/piece/maintenanceHandle/addRepairOrder", "null");
        // With island false, the order goes to /piece/maintenanceHandle/addRepairOrder rather than
        // the landlord path.
        MainSweepActivity activity = start(true, false, 0);
        ((EditText) activity.findViewById(R.id.sweep_message)).setText("漏水");
        BillServer.waitUntil(() -> !server.callsTo("/common/repairTypeShow/list").isEmpty());
        activity.findViewById(R.id.sweep_checktypelayout).performClick();
        pick(-1, "确定");
        addMedia(activity, R.id.video_video, media("v", "video/mp4"));
        // Deleting the video and choosing it again.
        cell(activity, R.id.sweep_photorv, 0).findViewById(R.id.photovideo_delete).performClick();
        // Only the add cell is left after the delete.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.sweep_photorv)).getAdapter().getItemCount());
        addMedia(activity, R.id.video_video, media("v", "video/mp4"));

        activity.findViewById(R.id.sweep_success).performClick();
        // Waiting on the video needs both main-looper time and real time for background work, so
        // the loop advances the looper a second at a time and sleeps briefly, up to 5 seconds of
        // wall time.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        // Only the video picked again is uploaded once; the deleted one is never sent.
        assertEquals(1, server.callsTo("/piece/CommonFileHandle/upload").size());
        assertEquals("9", server.callsTo("/piece/maintenanceHandle/addRepairOrder").get(0).fields.get("images"));
    }

    @Test
    public void selectAllWithoutLoadedAreasStillAsksForAnArea() {
        // A refused area list leaves nothing to select.
        server.refuse("/piece/maintenanceHandle/familyInfo", "加载失败");
        MainSweepActivity activity = start(false, false, 0);
        BillServer.waitUntil(() -> !server.callsTo("/piece/maintenanceHandle/familyInfo").isEmpty());
        // Select-all over an empty area list still selects nothing, so submitting asks for an
        // area.
        activity.findViewById(R.id.sweep_selectAll).performClick();
        submit(activity, "请选择保洁区域");
    }

    @Test
    public void anHourThatNamesNoSlotIsRefused() {
        server.answer("/piece/maintenanceHandle/familyInfo", "[{\"id\":7,\"name\":\"客厅\"}]");
        MainSweepActivity activity = start(false, false, 2);
        BillServer.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.sweep_homerv)).getAdapter() != null);
        cell(activity, R.id.sweep_homerv, 0).performClick();
        activity.findViewById(R.id.sweep_timelayout).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ((ViewGroup) find(root, NumberPicker.class, null).getParent()).getChildAt(3)).setValue(5);
        find(root, TextView.class, "确认").performClick();
        assertEquals("请选择00-03时段", ShadowToast.getTextOfLatestToast());
        // The refused hour leaves the time unset, so submitting still asks for a time.
        submit(activity, "请选择上门时间");
    }

    /** Submits and runs the countdown that waits for the compressed video until the toast shows. */
    static void submitVideo(MainSweepActivity activity, String toast) throws Exception {
        activity.findViewById(R.id.sweep_success).performClick();
        long end = System.currentTimeMillis() + 5000;
        // The loop stops at the matching toast or after 5 seconds and asserts nothing itself;
        // callers check afterwards.
        while (!toast.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    @Test
    public void aFailedVideoUploadFreesTheFormAndLeavingStopsTheUpload() throws Exception {
        String upload = "/piece/CommonFileHandle/upload";
        // Every upload is refused with "上传失败".
        server.answer("/common/repairTypeShow/list", TYPES).refuse(upload, "上传失败");
        ActivityController<MainSweepActivity> controller = Robolectric.buildActivity(MainSweepActivity.class, intent(true, false, 0)).setup();
        MainSweepActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.sweep_message)).setText("漏水");
        BillServer.waitUntil(() -> !server.callsTo("/common/repairTypeShow/list").isEmpty());
        activity.findViewById(R.id.sweep_checktypelayout).performClick();
        pick(-1, "确定");
        addMedia(activity, R.id.video_video, media("first", "video/mp4"));
        submitVideo(activity, "上传失败");
        // After the failed upload the latest dialog is no longer showing, so the form can be used
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Submitted again and left while the video is being compressed: nothing is uploaded afterwards.
        activity.findViewById(R.id.sweep_success).performClick();
        // The activity is destroyed while the second submit is still compressing the video.
        controller.pause().stop().destroy();
        // Three seconds of looper time give any leftover work the chance to run.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        // Still one upload, the refused first one, so leaving the screen stopped the second
        // attempt.
        assertEquals(1, server.callsTo(upload).size());
    }
}
