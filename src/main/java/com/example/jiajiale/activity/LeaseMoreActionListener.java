/*
 * Handles the choice made in the lease menu opened by OrderDetailActivity.showLeaseActions.
 * Revoking opens a reason input, and its RevokeReasonListener submits the revocation. Any other
 * item shows the activity's shared prompt, wired to a ContactLesseeListener that reads this
 * object's activity and fetchLease fields.
 */
package com.example.jiajiale.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;

/**
 * 租约更多操作回调
 * <p>选择“撤回租约”时弹出撤回原因输入框，否则弹出联系租客提示框。</p>
 */
public class LeaseMoreActionListener implements LeaseMoreDialogFragment.OnItemSelectedListener {
    public final OrderDetailActivity activity;
    /**
     * Passed on to ContactLesseeListener: true makes it load the lease before dialing, and false
     * makes it dial from the lease the activity already holds.
     */
    public final boolean fetchLease;

    public LeaseMoreActionListener(OrderDetailActivity activity, boolean fetchLease) {
        this.activity = activity;
        this.fetchLease = fetchLease;
    }

    @Override
    public void onItemSelected(String selectedOption) {
        if (selectedOption.equals("撤回租约")) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            LeaseRevoreFragment fragment = new LeaseRevoreFragment("撤回租约", "请输入撤回原因");
            fragment.show(ft, "removelease");
            fragment.setOnReasonListener(new RevokeReasonListener(this));

        } else {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // The prompt lives on the activity and is created only on first need; later calls
            // reuse that instance.
            if (OrderDetailActivity.getSignNotDialog(activity) == null) {
                activity.setSignNotDialog(new SignNotDialogFragment("租约待确认", "请联系租客尽快完成签约！", "联系租客"));
                OrderDetailActivity.getSignNotDialog(activity).show(ft, "df");
            } else {
                OrderDetailActivity.getSignNotDialog(activity).show(ft, "df");
            }

            // The sure-click listener is set again on every show, so the latest lease action is
            // the one that runs.
            OrderDetailActivity.getSignNotDialog(activity).setOnSureClickListener(new ContactLesseeListener(this));
        }
    }
}
