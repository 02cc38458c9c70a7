/*
 * Subclasses pass a title, then implement load and show. initData calls load once; on success,
 * show fills rows through row and logs and adds to actions. Only after show returns is the 更多
 * button shown or hidden, so actions must be added inside show. A menu pick reaches onAction,
 * which can use ask for a reason and done() as the request's callback.
 */
package com.example.jiajiale.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled detail of one record (plain_detail_layout): label / value rows under the title bar and,
 * where the record's stage allows actions, a 更多 menu (LeaseMoreDialogFragment) whose picks go to
 * onAction. An action that changes the record returns RESULT_OK and closes the screen (done()); a
 * failed load shows the message and closes.
 */
public abstract class PlainDetailActivity<T> extends BaseActivity {
    /**
     * Not final, because retitle changes it. The 更多 menu reads it on each tap, so a later retitle
     * also reaches the menu.
     */
    private String title;
    protected LinearLayout rows;
    /** The 更多 menu's entries: show() adds those the record's stage allows. */
    protected final List<String> actions = new ArrayList<>();

    protected PlainDetailActivity(String title) {
        this.title = title;
    }

    /** Asks the server for the record. */
    protected abstract void load(RequestCallback<T> callback);

    /** Adds the record's rows, and its actions. */
    protected abstract void show(T item);

    /** Runs the 更多 menu's pick. */
    protected void onAction(String action) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.plain_detail_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        findViewById(R.id.plain_back).setOnClickListener(v -> finish());
        rows = findViewById(R.id.detail_rows);
        findViewById(R.id.detail_more).setOnClickListener(v -> {
            // A new menu is built on every tap from the current title and actions, so it always
            // shows what show last added.
            LeaseMoreDialogFragment menu = new LeaseMoreDialogFragment(title, actions, true);
            menu.show(getSupportFragmentManager(), "moreFragment");
            // The listener is set after show(). The fragment transaction commits later, so it is
            // in place before any pick can happen.
            menu.setOnItemSelectedListener(this::onAction);
        });
    }

    @Override
    public void initData() {
        load(new RequestCallback<T>(this) {
            @Override
            public void onSuccess(T item) {
                // A null record adds no rows and leaves actions empty, so the screen stays open
                // with no rows and no 更多 button.
                if (item != null) {
                    show(item);
                }
                // This runs after show, so it sees every action that show added.
                findViewById(R.id.detail_more).setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
                // The screen closes on a failed load, so no empty detail is left behind.
                finish();
            }
        });
    }

    /** Titles the screen and its 更多 menu once the record tells what it is. */
    protected void retitle(String title) {
        this.title = title;
        ((TextView) findViewById(R.id.plain_title)).setText(title);
    }

    /** A row of label and value; an empty value adds none. */
    protected void row(String label, String value) {
        // For example, row("租金", null) adds nothing, so a label never appears without a value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflating with attachToRoot false applies the rows container's layout params, while
        // addView below decides where the row goes.
        View row = getLayoutInflater().inflate(R.layout.detail_row, rows, false);
        ((TextView) row.findViewById(R.id.detail_label)).setText(label);
        ((TextView) row.findViewById(R.id.detail_value)).setText(value);
        rows.addView(row);
    }

    /** names[index], or "" where the index has no name. */
    public static String name(String[] names, int index) {
        // For example, with {"", "跟进中", "已完成"}, index 5 or -1 gives "", and index 0 gives its own
        // empty entry. Either way row() then skips the line.
        return index >= 0 && index < names.length ? names[index] : "";
    }

    /** The follow-up log (跟进记录), where there is one. */
    protected void logs(List<ClientBean.ActLog_> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        // The count row comes first, for example three entries show 3条, and the list goes directly
        // beneath it.
        row("跟进记录", logs.size() + "条");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new LineproAdapter(this, logs));
        // Like the other rows, the list sits wherever show called logs in its sequence.
        rows.addView(list);
    }

    /** Asks for text (LeaseRevoreFragment, which refuses an empty box with the hint) and hands it on. */
    protected void ask(String title, String hint, LeaseRevoreFragment.OnReasonListener listener) {
        LeaseRevoreFragment dialog = new LeaseRevoreFragment(title, hint);
        // The listener is attached after show(), just as with the 更多 menu.
        dialog.show(getSupportFragmentManager(), "reason");
        dialog.setOnReasonListener(listener);
    }

    /** The answer to an action: success returns RESULT_OK and closes, a refusal shows its message. */
    protected RequestCallback<Object> done() {
        return new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                showToast("操作成功");
                // No data Intent is attached; the caller sees only RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                // A refusal leaves the screen open, so the user can try the action again.
                showToast(message);
            }
        };
    }
}
