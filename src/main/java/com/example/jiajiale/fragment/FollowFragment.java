/*
 * Shows one paged, pull-to-refresh list picked by a tab string: client lists, recommendations,
 * bill logs, leases, repair and cleaning orders. onCreate copies the constructor arguments into
 * fields. onActivityCreated binds the views and calls initTabData, which creates that tab's list,
 * sometimes registers a listener on the host activity, and calls autoRefresh. onRefresh resets the
 * paging state and onLoadMore keeps it; both then call the same loader, which sends pageIndex and
 * pageSize to an OrderApi method and merges the reply in its callback. Row taps open detail
 * screens, and phone taps go through a confirm dialog before callPhone.
 */
package com.example.jiajiale.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.dialog.CallConfirmDialog;
import app.utils.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BillManageActivity;
import com.example.jiajiale.activity.CleanDetailActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.activity.ShowUpActivity;
import com.example.jiajiale.activity.WxWordDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.CleanOrderAdapter;
import com.example.jiajiale.adapter.LandLeaseAdapter;
import com.example.jiajiale.adapter.LookLogAdapter;
import com.example.jiajiale.adapter.ManLeaseAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MoneyListThreeAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.adapter.RecomHomeAdapter;
import com.example.jiajiale.adapter.RecomPTHomeAdapter;
import com.example.jiajiale.adapter.WxClientAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClearCoverBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.ManLeaseBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.bean.WxClientBean;
import com.example.jiajiale.utils.DisplayrecoderUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment behind many list tabs. tabName alone picks the list, loader, adapter and click target.
 * Every branch compares the exact tab string, so initTabData, onRefresh and onLoadMore must name the same tabs. A
 * tab name found in none of them creates no list and never loads.
 */
public class FollowFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Shared by every tab. A loader sets its layout manager and adapter only on that loader's
     * first non-empty page, and the loaders switch its visibility against the empty views.
     */
    public RecyclerView recyclerView;
    /**
     * Drives all loading. autoRefresh and a pull from the top reach onRefresh, and a pull at the
     * bottom reaches onLoadMore. Each loader callback ends both the refresh and the load-more
     * animation, whichever one was running.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * emptyImageView replaces the list after an empty first page on every tab except 房源租约.
     * managerPhoneView is shown only when managerPhone is non-empty.
     */
    public ImageView emptyImageView,managerPhoneView;
    /**
     * Only loadLeaseHouses uses this view, in place of emptyImageView, to show an empty first
     * page.
     */
    public NestedScrollView emptyScrollView;
    /**
     * Only tabName, groupId, isAgent, filterSort, managerPhone and the four house strings come
     * from arguments. The other three filter fields stay null until a host listener sets them, and
     * loaders pass them to OrderApi as they stand, null included.
     */
    public String tabName,groupId,managerPhone,houseName,houseSize,houseType,houseUp,filterSort,filterArea,filterType,filterStatus;
    /**
     * Each list below is created in initTabData only for the tab that uses it, so the lists of
     * other tabs stay null for the life of the fragment.
     */
    public List<WalletLogView_> walletLogList;
    public List<LookLogBean> lookLogList;
    public List<ClearCoverBean> clearCoverList;
    public List<ManLeaseBean> manLeaseList;
    public List<LandLeaseBean> landLeaseList;
    public List<RecommendBean> recommendList;
    /**
     * Shared by six client tabs: 我的客户, 公共客户池, 小组客户池, 小组客户, 客户池 and 全部客户. The 客户池 tab fills it from
     * two loaders, loadPublicPool and loadPublicClients, and a refresh clears whatever either
     * loader added before.
     */
    public List<ClientBean> clientList;
    public List<LandWallBean> landWallList;
    /**
     * Holds rows for both 我的推荐房源 and 平台推荐. A fragment has only one tabName, so only one of the two
     * loaders ever writes to it.
     */
    public List<UserRecomBean> userRecomList;
    public List<WxClientBean> wxClientList;

    /**
     * Each adapter is built lazily by its loader on the first non-empty page and then reused, so
     * it stays null while a tab has only seen empty or failed replies.
     */
    public WxClientAdapter wxClientAdapter;
    public RecomPTHomeAdapter recomPTHomeAdapter;
    public RecomHomeAdapter recomHomeAdapter;
    /**
     * Shared by every client loader. On 客户池, loadPublicPool and loadPublicClients both reuse it,
     * and each sets its own click listener again on every non-empty page. Which detail screen a
     * tap opens therefore follows the loader that last returned rows.
     */
    public AllClientAdapter allClientAdapter;
    public MyRecommendAdapter myRecommendAdapter;
    public MoneyListAdapter moneyListAdapter;
    public LookLogAdapter lookLogAdapter;
    public CleanOrderAdapter cleanOrderAdapter;
    public ManLeaseAdapter manLeaseAdapter;
    public LandLeaseAdapter landLeaseAdapter;
    public MoneyListThreeAdapter moneyListThreeAdapter;

    /**
     * Stays 0 when the chosen constructor did not store it, because Bundle.getLong returns 0 for a
     * missing key. loadLookLogs sends it as a long, and loadLeaseHouses sends it as a decimal
     * string.
     */
    public long targetId;
    /**
     * isAgent is false unless the four-argument constructor set it. isFirstPage is true from each
     * refresh until a non-empty reply arrives. isRefreshing is set by onRefresh and cleared only
     * by a non-empty reply.
     */
    public boolean isAgent,isFirstPage=true,isRefreshing=false;
    /**
     * Pages are 1-based. pageIndex advances by one per non-empty reply. With pageSize 20, page 3
     * asks for the rows after the first 40, as the server counts them.
     */
    public int pageIndex=1,pageSize=20;
    /**
     * Written only in the 小组客户池 agent listener, at the same moment as groupId.
     */
    public long selectedGroupId;
    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructors put into the arguments.
     */
    public FollowFragment() {
    }

    /**
     * Delegates with a null groupId and a null sort. onCreate then reads both back as null and,
     * like the other constructors, reads targetId back as 0.
     */
    public FollowFragment(String tabName,boolean isAgent) {
        this(tabName,null,isAgent,null);
    }

    /**
     * Puts only these four values into the arguments. targetId, managerPhone and the house strings
     * are absent, so onCreate reads them back as 0 and null, and the manager phone button stays
     * hidden.
     */
    public FollowFragment(String tabName,String groupId,boolean isAgent,String sort) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putString("groupId", groupId);
        args.putBoolean("isAgent", isAgent);
        args.putString("filterSort", sort);
        setArguments(args);
    }

    /**
     * isAgent is not stored here, so onCreate reads it back as false. Every loader that branches
     * on isAgent takes its non-agent path for a fragment built this way.
     */
    public FollowFragment(String tabName,long targetId,String managerPhone) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putLong("targetId", targetId);
        args.putString("managerPhone", managerPhone);
        setArguments(args);
    }

    /**
     * Stores the house strings only for loadLeaseHouses to forward to BillManageActivity. As with
     * the previous constructor, isAgent comes back false and managerPhone null.
     */
    public FollowFragment(String tabName,long targetId,String houseName,String houseSize,String houseType,String houseUp) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putLong("targetId", targetId);
        args.putString("houseName", houseName);
        args.putString("houseSize", houseSize);
        args.putString("houseType", houseType);
        args.putString("houseUp", houseUp);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no Bundle was set. Every key is then
        // read with the Bundle defaults: null for strings, 0 for longs and false for booleans.
        Bundle args = requireArguments();
        // tabName must be non-null, because initTabData, onRefresh and onLoadMore call equals on
        // it. A Bundle without this key gives null here.
        tabName = args.getString("tabName");
        groupId = args.getString("groupId");
        isAgent = args.getBoolean("isAgent");
        filterSort = args.getString("filterSort");
        targetId = args.getLong("targetId");
        managerPhone = args.getString("managerPhone");
        houseName = args.getString("houseName");
        houseSize = args.getString("houseSize");
        houseType = args.getString("houseType");
        houseUp = args.getString("houseUp");
    }

    @Override
    public int getLayoutId() {
        // The layout whose recycle, refresh, empty, manager_phone and manage_null views initViews
        // looks up.
        return R.layout.follow_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run first. initTabData calls refreshLayout.autoRefresh and changes
        // managerPhoneView, and both are null until initViews assigns them.
        initViews();

        // Starts the first load through autoRefresh, which reaches onRefresh only because
        // initViews has already registered this fragment as the refresh listener.
        initTabData();
    }

    private void initViews() {
        // Each view is cast to its widget type. A layout whose ids point at other widget types
        // fails here with ClassCastException.
        recyclerView = (RecyclerView) findView(R.id.recycle);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh);
        emptyImageView = (ImageView) findView(R.id.empty);
        managerPhoneView = (ImageView) findView(R.id.manager_phone);
        emptyScrollView=(NestedScrollView) findView(R.id.manage_null);

        // Passes this fragment, which implements OnRefreshLoadMoreListener through the onRefresh and onLoadMore methods below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both gestures start enabled for every tab. Only the 小组客户池 agent path turns them off,
        // until the host reports a group.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    private void initTabData() {
        if (tabName.equals("我的客户")){
            clientList = new ArrayList<>();
            // Runs before the host listener is registered, so the first 我的客户 load sends null
            // filters. For agents, loadMyClients passes filterArea, filterType and filterStatus.
            // For non-agents it sends empty strings, so filter changes do not change that request.
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setOnGroupSelectedListener(new GroupClientActivity.OnGroupSelectedListener() {
                @Override
                public void onGroupChanged(@NotNull String groupId) {
                    // The new group is stored before refreshLayout.autoRefresh(), so any load that follows
                    // reads it.
                    FollowFragment.this.groupId = groupId;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onFilterChanged(@NotNull String area, @NotNull String type, @NotNull String status) {
                    // All three filters are replaced together before the reload, so the next
                    // request never mixes an old value with a new one.
                    filterArea = area;
                    filterType = type;
                    filterStatus = status;
                    refreshLayout.autoRefresh();
                }

                // On 我的客户 a sort change does nothing: filterSort keeps its old value and no reload
                // starts. loadMyClients does not send filterSort in either branch.
                @Override
                public void onSortChanged(@NotNull String sort) {
                }
            });
        }else if (tabName.equals("我的推荐")){
            recommendList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("账单明细")){
            // 账单明细 fills walletLogList through loadWalletLogs. Its rows get no click handler.
            walletLogList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("公共客户池")){
            // 公共客户池 always loads through loadPublicPool, whatever groupId holds.
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("小组客户池")){
            // 小组客户池 loads through loadPublicClients. Its agent branch parses groupId as a long, so
            // groupId must hold a number before that load runs.
            clientList = new ArrayList<>();
            // For agents no load starts here, and no pull loads either. The list stays empty until
            // the host activity reports a selection through onClientSelected.
            if (isAgent){
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                ((PublicClientsActivity)getActivity()).setOnClientSelectedListener(new PublicClientsActivity.OnClientSelectedListener() {
                    @Override
                    public void onClientSelected(long id) {
                        // The same id is kept as a long and as the string that loadPublicClients
                        // parses back. For example, id 42 is stored as "42" and read back as 42 by
                        // Long.parseLong.
                        selectedGroupId=id;
                        groupId=String.valueOf(id);
                        // Gestures come back on before autoRefresh, which is ignored while refresh
                        // is disabled. Any later selection runs this listener again and restarts
                        // from page 1.
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.autoRefresh();
                    }
                });
            }else {
                // Non-agents load at once. The non-agent branch of loadPublicClients does not send
                // groupId, so the null groupId from the arguments is never parsed.
                refreshLayout.autoRefresh();
            }
        }else if (tabName.equals("房东租约")){
            // 房东租约 loads through loadLandLeases. A tap opens the lease detail with the island flag
            // set.
            landLeaseList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("房东账单明细")){
            // 房东账单明细 fills landWallList through loadLandWallBills. Rows whose amount type is 0
            // only show a toast.
            landWallList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("记录")){
            // 记录 sends targetId from the arguments. Fragments built without it send 0.
            lookLogList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("我的推荐房源")){
            // Shares userRecomList with 平台推荐 but builds RecomHomeAdapter, while the platform tab
            // builds RecomPTHomeAdapter.
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("平台推荐")){
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("维修订单")){
            // 维修订单 rows support both a tap and a call action. The call action goes through
            // confirmCallPhone.
            wxClientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("保洁订单")){
            // 保洁订单 opens different screens depending on record type and stage. See
            // loadCleanOrders.
            clearCoverList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("小组客户")){
            // The first 小组客户 load sends the groupId from the arguments, which is null when the
            // two-argument constructor built the fragment.
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setOnGroupSelectedListener(new GroupClientActivity.OnGroupSelectedListener() {
                @Override
                public void onGroupChanged(@NotNull String groupId) {
                    FollowFragment.this.groupId = groupId;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onFilterChanged(@NotNull String area, @NotNull String type, @NotNull String status) {
                    filterArea = area;
                    filterType = type;
                    filterStatus = status;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onSortChanged(@NotNull String sort) {
                    // Unlike 我的客户, this tab stores the new sort. The agent branch of
                    // loadGroupClients sends it along with groupId, while the non-agent branch
                    // sends only the three filters.
                    filterSort = sort;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("客户池")){
            // The groupId from the arguments decides the first 客户池 load. Null or empty goes to
            // loadPublicPool, and any other value follows the agent and non-agent rules in
            // onRefresh.
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setOnGroupSelectedListener(new GroupClientActivity.OnGroupSelectedListener() {
                @Override
                public void onGroupChanged(@NotNull String groupId) {
                    // "0" is stored as an empty groupId. In onRefresh and onLoadMore an empty groupId sends an
                    // agent to loadPublicPool instead of loadPublicClients, which would otherwise
                    // have to parse it as a long.
                    if (groupId.equals("0")){
                        FollowFragment.this.groupId = "";
                    }else {
                        FollowFragment.this.groupId = groupId;
                    }
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onFilterChanged(@NotNull String area, @NotNull String type, @NotNull String status) {
                    filterArea = area;
                    filterType = type;
                    filterStatus = status;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onSortChanged(@NotNull String sort) {
                    filterSort = sort;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("全部客户")){
            // 全部客户 loads through loadAllClients. That loader sends filterSort only in its agent
            // branch, so a sort change reloads non-agent lists with the same request.
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setOnGroupSelectedListener(new GroupClientActivity.OnGroupSelectedListener() {
                @Override
                public void onGroupChanged(@NotNull String groupId) {
                    FollowFragment.this.groupId = groupId;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onFilterChanged(@NotNull String area, @NotNull String type, @NotNull String status) {
                    filterArea = area;
                    filterType = type;
                    filterStatus = status;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onSortChanged(@NotNull String sort) {
                    filterSort = sort;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("房源租约")){
            // 房源租约 uses emptyScrollView instead of emptyImageView for an empty first page, and a
            // tap forwards the house strings from the arguments.
            manLeaseList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }

        // TextUtils.isEmpty treats null and "" alike, so a fragment built without managerPhone
        // hides the button.
        if (!TextUtils.isEmpty(managerPhone)) {
            managerPhoneView.setVisibility(View.VISIBLE);
        } else {
            managerPhoneView.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, and it checks managerPhone
        // again before showing the dialog.
        managerPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkCallPermission fails the click does nothing and shows no message. The
                // toast appears only when permission is granted but the phone check or the number
                // fails.
                if (PermissionUtils.checkCallPermission(getContext())) {
                    if (PermissionUtils.isAllowed() && !TextUtils.isEmpty(managerPhone)) {
                        CallConfirmDialog dialog = new CallConfirmDialog(getContext());
                        // The dialog receives the prompt text and the number, and its second
                        // button is the one that reaches onConfirm.
                        dialog.setContent("是否拨打管家电话咨询", managerPhone);
                        dialog.setButtons("取消", "拨打");
                        dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Places the call through callPhone with the same number that the
                                // dialog showed.
                                callPhone(managerPhone);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    } else {
                        // Shown when isAllowed returns false or managerPhone is empty, after
                        // checkCallPermission has passed.
                        showToast("未找到其联系方式");
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Order matters: pageIndex must be 1 before the loader below reads it, so the request asks
        // for page 1. isFirstPage and isRefreshing make the reply replace the list, or show the
        // empty view.
        isRefreshing=true;
        isFirstPage=true;
        pageIndex = 1;
        // Clears the flag that setNoMoreData(true) set when a later page came back empty, so a reload starts
        // without it.
        refreshLayout.setNoMoreData(false);
        // Each branch matches one tab from initTabData. A tab missing here would still show its
        // list object but never load.
        if (tabName.equals("我的客户")){
            loadMyClients();
        }else if (tabName.equals("我的推荐")){
            loadMyRecommends();
        }else if (tabName.equals("账单明细")){
            loadWalletLogs();
        }else if (tabName.equals("公共客户池")){
            loadPublicPool();
        }else if (tabName.equals("小组客户池")){
            loadPublicClients();
        }else if (tabName.equals("房东租约")){
            loadLandLeases();
        }else if (tabName.equals("房东账单明细")){
            loadLandWallBills();
        }else if (tabName.equals("记录")){
            loadLookLogs();
        }else if (tabName.equals("我的推荐房源")){
            loadMyRecommendHouses();
        }else if (tabName.equals("平台推荐")){
            loadPlatformRecommends();
        }else if (tabName.equals("维修订单")){
            loadRepairOrders();
        }else if (tabName.equals("保洁订单")){
            loadCleanOrders();
        }else if (tabName.equals("小组客户")){
            loadGroupClients();
        }else if (tabName.equals("客户池")){
            // For agents, an empty groupId, including the "0" that onGroupChanged turns into "",
            // goes to loadPublicPool. Any other value goes to loadPublicClients, which parses it
            // as a long.
            if (isAgent){
                if (TextUtils.isEmpty(groupId)){
                    loadPublicPool();
                }else {
                    loadPublicClients();
                }
            }else {
                // For non-agents, null, empty and "1000" all go to loadPublicPool, and anything
                // else goes to loadPublicClients. For example, "7" reaches getPublicClients, which
                // is not sent groupId, while "1000" reaches getFilteredClients.
                if (!TextUtils.isEmpty(groupId) && !groupId.equals("1000")) {
                    loadPublicClients();
                } else {
                    loadPublicPool();
                }
            }
        }else if (tabName.equals("全部客户")){
            loadAllClients();
        }else if (tabName.equals("房源租约")){
            loadLeaseHouses();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Resets nothing. It asks for the page that the last non-empty reply left in pageIndex.
        // For example, after a refresh returns 20 rows and one load-more returns 5, pageIndex is
        // 3. An empty page 3 then calls setNoMoreData(true), and pageIndex stays 3.
        if (tabName.equals("我的推荐")){
            loadMyRecommends();
        }else if (tabName.equals("账单明细")){
            loadWalletLogs();
        }else if (tabName.equals("我的客户")){
            loadMyClients();
        }else if (tabName.equals("公共客户池")){
            loadPublicPool();
        }else if (tabName.equals("小组客户池")){
            loadPublicClients();
        }else if (tabName.equals("房东租约")){
            loadLandLeases();
        }else if (tabName.equals("房东账单明细")){
            loadLandWallBills();
        }else if (tabName.equals("记录")){
            loadLookLogs();
        }else if (tabName.equals("我的推荐房源")){
            loadMyRecommendHouses();
        }else if (tabName.equals("平台推荐")){
            loadPlatformRecommends();
        }else if (tabName.equals("维修订单")){
            loadRepairOrders();
        }else if (tabName.equals("保洁订单")){
            loadCleanOrders();
        }else if (tabName.equals("小组客户")){
            loadGroupClients();
        }else if (tabName.equals("客户池")){
            // The same 客户池 routing as in onRefresh. Because groupId may have changed since the
            // last reply, a load-more can reach a different loader than the one that filled the
            // list.
            if (isAgent){
                if (TextUtils.isEmpty(groupId)){
                    loadPublicPool();
                }else {
                    loadPublicClients();
                }
            }else {
                if (!TextUtils.isEmpty(groupId) && !groupId.equals("1000")) {
                    loadPublicClients();
                } else {
                    loadPublicPool();
                }
            }
        }else if (tabName.equals("全部客户")){
            loadAllClients();
        }else if (tabName.equals("房源租约")){
            loadLeaseHouses();
        }
    }

    /**
     * Shared pattern of every loader below. pageIndex grows by one only per non-empty page, so an
     * empty or failed response asks for the same page again. isFirstPage chooses between the empty
     * image and setNoMoreData(true). isRefreshing is cleared only by a non-empty response: if a reload returns
     * nothing, the old rows stay in the list until a later non-empty page clears them.
     */
    private void loadMyRecommends() {
        // Sends the constant 1 and two empty strings with the current pageIndex and pageSize. Both
        // page values are read when the call is made, not when the reply arrives.
        OrderApi.getMyRecommends(getContext(), new ResponseListener<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> data) {
                // finishLoadMore and finishRefresh run on every outcome, success or failure, before the list is touched.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A null reply and an empty list take the same path, so neither advances pageIndex
                // nor clears isRefreshing.
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    // Clearing happens here rather than in onRefresh. Old rows stay on screen while the
                    // request is in flight, and a failed request leaves them in place.
                    if (isRefreshing) {
                        recommendList.clear();
                    }
                    isRefreshing = false;
                    recommendList.addAll(data);
                    // Advanced only after the rows are added, so the next load-more asks for the
                    // page after the one just merged.
                    pageIndex++;
                    // The layout manager, spacing decoration and adapter are set once, on the
                    // first non-empty page. Adding the decoration again on later pages would stack
                    // its spacing on every row.
                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(),recommendList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        // Later pages only notify the existing adapter, which was built with this
                        // same recommendList field.
                        myRecommendAdapter.notifyDataSetChanged();
                    }

                    // Set again on each non-empty page. The tap reads recommendList at tap time,
                    // so the position indexes the rows currently shown.
                    myRecommendAdapter.setOnItemClickListener(new MyRecommendAdapter.OnRecommendClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent=new Intent(getContext(),RecomendDetailActivity.class);
                            intent.putExtra("recomid",recommendList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    // An empty first page shows the empty image. An empty later page only calls
                    // refreshLayout.setNoMoreData(true) and keeps the loaded rows.
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                // A failure changes no paging state: pageIndex, isFirstPage and isRefreshing keep
                // their values, so a retry asks for the same page. It also leaves the list and the
                // empty views as they were.
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize,"","");
    }

    private void loadWalletLogs() {
        // Sends the constant 1 with the page values. Wallet rows get no click handler, so this
        // loader only fills and refreshes the list.
        OrderApi.getFilteredOrders(getContext(), new ResponseListener<List<WalletLogView_>>() {
            @Override
            public void onSuccess(List<WalletLogView_> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        walletLogList.clear();
                    }
                    isRefreshing = false;
                    walletLogList.addAll(data);
                    pageIndex++;
                    if (moneyListAdapter == null) {
                        moneyListAdapter = new MoneyListAdapter(getContext(),walletLogList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListAdapter);
                    } else {
                        moneyListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize);
    }

    private void loadMyClients() {
        // Agents call getMyClientsForOwner with the three filters and open OrderDetailActivity.
        // Non-agents call getUnfilteredClients with three empty strings and open
        // OrderPTDetailActivity. Both branches pass "myorder" as the order extra.
        if (isAgent){
            OrderApi.getMyClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        //是否为刷新操作，刷新则执行数据清空
                        if (isRefreshing) {
                            clientList.clear();
                        }
                        //恢复至默认状态
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Sends the row's id as orderid together with the order marker.
                                // The pool loaders send "puborder" instead of "myorder".
                                Intent intent=new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },1,pageIndex,pageSize,filterArea,filterType,filterStatus);
        }else {
            OrderApi.getUnfilteredClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        //是否为刷新操作，刷新则执行数据清空
                        if (isRefreshing) {
                            clientList.clear();
                        }
                        //恢复至默认状态
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent=new Intent(getContext(),OrderPTDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },1,pageIndex,pageSize,"","","");
        }
    }

    private void loadAllClients() {
        // Agents send the three filters plus filterSort to getAllClients. Non-agents send only the
        // filters to getAllPtClients. Both branches open their detail screen for a result with
        // request code 500.
        if (isAgent) {
            OrderApi.getAllClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            // After the old rows are cleared on a refresh, the list scrolls back
                            // to the top, so the new page 1 is shown from its first row.
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                // Started for a result with request code 500, unlike the pool and
                                // my-client taps, which use plain startActivity.
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 1, pageIndex, pageSize, filterArea, filterType, filterStatus,filterSort);
        }else {
            OrderApi.getAllPtClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 1, pageIndex, pageSize, filterArea, filterType, filterStatus);
        }
    }

    private void loadGroupClients() {
        // Agents call getGroupClients with groupId as a string and filterSort after the filters.
        // Non-agents call getGroupPtClients with only the filters. A refresh also scrolls back to
        // the top.
        if (isAgent) {
            OrderApi.getGroupClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 1, pageIndex, pageSize, filterArea, filterType, filterStatus, groupId, filterSort);
        }else {
            OrderApi.getGroupPtClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 1, pageIndex, pageSize, filterArea, filterType, filterStatus);
        }
    }

    private void loadPublicPool() {
        // Agents call getPublicPoolClients with the filters and filterSort. Non-agents call
        // getFilteredClients with the filters only. Both mark taps with "puborder" and differ only
        // in the detail activity they open.
        if (isAgent){
            OrderApi.getPublicPoolClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent=new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },1,pageIndex,pageSize,filterArea,filterType,filterStatus,filterSort);
        }else {
            //引用Api获取数据
            OrderApi.getFilteredClients(getContext(), new ResponseListener<List<ClientBean>>() {
                //客户池列表数据获取成功后返回
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    //如果请求到的数据不为空且大于0
                    if (data != null && data.size() > 0) {
                        //显示空白图片隐藏，设置RecyclerView可见
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        //数据不为空
                        isFirstPage = false;

                        if (isRefreshing) {
                            clientList.clear();
                        }
                        isRefreshing = false;
                        //将请求的列表数据添加至转换类中
                        clientList.addAll(data);
                        pageIndex++;
                        //判断适配器是否为空
                        if (allClientAdapter == null) {
                            //初始化数据
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            //RecyclerView布局样式
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        //创建数据适配器类点击事件
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                //点击跳转至客户详情页
                                Intent intent=new Intent(getContext(),OrderPTDetailActivity.class);
                                //选中某一详情留下的标记时id
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },1,pageIndex,pageSize,filterArea,filterType,filterStatus);
        }
    }

    private void loadPublicClients() {
        // The agent branch calls Long.parseLong(groupId). A null, empty or non-numeric groupId
        // throws NumberFormatException before any request is made. The 客户池 dispatch only gets here
        // with a non-empty groupId, 小组客户池 only after the host's group pick.
        if (isAgent){
            //取客户列表数据
            OrderApi.getGroupPoolClients(getContext(), new ResponseListener<List<ClientBean>>() {
                //客户数据返回
                @Override
                public void onSuccess(List<ClientBean> data) {
                    //刷新和加载成功标识
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                        }
                        //设置为非刷新过程
                        isRefreshing = false;
                        //将刚得到的客户列表数据添加至数据转换类中
                        clientList.addAll(data);
                        //页码加1，进行下一次列表数据加载
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent=new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }
                //客户列表获取失败
                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },Long.parseLong(groupId),1,pageIndex,pageSize,filterArea,filterType,filterStatus,filterSort);
        }else {
            // The non-agent branch never reads groupId. It sends the filters to getPublicClients
            // and opens OrderPTDetailActivity with "puborder".
            OrderApi.getPublicClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data != null && data.size() > 0) {
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                        }
                        isRefreshing = false;
                        clientList.addAll(data);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent=new Intent(getContext(),OrderPTDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },1,pageIndex,pageSize,filterArea,filterType,filterStatus);
        }
    }

    /**
     * Argument order differs from most loaders here: pageIndex and pageSize come first and the
     * constant 1 comes last.
     */
    private void loadLandLeases() {
        //取租约列表
        OrderApi.getLandLeases(getContext(), new ResponseListener<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        landLeaseList.clear();
                    }
                    isRefreshing = false;
                    landLeaseList.addAll(data);
                    pageIndex++;
                    if (landLeaseAdapter == null) {
                        landLeaseAdapter = new LandLeaseAdapter(getContext(),landLeaseList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(landLeaseAdapter);
                    } else {
                        landLeaseAdapter.notifyDataSetChanged();
                    }
                    //租约列表点击事件
                    landLeaseAdapter.setOnItemClickListener(new LandLeaseAdapter.OnLandLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                            //租约id
                            intent.putExtra("leaseid", landLeaseList.get(position).getId());
                            // Sets the boolean island extra to true alongside the lease id, for
                            // LeaseDetailActivity to read.
                            intent.putExtra("island", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },pageIndex, pageSize,1);
    }

    private void loadLandWallBills() {
        // Sends the constant 2 ahead of the page values and builds MoneyListThreeAdapter on its
        // first non-empty page.
        OrderApi.getLandWallBills(getContext(), new ResponseListener<List<LandWallBean>>() {
            @Override
            public void onSuccess(List<LandWallBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        landWallList.clear();
                    }
                    isRefreshing = false;
                    landWallList.addAll(data);
                    pageIndex++;
                    if (moneyListThreeAdapter == null) {
                        moneyListThreeAdapter = new MoneyListThreeAdapter(getContext(),landWallList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListThreeAdapter);
                    } else {
                        moneyListThreeAdapter.notifyDataSetChanged();
                    }
                    moneyListThreeAdapter.setOnItemClickListener(new MoneyListThreeAdapter.OnMoneyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A row whose amount type is 0 opens nothing and only shows its flow
                            // project text as a toast. Every other amount type opens
                            // MyBillActivity.
                            if (landWallList.get(position).getAmount_type() == 0) {
                                showToast(landWallList.get(position).getFlow_project_str());
                            } else {
                                Intent intent = new Intent(getContext(), MyBillActivity.class);
                                intent.putExtra("island", true);
                                intent.putExtra("islandone", true);
                                // Forwards the row's summary field as the home id, alongside two
                                // boolean flags set to true.
                                intent.putExtra("islandhomeid", landWallList.get(position).summary);
                                // Builds the time extra from getCollect_time_y, a hyphen, and the
                                // first two characters of getCollect_time_md.
                                intent.putExtra("islandtime", landWallList.get(position).getCollect_time_y() + "-" + landWallList.get(position).getCollect_time_md().substring(0, 2));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize);
    }

    private void loadLookLogs() {
        // Sends targetId from the arguments with the page values. Rows get the spacing decoration
        // but no click handler.
        OrderApi.getPublicOrders(getContext(), new ResponseListener<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        lookLogList.clear();
                    }
                    isRefreshing = false;
                    lookLogList.addAll(data);
                    pageIndex++;
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(),lookLogList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, targetId, pageIndex, pageSize);
    }

    private void loadMyRecommendHouses() {
        // Fills userRecomList through RecomHomeAdapter. A tap sends only recomid to
        // RecomHomeDetailActivity.
        OrderApi.getRecommendOrders(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        userRecomList.clear();
                    }
                    isRefreshing = false;
                    userRecomList.addAll(data);
                    pageIndex++;
                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(),userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }

                    recomHomeAdapter.setOnItemClickListener(new RecomHomeAdapter.OnRecomClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                            intent.putExtra("recomid", userRecomList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize,"","");
    }

    private void loadPlatformRecommends() {
        // Opens the same RecomHomeDetailActivity as 我的推荐房源 but also sets recompt to true, so the
        // two tabs differ in that extra, in the OrderApi call and in the adapter class.
        OrderApi.getPlatformRecommends(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        userRecomList.clear();
                    }
                    isRefreshing = false;
                    userRecomList.addAll(data);
                    pageIndex++;
                    if (recomPTHomeAdapter == null) {
                        recomPTHomeAdapter = new RecomPTHomeAdapter(getContext(),userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPTHomeAdapter);
                    } else {
                        recomPTHomeAdapter.notifyDataSetChanged();
                    }

                    // A lambda implements the listener. position indexes userRecomList at tap
                    // time.
                    recomPTHomeAdapter.setOnItemClickListener((position) -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(position).getId());
                        intent.putExtra("recompt", true);
                        startActivity(intent);
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize,"","");
    }

    private void loadRepairOrders() {
        // Builds WxClientAdapter with the spacing decoration. Unlike most adapters here, it takes
        // an action listener with both a tap and a call callback.
        OrderApi.getWxClients(getContext(), new ResponseListener<List<WxClientBean>>() {
            @Override
            public void onSuccess(List<WxClientBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        wxClientList.clear();
                    }
                    isRefreshing = false;
                    wxClientList.addAll(data);
                    pageIndex++;
                    if (wxClientAdapter == null) {
                        wxClientAdapter = new WxClientAdapter(getContext(),wxClientList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(wxClientAdapter);
                    } else {
                        wxClientAdapter.notifyDataSetChanged();
                    }

                    wxClientAdapter.setOnActionListener(new WxClientAdapter.OnWxClientActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), WxWordDetailActivity.class);
                            intent.putExtra("recomid", wxClientList.get(position).getId());
                            // Opens the repair detail for a result with request code 600, passing
                            // the row id under the recomid key.
                            startActivityForResult(intent, 600);
                        }

                        @Override
                        public void onCallClick(int position) {
                            // Passes the customer phone straight to confirmCallPhone, which shows
                            // nothing when that phone is empty or a permission check fails.
                            confirmCallPhone(wxClientList.get(position).getCustoms_phone(), "是否拨打用户电话");
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize,"","");
    }

    private void loadCleanOrders() {
        // A refresh clears clearCoverList and scrolls to the top. Taps branch on record type and
        // stage, and the call button checks for a phone number itself.
        OrderApi.getCleanOrders(getContext(), new ResponseListener<List<ClearCoverBean>>() {
            @Override
            public void onSuccess(List<ClearCoverBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        clearCoverList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    clearCoverList.addAll(data);
                    pageIndex++;
                    if (cleanOrderAdapter == null) {
                        cleanOrderAdapter = new CleanOrderAdapter(getContext(),clearCoverList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(cleanOrderAdapter);
                    } else {
                        cleanOrderAdapter.notifyDataSetChanged();
                    }
                    cleanOrderAdapter.setOnActionListener(new CleanOrderAdapter.OnCleanOrderActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Record type 0 always opens CleanDetailActivity with plain
                            // startActivity. Any other type looks at the stage and opens its
                            // screen for a result with request code 1000.
                            if (clearCoverList.get(position).getClean_record_type() == 0) {
                                Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                intent.putExtra("houseid", clearCoverList.get(position).getId());
                                startActivity(intent);
                            } else {
                                // Stage 1 opens ShowUpActivity with the cover, info, clean type
                                // and source. Stages 2 and 3 open CleanDetailActivity. Any other
                                // stage does nothing on tap.
                                if (clearCoverList.get(position).getStage() == 1) {
                                    Intent intent = new Intent(getContext(), ShowUpActivity.class);
                                    intent.putExtra("homeid", clearCoverList.get(position).getId());
                                    intent.putExtra("homeimg", clearCoverList.get(position).getHouse_cover());
                                    intent.putExtra("hometitle", clearCoverList.get(position).getHouse_info());
                                    intent.putExtra("havatype", clearCoverList.get(position).getClean_type());
                                    intent.putExtra("homesoure", clearCoverList.get(position).getSource());
                                    startActivityForResult(intent, 1000);
                                } else if (clearCoverList.get(position).getStage() == 2 ||
                                        clearCoverList.get(position).getStage() == 3) {
                                    Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                    intent.putExtra("houseid", clearCoverList.get(position).getId());
                                    startActivityForResult(intent, 1000);
                                }
                            }
                        }

                        @Override
                        public void onCallClick(int position) {
                            // Checks the phone before calling confirmCallPhone, so an empty number
                            // shows 无联系方式 here instead of doing nothing.
                            if (!TextUtils.isEmpty(clearCoverList.get(position).customs_phone)) {
                                confirmCallPhone(clearCoverList.get(position).customs_phone, "是否拨打用户电话");
                            } else {
                                showToast("无联系方式");
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize,"","");
    }

    private void loadLeaseHouses() {
        // Sends targetId as a decimal string, for example 15 as "15", followed by the constant 1
        // and the page values. The empty state uses emptyScrollView.
        OrderApi.getManLeases(getContext(), new ResponseListener<List<ManLeaseBean>>() {
            @Override
            public void onSuccess(List<ManLeaseBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null && data.size() > 0) {
                    emptyScrollView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        manLeaseList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    manLeaseList.addAll(data);
                    pageIndex++;
                    if (manLeaseAdapter == null) {
                        // The third constructor argument, true, is passed to ManLeaseAdapter as it
                        // stands.
                        manLeaseAdapter = new ManLeaseAdapter(getContext(),manLeaseList,true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(manLeaseAdapter);
                    } else {
                        manLeaseAdapter.notifyDataSetChanged();
                    }
                    manLeaseAdapter.setOnItemClickListener(new ManLeaseAdapter.OnManLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only leases whose isShow_bills is true open BillManageActivity. The
                            // others show a toast and open nothing.
                            if (manLeaseList.get(position).isShow_bills()) {
                                Intent intent = new Intent(getContext(), BillManageActivity.class);
                                // The four house strings come from the arguments unchanged, and
                                // are null when the fragment was built without them.
                                intent.putExtra("housename", houseName);
                                intent.putExtra("housesize", houseSize);
                                intent.putExtra("housetype", houseType);
                                intent.putExtra("houseup", houseUp);
                                // Joins the rent begin and rent end with 至 into one extra, and
                                // adds the lease id and light_trust flag.
                                intent.putExtra("leasetime", manLeaseList.get(position).getRent_begin() + "至" + manLeaseList.get(position).getRent_end());
                                intent.putExtra("leaseid", manLeaseList.get(position).getId());
                                intent.putExtra("islight", manLeaseList.get(position).light_trust);
                                startActivity(intent);
                            } else {
                                showToast("该租约暂无账单");
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyScrollView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, String.valueOf(targetId), 1, pageIndex, pageSize);
    }

    /**
     * Does nothing, without any message, when either check fails or the phone is empty. Only after
     * both checks pass is the dialog shown, with text as its prompt.
     */
    private void confirmCallPhone(String phone,String text){
        if (PermissionUtils.checkCallPermission(getContext())){
            if (PermissionUtils.isAllowed() && !TextUtils.isEmpty(phone)) {
                CallConfirmDialog dialog = new CallConfirmDialog(getContext());
                dialog.setContent(text, phone);
                dialog.setButtons("取消", "拨打");
                dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                    @Override
                    public void onConfirm() {
                        callPhone(phone);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds a tel: URI from the raw phone string and starts ACTION_CALL, which places the call
     * directly rather than opening the dialer. Android requires the CALL_PHONE permission for
     * this, and both callers check call permission before they get here.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Left empty. Every tab loads through refreshLayout.autoRefresh and the onRefresh and
     * onLoadMore dispatch instead.
     */
    @Override
    public void loadData() {

    }
}
