/*
 * Loads one house's bills for one period through OrderApi and shows either the list or an empty
 * image. The constructor stores the house, period and mode in the arguments, and onCreate copies
 * them into fields. onActivityCreated builds the list and subscribes to the activity's period
 * changes. loadData, refreshData and the period listener all reload using the current fields. Each
 * successful response replaces the contents of the one bills list in place, so the adapter always
 * holds the same list object.
 */
package com.example.jiajiale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillDetailActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.adapter.PayAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paid bills (the collected ones in island mode) of one house for one period, and
 * reloads when MyBillActivity's period picker or house switch changes them.
 */
public class PayFragment extends BaseFragment {

    private long houseId;
    private String period;
    private boolean islandMode;
    /**
     * Shared with PayAdapter: results are cleared and refilled rather than replaced, so the
     * adapter sees every change.
     */
    private final List<BillBean.ListBean> bills = new ArrayList<>();
    private RecyclerView billRecycler;
    private ImageView emptyImage;
    private PayAdapter billAdapter;

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructor puts into the arguments.
     */
    public PayFragment() {
    }

    public PayFragment(long houseId, String period, boolean islandMode) {
        Bundle args = new Bundle();
        args.putLong("houseId", houseId);
        args.putString("period", period);
        args.putBoolean("islandMode", islandMode);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, which is why both constructors must
        // lead to arguments being present.
        Bundle args = requireArguments();
        houseId = args.getLong("houseId");
        period = args.getString("period");
        islandMode = args.getBoolean("islandMode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.payfragment_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findView is BaseFragment's lookup. The casts require these ids to be a RecyclerView and
        // an ImageView.
        billRecycler = (RecyclerView) findView(R.id.pay_rv);
        emptyImage = (ImageView) findView(R.id.pay_iv);

        // islandMode is passed to the adapter once; switching mode requires a new fragment.
        billAdapter = new PayAdapter(getContext(), bills, islandMode);
        billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        billRecycler.setAdapter(billAdapter);
        billAdapter.setListener(new PayAdapter.OnPayItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BillDetailActivity.class);
                // Every bill opened from this page is sent with ispays false and the page's island
                // flag.
                intent.putExtra("billid", bills.get(position).getId());
                intent.putExtra("ispays", false);
                intent.putExtra("island", islandMode);
                startActivity(intent);
            }
        });

        ((MyBillActivity) getActivity()).setPeriodListener(new MyBillActivity.PeriodListener() {
            @Override
            public void onPeriodChanged(String period) {
                // The new period replaces the field before the reload, so later reloads and
                // refreshData calls also use it.
                PayFragment.this.period = period;
                loadBills();
            }
        });
    }

    @Override
    public void loadData() {
        loadBills();
    }

    /**
     * Shows the paid bills of another house or period; before the page is first shown it only keeps
     * them for the first load.
     */
    public void refreshData(long houseId, String period) {
        this.houseId = houseId;
        this.period = period;
        // billRecycler is set only in onActivityCreated. A null here means the views are not built
        // yet, so only the fields change and the next load uses them.
        if (billRecycler != null) {
            loadBills();
        }
    }

    private void loadBills() {
        // "全部账单" is sent as period "0", as NoPayFragment does.
        String filter = "全部账单".equals(period) ? "0" : period;
        ResponseListener<BillBean> listener = new ResponseListener<BillBean>() {
            @Override
            public void onSuccess(BillBean billBean) {
                // Clearing first makes each response replace the list. A null body or null list
                // leaves it empty, which shows the empty image.
                bills.clear();
                if (billBean != null && billBean.getList() != null) {
                    bills.addAll(billBean.getList());
                }
                billAdapter.notifyDataSetChanged();
                if (bills.size() > 0) {
                    billRecycler.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                } else {
                    billRecycler.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorInfo) {
                // On failure the current list stays as it is, and only the error text is shown.
                showToast(errorInfo);
            }
        };
        // Status 1 asks for the paid bills, flat (beautify 0).
        if (islandMode) {
            // Island mode calls getManagerBills and otherwise getBills, with the same house,
            // status, period and flag arguments.
            OrderApi.getManagerBills(getContext(), listener, houseId, 1, filter, 0);
        } else {
            OrderApi.getBills(getContext(), listener, houseId, 1, filter, 0);
        }
    }
}
