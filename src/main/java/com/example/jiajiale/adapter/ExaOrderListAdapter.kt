/*
 * A RecyclerView adapter that shows ExaListBean records as rows and passes row taps, by position,
 * to a listener set through SetItemClick. onCreateViewHolder inflates one row layout, and
 * MyViewHolder looks up its TextViews once per row. onBindViewHolder then fills those views from
 * the list entry at that position. It maps the numeric status to a label and colour, and puts in
 * placeholder text for empty fields.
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

class ExaOrderListAdapter(context:Context,list:List<ExaListBean>) :
RecyclerView.Adapter<ExaOrderListAdapter.MyViewHolder>(){
    var context=context;
    var list=list;

    /**
     * Null until SetItemClick is called; taps before then do nothing because of the safe call.
     */
    var getItemClick:GetItemClick?=null;


    override fun getItemCount(): Int {
        return list.size;
    }
    fun SetItemClick(getItemClick:GetItemClick){
        this.getItemClick=getItemClick;
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view= LayoutInflater.from(context).inflate(R.layout.exaorder_adapter_layout,parent,false);
        return MyViewHolder(view);
    }

    override fun onBindViewHolder(holder:MyViewHolder , position: Int) {
        holder.exaleaseid.text=list[position]?.id.toString();
        // Only status 2 gets the orange colour; 3, 4, 5 and any other value share the same grey.
        if(list[position]?.status==2){
            holder.exatype.text="待签约";
            holder.exatype.setTextColor(Color.parseColor("#FA8614"));
        }else if(list[position]?.status==3){
            holder.exatype.text="已签约";
            holder.exatype.setTextColor(Color.parseColor("#BBBBBB"));
        }else if(list[position]?.status==4){
            holder.exatype.text="已入住";
            holder.exatype.setTextColor(Color.parseColor("#BBBBBB"));
        }else if(list[position]?.status==5){
            holder.exatype.text="已取消";
            holder.exatype.setTextColor(Color.parseColor("#BBBBBB"));
        }else{
            holder.exatype.text="未知状态";
            holder.exatype.setTextColor(Color.parseColor("#BBBBBB"));
        }

        holder.exahouse.text=list[position]?.house_info;
        // Name and phone are joined with a slash; a null field appears as the text "null" in the
        // template.
        holder.exaname.text="${list[position]?.customs_name}/${list[position]?.customs_phone}";
        // toString on a null price yields "null" rather than throwing.
        holder.exaprice.text=list[position]?.house_price.toString();
        holder.examoney.text=list[position]?.rent_price.toString();

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
        // placeholder.
        if(TextUtils.isEmpty(list[position]?.rent_begin)){
            holder.exatime.text="无";
        }else{
            holder.exatime.text="${list[position]?.rent_begin}至${list[position]?.rent_end}";

        }
        if(TextUtils.isEmpty(list[position]?.manager_name)){
            holder.examerch.text="暂无";
        }else{
            holder.examerch.text=list[position]?.manager_name;
        }

        // The listener gets the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            getItemClick?.onItemClick(position);
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){

        var exaleaseid:TextView=view.findViewById(R.id.exa_leaseid);
        var exatype:TextView=view.findViewById(R.id.exa_type);
        var exahouse:TextView=view.findViewById(R.id.exa_houseall);
        var exaname:TextView=view.findViewById(R.id.exa_username);
        var exaprice:TextView=view.findViewById(R.id.exa_price);
        var examoney:TextView=view.findViewById(R.id.exa_money);
        var exatime:TextView=view.findViewById(R.id.exa_date);
        var examerch:TextView=view.findViewById(R.id.exa_merch);

    }
    interface GetItemClick {
        fun onItemClick(position: Int)
    }




}
