/*
 * Shows a statistics screen with five count cells in a three-column grid and, for the group and
 * whole-store scopes, a per-manager list below it. initData reads the "stattype" and "isstatus"
 * extras, sets customerScope, and decides whether groups must be fetched (loadGroups or
 * loadDefaultGroup) before loadStats runs. loadStats fetches a StatBean and hands it to
 * bindStatResult, which rebuilds the grid and, for the two group scopes, chains into loadStatList.
 * The fields range, customerScope, groupId, keyword and level form the query; time tabs, pickers
 * and the search box change them and rerun the matching load, while isStatus picks the ...ByStatus
 * variant of each OrderApi call.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

import app.api.OrderApi
import app.api.callback.RequestCallback
import app.api.callback.ResponseListener

import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.adapter.StatAdapter
import com.example.jiajiale.adapter.StatListAdapter
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.GroupBean
import com.example.jiajiale.bean.StatBean
import com.example.jiajiale.bean.StatItemBean
import com.example.jiajiale.bean.StatListBean
import com.example.jiajiale.utils.GridSpaceItemDecoration

import kotlinx.android.synthetic.main.activity_stat_number.*

class StatNumberActivity : BaseActivity(), View.OnClickListener {
    // Created lazily by bindStatResult on the first stats answer; later answers only notify it.
    var adapter: StatAdapter? = null
    // Created lazily by loadStatList on the first non-empty list answer, together with the list's
    // layout manager.
    var listAdapter: StatListAdapter? = null
    // Index into sortOptions, sent as the last argument of the list requests; 0 matches
    // "按跟进中数量排序", the first entry added in initData.
    var level = 0//排序维度

    // Read from the "isstatus" extra; selects the ...ByStatus endpoints and is forwarded to
    // StatUserActivity on item click.
    var isStatus = false
    var listall: MutableList<StatItemBean> = ArrayList()//列表数据源
    // Set to 1, 2 or 3 by the three time tabs in onClick and sent to both the stats and list
    // requests.
    var range = 1//时间范围
    var customerScope = 1//统计范围 1：我的客户 2：小组客户 3：全部客户
    // isLeft and isLayout are copied into every StatItemBean: tab one sets both true, tab two only
    // isLayout, tab three neither.
    var isLeft = true
    var isLayout = true
    // Compared against three literal strings in initData and bindStatResult; any other value
    // leaves customerScope at 1 and starts no request.
    var statType = ""//是否是我的客户 小组客户 全部客户
    // groupNames and groupIds are parallel: the group picker uses one index for both, so entries
    // must always be appended in pairs.
    var groupNames: MutableList<String> = ArrayList()//分组名集合
    var groupIds: MutableList<String> = ArrayList()//分组ID集合
    var sortOptions: MutableList<String> = ArrayList()//排序方式集合
    // Handed to StatListAdapter on creation and then cleared and refilled in place, so
    // notifyDataSetChanged sees the new rows.
    var allList: MutableList<StatListBean> = ArrayList()
    var keyword = ""//搜索内容
    // Sent as a string; initData sets "0" for group scope without isStatus, and "-1" is the id
    // paired with the "全店" entry.
    var groupId = ""//分组ID
    override fun getLayoutId(): Int {
        return R.layout.activity_stat_number
    }


    /*
    显示排序方式
     */
    private fun showSortPicker() {
        // Picking an option stores its index as level, shows its label and reloads only the
        // manager list, not the grid.
        val pvoptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    level = options1
                    stat_sorttv.setText(sortOptions.get(options1))
                    loadStatList()
                })
                .setSubmitText("确定")
                .setCancelText("取消").setTitleText("选择排序方式")
                .setContentTextSize(15).setSubCalSize(15).setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC")).setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727")).setCancelColor(Color.parseColor("#333333"))
                .setOutSideCancelable(false).isRestoreItem(true)
                .build<Any>()
        // Filled in initData with five labels, so the picker offers five rows whose positions
        // equal the level values 0 to 4.
        pvoptions.setPicker(sortOptions)
        pvoptions.show()
    }

    /*
     选择分组
      */
    private fun showGroupPicker() {
        // Picking a group updates both labels and groupId, then reloads stats; bindStatResult in
        // turn reloads the list for this group.
        val pvoption: OptionsPickerView<Any> = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    stat_groptv.setText(groupNames.get(options1))
                    tv_title_smail.setText(groupNames.get(options1))
                    //返回的分别是三个级别的选中位置
                    groupId = groupIds.get(options1)
                    loadStats()
                })
                .setSubmitText("确定")
                .setCancelText("取消").setTitleText("选择小组")
                .setContentTextSize(15).setSubCalSize(15).setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC")).setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727")).setCancelColor(Color.parseColor("#333333"))
                .setOutSideCancelable(false).isRestoreItem(true)
                .build<Any>()
        // Shows whatever groupNames holds, including the "全店" entry prepended in initData for the
        // whole-store scope.
        pvoption.setPicker(groupNames)
        pvoption.show()
    }

    /*
    员工下客户列表
     */
    fun loadStatList() {
        // Both branches are identical apart from the endpoint; each sends keyword, range, groupId
        // and level.
        if (isStatus) {
            OrderApi.getStatListByStatus(this, object : RequestCallback<List<StatListBean>>(this) {
                override fun onSuccess(data: List<StatListBean>?) {
                    // Cleared before the null check so an empty answer also drops the previous
                    // rows.
                    allList.clear()
                    if (data != null && data.size > 0) {
                        allList.addAll(data)
                        stat_nullimg.visibility = View.GONE
                        stat_listrv.visibility = View.VISIBLE
                        // The layout manager and adapter are set only once; afterwards the shared
                        // allList is refreshed through notify.
                        if (listAdapter == null) {
                            listAdapter = StatListAdapter(this@StatNumberActivity, allList)
                            stat_listrv.setLayoutManager(LinearLayoutManager(this@StatNumberActivity))
                            stat_listrv.setAdapter(listAdapter)
                        } else {
                            listAdapter?.notifyDataSetChanged()
                        }
                        // The click listener is reinstalled on every answer and reads allList at
                        // click time, so a position maps to the current rows.
                        listAdapter?.setOnItemClickListener(object : StatListAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                val intent = Intent(this@StatNumberActivity, StatUserActivity::class.java)
                                intent.putExtra("mangername", allList.get(position).manager_name)
                                // manager_id is sent as a string extra alongside the name and the
                                // isStatus flag.
                                intent.putExtra("mangerid", allList.get(position).manager_id.toString())
                                intent.putExtra("isstatus", isStatus)
                                startActivity(intent)
                            }
                        })
                    } else {
                        // A null or empty answer shows the placeholder image and hides the list
                        // without touching the adapter.
                        stat_nullimg.visibility = View.VISIBLE
                        stat_listrv.visibility = View.GONE
                    }

                }

                // A failure only shows a toast; the rows from the previous answer stay visible.
                override fun onFailure(t: Throwable?, errorMsg: String?) {
                    showToast(errorMsg)
                }
            }, keyword, range, groupId, level)
        } else {
            // Same handling as the branch above, against the endpoint without status.
            OrderApi.getStatList(this, object : RequestCallback<List<StatListBean>>(this) {
                override fun onSuccess(data: List<StatListBean>?) {
                    allList.clear()
                    if (data != null && data.size > 0) {
                        allList.addAll(data)
                        stat_nullimg.visibility = View.GONE
                        stat_listrv.visibility = View.VISIBLE
                        if (listAdapter == null) {
                            listAdapter = StatListAdapter(this@StatNumberActivity, allList)
                            stat_listrv.setLayoutManager(LinearLayoutManager(this@StatNumberActivity))
                            stat_listrv.setAdapter(listAdapter)
                        } else {
                            listAdapter?.notifyDataSetChanged()
                        }
                        listAdapter?.setOnItemClickListener(object : StatListAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                val intent = Intent(this@StatNumberActivity, StatUserActivity::class.java)
                                intent.putExtra("mangername", allList.get(position).manager_name)
                                intent.putExtra("mangerid", allList.get(position).manager_id.toString())
                                intent.putExtra("isstatus", isStatus)
                                startActivity(intent)
                            }
                        })
                    } else {
                        stat_nullimg.visibility = View.VISIBLE
                        stat_listrv.visibility = View.GONE
                    }

                }

                override fun onFailure(t: Throwable?, errorMsg: String?) {
                    showToast(errorMsg)
                }
            }, keyword, range, groupId, level)
        }
    }

    /*
        获取分组数据
     */
    fun loadGroups() {
        // Called only for group scope with isStatus; it appends to groupNames and groupIds without
        // clearing them first.
        OrderApi.getGroups(this, object : ResponseListener<List<GroupBean>>() {
            override fun onSuccess(data: List<GroupBean>?) {
                if (data != null && data.size > 0) {
                    for (i in data.indices) {
                        groupNames.add(data.get(i)?.name.toString())
                        groupIds.add(data.get(i)?.id.toString())
                    }
                    // The first group is preselected: both labels show its name and its id becomes
                    // groupId before stats load.
                    stat_groptv.setText(data.get(0)?.name)
                    tv_title_smail.setText(data.get(0)?.name)
                    groupId = data.get(0)?.id.toString()
                    loadStats()
                } else {
                    // A null or empty answer closes the screen, since no group id exists to query.
                    showToast("您不在任何小组内")
                    finish()
                }
            }

            // On failure the screen stays open with groupId still empty and no stats requested.
            override fun onFailure(e: Throwable?, errMsg: String?) {
                showToast(errMsg)
            }
        })
    }

    override fun initData() {
        // The string template turns a missing extra into "null", which matches none of the three
        // branches below.
        statType = "${intent.getStringExtra("stattype")}"
        isStatus = intent.getBooleanExtra("isstatus", false)
        if (statType == "我的客户") {
            customerScope = 1
            tv_title_smail.setText(MyApplition.userBean.nickname)
            loadStats()
        } else if (statType == "小组客户") {
            customerScope = 2
            // The bottom layout is shown only for the group and whole-store scopes.
            stat_botlayout.visibility = View.VISIBLE
            if (isStatus) {
                loadGroups()
            } else {
                // Without isStatus the group picker is hidden and groupId is fixed to "0" instead
                // of fetched.
                stat_groptv.visibility = View.GONE
                groupId = "0"
                loadStats()
            }
        } else if (statType == "全部客户") {
            customerScope = 3
            stat_botlayout.visibility = View.VISIBLE
            // "全店" with id "-1" is inserted before the fetch, so it stays at index 0 and becomes
            // the default selection.
            groupNames.add("全店")
            groupIds.add("-1")
            loadDefaultGroup()
        }
        // Insertion order defines the level values: index 0 to 4 in the same order as the five
        // grid cells.
        sortOptions.add("按跟进中数量排序")
        sortOptions.add("按约看中数量排序")
        sortOptions.add("按待签约数量排序")
        sortOptions.add("按已签约数量排序")
        sortOptions.add("按释放数量排序")

        // The search action with non-empty text locks the field, shows the delete button, stores
        // keyword and reloads only the list.
        stat_edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = stat_edit.text.toString()
                    // Empty text only shows a toast and falls through to return false, leaving
                    // keyword unchanged.
                    if (!TextUtils.isEmpty(content)) {
                        stat_detele.visibility = View.VISIBLE
                        stat_edit.isEnabled = false
                        hideKeyboard()
                        stat_edit.clearFocus()
                        keyword = content
                        loadStatList()
                        return true
                    } else {
                        showToast("搜索内容为空")
                    }
                }
                return false
            }
        })
    }

    // One handler for every view registered in initView, told apart by identity checks.
    override fun onClick(v: View?) {
        if (v == back) {
            finish()
        } else if (v == stat_timeone) {
            stat_tvone.setTextColor(Color.parseColor("#FA8614"))
            stat_tvtwo.setTextColor(Color.parseColor("#333333"))
            stat_tvthree.setTextColor(Color.parseColor("#333333"))
            stat_viewone.visibility = View.VISIBLE
            stat_viewtwo.visibility = View.GONE
            stat_viewthree.visibility = View.GONE
            // Each tab sets range and both layout flags, then reloads stats, which also reloads
            // the list for group scopes.
            range = 1
            isLeft = true
            isLayout = true
            loadStats()
        } else if (v == stat_timetwo) {
            // Tab two: range 2, with isLeft false and isLayout true.
            stat_tvone.setTextColor(Color.parseColor("#333333"))
            stat_tvtwo.setTextColor(Color.parseColor("#FA8614"))
            stat_tvthree.setTextColor(Color.parseColor("#333333"))
            stat_viewone.visibility = View.GONE
            stat_viewtwo.visibility = View.VISIBLE
            stat_viewthree.visibility = View.GONE
            range = 2
            isLeft = false
            isLayout = true
            loadStats()
        } else if (v == stat_timethree) {
            // Tab three: range 3, with both flags false.
            stat_tvone.setTextColor(Color.parseColor("#333333"))
            stat_tvtwo.setTextColor(Color.parseColor("#333333"))
            stat_tvthree.setTextColor(Color.parseColor("#FA8614"))
            stat_viewone.visibility = View.GONE
            stat_viewtwo.visibility = View.GONE
            stat_viewthree.visibility = View.VISIBLE
            range = 3
            isLeft = false
            isLayout = false
            loadStats()
        } else if (v == stat_groptv) {//分组选择
            showGroupPicker()
        } else if (v == stat_sorttv) {//排序方式选择
            showSortPicker()
        } else if (v == stat_detele) {
            // Clearing the search re-enables the field and reloads the list with an empty keyword.
            stat_detele.visibility = View.GONE
            stat_edit.text.clear()
            stat_edit.isEnabled = true
            keyword = ""
            loadStatList()
        }
    }

    /*
    获取全部小组，默认选中第一个
     */
    fun loadDefaultGroup() {
        // Both branches differ only in endpoint; fetched groups are appended after the "全店" entry
        // added in initData.
        if (isStatus) {
            OrderApi.getAllGroupsByStatus(this, object : ResponseListener<List<GroupBean>>() {
                override fun onSuccess(data: List<GroupBean>?) {
                    // A null or empty answer appends nothing, so index 0 below selects "全店" with
                    // id "-1".
                    if (data != null) {
                        if (data.size > 0) {
                            for (i in data.indices) {
                                groupNames.add(data.get(i)?.name.toString())
                                groupIds.add(data.get(i)?.id.toString())
                            }
                        }
                    }
                    // Index 0 always exists here, because initData adds the "全店" entry before
                    // calling this method.
                    stat_groptv.setText(groupNames.get(0))
                    tv_title_smail.setText(groupNames.get(0))
                    groupId = groupIds.get(0)
                    loadStats()
                }

                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                }
            })
        } else {
            // Same handling as the branch above, against the endpoint without status.
            OrderApi.getAllGroups(this, object : ResponseListener<List<GroupBean>>() {
                override fun onSuccess(data: List<GroupBean>?) {
                    if (data != null) {
                        if (data.size > 0) {
                            for (i in data.indices) {
                                groupNames.add(data.get(i)?.name.toString())
                                groupIds.add(data.get(i)?.id.toString())
                            }
                        }
                    }
                    stat_groptv.setText(groupNames.get(0))
                    tv_title_smail.setText(groupNames.get(0))
                    groupId = groupIds.get(0)
                    loadStats()
                }

                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                }
            })
        }

    }

    /*
    获取统计数据
     */
    fun loadStats() {
        // Both branches send range, customerScope and groupId, with an empty string as the last
        // argument.
        if (isStatus) {
            OrderApi.getStatsByStatus(this, object : ResponseListener<StatBean>() {
                override fun onSuccess(data: StatBean?) {
                    // Null data is ignored, so the grid keeps its previous values.
                    if (data != null) {
                        bindStatResult(data)
                    }
                }

                // A failed stats request closes the screen after the toast.
                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                    finish()
                }
            }, range, customerScope, groupId, "")
        } else {
            OrderApi.getStats(this, object : ResponseListener<StatBean>() {
                override fun onSuccess(data: StatBean?) {
                    if (data != null) {
                        bindStatResult(data)
                    }
                }

                // Same as above: a failed stats request closes the screen.
                override fun onFailure(e: Throwable?, errMsg: String?) {
                    showToast(errMsg)
                    finish()
                }
            }, range, customerScope, groupId, "")
        }
    }

    /*
    展示数据
     */
    fun bindStatResult(result: StatBean) {
        // listall is shared with the StatAdapter, so each answer empties it before appending
        // exactly five items and notifying. Two answers pending at once then still leave five
        // cells, those of the last answer.
        listall.clear()
        // Each cell takes its label, count and rate from one pair of the s0 to s4 fields plus the
        // current flags; the order is fixed.
        listall.add(
            StatItemBean(
                "跟进中(个)",
                result.s0,
                result.s0_rate,
                isLeft, isLayout
            )
        )
        listall.add(
            StatItemBean(
                "约看中(个)",
                result.s1,
                result.s1_rate,
                isLeft, isLayout
            )
        )
        listall.add(
            StatItemBean(
                "待签约(个)",
                result.s2,
                result.s2_rate,
                isLeft, isLayout
            )
        )
        listall.add(
            StatItemBean(
                "已签约(个)",
                result.s3,
                result.s3_rate,
                isLeft, isLayout
            )
        )
        listall.add(
            StatItemBean(
                "释放(个)",
                result.s4,
                result.s4_rate,
                isLeft, isLayout
            )
        )
        if (adapter == null) {
            adapter = StatAdapter(this, listall)
            // A three-column grid with vertical scrolling disabled; the five cells fill two rows,
            // three and then two.
            stat_rv.setLayoutManager(object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            // The spacing decoration is added only when the adapter is first created, so repeated
            // answers do not stack it.
            stat_rv.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    30,
                    30
                )
            )
            stat_rv.setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Only the group and whole-store scopes load the manager list after stats; "我的客户"
        // refreshes the list only through search or sort.
        if (statType == "小组客户" || statType == "全部客户") {
            loadStatList()
        }
    }

    // Registers this activity as the click listener for every view that onClick handles.
    override fun initView() {
        tv_title.setText("数据统计")
        tv_title_smail.visibility = View.VISIBLE
        back.setOnClickListener(this)
        stat_timeone.setOnClickListener(this)
        stat_timetwo.setOnClickListener(this)
        stat_timethree.setOnClickListener(this)
        stat_groptv.setOnClickListener(this)
        stat_detele.setOnClickListener(this)
        stat_sorttv.setOnClickListener(this)
    }
}
