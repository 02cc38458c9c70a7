/*
 * A paged review list whose kind is fixed by exaname in initData. That choice picks the adapter,
 * the backing list (homeList for reservations, exaList for the rest) and, in getData, the
 * endpoint. page, hasMore and loading are shared by the scroll listener, getData, showPage and
 * loadFailed. A load sets loading; success clears it and sets hasMore from the page size; failure
 * clears it and steps page back. Allot, void and RESULT_OK returns from detail screens all end in
 * refresh.
 */
package com.example.jiajiale.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.dialog.CallConfirmDialog;
import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.ExaHomeListAdapter;
import com.example.jiajiale.adapter.ExaListAdapter;
import com.example.jiajiale.adapter.ExaOrderListAdapter;
import com.example.jiajiale.adapter.ThreadListAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ExaHomeBean;
import com.example.jiajiale.bean.ExaListBean;
import com.example.jiajiale.dialog.AllotDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's review lists. "exaname" picks the list: 线索管理 (clues; "isstatus" true is the
 * merchant's clews, false the platform's recommendations), 租约审批 (leases to approve), 房源预定
 * (house reservations) or 推广订单 (promotion orders). "islight" is sent as light_trust (1 or 0).
 * Pages of PAGE_SIZE rows; scrolling to the end loads the next page. RESULT_OK from a screen opened
 * here reloads the list from page 1.
 */
public class LeaseExamineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A page that returns fewer rows than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request code for every detail screen opened here; only RESULT_OK with this code triggers a
     * reload.
     */
    public static final int REQUEST_DETAIL = 100;

    public String exaName;
    public boolean isLight;
    public boolean isStatus;
    /**
     * 1-based number of the page last requested; loadFailed steps it back when a later page fails.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Keeps the scroll listener from requesting another page while one is still in flight.
     */
    public boolean loading = false;
    public RecyclerView exaRv;
    public TextView emptyText;
    /**
     * Rows for the clue, lease and order lists; reservations use homeList instead.
     */
    public List<ExaListBean> exaList = new ArrayList<>();
    public List<ExaHomeBean> homeList = new ArrayList<>();
    /**
     * Chosen in initData; showPage notifies whichever adapter that is.
     */
    public RecyclerView.Adapter<?> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lease_examine;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        exaRv = findViewById(R.id.exa_rv);
        emptyText = findViewById(R.id.exa_empty);
        back.setOnClickListener(this);
        exaRv.setLayoutManager(new LinearLayoutManager(this));
        exaRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. page is bumped before getData, so
                // the request asks for the next page.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    page++;
                    getData();
                }
            }
        });
    }

    @Override
    public void initData() {
        exaName = getIntent().getStringExtra("exaname");
        isLight = getIntent().getBooleanExtra("islight", false);
        isStatus = getIntent().getBooleanExtra("isstatus", false);
        TextView title = findViewById(R.id.tv_title);
        title.setText(exaName);
        // Any exaname other than the three named ones, null included, falls through to the
        // promotion order list.
        if ("线索管理".equals(exaName)) {
            ThreadListAdapter threadAdapter = new ThreadListAdapter(this, exaList, isStatus);
            threadAdapter.SetItemClick(new ThreadListAdapter.GetItemClick() {
                @Override
                public void onFollow(int position) {
                    Intent intent = new Intent(LeaseExamineActivity.this, ThreadFollowActivity.class);
                    intent.putExtra("threadid", exaList.get(position).id);
                    intent.putExtra("username", exaList.get(position).customs_name);
                    intent.putExtra("userphone", exaList.get(position).customs_phone);
                    // The follow screen gets the same isstatus this list was opened with.
                    intent.putExtra("isstatus", isStatus);
                    startActivityForResult(intent, REQUEST_DETAIL);
                }

                @Override
                public void onCallPhone(int position) {
                    callCustomer(exaList.get(position).customs_phone);
                }

                @Override
                public void onAllot(int position) {
                    allot(exaList.get(position).id);
                }

                @Override
                public void onVoid(int position) {
                    voidClue(exaList.get(position).id);
                }
            });
            adapter = threadAdapter;
        } else if ("租约审批".equals(exaName)) {
            ExaListAdapter leaseAdapter = new ExaListAdapter(this, exaList);
            leaseAdapter.SetItemClick(new ExaListAdapter.GetItemClick() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(LeaseExamineActivity.this, LeaseDetailActivity.class);
                    intent.putExtra("leaseid", exaList.get(position).id);
                    // The lease comes from the merchant's leaseHandle list: its merchant detail.
                    intent.putExtra("leasexu", true);
                    // From here a lease under review can be approved or refused.
                    intent.putExtra("examine", true);
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            });
            adapter = leaseAdapter;
        } else if ("房源预定".equals(exaName)) {
            ExaHomeListAdapter homeAdapter = new ExaHomeListAdapter(this, homeList);
            homeAdapter.SetItemClick(new ExaHomeListAdapter.GetItemClick() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(LeaseExamineActivity.this, ExaReseverDetailActivity.class);
                    // Reservations open by their orders_id rather than a row id.
                    intent.putExtra("orderid", homeList.get(position).orders_id);
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            });
            adapter = homeAdapter;
        } else {
            ExaOrderListAdapter orderAdapter = new ExaOrderListAdapter(this, exaList);
            orderAdapter.SetItemClick(new ExaOrderListAdapter.GetItemClick() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(LeaseExamineActivity.this, ExaOrderActivity.class);
                    intent.putExtra("orderid", exaList.get(position).id);
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            });
            adapter = orderAdapter;
        }
        // The adapter is attached before the first load so its answer has something to notify.
        exaRv.setAdapter(adapter);
        // The first load uses page 1, the field's starting value.
        getData();
    }

    /** Loads page 1 again. */
    public void refresh() {
        page = 1;
        // hasMore is reset so scrolling can page again after an earlier short last page.
        hasMore = true;
        getData();
    }

    /**
     * Loads the current page of the list exaName names (status 0 and no search filters: all rows);
     * page 1 replaces the rows, later pages add to them.
     */
    public void getData() {
        loading = true;
        int lightTrust = isLight ? 1 : 0;
        if ("房源预定".equals(exaName)) {
            OrderApi.getReserveList(this, new RequestCallback<List<ExaHomeBean>>(this) {
                @Override
                public void onSuccess(List<ExaHomeBean> result) {
                    // page is read when the answer arrives. Page 1 clears the rows before adding;
                    // for example, page 2 with 10 earlier rows and 4 new ones gives 14 rows and
                    // hasMore false.
                    if (page == 1) homeList.clear();
                    if (result != null) homeList.addAll(result);
                    // A null result counts as zero rows, which ends paging.
                    showPage(result == null ? 0 : result.size(), homeList.isEmpty());
                }

                @Override
                public void onFailure(Throwable error, String message) {
                    loadFailed(message);
                }
            }, 0, null, null, null, null, lightTrust, page, PAGE_SIZE, null);
            return;
        }
        RequestCallback<List<ExaListBean>> callback = new RequestCallback<List<ExaListBean>>(this) {
            @Override
            public void onSuccess(List<ExaListBean> result) {
                if (page == 1) exaList.clear();
                if (result != null) exaList.addAll(result);
                showPage(result == null ? 0 : result.size(), exaList.isEmpty());
            }

            @Override
            public void onFailure(Throwable error, String message) {
                loadFailed(message);
            }
        };
        // isStatus chooses between clews and recommendations; the recommendation request is the
        // only one that sends no lightTrust.
        if ("线索管理".equals(exaName)) {
            if (isStatus) {
                OrderApi.getClewList(this, callback, 0, null, null, null, lightTrust, 0, null, page, PAGE_SIZE);
            } else {
                OrderApi.getRecommList(this, callback, 0, null, null, null, null, null, null, page, PAGE_SIZE);
            }
        } else if ("租约审批".equals(exaName)) {
            OrderApi.getLeaseExams(this, callback, 0, null, null, null, null, null, lightTrust, page, PAGE_SIZE, null);
        } else {
            OrderApi.getExaOrders(this, callback, 0, null, null, null, null, lightTrust, page, PAGE_SIZE, null);
        }
    }

    private void showPage(int count, boolean empty) {
        loading = false;
        // For example, 10 rows keeps hasMore true and allows a further page, while 9 or 0 ends
        // paging. A full last page therefore costs one more request, which returns empty.
        hasMore = count >= PAGE_SIZE;
        adapter.notifyDataSetChanged();
        // The empty text depends on the whole list, not just this page, so an empty later page
        // keeps the rows shown.
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        exaRv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void loadFailed(String message) {
        loading = false;
        // Steps page back so the next scroll at the bottom asks for the same page again; page 1
        // stays 1, and hasMore is left as it was.
        if (page > 1) page--;
        showToast(message);
    }

    /** Asks before calling the customer; the dialer is another program. */
    public void callCustomer(String phone) {
        // When the check returns false, nothing is shown here.
        if (PermissionUtils.checkCallPermission(this)) {
            CallConfirmDialog confirmDialog = new CallConfirmDialog(this);
            confirmDialog.setContent("是否拨打客户电话", phone);
            confirmDialog.setButtons("取消", "拨打");
            confirmDialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The raw number is appended after tel:. ACTION_CALL dials directly once the
                    // user confirms.
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                }
            });
            confirmDialog.show();
        }
    }

    /** Hands the clue to a manager (level 2, user_id) or a customer pool (level 1, organiz_id). */
    public void allot(long id) {
        // isStatus goes to the dialog as well, matching the clue source this list was opened with.
        AllotDialogFragment allotDialog = new AllotDialogFragment(id, isStatus);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        allotDialog.show(transaction, "allot");
        allotDialog.setListener(new AllotDialogFragment.OnAllotListener() {
            @Override
            public void onAllot(int targetType, int fangId, int managerId) {
                RequestCallback<Object> callback = new RequestCallback<Object>(LeaseExamineActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("分配成功");
                        // Reloads from page 1, dropping any later pages already loaded.
                        refresh();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        showToast(message);
                    }
                };
                // The same isStatus split as in getData: clews and recommendations have separate
                // endpoints.
                if (isStatus) {
                    OrderApi.distributeClew(LeaseExamineActivity.this, callback, id, targetType, fangId, managerId);
                } else {
                    OrderApi.distributeRecomm(LeaseExamineActivity.this, callback, id, targetType, fangId, managerId);
                }
            }
        });
    }

    /** Marks the clue invalid (type 4, the 无效 status) with the reason the user gives. */
    public void voidClue(long id) {
        LeaseRevoreFragment reasonDialog = new LeaseRevoreFragment("作废线索", "请输入作废原因");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        reasonDialog.show(transaction, "voidclue");
        reasonDialog.setOnReasonListener(new LeaseRevoreFragment.OnReasonListener() {
            @Override
            public void onReason(String reason) {
                RequestCallback<Object> callback = new RequestCallback<Object>(LeaseExamineActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("操作成功");
                        refresh();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        showToast(message);
                    }
                };
                if (isStatus) {
                    // The id is sent as a string.
                    OrderApi.cancelClew(LeaseExamineActivity.this, callback, String.valueOf(id), 4, reason);
                } else {
                    OrderApi.cancelRecomm(LeaseExamineActivity.this, callback, String.valueOf(id), 4, reason);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a return without RESULT_OK, leave the list as it is.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
