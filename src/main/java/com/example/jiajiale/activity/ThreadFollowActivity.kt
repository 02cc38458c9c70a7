/*
 * Shows one lead's follow-up log and lets the user add a follow-up entry or change the lead's
 * remark. initData reads the name, phone, id and isstatus flag from the launching intent, then
 * getdata loads the log list. isstatus then picks, for every request, between the status-specific
 * OrderApi calls and the plain ones. The remark button opens UpdataNameFragment, whose callback
 * sends the new remark, and the send button posts the text field's contents. Each successful write
 * sets RESULT_OK and closes the screen, so the caller learns that something changed.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.RequestCallback
import com.example.jiajiale.R
import com.example.jiajiale.adapter.LineproAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.ClientBean
import com.example.jiajiale.dialog.UpdataNameFragment

class ThreadFollowActivity :BaseActivity(),View.OnClickListener {
    /**
     * Lead id sent with every request: 0 until initData runs, and -1 if the intent has no
     * "threadid" extra, since -1 is the getLongExtra default.
     */
    var threadid:Long=0
    /**
     * Set once from the intent; true sends all loads and writes through the status-specific API
     * variants, and false through the plain ones.
     */
    var isstatus=false
    /**
     * Title handed to the remark dialog, kept equal to the follow_cut button text set in initData.
     */
    var isupname=""
    override fun initView() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.follow_cut).setOnClickListener(this)
        findViewById<TextView>(R.id.thread_send).setOnClickListener(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_thread_follow
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).setText("线索跟进")
        var username=intent.getStringExtra("username")
        var userphone=intent.getStringExtra("userphone")
        threadid=intent.getLongExtra("threadid",-1)
        isstatus=intent.getBooleanExtra("isstatus",false)
        // With no name, follow_name keeps its layout visibility and the button offers to add a
        // remark; with a name, it is shown and the button offers to edit it.
        if (TextUtils.isEmpty(username)){
            findViewById<TextView>(R.id.follow_cut).setText("添加备注")
            isupname="添加备注"
        }else{
            isupname="修改备注"
            findViewById<TextView>(R.id.follow_name).setText(username)
            findViewById<TextView>(R.id.follow_cut).setText("修改备注")
            findViewById<TextView>(R.id.follow_name).visibility=View.VISIBLE
        }
        findViewById<TextView>(R.id.thread_phone).setText(userphone)
        // Runs last because the request depends on threadid and isstatus, which are read just
        // above.
        getdata()
    }
    /**
     * Loads the follow-up logs into resever_linerv; the two branches differ only in which OrderApi
     * call they make.
     */
    fun getdata(){
        if (isstatus){
            OrderApi.getStatusFollowLogs(this,object :RequestCallback<List<ClientBean.ActLog_>>(this){
                override fun onSuccess(t: List<ClientBean.ActLog_>?) {
                    // A null or empty list leaves the RecyclerView with no adapter, so the list
                    // area stays blank and no message is shown.
                    if (t!=null&&t.size>0){
                        var  lineproAdapter= LineproAdapter(this@ThreadFollowActivity,t)
                        // Scrolling is left to the enclosing layout
                        var linearLayoutManager=object :LinearLayoutManager(this@ThreadFollowActivity.mContext){
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        findViewById<RecyclerView>(R.id.resever_linerv).layoutManager=linearLayoutManager
                        findViewById<RecyclerView>(R.id.resever_linerv).adapter=lineproAdapter
                    }
                }

                // A failed load shows the error text and closes the screen, so the user never sees
                // a half-filled form.
                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                    finish()
                }
            },threadid)
        }else{
            OrderApi.getFollowLogs(this,object :RequestCallback<List<ClientBean.ActLog_>>(this){
                override fun onSuccess(t: List<ClientBean.ActLog_>?) {
                    if (t!=null&&t.size>0){
                        var  lineproAdapter= LineproAdapter(this@ThreadFollowActivity,t)
                        // Scrolling is left to the enclosing layout
                        var linearLayoutManager=object :LinearLayoutManager(this@ThreadFollowActivity.mContext){
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        findViewById<RecyclerView>(R.id.resever_linerv).layoutManager=linearLayoutManager
                        findViewById<RecyclerView>(R.id.resever_linerv).adapter=lineproAdapter
                    }
                }

                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                    finish()
                }
            },threadid)
        }
    }

    /**
     * Matches the clicked view against each id in turn, and the first equal branch runs.
     */
    override fun onClick(v: View?) {
        when{
            v==findViewById<LinearLayout>(R.id.back)->{
                finish()
            }
            v==findViewById<TextView>(R.id.follow_cut)->{
                // The dialog title follows isupname, so it matches the button the user tapped.
                var nameDialog=UpdataNameFragment(isupname)
                var transaction=supportFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                nameDialog.show(transaction,"df")
                // The listener is attached right after show(); whatever name the dialog reports,
                // null included, is passed unchanged as the remark.
                nameDialog.setListener(object :UpdataNameFragment.OnNameUpdateListener{
                    override fun onNameUpdate(name: String?) {
                        if (isstatus){
                            // On success the screen shows a toast, returns RESULT_OK with an empty
                            // Intent and finishes; on failure it only shows the error, so the user
                            // can try again.
                            OrderApi.updateStatusRemark(this@ThreadFollowActivity,object :RequestCallback<Any>(this@ThreadFollowActivity){
                                override fun onSuccess(t: Any?) {
                                    showToast("操作成功")
                                    var intent=Intent()
                                    setResult(Activity.RESULT_OK,intent)
                                    finish()
                                }

                                override fun onFailure(e: Throwable?, errMsg: String?) {
                                    showToast(errMsg)
                                }
                            },threadid,name)
                        }else{
                            OrderApi.updateRemark(this@ThreadFollowActivity,object :RequestCallback<Any>(this@ThreadFollowActivity){
                                override fun onSuccess(t: Any?) {
                                    showToast("操作成功")
                                    var intent=Intent()
                                    setResult(Activity.RESULT_OK,intent)
                                    finish()
                                }

                                override fun onFailure(e: Throwable?, errMsg: String?) {
                                    showToast(errMsg)
                                }
                            },threadid,name)
                        }
                    }
                })
            }
            v==findViewById<TextView>(R.id.thread_send)->{
                var  messageEdit=findViewById<EditText>(R.id.recommend_message)
                // Only a truly empty string is rejected here; text made only of spaces passes
                // TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(messageEdit.text.toString())){
                    showToast("跟进内容为空")
                    return
                }
                if (isstatus){
                    // The message is read from the field again when the request is built, rather
                    // than reusing messageEdit.
                    OrderApi.addStatusFollow(this,object :RequestCallback<Any>(this){
                        override fun onSuccess(t: Any?) {
                            showToast("跟进成功")
                            var intent=Intent()
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }

                        override fun onFailure(e: Throwable?, errMsg: String?) {
                            showToast(errMsg)
                        }
                    },threadid,findViewById<EditText>(R.id.recommend_message).text.toString())
                }else{
                    OrderApi.addFollow(this,object :RequestCallback<Any>(this){
                        override fun onSuccess(t: Any?) {
                            showToast("跟进成功")
                            var intent=Intent()
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }

                        override fun onFailure(e: Throwable?, errMsg: String?) {
                            showToast(errMsg)
                        }
                    },threadid,findViewById<EditText>(R.id.recommend_message).text.toString())
                }
            }
        }

    }
}
