/*
 * A lease picker. onCreateView inflates one lease_more_item row per lease, labelled with its
 * 1-based number and the text that statusText gives. A tap closes the dialog first and then passes
 * the row's index in the list to the listener. Cancel closes the dialog without calling back.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.OrderLeaseBean;

import java.util.List;

/**
 * Lists the leases of an order with their state; tapping one closes the list and hands its
 * position to OnLeaseSelectedListener.
 */
public class LeaseDialogFragment extends DialogFragment {
    /**
     * The picker reports indexes into this list, so the caller must use the same list to read the
     * chosen lease.
     */
    public List<OrderLeaseBean> leases;
    public OnLeaseSelectedListener listener;

    public LeaseDialogFragment(List<OrderLeaseBean> leases) {
        super();
        this.leases = leases;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog exists, as onCreate runs first.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lease_dialog, container, false);
        LinearLayout itemLayout = rootView.findViewById(R.id.lease_items);
        for (int i = 0; i < leases.size(); i++) {
            // A final copy of i for the anonymous click listener to capture.
            final int position = i;
            // The cast assumes the root of lease_more_item is a TextView; attachToRoot is false so
            // the row is added by hand below.
            TextView row = (TextView) inflater.inflate(R.layout.lease_more_item, itemLayout, false);
            // Numbering starts at 1: index 0 with status 0 reads "租约1  审核中".
            row.setText("租约" + (i + 1) + "  " + statusText(leases.get(i).getStatus()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the listener runs with the picker closing.
                    dismiss();
                    if (listener != null) {
                        listener.onLeaseSelected(position);
                    }
                }
            });
            itemLayout.addView(row);
        }
        // Cancel only closes; the listener is never told.
        rootView.findViewById(R.id.lease_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /** -1 rejected, 0 under review, 1 awaiting the tenant, anything else signed. */
    private static String statusText(int status) {
        switch (status) {
            case -1:
                return "已驳回";
            case 0:
                return "审核中";
            case 1:
                return "待确认";
            // Covers every value other than -1, 0 and 1, including ones this switch does not list.
            default:
                return "已签约";
        }
    }

    /**
     * Optional; a tap without a listener only closes the picker.
     */
    public void setOnLeaseSelectedListener(OnLeaseSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLeaseSelectedListener {
        void onLeaseSelected(int position);
    }
}
