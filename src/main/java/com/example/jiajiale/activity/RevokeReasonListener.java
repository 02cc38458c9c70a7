/*
 * Passes the revocation reason typed into the reason dialog to OrderDetailActivity.revokeLease on
 * the activity held by the owning LeaseMoreActionListener.
 */
package com.example.jiajiale.activity;

import com.example.jiajiale.dialog.LeaseRevoreFragment;

/**
 * 撤回租约原因回调
 * <p>用户输入撤回原因后提交撤回租约。</p>
 */
public class RevokeReasonListener implements LeaseRevoreFragment.OnReasonListener {
    public final LeaseMoreActionListener listener;

    public RevokeReasonListener(LeaseMoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReason(String reason) {
        OrderDetailActivity.revokeLease(listener.activity, reason);
    }
}
