/*
 * Menu with two entries that both open WxManageActivity and differ only in the boolean "listtype"
 * extra: false for wbser_wx and true for wbser_bj. Each entry first checks its own MyApplition
 * permission flag, and if the flag is off it shows a no-permission toast instead of opening the
 * screen.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity

class WbServiceActivity:BaseActivity(),View.OnClickListener {
    override fun initView() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wbser_wx).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wbser_bj).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).setText("维保管理")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wb_service
    }

    /**
     * Intentionally empty; the listeners and title are all set in initView.
     */
    override fun initData() {
    }

    override fun onClick(v: View?) {
        when{
            v==findViewById<LinearLayout>(R.id.back)->finish()
            v==findViewById<LinearLayout>(R.id.wbser_wx)->{
                // btnPermission149 controls only the listtype=false entry, and btnPermission150
                // controls the listtype=true one.
                if (MyApplition.btnPermission149){
                    var intent=Intent(this,WxManageActivity::class.java)
                    intent.putExtra("listtype",false)
                    startActivity(intent)
                }else{
                    showToast("您没有此权限")
                }
            }
            v==findViewById<LinearLayout>(R.id.wbser_bj)->{
                if (MyApplition.btnPermission150){
                    var intent=Intent(this,WxManageActivity::class.java)
                    intent.putExtra("listtype",true)
                    startActivity(intent)
                }else{
                    showToast("您没有此权限")
                }
            }

        }
    }
}
