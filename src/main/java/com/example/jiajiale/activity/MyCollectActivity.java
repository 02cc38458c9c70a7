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
import com.example.jiajiale.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 (MineFragment, no extras): the user's favourite houses (/piece/FavoriteHandle/myFavoriteHouse);
 * a house opens its detail (HomeDetailActivity, "homeid", "myorpub" 普通).
 */
public class MyCollectActivity extends BaseActivity {
    private RecyclerView listView;
    private TextView emptyView;
    private final List<HomeListBean> homes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.plain_list_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("我的收藏");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.plain_list);
        emptyView = findViewById(R.id.plain_empty);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new CollectAdapter());
    }

    @Override
    public void initData() {
        OrderApi.getMyCollects(this, new RequestCallback<List<HomeListBean>>(this) {
            @Override
            public void onSuccess(List<HomeListBean> list) {
                homes.clear();
                if (list != null) {
                    homes.addAll(list);
                }
                emptyView.setVisibility(homes.isEmpty() ? View.VISIBLE : View.GONE);
                listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, 1, 100);
    }

    private class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectHolder> {

        @NonNull
        @Override
        public CollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CollectHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CollectHolder holder, int position) {
            final HomeListBean home = homes.get(position);
            holder.titleView.setText(home.house_info_all);
            holder.subView.setText(home.price + "元/月");
            holder.itemView.findViewById(R.id.row_phone).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("homeid", home.id);
                    intent.putExtra("myorpub", "普通");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return homes.size();
        }

        class CollectHolder extends RecyclerView.ViewHolder {
            final TextView titleView;
            final TextView subView;

            CollectHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.row_title);
                subView = itemView.findViewById(R.id.row_sub);
            }
        }
    }
}
