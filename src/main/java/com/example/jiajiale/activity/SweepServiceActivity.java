/*
 * Lets the user pick one of their houses and see that house's repair or cleaning orders, as two
 * lists on one screen. initData fetches the houses from the tenant or landlord endpoint.
 * showHouses stores them and always selects the first, and loadOrders asks for the selected
 * house's orders. Both adapters read the shared houses and orders lists and the selected index
 * directly. A house tap, a new house list and a successful booking all go through loadOrders, so
 * the order list is always for houses.get(selected).
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillListBean;
import com.example.jiajiale.bean.LandWBHomeBean;
import com.example.jiajiale.bean.SweepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Repair ("cleartype" true) or cleaning (false) for the user's houses; "island" true is the
 * landlord's side. Picking a house lists its repair or cleaning orders (source 1 or 2); the book
 * button opens MainSweepActivity for that house if the house has the service, and an order opens
 * UserCleanDetailActivity (cleantype 1 for a cleaning order).
 */
public class SweepServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for MainSweepActivity. Only a RESULT_OK answer under this code reloads the
     * orders.
     */
    private static final int REQUEST_BOOK = 100;

    private boolean clearType;
    private boolean island;
    private final List<BillListBean> houses = new ArrayList<>();
    private final List<SweepBean> orders = new ArrayList<>();
    /**
     * Index into houses of the highlighted house. It is 0 also when the list is empty, so the
     * click and load paths check houses.isEmpty() before reading it.
     */
    private int selected = 0;
    private RecyclerView homeRv, orderRv;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_service;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sweepser_book).setOnClickListener(this);
        homeRv = findViewById(R.id.sweepser_homerv);
        orderRv = findViewById(R.id.sweepser_orderrv);
        emptyView = findViewById(R.id.sweepser_empty);
        homeRv.setLayoutManager(new LinearLayoutManager(this));
        homeRv.setAdapter(new HouseAdapter());
        orderRv.setLayoutManager(new LinearLayoutManager(this));
        orderRv.setAdapter(new OrderAdapter());
    }

    @Override
    protected void initData() {
        clearType = getIntent().getBooleanExtra("cleartype", false);
        island = getIntent().getBooleanExtra("island", false);
        ((TextView) findViewById(R.id.tv_title)).setText(clearType ? "上门维修" : "保洁预约");
        ((TextView) findViewById(R.id.sweepser_book)).setText(clearType ? "预约维修" : "预约保洁");
        ((TextView) findViewById(R.id.sweepser_ordertv)).setText(clearType ? "维修订单" : "保洁订单");
        if (island) {
            OrderApi.getIslandSweepHouses(this, new RequestCallback<List<LandWBHomeBean>>(this) {
                @Override
                public void onSuccess(List<LandWBHomeBean> list) {
                    // The landlord's list holds LandWBHomeBean, a subtype of BillListBean, so both
                    // branches share showHouses.
                    showHouses(list);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                }
            });
        } else {
            OrderApi.getSweepHouses(this, new RequestCallback<List<BillListBean>>(this) {
                @Override
                public void onSuccess(List<BillListBean> list) {
                    showHouses(list);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                }
            });
        }
    }

    private void showHouses(List<? extends BillListBean> list) {
        houses.clear();
        if (list != null) {
            houses.addAll(list);
        }
        // A new house list always starts at the first house, since an old index could point past
        // the end of a shorter list.
        selected = 0;
        homeRv.getAdapter().notifyDataSetChanged();
        loadOrders();
    }

    private void loadOrders() {
        // The old house's orders are cleared and drawn away before the request, so they never show
        // under the newly selected house while it loads.
        orders.clear();
        orderRv.getAdapter().notifyDataSetChanged();
        // With no houses there is nothing to ask for: the empty view shows and no request is sent.
        if (houses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        RequestCallback<List<SweepBean>> callback = new RequestCallback<List<SweepBean>>(this) {
            @Override
            public void onSuccess(List<SweepBean> list) {
                // Cleared again because the list is replaced, not appended to. A null answer
                // counts as no orders and shows the empty view.
                orders.clear();
                if (list != null) {
                    orders.addAll(list);
                }
                emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                orderRv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        long houseId = houses.get(selected).getHouse_id();
        // Source 1 asks for repair orders and 2 for cleaning ones. Only the first page, of up to
        // 100 rows, is asked for.
        int source = clearType ? 1 : 2;
        if (island) {
            OrderApi.getIslandSweepOrders(this, callback, houseId, source, 1, 100);
        } else {
            OrderApi.getSweepOrders(this, callback, houseId, source, 1, 100);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.sweepser_book) {
            if (houses.isEmpty()) {
                showToast("暂无房源");
                return;
            }
            BillListBean house = houses.get(selected);
            // The house must offer the service being shown. With clearType true, a house whose
            // repair is false is refused; with false, one whose clean is false is refused.
            if (clearType ? !house.repair : !house.clean) {
                showToast("该房源暂未开通此服务");
                return;
            }
            Intent intent = new Intent(this, MainSweepActivity.class);
            intent.putExtra("leaseid", house.getHouse_id());
            intent.putExtra("leasetitle", house.getHouse_info());
            intent.putExtra("leaseservice", clearType);
            intent.putExtra("island", island);
            intent.putExtra("username", house.getCustoms_name());
            intent.putExtra("userphone", house.getCustoms_phone());
            intent.putExtra("wbtime", house.wb_time);
            intent.putExtra("homesoure", house.source);
            // Started for a result, so a booking made there reloads this house's orders on return.
            startActivityForResult(intent, REQUEST_BOOK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the list as it is.
        if (requestCode == REQUEST_BOOK && resultCode == RESULT_OK) {
            loadOrders();
        }
    }

    /**
     * Maps an order's stage to its label, 0 已提交 through 4 已拒绝. Any other value shows an empty
     * title.
     */
    private static String stageName(int stage) {
        switch (stage) {
            case 0:
                return "已提交";
            case 1:
                return "等待上门";
            case 2:
                return "已开始";
            case 3:
                return "已完成";
            case 4:
                return "已拒绝";
            default:
                return "";
        }
    }

    private class HouseAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(SweepServiceActivity.this).inflate(R.layout.sweepser_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.title.setText(houses.get(position).getHouse_info());
            // Only the selected row is orange. Each click redraws all rows, so the old highlight
            // is removed.
            holder.title.setTextColor(Color.parseColor(position == selected ? "#FA8614" : "#333333"));
            // House rows reuse the order row layout, and its second line is left empty here.
            holder.sub.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it matches the row
                    // even after the list was redrawn.
                    selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    loadOrders();
                }
            });
        }

        @Override
        public int getItemCount() {
            return houses.size();
        }
    }

    private class OrderAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(SweepServiceActivity.this).inflate(R.layout.sweepser_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            SweepBean order = orders.get(position);
            holder.title.setText(stageName(order.stage));
            // The second line shows the expected visit time as the server sends it.
            holder.sub.setText(order.getExpected_time());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SweepServiceActivity.this, UserCleanDetailActivity.class);
                    intent.putExtra("itemid", orders.get(holder.getAdapterPosition()).getId());
                    intent.putExtra("island", island);
                    // The detail screen gets the opposite flag: 0 for a repair order and 1 for a
                    // cleaning order.
                    intent.putExtra("cleantype", clearType ? 0 : 1);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sub;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sweepser_item_title);
            sub = itemView.findViewById(R.id.sweepser_item_sub);
        }
    }
}
