/*
 * Shows a list of ExaListBean records in a RecyclerView, one inflated row per list entry.
 * onBindViewHolder copies each record's fields into the TextViews cached by MyViewHolder and picks
 * a status label and style from the record's status. Row taps go to an optional GetItemClick
 * callback with the row's position.
 */
package com.example.jiajiale.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.jiajiale.R
import com.example.jiajiale.bean.ExaListBean

class ExaListAdapter(
    var context: Context,
    var list: List<ExaListBean>
) : RecyclerView.Adapter<ExaListAdapter.MyViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Nullable listener; while it is null, row taps do nothing.
     */
    var getItemClick: GetItemClick? = null
    fun SetItemClick(getItemClick: GetItemClick) {
        this.getItemClick = getItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.exalist_adapter_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.exaleaseid.text = list[position].id.toString()
        // Status 0 gets the first label with white text; any other value, negative included, falls
        // to the second label with grey text.
        if (list[position].status == 0) {
            holder.exatype.text = "待审核"
            holder.exatype.setTextColor(Color.parseColor("#FFFFFF"))
            holder.exatype.setBackgroundResource(R.drawable.recomhome_pro)
        } else {
            holder.exatype.text = "已驳回"
            holder.exatype.setTextColor(Color.parseColor("#BBBBBB"))
            holder.exatype.setBackgroundResource(R.drawable.recomhome_nors)
        }
        holder.exahouse.text = list[position].house_info
        // Joins name and phone with a slash, e.g. name "Li" and phone "138" become "Li/138".
        holder.exaname.text = "${list[position].customs_name}/${list[position].customs_phone}"
        holder.exaprice.text = list[position].price.toString()
        holder.examoney.text = list[position].rent_price.toString()
        holder.exatime.text = "${list[position].rent_begin}至${list[position].rent_end}"
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // text.
        if (TextUtils.isEmpty(list[position].manager_name)) {
            holder.examerch.text = "暂无"
        } else {
            holder.examerch.text = list[position].manager_name
        }
        // getItemClick is read when the tap happens, not at bind time, so a listener set after
        // rows are bound still gets taps; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            getItemClick?.onItemClick(position)
        }

    }

    /**
     * Looks each row's views up once when the row is inflated, so binding a recycled row needs no
     * findViewById calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var exaleaseid: TextView = view.findViewById<TextView>(R.id.exa_leaseid)
        var exatype: TextView = view.findViewById<TextView>(R.id.exa_type)
        var exahouse: TextView = view.findViewById<TextView>(R.id.exa_houseall)
        var exaname: TextView = view.findViewById<TextView>(R.id.exa_username)
        var exaprice: TextView = view.findViewById<TextView>(R.id.exa_price)
        var examoney: TextView = view.findViewById<TextView>(R.id.exa_money)
        var exatime: TextView = view.findViewById<TextView>(R.id.exa_date)
        var examerch: TextView = view.findViewById<TextView>(R.id.exa_merch)
    }

    interface GetItemClick {
        fun onItemClick(position: Int)
    }

}
