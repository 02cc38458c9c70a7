/*
 * Shows the detail of one cleaning order and lets the user call the cleaner or rate a finished
 * job. initData reads the order id, an island flag and a clean type from the launching Intent. It
 * then calls loadData, which picks one of two OrderApi detail requests by the flag and hands the
 * resulting WxDetaiBean to showDetail. showDetail reveals layout sections by cleanType and by the
 * order's stage, stores the cleaner's phone in userPhone, and delegates the arrival section for
 * stages 2 and 3 to showAlignInfo. onClick reads the shared userPhone and grade fields, so calling
 * and rating only do something after the detail response or a rating change has set them.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.dialog.CallConfirmDialog
import app.api.OrderApi
import app.api.callback.RequestCallback
import app.utils.PermissionUtils

import com.example.jiajiale.R
import com.example.jiajiale.adapter.wxdetailPhotoAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.WxDetaiBean
import com.example.jiajiale.utils.PhotoGridRvUtils
import com.example.jiajiale.view.AlignTextView
import com.example.jiajiale.view.RatingBars
import com.example.jiajiale.view.RoundImageView

import java.io.Serializable

/**
 * Acts as its own View.OnClickListener: initView registers it on four views and onClick tells them
 * apart.
 */
class UserCleanDetailActivity :BaseActivity(), View.OnClickListener  {


    override fun getLayoutId(): Int {
        return R.layout.activity_user_clean_detail
    }
    /**
     * Order id from the "itemid" extra, or -1 when the extra is absent; it is sent unchanged to
     * both the detail request and the rating request.
     */
    var itemId=0
    /**
     * Chooses the island variants of the detail and rating requests; false when the extra is
     * missing.
     */
    var island=false
    /**
     * Read from "cleantype" (-1 if absent). Only the value 1 shows the time, type, message and
     * area rows and sets the top banner text for stages 2 and 3.
     */
    var cleanType=0
    /**
     * Star count picked on the rating bar, truncated to Int. 0 means nothing has been picked yet,
     * and onClick refuses to submit in that case.
     */
    var grade=0
    /**
     * Cleaner's phone, set in stage 1 or by showAlignInfo; while it is empty, both call buttons
     * ignore clicks.
     */
    var userPhone=""


    override fun initView() {
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.bj_callphone).setOnClickListener(this)
        findViewById<View>(R.id.bj_callphones).setOnClickListener(this)
        findViewById<View>(R.id.bj_servicebotton).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
    }

    override fun initData() {
        // The extras must be read before loadData, because both the request choice and the id it
        // sends come from them.
        itemId=intent.getIntExtra("itemid", -1)
        island = intent.getBooleanExtra("island",false)
        cleanType=intent.getIntExtra("cleantype",-1)
        loadData()
    }

    /**
     * The two branches differ only in the endpoint. On success the possibly null bean goes
     * straight to showDetail; on failure the server message is toasted and no section is revealed.
     */
    fun loadData(){
        if (island){
        OrderApi.getIslandCleanDetail(this,object : RequestCallback<WxDetaiBean>(this@UserCleanDetailActivity){
            override fun onSuccess(data: WxDetaiBean?) {
                showDetail(data)
            }

            override fun onFailure(ex: Throwable?, errorMsg: String?) {
                showToast(errorMsg)
            }
        },itemId)
    }else{
        OrderApi.getCleanDetail(this,object : RequestCallback<WxDetaiBean>(this@UserCleanDetailActivity){
            override fun onSuccess(data: WxDetaiBean?) {
                showDetail(data)
            }

            override fun onFailure(ex: Throwable?, errorMsg: String?) {
                showToast(errorMsg)
            }
        },itemId)
    }
    }
//  0.已提交;1.等待上门;2.已开始;3.已完成;4.已拒绝
    fun showDetail(data:WxDetaiBean?){
        // The cover, title and the rows after the stage switch are filled for every stage. A stage
        // outside 0..4 matches no branch and leaves only these common parts set.
        findViewById<AlignTextView>(R.id.bj_hometitle).setText(data?.house_info_all)
        Glide.with(this).load(data?.house_cover).placeholder(
                R.drawable.image_loader
        ).into(findViewById<ImageView>(R.id.bj_homeimg))
        // Type 1 shows the upper detail rows; any other type shows only the bj_topview separator
        // instead.
        if (cleanType==1){
            findViewById<RelativeLayout>(R.id.bj_uplayout).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.bj_typelayout).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.bj_messlayout).visibility = VISIBLE
            findViewById<View>(R.id.bj_upview).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.bj_arealayout).visibility = VISIBLE

        }else{
            findViewById<View>(R.id.bj_topview).visibility = VISIBLE
        }

        // Sections are only switched to VISIBLE in this method and never set back to GONE, so each
        // stage just adds to what is already shown.
        when(data?.stage){
            0  -> {
//                已提交
                findViewById<TextView>(R.id.bj_hometype).text = "已提交"
                findViewById<View>(R.id.bj_toplayout).visibility = VISIBLE
            }
            1 -> {
//                等待上门
                findViewById<TextView>(R.id.bj_hometype).text = "等待上门"
                findViewById<View>(R.id.bj_topslayout).visibility = VISIBLE
                Glide.with(this).load(data?.taker_head_img).placeholder(
                        R.drawable.image_loader
                ).into(findViewById<RoundImageView>(R.id.bjsweep_userimg))
                findViewById<TextView>(R.id.bjsweep_name).text = data?.taker_name
                // Stage 1 stores the cleaner's phone here, so the call buttons already have a
                // number before the cleaner arrives.
                userPhone=data!!.taker_phone

            }
            2 -> {
//                已开始
                findViewById<TextView>(R.id.bj_hometype).text = "已开始"
                if (cleanType==1){
                    findViewById<View>(R.id.bj_toplayout).visibility = VISIBLE
                    findViewById<TextView>(R.id.bj_toptv).text="保洁师傅已经开始为您打扫房屋！"
                }
                // Stages 2 and 3 both show the cleaner row, arrival time and arrival photos
                // through showAlignInfo.
                showAlignInfo(data)


            }
            3 -> {
//                已完成
                findViewById<TextView>(R.id.bj_hometype).text = "已完成"
                if (cleanType==1){
                    findViewById<LinearLayout>(R.id.bj_toplayout).visibility = VISIBLE
                    findViewById<TextView>(R.id.bj_toptv).text="本次保洁已完成，祝你生活愉快！"
                }

                showAlignInfo(data)
                findViewById<View>(R.id.bj_overlayout).visibility= VISIBLE
                findViewById<TextView>(R.id.bj_aftertv).visibility = VISIBLE
                findViewById<RecyclerView>(R.id.bj_afterrv).visibility= VISIBLE
                findViewById<RelativeLayout>(R.id.bj_overmesslayout).visibility= VISIBLE
                findViewById<View>(R.id.bj_serviceview).visibility= VISIBLE
                findViewById<View>(R.id.bj_serviceviewbotton).visibility= VISIBLE
                // An empty or null finish remark is replaced by the placeholder text; the finish
                // time is shown as given.
                findViewById<TextView>(R.id.bj_overtime).text=data?.finish_time_s
                if (TextUtils.isEmpty(data?.finish_remark)){
                    findViewById<TextView>(R.id.bj_overmess).text="无"
                }else{
                    findViewById<TextView>(R.id.bj_overmess).text=data?.finish_remark
                }

                // Completion photos are filled in only when the list is non-empty. They go into a
                // 3-column grid whose vertical scrolling is turned off, so the grid never scrolls
                // by itself.
                if (data?.image_finish_files!=null&&data.image_finish_files.size>0){
                    findViewById<RecyclerView>(R.id.bj_afterrv).visibility= VISIBLE
                    var adapter= wxdetailPhotoAdapter(
                            this, data?.image_finish_files)
                    findViewById<RecyclerView>(R.id.bj_afterrv).layoutManager = object : GridLayoutManager(
                            this, 3) {
                        //禁止纵向滑动
                        override fun canScrollVertically(): Boolean {
                            return false
                        }


                    }
                    findViewById<RecyclerView>(R.id.bj_afterrv).addItemDecoration(
                        PhotoGridRvUtils.SpacesItemDecoration()
                    )
                    findViewById<RecyclerView>(R.id.bj_afterrv).adapter = adapter
                    // Tapping a photo opens BigImageActivity with the whole list and the tapped
                    // index. overridePendingTransition(0, 0) removes the transition animation.
                    adapter.setPhotoClickListener(object : com.example.jiajiale.adapter.PhotoClickListener {
                        override fun onPhotoClick(position: Int) {
                            val intent = Intent(this@UserCleanDetailActivity, BigImageActivity::class.java)
                            intent.putExtra("leasename", "维修工作台")
                            intent.putExtra("images", data?.image_finish_files as Serializable?)
                            intent.putExtra("position", position)
                            startActivity(intent)
                            overridePendingTransition(0, 0)

                        }
                    })
                }
                findViewById<RelativeLayout>(R.id.bj_servicelayout).visibility = VISIBLE
                // An evaluate value of 0 means the order is not rated yet: the submit button is
                // shown and every rating change updates grade. For example, 3.5 stars becomes
                // grade 3 because toInt truncates. Any other value is drawn as the stored score on
                // a bar made unclickable.
                if (data?.evaluate==0){
                        findViewById<TextView>(R.id.bj_servicebotton).visibility = VISIBLE
                        findViewById<RatingBars>(R.id.bj_servicebar).setOnRatingChangeListener(object : RatingBars.RatingChangeListener {
                            override fun onRatingChange(ratingCount: Float) {
                                grade=ratingCount.toInt()
                            }
                        })
                    }else{
                        findViewById<RatingBars>(R.id.bj_servicebar).isClickable = false
                    findViewById<RatingBars>(R.id.bj_servicebar).setStar(data!!.evaluate)
                    }

            }
            // A rejected order shows the top banner plus a second line carrying the reason from
            // follow. If follow is null, the string template prints "null".
            4-> {
//                已拒绝
                findViewById<TextView>(R.id.bj_hometype).text = "已拒绝"
                findViewById<LinearLayout>(R.id.bj_toplayout).visibility = VISIBLE
                findViewById<TextView>(R.id.bj_toptvs).visibility = VISIBLE
                findViewById<TextView>(R.id.bj_toptv).text="本次保洁预约已被商户拒绝！"
                findViewById<TextView>(R.id.bj_toptvs).text="拒绝原因：${data?.follow}"

            }
        }
        // area_str and depict fall back to the placeholder when empty; expected_time and
        // create_time_s are shown as given.
        if (TextUtils.isEmpty(data?.area_str)){
            findViewById<TextView>(R.id.bj_areatv).text = "无"
        }else{
            findViewById<TextView>(R.id.bj_areatv).text = data?.area_str
        }
        findViewById<TextView>(R.id.bj_uptime).text = data?.expected_time
        findViewById<TextView>(R.id.bjsweep_timetv).text = "提交时间： ${data?.create_time_s}"
        // clean_type 1 gets the daily-cleaning label; every other value, including a null bean,
        // gets the deep-cleaning label.
        if (data?.clean_type==1){
            findViewById<TextView>(R.id.bj_type).text = "日常打扫"
        }else {
            findViewById<TextView>(R.id.bj_type).text = "深度清洁"
        }

        if (TextUtils.isEmpty(data?.depict)){
            findViewById<TextView>(R.id.bj_mess).text = "无"
        }else{
            findViewById<TextView>(R.id.bj_mess).text = data?.depict
        }
    }

    //    保洁到场
    fun showAlignInfo(data:WxDetaiBean?){
        findViewById<View>(R.id.sweep_userview).visibility= VISIBLE
        // The cleaner row and userPhone are set only when taker_phone is non-null. When it is
        // null, userPhone keeps whatever value it already had.
        if (data?.taker_phone!=null){
            findViewById<RelativeLayout>(R.id.sweep_userlayouts).visibility= VISIBLE
            Glide.with(this).load(data?.taker_head_img).placeholder(
                    R.drawable.image_loader
            ).into(findViewById<RoundImageView>(R.id.bjsweep_userimgs))
            findViewById<TextView>(R.id.bjsweep_names).text = data?.taker_name
            userPhone=data?.taker_phone.toString()
        }
        // The arrival time and the photo section are shown even without photos; the grid itself is
        // filled only when image_files is non-empty.
        findViewById<RelativeLayout>(R.id.bj_beginlayout).visibility= VISIBLE
        findViewById<TextView>(R.id.bj_aligintv).visibility= VISIBLE
        findViewById<RecyclerView>(R.id.bj_aliginrv).visibility= VISIBLE
        findViewById<TextView>(R.id.bj_begintime).text=data?.arrival_time_s
        if (data?.image_files!=null&&data.image_files.size>0){
            var adapter= wxdetailPhotoAdapter(
                    this, data?.image_files)
            findViewById<RecyclerView>(R.id.bj_aliginrv).layoutManager = object : GridLayoutManager(
                    this, 3) {
                //禁止纵向滑动
                override fun canScrollVertically(): Boolean {
                    return false
                }


            }
            findViewById<RecyclerView>(R.id.bj_aliginrv).addItemDecoration(
                    PhotoGridRvUtils.SpacesItemDecoration()
            )
            findViewById<RecyclerView>(R.id.bj_aliginrv).adapter = adapter
            // Works the same as the completion grid, but passes image_files, so the viewer pages
            // through the arrival photos instead.
            adapter.setPhotoClickListener(object : com.example.jiajiale.adapter.PhotoClickListener {
                override fun onPhotoClick(position: Int) {
                    val intent = Intent(this@UserCleanDetailActivity, BigImageActivity::class.java)
                    intent.putExtra("leasename", "维修工作台")
                    intent.putExtra("images", data?.image_files as Serializable?)
                    intent.putExtra("position", position)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                }
            })
        }

    }
    override fun onClick(view: View?) {
        // Each branch compares the clicked view by identity against findViewById results, so it
        // matches only the exact view registered in initView.
        if (view === findViewById<View>(R.id.back)) {
            finish()
        }
        else if (view === findViewById<View>(R.id.bj_callphone)) {
            // Both call buttons behave the same way and silently ignore the click while userPhone
            // is empty.
            if (!TextUtils.isEmpty(userPhone)) {
                showCallDialog(userPhone, "是否拨打保洁师傅电话")
            }
        }
        else if (view === findViewById<View>(R.id.bj_callphones)) {
            if (!TextUtils.isEmpty(userPhone)) {
                showCallDialog(userPhone, "是否拨打保洁师傅电话")
            }
        }
        else if (view === findViewById<View>(R.id.bj_servicebotton)) {
            // A grade of 0 means no star was picked. Otherwise the island flag chooses the rating
            // endpoint, and both endpoints receive itemId and grade.
            if (grade==0){
                showToast("分数不能为空呦~")
            }else{
                if (island){
                    OrderApi.evaluateIslandClean(this,object : RequestCallback<Any>(this@UserCleanDetailActivity){
                        override fun onSuccess(data: Any?) {
                            // On success the submit button is hidden and the bar is locked at the
                            // sent grade, which matches how showDetail renders an order that is
                            // already rated.
                            showToast("评分成功")
                            findViewById<TextView>(R.id.bj_servicebotton).visibility = GONE
                            findViewById<RatingBars>(R.id.bj_servicebar).isClickable = false
                            findViewById<RatingBars>(R.id.bj_servicebar).setStar(grade)
                        }

                        override fun onFailure(ex: Throwable?, errorMsg: String?) {
                            showToast(errorMsg)
                        }
                    },itemId,grade)
                }else{
                    OrderApi.evaluateClean(this,object : RequestCallback<Any>(this@UserCleanDetailActivity){
                        override fun onSuccess(data: Any?) {
                            showToast("评分成功")
                            findViewById<TextView>(R.id.bj_servicebotton).visibility = GONE
                            findViewById<RatingBars>(R.id.bj_servicebar).isClickable = false
                            findViewById<RatingBars>(R.id.bj_servicebar).setStar(grade)
                        }

                        override fun onFailure(ex: Throwable?, errorMsg: String?) {
                            showToast(errorMsg)
                        }
                    },itemId,grade)
                }
            }

        }
    }


    /**
     * Dials at once through ACTION_CALL with a tel: URI, which Android allows only when the
     * CALL_PHONE permission is granted. This method is reached only from the confirm dialog.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    private fun showCallDialog(phone: String, message: String) {
        // The dialog is shown only when both PermissionUtils checks pass and phone is non-empty;
        // otherwise this method shows nothing.
        if (PermissionUtils.checkCallPermission(this) && PermissionUtils.isAllowed() && !TextUtils.isEmpty(
                        phone
                )
        ) {
            val dialog = CallConfirmDialog(this)
            dialog.setContent(
                    message,
                    phone
            )
            dialog.setButtons("取消", "拨打")
            // Confirm dials the number through callPhone; cancel does nothing further.
            dialog.setOnCallDialogListener(object : CallConfirmDialog.OnCallDialogListener {
                override fun onConfirm() {
                    callPhone(phone)
                }

                override fun onCancel() {}
            })
            dialog.show()
        }
    }
}
