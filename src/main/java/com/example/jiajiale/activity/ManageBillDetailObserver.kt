/*
 * Handles the result of loading one bill's details for ManageBillDetailActivity. On success it
 * passes the bean to activity.showDetail and then fills the screen's views directly by id:
 * amounts, dates, payee, an optional discount block, the write-off records, the voucher photo grid
 * and the notes. The record and photo lists get adapters whose click callbacks lead back into the
 * activity: opening or deleting a write-off, or opening BigImageActivity on a voucher. On failure
 * it shows the error message and finishes the activity, so the detail screen is not left open
 * without data.
 */
package com.example.jiajiale.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.callback.RequestCallback
import app.dialog.CallConfirmDialog
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.adapter.BillPhotoAdapter
import com.example.jiajiale.adapter.BillRecordAdapter
import com.example.jiajiale.bean.BillDetailBean
import com.example.jiajiale.bean.ManageBillDetailBean
import java.io.Serializable

/**
 * context goes to the RequestCallback base, and activity is used for every view lookup and for the
 * follow-up calls.
 */
class ManageBillDetailObserver(private val activity: ManageBillDetailActivity, context: Context) : RequestCallback<ManageBillDetailBean?>(context) {
    public override fun onSuccess(manageBillDetailBean: ManageBillDetailBean?) {
        activity.showDetail(manageBillDetailBean)
        activity.findViewById<TextView>(R.id.bill_type_tv).setText(manageBillDetailBean?.getBills_type_name())
        activity.findViewById<TextView>(R.id.bill_price_tv).setText(manageBillDetailBean?.getActual_amount().toString())
        activity.findViewById<TextView>(R.id.bill_paytype_tv).setText(manageBillDetailBean?.getStatus_str())
        // The bracketed period is written only when a start date exists; otherwise pay_timequantum
        // keeps its layout text.
        if (!TextUtils.isEmpty(manageBillDetailBean?.getBills_start())) {
            activity.findViewById<TextView>(R.id.pay_timequantum).setText("(" + manageBillDetailBean?.getBills_start() + "-" + manageBillDetailBean?.getBills_end() + ")")
        }
        activity.findViewById<TextView>(R.id.bill_paytime_tv).setText("应付款日: " + manageBillDetailBean?.getDefray_time())
        activity.findViewById<TextView>(R.id.bill_creattime_tv).setText(manageBillDetailBean?.getCreate_time())
        activity.findViewById<TextView>(R.id.bill_fromname_tv).setText(manageBillDetailBean?.getPayee())
        activity.findViewById<TextView>(R.id.bill_money_tv).setText(manageBillDetailBean?.getAmount().toString())
        // The discount row is made visible only for a positive discount_amount, so a value of 0
        // leaves it as the layout defines it. The remark line also needs a non-empty
        // discount_remark.
        if (manageBillDetailBean?.discount_amount!! > 0) {
            activity.findViewById<RelativeLayout>(R.id.bill_yhmoney_layout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.bill_yhmoney_tv).setText(manageBillDetailBean.discount_amount.toString())
            if (!TextUtils.isEmpty(manageBillDetailBean.discount_remark)) {
                activity.findViewById<TextView>(R.id.bill_yhreamrk_tv).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.bill_yhreamrk_tv).setText("备注:" + manageBillDetailBean.discount_remark)
            }
        }
        activity.findViewById<TextView>(R.id.bill_payname_tv).setText(manageBillDetailBean?.getCustoms_name())
        val writeOffList: MutableList<BillDetailBean.PaysLog>? = manageBillDetailBean?.getWrite_off_list()
        // The header and the list container are shown only for a non-empty write-off list; a null
        // or empty list skips all of the wiring below.
        if (writeOffList != null && writeOffList.size > 0) {
            activity.findViewById<TextView>(R.id.bill_portion_layout).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.recordrv_layout).visibility = View.VISIBLE
            val billRecordAdapter: BillRecordAdapter = BillRecordAdapter(activity, writeOffList)
            // Returning false stops the list from handling vertical scrolls itself, so its rows
            // move with the surrounding layout.
            activity.findViewById<RecyclerView>(R.id.pay_record_rv).setLayoutManager(object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            activity.findViewById<RecyclerView>(R.id.pay_record_rv).setAdapter(billRecordAdapter)
            billRecordAdapter.setItemClickListener(object : BillRecordAdapter.ItemClickListener {
                // num is the adapter position, and the id is read from the same writeOffList
                // captured here, so positions match only while the adapter shows this list.
                override fun openWriteOff(num: Int) {
                    activity.openWriteOff(writeOffList.get(num).getId().toString())
                }

                override fun deleteWriteOff(num: Int) {
                    // Deleting requires operation code 154 in the current workbench. The
                    // confirmation dialog comes first, and the delete request is sent only on
                    // confirm.
                    if (MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_btn.contains(154)) {
                        val callConfirmDialog: CallConfirmDialog = CallConfirmDialog(activity)
                        callConfirmDialog.setContent("提示", "确定删除此核销?")
                        callConfirmDialog.setButtons("取消", "确定")
                        callConfirmDialog.setOnCallDialogListener(object : CallConfirmDialog.OnCallDialogListener {
                            override fun onConfirm() {
                                activity.deleteWriteOff(writeOffList.get(num).getId().toString())
                            }

                            override fun onCancel() {
                            }
                        })
                        callConfirmDialog.show()
                    } else {
                        activity.showToast("暂无权限")
                    }
                }
            })
        }
        // No safe call is needed here, because the !! at the discount check already narrowed
        // manageBillDetailBean to non-null.
        val vouchersList: MutableList<BillDetailBean.HouseFile_>? = manageBillDetailBean.vouchers_list
        if (vouchersList != null && vouchersList.size > 0) {
            activity.findViewById<LinearLayout>(R.id.bill_photo_layout).visibility = View.VISIBLE
            val billPhotoAdapter: BillPhotoAdapter = BillPhotoAdapter(activity, vouchersList)
            // Vouchers are laid out three per row, so 7 vouchers take 3 rows. Scrolling is
            // disabled here the same way as in the record list.
            activity.findViewById<RecyclerView>(R.id.bill_photo_rv).setLayoutManager(object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            activity.findViewById<RecyclerView>(R.id.bill_photo_rv).setAdapter(billPhotoAdapter)
            billPhotoAdapter.setPhotoClickListener(object : BillPhotoAdapter.OnPhotoClickListener {
                override fun onPhotoClick(i: Int) {
                    val intent: Intent = Intent(activity, BigImageActivity::class.java)
                    intent.putExtra("leasename", "账单凭证")
                    // The whole voucher list is sent along with the tapped index so the viewer
                    // opens on that image; the cast works only if the runtime list class is
                    // Serializable.
                    intent.putExtra("images", vouchersList as Serializable?)
                    intent.putExtra("position", i)
                    activity.startActivity(intent)
                    // Passing 0 for both animations makes the viewer appear without a transition.
                    activity.overridePendingTransition(0, 0)
                }
            })
        }
        // Null or empty notes show a fixed placeholder text instead of a blank field.
        if (TextUtils.isEmpty(manageBillDetailBean?.notes)) {
            activity.findViewById<TextView>(R.id.bill_remark).setText("无")
        } else {
            activity.findViewById<TextView>(R.id.bill_remark).setText(manageBillDetailBean?.notes)
        }
    }

    /**
     * errorMsg is shown as a toast before the activity is finished.
     */
    public override fun onFailure(th: Throwable?, errorMsg: String?) {
        activity.showToast(errorMsg)
        activity.finish()
    }
}
