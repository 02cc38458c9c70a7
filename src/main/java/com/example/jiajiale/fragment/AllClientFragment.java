/*
 * Shows one of several server-backed paged lists in a RecyclerView, chosen by a tab name that a
 * constructor stores in the fragment arguments and onCreate reads back. onActivityCreated binds
 * the views in setView, then initData creates that tab's backing list, registers any host
 * listeners and calls refreshLayout.autoRefresh(). From then on every load, whether from a pull,
 * the list end, a search, a host filter or a detail screen returning RESULT_OK, goes through
 * onRefresh() or onLoadMore(), which compare tabName and call the matching load method. The load
 * methods share the paging state page, isFirstPage and isRefreshing: a non-empty answer replaces
 * or appends rows, advances page and wires row taps to detail screens, while an empty answer shows
 * an empty view or ends paging.
 */
package com.example.jiajiale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.example.jiajiale.activity.CleanDetailActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MerchLeaseActivity;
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
import com.example.jiajiale.bean.HomeDetailBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh/load-more listener and click listener. tabName is assigned only in
 * onCreate, so initData, onRefresh(), onLoadMore() and onClick follow the same tab for the life of
 * an instance, and only that tab's list and adapter fields are ever filled; the others stay null.
 */
public class AllClientFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener {
    /**
     * page is the next page to request. It starts at 1, is reset to 1 by onRefresh() and the clear button,
     * and advances after each non-empty page. pageSize goes with every request.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * True until a page in the current load sequence returns rows; onRefresh() and the clear
     * button set it back to true. On an empty answer the loaders read it to choose between the
     * empty view (nothing shown yet) and setNoMoreData(true) (rows already shown). Example:
     * refresh returns 20 rows, so it becomes false; a later empty page then only ends paging.
     */
    private boolean isFirstPage = true;
    /**
     * isRefreshing is set by onRefresh() and the clear button. The next non-empty page then replaces the
     * rows and scrolls to the top, and the flag is cleared.
     */
    private boolean isRefreshing = false;
    private boolean loaded = false;

    /**
     * initData makes this visible for the tabs 我的推荐, 公共客户池, 小组客户池, 我的推荐房源, 平台推荐, 维修订单 and 保洁订单;
     * other tabs leave the visibility the layout gives it.
     */
    private LinearLayout allLayout;
    /**
     * Empty view for the 房源租约 tab only; loadManLeases toggles this one, while every other loader
     * toggles emptyImage.
     */
    private NestedScrollView emptyScroll;
    /**
     * Its IME search action, wired in setView, copies the text into one search field picked by
     * searchType and reloads from page 1.
     */
    private EditText searchEdit;
    /**
     * Becomes visible when a non-empty search is submitted and is set INVISIBLE again by its own
     * click, which also clears every search field.
     */
    private ImageView clearButton;
    /**
     * Gets its layout manager and adapter from the tab's first non-empty page; the loaders hide it
     * when the first page of a sequence comes back empty.
     */
    private RecyclerView recyclerView;
    /**
     * Every load passes through this view: autoRefresh() starts a refresh that ends in
     * onRefresh(), and load-more at the list end ends in onLoadMore(). Each load callback closes
     * both states with finishRefresh() and finishLoadMore().
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Shown instead of the list when the first page of a load sequence is empty, for every tab
     * except 房源租约.
     */
    private ImageView emptyImage;
    /**
     * 头部搜相关
     */
    private LinearLayout topLayout;
    /**
     * Tapping it opens the type popup; the popup rows rewrite its text and searchType together, so
     * the label always matches the field the next search fills.
     */
    private TextView searchTypeText;
    /**
     * initData makes it visible when the host is a MyClientActivity; its click goes to
     * backListener.onBack().
     */
    private TextView backButton;
    /**
     * Built on the first tap of searchTypeText and reused afterwards, so the rows hidden when it
     * was built stay hidden for every later showing.
     */
    PopupWindow popup;
    private int searchType = 0; // 0搜名 1搜电话 2搜房源
    /**
     * 我的客户Adapter
     */
    private AllClientAdapter allClientAdapter;
    /**
     * Backing list shared by every client tab (我的客户, 公共客户池, 小组客户池, 小组客户, 客户池, 全部客户), created only
     * in that tab's initData branch. It is cleared and refilled in place and never reassigned
     * after initData, so the list given to allClientAdapter is the same one later pages change.
     */
    private List<ClientBean> clientList;
    /**
     * The editor search sets at most one of these three and blanks the others, while the host's
     * onSearch callback can set all three. They start null, and each loader sends only the ones
     * its request takes.
     */
    private String searchName;
    private String searchPhone;
    private String searchHome;
    /**
     * 我的推荐数据
     */
    private MyRecommendAdapter myRecommendAdapter;
    private List<RecommendBean> recommendList;
    /**
     * 明细数据列表
     */
    private MoneyListAdapter moneyListAdapter;
    private List<WalletLogView_> walletLogList;
    /**
     * 房东租约Adapter
     */
    private LandLeaseAdapter leaseAdapter;
    private List<LandLeaseBean> leaseList;
    /**
     * 房东账单明细
     */
    private MoneyListThreeAdapter moneyThreeAdapter;
    private List<LandWallBean> wallList;
    /**
     * 查看记录
     */
    private LookLogAdapter lookLogAdapter;
    private List<LookLogBean> lookLogList;
    /**
     * 推荐房源Adapter
     */
    private RecomHomeAdapter recomHomeAdapter;
    /**
     * Shared by 我的推荐房源 and 平台推荐; because an instance serves one tab, only one of recomHomeAdapter
     * and recomPTAdapter is ever built on it.
     */
    private List<UserRecomBean> userRecomList;
    /**
     * 平台推荐Adapter
     */
    private RecomPTHomeAdapter recomPTAdapter;
    /**
     * 维修订单Adapter
     */
    private WxClientAdapter wxClientAdapter;
    private List<WxClientBean> wxClientList;
    /**
     * 保洁订单Adapter
     */
    private CleanOrderAdapter cleanOrderAdapter;
    private List<ClearCoverBean> clearCoverList;
    /**
     * 房源租约Adapter
     */
    private ManLeaseAdapter manLeaseAdapter;
    private List<ManLeaseBean> manLeaseList;
    /**
     * 通用
     */
    private String tabName;
    /**
     * 房源租约、记录需要的参数
     */
    private long memberId;
    /**
     * Non-null only when the three-argument (tag, memberId, homeDetail) constructor received a
     * bean; the 房源租约 row tap reads its fields.
     */
    private HomeDetailBean homeDetail;
    /**
     * 客户池需要的参数
     */
    private long poolId;
    /**
     * Used three ways: 小组客户池 owners parse it as a pool id in loadGroupPool, 小组客户 owners send it as
     * is, and 客户池 uses it in onRefresh()/onLoadMore() to pick the public or the group pool. It
     * starts from the constructor argument and is rewritten by host callbacks.
     */
    private String keyword;
    /**
     * Picks the ...ForOwner request in each client loader, and with it the detail screen: owners
     * open OrderDetailActivity and others OrderPTDetailActivity. It reads back as false when a
     * memberId constructor built the arguments.
     */
    private boolean isOwner;
    /**
     * Sent only by the owner requests for the public pool, group pool, group clients and all
     * clients. The onOrderTypeChanged callbacks of the 小组客户, 客户池 and 全部客户 tabs update it.
     */
    private String orderType;

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructors put into the arguments.
     */
    public AllClientFragment() {
    }

    /**
     * Delegates with a null keyword and a null orderType, so both are stored as null and onCreate
     * reads them back as null.
     */
    public AllClientFragment(String tag, boolean isOwner) {
        this(tag, null, isOwner, null);
    }

    /**
     * Restores every option from the arguments, so recreation through the no-argument constructor
     * gets the same state. requireArguments() throws IllegalStateException when no arguments were
     * set, so an instance made directly with the no-argument constructor fails here. Keys a
     * constructor didn't write read back as defaults: false, 0 or null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // tabName has to be present, because initData and every dispatch call tabName.equals on
        // it; a null value throws NullPointerException at the first comparison.
        tabName = args.getString("tabName");
        isOwner = args.getBoolean("isOwner");
        keyword = args.getString("keyword");
        orderType = args.getString("orderType");
        memberId = args.getLong("memberId");
        // Read back with getSerializable and a cast; it is null when the memberId-only or the
        // keyword constructors built the arguments.
        homeDetail = (HomeDetailBean) args.getSerializable("homeDetail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.allclient_layout;
    }

    @Override
    public void loadData() {

    }

    /**
     * setView has to run before initData: initData calls refreshLayout.autoRefresh() and touches
     * allLayout and backButton, which stay null until setView binds them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setView();
        initData();
    }

    /**
     * The request codes match the startActivityForResult calls below: 500 for client rows, 600 for
     * repair orders and 1000 for cleaning orders. Any other code, or a result other than
     * RESULT_OK, leaves the list as it is; a match reloads from page 1 through autoRefresh().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 详情页返回后刷新
         */
        if ((requestCode == 500 || requestCode == 600 || requestCode == 1000) && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * In every branch the list is created before autoRefresh() because the load callbacks add to
     * it. Host listeners are registered in the same branch, so a tab with a host filter reloads
     * each time the host reports a change.
     */
    private void initData() {
        // Each tab creates only its own backing list, and the other lists stay null. The tab
        // strings must match exactly the ones tested in onRefresh(), onLoadMore() and onClick, or no list is
        // created and nothing loads.
        if (tabName.equals("我的客户")) {
            clientList = new ArrayList<>();
            // After the first load is started, this branch casts the host to GroupClientActivity,
            // so the fragment must sit in that activity or the cast throws ClassCastException.
            refreshLayout.autoRefresh();
            ((GroupClientActivity) getActivity()).setOnClientFilterListener(new GroupClientActivity.OnClientFilterListener() {
                // A host filter overwrites all three search fields at once, replacing whatever the
                // editor search left, then reloads from page 1.
                @Override
                public void onSearch(String searchName, String searchPhone, String searchHome) {
                    AllClientFragment.this.searchName = searchName;
                    AllClientFragment.this.searchPhone = searchPhone;
                    AllClientFragment.this.searchHome = searchHome;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {
                    AllClientFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }

                // Order-type changes are ignored for this tab; loadOwnClients sends no orderType.
                @Override
                public void onOrderTypeChanged(String type) {

                }
            });
            if (getActivity() instanceof MyClientActivity) {
                // MyClientActivity adds clients through the back button and reloads this list after.
                backButton.setVisibility(View.VISIBLE);
                ((MyClientActivity) getActivity()).setRefreshListener(new MyClientActivity.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        } else if (tabName.equals("我的推荐")) {
            allLayout.setVisibility(View.VISIBLE);
            recommendList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("账单明细")) {
            walletLogList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("公共客户池")) {
            allLayout.setVisibility(View.VISIBLE);
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("小组客户池")) {
            allLayout.setVisibility(View.VISIBLE);
            clientList = new ArrayList<>();
            // Owners get no first load here, and no pull loads either. The list stays empty until
            // the host reports a selected pool, and the host must then be a PublicClientsActivity
            // for the cast to succeed. Non-owners load at once.
            if (isOwner) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                ((PublicClientsActivity) getActivity()).setOnPoolSelectedListener(new PublicClientsActivity.OnPoolSelectedListener() {
                    @Override
                    public void onPoolSelected(long id) {
                        // loadGroupPool reads keyword, not poolId, so the id is also stored as its
                        // decimal string: id 42 becomes "42" and parses back to 42.
                        poolId = id;
                        keyword = String.valueOf(id);
                        // Refresh and load-more, disabled above for owners, are turned back on
                        // together with the first load for the chosen pool.
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.autoRefresh();
                    }
                });
            } else {
                refreshLayout.autoRefresh();
            }
        } else if (tabName.equals("房东租约")) {
            leaseList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("房东账单明细")) {
            wallList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("记录")) {
            lookLogList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("我的推荐房源")) {
            allLayout.setVisibility(View.VISIBLE);
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("平台推荐")) {
            allLayout.setVisibility(View.VISIBLE);
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabName.equals("维修订单")) {
            allLayout.setVisibility(View.VISIBLE);
            wxClientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("保洁订单")) {
            allLayout.setVisibility(View.VISIBLE);
            clearCoverList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabName.equals("小组客户")) {
            clientList = new ArrayList<>();
            // Unlike 我的客户, this tab, 客户池 and 全部客户 store order-type changes, because their owner
            // requests send orderType.
            refreshLayout.autoRefresh();
            ((GroupClientActivity) getActivity()).setOnClientFilterListener(new GroupClientActivity.OnClientFilterListener() {
                @Override
                public void onSearch(String searchName, String searchPhone, String searchHome) {
                    AllClientFragment.this.searchName = searchName;
                    AllClientFragment.this.searchPhone = searchPhone;
                    AllClientFragment.this.searchHome = searchHome;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeChanged(String type) {
                    orderType = type;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {
                    // The new keyword reaches only the owner request in loadGroupClients; the
                    // non-owner request doesn't send it.
                    AllClientFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("客户池")) {
            // This tab has no loader of its own: onRefresh() and onLoadMore() choose
            // loadPublicPool or loadGroupPool from isOwner and keyword, so changing keyword before
            // a reload switches the pool.
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity) getActivity()).setOnClientFilterListener(new GroupClientActivity.OnClientFilterListener() {
                @Override
                public void onSearch(String searchName, String searchPhone, String searchHome) {
                    AllClientFragment.this.searchName = searchName;
                    AllClientFragment.this.searchPhone = searchPhone;
                    AllClientFragment.this.searchHome = searchHome;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeChanged(String type) {
                    orderType = type;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {
                    // "0" is stored as an empty keyword. onRefresh() and onLoadMore() then route this tab to the
                    // public pool, whether or not the user is an owner, because the empty test
                    // comes first in both branches.
                    if (keyword.equals("0")) {
                        AllClientFragment.this.keyword = "";
                    } else {
                        AllClientFragment.this.keyword = keyword;
                    }
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("全部客户")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity) getActivity()).setOnClientFilterListener(new GroupClientActivity.OnClientFilterListener() {
                @Override
                public void onSearch(String searchName, String searchPhone, String searchHome) {
                    AllClientFragment.this.searchName = searchName;
                    AllClientFragment.this.searchPhone = searchPhone;
                    AllClientFragment.this.searchHome = searchHome;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeChanged(String type) {
                    orderType = type;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onKeywordChanged(String keyword) {
                    AllClientFragment.this.keyword = keyword;
                    refreshLayout.autoRefresh();
                }
            });
        }else if (tabName.equals("房源租约")) {
            manLeaseList = new ArrayList<>();
            // Depends on the three-argument constructor: loadManLeases sends memberId, and the row
            // tap reads homeDetail.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Resets the paging state before dispatching, so page 1 is requested and the next non-empty
     * answer replaces the rows. setNoMoreData(false) reopens load-more that an earlier empty page
     * closed. Dispatch is an exact string match on tabName and has to list the same tabs as
     * onLoadMore(); a tab missing from one would load on a pull but not at the list end, or the
     * reverse.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefreshing = true;
        isFirstPage = true;
        page = 1;
        refreshLayout.setNoMoreData(false);
        if (tabName.equals("我的客户")) {
            loadOwnClients();
        } else if (tabName.equals("我的推荐")) {
            loadMyRecommends();
        } else if (tabName.equals("账单明细")) {
            loadWalletLogs();
        } else if (tabName.equals("公共客户池")) {
            loadPublicPool();
        } else if (tabName.equals("小组客户池")) {
            loadGroupPool();
        } else if (tabName.equals("房东租约")) {
            loadLandLeases();
        } else if (tabName.equals("房东账单明细")) {
            loadLandWalls();
        } else if (tabName.equals("记录")) {
            loadLookLogs();
        } else if (tabName.equals("我的推荐房源")) {
            loadMyRecomHouses();
        } else if (tabName.equals("平台推荐")) {
            loadPlatformRecom();
        } else if (tabName.equals("维修订单")) {
            loadRepairOrders();
        } else if (tabName.equals("保洁订单")) {
            loadCleanOrders();
        } else if (tabName.equals("小组客户")) {
            loadGroupClients();
        } else if (tabName.equals("客户池")) {
            // Owners route on emptiness alone: an empty keyword loads the public pool, and any
            // other keyword goes to loadGroupPool, which parses it as a long. Example: "" loads
            // the public pool, and "7" loads group pool 7.
            if (isOwner) {
                if (TextUtils.isEmpty(keyword)) {
                    loadPublicPool();
                } else {
                    loadGroupPool();
                }
            } else {
                // Non-owners load the public pool when keyword is empty and also when it equals
                // "1000". Any other keyword loads the group pool. The same test appears in onLoadMore() and
                // must stay identical in both places.
                if (TextUtils.isEmpty(keyword) || keyword.equals("1000")) {
                    loadPublicPool();
                }else {
                    loadGroupPool();
                }
            }
        }else if (tabName.equals("全部客户")) {
            loadAllClients();
        }else if (tabName.equals("房源租约")) {
            loadManLeases();
        }
    }

    /**
     * page, isFirstPage and isRefreshing are left untouched, so the loader requests the page after
     * the last non-empty one and appends to the rows. Branch order differs from onRefresh() but
     * has no effect, since a tabName matches at most one branch.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (tabName.equals("我的推荐")) {
            loadMyRecommends();
        } else if (tabName.equals("账单明细")) {
            loadWalletLogs();
        } else if (tabName.equals("我的客户")) {
            loadOwnClients();
        } else if (tabName.equals("公共客户池")) {
            loadPublicPool();
        } else if (tabName.equals("小组客户池")) {
            loadGroupPool();
        } else if (tabName.equals("房东租约")) {
            loadLandLeases();
        } else if (tabName.equals("房东账单明细")) {
            loadLandWalls();
        } else if (tabName.equals("记录")) {
            loadLookLogs();
        } else if (tabName.equals("我的推荐房源")) {
            loadMyRecomHouses();
        } else if (tabName.equals("平台推荐")) {
            loadPlatformRecom();
        } else if (tabName.equals("维修订单")) {
            loadRepairOrders();
        } else if (tabName.equals("保洁订单")) {
            loadCleanOrders();
        }else if (tabName.equals("小组客户")) {
            loadGroupClients();
        }else if (tabName.equals("客户池")) {
            // Same routing as the owner branch in onRefresh(); the two have to change together.
            if (isOwner) {
                if (TextUtils.isEmpty(keyword)) {
                    loadPublicPool();
                } else {
                    loadGroupPool();
                }
            } else {
                if (TextUtils.isEmpty(keyword) || keyword.equals("1000")) {
                    loadPublicPool();
                }else {
                    loadGroupPool();
                }
            }
        }else if (tabName.equals("全部客户")) {
            loadAllClients();
        }else if (tabName.equals("房源租约")) {
            loadManLeases();
        }
    }

    /**
     * 我的客户
     */
    private void loadOwnClients() {
        // Both branches send 0, page, pageSize and the three search fields; they differ only in
        // the request and in the detail screen opened on a tap.
        if (isOwner) {
            OrderApi.getMyClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    // One callback answers both a pull refresh and a load-more, so it ends both
                    // states instead of tracking which one started it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A null answer and an empty list are treated alike as no rows.
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        // Old rows are cleared only once new rows have arrived, so a failed or
                        // empty refresh leaves the previous rows in clientList.
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        // page advances only after a non-empty page. An empty or failed response
                        // leaves it unchanged, so the next onLoadMore() call asks for the same page again.
                        // Example: with pageSize 20, the reset load asks for page 1, gets rows,
                        // and leaves page at 2. The next onLoadMore() then requests page 2.
                        page++;
                        // The adapter, layout manager and RecyclerView binding are set up only on
                        // the first non-empty page; later pages change clientList and call
                        // notifyDataSetChanged().
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        // The tap listener is set again after every page. It reads clientList at
                        // tap time, so a position maps to the row now at that index, and code 500
                        // sends a RESULT_OK back to onActivityResult for a reload.
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                // The own, group and all client loaders send "myorder"; the public
                                // and group pool loaders send "puborder".
                                intent.putExtra("order", "myorder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        // isFirstPage stays true until some page comes back non-empty. An empty
                        // first answer hides the list and shows the empty image. An empty later
                        // page keeps the rows on screen and calls refreshLayout.setNoMoreData(true) instead.
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                // Shows the error text and ends both spinners without touching page, isFirstPage
                // or isRefreshing. After a failed pull, isRefreshing stays true, so the next
                // non-empty page, even one from load-more, still clears the list and scrolls to
                // the top.
                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        } else {
            // Handled like the owner branch; only the request and the tap target,
            // OrderPTDetailActivity, differ.
            OrderApi.getMyClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        }
    }

    /**
     * 我的推荐
     */
    private void loadMyRecommends() {
        // Sends 0, page, pageSize, searchName and searchPhone, with no house search, which matches
        // the popup hiding its house row for this tab.
        OrderApi.getMyRecommends(getContext(), new ResponseListener<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> beanList) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        recommendList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    recommendList.addAll(beanList);
                    page++;
                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(), recommendList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The spacing decoration sits in the first-page branch, so it is added
                        // once per fragment; moved outside, another decoration would stack on
                        // every page.
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        myRecommendAdapter.notifyDataSetChanged();
                    }
                    myRecommendAdapter.setOnItemClickListener(new MyRecommendAdapter.OnRecommendClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Opened with startActivity rather than for a result, so returning
                            // from the detail screen doesn't reload this list.
                            Intent intent = new Intent(getContext(), RecomendDetailActivity.class);
                            intent.putExtra("recomid", recommendList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, 0, page, pageSize, searchName, searchPhone);
    }

    /**
     * 账单明细
     */
    private void loadWalletLogs() {
        // Sends only 0, page and pageSize, with no search fields, and sets no row tap handler.
        OrderApi.getWalletLogs(getContext(), new ResponseListener<List<WalletLogView_>>() {
            @Override
            public void onSuccess(List<WalletLogView_> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        walletLogList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    walletLogList.addAll(beanList);
                    page++;
                    if (moneyListAdapter == null) {
                        moneyListAdapter = new MoneyListAdapter(getContext(), walletLogList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListAdapter);
                    } else {
                        moneyListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize);
    }

    /**
     * 公共客户池
     */
    private void loadPublicPool() {
        // The owner request also carries orderType, while the non-owner request carries only the
        // three search fields; both open their detail screen with "puborder".
        if (isOwner) {
            OrderApi.getPublicPoolClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                                intent.putExtra("order", "puborder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome,orderType);
        } else {
            OrderApi.getPublicPoolClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                                intent.putExtra("order", "puborder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        }
    }

    /**
     * 小组客户池
     */
    private void loadGroupPool() {
        // The owner request passes Long.parseLong(keyword) as its first value, so keyword has to
        // hold a decimal integer whenever this runs for an owner; the 小组客户池 pool listener and the
        // non-empty check in the 客户池 routing put one there. Example: keyword "15" sends 15. A
        // non-numeric keyword throws NumberFormatException before any request is sent.
        if (isOwner) {
            OrderApi.getGroupPoolClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                                intent.putExtra("order", "puborder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, Long.parseLong(keyword), 0, page, pageSize, searchName, searchPhone, searchHome,orderType);
        } else {
            // The non-owner request sends no pool id; keyword only decides that this method is
            // reached.
            OrderApi.getGroupPoolClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                                intent.putExtra("order", "puborder");
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        }
    }

    /**
     * 房东租约
     */
    private void loadLandLeases() {
        // The argument order differs from the other requests: page and pageSize come first and the
        // 0 comes last.
        OrderApi.getLandlordLeases(getContext(), new ResponseListener<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        leaseList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    leaseList.addAll(beanList);
                    page++;
                    if (leaseAdapter == null) {
                        leaseAdapter = new LandLeaseAdapter(getContext(), leaseList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(leaseAdapter);
                    } else {
                        leaseAdapter.notifyDataSetChanged();
                    }
                    leaseAdapter.setOnItemClickListener(new LandLeaseAdapter.OnLandLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                            intent.putExtra("leaseid", leaseList.get(position).getId());
                            // island true goes to LeaseDetailActivity, which is opened without a
                            // result, so returning doesn't refresh.
                            intent.putExtra("island", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, page, pageSize, 0);
    }

    /**
     * 房东账单明细
     */
    private void loadLandWalls() {
        // Sends 0, page and pageSize with no search fields, the same shape as loadWalletLogs.
        OrderApi.getLandlordBills(getContext(), new ResponseListener<List<LandWallBean>>() {
            @Override
            public void onSuccess(List<LandWallBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        wallList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    wallList.addAll(beanList);
                    page++;
                    if (moneyThreeAdapter == null) {
                        moneyThreeAdapter = new MoneyListThreeAdapter(getContext(), wallList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyThreeAdapter);
                    } else {
                        moneyThreeAdapter.notifyDataSetChanged();
                    }
                    moneyThreeAdapter.setOnItemClickListener(new MoneyListThreeAdapter.OnMoneyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A row with amount_type 0 only shows its flow_project_str as a toast.
                            // Any other value opens MyBillActivity with the row's summary and a
                            // string made of collect_time_y, a dash and the first two characters
                            // of collect_time_md: "A" and "bcde" give "A-bc". substring(0, 2)
                            // throws StringIndexOutOfBoundsException when collect_time_md has
                            // fewer than two characters.
                            if (wallList.get(position).getAmount_type() == 0) {
                                showToast(wallList.get(position).getFlow_project_str());
                            } else {
                                Intent intent = new Intent(getContext(), MyBillActivity.class);
                                intent.putExtra("island", true);
                                intent.putExtra("islandone", true);
                                intent.putExtra("islandhomeid", wallList.get(position).summary);
                                intent.putExtra("islandtime", wallList.get(position).getCollect_time_y() + "-" + wallList.get(position).getCollect_time_md().substring(0, 2));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize);
    }

    /**
     * 查看记录
     */
    private void loadLookLogs() {
        // Keyed by memberId instead of search fields; memberId comes from the memberId
        // constructors and reads back as 0 otherwise.
        OrderApi.getLookLogs(getContext(), new ResponseListener<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        lookLogList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    lookLogList.addAll(beanList);
                    page++;
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(), lookLogList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
                    }
                    // Only the call action does anything, because onItemClick is empty. The call
                    // goes through showCallDialog, which returns without a dialog when
                    // manager_phone is empty or a permission check fails.
                    lookLogAdapter.setOnLookLogActionListener(new LookLogAdapter.OnLookLogActionListener() {
                        @Override
                        public void onItemClick(int position) {

                        }

                        @Override
                        public void onCallClick(int position) {
                            showCallDialog(lookLogList.get(position).getManager_phone(), "是否拨打管家电话咨询");
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, memberId, page, pageSize);
    }

    /**
     * 我的推荐房源
     */
    private void loadMyRecomHouses() {
        // Shares userRecomList with loadPlatformRecom; the two differ in the request, the adapter
        // class and the recompt extra on the detail intent.
        OrderApi.getRecommendHouses(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        userRecomList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    userRecomList.addAll(beanList);
                    page++;
                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }
                    // The lambda reads userRecomList at tap time, so after a refresh the index
                    // still matches the rows on screen.
                    recomHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(position).getId());
                        startActivity(intent);
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize, searchName, searchPhone);
    }

    /**
     * 平台推荐
     */
    private void loadPlatformRecom() {
        OrderApi.getPlatformRecommends(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        userRecomList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    userRecomList.addAll(beanList);
                    page++;
                    if (recomPTAdapter == null) {
                        recomPTAdapter = new RecomPTHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPTAdapter);
                    } else {
                        recomPTAdapter.notifyDataSetChanged();
                    }
                    recomPTAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(position).getId());
                        // recompt true is the only difference from the 我的推荐房源 tap; both open
                        // RecomHomeDetailActivity with the row id.
                        intent.putExtra("recompt", true);
                        startActivity(intent);
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize, searchName, searchPhone);
    }

    /**
     * 维修订单
     */
    private void loadRepairOrders() {
        // Sends searchName and searchHome but no phone, which matches the popup hiding its phone
        // row for 维修订单 and 保洁订单.
        OrderApi.getRepairOrders(getContext(), new ResponseListener<List<WxClientBean>>() {
            @Override
            public void onSuccess(List<WxClientBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        wxClientList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    wxClientList.addAll(beanList);
                    page++;
                    if (wxClientAdapter == null) {
                        wxClientAdapter = new WxClientAdapter(getContext(), wxClientList);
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
                            // Code 600 makes a RESULT_OK from WxWordDetailActivity reload this
                            // list through onActivityResult.
                            startActivityForResult(intent, 600);
                        }

                        @Override
                        public void onCallClick(int position) {
                            // customs_phone isn't checked here; an empty number reaches
                            // showCallDialog, which returns without showing anything.
                            showCallDialog(wxClientList.get(position).getCustoms_phone(), "是否拨打用户电话");
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize, searchName, searchHome);
    }

    /**
     * 保洁订单
     */
    private void loadCleanOrders() {
        OrderApi.getCleanOrders(getContext(), new ResponseListener<List<ClearCoverBean>>() {
            @Override
            public void onSuccess(List<ClearCoverBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        clearCoverList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    clearCoverList.addAll(beanList);
                    page++;
                    if (cleanOrderAdapter == null) {
                        cleanOrderAdapter = new CleanOrderAdapter(getContext(), clearCoverList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(cleanOrderAdapter);
                    } else {
                        cleanOrderAdapter.notifyDataSetChanged();
                    }
                    cleanOrderAdapter.setOnActionListener(new CleanOrderAdapter.OnCleanOrderActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A row with clean_record_type 0 opens CleanDetailActivity without a
                            // result. Otherwise stage 1 opens ShowUpActivity with the house
                            // fields, and stage 2 or 3 opens CleanDetailActivity, both with code
                            // 1000 so a RESULT_OK reloads; any other stage does nothing.
                            if (clearCoverList.get(position).getClean_record_type() == 0) {
                                Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                intent.putExtra("houseid", clearCoverList.get(position).getId());
                                startActivity(intent);
                            } else {
                                if (clearCoverList.get(position).getStage() == 1) {
                                    Intent intent = new Intent(getContext(), ShowUpActivity.class);
                                    intent.putExtra("homeid", clearCoverList.get(position).getId());
                                    intent.putExtra("homeimg", clearCoverList.get(position).getHouse_cover());
                                    intent.putExtra("hometitle", clearCoverList.get(position).getHouse_info());
                                    intent.putExtra("havatype", clearCoverList.get(position).getClean_type());
                                    intent.putExtra("homesoure", clearCoverList.get(position).getSource());
                                    startActivityForResult(intent, 1000);
                                } else if (clearCoverList.get(position).getStage() == 2 || clearCoverList.get(position).getStage() == 3) {
                                    Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                    intent.putExtra("houseid", clearCoverList.get(position).getId());
                                    startActivityForResult(intent, 1000);
                                }
                            }
                        }

                        @Override
                        public void onCallClick(int position) {
                            // Unlike the repair and look-log taps, an empty number here gets a
                            // toast before showCallDialog is reached.
                            if (!TextUtils.isEmpty(clearCoverList.get(position).customs_phone)) {
                                showCallDialog(clearCoverList.get(position).customs_phone, "是否拨打用户电话");
                            } else {
                                showToast("无联系方式");
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0, page, pageSize, searchName, searchHome);
    }

    /**
     * 小组客户
     */
    private void loadGroupClients() {
        // The owner request adds keyword and orderType after the three search fields; the
        // non-owner request sends only the search fields.
        if (isOwner) {
            OrderApi.getGroupClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome, keyword, orderType);
        } else {
            OrderApi.getGroupClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        }
    }

    /**
     * 全部客户
     */
    private void loadAllClients() {
        // The owner request adds orderType; the tap targets and the "myorder" marker match
        // loadOwnClients.
        if (isOwner) {
            OrderApi.getAllClientsForOwner(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome, orderType);
        } else {
            OrderApi.getAllClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> beanList) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (beanList != null && beanList.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clientList.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clientList.addAll(beanList);
                        page++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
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
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String desc) {
                    showToast(desc);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, 0, page, pageSize, searchName, searchPhone, searchHome);
        }
    }

    /**
     * 房源租约
     */
    private void loadManLeases() {
        // memberId goes out as its decimal string, followed by a null: memberId 9 sends "9".
        OrderApi.getHouseLeases(getContext(), new ResponseListener<List<ManLeaseBean>>() {
            @Override
            public void onSuccess(List<ManLeaseBean> beanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beanList != null && beanList.size() > 0) {
                    // This tab toggles emptyScroll rather than emptyImage, so emptyImage keeps the
                    // visibility the layout gave it.
                    emptyScroll.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        manLeaseList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    manLeaseList.addAll(beanList);
                    page++;
                    if (manLeaseAdapter == null) {
                        // The false flag goes into the ManLeaseAdapter constructor; the other
                        // adapters here take only a context and a list.
                        manLeaseAdapter = new ManLeaseAdapter(getContext(), manLeaseList, false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(manLeaseAdapter);
                    } else {
                        manLeaseAdapter.notifyDataSetChanged();
                    }
                    manLeaseAdapter.setOnItemClickListener(new ManLeaseAdapter.OnManLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Every row opens the same screen, built from homeDetail and memberId,
                            // and position is not read. The type string joins three counts:
                            // bedroom 3, living_room 2 and toilet 1 give "3室2厅1卫", and built_up
                            // gets "m²" appended.
                            Intent intent = new Intent(getContext(), MerchLeaseActivity.class);
                            intent.putExtra("hometitle", homeDetail.getHouse_info_all());
                            intent.putExtra("homeid", memberId);
                            intent.putExtra("homesize", homeDetail.getBuilt_up() + "m²");
                            intent.putExtra("hometype", homeDetail.getBedroom() + "室" + homeDetail.getLiving_room() + "厅" + homeDetail.getToilet() + "卫");
                            intent.putExtra("homeup", homeDetail.getDirection());
                            startActivity(intent);
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        // An empty first page hides the list and shows emptyScroll; an empty later
                        // page ends paging as in the other tabs.
                        emptyScroll.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                showToast(desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, String.valueOf(memberId), null, page, pageSize);
    }

    /**
     * 初始化控件与搜索监听
     */
    private void setView() {
        // Binds views by id and then wires listeners. It has to run before initData and before any
        // load, since every load callback uses refreshLayout, recyclerView and the empty views
        // bound here.
        recyclerView = (RecyclerView) findView(R.id.client_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.client_refresh);
        emptyImage = (ImageView) findView(R.id.client_empty);
        allLayout = (LinearLayout) findView(R.id.client_alllayout);
        searchTypeText = (TextView) findView(R.id.client_serchname);
        topLayout = (LinearLayout) findView(R.id.client_toplayout);
        backButton = (TextView) findView(R.id.back_button);
        searchEdit = (EditText) findView(R.id.client_search);
        clearButton = (ImageView) findView(R.id.search_cancel);
        emptyScroll = (NestedScrollView) findView(R.id.manage_null);
        // Passes this fragment to refreshLayout as the OnRefreshLoadMoreListener implementation,
        // whose onRefresh() and onLoadMore() above do the loading.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both are enabled here; the owner branch for 小组客户池 in initData disables them again until
        // a pool is picked.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        searchTypeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Only IME_ACTION_SEARCH is consumed, returning true; any other action returns false so
        // the default editor handling runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // All three fields are blanked first, so a search replaces any earlier filter,
                    // including one the host set through onSearch. Example: searchType 2 with text
                    // "A" leaves searchName and searchPhone "" and searchHome "A". Empty text
                    // leaves all three blank, which drops the filter, and clearButton keeps its
                    // current visibility.
                    searchName = "";
                    searchPhone = "";
                    searchHome = "";
                    String text = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        clearButton.setVisibility(View.VISIBLE);
                        if (searchType == 0) {
                            searchName = text;
                        } else if (searchType == 1) {
                            searchPhone = text;
                        } else if (searchType == 2) {
                            searchHome = text;
                        }
                    }
                    // The keyboard is hidden and focus dropped before autoRefresh(), whose
                    // onRefresh() resets page to 1 so the results start at the top.
                    hideSoftInput();
                    searchEdit.clearFocus();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The popup rows reach this method because building the popup registers this fragment as
        // their click listener; each case compares the tapped view's id.
        switch (v.getId()) {
            case R.id.client_serchname:
                // A content view is inflated on every tap but used only when the popup is first
                // built; later taps show the cached popup.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cutserchname_layout, null, false);
                if (popup == null) {
                    TextView cutName_client = (TextView) contentView.findViewById(R.id.cutname_client);
                    TextView cutName_phone = (TextView) contentView.findViewById(R.id.cutname_phone);
                    TextView cutName_home = (TextView) contentView.findViewById(R.id.cutname_home);
                    cutName_client.setOnClickListener(this);
                    cutName_phone.setOnClickListener(this);
                    cutName_home.setOnClickListener(this);
                    // The hidden rows mirror the loaders' arguments: the recommend tabs send no
                    // house search, and the repair and cleaning tabs send no phone.
                    if (tabName.equals("我的推荐房源") || tabName.equals("平台推荐") || tabName.equals("我的推荐")) {
                        cutName_home.setVisibility(View.GONE);
                    } else if (tabName.equals("保洁订单") || tabName.equals("维修订单")) {
                        cutName_phone.setVisibility(View.GONE);
                    }
                    // Built focusable, with outside touch enabled and a transparent background, so
                    // a tap outside the popup dismisses it; it drops down under topLayout.
                    popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popup.setOutsideTouchable(true);
                    popup.setTouchable(true);
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popup.setAnimationStyle(R.style.pop_anim);
                    popup.showAsDropDown(topLayout, 0, 0);
                } else {
                    popup.showAsDropDown(topLayout, 0, 0);
                }
                break;
            case R.id.cutname_client:
                // Choosing a type changes only the label and searchType; nothing reloads until the
                // next IME search.
                searchTypeText.setText("姓名");
                searchType = 0;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            case R.id.cutname_phone:
                searchTypeText.setText("电话");
                searchType = 1;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            case R.id.cutname_home:
                searchTypeText.setText("房源");
                searchType = 2;
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            case R.id.back_button:
                // backListener is null until the host calls setBackListener, and initData makes
                // this button visible for MyClientActivity hosts, so those hosts have to set it
                // first.
                backListener.onBack();
                break;
            case R.id.search_cancel:
                // Clearing blanks all three search fields whichever type was used, so a filter
                // from the host's onSearch is dropped as well.
                searchEdit.getText().clear();
                clearButton.setVisibility(View.INVISIBLE);
                searchName = "";
                searchPhone = "";
                searchHome = "";
                // Same state reset as onRefresh(). The reload after clearing starts again at page 1 and
                // replaces the rows instead of appending to them.
                isRefreshing = true;
                isFirstPage = true;
                page = 1;
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Back-button callback; the fragment keeps one listener, and each setBackListener call
     * replaces it.
     */
    public interface BackListener {
        void onBack();
    }

    private BackListener backListener;

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Delegates with a null homeDetail; tabs built this way can load by memberId, but the 房源租约 row
     * tap reads homeDetail and needs the three-argument form with a bean.
     */
    public AllClientFragment(String tag, long memberId) {
        this(tag, memberId, null);
    }

    /**
     * Writes tabName, keyword, isOwner and orderType into the arguments; memberId and homeDetail
     * stay unset, and onCreate reads them back as 0 and null.
     */
    public AllClientFragment(String tag, String keyword, boolean isOwner, String type) {
        Bundle args = new Bundle();
        args.putString("tabName", tag);
        args.putString("keyword", keyword);
        args.putBoolean("isOwner", isOwner);
        args.putString("orderType", type);
        setArguments(args);
    }

    /**
     * Writes tabName, memberId and homeDetail; isOwner, keyword and orderType stay unset, and
     * onCreate reads them back as false, null and null.
     */
    public AllClientFragment(String tag, long memberId, HomeDetailBean homeDetail) {
        Bundle args = new Bundle();
        args.putString("tabName", tag);
        args.putLong("memberId", memberId);
        args.putSerializable("homeDetail", homeDetail);
        setArguments(args);
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        // ACTION_CALL places the call at once, without the dialer screen, and needs the CALL_PHONE
        // permission; within this class it is reached from the confirm button of showCallDialog,
        // after the permission checks there.
        Intent intentPhone = new Intent(Intent.ACTION_CALL);
        intentPhone.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intentPhone);
    }

    /**
     * Returns without building a dialog when the call permission check fails, when
     * PermissionUtils.isAllowed() is false or when the number is empty. Otherwise it shows a
     * confirm dialog whose confirm button calls callPhone with the same number and whose cancel
     * button does nothing here.
     */
    private void showCallDialog(String phoneNum, String content) {
        if (!PermissionUtils.checkCallPermission(getContext())) {
            return;
        }
        if (!PermissionUtils.isAllowed()) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        CallConfirmDialog callConfirmDialog = new CallConfirmDialog(getContext());
        callConfirmDialog.setContent(content, phoneNum);
        callConfirmDialog.setButtons("取消", "拨打");
        callConfirmDialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
            @Override
            public void onConfirm() {
                callPhone(phoneNum);
            }

            @Override
            public void onCancel() {
            }
        });
        callConfirmDialog.show();
    }
}
