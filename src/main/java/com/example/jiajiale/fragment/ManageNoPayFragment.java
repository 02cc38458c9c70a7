/*
 * Lists one house's unpaid bills in pages of ten and lets the user check bills one at a time or
 * all at once. It asks the server for the total of the checked bills and opens a write-off screen
 * for that selection. loadBills fetches page pageNo for houseId, billStatus and type, then appends
 * the page to the shared bills list, or replaces the list after a refresh. updateSelection then
 * rebuilds selectedIds, billTypeNames and billIds and starts loadTotalMoney, whose canPay flag
 * holds back the pay button until the current total has arrived. Pull-to-refresh, the host
 * activity's callbacks and successful returns from the detail or write-off screens all restart at
 * page 1.
 */
package com.example.jiajiale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillManageActivity;
import com.example.jiajiale.activity.DissBillActivity;
import com.example.jiajiale.activity.ManageBillDetailActivity;
import com.example.jiajiale.adapter.ManageNoPayAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ManageBillBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ManageNoPayFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    public LinearLayout nopayLayout;
    public CheckBox allCheckBox;
    public RecyclerView recyclerView;
    public TextView totalMoneyText, payButton;
    public ImageView emptyImage;
    /**
     * pageNo is the next page to request. It starts at 1, goes up after each non-empty page and is
     * reset by onRefresh.
     */
    public int type, pageNo = 1, pageSize = 10;
    /**
     * firstLoad decides whether an empty answer shows the empty image or only ends paging.
     * refreshing makes the next successful load clear the list first.
     */
    public boolean firstLoad = true, refreshing = false, canPay = true;
    /**
     * billTypeNames and billIds are comma-joined strings built by updateSelection; housePrice is
     * the last total the server returned for billIds.
     */
    public String houseId, billStatus, billTypeNames, billIds, housePrice, houseName;
    public RelativeLayout payLayout;
    public List<ManageBillBean> bills;
    public ManageNoPayAdapter adapter;
    public List<String> selectedIds;
    public SmartRefreshLayout refreshLayout;
    public RefreshCallback refreshCallback;
    /**
     * When 0, a non-empty load shows the pay bar; the value is also passed on to the bill detail
     * screen.
     */
    public int light;

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructor puts into the arguments.
     */
    public ManageNoPayFragment() {
    }

    public ManageNoPayFragment(String houseId, int light, String billStatus, int type, String houseName) {
        Bundle args = new Bundle();
        args.putString("houseId", houseId);
        args.putString("billStatus", billStatus);
        args.putInt("type", type);
        args.putString("houseName", houseName);
        args.putInt("light", light);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if no arguments were set; a missing "type" or "light" reads
        // as 0.
        Bundle args = requireArguments();
        houseId = args.getString("houseId");
        billStatus = args.getString("billStatus");
        type = args.getInt("type");
        houseName = args.getString("houseName");
        light = args.getInt("light");
    }

    @Override
    public int getLayoutId() {
        return R.layout.managenopay_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views and both lists must exist before loadBills, because its callback writes into
        // them.
        initViews();

        bills = new ArrayList<>();
        selectedIds = new ArrayList<>();

        loadBills();
    }

    //初始化控件
    private void initViews() {
        LinearLayout allCheckLayout = (LinearLayout) findView(R.id.allcheck_layout);
        allCheckBox = (CheckBox) findView(R.id.all_check);
        recyclerView = (RecyclerView) findView(R.id.nopay_rv);
        totalMoneyText = (TextView) findView(R.id.mybill_allmoney_tv);
        nopayLayout = (LinearLayout) findView(R.id.nopay_layout);
        emptyImage = (ImageView) findView(R.id.mybill_empty_img);
        payButton = (TextView) findView(R.id.paybotton_tv);
        payLayout = (RelativeLayout) findView(R.id.nopay_paylayout);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);

        allCheckLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        ((BillManageActivity) getActivity()).setSentOne(new BillManageActivity.SentOneFrag() {
            @Override
            public void onComplete() {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSelected(@NonNull String billStatus) {
                ManageNoPayFragment.this.billStatus = billStatus;
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 1 and clears the no-more-data mark left by the last page. With
        // firstLoad true an empty answer shows the empty image, and with refreshing true a
        // non-empty answer replaces the old list.
        refreshing = true;
        firstLoad = true;
        pageNo = 1;
        this.refreshLayout.setNoMoreData(false);
        loadBills();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current pageNo, which the last successful page has already advanced.
        loadBills();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.allcheck_layout) {
            // The whole row toggles the box by hand; its current state decides whether every
            // loaded bill is checked or unchecked, and updateSelection then recomputes the ids and
            // the total.
            if (allCheckBox.isChecked()) {
                allCheckBox.setChecked(false);
                for (int i = 0; i < bills.size(); i++) {
                    bills.get(i).setIscheck(false);
                }
                adapter.notifyDataSetChanged();

                updateSelection();
            } else {
                allCheckBox.setChecked(true);
                for (int i = 0; i < bills.size(); i++) {
                    bills.get(i).setIscheck(true);
                }
                adapter.notifyDataSetChanged();

                updateSelection();
            }
        } else if (id == R.id.paybotton_tv) {

            // Writing off requires the code 111 in the current workbench's operations_btn. It also
            // needs canPay, meaning the total for this exact selection has arrived, and at least
            // one checked bill.
            if (MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_btn.contains(111)) {
                if (canPay) {
                    if (selectedIds.size() > 0) {
                        Intent intent = new Intent(getContext(), DissBillActivity.class);
                        intent.putExtra("homename", houseName);
                        intent.putExtra("homemess", billTypeNames);
                        intent.putExtra("homeprice", housePrice);
                        intent.putExtra("billids", billIds);
                        intent.putExtra("billnumber", selectedIds.size());
                        // Request code 2000 makes onActivityResult refresh the list and notify
                        // refreshCallback when the screen returns RESULT_OK.
                        startActivityForResult(intent, 2000);
                    } else {
                        showToast("请选择核销账单");
                    }
                } else {
                    showToast("请刷新列表重新选择");
                }

            } else {
                showToast("暂无权限");
            }
        }
    }

    /**
     * Rebuilds the whole selection from the check flags. For example, checked bills with ids 5, 7
     * and 9 of types A, B and A give "A,B," trimmed to "A,B" and billIds "5,7,9". A type name
     * already found in the joined string is not added again. loadTotalMoney runs once, after the
     * last id has been joined and its trailing comma cut off.
     */
    private void updateSelection() {
        selectedIds.clear();
        billTypeNames = "";
        billIds = "";
        int checkedCount = 0;
        for (int i = 0; i < bills.size(); i++) {

            if (bills.get(i).isIscheck()) {
                checkedCount++;
                selectedIds.add(bills.get(i).getId() + "");

                if (!billTypeNames.contains(bills.get(i).getBills_type_name())) {
                    billTypeNames += bills.get(i).getBills_type_name() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(billTypeNames)) {
            billTypeNames = billTypeNames.substring(0, billTypeNames.length() - 1);
        }

        if (selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                billIds += selectedIds.get(i) + ",";

                if (i == selectedIds.size() - 1) {
                    billIds = billIds.substring(0, billIds.length() - 1);
                    loadTotalMoney();
                }
            }
        } else {
            // With nothing checked, the total reads 0.00 and billIds stays "", and canPay keeps
            // its last value; the empty check in onClick still blocks paying.
            totalMoneyText.setText("0.00");
        }

        if (checkedCount == bills.size()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            refreshLayout.autoRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            refreshLayout.autoRefresh();

            // refreshCallback must have been set through setRefreshCallback before a write-off
            // returns.
            refreshCallback.onRefreshed();
        }
    }

    //加载账单
    private void loadBills() {
        OrderApi.getManageBills(getContext(), new ResponseListener<List<ManageBillBean>>() {
            @Override
            public void onSuccess(List<ManageBillBean> data) {
                // Both animations are ended because the same method serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (data != null && data.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    if (light == 0) {
                        payLayout.setVisibility(View.VISIBLE);
                    }

                    firstLoad = false;
                    // Only a refresh clears the list, so with load-more the checks on earlier
                    // pages remain and are counted again by updateSelection.
                    if (refreshing) {
                        bills.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    refreshing = false;

                    bills.addAll(data);
                    updateSelection();
                    // For example, a first page of ten bills moves pageNo to 2; if page 2 then
                    // comes back empty, firstLoad is already false, so paging is marked finished.
                    pageNo++;

                    if (adapter == null) {
                        adapter = new ManageNoPayAdapter(getContext(), bills);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // The listener is set again after every page; pos indexes the shared bills
                    // list that the adapter also shows.
                    adapter.setItemActionListener(new ManageNoPayAdapter.ItemActionListener() {
                        @Override
                        public void onItemClick(int pos) {
                            Intent intent = new Intent(getContext(), ManageBillDetailActivity.class);
                            intent.putExtra("billid", bills.get(pos).getId());
                            intent.putExtra("housename", houseName);
                            intent.putExtra("light", light);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void onCheckClick(int pos) {
                            if (bills.get(pos).isIscheck()) {
                                bills.get(pos).setIscheck(false);
                            } else {
                                bills.get(pos).setIscheck(true);
                            }

                            adapter.notifyItemChanged(pos);

                            updateSelection();
                        }
                    });
                } else {
                    // On a first or refreshed load with no bills, the list and pay bar give way to
                    // the empty image. A later empty page only stops further load-more.
                    if (firstLoad) {
                        recyclerView.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);

                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, houseId, billStatus, type, pageNo, pageSize);
    }

    //计算总金额
    private void loadTotalMoney() {
        // Until the total of these ids arrives the pay button does not go on with an older total;
        // an answer for a selection that has changed since is dropped.
        final String ids = billIds;
        canPay = false;
        // For example, billIds "5,7" is captured; if bill 9 is checked before the answer arrives,
        // billIds becomes "5,7,9" and a new request starts, so the "5,7" answer fails the
        // comparison and is ignored.
        OrderApi.getBillsMoney(getContext(), new RequestCallback<String>(getContext()) {
            @Override
            public void onSuccess(String total) {
                if (!ids.equals(billIds)) {
                    return;
                }
                canPay = true;
                totalMoneyText.setText(total);
                housePrice = total;
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                if (!ids.equals(billIds)) {
                    return;
                }
                // A failed total for the current selection keeps the pay button blocked until a
                // refresh or a new selection fetches a total successfully.
                canPay = false;
                showToast(errorMsg + ",请刷新列表重新选择");
            }
        }, billIds);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Called after a write-off returns RESULT_OK, right after this list starts refreshing.
     */
    public interface RefreshCallback {
        void onRefreshed();
    }
}
