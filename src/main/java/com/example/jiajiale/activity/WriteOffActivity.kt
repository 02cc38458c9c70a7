/*
 * Account cancellation screen. Tapping writeoff_over opens BankDialogFragment, and the code the
 * dialog submits goes to writeOffAccount, which calls OrderApi.writeOff. On success the login
 * flag, the in-memory user and the stored "usermessage" entry are cleared before MainActivity is
 * started; on failure only the error text is shown.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.api.OrderApi
import app.api.callback.RequestCallback
import app.utils.PermissionUtils
import app.utils.SharedUtils
import com.example.jiajiale.MainActivity
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.dialog.BankDialogFragment

class WriteOffActivity:BaseActivity(),View.OnClickListener {
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText("注销")
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.writeoff_over).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_write_off
    }

    override fun initData() {
    }
    /**
     * Sends the code from the dialog to OrderApi.writeOff; nothing local changes until the server
     * reports success.
     */
    fun writeOffAccount(code:String){
        OrderApi.writeOff(this,object :RequestCallback<Any>(this){
            override fun onSuccess(t: Any?) {
                showToast("注销成功")
                // Clears login state in three places: the "logintype" flag, MyApplition.userBean
                // and the saved user message, all before MainActivity is launched.
                MyApplition.spUtils.put("logintype",false)
                MyApplition.userBean=null
                SharedUtils.remove(this@WriteOffActivity,"usermessage")
                var intent=Intent(this@WriteOffActivity,MainActivity::class.java)
                startActivity(intent)

            }

            override fun onFailure(e: Throwable?, errMsg: String?) {
                showToast(errMsg)
            }
        },code)
    }
    /**
     * Holds the most recently opened code dialog; each tap on writeoff_over replaces it with a new
     * one.
     */
    var dialogFragment: BankDialogFragment? = null
    override fun onClick(v: View?) {
        when{
            v==findViewById<LinearLayout>(R.id.back)->
                finish()
            v==findViewById<TextView>(R.id.writeoff_over)->{
                // The dialog opens only when PermissionUtils.isAllowed() returns true; otherwise
                // the tap does nothing and shows no message.
                if (PermissionUtils.isAllowed()){
                    dialogFragment = BankDialogFragment()
                    var transaction=supportFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

                    dialogFragment?.show(transaction, "df")
                    dialogFragment?.setListener(object :BankDialogFragment.OnBankCodeListener{
                        override fun onSubmit(code: String?) {
                            // The code must not be null: `!!` throws before any request is sent if
                            // the dialog submits null.
                            writeOffAccount(code!!)
                        }
                    })
                }
            }
        }
    }
}
