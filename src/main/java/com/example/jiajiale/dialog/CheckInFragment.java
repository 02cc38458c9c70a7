package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.CheckinlogBean;

/**
 * Check-in confirmation of a promotion order: shows the house, rent, months and promotion fee the
 * server returned, and reports the confirm tap to OnCheckinListener.
 */
public class CheckInFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public CheckinlogBean checkinlog;
    public CheckInFragment.OnCheckinListener listener;

    public CheckInFragment(CheckinlogBean checkinlog) {
        super();
        this.checkinlog = checkinlog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.checkin_prompt_dialog, container, false);
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView house = rootView.findViewById(R.id.checkin_house);
        TextView rent = rootView.findViewById(R.id.checkin_rent);
        TextView month = rootView.findViewById(R.id.checkin_month);
        TextView invite = rootView.findViewById(R.id.checkin_invite);
        TextView cancel = rootView.findViewById(R.id.cannot_code_tv);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        if (checkinlog != null) {
            house.setText(checkinlog.getHouse_info());
            rent.setText(checkinlog.getRent_price());
            month.setText(checkinlog.getMonth_count() + "个月");
            invite.setText(checkinlog.getInvite_price());
        }
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                dismiss();
                break;
            case R.id.btn_dialog_enter:
                // The dialog closes after the listener has started the check-in.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    public void setOnCheckinListener(CheckInFragment.OnCheckinListener listener) {
        this.listener = listener;
    }

    public interface OnCheckinListener {
        void onConfirm();
    }
}
