/*
 * Shows the details of one viewing-appointment order, fetched by the id passed in the intent, and
 * fills the screen from the server response. The same response decides which actions appear in the
 * top-right menu. It adds a manager-call entry when a phone exists, and check-in and lease-view
 * entries when the order is signed. Picking an action either starts the check-in flow (log dialog,
 * then a web page), opens the lease detail screen, or offers to call the manager. getdata's
 * success callback fills leaseid, title, manphone and listmore, so the menu actions only carry
 * real values after that request has succeeded.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.RequestCallback
import app.dialog.CallConfirmDialog
import app.utils.PermissionUtils
import app.config.SharedPaths
import com.example.jiajiale.R
import com.example.jiajiale.adapter.LineproAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.CheckinlogBean
import com.example.jiajiale.bean.ExaOrderBean
import com.example.jiajiale.dialog.CheckInFragment
import com.example.jiajiale.dialog.LeaseMoreDialogFragment

//预约带看订单详情
class ExaOrderActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays -1 if the launching intent has no "orderid" extra; every request below is still sent
     * with it.
     */
    var orderid: Long = 0//当前订单id
    var leaseid: Long = 0//订单associated的租约
    /**
     * Holds the exact labels matched in onClick's when. The manager-call entry goes first when
     * present, followed by the status-specific entries.
     */
    var listmore: MutableList<String> = ArrayList()
    var title: String = ""
    var manphone: String = ""
    override fun initView() {
        findViewById<LinearLayout>(R.id.exaback).setOnClickListener(this)
        findViewById<TextView>(R.id.exa_righttitle).setOnClickListener(this)

    }

    override fun initData() {
        orderid = intent.getLongExtra("orderid", -1)
        getdata()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_exa_order
    }

    /**
     * 确认入住
     */
    fun checkin() {
        // On success the returned address gets a query parameter pointing back to the app's
        // interaction page. For example, "u" becomes "u?Address=" + baseUrl +
        // "/page/interaction.html", which is then opened in BankHtmlActivity.
        OrderApi.getCheckinUrl(this, object : RequestCallback<String>(this) {
            override fun onSuccess(bean: String?) {
                val intent = Intent(this@ExaOrderActivity, BankHtmlActivity::class.java)
                intent.putExtra("bankurl", bean + "?Address=" + SharedPaths.baseUrl + "/page/interaction.html")
                intent.putExtra("istitle", "确认入住")
                startActivity(intent)
            }

            override fun onFailure(error: Throwable?, errorMsg: String?) {
                showToast(errorMsg)
            }

        }, orderid)

    }

    /**
     * Loads the check-in log and shows it in a fading dialog. checkin, and with it the URL
     * request, runs only when the user confirms in that dialog.
     */
    fun checkindialog() {
        OrderApi.getCheckinLog(this, object : RequestCallback<CheckinlogBean>(this) {
            override fun onSuccess(t: CheckinlogBean?) {
                val checkInFragment = CheckInFragment(t)
                val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                checkInFragment.show(beginTransaction, "removelease")
                checkInFragment.setOnCheckinListener(object : CheckInFragment.OnCheckinListener {
                    override fun onConfirm() {
                        checkin()
                    }
                })

            }

            override fun onFailure(error: Throwable?, errorMsg: String?) {
                showToast(errorMsg)

            }

        }, orderid)
    }


    /**
     * 获取订单详情
     */
    fun getdata() {
        OrderApi.getExaOrderDetail(this, object : RequestCallback<ExaOrderBean>(this) {
            override fun onSuccess(t: ExaOrderBean?) {
                findViewById<TextView>(R.id.reserve_title).text=t?.getHouse_info()
                title= t?.getHouse_info().toString()
                leaseid= t?.getLease_id()!!
                // The call action is offered only when the manager phone is non-empty. The number
                // is kept in manphone for callPhone.
                if(!TextUtils.isEmpty(t?.getManager_phone())){
                    listmore.add("呼叫管家")
                    manphone= t?.getManager_phone().toString()
                }
                // Status codes map as 2 pending signing, 3 signed, 4 checked in and 5 cancelled.
                // Only 3 adds the check-in and lease actions, and only 5 hides the cancel layout.
                // Any other value leaves the status text as the layout defines it.
                when(t?.getStatus()){
                    2->{//待签订
                        findViewById<TextView>(R.id.reserve_type).text="待签约"

                    }
                    3->{//已签订

                        findViewById<TextView>(R.id.reserve_type).text="已签约"
                        listmore.add("确认入住")
                        listmore.add("查看租约")
                    }
                    4->{//已入住
                        findViewById<TextView>(R.id.reserve_type).text="已入住"

                    }
                    5->{//已取消
                        findViewById<TextView>(R.id.reserve_type).text="已取消"
                        findViewById<LinearLayout>(R.id.order_cancel_layout).visibility=View.GONE

                    }
                }

                // The menu trigger is shown only when at least one action exists. For example,
                // status 2 with no manager phone leaves it hidden.
                if(listmore.size>0) findViewById<TextView>(R.id.exa_righttitle).visibility=View.VISIBLE
                findViewById<TextView>(R.id.orderid_tv).text = t?.getId().toString()
                findViewById<TextView>(R.id.ordername_tv).text = "" + t?.getCustoms_name() + "/" + t?.getCustoms_phone()
                if (TextUtils.isEmpty(t?.getManager_name())) {
                    findViewById<TextView>(R.id.orderman_tv).text = "暂无"
                } else {
                    findViewById<TextView>(R.id.orderman_tv).text = t?.getManager_name()
                }
                findViewById<TextView>(R.id.order_money_tv).text = t?.getRent_price().toString()
                // Built by string concatenation, so a null start or end date appears as the text
                // "null".
                findViewById<TextView>(R.id.order_time_tv).text = "" + t?.getRent_begin() + "至" + t?.getRent_end()
                findViewById<TextView>(R.id.order_number_tv).text = "" + t?.getMonth_count() + "个月"
                findViewById<TextView>(R.id.order_cost_tv).text = t?.getInvite_price().toString()
                // Only a deposit of exactly 0.0 shows "无". Any other value, including null, goes
                // to the else branch and is shown through toString.
                if (t?.getDeposit() == 0.0) {
                    findViewById<TextView>(R.id.order_ding_tv).text = "无"
                } else {
                    findViewById<TextView>(R.id.order_ding_tv).text = t?.getDeposit().toString()
                }
                var logs = t?.getLogs()
                // The timeline list is set up only when the response has at least one log entry.
                // Otherwise the RecyclerView keeps no adapter.
                if (logs != null && logs.size > 0) {
                    val lineproAdapter = LineproAdapter(this@ExaOrderActivity, logs)
                    // Vertical scrolling is turned off, so the list does not scroll on its own
                    // inside the page.
                    val manager: LinearLayoutManager = object : LinearLayoutManager(mContext) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    findViewById<RecyclerView>(R.id.resever_linerv).layoutManager = manager
                    findViewById<RecyclerView>(R.id.resever_linerv).adapter = lineproAdapter
                }
            }

            // The screen closes after showing the error, since there is no order to display.
            override fun onFailure(error: Throwable?, errorMsg: String?) {
                showToast(errorMsg)
                finish()
            }
        }, orderid)
    }

    override fun onClick(v: View?) {
        // Identifies the clicked view by comparing it with the view found by id.
        if (v == findViewById<LinearLayout>(R.id.exaback)) finish()
        else if (v == findViewById<TextView>(R.id.exa_righttitle)) {
            // Passes the title and action list as they stand when clicked. Before getdata
            // succeeds, that is an empty title and no actions.
            val moreDialogFragment = LeaseMoreDialogFragment(title, listmore, true)
            moreDialogFragment.show(supportFragmentManager, "moreFragment")
            moreDialogFragment.setOnItemSelectedListener(object : LeaseMoreDialogFragment.OnItemSelectedListener {
                override fun onItemSelected(text: String?) {
                    // Dispatches on the visible label text, so these strings must match the ones
                    // added to listmore.
                    when (text) {
                        "确认入住" -> {
                            checkindialog()
                        }
                        "查看租约" -> {
                            val intent = Intent(this@ExaOrderActivity, LeaseDetailActivity::class.java)
                            intent.putExtra("leaseid", leaseid)
                            intent.putExtra("leasexu", false)
                            startActivity(intent)
                        }
                        "呼叫管家" -> {
                            // The confirm dialog appears only when the permission check returns
                            // true. Otherwise this branch does nothing further.
                            if (PermissionUtils.checkCallPermission(this@ExaOrderActivity)) {
                                val confirmDialog = CallConfirmDialog(this@ExaOrderActivity)
                                confirmDialog.setContent("是否拨打管家电话", manphone)
                                confirmDialog.setButtons("取消", "拨打")
                                confirmDialog.setOnCallDialogListener(object : CallConfirmDialog.OnCallDialogListener {
                                    override fun onConfirm() {
                                        callPhone(manphone)
                                    }

                                    override fun onCancel() {
                                    }

                                })
                                confirmDialog.show()
                            }
                        }
                    }

                }

            })
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, and it needs the
     * call-phone permission checked above.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.setData(data)
        startActivity(intent)
    }
}
