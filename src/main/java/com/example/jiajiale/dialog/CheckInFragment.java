/*
 * A confirmation dialog built on PromptDialogFragment's layout and buttons. It fills four text
 * views from the CheckinlogBean given to the constructor once the activity is created. The confirm
 * hook calls the listener and then closes. The listener is optional; without one, confirming only
 * closes the dialog.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.CheckinlogBean;

/**
 * Check-in confirmation of a promotion order: shows the house, rent, months and promotion fee the
 * server returned, and reports the confirm tap to OnCheckinListener.
 */
public class CheckInFragment extends PromptDialogFragment {

    public CheckinlogBean checkinlog;
    public CheckInFragment.OnCheckinListener listener;

    /**
     * The layout id goes to PromptDialogFragment, which owns rootView; the bean is kept for
     * onActivityCreated.
     */
    public CheckInFragment(CheckinlogBean checkinlog) {
        super(R.layout.checkin_prompt_dialog);
        this.checkinlog = checkinlog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up after the super call, from the rootView inherited from
        // PromptDialogFragment.
        TextView house = rootView.findViewById(R.id.checkin_house);
        TextView rent = rootView.findViewById(R.id.checkin_rent);
        TextView month = rootView.findViewById(R.id.checkin_month);
        TextView invite = rootView.findViewById(R.id.checkin_invite);
        // With a null bean the four views keep the text the layout gives them.
        if (checkinlog != null) {
            house.setText(checkinlog.getHouse_info());
            rent.setText(checkinlog.getRent_price());
            // The month count gets "个月" appended; a count of 12 shows as "12个月".
            month.setText(checkinlog.getMonth_count() + "个月");
            invite.setText(checkinlog.getInvite_price());
        }
    }

    @Override
    protected void confirm() {
        // The dialog closes after the listener has started the check-in.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * May be left unset; confirm checks for null.
     */
    public void setOnCheckinListener(CheckInFragment.OnCheckinListener listener) {
        this.listener = listener;
    }

    public interface OnCheckinListener {
        void onConfirm();
    }
}
