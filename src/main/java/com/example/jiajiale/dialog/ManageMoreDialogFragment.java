/*
 * Maps four fixed buttons to an integer code. onClick turns the clicked view's id into 1, 2, 3 or
 * 0, closes the menu and reports only a non-zero code. The sign button's label is chosen once, in
 * onCreateView, from leaseType. Unlike the other dialogs in this package, this one calls no
 * setStyle, so it keeps the default dialog theme.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * 房源管理的"更多"菜单: 1 签约 (续租 when the house is "已出租"), 2 维修, 3 保洁. A choice closes the
 * menu and goes to the listener. The boolean of the constructor is kept as given; no caller
 * passes anything but false and the menu does not depend on it.
 */
public class ManageMoreDialogFragment extends DialogFragment implements View.OnClickListener {
    private final String leaseType;
    private final boolean flag;
    private OnMoreSelectedListener listener;

    public ManageMoreDialogFragment(String leaseType, boolean flag) {
        this.leaseType = leaseType;
        this.flag = flag;
    }

    public void setOnMoreSelectedListener(OnMoreSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_manage_more, container, false);
        TextView sign = view.findViewById(R.id.managemore_sign);
        // The literal comes first, so a null leaseType gives "签约" instead of throwing.
        sign.setText("已出租".equals(leaseType) ? "续租" : "签约");
        sign.setOnClickListener(this);
        view.findViewById(R.id.managemore_wx).setOnClickListener(this);
        view.findViewById(R.id.managemore_bj).setOnClickListener(this);
        view.findViewById(R.id.managemore_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel, or any id not listed, maps to 0. That closes the menu without calling the
        // listener.
        int type = id == R.id.managemore_sign ? 1 : id == R.id.managemore_wx ? 2 : id == R.id.managemore_bj ? 3 : 0;
        // dismiss runs before the listener, so a listener that opens another screen does so with
        // this menu already closing.
        dismiss();
        if (type != 0 && listener != null) {
            listener.onMoreSelected(type);
        }
    }

    public interface OnMoreSelectedListener {
        void onMoreSelected(int type);
    }
}
