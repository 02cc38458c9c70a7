/*
 * Shows one manager's statistics, fetched through OrderApi and laid out as five tiles in a
 * three-column grid. initData reads the manager name, id and a status flag from the launching
 * intent, then calls getdata. The three time tabs in onClick restyle themselves and set the shared
 * fields range, isleft and islayout before calling getdata again. getdata picks one of two
 * OrderApi requests by isstatus, refills listall on each answer, and either builds the grid once
 * or tells the existing adapter to redraw. Each onFailure shows the message and closes the screen.
 */
package com.example.jiajiale.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.RequestCallback
import com.example.jiajiale.R
import com.example.jiajiale.adapter.StatAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.StatBean
import com.example.jiajiale.bean.StatItemBean
import com.example.jiajiale.utils.GridSpaceItemDecoration

class StatUserActivity : BaseActivity(), View.OnClickListener {

    /**
     * Time range sent with each request. onClick sets it to 1, 2 or 3 for the first, second or
     * third tab, and it starts at 1 to match the first tab.
     */
    var range = 1
    /**
     * Both flags are copied into every tile that getdata builds; the three tabs set them to (true,
     * true), (false, true) and (false, false) in order.
     */
    var isleft = true
    var islayout = true
    /**
     * Holds the tiles shared with the adapter; the init block creates it, so it exists before any
     * answer arrives.
     */
    lateinit var listall: MutableList<StatItemBean>
    /**
     * Stays null until the first successful answer, and that is what decides whether getdata
     * builds the grid or only refreshes it.
     */
    var adapter: StatAdapter? = null
    /**
     * Read from the intent: true sends getStatusStat, false sends getStat.
     */
    var isstatus=false
    var mangerid=""

    init {
        listall = ArrayList()
    }

    override fun initData() {

        val managerName = intent.getStringExtra("mangername")
        // If the extra is missing, the template gives the text "null", and that text is sent as
        // the id.
        mangerid = "${intent.getStringExtra("mangerid")}"
        // Both values must be set before getdata runs below, because getdata reads mangerid and
        // isstatus when it builds the request.
        isstatus=intent.getBooleanExtra("isstatus",false)

        findViewById<TextView>(R.id.tv_title_smail).text = managerName


        getdata()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "数据统计"
        findViewById<TextView>(R.id.tv_title_smail).visibility = View.VISIBLE


        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.stat_timeone).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.stat_timetwo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.stat_timethree).setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_stat_user
    }

    /**
     * Each branch compares the clicked view with the view found by id, so clicking the tab already
     * chosen still sends a new request.
     */
    override fun onClick(view: View?) {
        if (view == findViewById<LinearLayout>(R.id.back)) {
            finish()
        } else if (view == findViewById<LinearLayout>(R.id.stat_timeone)) {
            // The chosen tab gets the highlight colour and its underline view; the other two go
            // back to the plain colour with their underlines hidden.
            findViewById<TextView>(R.id.stat_tvone).setTextColor(Color.parseColor("#FA8614"))
            findViewById<TextView>(R.id.stat_tvtwo).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.stat_tvthree).setTextColor(Color.parseColor("#333333"))

            findViewById<View>(R.id.stat_viewone).visibility = View.VISIBLE
            findViewById<View>(R.id.stat_viewtwo).visibility = View.GONE
            findViewById<View>(R.id.stat_viewthree).visibility = View.GONE

            range = 1
            isleft = true
            islayout = true

            getdata()
        } else if (view == findViewById<LinearLayout>(R.id.stat_timetwo)) {
            findViewById<TextView>(R.id.stat_tvone).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.stat_tvtwo).setTextColor(Color.parseColor("#FA8614"))
            findViewById<TextView>(R.id.stat_tvthree).setTextColor(Color.parseColor("#333333"))

            findViewById<View>(R.id.stat_viewone).visibility = View.GONE
            findViewById<View>(R.id.stat_viewtwo).visibility = View.VISIBLE
            findViewById<View>(R.id.stat_viewthree).visibility = View.GONE

            range = 2
            isleft = false
            islayout = true


            getdata()
        } else if (view == findViewById<LinearLayout>(R.id.stat_timethree)) {
            findViewById<TextView>(R.id.stat_tvone).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.stat_tvtwo).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.stat_tvthree).setTextColor(Color.parseColor("#FA8614"))

            findViewById<View>(R.id.stat_viewone).visibility = View.GONE
            findViewById<View>(R.id.stat_viewtwo).visibility = View.GONE
            findViewById<View>(R.id.stat_viewthree).visibility = View.VISIBLE

            range = 3
            isleft = false
            islayout = false

            getdata()
        }
    }

    /**
     * Sends range, the fixed values 1 and "", and mangerid, and both branches handle the answer in
     * the same way.
     */
    fun getdata(){
        if (isstatus) {
            OrderApi.getStatusStat(this, object : RequestCallback<StatBean>(this@StatUserActivity) {
                override fun onSuccess(t: StatBean?) {
                    // A null answer leaves the list and grid as they were.
                    if (t != null) {
                        // Each answer clears the list in place, not replaced, because the adapter
                        // holds this same list object, so two answers pending at once still leave
                        // five tiles.
                        listall.clear()
                        // The flags are read when the answer arrives, so the tiles take the tab
                        // state current at that moment.
                        listall.add(StatItemBean("跟进中(个)", t.s0, t.s0_rate, isleft, islayout))
                        listall.add(StatItemBean("约看中(个)", t.s1, t.s1_rate, isleft, islayout))
                        listall.add(StatItemBean("待签约(个)", t.s2, t.s2_rate, isleft, islayout))
                        listall.add(StatItemBean("已签约(个)", t.s3, t.s3_rate, isleft, islayout))
                        listall.add(StatItemBean("释放(个)", t.s4, t.s4_rate, isleft, islayout))
                        if (adapter == null) {
                            adapter = StatAdapter(this@StatUserActivity, listall)
                            // Three columns put the five tiles in two rows, three and then two,
                            // and the grid's own vertical scrolling is turned off.
                            findViewById<RecyclerView>(R.id.stat_rv).layoutManager = object : GridLayoutManager(this@StatUserActivity, 3) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                            // Item decorations add up on a RecyclerView, so this is added only in
                            // the first-time branch; adding it on every refresh would stack the
                            // spacing.
                            findViewById<RecyclerView>(R.id.stat_rv).addItemDecoration(GridSpaceItemDecoration(3, 30, 30))
                            findViewById<RecyclerView>(R.id.stat_rv).adapter = adapter
                        } else {
                            // The adapter already holds listall, so refilling the list and
                            // redrawing is enough.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    // The screen closes even when the failure comes from a tab change after data
                    // was already shown.
                    showToast(msg)
                    finish()
                }
            }, range,1,"",mangerid)
        } else {
            // Same steps as the branch above, but using getStat.
            OrderApi.getStat(this, object : RequestCallback<StatBean>(this@StatUserActivity) {
                override fun onSuccess(t: StatBean?) {
                    if (t != null) {
                        listall.clear()
                        listall.add(StatItemBean("跟进中(个)", t.s0, t.s0_rate, isleft, islayout))
                        listall.add(StatItemBean("约看中(个)", t.s1, t.s1_rate, isleft, islayout))
                        listall.add(StatItemBean("待签约(个)", t.s2, t.s2_rate, isleft, islayout))
                        listall.add(StatItemBean("已签约(个)", t.s3, t.s3_rate, isleft, islayout))
                        listall.add(StatItemBean("释放(个)", t.s4, t.s4_rate, isleft, islayout))
                        if (adapter == null) {
                            adapter = StatAdapter(this@StatUserActivity, listall)
                            findViewById<RecyclerView>(R.id.stat_rv).layoutManager = object : GridLayoutManager(this@StatUserActivity, 3) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                            findViewById<RecyclerView>(R.id.stat_rv).addItemDecoration(GridSpaceItemDecoration(3, 30, 30))
                            findViewById<RecyclerView>(R.id.stat_rv).adapter = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    showToast(msg)
                    finish()
                }
            }, range,1,"",mangerid)
        }
    }
}
