/*
 * Shows the bills of one lease: the house details come from intent extras, and the lease's bill
 * periods are fetched once from OrderApi. Only after a non-empty period list arrives does it build
 * the two pages of the ViewPager, so the tab clicks and the period picker do nothing until then.
 * Each page can register a listener through setSentOne or setSentTwo. The activity then pushes the
 * chosen period, or "" for all periods, to both listeners. It also tells them to reload after a
 * bill is added or after the unpaid page refreshes. The top-right menu opens the add-bill screens,
 * each gated by a permission code of the current workbench.
 */
package com.example.jiajiale.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.api.OrderApi
import app.api.callback.ResponseListener
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.dialog.LeaseMoreDialogFragment
import com.example.jiajiale.dialog.SignDialogFragment
import com.example.jiajiale.fragment.ContractFragment
import com.example.jiajiale.fragment.ManageNoPayFragment
import com.example.jiajiale.view.AlignTextView

/*
账单管理
 */
class BillManageActivity:BaseActivity(),View.OnClickListener {

    /**
     * Listener filled through setSentOne. It gets every period choice and an onComplete call when
     * an add-bill screen returns RESULT_OK.
     */
    var sendone:SentOneFrag? = null
    /**
     * Listener filled through setSentTwo. It gets every period choice and an onComplete call
     * whenever the unpaid page reports a refresh.
     */
    var sendtwo:SentTwoFrag? = null

    fun setSentOne(sendone:SentOneFrag){
        this.sendone = sendone
    }

    fun setSentTwo(sendtwo:SentTwoFrag){
        this.sendtwo = sendtwo
    }

    /**
     * Holds the "islight" extra, or -1 when it is absent. The value 1 shows the bill_light label,
     * and the value is passed on to the unpaid page.
     */
    var light:Int = 0
    /**
     * Holds the text of a Long extra, so a missing extra becomes "-1". The add-periodic-bill
     * dialog later converts it back with toLong().
     */
    var leaseid = ""//租约id
    var pushtime = ""//账期

    /**
     * Stays empty until the periods load. The click handler uses its size as the sign that the
     * pages exist.
     */
    var fragmentlist:MutableList<Fragment> = mutableListOf()
    var homename: String = ""
    /**
     * The first entry is the all-periods label, and the fetched periods are appended after it.
     * Picker index 0 therefore means all periods, and index i means the (i-1)th returned period.
     */
    var listpay:MutableList<String> = mutableListOf("全部账期")//账期
    /**
     * The menu entries. onItemSelected matches these exact strings to decide which screen to open.
     */
    var toptitle :MutableList<String> = mutableListOf("添加账单","添加周期账单")

    override fun getLayoutId(): Int {
        return  R.layout.activity_bill_manage
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_righttitle).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.bill_datalayout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.mybill_nopay_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.mybill_pay_layout).setOnClickListener(this)

    }

    override fun initData() {
        // The string template turns a missing extra into the text "null" instead of a null value.
        homename = "${intent.getStringExtra("housename")}"
        findViewById<AlignTextView>(R.id.bill_housename).text = homename
        findViewById<TextView>(R.id.bill_homesize).text = intent.getStringExtra("housesize")
        findViewById<TextView>(R.id.bill_homefoot).text = intent.getStringExtra("housetype")
        findViewById<TextView>(R.id.bill_homeup).text = intent.getStringExtra("houseup")
        leaseid = "${intent.getLongExtra("leaseid",-1)}"
        light = intent.getIntExtra("islight",-1)
        findViewById<TextView>(R.id.manage_bill_time).text = intent.getStringExtra("leasetime")

        if (light==1){
            findViewById<TextView>(R.id.bill_light).visibility = View.VISIBLE
        }
        getbilltime()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==Activity.RESULT_OK){
            when(requestCode){
                // Request code 1000 is used by both add-bill launches in showDiaLog, so either of
                // them succeeding reloads the first page.
                1000 ->{
                    sendone?.let {
                        it.onComplete()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Compares the clicked view with each looked-up view in turn, and the first match wins.
        when(view){
            findViewById(R.id.back) as LinearLayout -> finish()
            findViewById(R.id.tv_righttitle) as TextView -> {
                showDiaLog(homename,toptitle)
            }
            findViewById(R.id.bill_datalayout) as LinearLayout -> {
                if (fragmentlist.size > 0){
                    showPeriodPicker(listpay)
                }
            }
            findViewById(R.id.mybill_nopay_layout) as LinearLayout -> {
                if (fragmentlist.size > 0){
                    // Page 0 holds the unpaid-bill fragment, and page 1 holds the
                    // ContractFragment.
                    findViewById<ViewPager>(R.id.bill_vp).setCurrentItem(0)
                }
            }
            findViewById(R.id.mybill_pay_layout) as LinearLayout -> {
                if (fragmentlist.size > 0){
                    findViewById<ViewPager>(R.id.bill_vp).setCurrentItem(1)
                }
            }
        }
    }

    //获取账期数据
    fun getbilltime(){
        // On failure only a toast is shown. A null or empty result leaves the pages unbuilt, so
        // the tabs and the picker stay inert.
        OrderApi.getBillPeriods(this,object:ResponseListener<List<String>>(){
            override fun onFailure(error: Throwable?, message: String?) {
                this@BillManageActivity.showToast("获取账期出错")
            }

            override fun onSuccess(result: List<String>?) {
                if (result != null && result.size > 0) {
                    // The second returned period (the only one when just one returns) is the
                    // first one shown and is passed to both pages.
                    val shown = minOf(1, result.size - 1)
                    // With periods ["A","B","C"] this shows "B". With only ["A"] it shows "A".
                    findViewById<TextView>(R.id.bill_data_tv).text = result[shown]
                    pushtime = result[shown]

                    // After this loop, periods ["A","B"] make listpay the all-periods label
                    // followed by "A" and "B".
                    for (i in 0 until result.size) {
                        listpay.add(result[i])
                    }

                   // The first page is created with tab index 0 and starts on the period just
                   // chosen in pushtime.
                   var managefrag =  restoredPage(ManageNoPayFragment::class.java, ManageNoPayFragment(leaseid,light,pushtime,0,homename))
                    fragmentlist.add(managefrag)
                    fragmentlist.add(ContractFragment("账单管理", leaseid, pushtime,1,homename))

                    // The adapter is set only after both pages are in fragmentlist, because
                    // getCount and getItem read that list directly.
                    findViewById<ViewPager>(R.id.bill_vp).adapter = MyAdapter(supportFragmentManager)

                    // When the unpaid page reports a refresh, the second page's listener is told
                    // to complete as well, which keeps both pages in step.
                    managefrag.setRefreshCallback(object:ManageNoPayFragment.RefreshCallback{
                        override fun onRefreshed() {
                            sendtwo?.let {
                                it.onComplete()
                            }
                        }

                    })

                    findViewById<ViewPager>(R.id.bill_vp).addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        // The selected tab gets orange bold text and a visible indicator, and the
                        // other tab goes back to grey normal text with its indicator hidden.
                        // Position 0 is the unpaid tab, and any other position is the paid tab.
                        override fun onPageSelected(position: Int) {

                            if (position == 0) {
                                findViewById<TextView>(R.id.mybill_nopay_tv).setTextColor(Color.parseColor("#FA8614"))
                                findViewById<TextView>(R.id.mybill_nopay_tv).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                findViewById<View>(R.id.mybill_nopay_view).visibility = View.VISIBLE

                                findViewById<TextView>(R.id.mybill_pay_tv).setTextColor(Color.parseColor("#333333"))
                                findViewById<TextView>(R.id.mybill_pay_tv).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                                findViewById<View>(R.id.mybill_pay_view).visibility = View.INVISIBLE
                            } else {
                                findViewById<TextView>(R.id.mybill_pay_tv).setTextColor(Color.parseColor("#FA8614"))
                                findViewById<TextView>(R.id.mybill_pay_tv).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                findViewById<View>(R.id.mybill_pay_view).visibility = View.VISIBLE

                                findViewById<TextView>(R.id.mybill_nopay_tv).setTextColor(Color.parseColor("#333333"))
                                findViewById<TextView>(R.id.mybill_nopay_tv).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                                findViewById<View>(R.id.mybill_nopay_view).visibility = View.INVISIBLE
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                }
            }
        },leaseid)
    }

    /**
     * Both the count and the items come straight from fragmentlist, so the adapter depends on that
     * list already being filled when it is attached.
     */
    inner class MyAdapter(fm: FragmentManager): FragmentPagerAdapter(fm){
        override fun getCount(): Int {
            return fragmentlist.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentlist[position]
        }

        // Pages are never destroyed, so their fragments stay alive
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        }
    }

    // Period picker: confirm/cancel/title texts, text sizes and colors
    private fun showPeriodPicker (periods:List<String?>){
        // options1 indexes periods directly. Choosing index 0, the all-periods label, sends "" to
        // both listeners. Any other index sends that period's text to both, and the header label
        // always shows the chosen entry.
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.bill_data_tv).text = periods[options1]
            if (options1 == 0){
                sendone?.let {
                    it.onSelected("")
                }
                sendtwo?.let {
                    it.onSelected("")
                }
            } else{
                sendone?.let {
                    it.onSelected("${periods[options1]}")
                }
                sendtwo?.let {
                    it.onSelected("${periods[options1]}")
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("切换账期").setContentTextSize(15).setSubCalSize(15).setTitleSize(15)
                .setLineSpacingMultiplier(2.0f).setLabels(null, null, null).setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727")).setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#FA8614")).setOutSideCancelable(true).isRestoreItem(true).build()
        // Only the first wheel is filled, so options1 is the only index the listener uses.
        pvOptions.setPicker(periods)
        pvOptions.show()
    }


    // 顶部下拉
    fun showDiaLog(title:String, liststring: List<String>){
        // The dialog shows the house name as its title and toptitle as its choices.
        val dialog = LeaseMoreDialogFragment(title,liststring,true)
        dialog.show(this.supportFragmentManager,"moreFragment")
        dialog.setOnItemSelectedListener(object:LeaseMoreDialogFragment.OnItemSelectedListener{
            override fun onItemSelected(titlename: String?) {
                when(titlename){
                    "添加账单" -> {
                        // Adding a single bill needs operation code 113 in the current workbench
                        // entry. Without it, only a toast is shown.
                        if (MyApplition.userBean.workbench_list[MyApplition.workbenchIndex].operations_btn.contains(113)){
                            val intent = Intent(this@BillManageActivity, AddBillActivity::class.java)
                            intent.putExtra("leaseid",leaseid)
                            intent.putExtra("toptitle", titlename)
                            // The result comes back through onActivityResult under code 1000.
                            startActivityForResult(intent,1000)
                        }else{
                            showToast("暂无权限")
                        }
                    }
                    "添加周期账单" -> {
                        // Adding a periodic bill needs operation code 164. Without it, only a
                        // toast is shown.
                        if (MyApplition.userBean.workbench_list[MyApplition.workbenchIndex].operations_btn.contains(164)){
                            val ft = supportFragmentManager.beginTransaction().also {
                                it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)//传递Fragment动画
                            }
                            // The dialog is shown through a transaction with a fade transition
                            // rather than directly on the fragment manager.
                            val frag = SignDialogFragment("添加周期账单",true,leaseid.toLong(),false, false)
                            frag.setOnSignSelectedListener(object :SignDialogFragment.OnSignSelectedListener{
                                override fun onSignSelected(type: Int) {//0 跟随房租 1 自定义
                                    val intent = Intent(this@BillManageActivity, AddBillActivity::class.java)
                                    intent.putExtra("leaseid",leaseid)
                                    // Type 0 opens the add-bill screen titled to follow the rent.
                                    // Any other type opens it titled as custom, and both launches
                                    // share request code 1000.
                                    if (type == 0){
                                        intent.putExtra("toptitle", "跟随房租")
                                    } else {
                                        intent.putExtra("toptitle", "自定义")
                                    }
                                    startActivityForResult(intent,1000)
                                }
                            })
                            frag.show(ft,"df")
                        }else{
                            showToast("暂无权限")
                        }
                    }
                }
            }
        })
    }

    /**
     * The listener for the first page, holding the same two callbacks as SentTwoFrag. It is kept
     * as a separate type so each page fills its own slot.
     */
    interface SentOneFrag{
        fun onSelected(pushdate:String)
        fun onComplete()
    }

    interface SentTwoFrag{
        fun onSelected(pushdate:String)
        fun onComplete()
    }
}
