/*
 * Dials the lessee's phone when the contact-lessee prompt is confirmed. It copies the activity and
 * the fetch flag from the LeaseMoreActionListener that created it. With the flag set, the lease is
 * loaded first through OrderDetailActivity.openLeaseAction; otherwise the lease already cached on
 * the activity is used.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.net.Uri;

import com.example.jiajiale.dialog.SignNotDialogFragment;

/**
 * 联系租客提示框的确认回调
 * <p>需要时先加载租约再拨号，否则直接拨打租客电话。</p>
 */
public class ContactLesseeListener implements SignNotDialogFragment.OnSureClickListener {
    private final OrderDetailActivity activity;
    private final boolean fetchLease;

    public ContactLesseeListener(LeaseMoreActionListener listener) {
        this.activity = listener.activity;
        this.fetchLease = listener.fetchLease;
    }

    @Override
    public void onSureClick() {
        if (fetchLease) {
            OrderDetailActivity.openLeaseAction(activity, false, true);
        } else {
            // Nothing happens while no lease has been loaded yet.
            if (OrderDetailActivity.getLease(activity) == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // 设置要打开的URI，这里使用tel:协议来指定电话号码
            intent.setData(Uri.parse("tel:" + OrderDetailActivity.getLease(activity).getCustoms_phone()));
            // 启动Activity
            activity.startActivity(intent);
        }
    }
}
