/*
 * Drives one row per UserBean.MerchAdmin: it decides which entry TextViews of the row are visible
 * from the admin's type and flags, and routes any tap to the matching OnMerchClickListener method.
 * onBindViewHolder works out each entry's visibility. show applies it and installs a shared click
 * handler that finds the tapped entry by comparing the clicked view with the holder's fields.
 * Every entry's visibility is set on every bind, so a recycled row never keeps entries from the
 * admin it showed before. The listener is read at tap time, so it may be set after the adapter is
 * attached.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserBean;

import java.util.List;

/**
 * The user's workbenches on the profile tab: one row per workbench with its name and the entries
 * it grants. A platform workbench (business_type 1) offers its clients, houses and
 * recommendations; any other offers the steward workbench with its clients and clues when
 * merch_workbench is set, the cleaning and repair workbenches by their flags, and the spread code
 * when it has one.
 */
public class MerchAdapter extends RecyclerView.Adapter<MerchAdapter.MyViewHolder> {

    public Context context;
    public List<UserBean.MerchAdmin> list;
    public OnMerchClickListener listener;

    public MerchAdapter(Context context, List<UserBean.MerchAdmin> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merch_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        UserBean.MerchAdmin merch = list.get(position);
        // Only the value 1 counts as platform; any other value, including 0, takes the
        // non-platform branch. Example: type 2 with merch_workbench true and clean_workbench false
        // shows merch, client and clue and hides clean, repair and the three platform entries.
        boolean platform = merch.isBusiness_type() == 1;
        holder.name.setText(merch.getBusiness_name());
        show(holder, holder.platformClient, platform);
        show(holder, holder.platformHome, platform);
        show(holder, holder.recommend, platform);
        // These three entries share the merch_workbench flag, so they are always shown or hidden
        // together, and never for a platform row.
        show(holder, holder.merch, !platform && merch.isMerch_workbench());
        show(holder, holder.client, !platform && merch.isMerch_workbench());
        show(holder, holder.clue, !platform && merch.isMerch_workbench());
        show(holder, holder.clean, !platform && merch.isClean_workbench());
        show(holder, holder.repair, !platform && merch.isRepair_workbench());
        // Unlike the others, the spread code entry does not depend on the platform type.
        // TextUtils.isEmpty treats both null and an empty recomm_img as "no code" and hides it.
        show(holder, holder.spreadCode, !TextUtils.isEmpty(merch.recomm_img));
    }

    /**
     * Sets visibility, then installs the click listener; hidden entries get one too but cannot be
     * tapped. The holder is captured instead of the position, so the click resolves the row's
     * position when it happens.
     */
    private void show(final MyViewHolder holder, TextView entry, boolean visible) {
        entry.setVisibility(visible ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A row that was just removed, or whose layout is pending, reports
                // RecyclerView.NO_POSITION; dropping the tap here keeps -1 from reaching the
                // listener.
                if (listener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Dispatch is by identity against the holder's fields. Only the nine entry views
                // passed to show can match; the name view never gets this listener.
                if (v == holder.platformClient) {
                    listener.onPlatformClientClick(position);
                } else if (v == holder.platformHome) {
                    listener.onPlatformHomeClick(position);
                } else if (v == holder.clean) {
                    listener.onCleanClick(position);
                } else if (v == holder.repair) {
                    listener.onRepairClick(position);
                } else if (v == holder.merch) {
                    listener.onMerchClick(position);
                } else if (v == holder.clue) {
                    listener.onClueClick(position);
                } else if (v == holder.recommend) {
                    listener.onRecommendClick(position);
                } else if (v == holder.spreadCode) {
                    listener.onSpreadCodeClick(position);
                } else if (v == holder.client) {
                    listener.onClientClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public void setOnMerchClickListener(OnMerchClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per entry, each given the row's adapter position; the caller looks up the admin
     * in its own list.
     */
    public interface OnMerchClickListener {
        void onPlatformClientClick(int position);

        void onPlatformHomeClick(int position);

        void onCleanClick(int position);

        void onRepairClick(int position);

        void onMerchClick(int position);

        void onClueClick(int position);

        void onRecommendClick(int position);

        void onSpreadCodeClick(int position);

        void onClientClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * All ten views are resolved once in the constructor, so binding does no findViewById.
         */
        public final TextView name, platformClient, platformHome, recommend, merch, client, clue, clean, repair, spreadCode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.merch_name);
            platformClient = itemView.findViewById(R.id.merch_platform_client);
            platformHome = itemView.findViewById(R.id.merch_platform_home);
            recommend = itemView.findViewById(R.id.merch_recommend);
            merch = itemView.findViewById(R.id.merch_workbench);
            client = itemView.findViewById(R.id.merch_client);
            clue = itemView.findViewById(R.id.merch_clue);
            clean = itemView.findViewById(R.id.merch_clean);
            repair = itemView.findViewById(R.id.merch_repair);
            spreadCode = itemView.findViewById(R.id.merch_spreadcode);
        }
    }
}
