/*
 * Lets the user add and delete labels, starting from a list passed in by the caller, and hands the
 * edited list back. initData copies the "locallist" extra and binds it to LocalMangerAdapter. Adds
 * and deletes go through OrderApi. Each changes locallist only in its success callback and then
 * refreshes the adapter. The back view, the finish view and the hardware back key each put
 * locallist into the result Intent with RESULT_OK.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.RequestCallback
import com.example.jiajiale.R
import com.example.jiajiale.adapter.LocalMangerAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.PoltNameBean
import com.example.jiajiale.dialog.AddLocalFragment
import java.io.Serializable

class HomeLocalActivity : BaseActivity(),View.OnClickListener {
    /**
     * Reassigned once in initData before the adapter is built from it. After that it is changed in
     * place by the add and delete callbacks.
     */
    var locallist = mutableListOf<PoltNameBean>()
    var adapter : LocalMangerAdapter? = null
    override fun initView() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.add_local).setOnClickListener(this)
        findViewById<TextView>(R.id.local_over).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "标签管理"
        // The caller must supply this extra, since the cast of a missing value fails.
        // toMutableList makes a copy, so the caller's list is not edited here.
        locallist = (intent.getSerializableExtra("locallist") as List<PoltNameBean>).toMutableList()
        adapter = LocalMangerAdapter(this,locallist)
        findViewById<RecyclerView>(R.id.local_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.local_rv).adapter = adapter
        adapter?.setOnItemClickListener(object : LocalMangerAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
               // Deletes the tapped label
               deleteLabel(locallist[position].id.toString(),position)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v){
            findViewById<LinearLayout>(R.id.back)->{
                val intent = Intent()
                // toMutableList yields an ArrayList, which is Serializable, so this cast holds.
                intent.putExtra("locallist",locallist as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            findViewById<TextView>(R.id.add_local)->{
               var addLocalFragment = AddLocalFragment()
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                addLocalFragment.show(ft,"df")
                addLocalFragment.setListener(object : AddLocalFragment.OnLocalSubmitListener{
                    // The Int returned by the server becomes the new label's id. A null result
                    // adds nothing, so the list never holds a label without a server id.
                    override fun onSubmit(name: String?) {
                        OrderApi.addLocal(this@HomeLocalActivity,object : RequestCallback<Int>(this@HomeLocalActivity){
                            override fun onSuccess(t: Int?) {
                                if (t != null) {
                                    locallist.add(PoltNameBean(name,false,t))
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            override fun onFailure(m: Throwable?, message: String?) {
                                showToast(message)
                            }

                        },name)
                    }
                })
            }
            // Returns the same result as the back view.
            findViewById<TextView>(R.id.local_over)->{
                val intent = Intent()
                intent.putExtra("locallist",locallist as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
    //返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The result is set before super runs, so it is already in place when the default back
        // handling closes the screen. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            val intent = Intent()
            intent.putExtra("locallist",locallist as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This deletes the label at pos. The label, not its position, is removed only after the server
     * confirms, since an earlier delete may have shifted the list by then. A failure is silent and
     * leaves the list unchanged.
     */
    fun deleteLabel(localid: String,pos: Int){
        val label = locallist[pos]
        OrderApi.deleteLocal(this@HomeLocalActivity,object : RequestCallback<Any>(this@HomeLocalActivity){
            override fun onSuccess(t: Any?) {
                locallist.remove(label)
                adapter?.notifyDataSetChanged()
            }

            override fun onFailure(m: Throwable?, message: String?) {

            }

        },localid)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_local
    }
}
