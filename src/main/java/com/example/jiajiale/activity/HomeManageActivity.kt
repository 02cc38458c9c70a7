/*
 * Shows the management screen for one home. initData reads the ids and flags from the launching
 * intent and calls loadDetail. Its success callback fills the header, the looping photo pager, the
 * labels and facts, calls refreshConfig, and builds four lease fragments switched by a segment
 * control. Clicks route through onClick to sharing, the two more-menus and the config popup;
 * signing runs showSignDialog and, for renewals, routeLease, which picks one of three launch
 * helpers. Child screens return under request codes 2000, 3000 and 4000, which onActivityResult
 * turns into finishing this screen or notifying the SentOneFrag or SentTwoFrag listener.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.graphics.PointF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.OrderApi
import app.api.callback.RequestCallback
import app.api.callback.ResponseListener
import app.utils.PermissionUtils
import app.core.common.util.PopupUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.adapter.ManageConfigAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.ConfigBean
import com.example.jiajiale.bean.HomeDetailBean
import com.example.jiajiale.bean.LeaseBean
import com.example.jiajiale.bean.SignMessBean
import com.example.jiajiale.dialog.LeaseMoreDialogFragment
import com.example.jiajiale.dialog.ManageMoreDialogFragment
import com.example.jiajiale.dialog.SignDialogFragment
import com.example.jiajiale.fragment.AllClientFragment
import com.example.jiajiale.fragment.AlreadyFragment
import com.example.jiajiale.fragment.AwaitFragment
import com.example.jiajiale.fragment.FollowFragment
import com.example.jiajiale.view.AlignTextView
import com.example.jiajiale.view.NoScrollViewPager
import com.example.jiajiale.view.SegmentControlView
import com.freddy.silhouette.widget.button.SleTextButton
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject

class HomeManageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only in the detail success callback; the share button does nothing until it is true.
     */
    var loaded = false
    /**
     * Detail from the last successful load and null before it, so the menu paths use safe calls
     * and may pass null values or the text "null".
     */
    var homeDetail: HomeDetailBean? = null
    /**
     * From the "souce" extra, -1 if absent; 0 selects the room variant of the menus and of the
     * repair and cleaning extras, and any other value selects the house variant.
     */
    var source: Int = 0
    /**
     * From the "hometype" extra, -1 if absent; a new lease is offered only when it equals 1.
     */
    var homeType: Int = 0
    var fromType: Boolean = false
    /**
     * Created by refreshConfig only when the config has bills; zhouAdapter below is created the
     * same way for period bills.
     */
    var billAdapter: ManageConfigAdapter? = null
    var zhouAdapter: ManageConfigAdapter? = null


    /**
     * Listeners registered through setSentOne and setSentTwo; onActivityResult calls them after
     * request 3000 or 4000 returns RESULT_OK, and does nothing while they are null.
     */
    var sendOne: SentOneFrag? = null
    var sendTwo: SentTwoFrag? = null

    // Notified when a repair order was added
    interface SentOneFrag {
        /**
         * onActivityResult always passes an empty string here.
         */
        fun onResult(s: String)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; setSentTwo behaves the
     * same way.
     */
    fun setSentOne(one: SentOneFrag) {
        this.sendOne = one
    }

    // Notified when a cleaning order was added
    interface SentTwoFrag {
        fun onResult(s: String)
    }

    fun setSentTwo(two: SentTwoFrag) {
        this.sendTwo = two
    }

    /**
     * Both ids stay strings; loadDetail and the menu paths call toLong() on homeId, which throws
     * NumberFormatException if the extra was not a number, including the "null" text.
     */
    var homeId = ""
    var masthId = ""
    /**
     * Filled from the detail's file list in order; the pager, the counter text, the big-image
     * screen and the share cover all index into it.
     */
    var imageUrls: MutableList<String> = ArrayList()


    /**
     * Four lease fragments appended in loadDetail; MyAdapter serves them by position, so their
     * order sets the segment order.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Passed to showMoreDialog, whose when matches the picked text literally, so these strings
     * must stay identical to its branch labels.
     */
    var roomTabTitles = listOf("房间编辑", "房间配置")
    var houseTabTitles = listOf("房源编辑", "房源配置")

    override fun getLayoutId(): Int = R.layout.activity_home_manage

    override fun initData() {
        // A missing extra becomes the string "null", not an empty string: the template turns a
        // null String? into "null" (as toString() does on Android, where the extra is a String?).
        homeId = "${intent.getStringExtra("homeid")}"
        masthId = "${intent.getStringExtra("homemasth")}"
        // The keys must match those the caller writes, including the "souce" spelling, which
        // HomeEditActivity also receives.
        source = intent.getIntExtra("souce", -1)
        // Compared literally with two status texts in the more-menu; for any other value, choosing
        // type 1 does nothing.
        leaseType = "${intent.getStringExtra("leasetype")}"
        homeType = intent.getIntExtra("hometype", -1)

        // The only request made at start; everything else, including the lease tabs, is built in
        // its callback.
        loadDetail()
    }

    /**
     * All five clickable views share this activity as listener; onClick tells them apart by
     * comparing the view with findViewById results.
     */
    override fun initView() {
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.tv_righttitle).setOnClickListener(this)
        findViewById<View>(R.id.man_shareimg).setOnClickListener(this)
        findViewById<View>(R.id.manage_more).setOnClickListener(this)
        findViewById<View>(R.id.manage_config_tv).setOnClickListener(this)
    }


    /**
     * Loads the detail for homeId and fills the page in one pass on success; on failure it shows
     * the message and closes the screen, so there is no empty state.
     */
    private fun loadDetail() {
        OrderApi.getHomeDetail(this, object : RequestCallback<HomeDetailBean?>(this) {
            protected override fun onSuccess(bean: HomeDetailBean?) {
                loaded = true
                homeDetail = bean
                findViewById<TextView>(R.id.mansmil_title).text = bean?.getHouse_info_all()
                val imgs = bean?.getFiles_list()
                // With no images the pager, the counter and the tap handling are never set up, and
                // the top image layout keeps the visibility from its layout.
                if (imgs != null && imgs.size > 0) {
                    for (i in imgs.indices) {
                        imageUrls.add(imgs[i].getFile_url())
                    }
                    findViewById<ViewPager>(R.id.homedetail_vp).adapter = VpAdapter()
                    findViewById<ViewPager>(R.id.homedetail_vp).offscreenPageLimit = 2
                    // The adapter reports Integer.MAX_VALUE pages, so starting at size*100 lets
                    // the user swipe both ways; with 3 images it starts at 300, and 300 % 3 = 0
                    // shows the first photo.
                    findViewById<ViewPager>(R.id.homedetail_vp).currentItem = imageUrls.size * 100
                    findViewById<RelativeLayout>(R.id.topimg_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.topimg_tv).text = "1/" + imageUrls.size

                    // Maps the virtual position back with modulo: with 3 images, position 304
                    // gives 304 % 3 + 1 = 2, so the counter reads "2/3".
                    findViewById<ViewPager>(R.id.homedetail_vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
                        override fun onPageSelected(i: Int) {
                            findViewById<TextView>(R.id.topimg_tv).text = (i % imageUrls.size + 1).toString() + "/" + imageUrls.size
                        }

                        override fun onPageScrollStateChanged(i: Int) {}
                    })

                    // Shared with the touch listener below, which replaces it on each ACTION_DOWN.
                    var downPoint = PointF()

                    // Tells a tap from a swipe. touchState is reset to 0 on down and set to 1 on a
                    // horizontal move, and only a gesture that ends with state 0 opens the
                    // big-image screen. Returning false leaves every event to the ViewPager, so
                    // swiping still works.
                    findViewById<ViewPager>(R.id.homedetail_vp).setOnTouchListener(object : View.OnTouchListener {
                        var touchState = 0
                        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                            when (event?.action) {

                                MotionEvent.ACTION_DOWN -> {
                                    touchState = 0
                                    downPoint = PointF(event!!.x, event.y)
                                }

                                MotionEvent.ACTION_MOVE -> {

                                    if (isHorizontalSwipe(downPoint, event!!)) {
                                        touchState = 1
                                    }
                                }

                                MotionEvent.ACTION_UP -> {
                                    if (touchState == 0) {
                                        // Converts the virtual pager position to a real index with
                                        // the same modulo that VpAdapter uses.
                                        val mCurrentPosition = findViewById<ViewPager>(R.id.homedetail_vp).getCurrentItem() % imageUrls.size
                                        val intent = Intent(this@HomeManageActivity, BigImageActivity::class.java)
                                        intent.putExtra("leasename", "房源详情")
                                        intent.putStringArrayListExtra("images", imageUrls as ArrayList<String>)
                                        intent.putExtra("position", mCurrentPosition)
                                        startActivity(intent)
                                        // Zero animation ids make the image screen appear without
                                        // a transition.
                                        overridePendingTransition(0, 0)
                                    }
                                }
                            }
                            return false
                        }
                    })
                }

                findViewById<AlignTextView>(R.id.manhome_name).text = bean?.getHouse_info_all()
                // The countdown text is set only for 1 to 30 days; 12 gives "12天到期", while 0 or 31
                // leave the view as it was.
                if (bean?.expiry_days!! > 0 && bean?.expiry_days!! <= 30) {
                    findViewById<TextView>(R.id.man_overday).text = bean?.expiry_days!!.toString() + "天到期"
                }

                // Spaces are removed and the label is split on commas. One or two parts fill that
                // many buttons, and any other count fills three, so "a, b" shows two buttons and
                // "a,b,c,d" shows only the first three.
                if (!TextUtils.isEmpty(bean?.getLabel())) {
                    val labels = bean?.getLabel() ?: ""
                    val labelsNew = labels.replace(" ", "")
                    val labelsArray = labelsNew.split(",".toRegex()).toTypedArray()
                    if (labelsArray.size == 1) {
                        findViewById<SleTextButton>(R.id.home_lablerone).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablerone).text = labelsArray[0]
                    } else if (labelsArray.size == 2) {
                        findViewById<SleTextButton>(R.id.home_lablerone).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablerone).text = labelsArray[0]
                        findViewById<SleTextButton>(R.id.home_lablertwo).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablertwo).text = labelsArray[1]
                    } else {
                        findViewById<SleTextButton>(R.id.home_lablerone).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablerone).text = labelsArray[0]
                        findViewById<SleTextButton>(R.id.home_lablertwo).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablertwo).text = labelsArray[1]
                        findViewById<SleTextButton>(R.id.home_lablerthree).visibility = View.VISIBLE
                        findViewById<SleTextButton>(R.id.home_lablerthree).text = labelsArray[2]
                    }
                }

                findViewById<TextView>(R.id.home_idtv).text = "房源编号:" + bean?.getId()
                findViewById<TextView>(R.id.lease_homesize).text = bean?.getBuilt_up().toString() + "㎡"
                findViewById<TextView>(R.id.man_homefoot).text = bean?.getIn_floor().toString() + "/" + bean?.getMax_floor()
                // The formatted direction is reused below for FollowFragment.
                val direction = PermissionUtils.formatDirection(bean?.getDirection()!!)
                findViewById<TextView>(R.id.lease_homereflex).text = direction

                // An elevator value of 0 selects the first text, and any other value selects the
                // second.
                if (bean?.getElevator() == 0) {
                    findViewById<TextView>(R.id.lease_hometype).setText("无")
                } else {
                    findViewById<TextView>(R.id.lease_hometype).setText("有")
                }

                // Both texts turn comma lists into slash lists. In the mortgage text a "/0"
                // segment is then replaced, so "1,0" becomes "1/自定义"; a leading 0 has no slash
                // before it and stays, so "0,1" gives "0/1".
                if (bean?.mortgage_c != null) {
                    val mortgageText = bean.mortgage_c.replace(",", "/").replace("/0", "/自定义")
                    findViewById<TextView>(R.id.manage_yatv).setText(mortgageText)
                    findViewById<TextView>(R.id.manage_paytv).setText(bean.payfor_once_c.replace(",", "/"))
                }

                // Called after homeDetail is stored, because the config callback falls back to
                // homeDetail's price.
                refreshConfig()

                // The order here fixes the page index the segment control selects: indexes 0 to 3
                // map to these four fragments in turn.
                fragmentList.add(AllClientFragment("房源租约", homeId.toLong(), homeDetail))
                fragmentList.add(FollowFragment("房源租约", homeId.toLong(), bean?.getHouse_info_all(), bean?.getBuilt_up().toString() + "㎡",
                        bean?.getBedroom().toString() + "室" + bean?.getLiving_room() + "厅" + bean?.getToilet() + "卫", direction))
                fragmentList.add(AlreadyFragment("房源租约", homeId.toLong(), ""))
                fragmentList.add(AwaitFragment("房源租约", homeId.toLong(), ""))

                // A limit of 3 with four pages keeps every page alive, and MyAdapter's empty
                // destroyItem keeps them as well.
                findViewById<NoScrollViewPager>(R.id.merch_vp).offscreenPageLimit = 3
                findViewById<NoScrollViewPager>(R.id.merch_vp).adapter = MyAdapter(supportFragmentManager)
                findViewById<SegmentControlView>(R.id.land_segment).setViewPager(findViewById(R.id.merch_vp))
                findViewById<SegmentControlView>(R.id.land_segment).getSelectedIndex()
                findViewById<SegmentControlView>(R.id.land_segment).setGradient(true)
                findViewById<SegmentControlView>(R.id.land_segment).setOnSegmentChangedListener(object : SegmentControlView.OnSegmentChangedListener {
                    override fun onSegmentChanged(index: Int) {
                        // Passing false jumps straight to the page without the slide animation.
                        findViewById<NoScrollViewPager>(R.id.merch_vp).setCurrentItem(index, false)
                    }
                })
            }

            // Any detail failure closes the screen after the toast.
            override fun onFailure(e: Throwable?, message: String?) {
                showToast(message)
                finish()
            }
        }, homeId, 1)


    }

    /**
     * Replaced by a new empty list in routeLease before startSign, and nothing in this class adds
     * to it.
     */
    var cardImages: MutableList<String> = ArrayList()

    /**
     * Builds a mini-program share message for the current home, using the first photo as the
     * cover. Glide loads that bitmap into ThumbnailTarget, which also receives the message and a
     * size of 300 by 240. onClick calls this only when imageUrls is not empty.
     */
    private fun shareMiniProgram() {
        val coverUrl = imageUrls[0]
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.qq.com"
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"// 小程序原始id,
        miniProgramObj.path = "/pages/search_housemore/search_housemore?id=" + homeDetail?.getId()

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = homeDetail?.getHouse_info_all()
        msg.description = "小程序消息Desc"

        // skipMemoryCache makes Glide decode the cover again instead of reusing a cached copy; the
        // placeholder, error and fallback all use the same drawable.
        Glide.with(getApplicationContext()).asBitmap().load(coverUrl)
                .apply(RequestOptions().skipMemoryCache(true).placeholder(R.drawable.image_loader)
                        .error(R.drawable.image_loader).fallback(R.drawable.image_loader).centerCrop())
                .into(ThumbnailTarget(msg, 10 * 30, 8 * 30))
    }

    /**
     * Compares the clicked view with each id in turn; View equality is identity, so each branch
     * matches only its own view.
     */
    override fun onClick(view: View?) {
        if (view == findViewById<View>(R.id.back)) {
            finish()
        } else if (view == findViewById<View>(R.id.man_shareimg)) {

            // Sharing needs a finished load and at least one photo, because shareMiniProgram reads
            // imageUrls[0]; otherwise the click is ignored without feedback.
            if (loaded) {
                if (imageUrls.size > 0) {
                    if (PermissionUtils.isWeChatInstalled(this)) {
                        shareMiniProgram()
                    } else {
                        showToast("手机上暂未安装微信")
                    }
                }
            }

        } else if (view == findViewById<View>(R.id.tv_righttitle)) {
            // source 0 offers the room titles and any other value the house titles; before the
            // detail loads, the dialog title is the text "null".
            if (source == 0) {
                showMoreDialog(homeDetail?.getHouse_info_all().toString(), roomTabTitles)
            } else {
                showMoreDialog(homeDetail?.getHouse_info_all().toString(), houseTabTitles)
            }
        } else if (view == findViewById<View>(R.id.manage_config_tv)) {
            val location = PopupUtils.getLocation(findViewById(R.id.manage_configlayout))
            val window = PopupUtils.createPopup(this, findViewById(R.id.manage_configlayout), findViewById(R.id.manage_config_tv), location[1], false)
            window.show()
        } else if (view == findViewById<View>(R.id.manage_more)) {
            // Type 1 signs a new lease only when leaseType is the unrented text and homeType is 1,
            // and renews when it is the rented text. Types 2 and 3 open the repair or cleaning
            // form only when the merchant's function flag is true.
            val moreFragment = ManageMoreDialogFragment(leaseType, false)
            moreFragment.show(supportFragmentManager, "moreFragment")
            moreFragment.setOnMoreSelectedListener(object : ManageMoreDialogFragment.OnMoreSelectedListener {
                override fun onMoreSelected(type: Int) {
                    if (type == 1) {
                        if (leaseType == "未出租") {
                            if (homeType == 1) {
                                // 签新约
                                showSignDialog(homeId.toLong(), false)
                            } else {
                                showToast("该房源已被锁定,无法签约")
                            }
                        } else if (leaseType == "已出租") {
                            // 续租
                            showSignDialog(homeId.toLong(), true)
                        }
                    } else if (type == 2) {
                        // 维修
                        if (homeDetail?.getBusiness()?.function?.wb_repair == true) {
                            val intent = Intent(this@HomeManageActivity, AddWxActivity::class.java)
                            intent.putExtra("havahome", true)
                            // Rooms send masthId as the home id and houses send homeId.
                            if (source == 0) { // 房间
                                intent.putExtra("homeid", masthId)
                                // For rooms the name loses its last two characters, so a name of
                                // length 10 keeps its first 8; a name shorter than two characters
                                // makes substring throw.
                                val homes = homeDetail?.getHouse_info_all()?.substring(0, homeDetail?.getHouse_info_all()!!.length - 2)
                                intent.putExtra("homename", homes)
                            } else { // 房源
                                intent.putExtra("homeid", homeId)
                                intent.putExtra("homename", homeDetail?.getHouse_info_all())
                            }
                            intent.putExtra("homewx", homeDetail?.getBusiness()?.function?.wb_repair_workbench)
                            // A RESULT_OK from this form reaches sendOne in onActivityResult.
                            startActivityForResult(intent, 3000)
                        } else {
                            showToast("该商户没有维修功能")
                        }
                    } else if (type == 3) {
                        if (homeDetail?.getBusiness()?.function?.wb_clean == true) {
                            // 保洁
                            val intent = Intent(this@HomeManageActivity, AddBjActivity::class.java)
                            intent.putExtra("havahome", true)
                            if (source == 0) { // 房间
                                intent.putExtra("homeid", masthId)
                                // Same two-character cut as in the repair branch.
                                val homes = homeDetail?.getHouse_info_all()?.substring(0, homeDetail?.getHouse_info_all()!!.length - 2)
                                intent.putExtra("homename", homes)
                            } else { // 房源
                                intent.putExtra("homeid", homeId)
                                intent.putExtra("homename", homeDetail?.getHouse_info_all())
                            }
                            intent.putExtra("homewx", homeDetail?.getBusiness()?.function?.wb_clean_workbench)
                            // A RESULT_OK from this form reaches sendTwo in onActivityResult.
                            startActivityForResult(intent, 4000)
                        } else {
                            showToast("该商户没有保洁功能")
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the list dialog and launches the screen for the picked text. Each branch first checks
     * that the current workbench's operations_btn contains a permission code, 104 for the two edit
     * entries and 191 for the config entries, and shows a toast otherwise.
     */
    fun showMoreDialog(title: String, liststring: List<String>) {
        val moreFragment = LeaseMoreDialogFragment(title, liststring, true)
        moreFragment.show(supportFragmentManager, "moreFragment")
        moreFragment.setOnItemSelectedListener(object : LeaseMoreDialogFragment.OnItemSelectedListener {
            override fun onItemSelected(text: String?) {
                if (text != null) {
                    when (text) {
                        "房源编辑" -> {
                            // MyApplition.workbenchIndex must be a valid index into
                            // workbench_list, or this lookup throws.
                            if (MyApplition.userBean.workbench_list[MyApplition.workbenchIndex].operations_btn.contains(104)) {
                                val intent = Intent(this@HomeManageActivity, HomeEditActivity::class.java)
                                intent.putExtra("souce", source)
                                intent.putExtra("homeid", homeId)
                                // Edits return under 2000, so a RESULT_OK from the edit screen
                                // also closes this screen.
                                startActivityForResult(intent, 2000)
                            } else {
                                showToast("暂无权限")
                            }
                        }
                        "房间编辑" -> {
                            if (MyApplition.userBean.workbench_list[MyApplition.workbenchIndex].operations_btn.contains(104)) {
                                val intent = Intent(this@HomeManageActivity, ItemHomeActivity::class.java)
                                intent.putExtra("homeid", homeId)
                                intent.putExtra("homemasth", masthId)
                                startActivityForResult(intent, 2000)
                            } else {
                                showToast("暂无权限")
                            }
                        }
                        "房间配置", "房源配置" -> {
                            if (MyApplition.userBean.workbench_list[MyApplition.workbenchIndex].operations_btn.contains(191)) {
                                val intent = Intent(this@HomeManageActivity, ConfigActivity::class.java)
                                intent.putExtra("homeid", homeId)
                                intent.putExtra("homename", title)
                                // Started without a request code, so its result never reaches
                                // onActivityResult.
                                startActivity(intent)
                            } else {
                                showToast("暂无权限")
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * Status text from the "leasetype" extra; it is passed to ManageMoreDialogFragment and
     * compared literally in the more-menu handler.
     */
    var leaseType = ""
    /**
     * When renew is true, this is a renewal and goes through routeLease on the existing lease.
     * When renew is false, a new lease is started directly in AddClientActivity.
     */
    fun showSignDialog(houseId: Long, renew: Boolean) {
        // Both branches show the same SignDialogFragment and differ only in how the picked type is
        // handled; a null body is dropped without feedback.
        OrderApi.getSignMess(this, object : RequestCallback<SignMessBean?>(this) {
            protected override fun onSuccess(b: SignMessBean?) {
                if (b != null) {
                    if (renew) {
                        // A lease id of 0 or less leaves no lease to renew, so the toast is shown
                        // instead.
                        if (b.lease_id > 0) {
                            val ft = supportFragmentManager.beginTransaction()
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            val df = SignDialogFragment("签约", true, houseId, b.isWorkbench_lease_0(), b.isWorkbench_lease_1())
                            df.setOnSignSelectedListener(object : SignDialogFragment.OnSignSelectedListener {
                                override fun onSignSelected(type: Int) {
                                    routeLease(b.lease_id, type)
                                }
                            })
                            df.show(ft, "df")
                        } else {
                            showToast("此房间当前不可续租")
                        }
                    } else {
                        val ft = supportFragmentManager.beginTransaction()
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        val df = SignDialogFragment("签约", true, houseId, b.isWorkbench_lease_0(), b.isWorkbench_lease_1())
                        df.setOnSignSelectedListener(object : SignDialogFragment.OnSignSelectedListener {
                            override fun onSignSelected(type: Int) {
                                // The picked type is forwarded as "signtype", the customer fields
                                // start empty and the id-card flag comes from the sign info.
                                val intent = Intent(this@HomeManageActivity, AddClientActivity::class.java)
                                intent.putExtra("houseimg", b.getHouse()?.getCover())
                                intent.putExtra("housetitle", b.getHouse()?.getHouse_info_all())
                                // The size text joins the area and the room counts; 45, 1, 1 and 1
                                // give "45m²1室1厅1卫".
                                intent.putExtra("housesize", b.getHouse()?.getBuilt_up().toString() + "m²" + b.getHouse()?.getBedroom() + "室" + b.getHouse()?.getLiving_room() + "厅" + b.getHouse()?.getToilet() + "卫")
                                intent.putExtra("houselabel", b.getHouse()?.getLabel())
                                intent.putExtra("houseprice", b.getHouse()?.getPrice().toString())
                                intent.putExtra("houseid", houseId)
                                intent.putExtra("orderid", "")
                                intent.putExtra("isstatus", true)

                                intent.putExtra("signtype", type)
                                intent.putExtra("isall", false)
                                intent.putExtra("odername", "")
                                intent.putExtra("odersex", "")
                                intent.putExtra("oderphone", "")
                                intent.putExtra("isidcard", b.isSign_required_ID_card())
                                startActivityForResult(intent, 2000)
                            }
                        })
                        df.show(ft, "df")
                    }

                }
            }

            override fun onFailure(e: Throwable?, message: String?) {
                showToast(message)
            }
        }, houseId.toString())
    }

    /**
     * Loads the old lease and picks the renewal screen. A non-null lease with lease_type 0 goes to
     * startAddClient; otherwise sign type 0 goes to startSign and any other type to
     * startElectrSign. A null lease takes the else branch, and the helpers then put null values in
     * the extras.
     */
    fun routeLease(leaseId: Long, signType: Int) {
        OrderApi.getLeaseDetail(this, object : RequestCallback<LeaseBean?>(this) {
            protected override fun onSuccess(b: LeaseBean?) {
                if (b != null && b.getLease_type() == 0) { // 纸质
                    startAddClient(signType, b)
                } else {
                    if (signType == 0) {
                        // A fresh list is assigned so that startSign sends no images from an
                        // earlier call.
                        cardImages = java.util.ArrayList()
                        startSign(b)
                    } else {
                        startElectrSign(b)
                    }
                }
            }

            override fun onFailure(e: Throwable?, message: String?) {
                showToast(message)
            }
        }, leaseId)
    }

    /**
     * Prefills ElectrSignActivity from the old lease: house facts, customer fields, "gorelet" set
     * to true and the old lease id under "leaseoldid". It returns under 2000 like the other sign
     * screens.
     */
    private fun startElectrSign(b: LeaseBean?) {
        val intent = Intent(this@HomeManageActivity, ElectrSignActivity::class.java)
        intent.putExtra("isall", true)
        intent.putExtra("leasebean", b)

        intent.putExtra("houseimg", b?.getHouse()?.getCover())
        intent.putExtra("housetitle", b?.getHouse()?.getHouse_info_all())
        intent.putExtra("housesize", b?.getHouse()?.getBuilt_up().toString() + "m²" + b?.getHouse()?.getBedroom() + "室" + b?.getHouse()?.getLiving_room() + "厅" + b?.getHouse()?.getToilet() + "卫")
        intent.putExtra("houselabel", b?.getHouse()?.getLabel())
        intent.putExtra("houseprice", b?.getHouse()?.getPrice())
        intent.putExtra("houseid", b?.getHouse()?.getId())
        intent.putExtra("orderid", "")
        intent.putExtra("isstatus", true)

        intent.putExtra("username", b?.getCustoms_name())
        intent.putExtra("userphone", b?.getCustoms_phone())
        intent.putExtra("usersex", b?.getCustoms_sex())
        intent.putExtra("cardtype", b?.getCustoms_code_type())
        intent.putExtra("cardcode", b?.getCustoms_code_num())
        intent.putExtra("userstate", b?.getCustoms_region())
        intent.putExtra("useraddress", b?.getCustoms_address())
        // Image paths are cut to start at "/public", so "abc/public/a.jpg" becomes
        // "/public/a.jpg". If "/public" is missing, indexOf gives -1 and substring throws. Only
        // the back image is checked for emptiness before the positive image is cut the same way.
        if (!TextUtils.isEmpty(b?.getCustoms_image_back())) {
            intent.putExtra("userpeopleimg", b?.getCustoms_image_back()?.substring(b?.getCustoms_image_back()!!.indexOf("/public")))
            intent.putExtra("userhuiimg", b?.getCustoms_image_positive()?.substring(b?.getCustoms_image_positive()!!.indexOf("/public")))
        }
        intent.putExtra("gorelet", true)
        intent.putExtra("leaseoldid", b?.getId())

        startActivityForResult(intent, 2000)
    }

    /**
     * Same prefill as startElectrSign but for SignActivity, with an empty "oldcode" and the card
     * image list instead of the cut image paths.
     */
    private fun startSign(b: LeaseBean?) {
        val intent = Intent(this@HomeManageActivity, SignActivity::class.java)
        intent.putExtra("isall", true)
        intent.putExtra("leasebean", b)
        intent.putExtra("oldcode", "")

        intent.putExtra("houseimg", b?.getHouse()?.getCover())
        intent.putExtra("housetitle", b?.getHouse()?.getHouse_info_all())
        intent.putExtra("housesize", b?.getHouse()?.getBuilt_up().toString() + "m²" + b?.getHouse()?.getBedroom() + "室" + b?.getHouse()?.getLiving_room() + "厅" + b?.getHouse()?.getToilet() + "卫")
        intent.putExtra("houselabel", b?.getHouse()?.getLabel())
        intent.putExtra("houseprice", b?.getHouse()?.getPrice())
        intent.putExtra("houseid", b?.getHouse()?.getId())
        intent.putExtra("orderid", "")
        intent.putExtra("isstatus", true)

        intent.putExtra("username", b?.getCustoms_name())
        intent.putExtra("userphone", b?.getCustoms_phone())
        intent.putExtra("usersex", b?.getCustoms_sex())
        intent.putExtra("cardtype", b?.getCustoms_code_type())
        intent.putExtra("cardcode", b?.getCustoms_code_num())
        intent.putExtra("userstate", b?.getCustoms_region())
        intent.putExtra("useraddress", b?.getCustoms_address())

        intent.putStringArrayListExtra("cardimg", cardImages as ArrayList<String>)
        intent.putExtra("gorelet", true)
        intent.putExtra("leaseoldid", b?.getId())

        startActivityForResult(intent, 2000)
    }

    /**
     * Passes only the lease, the ids and the flags. The sign type goes under "leasepos" here
     * rather than "signtype", and the id-card flag comes from the lease's function object.
     */
    private fun startAddClient(signType: Int, b: LeaseBean?) {
        val intent = Intent(this@HomeManageActivity, AddClientActivity::class.java)
        intent.putExtra("isall", true)
        intent.putExtra("leasebean", b)

        intent.putExtra("houseid", b?.getHouse()?.getId())
        intent.putExtra("orderid", "")
        intent.putExtra("isstatus", true)
        intent.putExtra("gorelet", true)
        intent.putExtra("leaseoldid", b?.getId())

        intent.putExtra("leasepos", signType)
        intent.putExtra("isidcard", b?.function?.isSign_required_ID_card())
        startActivityForResult(intent, 2000)
    }

    /**
     * A 2000 result closes this screen with RESULT_OK for its caller, while 3000 and 4000 only
     * notify the listeners. Other codes and cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 2000) {
            setResult(RESULT_OK, Intent())
            finish()
        } else if (resultCode == RESULT_OK && requestCode == 3000) {
            if (sendOne != null) {
                sendOne!!.onResult("")
            }
        } else if (resultCode == RESULT_OK && requestCode == 4000) {
            if (sendTwo != null) {
                sendTwo!!.onResult("")
            }
        }
    }

    /**
     * Any nonzero horizontal distance counts, so a one-pixel drift already makes the gesture a
     * swipe; vertical movement is not measured.
     */
    private fun isHorizontalSwipe(downPoint: PointF, event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_MOVE && Math.abs(event.x - downPoint.x) > 0
    }


    /**
     * Endless photo pager that reports Integer.MAX_VALUE pages and maps each position to a photo
     * by modulo. It needs a non-empty imageUrls, and loadDetail attaches it only in that case.
     */
    inner class VpAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return Integer.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` === view
        }

        /**
         * Each page inflates its own view and returns it as the key object, which isViewFromObject
         * matches by identity and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflate = LayoutInflater.from(this@HomeManageActivity).inflate(R.layout.home_topvp_layout, container, false)
            val img = inflate.findViewById<ImageView>(R.id.topvp_img)
            val i = position % imageUrls.size
            Glide.with(this@HomeManageActivity).load(imageUrls[i]).placeholder(R.drawable.image_loader).into(img)
            container.addView(inflate)
            return inflate
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Serves the prebuilt fragmentList by position; the empty destroyItem keeps the fragments
     * while the pager exists.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * The super call is left out on purpose, so pages are never removed.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Pages are kept and never destroyed
        }
    }


    /**
     * Loads the rent config for homeId and fills the config section. A null config, or one with id
     * 0, only sets the price from homeDetail.
     */
    fun refreshConfig() {
        OrderApi.getHomeConfig(this, object : ResponseListener<ConfigBean?>() {
            override fun onSuccess(bean: ConfigBean?) {
                if (bean != null && bean.getId() != 0) {
                    findViewById<RelativeLayout>(R.id.manage_toptv).visibility = View.VISIBLE // 先显示配置栏

                    // Rent type 1 shows one price and type 2 a range such as "2000-3000"; any
                    // other type shows the detail's price.
                    if (bean.getRent_type() == 1) {
                        findViewById<TextView>(R.id.man_homeprice).text = bean.getRent_price().toString()
                    } else if (bean.getRent_type() == 2) {
                        findViewById<TextView>(R.id.man_homeprice).text = bean.getRent_min().toString() + "-" + bean.getRent_max()
                    } else {
                        findViewById<TextView>(R.id.man_homeprice).text = homeDetail?.getPrice().toString()
                    }

                    // The lists get layout managers that never scroll, so the rows stay in the
                    // page's own scrolling; an empty or null list hides both its title and its
                    // list.
                    if (bean.getBills() != null && bean.getBills().size > 0) {
                        billAdapter = ManageConfigAdapter(this@HomeManageActivity, bean.getBills())
                        findViewById<RecyclerView>(R.id.manage_billrv).layoutManager = object : LinearLayoutManager(this@HomeManageActivity) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        findViewById<RecyclerView>(R.id.manage_billrv).adapter = billAdapter
                    } else {
                        findViewById<TextView>(R.id.manage_billtv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.manage_billrv).visibility = View.GONE
                    }
                    if (bean.getPeriod_bills() != null && bean.getPeriod_bills().size > 0) {
                        zhouAdapter = ManageConfigAdapter(this@HomeManageActivity, bean.getPeriod_bills())
                        findViewById<RecyclerView>(R.id.manage_zhourv).layoutManager = object : LinearLayoutManager(this@HomeManageActivity) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        findViewById<RecyclerView>(R.id.manage_zhourv).adapter = zhouAdapter
                    } else {
                        findViewById<TextView>(R.id.manage_zhoutv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.manage_zhourv).visibility = View.GONE
                    }

                    // The charge type picks the due-day text: 0 uses the days before, 1 and 2 use
                    // a day of the month, and any other value gets a fixed text.
                    when (bean.getCharge_type()) {
                        0 -> findViewById<TextView>(R.id.manage_daytv).text = "提前" + bean.getCharge_beforeday() + "天"
                        1 -> findViewById<TextView>(R.id.manage_daytv).text = "每月" + bean.getCharge_onmonthday() + "号"
                        2 -> findViewById<TextView>(R.id.manage_daytv).text = "每月" + bean.getCharge_onmonthday() + "号(提前一个月)"
                        else -> findViewById<TextView>(R.id.manage_daytv).text = "无配置"
                    }

                    // Room items, then common items, are joined as name*count with two trailing
                    // spaces each, so a bed 1 and a desk 2 give "bed*1  desk*2  "; with no items
                    // the fallback text is shown.
                    val fur = bean.getFurniture_list()
                    var furData = ""
                    if (fur?.getRoom() != null && fur.getRoom().size > 0) {
                        for (j in fur.getRoom().indices) {
                            val bean = fur.getRoom().get(j)
                            furData = furData + bean.getName() + "*" + bean.getCount() + "  "
                        }
                    }
                    if (fur?.getCommon() != null && fur.getCommon().size > 0) {
                        for (j in fur.getCommon().indices) {
                            val bean = fur.getCommon().get(j)
                            furData = furData + bean.getName() + "*" + bean.getCount() + "  "
                        }
                    }
                    if (TextUtils.isEmpty(furData)) {
                        findViewById<TextView>(R.id.manage_furitv).text = "无"
                    } else {
                        findViewById<TextView>(R.id.manage_furitv).text = furData
                    }

                    // Included items are joined the same way from their text, and an empty result
                    // shows the fallback text.
                    val inc = bean.getRent_include()
                    var include = ""
                    if (inc != null && inc.size > 0) {
                        for (j in inc.indices) {
                            val bean = inc.get(j)
                            include = include + bean.getText() + "  "
                        }
                    }
                    if (TextUtils.isEmpty(include)) {
                        findViewById<TextView>(R.id.manage_includtv).text = "无"
                    } else {
                        findViewById<TextView>(R.id.manage_includtv).text = include
                    }

                    // An empty or null remark shows the fallback text.
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        findViewById<TextView>(R.id.manage_mess).text = "无"
                    } else {
                        findViewById<TextView>(R.id.manage_mess).text = bean.getRemark()
                    }

                } else {
                    // Without a usable config the price comes from the detail; the text is "null"
                    // if homeDetail is unset.
                    findViewById<TextView>(R.id.man_homeprice).text = homeDetail?.getPrice().toString()
                }
            }

            override fun onFailure(e: Throwable?, message: String?) {
                showToast(message)
            }
        }, homeId, 1)
    }


}
