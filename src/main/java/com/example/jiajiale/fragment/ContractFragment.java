/*
 * Shows one paged, pull-to-refresh list whose kind is picked by tabType: own clients, group
 * clients, all clients, viewing appointments or bills. The constructors save their values as
 * arguments, and onCreate reads them back. onActivityCreated then finds the views and registers
 * this fragment as the refresh layout's listener. For the chosen tab it creates the backing list,
 * hooks the host activity's callbacks and starts an automatic refresh. Each refresh or load-more
 * goes to one loader per tab, which calls an OrderApi method with the current page and filters
 * and, in its callback, merges the rows, advances page and creates or notifies the adapter. The
 * fields page, firstPage and refreshing are shared by all loaders and carry the paging state from
 * one call to the next.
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
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillManageActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.ManageBillDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.ManagePayAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MyLookAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.ManageBillBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must match the tab: the client tabs cast it to GroupClientActivity and the
 * bill tab to BillManageActivity, so any other host fails with ClassCastException while the tab is
 * being set up.
 */
public class ContractFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Selects the tab; initTabData, onRefresh and onLoadMore compare it with five fixed labels,
     * and any other value leaves the screen without loading. It must not be null, since equals is
     * called on it.
     */
    public String tabType;

    /**
     * Bill query range and status, set only through the bill constructor; endDate is later
     * replaced by the date the bill host activity reports.
     */
    public String startDate, endDate;
    public int billStatus;
    /**
     * Passed as it is to the bill detail screen; it isn't sent in the bill query.
     */
    public String houseName;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<ManageBillBean> billList;
    public ManagePayAdapter billAdapter;
    /**
     * Chooses between the two OrderApi families in each client loader: true calls getMyOrders,
     * getGroupOrders and getAllOrders, false calls their Pt variants.
     */
    public boolean groupMode;
    /**
     * Set together by onFilterSelected and null until then; they are sent unchanged with the next
     * client query that takes them.
     */
    public String sortOrder, areaCode;
    public String typeFilter;
    /**
     * Backs the client adapter for the three client tabs. It is created in initTabData before the
     * first refresh, and the adapter keeps this same instance, so it is cleared and refilled
     * rather than replaced.
     */
    public List<ClientBean> clientList;
    public AllClientAdapter clientAdapter;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1 and each non-empty response
     * adds one, so after two loads with rows it is 3. An empty or failed response leaves it as it
     * is, so a retry asks for the same page.
     */
    public int page = 1;
    /**
     * The client status the client lists ask for: 4 (已签约) here, 5 (已入住) in OverHomeFragment.
     */
    public int status = 4;
    /**
     * Rows requested per page, for every tab.
     */
    public int pageSize = 20;
    /**
     * True until a refresh cycle gets its first non-empty response. While it is true an empty
     * response shows the empty image; after that, an empty response marks the end of data.
     */
    public boolean firstPage = true;
    /**
     * Set by onRefresh and cleared only by a non-empty response, which first drops the old rows.
     * After a failed or empty refresh it stays true, so the next page with rows still replaces the
     * stale rows instead of appending to them.
     */
    public boolean refreshing = false;
    public MoneyListAdapter moneyAdapter;
    public List<WalletLogView_> walletLogList;
    public MyRecommendAdapter recommendAdapter;
    public List<RecommendBean> recommendList;
    /**
     * Placeholder shared by all tabs, shown in place of whichever list is empty; the look tab
     * changes its picture.
     */
    public ImageView emptyImage;
    public List<LookBean> lookList;
    public MyLookAdapter lookAdapter;
    /**
     * Read from the arguments and later replaced by the host activity's callbacks; only some of
     * the queries send them.
     */
    public String keyword, orderStatus;
    /**
     * List used only by the look tab; its item listener carries both tap and delete events.
     */
    public SlideRecyclerView lookRecyclerView;
    public long lastUpdateTime;


    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructors put into the arguments.
     */
    public ContractFragment() {
    }

    /**
     * Builds a client or look tab. Every value goes into the argument bundle rather than the
     * fields, so it survives the framework recreating the fragment through the empty constructor.
     */
    public ContractFragment(String tabType, String keyword, boolean groupMode, String orderStatus) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putString("keyword", keyword);
        args.putBoolean("groupMode", groupMode);
        args.putString("orderStatus", orderStatus);
        setArguments(args);
    }

    /**
     * Shortcut that leaves keyword and orderStatus null.
     */
    public ContractFragment(String tabType, boolean groupMode) {
        this(tabType, null, groupMode, null);
    }

    /**
     * Builds the bill tab; groupMode, keyword and orderStatus are absent from its bundle and read
     * back as false and null.
     */
    public ContractFragment(String tabType, String startDate, String endDate, int billStatus, String houseName) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putInt("billStatus", billStatus);
        args.putString("houseName", houseName);
        setArguments(args);
    }

    /**
     * Copies the arguments into the fields; requireArguments throws IllegalStateException if none
     * were set. Keys a constructor didn't put read back as null, 0 or false, so billStatus is 0
     * for every client tab.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        tabType = args.getString("tabType");
        keyword = args.getString("keyword");
        groupMode = args.getBoolean("groupMode");
        orderStatus = args.getString("orderStatus");
        startDate = args.getString("startDate");
        endDate = args.getString("endDate");
        billStatus = args.getInt("billStatus");
        houseName = args.getString("houseName");
    }

    @Override
    public int getLayoutId() {
        // This layout holds both recycler views, the refresh layout and the empty image that
        // initViews looks up.
        return R.layout.contract_layout;
    }

    @Override
    public void loadData() {

    }

    /**
     * The views are looked up first, because initTabData starts a refresh whose replies write into
     * them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initTabData();
    }

    /**
     * Both recycler views are found for every tab; the look tab later hides the shared one.
     * Registering this fragment before any autoRefresh is what sends refresh and load-more
     * gestures to onRefresh and onLoadMore.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findView(R.id.my_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        emptyImage = (ImageView) findView(R.id.image_empty);
        lookRecyclerView = (SlideRecyclerView) findView(R.id.mylook_recycler);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Each branch creates its list before calling autoRefresh, since the loaders add to that list
     * without a null check. The client tabs register a listener with the host activity, so a
     * filter, status or keyword change stores the new value and starts a full refresh from page 1.
     */
    private void initTabData() {
        if (tabType.equals("我的客户")){
            clientList = new ArrayList<>();
            // autoRefresh starts the layout's refresh, which calls onRefresh, so the first page
            // loads through the same path as a pull.
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupSelectListener(new GroupClientActivity.GroupSelectListener() {

                @Override
                public void onFilterSelected(String order, String area, String type) {
                    // A new filter choice replaces all three values at once, then refreshes so
                    // paging starts over with them.
                    sortOrder = order;
                    areaCode = area;
                    typeFilter = type;
                    refreshLayout.autoRefresh();
                }
                // Status changes are ignored on this tab; orderStatus keeps the value from the
                // arguments.
                @Override
                public void onOrderStatusChanged(String status) {
                }
                @Override
                public void onKeywordChanged(String keyword) {

                    // ContractFragment.this is needed because the parameter shadows the field.
                    ContractFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabType.equals("我的约看")){
            // The look tab shows its own sliding list in place of the shared one and sets its own
            // empty picture.
            lookRecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyImage.setImageResource(R.drawable.mylook_null);
            lookList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("小组客户")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupSelectListener(new GroupClientActivity.GroupSelectListener() {

                @Override
                public void onFilterSelected(String order, String area, String type) {
                    sortOrder = order;
                    areaCode = area;
                    typeFilter = type;
                    refreshLayout.autoRefresh();
                }
                @Override
                public void onOrderStatusChanged(String status) {
                    // The new status goes out with the next group-mode group query, as its last
                    // argument.
                    orderStatus = status;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {

                    ContractFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabType.equals("全部客户")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupSelectListener(new GroupClientActivity.GroupSelectListener() {
                @Override
                public void onFilterSelected(String order, String area, String type) {
                    sortOrder = order;
                    areaCode = area;
                    typeFilter = type;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderStatusChanged(String status) {
                    // Stored for the next getAllOrders call; the Pt variant doesn't send it.
                    orderStatus = status;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {

                    ContractFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabType.equals("账单管理")){
            // The bill host reports a chosen date, which becomes the end of the range, and a
            // completion event, which reloads with the range unchanged.
            billList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((BillManageActivity)getActivity()).setSentTwo(new BillManageActivity.SentTwoFrag() {
                @Override
                public void onSelected(String date) {
                    endDate = date;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onComplete() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }


    // Pull to refresh: start again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loading, so the loader asks for page 1, drops the old rows on success and
        // treats an empty reply as no data at all rather than as the end. setNoMoreData(false)
        // lets load-more work again after an earlier end was reached.
        refreshing = true;
        firstPage = true;
        page = 1;
        this.refreshLayout.setNoMoreData(false);
        if (tabType.equals("我的客户")) {
            loadMyClients();
        }else if (tabType.equals("我的约看")){
            loadMyLooks();
        }else if (tabType.equals("小组客户")) {
            loadGroupClients();
        } else if (tabType.equals("全部客户")) {
            loadAllClients();
        }else if (tabType.equals("账单管理")){
            loadBills();
        }
    }

    // Load more: fetch the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Unlike onRefresh this changes no state: the loader asks for the page left by the last
        // load with rows and appends to the current rows.
        if (tabType.equals("我的客户")) {
            loadMyClients();
        }else if (tabType.equals("我的约看")){
            loadMyLooks();
        }else if (tabType.equals("小组客户")) {
            loadGroupClients();
        } else if (tabType.equals("全部客户")) {
            loadAllClients();
        }else if (tabType.equals("账单管理")){
            loadBills();
        }
    }

    /**
     * Loads one page of the user's own clients with the fixed status, then merges it. The
     * group-mode call sends the stored filters, while the other sends empty strings in their
     * place, so filters have no effect there.
     */
    private void loadMyClients() {
        if (groupMode) {
            OrderApi.getMyOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    // Both finish calls run on every reply, since the same reply path answers
                    // either gesture.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A null list is handled the same as an empty one.
                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            // Old rows are dropped only once new ones have arrived, so they stay
                            // on screen while the refresh runs.
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        // The adapter is built once over clientList and only notified afterwards;
                        // the layout manager is set in the same step, so it is attached once.
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        // The click listener is set again after each page. It reads clientList
                        // when tapped, so a position maps to the current row; the detail screen
                        // gets that row's order id and the marker myorder.
                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    }else {
                        // Example: a refresh that returns no rows has firstPage true, so the list
                        // is hidden and the empty image shown. A load-more that returns no rows
                        // after two pages were loaded (page is 3) has firstPage false, so the
                        // layout stops offering load-more instead.
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    // On failure page and the list stay as they were, so pulling again retries the
                    // same page.
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, sortOrder, areaCode, typeFilter);
        } else {
            // The non-group query; its rows open the same OrderDetailActivity.
            OrderApi.getMyPtOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }

                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    }else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, "", "", "");
        }
    }


    /**
     * Same merge steps as loadMyClients, for the group's clients; the group-mode query also sends
     * keyword and orderStatus. Rows are opened for a result, with request code 500.
     */
    private void loadGroupClients() {
        if (groupMode) {
            OrderApi.getGroupOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                            // Scrolling to the top happens as the old rows are dropped, so a
                            // refreshed list starts at its first row.
                            recyclerView.smoothScrollToPosition(0);
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }

                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else{
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, sortOrder, areaCode, typeFilter, keyword, orderStatus);
        } else {
            // The non-group query sends the filters but not keyword or orderStatus, and its rows
            // open OrderPTDetailActivity.
            OrderApi.getGroupPtOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }

                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    }else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, sortOrder, areaCode, typeFilter);
        }
    }
    /**
     * Loads every client available to the user, with the same merge steps. The group-mode query
     * adds orderStatus and opens OrderDetailActivity; the other opens OrderPTDetailActivity. Both
     * open rows for a result, with request code 500.
     */
    private void loadAllClients() {
        if (groupMode) {
            OrderApi.getAllOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    }
                    else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }


                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, sortOrder, areaCode, typeFilter, orderStatus);
        } else {
            OrderApi.getAllPtOrders(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        refreshing = false;
                        clientList.addAll(data);
                        page++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    }else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, page, pageSize, sortOrder, areaCode, typeFilter);
        }
    }

    /**
     * Loads viewing appointments by page and page size only, into lookList and the sliding list.
     * Its item listener is set on the recycler view rather than on the adapter, and it handles
     * both opening and deleting.
     */
    private void loadMyLooks() {
        OrderApi.getLooks(getContext(), new ResponseListener<List<LookBean>>() {
            @Override
            public void onSuccess(List<LookBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    lookRecyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        lookList.clear();
                    }
                    refreshing = false;
                    lookList.addAll(data);
                    page++;
                    if (lookAdapter == null) {
                        lookAdapter = new MyLookAdapter(getContext(), lookList);
                        lookRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        lookRecyclerView.setAdapter(lookAdapter);
                    } else {
                        lookAdapter.notifyDataSetChanged();
                    }

                    lookRecyclerView.setOnItemClickListener(new SlideRecyclerView.LookItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent goDetail = new Intent(getContext(), HomeDetailActivity.class);
                            // The detail screen gets the house id of the tapped look, not the
                            // look's own id, together with the marker 普通.
                            goDetail.putExtra("homeid", lookList.get(position).getHouse().getId());
                            goDetail.putExtra("myorpub", "普通");
                            startActivity(goDetail);

                        }

                        @Override
                        public void onItemDelete(View view, int position) {
                            // The look tapped is kept, and it is the row removed when the
                            // response arrives, even if the list changed in between.
                            final LookBean look = lookList.get(position);
                            OrderApi.deleteLook(getContext(), new RequestCallback<Object>(getContext()) {
                                @Override
                                public void onSuccess(Object data) {
                                    // remove(Object) drops the first element equal to look, so the
                                    // tapped position is not used again once the reply comes.
                                    lookList.remove(look);
                                    lookAdapter.notifyDataSetChanged();
                                    showToast("删除成功");
                                    // When the last look is deleted, the list is hidden and the
                                    // empty image shown; a pull still refreshes.
                                    if (lookList.size() == 0) {
                                        lookRecyclerView.setVisibility(View.GONE);
                                        emptyImage.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A failed delete shows the server's message and leaves the list
                                // unchanged.
                                @Override
                                public void onFailure(Throwable e, String msg) {
                                    showToast(msg);
                                }
                            }, look.getId());

                        }
                    });
                }else {
                    // The look tab's empty branch hides lookRecyclerView, not the shared list.
                    if (firstPage) {
                        lookRecyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, page, pageSize);
    }


    /**
     * Loads bills for the stored date range and status, with the client loaders' merge rules and a
     * scroll to the top on refresh. A row opens its bill detail with the house name given to the
     * constructor and ispay set to true.
     */
    private void loadBills() {
        OrderApi.getBills(getContext(), new ResponseListener<List<ManageBillBean>>() {
            @Override
            public void onSuccess(List<ManageBillBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (data != null && data.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        billList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    refreshing = false;
                    billList.addAll(data);
                    page++;
                    if (billAdapter == null) {
                        billAdapter = new ManagePayAdapter(getContext(), billList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(billAdapter);
                    } else {
                        billAdapter.notifyDataSetChanged();
                    }
                    billAdapter.setOnItemClickListener(new ManagePayAdapter.BillItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), ManageBillDetailActivity.class);
                            // The bill id is read from billList at tap time, so it matches the row
                            // as it is shown after any refresh.
                            intent.putExtra("billid", billList.get(position).getId());
                            intent.putExtra("housename", houseName);
                            intent.putExtra("ispay", true);
                            startActivity(intent);
                        }
                    });
                }else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, startDate, endDate, billStatus, page, pageSize);

    }

}
