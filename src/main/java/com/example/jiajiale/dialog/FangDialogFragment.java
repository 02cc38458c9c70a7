/*
 * A release dialog. onCreateView builds one radio row per pool: row 0 for the public pool, and row
 * i for group i - 1. Each row is tagged with its index. onClick turns the checked row into a level
 * and, on the merchant side, a group id, then calls OrderApi. Only a successful response closes
 * the dialog and notifies the listener. A failure shows the server's message and leaves the dialog
 * open, so the user can try again.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.GroupBean;

import java.util.List;

/**
 * Releases a customer order: to the public pool (level 1) or to one of the groups' pools (level
 * 2, with the group's id on the merchant side). A release the server accepts calls
 * OnReleaseListener and closes the dialog.
 */
public class FangDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Row i + 1 maps to groups.get(i); the list must not be null when the view is built.
     */
    public List<GroupBean> groups;
    public long orderId;
    /**
     * Chooses between releaseOrder, which sends a group id, and releasePtOrder, which sends the
     * level only.
     */
    public boolean isMerch;
    /**
     * Set in onCreateView and read in onClick to find the checked row.
     */
    public RadioGroup poolGroup;
    public OnReleaseListener listener;

    public FangDialogFragment(List<GroupBean> groups, long orderId, boolean isMerch) {
        super();
        this.groups = groups;
        this.orderId = orderId;
        this.isMerch = isMerch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fang_dialog, container, false);
        poolGroup = rootView.findViewById(R.id.fang_pools);
        // The public pool is row 0; group i is row i + 1.
        for (int i = 0; i <= groups.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // A unique id per button is what getCheckedRadioButtonId returns and what onClick
            // looks up again.
            button.setId(View.generateViewId());
            // The row index travels in the tag, so onClick needs no mapping from view ids.
            button.setTag(i);
            button.setText(i == 0 ? "公共客户池" : groups.get(i - 1).getName());
            poolGroup.addView(button);
        }
        rootView.findViewById(R.id.fang_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.fang_sure).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fang_cancel) {
            dismiss();
            return;
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) returns
        // null, which leads to the toast below.
        View checked = poolGroup.findViewById(poolGroup.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(getContext(), "请选择释放的客户池", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tag was stored as an Integer and is unboxed here.
        int row = (int) checked.getTag();
        // Row 0 is the public pool, level 1; any group row is level 2.
        int level = row == 0 ? 1 : 2;
        RequestCallback<Object> callback = new RequestCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object o) {
                // Closes before notifying, so the listener runs with the dialog already going
                // away.
                dismiss();
                if (listener != null) {
                    listener.onRelease();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        if (isMerch) {
            // The group id is groups.get(row - 1); the public pool sends 0. For example, row 2
            // sends the second group's id.
            OrderApi.releaseOrder(getContext(), callback, orderId, level, row == 0 ? 0 : groups.get(row - 1).getId());
        } else {
            // Level only: on this side a group row and the public row differ only by the level.
            OrderApi.releasePtOrder(getContext(), callback, orderId, level);
        }
    }

    public void setOnReleaseListener(OnReleaseListener listener) {
        this.listener = listener;
    }

    public interface OnReleaseListener {
        void onRelease();
    }
}
