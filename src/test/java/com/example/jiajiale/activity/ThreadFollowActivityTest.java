/*
 * Drives the clue follow-up screen under Robolectric against a local HTTP stub. The isstatus extra
 * picks the merchant or the platform endpoints, and the tests check the log the screen loads on
 * start and the two ways it closes with RESULT_OK: adding a follow-up or naming the customer. Each
 * test queues a reply with ok or refuse before the action that sends the request, then takes the
 * recorded request to check its path and form body. The start helper idles the main looper, so the
 * log request has been answered before any view is read.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThreadFollowActivityTest {

    /**
     * As a rule the server is built for every test, so replies queued in one test never reach
     * another.
     */
    @Rule
    public ExamineServer server = new ExamineServer();

    /** Starts the screen as LeaseExamineActivity's follow button does. */
    private ThreadFollowActivity start(String username, boolean isstatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadFollowActivity.class);
        // The id goes in as a long; the form bodies below show it as clew_id=5 on the merchant
        // side and recomm_id=5 on the platform side.
        intent.putExtra("threadid", 5L);
        intent.putExtra("username", username);
        intent.putExtra("userphone", "13800000001");
        intent.putExtra("isstatus", isstatus);
        ThreadFollowActivity activity = Robolectric.buildActivity(ThreadFollowActivity.class, intent).setup().get();
        // Idling lets the log reply, posted back to the main thread, fill the list before the
        // caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantClueShowsItsLogAndAddsAFollowUp() throws Exception {
        // One log entry is queued, which is where the adapter count of 1 checked below comes from.
        server.ok("[{\"notic\":\"电话沟通\",\"remark\":\"想看两居\",\"create_time\":\"2026-12-01 10:00\"}]");
        ThreadFollowActivity activity = start("张三", true);

        RecordedRequest logs = server.take();
        assertEquals("/piece/merch/clewHandle/logList", ExamineServer.path(logs));
        assertEquals("clew_id=5", ExamineServer.body(logs));
        assertEquals("张三", text(activity, R.id.follow_name));
        // A non-null username gives the 修改备注 label; the platform test passes null and gets 添加备注.
        assertEquals("修改备注", text(activity, R.id.follow_cut));
        assertEquals("13800000001", text(activity, R.id.thread_phone));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.resever_linerv)).getAdapter().getItemCount());

        activity.findViewById(R.id.thread_send).performClick();
        // An empty follow-up is stopped on the device: the toast shows and the request count stays
        // at 1, the log request alone.
        assertEquals("跟进内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.server.getRequestCount());

        ((EditText) activity.findViewById(R.id.recommend_message)).setText("约周六看房");
        // A "null" body is a success with no data, which is enough for the screen to set RESULT_OK
        // and finish.
        server.ok("null");
        activity.findViewById(R.id.thread_send).performClick();
        RecordedRequest add = server.take();
        assertEquals("/piece/merch/clewHandle/addFollow", ExamineServer.path(add));
        assertEquals("clew_id=5&follow=约周六看房", ExamineServer.body(add));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformClueGetsARemarkName() throws Exception {
        server.ok("[]");
        // A null username and isstatus false select the platform paths and the add-remark label.
        ThreadFollowActivity activity = start(null, false);

        assertEquals("/piece/plate/recommHandle/logList", ExamineServer.path(server.take()));
        assertEquals("添加备注", text(activity, R.id.follow_cut));

        activity.findViewById(R.id.follow_cut).performClick();
        // Idling commits the dialog fragment's transaction, so it can be found by its tag on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("添加备注", ((TextView) view.findViewById(R.id.yh_prompt_dialog_content_tv)).getText().toString());
        ((EditText) view.findViewById(R.id.name_edit)).setText("张先生");
        server.ok("null");
        view.findViewById(R.id.btn_dialog_enter).performClick();

        RecordedRequest remark = server.take();
        assertEquals("/piece/plate/recommHandle/customs_remark", ExamineServer.path(remark));
        assertEquals("recomm_id=5&customs_name=张先生", ExamineServer.body(remark));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedFollowUpStaysOpen() throws Exception {
        // Every test answers the log request first, because the screen asks for it on start.
        server.ok("[]");
        ThreadFollowActivity activity = start("张三", false);
        // Takes the log request off the queue, so the next take returns the follow-up post.
        server.take();

        ((EditText) activity.findViewById(R.id.recommend_message)).setText("再联系");
        // refuse queues a failing reply whose message is what the toast must show.
        server.refuse("线索已作废");
        activity.findViewById(R.id.thread_send).performClick();
        assertEquals("/piece/plate/recommHandle/addFollow", ExamineServer.path(server.take()));
        assertEquals("线索已作废", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open and the typed text can be sent again.
        assertTrue(!activity.isFinishing());
    }
}
