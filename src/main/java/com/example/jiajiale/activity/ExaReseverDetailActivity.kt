/*
 * Loads one reservation by order id, shows its details and lets the user act on it through a menu
 * whose entries depend on its stage. initData reads the id and calls getdata. Its success callback
 * fills the views, stores the house text in title and fills listmore. Tapping exa_righttitle
 * passes both to LeaseMoreDialogFragment. A chosen entry either calls exaPass directly or opens a
 * reason dialog that feeds revoreLease. Either request, on success, sets RESULT_OK and closes the
 * screen.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.RequestCallback
import com.example.jiajiale.R
import com.example.jiajiale.adapter.DingPhotoAdapter
import com.example.jiajiale.adapter.LineproAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.ExaReceverBean
import com.example.jiajiale.dialog.LeaseMoreDialogFragment
import com.example.jiajiale.dialog.LeaseRevoreFragment
import java.util.ArrayList

class ExaReseverDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the intent in initData and sent unchanged with every request below.
     */
    var orderid: Long = 0L
    /**
     * Filled only in getdata's success callback, and getdata is called once, from initData.
     * onClick matches these exact strings, so the two places must stay in step.
     */
    var listmore = mutableListOf<String>()
    /**
     * Used as the heading of the menu dialog.
     */
    var title: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_exa_resever_detail
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.exaback).setOnClickListener(this)
        findViewById<TextView>(R.id.exa_righttitle).setOnClickListener(this)
    }

    override fun initData() {
        // Falls back to -1 when the extra is absent, and getdata is called with it without any
        // check.
        orderid = intent.getLongExtra("orderid", -1L)
        getdata()

    }

    override fun onClick(v: View?) {
        when (v) {
            // Each branch looks the view up again and compares it with the clicked view. A click
            // from any other view matches no branch and does nothing.
            findViewById<LinearLayout>(R.id.exaback) -> {
                finish()
            }
            findViewById<TextView>(R.id.exa_righttitle) -> {
                val moreDialogFragment = LeaseMoreDialogFragment(title,listmore,true)
                moreDialogFragment.show(supportFragmentManager,"moreFragment")
                moreDialogFragment.setOnItemSelectedListener(object : LeaseMoreDialogFragment.OnItemSelectedListener{
                    override fun onItemSelected(text: String?) {
                        // Text that matches none of the entries added in getdata falls through
                        // with no action.
                        when(text){
                            "审核通过" -> {
                                exaPass()
                            }
                            "驳回" -> {
                                // A null reason from the dialog is dropped, so revoreLease runs
                                // only when text comes back.
                                val leaseRevoreFragment = LeaseRevoreFragment("驳回租约","请输入驳回原因")
                                var ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                leaseRevoreFragment.show(ft,"removelease")
                                leaseRevoreFragment.setOnReasonListener(object : LeaseRevoreFragment.OnReasonListener{
                                    override fun onReason(text: String?) {
                                        text?.let { revoreLease(it) }
                                    }
                                })
                            }
                            "作废" -> {
                                // This uses the same dialog and the same revoreLease call as the
                                // branch above. Only the heading and prompt strings differ.
                                val leaseRevoreFragment = LeaseRevoreFragment("作废租约","请输入作废原因")
                                var ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                leaseRevoreFragment.show(ft,"removelease")
                                leaseRevoreFragment.setOnReasonListener(object : LeaseRevoreFragment.OnReasonListener{
                                    override fun onReason(text: String?) {
                                        text?.let { revoreLease(it) }
                                    }
                                })
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends orderid and the reason through OrderApi.revokeReserve. On success it returns RESULT_OK
     * with an empty Intent and closes. On failure it shows the server message and leaves the
     * screen open, so the user can try again.
     */
    fun revoreLease(reason: String){
        OrderApi.revokeReserve(this@ExaReseverDetailActivity,object : RequestCallback<Any>(this@ExaReseverDetailActivity){
            override fun onSuccess(t: Any?) {
                showToast("操作成功")
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onFailure(m: Throwable?, message: String?) {
                showToast(message)
            }

        },orderid,reason)
    }

    /**
     * Same success and failure handling as revoreLease, but it sends only orderid, to
     * OrderApi.passReserve.
     */
    fun exaPass(){
        OrderApi.passReserve(this@ExaReseverDetailActivity,object : RequestCallback<Any>(this@ExaReseverDetailActivity){
            override fun onSuccess(t: Any?) {
               showToast("审批成功")
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onFailure(m: Throwable?, message: String?) {
               showToast(message)
            }

        },orderid)
    }

    /**
     * On failure the message is shown and the screen closes, since there is nothing to display.
     */
    fun getdata(){
        OrderApi.getReserveDetail(this@ExaReseverDetailActivity,object : RequestCallback<ExaReceverBean>(this@ExaReseverDetailActivity){
            override fun onSuccess(t: ExaReceverBean?) {
                findViewById<TextView>(R.id.reserve_title).text = t?.house_info
                // If house_info is null, toString on the nullable value gives the text "null", so
                // the menu heading shows that word.
                title = t?.house_info.toString()
                // Stages 0 and 1 still allow actions from the "more" menu
                when(t?.stage){
                    // Stage 0 adds two menu entries and stage 1 adds one. Stages 2 to 4 only set
                    // the status text, leaving listmore empty and exa_righttitle at its layout
                    // visibility. Any other stage sets no status text.
                    0 ->{
                        findViewById<TextView>(R.id.exa_righttitle).visibility= View.VISIBLE
                        findViewById<TextView>(R.id.reserve_type).text= "待支付"
                        listmore.add("审核通过")
                        listmore.add("驳回")
                    }
                    1 ->{
                        findViewById<TextView>(R.id.exa_righttitle).visibility= View.VISIBLE
                        findViewById<TextView>(R.id.reserve_type).text= "待签约"
                        listmore.add("作废")
                    }
                    2 ->{
                        findViewById<TextView>(R.id.reserve_type).text= "已签约"
                    }
                    3 ->{
                        findViewById<TextView>(R.id.reserve_type).text= "已驳回"
                    }
                    4 ->{
                        findViewById<TextView>(R.id.reserve_type).text= "已作废"
                    }
                }
                findViewById<TextView>(R.id.reserve_price).text = t?.deposit
                findViewById<TextView>(R.id.reserve_data).text = t?.latest_sign
                // The voucher grid is built only for a non-empty list. Otherwise photo_rv gets no
                // adapter.
                if(t?.vouchers_list != null && t.vouchers_list!!.size > 0){
                    val photoAdapter = DingPhotoAdapter(this@ExaReseverDetailActivity,t.vouchers_list!!)
                    // Three images per row.
                    findViewById<RecyclerView>(R.id.photo_rv).layoutManager = GridLayoutManager(this@ExaReseverDetailActivity,3)
                    findViewById<RecyclerView>(R.id.photo_rv).adapter = photoAdapter
                    photoAdapter.setOnItemClickListener(object : DingPhotoAdapter.OnItemClickListener{
                        override fun onItemClick(position: Int) {
                            val intent = Intent(this@ExaReseverDetailActivity, BigImageActivity::class.java)
                            intent.putExtra("leasename", "定金凭证")
                            // The whole list and the tapped index are passed, so the viewer can
                            // open at that image.
                            intent.putParcelableArrayListExtra("images", t.vouchers_list as ArrayList<out Parcelable>)
                            intent.putExtra("position", position)
                            startActivity(intent)
                            // Zero for both animations turns off the transition into the viewer.
                            overridePendingTransition(0, 0)
                        }
                    })
                }
                // isEmpty is true for both null and "", so either shows the placeholder text.
                if(TextUtils.isEmpty(t?.deposit_remark)){
                    findViewById<TextView>(R.id.ding_message).text = "无"
                }else{
                    findViewById<TextView>(R.id.ding_message).text = t?.deposit_remark
                }
                if(t?.logs != null && t.logs!!.size>0){
                    val adapter = LineproAdapter(this@ExaReseverDetailActivity,t.logs!!)
                    // Vertical scrolling is turned off, so the log list does not scroll on its
                    // own.
                    val linearLayoutManager = object : LinearLayoutManager(mContext) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    findViewById<RecyclerView>(R.id.resever_linerv).layoutManager = linearLayoutManager
                    findViewById<RecyclerView>(R.id.resever_linerv).adapter = adapter
                }
            }

            override fun onFailure(m: Throwable?, message: String?) {
                showToast(message)
                finish()
            }

        },orderid)
    }
}
