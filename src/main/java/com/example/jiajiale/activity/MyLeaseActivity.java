package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租约 (MineFragment, no extras): the user's leases (/piece/LeaseHandle/list, status 0); a lease
 * opens its detail (LeaseDetailActivity, "leaseid").
 */
public class MyLeaseActivity extends BaseActivity {
    private RecyclerView listView;
    private TextView emptyView;
    private final List<LeaseBean> leases = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.plain_list_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("我的租约");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.plain_list);
        emptyView = findViewById(R.id.plain_empty);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new LeaseAdapter());
    }

    @Override
    public void initData() {
        OrderApi.getMyLeases(this, new RequestCallback<List<LeaseBean>>(this) {
            @Override
            public void onSuccess(List<LeaseBean> list) {
                leases.clear();
                if (list != null) {
                    leases.addAll(list);
                }
                emptyView.setVisibility(leases.isEmpty() ? View.VISIBLE : View.GONE);
                listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, 0, 1, 100);
    }

    private class LeaseAdapter extends RecyclerView.Adapter<LeaseAdapter.LeaseHolder> {

        @NonNull
        @Override
        public LeaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LeaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LeaseHolder holder, int position) {
            final LeaseBean lease = leases.get(position);
            holder.titleView.setText(lease.getHouse() == null ? "" : lease.getHouse().getHouse_info_all());
            holder.subView.setText(lease.getRent_begin() + "至" + lease.getRent_end());
            holder.itemView.findViewById(R.id.row_phone).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LeaseDetailActivity.class);
                    intent.putExtra("leaseid", lease.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return leases.size();
        }

        class LeaseHolder extends RecyclerView.ViewHolder {
            final TextView titleView;
            final TextView subView;

            LeaseHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.row_title);
                subView = itemView.findViewById(R.id.row_sub);
            }
        }
    }
}
