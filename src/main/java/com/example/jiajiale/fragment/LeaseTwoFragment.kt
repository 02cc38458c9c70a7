/*
 * Fills the tenant detail views from a LeaseBean and shows the tenant's ID images in a
 * three-column grid, where a tap opens BigImageActivity. onCreate restores result and islease from
 * the arguments. onActivityCreated calls showData once. When islease is set, it also registers
 * with MerchLeaseActivity, so each pushed LeaseBean replaces result and runs showData again. Each
 * showData call rebuilds the shared image list and creates a new adapter.
 */
package com.example.jiajiale.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.jiajiale.R
import com.example.jiajiale.activity.BigImageActivity
import com.example.jiajiale.activity.MerchLeaseActivity
import com.example.jiajiale.adapter.LeaseCardAdapter
import com.example.jiajiale.base.BaseFragment
import com.example.jiajiale.bean.LeaseBean
import java.io.Serializable

/**
 * Shows the tenant details from result. result is a var because the host activity can push a new
 * one and call showData again. The system recreates the fragment through the constructor without
 * arguments: onCreate reads back the lease and the flag that the other constructor puts into the
 * arguments.
 */
class LeaseTwoFragment() : BaseFragment() {
    lateinit var result: LeaseBean
    var islease = false

    constructor(result: LeaseBean, islease: Boolean) : this() {
        arguments = Bundle().apply {
            putSerializable("result", result)
            putBoolean("islease", islease)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the arguments to hold a LeaseBean under this key, which the two-argument
        // constructor stores.
        result = requireArguments().getSerializable("result") as LeaseBean
        islease = requireArguments().getBoolean("islease")
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.leasetwo_layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (islease) {
            var leaseActivity = activity as MerchLeaseActivity?
            leaseActivity?.setLeaseResultListener(object : MerchLeaseActivity.LeaseResultListener {
                override fun onLeaseResult(lease: LeaseBean) {
                    result = lease
                    showData()
                }

            })
        }
        showData()
    }

    val list: MutableList<LeaseBean.PersonImagesListBean> = mutableListOf()


    fun showData() {
        // Cleared first so a repeated showData does not append the new images after the old ones.
        list.clear()
        requireView().findViewById<TextView>(R.id.lease_name).text = result.customs_name
        requireView().findViewById<TextView>(R.id.lease_sex).text = result.customs_sex
        requireView().findViewById<TextView>(R.id.lease_phone).text = result.customs_phone
        var typetv = requireView().findViewById<TextView>(R.id.lease_type)
        // Codes 0 to 3 map to resident ID card, passport, Taiwan compatriot permit and Hong
        // Kong/Macau pass; any other code leaves the text as it was.
        when (result.customs_code_type) {
            0 -> {
                typetv.text = "居民身份证"
            }
            1 -> {
                typetv.text = "护照"
            }
            2 -> {
                typetv.text = "台胞证"
            }
            3 -> {
                typetv.text = "港澳通行证"
            }
        }
        requireView().findViewById<TextView>(R.id.lease_code).text = result.customs_code_num
        requireView().findViewById<TextView>(R.id.lease_state).text = result.customs_region
        requireView().findViewById<TextView>(R.id.lease_address).text = result.customs_address
        // Missing parts become empty strings, so with every contact field null the line reads
        // "--".
        var contact_relation = result.contact_relation ?: ""
        var contact_name = result.contact_name ?: ""
        var contact_phone = result.contact_phone ?: ""
        requireView().findViewById<TextView>(R.id.lease_urgent).text =
            contact_relation + "-" + contact_name + "-" + contact_phone
        // person_images_list is used whenever it has entries. Otherwise both separate images must
        // be present; they are added back first, then positive, each with id 0L. If only one of
        // them exists, no images are shown.
        if (result.person_images_list != null && result.person_images_list.size > 0) {
            list.addAll(result.person_images_list)
        } else if (result.getCustoms_image_back() != null && result.getCustoms_image_positive() != null) {
            list.add(LeaseBean.PersonImagesListBean(0L, result.getCustoms_image_back()))
            list.add(LeaseBean.PersonImagesListBean(0L, result.getCustoms_image_positive()))
        }
        if (list.size > 0) {
            requireView().findViewById<TextView>(R.id.tenant_cardtv).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.lease_rv).visibility = View.VISIBLE
            var adapter = LeaseCardAdapter(context, list)
            requireView().findViewById<RecyclerView>(R.id.lease_rv).layoutManager =
                object :GridLayoutManager(context,3){
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            requireView().findViewById<RecyclerView>(R.id.lease_rv).adapter = adapter
            adapter.setOnCardClickListener(object : LeaseCardAdapter.OnCardClickListener {
                override fun onCardClick(position: Int) {
                    var intent = Intent(context, BigImageActivity::class.java)
                    intent.putExtra("leasename", "证件照片")
                    // mutableListOf gives an ArrayList, so the cast to Serializable holds; the
                    // viewer receives the whole list plus the tapped position.
                    intent.putExtra("images", list as Serializable)
                    intent.putExtra("position", position)
                    startActivity(intent)
                    // Zero resource ids switch off the transition animation into the viewer.
                    activity?.overridePendingTransition(0, 0)
                }

            })
        } else {
            // The heading and the grid are hidden together when there are no images.
            requireView().findViewById<TextView>(R.id.tenant_cardtv).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.lease_rv).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
