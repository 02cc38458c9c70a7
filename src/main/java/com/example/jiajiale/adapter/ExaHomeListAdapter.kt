/*
 * Binds a list of ExaHomeBean records into RecyclerView rows, one row per element.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up its text views once.
 * onBindViewHolder then fills those views from the record at the given position. The stage field
 * picks a label with its text colour and background, and empty optional fields get placeholder
 * text. Row taps are forwarded to a GetItemClick listener that callers register through
 * SetItemClick.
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
import com.example.jiajiale.bean.ExaHomeBean

class ExaHomeListAdapter(var context: Context, var list: List<ExaHomeBean>) :RecyclerView.Adapter<ExaHomeListAdapter.MyViewHolder>() {

    /**
     * Optional receiver of row taps; while it is null, taps do nothing.
     */
    var getItemClick: GetItemClick? = null

    interface  GetItemClick{
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {

        return  list.size

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.exahomelist_adapter_layout, parent, false))

    }

    /**
     * Holds the row's text views, found once when the holder is created so that rebinding a
     * recycled row does not repeat the findViewById lookups.
     */
    class MyViewHolder(view: View) :RecyclerView.ViewHolder(view){
        var  exatype=view.findViewById<TextView>(R.id.exa_type)
        var  exahouse=view.findViewById<TextView>(R.id.exa_houseall)
        var  exaname=view.findViewById<TextView>(R.id.exa_username)
        var  exaprice=view.findViewById<TextView>(R.id.exa_price)
        var  examoney=view.findViewById<TextView>(R.id.exa_money)
        var  exatime=view.findViewById<TextView>(R.id.exa_date)
        var  examerch=view.findViewById<TextView>(R.id.exa_merch)
        var  examark=view.findViewById<TextView>(R.id.exa_mark)
        var exacattime=view.findViewById<TextView>(R.id.exa_time)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Stage 0 gets white text on recomhome_pro, while stages 1 to 4 share grey text on
        // recomhome_nors. Any other value matches no branch, so the label keeps whatever a
        // recycled row last showed.
        when(list[position]?.stage){
            0->{
                holder.exatype.setText("待支付")
                holder.exatype.setTextColor(Color.parseColor("#FFFFFF"))
                holder.exatype.setBackgroundResource(R.drawable.recomhome_pro)
            }
            1->{
                holder.exatype.setText("待签约")
                holder.exatype.setTextColor(Color.parseColor("#BBBBBB"))
                holder.exatype.setBackgroundResource(R.drawable.recomhome_nors)

            }
            2->{

                holder.exatype.setText("已签约")
                holder.exatype.setTextColor(Color.parseColor("#BBBBBB"))
                holder.exatype.setBackgroundResource(R.drawable.recomhome_nors)
            }
            3->{
                holder.exatype.setText("已驳回")
                holder.exatype.setTextColor(Color.parseColor("#BBBBBB"))
                holder.exatype.setBackgroundResource(R.drawable.recomhome_nors)
            }
            4->{
                holder.exatype.setText("已作废")
                holder.exatype.setTextColor(Color.parseColor("#BBBBBB"))
                holder.exatype.setBackgroundResource(R.drawable.recomhome_nors)
            }

        }
        holder.exacattime.setText(list[position]?.create_time_d+"  "+list[position]?.create_time_h)
        holder.exahouse.text=list?.get(position)?.house_info
        holder.exaname.text=list?.get(position)?.customs_name+"/"+list?.get(position)?.customs_phone
        holder.exaprice.text=list?.get(position)?.price.toString()
        holder.examoney.text=list?.get(position)?.deposit.toString()
        holder.exatime.text=list?.get(position)?.latest_sign
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // text instead of a blank field.
        if (TextUtils.isEmpty(list?.get(position)?.manager_name)){
            holder.examerch.text="暂无"
        }else{
            holder.examerch.text=list?.get(position)?.manager_name
        }
        if (TextUtils.isEmpty(list?.get(position)?.deposit_remark)){
            holder.examark.text="无"
        }else{
            holder.examark.text=list?.get(position)?.deposit_remark
        }
        // The listener is replaced on every bind and reports the position captured at bind time.
        holder.itemView.setOnClickListener {
            getItemClick?.onItemClick(position)
        }


    }
    /**
     * Replaces any earlier listener, so only one is kept at a time.
     */
    fun SetItemClick(getItemClick: GetItemClick){
        this.getItemClick = getItemClick
    }
}
