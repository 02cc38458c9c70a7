/*
 * Lets the user view, add, edit and delete remarks, then hands the changed list back to the screen
 * that opened it. initData copies the list passed in the "locallist" extra and binds it to the
 * adapter. The adapter's edit and delete callbacks and the add dialog's submit all go through
 * saveRemark or deleteRemark. Each request changes the local list only in its success callback and
 * then refreshes the adapter. Both the back button and the back key put the list in the result
 * with RESULT_OK.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.OrderApi
import app.api.callback.RequestCallback

import com.example.jiajiale.R
import com.example.jiajiale.adapter.MarkMangerAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.RemarkBean
import com.example.jiajiale.dialog.AddMarkFragment

import java.io.Serializable

class HomeMarkActivity : BaseActivity(), View.OnClickListener {
    /**
     * Working copy of the remarks shown by the adapter; this list is what gets returned as the
     * result.
     */
    var locallist = mutableListOf<RemarkBean>()
    var adapter : MarkMangerAdapter ?= null

    override fun initView() {
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.add_local).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).setText("描述管理")
        // toMutableList copies the incoming list, so edits here reach the caller only through the
        // result intent.
        locallist =
                (intent.getSerializableExtra("locallist") as List<RemarkBean>).toMutableList()
        adapter = MarkMangerAdapter(this, locallist)
        findViewById<RecyclerView>(R.id.local_rv).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.local_rv).adapter = adapter
        adapter?.setOnItemListener(object : MarkMangerAdapter.OnItemListener {
            override fun onEdit(pos: Int, content: String) {
                // The numeric id is sent as text and the title is kept, so an edit changes only
                // the content.
                saveRemark("${locallist.get(pos).id}",
                        locallist.get(pos).title,content, pos)
            }

            override fun onDelete(pos: Int) {
                deleteRemark("${locallist.get(pos).id}", pos)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_mark
    }

    override fun onClick(v: View?) {
        // The on-screen back button both sets the result and finishes; the hardware key path below
        // leaves finishing to the superclass.
        if (v == findViewById<View>(R.id.back)) {
            val intent = Intent()
            intent.putExtra("locallist", locallist as java.io.Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (v == findViewById<View>(R.id.add_local)) {
                val markfragment = AddMarkFragment()
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                markfragment.show(ft, "df")
                markfragment.setListener(object : AddMarkFragment.OnMarkSubmitListener {
                    override fun onSubmit(name: String, content: String) {
                        // An empty id marks a new remark; the position 0 passed here is never read
                        // on the create path.
                        saveRemark("",name,content,0)
                    }

                })
            }
        }
    }

    // Hands the edited list back to the caller when leaving with the back key
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("locallist", locallist as java.io.Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        return super.onKeyDown(keyCode, event)
    }
    fun deleteRemark(markid:String,pos:Int) {
        val remark = locallist[pos]
        OrderApi.deleteRemark(this, object : RequestCallback<Any?>(this) {
            override fun onSuccess(data: Any?) {
                // The row is removed only after the server confirms. The remark tapped is removed,
                // not its position, since an earlier delete may have shifted the list by then.
                locallist.remove(remark)
                adapter?.notifyDataSetChanged()
            }

            override fun onFailure(thr: Throwable?, msg: String?) {
               showToast(msg)
            }
        }, markid)
    }
    /**
     * Creates when markid is empty and otherwise updates the remark at pos, so callers must pass a
     * valid pos for updates.
     */
    fun saveRemark(markid:String,title: String,content:String,pos:Int) {
        OrderApi.saveRemark(this, object : RequestCallback<Any?>(this) {
            override fun onSuccess(data: Any?) {
                // On success the reply is cast to a number taken as the new remark's id; only the
                // create branch uses it.
                val remarkId=data as Number
                if (TextUtils.isEmpty(markid)){
                    locallist.add(RemarkBean(remarkId.toInt(),title,content,false))
                    showToast("新增成功")
                }else{
                    // Only the content is changed locally, matching the unchanged title sent to
                    // the server.
                    locallist[pos].content = content
                    showToast("修改成功")
                }
                adapter?.notifyDataSetChanged()
            }
            override fun onFailure(thr: Throwable?, msg: String?) {
               showToast(msg)
            }
        }, markid, title,content)
    }
}
