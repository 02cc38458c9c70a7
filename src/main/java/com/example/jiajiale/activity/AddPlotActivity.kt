/*
 * Registers a residential plot from a name, a district, an address and map coordinates. Each
 * change to the name field, and each time it gains focus, starts an asynchronous POI search. The
 * results fill a list, and picking one fills the name, the address and a "lat,lng" position and
 * places a draggable marker, whose drag end rewrites the position. The district picker maps its
 * index into MyApplition.citylist to set usercityid. OrderApi.addPlot is called only when all four
 * values are set, and the map view gets each lifecycle call forwarded.
 */
package com.example.jiajiale.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import app.api.OrderApi
import app.api.callback.RequestCallback

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.adapter.PoltGdAdapter
import com.example.jiajiale.base.BaseSerchActivity

import kotlinx.android.synthetic.main.activity_add_plot.*

class AddPlotActivity : BaseSerchActivity(), View.OnClickListener, PoiSearch.OnPoiSearchListener,
    AMap.OnMarkerDragListener {
    // Holds the latest query only; onPoiSearched compares each result's query with it by
    // reference, so it must be replaced before searchPOIAsyn starts the matching search.
    private var query: PoiSearch.Query? = null// Poi查询条件类
    private var poiSearch: PoiSearch? = null// POI搜索
    var adapter: PoltGdAdapter? = null
    var aMap: AMap? = null
    var markerOption: MarkerOptions? = null
    // Zero means no district has been picked, and submission is refused while it stays zero.
    var usercityid: Int = 0
    // Shared with the adapter and refilled in place, so the adapter's reference stays valid; item
    // clicks index into it by position.
    var listall: MutableList<PoiItem> = arrayListOf()
    // Filled in the same order as MyApplition.citylist, so a picker index n names citylist[n],
    // whose id becomes usercityid.
    var list: MutableList<String> = mutableListOf()
    // Both stay empty until a search result is picked; position has the form "latitude,longitude",
    // for example "31.2,121.5".
    var address: String = ""
    var position: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_add_plot
    }

    override fun initView() {
        back.setOnClickListener(this)
        plot_close.setOnClickListener(this)
        plot_citylayout.setOnClickListener(this)
        plot_success.setOnClickListener(this)
        tv_title.text = "小区录入"
        // Gaining focus searches the current text at once, so results show before any typing;
        // losing focus, as after plot_close or an item pick, hides the panel.
        plot_name.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    enter_serchlayout.visibility = View.VISIBLE
                    searchPoi(plot_name.text.toString())
                } else {
                    enter_serchlayout.visibility = View.GONE
                }
            }
        }
        plot_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke starts a new search; slower answers to older text are discarded in
            // onPoiSearched.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchPoi(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initData() {
        // With gestures and zoom controls off, the camera moves only when placeMarker moves it.
        aMap = address_map.map
        val uiSettings = aMap?.uiSettings
        uiSettings?.isZoomControlsEnabled = false
        uiSettings?.setAllGesturesEnabled(false)
        // Read once here, so an empty city list leaves the picker with no entries.
        if (MyApplition.citylist.size > 0) {
            (0 until (MyApplition.citylist.size)).forEach {
                list.add(MyApplition.citylist[it].name)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            back -> {
                finish()
            }
            plot_close -> {
                hideKeyboard()
                // Clearing focus runs the focus listener, which hides the result panel.
                plot_name.clearFocus()
            }
            plot_citylayout -> {
                showPicker(plot_citytv, "选择区域", list, this, "")
            }
            plot_success -> {
                // A blank name, no district, or no picked result shows the toast instead, and no
                // request is sent.
                if (!TextUtils.isEmpty(plot_name.text.toString()) && usercityid != 0
                    && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(position)
                ) {
                    OrderApi.addPlot(
                        this,
                        object : RequestCallback<Any?>(this) {
                            override fun onSuccess(data: Any?) {
                                showToast("录入成功")
                                finish()
                            }

                            override fun onFailure(e: Throwable?, msg: String?) {
                                showToast(msg)
                            }
                        },
                        plot_name.text.toString(),
                        usercityid.toString(),
                        address, position
                    )
                } else {
                    showToast("录入信息不全")
                }
            }
        }
    }

    /*开始进行poi搜索*/
    fun searchPoi(text: String) {
        // The search is limited to the city name stored in MyApplition.cityInfo.
        query =
            PoiSearch.Query(text, "120302", MyApplition.cityInfo.cityname)
        if (query != null) {
            // 设置每页最多返回多少条poiItem
            query!!.pageSize = 10
        }
        if (query != null) {
            // 设置查第一页
            query!!.pageNum = 1
        }

        // If the constructor throws, poiSearch keeps the previous object, which re-runs its older
        // query; that answer no longer matches query and is dropped.
        try {
            poiSearch = PoiSearch(this, query)
        } catch (e: AMapException) {
            e.printStackTrace()
        }

        if (poiSearch != null) {
            poiSearch!!.setOnPoiSearchListener(this)
        }

        if (poiSearch != null) {
            poiSearch!!.searchPOIAsyn()
        }
    }

    // The MapView needs every lifecycle event forwarded, and the saved bundle lets it restore its
    // state.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        address_map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        address_map.onResume()
    }

    override fun onPause() {
        super.onPause()
        address_map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        address_map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        address_map.onDestroy()
    }

    // Inflates a fresh view on each call; placeMarker turns it into the marker's bitmap.
    fun createInfoWindow(title: String?): View? {
        return layoutInflater.inflate(R.layout.plot_info_window, null)
    }

    private fun showPicker(
        infoText: TextView,
        title: String?,
        items: List<String?>,
        context: Context,
        select: String?
    ) {
        val pvOptions =
            OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                infoText.setTextColor(Color.parseColor("#333333"))
                // options1 indexes both items and MyApplition.citylist, which holds because
                // initData built list from citylist in order.
                infoText.text = items[options1]
                usercityid = MyApplition.citylist[options1].id
            }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setLabels(select, null, null)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727"))
                .setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#FA8614"))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .build<Any>()
        pvOptions.setPicker(items)
        pvOptions.show()
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // An answer to an earlier search than the latest is dropped, so that the list shows the
        // results for the text in the field.
        if (result != null && result.query != query) {
            return
        }
        // A null result or an empty POI list shows the empty-state view; rCode is not checked, so
        // failed searches land here too.
        if (result != null && result.pois.size > 0) {
            plot_null.visibility = View.GONE
            address_rv.visibility = View.VISIBLE
            listall.clear()
            listall.addAll(result.pois)
            // The adapter and layout manager are set once, on the first non-empty result; later
            // results mutate listall and only notify.
            if (adapter == null) {
                adapter = PoltGdAdapter(this, listall)
                if (address_rv != null)
                    address_rv.layoutManager = LinearLayoutManager(this)
                if (address_rv != null)
                    address_rv.adapter = adapter
            } else {
                adapter?.notifyDataSetChanged()
            }
            // Set again on every result, replacing the previous listener; the handler reads
            // listall at click time, so it sees the newest items.
            adapter?.setOnItemClickListener(object : PoltGdAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int) {
                    hideKeyboard()
                    plot_name.clearFocus()
                    // setText fires the text watcher and starts another search, but focus is
                    // already cleared, so the panel stays hidden.
                    plot_name.setText(listall[pos].title)
                    plot_address.text = listall[pos].snippet
                    address = listall[pos].snippet
                    position =
                        "${listall[pos].latLonPoint.latitude},${listall[pos].latLonPoint.longitude}"
                    placeMarker(
                        listall[pos].latLonPoint.latitude,
                        listall[pos].latLonPoint.longitude,
                        ""
                    )
                }

            })

        } else {
            plot_null.visibility = View.VISIBLE
            address_rv.visibility = View.GONE
        }
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
    }

    private fun placeMarker(lat: Double, lng: Double, msg: String) {
        // Centres on the point at zoom 16 with no tilt and no bearing.
        val cp = CameraPosition(
            LatLng(lat, lng), 16.0f,
            0.0f, 0.0f
        )
        aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cp))
        // Removes the earlier marker so at most one plot marker remains.
        aMap?.clear(true)
        markerOption = MarkerOptions()
        markerOption!!.position(LatLng(lat, lng))
        markerOption!!.draggable(true)
        markerOption!!.icon(BitmapDescriptorFactory.fromView(createInfoWindow(msg)))
        aMap?.addMarker(markerOption)
        aMap?.setOnMarkerDragListener(this)
        // 返回 true 表示已经处理过此 marker 点击
        aMap?.setOnMarkerClickListener { true }
    }

    override fun onMarkerDragEnd(marker: Marker?) {
        // Only the coordinates follow the drag; address keeps the picked result's snippet.
        position = "${marker?.position?.latitude},${marker?.position?.longitude}"
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }
}
