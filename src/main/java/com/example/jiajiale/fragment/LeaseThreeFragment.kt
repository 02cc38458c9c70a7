/*
 * Loads the bills of one lease from OrderApi.getLeaseBills and shows them in a RecyclerView, or
 * shows an empty-state image when none come back. onCreate restores leaseid, isalls and islease
 * from the arguments. onActivityCreated then runs the first loadList. When islease is set, it also
 * registers with MerchLeaseActivity, so a lease change rewrites leaseid and isalls and loads
 * again. loadList turns isalls into the beautify request value, and the success callback fills the
 * shared listall and picks one of two adapters that both wrap it.
 */
package com.example.jiajiale.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderApi
import app.api.callback.ResponseListener
import com.example.jiajiale.R
import com.example.jiajiale.activity.MerchLeaseActivity
import com.example.jiajiale.adapter.MerchBillOneAdapter
import com.example.jiajiale.adapter.MerchBillgeAdapter
import com.example.jiajiale.base.BaseFragment
import com.example.jiajiale.bean.BillBean
import com.example.jiajiale.utils.LinearLayoutManagerWrapper

/**
 * Shows the bill list for one lease. leaseid and isalls are vars because the host activity can
 * replace them and trigger a reload. The system recreates the fragment through the constructor
 * without arguments: onCreate reads back the values that the other constructor puts into the
 * arguments.
 */
class LeaseThreeFragment() : BaseFragment() {
    var leaseid = 0L
    var isalls = false
    var islease = false

    /**
     * Only fills the arguments Bundle; the fields keep their defaults until onCreate copies the
     * values back, so they hold nothing useful before then.
     */
    constructor(leaseid: Long, isalls: Boolean, islease: Boolean) : this() {
        arguments = Bundle().apply {
            putLong("leaseid", leaseid)
            putBoolean("isalls", isalls)
            putBoolean("islease", islease)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaseid = requireArguments().getLong("leaseid")
        isalls = requireArguments().getBoolean("isalls")
        islease = requireArguments().getBoolean("islease")
    }

    /**
     * Request value sent to getLeaseBills, rewritten from isalls at the start of every loadList.
     */
    var beautify =0
    var merchadapter: MerchBillgeAdapter?=null
    var merchoneadapter : MerchBillOneAdapter?=null
    /**
     * Backing list handed to whichever adapter gets created; its contents are replaced in place
     * and the reference itself is never reassigned.
     */
    var listall: MutableList<BillBean.ListBean> = mutableListOf()
    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.leasethree_layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the host to be MerchLeaseActivity when islease is true; the nullable cast only
        // absorbs a null activity, not another activity type.
        if(islease){
            var leaseActivity =activity as MerchLeaseActivity?
            leaseActivity?.setLeaseChangeListener(object :MerchLeaseActivity.LeaseChangeListener{
                override fun onLeaseChanged(id: Long, isall: Boolean) {
                    leaseid =id
                    isalls=isall
                    // Both fields are set before reloading, because loadList reads them to build
                    // the request.
                    loadList()
                }

            })
        }
        // Runs here rather than in onCreate because the success callback reaches its views through
        // requireView.
        loadList()
    }

    fun loadList() {
        // Example: isalls true sends beautify 1 and, on success, uses MerchBillgeAdapter; isalls
        // false sends 0 and uses MerchBillOneAdapter.
        if (isalls) {
            beautify = 1
        } else {
            beautify = 0
        }
        OrderApi.getLeaseBills(context, object : ResponseListener<List<BillBean.ListBean>>() {
            override fun onSuccess(t: List<BillBean.ListBean>?) {
                // A null list and an empty list both count as no bills.
                if (t != null && t.size>0) {
                    var nullimg =requireView().findViewById<ImageView>(R.id.nullimg)
                    nullimg.visibility= View.GONE
                    var billRecycler =requireView().findViewById<RecyclerView>(R.id.leasebill_rv)
                    billRecycler.visibility= View.VISIBLE
                    // Cleared only when new bills arrive, so a reload replaces the rows and a
                    // failed one leaves them. Both adapters hold this same list, so
                    // notifyDataSetChanged shows the new contents.
                    listall.clear()
                    listall.addAll(t)
                    // isalls picks the adapter. Each adapter is built once with its layout manager;
                    // later loads attach it again (isalls may have changed) and notify it.
                    if (isalls) {
                        if (merchadapter == null) {
                            merchadapter = MerchBillgeAdapter(context, listall)
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).layoutManager =
                                LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL, false)
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).adapter = merchadapter
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).adapter = merchadapter
                            merchadapter?.notifyDataSetChanged()
                        }
                    } else {
                        if (merchoneadapter == null) {
                            merchoneadapter = MerchBillOneAdapter(context, listall)
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).layoutManager =
                                LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL, false)
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).adapter = merchoneadapter
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.leasebill_rv).adapter = merchoneadapter
                            merchoneadapter?.notifyDataSetChanged()
                        }
                    }
                }else
                {
                    // listall is left as it was, so rows from an earlier load stay in the adapter
                    // but are hidden along with the RecyclerView.
                    var nullimg =requireView().findViewById<ImageView>(R.id.nullimg)
                    nullimg.visibility= View.VISIBLE
                    var billRecycler =requireView().findViewById<RecyclerView>(R.id.leasebill_rv)
                    billRecycler.visibility= View.GONE
                }
            }

            override fun onFailure(
                t: Throwable?,
                message: String?
            ) {
                // On failure only the message is shown; visibility and rows stay as the last
                // successful load left them.
                showToast(message)
            }
        },leaseid,beautify)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
