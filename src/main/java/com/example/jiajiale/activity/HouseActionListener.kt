/*
 * Turns a menu label picked in the lease "more" dialog into an action on one house shown in
 * MerchHouseListActivity. The house's values are captured at construction so each branch can pass
 * them on. Some branches open another screen with extras, some call back into the activity through
 * signLease, promoteHouse or cancelPromotion, and some first check a permission flag or homeType
 * and otherwise show a toast. A label that matches no branch does nothing.
 */
package com.example.jiajiale.activity

import android.content.Intent
import app.dialog.CallConfirmDialog
import com.example.jiajiale.MyApplition
import com.example.jiajiale.dialog.LeaseMoreDialogFragment

/**
 * Each instance serves one house, and its values are read-only vals that are never updated
 * afterwards.
 */
class HouseActionListener(private val activity: MerchHouseListActivity, private val title: String, private val homeId: Long, private val size: String, private val type: String, private val up: Int, private val source: Int, private val masthId: Long, private val homeType: Int) : LeaseMoreDialogFragment.OnItemSelectedListener {
    public override fun onItemSelected(str: String?) {
        var callConfirmDialog: CallConfirmDialog
        // Matching is on the exact label text, so the labels passed in must equal these literals;
        // a null or unknown str falls through with no action.
        when (str) {
            "租约信息" -> {
                val intent: Intent = Intent(activity, MerchLeaseActivity::class.java)
                intent.putExtra("hometitle", title)
                intent.putExtra("homeid", homeId)
                intent.putExtra("homesize", size)
                intent.putExtra("hometype", type)
                intent.putExtra("homeup", up)
                activity.startActivity(intent)
            }
            "续租" -> if (MyApplition.btnPermission152) {
                // source picks the id: 0 sends homeId, any other value sends masthId.
                if (source == 0) {
                    activity.signLease(homeId, true)
                } else {
                    activity.signLease(masthId, true)
                }
            } else {
                activity.showToast("暂无权限")
            }
            "房源编辑" -> if (MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_btn.contains(104)) {
                val intent: Intent = Intent(activity, HomeEditActivity::class.java)
                intent.putExtra("souce", source)
                if (source == 0) {
                    intent.putExtra("homeid", masthId.toString())
                } else {
                    intent.putExtra("homeid", homeId.toString())
                }
                // The result comes back to MerchHouseListActivity under request code 2000, which
                // the management branch below also uses.
                activity.startActivityForResult(intent, 2000)
            } else {
                activity.showToast("暂无权限")
            }
            "房源管理" -> {
                val intent: Intent = Intent(activity, HomeManageActivity::class.java)
                intent.putExtra("souce", source)
                intent.putExtra("leasetype", activity.getLeaseTypeName())
                intent.putExtra("hometype", homeType)
                // Source 0 sends both ids as strings; otherwise only masthId is sent, under the
                // "homeid" key.
                if (source == 0) {
                    intent.putExtra("homeid", homeId.toString())
                    intent.putExtra("homemasth", masthId.toString())
                } else {
                    intent.putExtra("homeid", masthId.toString())
                }
                activity.startActivityForResult(intent, 2000)
            }
            "添加租客" -> if (homeType == 1) {
                activity.signLease(homeId, false)
            } else {
                activity.showToast("该房源已被锁定,无法签约")
            }
            "房源详情" -> {
                val intent: Intent = Intent(activity, HomeDetailActivity::class.java)
                // homeId goes in as a Long here, while the edit and manage screens get it as a
                // String.
                intent.putExtra("homeid", homeId)
                intent.putExtra("myorpub", "商户")
                activity.startActivity(intent)
            }
            "推广房源" -> {
                callConfirmDialog = CallConfirmDialog(activity)
                callConfirmDialog.setContent("房源推广", "通过审核后，房源将在暖居通APP、小程序中展示推广，审核周期为24小时")
                callConfirmDialog.setButtons("取消", "确定")
                // The promotion request is sent only on confirm; onCancel does nothing.
                callConfirmDialog.setOnCallDialogListener(object : CallConfirmDialog.OnCallDialogListener {
                    override fun onConfirm() {
                        activity.promoteHouse(homeId.toString())
                    }

                    override fun onCancel() {
                    }
                })
                callConfirmDialog.show()
            }
            "取消推广" -> {
                callConfirmDialog = CallConfirmDialog(activity)
                callConfirmDialog.setContent("取消推广", "取消推广后。房源将不会再在暖居通APP、小程序中展示推广，您确定要取消吗?")
                callConfirmDialog.setButtons("取消", "确定")
                // Same pattern as promotion: cancelPromotion runs only after the user confirms.
                callConfirmDialog.setOnCallDialogListener(object : CallConfirmDialog.OnCallDialogListener {
                    override fun onConfirm() {
                        activity.cancelPromotion(homeId.toString())
                    }

                    override fun onCancel() {
                    }
                })
                callConfirmDialog.show()
            }
        }
    }
}
