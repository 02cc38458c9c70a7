/*
 * Collects a move-out request for one lease and submits it through OrderApi.houseBack. initData
 * reads a list of LeaseBean from the launching intent. It fills the house summary from the list's
 * first entry and the lease period and id from its last entry, then asks the server through
 * checkBackAll whether the whole-lease choice may be shown. Clicks open a date picker or option
 * pickers, whose picks are stored in backDate, backReason and refundChannel. house_success sends
 * these with allin, the remark and the amount; on success it returns RESULT_OK and closes.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.api.OrderApi
import app.api.callback.RequestCallback
import app.utils.PermissionUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.LeaseBean
import kotlinx.android.synthetic.main.activity_house_back.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Each click target registered in initView is routed through the single onClick below by comparing
 * the clicked view.
 */
class HouseBackActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_house_back
    }


    override fun initView() {
        back.setOnClickListener(this)
        house_timelayout.setOnClickListener(this)
        house_leaselayout.setOnClickListener(this)
        house_backlayout.setOnClickListener(this)
        house_ditchlayout.setOnClickListener(this)
        house_success.setOnClickListener(this)
        back_noalllayout.setOnClickListener(this)
        back_alllayout.setOnClickListener(this)
    }


    /**
     * Holds the "leaseall" extra. Entry 0 supplies the house details and the last entry supplies
     * the lease dates and id, so a one-entry list serves both.
     */
    var listall: List<LeaseBean>? = null

    override fun initData() {
        tv_title.text = "退房"
        listall = intent.getSerializableExtra("leaseall") as List<LeaseBean>?
        homelist_title.text = listall?.get(0)?.house?.house_info_all
        lease_homesize.text = listall?.get(0)?.house?.built_up.toString()+ "m²"
        // The room counts are joined with unit characters, so bedroom 2, living_room 1 and toilet
        // 1 give "2室1厅1卫".
        lease_hometype.text = listall?.get(0)?.house?.bedroom.toString()+'室' + listall?.get(0)?.house?.living_room.toString()+ '厅' + listall?.get(0)?.house?.toilet.toString() + '卫'

        lease_homereflex.text = listall?.get(0)?.house?.let { PermissionUtils.formatDirection(it.direction) }
        house_lease.text = listall?.let { listall?.get(it.size - 1) }?.rent_begin + "  至  " + listall?.let { listall?.get(it.size - 1) }?.rent_end
        // This throws unless the list is present and its last entry has an id. It must run before
        // checkBackAll, which sends leaseid with its request.
        leaseid = listall?.let { listall?.get(it.size - 1) }?.id!!
        // selectedDate is the current moment and becomes the date the picker opens on.
        selectedDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        // Calendar months are zero-based, so the picker range is 2021-01-01 to the 31st of December
        // five years after the current one.
        startDate?.set(2021, 0, 1)
        endDate?.set(Calendar.getInstance().get(Calendar.YEAR) + 5, 11, 31)
        //判断是是否可以全退
        checkBackAll()
    }


    var selectedDate: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var leaseid:Long = 0
    /**
     * Sent as 0 or 1 and set only by the two check rows. Without a tap it stays 0, matching the
     * "not all" row.
     */
    var allin:Int=0
    /**
     * Stays empty unless a refund channel is picked; submitting does not require one.
     */
    var refundChannel:String = ""
    var listlease: MutableList<Long> = ArrayList()

    var listback: MutableList<String> = mutableListOf("到期退房", "提前退房", "其他原因退房")
    var listditch: MutableList<String> = mutableListOf("现金支付", "微信转账", "支付宝转账", "银行卡转账", "POS机刷卡","其他")

    /**
     * The chosen date and the chosen reason, sent to houseBack in that order.
     */
    var backDate:String = ""
    var backReason:String = ""
    override fun onClick(view: View?) {
        when (view) {
            back -> {
                finish()
            }
            house_timelayout -> {
                showdata()
            }
            house_backlayout -> {
                leasecut("退房原因",listback)
            }
            house_ditchlayout -> {
                leasecut("退款渠道",listditch)
            }
            house_success -> {
                // Only the date and the reason are checked; the remark, refund channel and amount
                // may be empty when sent.
                if(!TextUtils.isEmpty(backDate)&&!TextUtils.isEmpty(backReason)){
                    OrderApi.houseBack(this,object : RequestCallback<Any>(this){
                        override fun onSuccess(o: Any?) {
                            showToast("退房成功")
                            val intent = Intent()
                            // The Intent carries no extras, so the caller learns only the result
                            // code.
                            setResult(Activity.RESULT_OK, intent)

                            finish()
                        }

                        override fun onFailure(e: Throwable?, statusMsg: String?) {
                            showToast(statusMsg)
                        }

                    },leaseid,backDate,backReason,house_remark.getText().toString(),allin,refundChannel,houseback_amout.getText().toString())
                }else{
                    showToast("有必填项未填")
                }


            }
            back_noalllayout->{
                back_noallimg.setImageResource(R.drawable.check_pre)
                back_allimg.setImageResource(R.drawable.check_nor)
                allin = 0
            }
            back_alllayout->{
                back_noallimg.setImageResource(R.drawable.check_nor)
                back_allimg.setImageResource(R.drawable.check_pre)
                allin = 1
            }

        }
    }

    fun checkBackAll() {
        OrderApi.checkBackAll(this,object : RequestCallback<Boolean>(this) {
            override fun onSuccess(o: Boolean?) {
                // Comparing with true treats a null body like false. In that case both rows keep
                // the visibility set in the layout, and allin keeps its current value.
                if(o ==true){
                    back_noalllayout.visibility = View.VISIBLE
                    back_alllayout.visibility = View.VISIBLE
                }
            }

            override fun onFailure(throwable: Throwable?, statusMsg: String?) {
                showToast(statusMsg)
            }

        }, leaseid)


    }

    /**
     * Opens a year-month-day picker bounded by startDate and endDate. On confirm, the chosen day
     * is stored as text for submission and shown in house_time.
     */
    private fun showdata() {
        //时间选择器，自定义配置
        TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            //将时间转为字符串
            val dateStr: String = simpleDateFormat.format(date)

            // The yyyy-MM-dd pattern turns the fifth of March 2024 into "2024-03-05", the string
            // later sent as the move-out date.
            backDate=dateStr
            house_time.text = dateStr

            // The text colour switches to dark once a value is chosen.
            house_time.setTextColor(Color.parseColor("#333333"))

        }) //年月日时分秒的显示与否
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消") //取消按钮文字
            .setSubmitText("确认") //确认按钮文字
            .setTitleText("退房日期")
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setContentTextSize(15)
            .setSubCalSize(15)
            .setTitleSize(15).setDate(
                selectedDate
            )
            .setLineSpacingMultiplier(2.3f)
            .setDividerColor(
                Color.parseColor("#CCCCCC")
            )
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setTitleColor(Color.parseColor("#333333"))
            .setSubmitColor(Color.parseColor("#FA8614"))
            .setCancelColor(Color.parseColor("#333333"))
            .setTextColorCenter(Color.parseColor("#FA8614"))
            .isCenterLabel(false)
            .setLabel(
                "年",
                "月",
                "日",
                "",
                "分",
                "秒"
            )
            .isDialog(false)
            .build()
            .show()
    }


    /**
     * Shows a single-column picker titled by title and listing listname. The listener picks its
     * target by title, not by the list passed in, so the title must be one of the two strings
     * matched below.
     */
    fun leasecut(title: String, listname:List<String>) {
        val pvOptions: OptionsPickerView<Any> =
           OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v3 ->
                //返回的分别是三个级别的选中位置
                when (title) {
                    "退款渠道" -> {
                        // The label and the stored value come from listditch at the chosen index,
                        // so options1 1 yields "微信转账".
                        house_ditch.text = listditch.get(options1)
                        refundChannel = listditch.get(options1)
                        house_ditch.setTextColor(Color.parseColor("#333333"))
                    }
                    "退房原因" -> {
                        // backReason holds the reason text itself, not its index, so index 0 sends
                        // "到期退房".
                        backReason = listback.get(options1)
                        house_back.text = listback.get(options1)
                        house_back.setTextColor(Color.parseColor("#333333"))
                    }
                }

            })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)            //标题
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(3f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727"))
                .setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#FA8614"))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .build<Any>()
        // Only one level is supplied, so options1 is the only index the listener uses.
        pvOptions.setPicker(listname)
        pvOptions.show()

    }

}
