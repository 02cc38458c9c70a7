/*
 * Fills RecyclerView rows from a list of ExaListBean records. Each row shows creation time, a
 * status label, house info, customer name and phone, follow-up text and, when isman is false, the
 * inviter. The status code decides which action buttons are visible. Taps on the call, follow,
 * allot and void views go to the GetItemClick callback registered through SetItemClick, along with
 * the row position; with no callback set, taps do nothing.
 */
package com.example.jiajiale.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.jiajiale.R
import com.example.jiajiale.bean.ExaListBean

/**
 * When isman is true the inviter block is hidden for every row; when false it is shown for every
 * row.
 */
class ThreadListAdapter(var context: Context, var list: List<ExaListBean>, var isman:Boolean) : RecyclerView.Adapter<ThreadListAdapter.MyViewHolder>() {
    /**
     * Each callback gets only the adapter position, so the receiver must index into the same list
     * it gave this adapter.
     */
    interface GetItemClick{
        fun onFollow(position: Int)
        fun onCallPhone(position: Int)
        fun onAllot(position: Int)
        fun onVoid(position: Int)
    }

    /**
     * Stays null until SetItemClick is called; the click handlers use a safe call, so taps are
     * ignored until then.
     */
    var getItemClick: GetItemClick? = null

    fun SetItemClick(getItemClick: GetItemClick) {
        this.getItemClick = getItemClick
    }
    /**
     * Looks up all child views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var time: TextView = itemView.findViewById<TextView>(R.id.thread_time)
        var type: TextView = itemView.findViewById<TextView>(R.id.thread_type)
        var house: TextView = itemView.findViewById<TextView>(R.id.thread_houseall)
        var name: TextView = itemView.findViewById<TextView>(R.id.thread_name)
        var phone: TextView = itemView.findViewById<TextView>(R.id.thread_phone)
        var message: TextView = itemView.findViewById<TextView>(R.id.thread_mess)
        var callphonebt: TextView = itemView.findViewById<TextView>(R.id.thread_call)
        var followbt: TextView = itemView.findViewById<TextView>(R.id.thread_follow)
        var allotbt: TextView = itemView.findViewById<TextView>(R.id.thread_allot)
        var voidtv: TextView = itemView.findViewById<TextView>(R.id.thread_void)
        var manlayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.thread_manlayout)
        var mantv: TextView = itemView.findViewById<TextView>(R.id.thread_man)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.thread_adapter_layout, parent, false)
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        //更新时间、状态
        holder.time.text = list[position]?.create_date+"  "+list[position]?.create_time
        // Every branch sets all three button visibilities because holders are reused; a branch
        // that skipped one would keep the previous row's state. Status 2 shows allot, void and
        // follow, status 1 shows only follow, and 3, 4 or any other value hides all three. The
        // call button is never hidden.
        when(list[position]?.status){
            4->{
                holder.type.text = "无效"
                holder.allotbt.visibility = View.GONE
                holder.voidtv.visibility = View.GONE
                holder.followbt.visibility = View.GONE
            }
            3->{
                holder.type.text = "已分配"
                holder.allotbt.visibility = View.GONE
                holder.voidtv.visibility = View.GONE
                holder.followbt.visibility = View.GONE
            }
            2->{
                holder.type.text = "待分配"
                holder.allotbt.visibility = View.VISIBLE
                holder.voidtv.visibility = View.VISIBLE
                holder.followbt.visibility = View.VISIBLE
            }
            1->{
                holder.type.text = "待跟进"
                holder.allotbt.visibility = View.GONE
                holder.voidtv.visibility = View.GONE
                holder.followbt.visibility = View.VISIBLE
            }
            else->{
                holder.type.text = "未知"
                holder.allotbt.visibility = View.GONE
                holder.voidtv.visibility = View.GONE
                holder.followbt.visibility = View.GONE
            }

        }
        //更新楼盘名称
        holder.house.text = list[position]?.house_info
        //更新客户姓名
        if(TextUtils.isEmpty(list[position]?.customs_name)){
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
            // placeholder.
            holder.name.text = "无"
        }else{
            holder.name.text = list[position]?.customs_name
        }
        //更新邀请人及客户电话
        if(!isman){
            // The inviter is shown as name/phone joined by a slash.
            holder.manlayout.visibility = View.VISIBLE
            holder.mantv.text = list[position].invite_name+"/"+list[position].invite_phone
        }else{
            // Hidden explicitly so a reused holder that was bound with isman false does not keep
            // the block visible.
            holder.manlayout.visibility = View.GONE
        }
        // Unlike the name and follow-up fields, the phone is shown as is, with no placeholder for
        // empty values.
        holder.phone.text = list[position]?.customs_phone
        //更新跟进记录
        if(TextUtils.isEmpty(list[position]?.follow)){
            // Null or empty follow-up text shows the same placeholder as a missing name.
            holder.message.text = "无"
        }else{
            holder.message.text = list[position]?.follow
        }
        // Listeners are replaced on every bind, and each one keeps the position value from that
        // bind.
        holder.callphonebt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getItemClick?.onCallPhone(position)
            }
        })

        holder.followbt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getItemClick?.onFollow(position)
            }
        })

        holder.allotbt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getItemClick?.onAllot(position)
            }
        })

        holder.voidtv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getItemClick?.onVoid(position)
            }
        })
    }
}
