/*
 * Shows one lease (a LeaseBean) in leaseone_layout: contract type, review status, rent period and
 * price, deposit, fee lists, charge day, remark, voucher photos, contract files, what the rent
 * includes and the furniture list. The lease and the islease flag travel through the fragment
 * arguments, are restored in onCreate, and onActivityCreated then calls showData. When islease is
 * true it also registers with MerchLeaseActivity, so each updated lease replaces result and runs
 * showData again. showData fills the views and passes the three image or file lists to setup
 * helpers, whose click listeners open BigImageActivity, LeaseDetailActivity or FurnitrueActivity.
 */
package com.example.jiajiale.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.utils.PermissionUtils
import com.google.gson.Gson

import com.example.jiajiale.R
import com.example.jiajiale.activity.BigImageActivity
import com.example.jiajiale.activity.FurnitrueActivity
import com.example.jiajiale.activity.LeaseDetailActivity
import com.example.jiajiale.activity.MerchLeaseActivity
import com.example.jiajiale.adapter.LeaseContrAdapter
import com.example.jiajiale.adapter.LeasePhotoAdapter
import com.example.jiajiale.adapter.OtherMoneyAdapter
import com.example.jiajiale.adapter.PdfLookAdapter
import com.example.jiajiale.base.BaseFragment
import com.example.jiajiale.bean.FurniActBean
import com.example.jiajiale.bean.LeaseBean

import kotlinx.android.synthetic.main.leaseone_layout.*

import java.io.Serializable

/**
 * The system recreates the fragment through the constructor without arguments: onCreate reads back
 * the lease and the flag that the other constructor puts into the arguments.
 */
class LeaseOneFragment() : BaseFragment() {
    /**
     * Set in onCreate and replaced by each lease that MerchLeaseActivity delivers; showData must
     * not run before onCreate, or this lateinit read throws.
     */
    lateinit var result: LeaseBean
    /**
     * When true, the host activity must be a MerchLeaseActivity, because onActivityCreated casts
     * it to subscribe to lease updates.
     */
    var islease = false

    /**
     * Storing both values in a Bundle instead of plain fields keeps them across recreation, since
     * a recreated fragment only gets the arguments back.
     */
    constructor(result: LeaseBean, islease: Boolean) : this() {
        arguments = Bundle().apply {
            putSerializable("result", result)
            putBoolean("islease", islease)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without the two-argument constructor,
        // and the cast assumes "result" holds a LeaseBean.
        result = requireArguments().getSerializable("result") as LeaseBean
        islease = requireArguments().getBoolean("islease")
    }

    /**
     * After showData this holds only the non-PDF contract files, and setupContractList and its
     * click listener index into this filtered list.
     */
    var leaseImagesList: List<LeaseBean.LeaseImagesListBean>? = null
    /**
     * Stays null until a non-empty furniture_list is parsed; it is passed as the "furlist" extra
     * when the furniture row is tapped.
     */
    private var furniture: FurniActBean? = null
    private var pdfList: List<LeaseBean.LeaseImagesListBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.leaseone_layout
    }

    /**
     * Nothing is fetched here: all content comes from the lease in the arguments and is drawn by
     * showData.
     */
    override fun loadData() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is registered before the first showData call, so later updates from the
        // activity redraw the same views.
        if (islease) {
            val activity = activity as MerchLeaseActivity?
            // Redraw whenever the hosting activity delivers an updated lease
            activity?.setOnLeaseChangeListener(object : MerchLeaseActivity.OnLeaseChangeListener {
                override fun onLeaseChange(result: LeaseBean) {
                    this@LeaseOneFragment.result = result;
                    showData()
                }
            })
        }
        showData()
    }

    fun showData() {
        // A lease_type other than 0 or 1 leaves the label's text unchanged.
        if (result.lease_type == 0) {
            lease_type_tv.text = "纸质合同"
        } else if (result.lease_type == 1) {
            lease_type_tv.text = "电子合同"
        }
        // Statuses -1 to 6 each set a label and colour; any other value keeps the previous text
        // and colour. Only -1 (rejected) can show the reason line, and only when follow is
        // non-empty.
        when (result.status) {
            -1 -> {
                merch_type.text = "已驳回"
                merch_type.setTextColor(Color.parseColor("#FF0000"))
                if (!TextUtils.isEmpty(result.follow)) {
                    merch_typemess.visibility = View.VISIBLE
                    merch_typemess.text = "驳回原因:" + result.follow
                } else {
                    merch_typemess.visibility = View.GONE
                }
            }
            0 -> {
                merch_type.text = "审核中"
                merch_type.setTextColor(Color.parseColor("#BBBBBB"))
                merch_typemess.visibility = View.GONE
            }
            1 -> {
                merch_type.text = "待确认"
                merch_type.setTextColor(Color.parseColor("#FA8614"))
                merch_typemess.visibility = View.GONE
            }
            2 -> {
                merch_type.text = "签约成功"
                merch_type.setTextColor(Color.parseColor("#333333"))
                merch_typemess.visibility = View.GONE
            }
            3 -> {
                merch_type.text = "已取消"
                merch_type.setTextColor(Color.parseColor("#BBBBBB"))
                merch_typemess.visibility = View.GONE
            }
            4 -> {
                merch_type.text = "已逾期"
                merch_type.setTextColor(Color.parseColor("#BBBBBB"))
                merch_typemess.visibility = View.GONE
            }
            5 -> {
                merch_type.text = "已退房"
                merch_type.setTextColor(Color.parseColor("#BBBBBB"))
                merch_typemess.visibility = View.GONE
            }
            6 -> {
                merch_type.text = "已删除"
                merch_type.setTextColor(Color.parseColor("#BBBBBB"))
                merch_typemess.visibility = View.GONE
            }
        }
        lease_id_tv.text = result.id.toString() + ""
        lease_time.text = result.rent_begin + "  至  " + result.rent_end
        lease_cout.text = result.month_count.toString() + "个月"
        lease_month.text = result.rent_price.toString() + "元"
        // A mortgage of 0 means a custom deposit, so only the pay part is shown; otherwise, with
        // mortgage 1 and payfor_once 3, the text is "押" + formatNumber(1) + "付" + formatNumber(3).
        if (result.mortgage == 0) {
            lease_paytype.text = "(自定义押金)" + "付" + PermissionUtils.formatNumber(result.payfor_once)
        } else {
            lease_paytype.text = "押" + PermissionUtils.formatNumber(result.mortgage) + "付" + PermissionUtils.formatNumber(result.payfor_once)
        }
        lease_yamoney.text = result.mort_price.toString() + "元"
        lease_billtime_tv.text = result.period_begin
        //收款项
        if (result.bills != null && result.bills.size > 0) {
            lease_other.visibility = View.VISIBLE
            lease_othrerv.visibility = View.VISIBLE
            other_view.visibility = View.VISIBLE
            val bills = result.bills
            val otherMoneyAdapter = OtherMoneyAdapter(
                context,
                bills
            )
            // Vertical scrolling is turned off, so this list does not scroll on its own.
            lease_othrerv.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            lease_othrerv.adapter = otherMoneyAdapter
        } else {
            lease_other.visibility = View.GONE
            lease_othrerv.visibility = View.GONE
            other_view.visibility = View.GONE
        }
        //周期性账单
        if (result.periodic_bills != null && result.periodic_bills.size > 0) {
            lease_protv.visibility = View.VISIBLE
            lease_prorv.visibility = View.VISIBLE
            pro_view.visibility = View.VISIBLE
            val bills = result.periodic_bills
            val otherMoneyAdapter = OtherMoneyAdapter(
                context,
                bills
            )
            lease_prorv.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            lease_prorv.adapter = otherMoneyAdapter
        } else {
            lease_protv.visibility = View.GONE
            lease_prorv.visibility = View.GONE
            pro_view.visibility = View.GONE
        }
        // 0 shows the number of days in advance; 1 and 2 both show the day of the month, marked as
        // the current month or one month ahead. Any other value leaves the text unchanged.
        if (result.charge_type == 0) {
            lease_payyear.text = "提前" + result.charge_beforeday + "天"
        } else if (result.charge_type == 1) {
            lease_payyear.text = "每月" + result.charge_onmonthday + "号" + " (当月)"
        } else if (result.charge_type == 2) {
            lease_payyear.text = "每月" + result.charge_onmonthday + "号" + " (提前一个月)"
        }
        if (TextUtils.isEmpty(result.remark)) {
            lease_remark.text = "无"
        } else {
            lease_remark.text = result.remark
        }
        if (result.vouchers_list != null && result.vouchers_list.size > 0) {
            lease_photo_layout.visibility = View.VISIBLE
            setupPhotoList(result.vouchers_list)
        } else {
            lease_photo_layout.visibility = View.GONE
        }
        if (result.lease_images_list != null && result.lease_images_list.size > 0) {
            lease_ht_layout.visibility = View.VISIBLE
            leaseImagesList = result.lease_images_list
            // PDF files go to the file list (opened in LeaseDetailActivity), pictures to the grid.
            pdfList = leaseImagesList!!.filter { it.file_url != null && it.file_url.endsWith(".pdf", true) }
            // contains compares items by equality, so the picture list is exactly the items that
            // the PDF filter rejected.
            leaseImagesList = leaseImagesList!!.filter { !pdfList!!.contains(it) }

            // Both helpers read the fields set just above, so they must run after the split.
            setupContractList()
            setupPdfList()
        } else {
            lease_ht_layout.visibility = View.GONE
        }
        val include = result.rent_include
        if (TextUtils.isEmpty(include)) {
            lease_rentlayout.visibility = View.GONE
        } else {
            lease_renttv.text = include
            lease_rentlayout.visibility = View.VISIBLE
        }
        val furniture_list = result.furniture_list
        // Null, empty, "{}" and the JSON with empty common and room arrays all count as no
        // furniture and hide the row; anything else is parsed with Gson.
        if (TextUtils.isEmpty(furniture_list) || furniture_list == "{}" || furniture_list == "{\"common\":[],\"room\":[]}") {
            lease_furinlayout.visibility = View.GONE
        } else {
            lease_furinlayout.visibility = View.VISIBLE
            furniture = Gson().fromJson(furniture_list, FurniActBean::class.java)
        }
        // The listener is attached even when the row is hidden; a hidden row cannot be tapped, so
        // furniture is only sent after it was parsed.
        lease_furinlayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, FurnitrueActivity::class.java)
                intent.putExtra("furlist", furniture)
                startActivity(intent)
            }

        })
    }

    /**
     * Each call builds a new adapter, so a redraw from a lease update replaces the old photos
     * instead of adding to them.
     */
    private fun setupPhotoList(vouchers_list: List<LeaseBean.VouchersListBean>) {
        val photoAdapter = LeasePhotoAdapter(context, vouchers_list)
        // Three columns with vertical scrolling off, as for the fee lists.
        photorv.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        photorv.adapter = photoAdapter
        photoAdapter.setItemClickListener(object : LeasePhotoAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(context, BigImageActivity::class.java)
                intent.putExtra("leasename", "照片凭证")
                // The whole list goes along with the tapped position, so BigImageActivity can
                // start on that photo. The cast assumes the list passed in is Serializable.
                intent.putExtra("images", vouchers_list as Serializable)
                intent.putExtra("position", position)
                startActivity(intent)
                // Passing 0 for both animations opens the viewer without a transition.
                activity?.overridePendingTransition(0, 0)
            }

        })
    }

    private fun setupContractList() {
        // The adapter gets the picture-only list, so a click position matches the same index in
        // leaseImagesList.
        val contractAdapter = LeaseContrAdapter(context, leaseImagesList)
        contract_rv.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        contract_rv.adapter = contractAdapter
        contractAdapter.setItemClickListener(object : LeaseContrAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(context, BigImageActivity::class.java)
                intent.putExtra("leasename", "合同照片")
                // The same filtered list is sent, so the position given with it points at the
                // tapped picture.
                intent.putExtra("images", leaseImagesList as Serializable?)
                intent.putExtra("position", position)
                startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }

        })
    }

    /**
     * Two-column grid of the PDF files. A click opens the tapped item's file_url.
     */
    private fun setupPdfList() {
        val pdfLookAdapter = PdfLookAdapter(context, pdfList)
        pdfrv.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        pdfrv.adapter = pdfLookAdapter
        pdfLookAdapter.setItemClickListener(object : PdfLookAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // pdfList is always set by showData before this helper runs, and the click
                // position indexes the same list the adapter was given.
                LeaseDetailActivity.start(context, pdfList!![position].file_url)
            }

        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
