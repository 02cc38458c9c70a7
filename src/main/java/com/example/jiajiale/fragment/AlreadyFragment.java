/*
 * Shows one of many paged lists (clients, recommendations, bills, leases, viewing records and
 * repair or cleaning orders), chosen by the tabType passed in the fragment arguments.
 * onActivityCreated runs initViews and then initTabs, which allocates the list for the tab,
 * registers callbacks with the host activity and calls autoRefresh. The refresh layout then calls
 * onRefresh or onLoadMore, and both route by tabType to a loader that asks OrderApi for one page.
 * On success the loader appends the page to the list its adapter holds. All loaders share the same
 * paging fields (pageIndex, isFirstPage, isRefreshing), and a request code of 1000 with RESULT_OK
 * reloads the list.
 */
package com.example.jiajiale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.dialog.CallConfirmDialog;
import app.picker.OnDateSelectListener;
import app.picker.PickerBuilder;
import app.picker.PickerOptions;
import app.picker.PickerView;
import app.utils.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.CleanDetailActivity;
import com.example.jiajiale.activity.GroupClientActivity;
import com.example.jiajiale.activity.HomeManageActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.activity.ShowUpActivity;
import com.example.jiajiale.activity.WxMangeDetailActivity;
import com.example.jiajiale.activity.WxWordDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.CleanOrderAdapter;
import com.example.jiajiale.adapter.LandLeaseAdapter;
import com.example.jiajiale.adapter.LookLogAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MoneyListThreeAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.adapter.RecomHomeAdapter;
import com.example.jiajiale.adapter.RecomPTHomeAdapter;
import com.example.jiajiale.adapter.WxClientAdapter;
import com.example.jiajiale.adapter.WxManageAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClearCoverBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.bean.WbListBean;
import com.example.jiajiale.bean.WxClientBean;
import com.example.jiajiale.utils.DisplayrecoderUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnRefreshLoadMoreListener so that the fragment handles pull-to-refresh and load-more
 * for its own SmartRefreshLayout. tabType is assigned only in onCreate, so one instance serves a
 * single tab for its whole life, and only the list and adapter fields for that tab are ever used.
 */
public class AlreadyFragment extends BaseFragment implements OnRefreshLoadMoreListener{
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * emptyImage is the empty view for every tab except 房源租约, which uses manageNullView.
     * phoneImage is shown only when phoneNumber is non-empty.
     */
    public ImageView emptyImage, phoneImage;
    /**
     * tabType is compared with equals in initTabs, onRefresh and onLoadMore, so it must be
     * non-null. orderType holds a group id as a string, and periodFilter is the period sent by the
     * owner-mode client queries.
     */
    public String tabType, orderType, periodFilter;
    /**
     * Made visible only by the 房源租约 branch of initTabs. Tapping it opens the date-range picker
     * that fills startDate and endDate.
     */
    public RelativeLayout timeLayout;
    public PickerOptions pickerOptions;
    /**
     * A new picker is built on every tap of timeLayout, so this field only holds the most recently
     * shown one.
     */
    public PickerView timePicker;
    /**
     * startCalendar is the picker's initial selection, taken when initViews runs. minCalendar and
     * maxCalendar bound the range the picker allows.
     */
    public Calendar startCalendar, minCalendar, maxCalendar;
    /**
     * The empty view for the 房源租约 list. loadWbList toggles it in place of emptyImage.
     */
    public NestedScrollView manageNullView;
    public TextView timeText;
    /**
     * Both stay null until the user confirms a range in the picker, and they are passed to
     * queryWbList as they are, null included.
     */
    public String startDate, endDate;
    /**
     * Each list below is given to its adapter once, when the adapter is created, and from then on
     * it is only changed in place with clear and addAll. Assigning a new list would leave the
     * adapter showing the old object.
     */
    public List<RecommendBean> recommends;
    public MyRecommendAdapter myRecommendAdapter;
    /**
     * Shared by every client tab (我的客户, 公共客户池, 小组客户池, 小组客户, 客户池, 全部客户) together with
     * allClientAdapter. A single instance fills it through whichever loader its tab routes to.
     */
    public List<ClientBean> clients;
    public AllClientAdapter allClientAdapter;
    /**
     * Picks which OrderApi variant each client loader calls and which detail activity a tapped
     * client opens: OrderDetailActivity in owner mode, OrderPTDetailActivity otherwise. In 小组客户池
     * it also defers the first load until a group is chosen.
     */
    public boolean isOwnerMode;
    public List<WbListBean> wbList;
    public WxManageAdapter wxManageAdapter;
    public List<WalletLogView_> walletLogs;
    public MoneyListAdapter moneyListAdapter;
    public List<LandWallBean> landWalls;
    public MoneyListThreeAdapter moneyListThreeAdapter;
    public List<LandLeaseBean> landLeases;
    public LandLeaseAdapter landLeaseAdapter;
    public List<LookLogBean> lookLogs;
    public LookLogAdapter lookLogAdapter;
    public RecomHomeAdapter recomHomeAdapter;
    /**
     * Used by both 我的推荐房源 and 平台推荐. Each tab wraps it in its own adapter (recomHomeAdapter or
     * recomPTHomeAdapter).
     */
    public List<UserRecomBean> recomList;
    public RecomPTHomeAdapter recomPTHomeAdapter;
    public List<WxClientBean> wxClients;
    public WxClientAdapter wxClientAdapter;
    public List<ClearCoverBean> cleanOrders;
    public CleanOrderAdapter cleanOrderAdapter;
    /**
     * userId comes from the three-argument constructor and is 0 otherwise. loadLookLogs sends it
     * as a number and loadWbList sends it as a string. publicId is set when a group is picked in
     * owner-mode 小组客户池.
     */
    public long userId, publicId;
    public String phoneNumber;

    /**
     * Written by the GroupClientActivity callbacks and null until the first callback. The client
     * loaders send them as they are.
     */
    public String areaFilter, roomFilter, statusFilter;

    /**
     * pageIndex is the one-based number of the next page to request, and it advances only after a
     * non-empty page. Example with pageSize 20: a refresh asks for page 1, gets 20 rows and moves
     * to 2, and the next pull-up asks for page 2.
     */
    public int pageIndex = 1, pageSize = 20;
    /**
     * The client status the client lists ask for: 2 (已约看) here, 3 (待签约) in AwaitFragment.
     */
    public int status = 2;
    /**
     * The source of the maintenance orders the 房源租约 tab asks for: 0 here (HomeManageActivity's
     * 维修 page), 2 (cleaning) in AwaitFragment (its 保洁 page).
     */
    public int wbSource = 0;
    /**
     * True from each refresh until a page returns rows. An empty reply while it is true shows the
     * empty view. An empty reply after rows have loaded instead marks the list as having no more
     * data.
     */
    public boolean isFirstPage = true;
    /**
     * Set by onRefresh and cleared by the next non-empty reply, which then clears the list before
     * adding to it. The old rows stay on screen until new ones arrive. After a failed refresh the
     * flag stays set, so the next successful load still replaces the list.
     */
    public boolean isRefreshing = false;

    @Override
    public int getLayoutId() {
        // The layout that findView in initViews looks up its ids in.
        return R.layout.already_layout;
    }

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructors put into the arguments.
     */
    public AlreadyFragment() {
    }

    /**
     * Puts every value in the arguments rather than in fields, so onCreate can read them back the
     * same way after the system recreates the fragment.
     */
    public AlreadyFragment(String tabType, String orderType, boolean isOwnerMode, String periodFilter) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putString("orderType", orderType);
        args.putBoolean("isOwnerMode", isOwnerMode);
        args.putString("periodFilter", periodFilter);
        setArguments(args);
    }

    public AlreadyFragment(String tabType, boolean isOwnerMode) {
        // Leaves orderType and periodFilter null. The client callbacks can fill them in later.
        this(tabType, null, isOwnerMode, null);
    }

    /**
     * Used for the tabs that need a user id and a phone number. isOwnerMode, orderType and
     * periodFilter stay unset, so onCreate reads false and null for them.
     */
    public AlreadyFragment(String tabType, long userId, String phoneNumber) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putLong("userId", userId);
        args.putString("phoneNumber", phoneNumber);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments are attached. Each constructor with parameters
        // attaches them, and the no-argument constructor relies on the arguments the system
        // restores.
        Bundle args = requireArguments();
        tabType = args.getString("tabType");
        orderType = args.getString("orderType");
        // Keys that a constructor did not put fall back to Bundle defaults: false for booleans,
        // null for strings and 0 for numbers.
        isOwnerMode = args.getBoolean("isOwnerMode");
        periodFilter = args.getString("periodFilter");
        userId = args.getLong("userId");
        phoneNumber = args.getString("phoneNumber");
        // None of these constructors puts "wbSource", so for fragments built through them getInt
        // returns its default 0, which overwrites the field initializer with the same value.
        wbSource = args.getInt("wbSource");
    }

    /**
     * Left empty because every request in this class starts from onRefresh or onLoadMore, which
     * initTabs triggers through autoRefresh.
     */
    @Override
    public void loadData() {
    }

    /**
     * Runs after initViews, since it uses refreshLayout, timeLayout and phoneImage. Each branch
     * allocates the list its loader fills, starts the first load and, for some tabs, registers for
     * filter changes from the host activity. A tabType that matches no branch allocates nothing
     * and starts no load.
     */
    private void initTabs() {
        if (tabType.equals("我的客户")) {
            // Must be allocated before refreshLayout.autoRefresh() below and before any listener callback,
            // because the client loaders add into this list.
            clients = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupListener(new GroupClientActivity.OnGroupClientListener() {
                @Override
                public void onGroupClientChanged(String areaFilter, String roomFilter, String statusFilter) {
                    AlreadyFragment.this.areaFilter = areaFilter;
                    AlreadyFragment.this.roomFilter = roomFilter;
                    AlreadyFragment.this.statusFilter = statusFilter;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeSelected(String groupId) {
                    // orderType is stored and a refresh follows.
                    orderType = groupId;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onPeriodSelected(String period) {

                }
            });
        } else if (tabType.equals("我的推荐")) {
            // The tabs from here on need no callbacks. They only allocate their list and start the
            // first load.
            recommends = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("账单明细")) {
            walletLogs = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("公共客户池")) {
            clients = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("小组客户池")) {
            clients = new ArrayList<>();
            // In owner mode the first load, and any pull, waits until the activity reports a
            // group selection. Otherwise it happens immediately.
            if (isOwnerMode) {
                // Both gestures stay off until onGroupSelected. Without an id there is nothing in
                // orderType for loadPublicClients to parse.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                ((PublicClientsActivity)getActivity()).setGroupSelectListener(new PublicClientsActivity.OnPublicGroupSelectListener() {
                    @Override
                    public void onGroupSelected(long groupId) {
                        publicId = groupId;
                        // Stored as text so that loadPublicClients can turn it back into a number
                        // with Long.parseLong, e.g. group 15 becomes "15" and is parsed back to
                        // 15.
                        orderType = String.valueOf(groupId);
                        // Enables the gestures that were turned off above before the refresh
                        // starts, so that later pulls work as well.
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.autoRefresh();
                    }
                });
            } else refreshLayout.autoRefresh();
        } else if (tabType.equals("房东租约")) {
            landLeases = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("房东账单明细")) {
            landWalls = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("记录")) {
            lookLogs = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("我的推荐房源")) {
            recomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("平台推荐")) {
            recomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("维修订单")) {
            wxClients = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (tabType.equals("保洁订单")) {
            cleanOrders = new ArrayList<>();
            refreshLayout.autoRefresh();
        }  else if (tabType.equals("小组客户")) {
            // Same callbacks as 全部客户, but this tab's loader, loadGroupClients, sends orderType and
            // periodFilter in owner mode.
            clients = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupListener(new GroupClientActivity.OnGroupClientListener() {
                @Override
                public void onGroupClientChanged(String areaFilter, String roomFilter, String statusFilter) {
                    AlreadyFragment.this.areaFilter = areaFilter;
                    AlreadyFragment.this.roomFilter = roomFilter;
                    AlreadyFragment.this.statusFilter = statusFilter;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onPeriodSelected(String period) {
                    // Used by loadGroupClients only in owner mode.
                    periodFilter = period;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeSelected(String groupId) {
                    orderType = groupId;
                    refreshLayout.autoRefresh();
                }
            });
        } else if (tabType.equals("客户池")) {
            // The stored orderType also decides which query onRefresh and onLoadMore run for this
            // tab: the pool query or the group query.
            clients = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupListener(new GroupClientActivity.OnGroupClientListener() {
                @Override
                public void onGroupClientChanged(String areaFilter, String roomFilter, String statusFilter) {
                    AlreadyFragment.this.areaFilter = areaFilter;
                    AlreadyFragment.this.roomFilter = roomFilter;
                    AlreadyFragment.this.statusFilter = statusFilter;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onPeriodSelected(String period) {
                    // Sent only by the owner-mode queries (queryPublicPool, queryPublicClients).
                    periodFilter = period;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeSelected(String groupId) {
                    // "0" clears the group filter
                    if (groupId.equals("0")) {
                        // An empty orderType sends the next refresh to loadPublicPool in both
                        // modes. For example, the host reports "0", orderType becomes "" and
                        // TextUtils.isEmpty routes to the pool.
                        orderType = "";
                    } else {
                        orderType = groupId;
                    }
                    refreshLayout.autoRefresh();
                }
            });
        } else if (tabType.equals("全部客户")) {
            clients = new ArrayList<>();
            refreshLayout.autoRefresh();
            ((GroupClientActivity)getActivity()).setGroupListener(new GroupClientActivity.OnGroupClientListener() {
                @Override
                public void onGroupClientChanged(String areaFilter, String roomFilter, String statusFilter) {
                    AlreadyFragment.this.areaFilter = areaFilter;
                    AlreadyFragment.this.roomFilter = roomFilter;
                    AlreadyFragment.this.statusFilter = statusFilter;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onPeriodSelected(String period) {
                    // loadAllClients sends periodFilter only in its owner-mode query.
                    periodFilter = period;
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onOrderTypeSelected(String groupId) {
                    // orderType is stored and a refresh follows. loadAllClients does not send
                    // orderType with either query.
                    orderType = groupId;
                    refreshLayout.autoRefresh();
                }
            });
        } else if (tabType.equals("房源租约")) {
            // This is the only tab that shows the time-range row.
            timeLayout.setVisibility(View.VISIBLE);
            wbList = new ArrayList<>();
            refreshLayout.autoRefresh();
            // The 保洁 page (wbSource 2) reloads after 更多 → 保洁 added an order, the 维修 page after 维修.
            if (wbSource == 2) {
                ((HomeManageActivity)getActivity()).setSentTwo(new HomeManageActivity.SentTwoFrag() {
                    @Override
                    public void onResult(String id) {
                        refreshLayout.autoRefresh();
                    }
                });
            } else {
                ((HomeManageActivity)getActivity()).setSentOne(new HomeManageActivity.SentOneFrag() {
                    @Override
                    public void onResult(String id) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        }

        // The call button only appears when a phone number was passed in. The click handler below
        // checks the number again before it dials.
        if (!TextUtils.isEmpty(phoneNumber)) phoneImage.setVisibility(View.VISIBLE);
        else phoneImage.setVisibility(View.GONE);

        // The listener is set for every tab, but the button can only be tapped when it is visible,
        // that is, when phoneNumber is non-empty.
        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkCallPermission returns false the click does nothing more here: no
                // dialog and no toast.
                if (PermissionUtils.checkCallPermission(getContext())) {
                    // Needs both isAllowed and a number. If either is missing, the user gets a
                    // toast instead of the dialog.
                    if (PermissionUtils.isAllowed() && !TextUtils.isEmpty(phoneNumber)) {
                        CallConfirmDialog callDialog = new CallConfirmDialog(getContext());
                        callDialog.setContent("是否拨打管家电话咨询", phoneNumber);
                        callDialog.setButtons("取消", "拨打");
                        callDialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Dials the phoneNumber field, which is the number the fragment
                                // was created with.
                                callPhone(phoneNumber);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        callDialog.show();
                    } else {
                        showToast("未找到其联系方式");
                    }
                }
            }
        });
    }

    /**
     * Looks up the views, wires the refresh listener and sets the picker bounds. It must run
     * before initTabs, because the autoRefresh calls there need refreshLayout and its listener to
     * be in place.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findView(R.id.already_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.already_refreshLayout);
        emptyImage = (ImageView) findView(R.id.default_image);
        phoneImage = (ImageView) findView(R.id.manager_phone);
        timeLayout = (RelativeLayout) findView(R.id.manwb_timelayout);
        timeText = (TextView) findView(R.id.manwb_timetv);
        manageNullView = (NestedScrollView) findView(R.id.manage_null);

        // Registering this fragment is what makes autoRefresh, and the user's pull gestures, call
        // onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // All three start at the current time. Two of them are then moved to the range bounds and
        // startCalendar stays the picker's default.
        startCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();

        // Calendar months count from zero, so 0 is January and the lower bound is the first day of
        // that year.
        minCalendar.set(2021, 0, 1);
        // Month 11 is December, so the upper bound is December 31 five years after the current
        // year. For example, if the current year is Y the last date offered is the end of Y+5.
        maxCalendar.set(maxCalendar.get(Calendar.YEAR) + 5, 11, 31);

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
    }

    /**
     * Builds and shows a two-date picker. When the user confirms, it stores the range, shows it in
     * timeText and reloads the 房源租约 list from page 1.
     */
    private void showTimePicker() {
        timePicker = new PickerBuilder(getContext(), new OnDateSelectListener() {
            @Override
            public void onSelect(String date, View view) {
                // An empty selection is ignored and leaves the earlier range and the list as they
                // were.
                if (!TextUtils.isEmpty(date)) {
                    // The picker returns both dates as one comma-joined string. Index 0 is the
                    // start and index 1 the end, so the string must hold both parts or get(1)
                    // throws.
                    List<String> timeList = Arrays.asList(date.split(","));
                    // Switches the text from its hint colour to the colour used for a chosen
                    // value.
                    timeText.setTextColor(Color.parseColor("#666666"));
                    timeText.setText(timeList.get(0) + "至" + timeList.get(1));
                    startDate = timeList.get(0);
                    endDate = timeList.get(1);
                    // Reloads through onRefresh, which resets the page index so that the new range
                    // is queried from page 1.
                    refreshLayout.autoRefresh();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("请选择报修时间段")
                .setOutSideCancelable(true)
                .setCyclic(false)
                .setSubmitTextSize(15)
                .setCancelTextSize(15)
                .setTitleSize(15)
                .setDate(startCalendar)
                .setLineSpacingMultiplier(2.0F)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangeDate(minCalendar, maxCalendar)
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTitleBgColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .setTitleColor(Color.parseColor("#FA8614"))
                .setTitleVisible(false)
                .setLabels("年", "月", "日", "年", "月", "日")
                .setCenterLabel(false)
                .build();

        timePicker.show();
    }

    /**
     * Loads one page for 全部客户, using isOwnerMode to pick between the two OrderApi queries. Both
     * success handlers follow the pattern every loader here uses: stop the refresh and load-more
     * spinners, and on rows, clear on refresh, append, advance the page and create or notify the
     * adapter. On no rows they show the empty view on page 1 and mark the end later.
     */
    private void loadAllClients() {
        if (isOwnerMode) {
            OrderApi.queryAllClientsByFilter(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    // Both are stopped because this one callback serves a pull-to-refresh and a
                    // load-more alike. Stopping the gesture that is not running does no harm.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A null reply is handled like an empty one.
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Once any page has rows, a later empty page means the end of the data
                        // rather than an empty list.
                        isFirstPage = false;
                        // Clearing here, not in onRefresh, keeps the old rows visible until the
                        // first new page arrives. The flag is then dropped so that later pages
                        // append.
                        if (isRefreshing) {
                            clients.clear();
                            // After a refresh the list starts over, so it scrolls back to the top
                            // row.
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        // Moves to the next page only after a non-empty reply. Example: pages 1
                        // and 2 succeed and pageIndex is 3, so the next load-more asks for page 3.
                        pageIndex++;
                        // The adapter and layout manager are set up on the first non-empty page
                        // only. Later pages just notify, because the adapter already holds the
                        // clients list.
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        // Set again after every non-empty page. The handler reads clients at tap
                        // time, so it sees the current contents and not a snapshot.
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "myorder");
                                // Request code 500 is not handled in onActivityResult, so coming
                                // back from the detail screen does not reload the list.
                                startActivityForResult(intent, 500);
                            }
                        });
                    } else {
                        // isFirstPage is still true only when no page has had rows since the last
                        // refresh. Then the list is hidden behind emptyImage, and otherwise
                        // load-more is switched off.
                        if (isFirstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter, periodFilter);
        } else {
            OrderApi.queryAllClientsBasic(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Outside owner mode a tapped client opens OrderPTDetailActivity
                                // instead of OrderDetailActivity. The extras are the same.
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter);
        }
    }

    /**
     * Loads one page of 保洁订单 using the shared paging fields. The query gets the fixed arguments
     * shown at the end of the call, not the stored filters.
     */
    private void loadCleanOrders() {
        OrderApi.queryCleanOrders(getContext(), new ResponseListener<List<ClearCoverBean>>() {
            @Override
            public void onSuccess(List<ClearCoverBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        cleanOrders.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    cleanOrders.addAll(info);
                    pageIndex++;
                    if (cleanOrderAdapter == null) {
                        cleanOrderAdapter = new CleanOrderAdapter(getContext(), cleanOrders);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(cleanOrderAdapter);
                    } else {
                        cleanOrderAdapter.notifyDataSetChanged();
                    }

                    // Two actions per row: a tap opens a screen chosen by the record type and
                    // stage, and the call button asks to dial the customer.
                    cleanOrderAdapter.setOnActionListener(new CleanOrderAdapter.OnCleanOrderActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Record type 0 opens CleanDetailActivity without waiting for a
                            // result, so returning from it does not reload the list.
                            if (cleanOrders.get(position).getClean_record_type() == 0) {
                                Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                intent.putExtra("houseid", cleanOrders.get(position).getId());
                                startActivity(intent);
                            } else {
                                // Stage 1 opens ShowUpActivity with the house details. Stages 2
                                // and 3 open CleanDetailActivity. Both use request code 1000, so a
                                // RESULT_OK return reloads the list through onActivityResult.
                                if (cleanOrders.get(position).getStage() == 1) {
                                    Intent intent = new Intent(getContext(), ShowUpActivity.class);
                                    intent.putExtra("homeid", cleanOrders.get(position).getId());
                                    intent.putExtra("homeimg", cleanOrders.get(position).getHouse_cover());
                                    intent.putExtra("hometitle", cleanOrders.get(position).getHouse_info());
                                    intent.putExtra("havatype", cleanOrders.get(position).getClean_type());
                                    intent.putExtra("homesoure", cleanOrders.get(position).getSource());
                                    startActivityForResult(intent, 1000);
                                } else  if (cleanOrders.get(position).getStage() == 2 ||
                                        cleanOrders.get(position).getStage() == 3) {
                                    Intent intent = new Intent(getContext(), CleanDetailActivity.class);
                                    intent.putExtra("houseid", cleanOrders.get(position).getId());
                                    startActivityForResult(intent, 1000);
                                }
                            }
                        }

                        @Override
                        public void onCallClick(int position) {
                            // An empty number gets a toast here. showCallConfirm itself would do
                            // nothing without any message.
                            if (!TextUtils.isEmpty(cleanOrders.get(position).customs_phone)) {
                                showCallConfirm(cleanOrders.get(position).customs_phone,
                                        "是否拨打用户电话");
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize, "", "");
    }


    /**
     * Loads one page for 我的客户. Unlike loadAllClients it does not scroll to the top on refresh, and
     * it opens the detail screen with startActivity, so coming back does not reload.
     */
    private void loadMyClients() {
        if (isOwnerMode) {
            OrderApi.queryMyClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "myorder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter);
        } else {
            OrderApi.queryMyClientsBasic(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "myorder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, "", "", "");
        }
    }

    /**
     * Loads one page for 小组客户. In owner mode it also sends orderType (the chosen group) and
     * periodFilter, both set by the GroupClientActivity callbacks.
     */
    private void loadGroupClients() {
        if (isOwnerMode) {
            OrderApi.queryGroupClientsFull(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "myorder");
                                // Request code 500, which onActivityResult does not act on.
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter, orderType, periodFilter);
        } else {
            OrderApi.queryGroupClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                            recyclerView.smoothScrollToPosition(0);
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter);
        }
    }

    /**
     * Loads one page of the 房源租约 list using wbSource, the picked date range and userId. It toggles
     * manageNullView rather than emptyImage for the empty state.
     */
    private void loadWbList() {
        OrderApi.queryWbList(getContext(), new ResponseListener<List<WbListBean>>() {
            @Override
            public void onSuccess(List<WbListBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    // This tab's empty view is manageNullView, so it is hidden here and emptyImage
                    // is never touched.
                    manageNullView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        wbList.clear();
                        recyclerView.smoothScrollToPosition(0);
                    }
                    isRefreshing = false;
                    wbList.addAll(info);
                    pageIndex++;
                    if (wxManageAdapter == null) {
                        wxManageAdapter = new WxManageAdapter(getContext(), wbList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(wxManageAdapter);
                    } else {
                        wxManageAdapter.notifyDataSetChanged();
                    }

                    wxManageAdapter.setActionListener(new WxManageAdapter.OnWxManageClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), WxMangeDetailActivity.class);
                            intent.putExtra("orderid", wbList.get(position).getId());
                            // Request code 1000: a RESULT_OK return from the detail screen reloads
                            // the list from page 1.
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void onPhoneClick(int position) {
                            // Only a non-empty number reaches showCallConfirm. An empty one gets a
                            // toast.
                            if (!TextUtils.isEmpty(wbList.get(position).getCustoms_phone())) {
                                showCallConfirm(wbList.get(position).getCustoms_phone(), "是否拨打联系电话");
                            } else {
                                showToast("无联系方式");
                            }
                        }
                    });
                } else {
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        manageNullView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, wbSource, startDate, endDate, String.valueOf(userId), pageIndex, pageSize);
    }

    /**
     * Loads one page of 房东租约. The fixed value after the paging arguments is passed as it is.
     */
    private void loadLandLeases() {
        OrderApi.queryLandLeases(getContext(), new ResponseListener<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        landLeases.clear();
                    }
                    isRefreshing = false;
                    landLeases.addAll(info);
                    pageIndex++;
                    if (landLeaseAdapter == null) {
                        landLeaseAdapter = new LandLeaseAdapter(getContext(), landLeases);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(landLeaseAdapter);
                    } else {
                        landLeaseAdapter.notifyDataSetChanged();
                    }

                    landLeaseAdapter.setOnItemClickListener(new LandLeaseAdapter.OnLandLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                            intent.putExtra("leaseid", landLeases.get(position).getId());
                            // The "island" extra is set to true for every lease opened from this
                            // list.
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, pageIndex, pageSize, 2);
    }

    /**
     * Loads one page of 账单明细. The rows get no click handler.
     */
    private void loadWalletLogs() {
        OrderApi.queryWalletLogs(getContext(), new ResponseListener<List<WalletLogView_>>() {
            @Override
            public void onSuccess(List<WalletLogView_> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        walletLogs.clear();
                    }
                    isRefreshing = false;
                    walletLogs.addAll(info);
                    pageIndex++;
                    if (moneyListAdapter == null) {
                        moneyListAdapter = new MoneyListAdapter(getContext(), walletLogs);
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize);
    }

    /**
     * Loads one page for 小组客户池, and for 客户池 when a group is chosen. The owner-mode query needs a
     * numeric group id taken from orderType.
     */
    private void loadPublicClients() {
        if (isOwnerMode) {
            OrderApi.queryPublicClients(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                // These rows are opened with "puborder", where the client tabs
                                // above use "myorder".
                                intent.putExtra("order", "puborder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, Long.parseLong(orderType), status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter, periodFilter);
        } else {
            OrderApi.queryPublicClientsBasic(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "puborder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter);
        }
    }

    /**
     * Loads one page of the pool as a whole, used by 公共客户池 and by 客户池 when no group is chosen.
     * Only the owner-mode query sends periodFilter.
     */
    private void loadPublicPool() {
        if (isOwnerMode) {
            OrderApi.queryPublicPool(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "puborder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter, periodFilter);
        } else {
            OrderApi.queryPublicPoolBasic(getContext(), new ResponseListener<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> info) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (info != null && info.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstPage = false;
                        if (isRefreshing) {
                            clients.clear();
                        }
                        isRefreshing = false;
                        clients.addAll(info);
                        pageIndex++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }

                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.ClientItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clients.get(position).id);
                                intent.putExtra("order", "puborder");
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
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }, status, pageIndex, pageSize, areaFilter, roomFilter, statusFilter);
        }
    }

    /**
     * Loads one page of viewing records for userId. The rows get no click handler.
     */
    private void loadLookLogs() {
        OrderApi.queryLookLogs(getContext(), new ResponseListener<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        lookLogs.clear();
                    }
                    isRefreshing = false;
                    lookLogs.addAll(info);
                    pageIndex++;
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(), lookLogs);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Added only when the adapter is created, so the spacing decoration is not
                        // added again on later pages.
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, userId, pageIndex, pageSize);
    }

    /**
     * Loads one page of 房东账单明细. Tapping a row only shows that row's flow-project text as a toast.
     */
    private void loadLandWalls() {
        OrderApi.queryLandWalls(getContext(), new ResponseListener<List<LandWallBean>>() {
            @Override
            public void onSuccess(List<LandWallBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        landWalls.clear();
                    }
                    isRefreshing = false;
                    landWalls.addAll(info);
                    pageIndex++;
                    if (moneyListThreeAdapter == null) {
                        moneyListThreeAdapter = new MoneyListThreeAdapter(getContext(), landWalls);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListThreeAdapter);
                    } else {
                        moneyListThreeAdapter.notifyDataSetChanged();
                    }

                    moneyListThreeAdapter.setOnItemClickListener(new MoneyListThreeAdapter.OnMoneyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            showToast(landWalls.get(position).getFlow_project_str());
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 1, pageIndex, pageSize);
    }

    /**
     * Loads one page of 我的推荐. A tapped row opens RecomendDetailActivity with its id.
     */
    private void loadMyRecommends() {
        OrderApi.queryMyRecommends(getContext(), new ResponseListener<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> info) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        recommends.clear();
                    }
                    isRefreshing = false;
                    recommends.addAll(info);
                    pageIndex++;
                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(), recommends);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        myRecommendAdapter.notifyDataSetChanged();
                    }

                    myRecommendAdapter.setOnItemClickListener(new MyRecommendAdapter.OnRecommendClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), RecomendDetailActivity.class);
                            intent.putExtra("recomid", recommends.get(position).getId());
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize, "", "");
    }

    /**
     * Loads one page of 我的推荐房源 into recomList through recomHomeAdapter.
     */
    private void loadRecomHouses() {
        OrderApi.queryRecomHouses(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        recomList.clear();
                    }
                    isRefreshing = false;
                    recomList.addAll(info);
                    pageIndex++;
                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(), recomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }

                    recomHomeAdapter.setOnItemClickListener((position) -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", recomList.get(position).getId());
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize, "", "");
    }

    /**
     * Loads one page of 平台推荐 into the same recomList, shown through recomPTHomeAdapter. The detail
     * screen is told it came from this tab with "recompt" set to true.
     */
    private void loadPlatformRecom() {
        OrderApi.queryPlatformRecom(getContext(), new ResponseListener<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        recomList.clear();
                    }
                    isRefreshing = false;
                    recomList.addAll(info);
                    pageIndex++;
                    if (recomPTHomeAdapter == null) {
                        recomPTHomeAdapter = new RecomPTHomeAdapter(getContext(), recomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPTHomeAdapter);
                    } else {
                        recomPTHomeAdapter.notifyDataSetChanged();
                    }

                    recomPTHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", recomList.get(position).getId());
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize, "", "");
    }

    /**
     * Loads one page of 维修订单. Detail screens are opened with request code 600, which
     * onActivityResult does not act on, so returning does not reload.
     */
    private void loadWxOrders() {
        OrderApi.queryWxOrders(getContext(), new ResponseListener<List<WxClientBean>>() {
            @Override
            public void onSuccess(List<WxClientBean> info) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (info != null && info.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isFirstPage = false;
                    if (isRefreshing) {
                        wxClients.clear();
                    }
                    isRefreshing = false;
                    wxClients.addAll(info);
                    pageIndex++;
                    if (wxClientAdapter == null) {
                        wxClientAdapter = new WxClientAdapter(getContext(), wxClients);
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
                            intent.putExtra("recomid", wxClients.get(position).getId());
                            startActivityForResult(intent, 600);
                        }

                        @Override
                        public void onCallClick(int position) {
                            // No empty check here. With an empty number, showCallConfirm shows
                            // nothing and no toast appears.
                            showCallConfirm(wxClients.get(position).getCustoms_phone(),
                                    "是否拨打用户电话");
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
            public void onFailure(Throwable error, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 2, pageIndex, pageSize, "", "");
    }


    /**
     * Resets paging before routing to the tab's loader, so the request asks for page 1 and a reply
     * with rows replaces the list. Example: after three pages pageIndex is 4, this sets it to 1,
     * and a non-empty first page clears the 60 old rows and leaves pageIndex at 2.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        isRefreshing = true;
        isFirstPage = true;
        pageIndex = 1;
        // Re-enables load-more in case an earlier empty page had marked the end of the data.
        refreshLayout.setNoMoreData(false);
        if (tabType.equals("我的客户")) {
            loadMyClients();
        } else if (tabType.equals("我的推荐")) {
            loadMyRecommends();
        } else if (tabType.equals("账单明细")) {
            loadWalletLogs();
        } else if (tabType.equals("公共客户池")) {
            loadPublicPool();
        } else if (tabType.equals("小组客户池")) {
            loadPublicClients();
        } else if (tabType.equals("房东租约")) {
            loadLandLeases();
        } else if (tabType.equals("房东账单明细")) {
            loadLandWalls();
        } else if (tabType.equals("记录")) {
            loadLookLogs();
        } else if (tabType.equals("我的推荐房源")) {
            loadRecomHouses();
        } else if (tabType.equals("平台推荐")) {
            loadPlatformRecom();
        } else if (tabType.equals("维修订单")) {
            loadWxOrders();
        } else if (tabType.equals("保洁订单")) {
            loadCleanOrders();
        } else if (tabType.equals("小组客户")) {
            loadGroupClients();
        } else if (tabType.equals("客户池")) {
            // 客户池 routing. In owner mode an empty orderType loads the pool and any other value
            // loads that group, e.g. "1000" reaches loadPublicClients and is parsed as 1000.
            // Outside owner mode, empty or "1000" loads the pool and any other value loads the
            // group.
            if (isOwnerMode) {
                if (TextUtils.isEmpty(orderType)) loadPublicPool();
                else loadPublicClients();
            } else {
                if (!TextUtils.isEmpty(orderType) && !orderType.equals("1000")) {
                    loadPublicClients();
                } else {
                    loadPublicPool();
                }
            }

        } else if (tabType.equals("全部客户")) {
            loadAllClients();
        } else if (tabType.equals("房源租约")) {
            loadWbList();
        }
    }

    /**
     * Does not reset any paging state. The loader asks for the current pageIndex, which the last
     * non-empty page already moved forward. The routing must match onRefresh, so a new tab has to
     * be added to both methods.
     */
    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (tabType.equals("我的推荐")) {
            loadMyRecommends();
        } else if (tabType.equals("账单明细")) {
            loadWalletLogs();
        } else if (tabType.equals("我的客户")) {
            loadMyClients();
        } else if (tabType.equals("公共客户池")) {
            loadPublicPool();
        } else if (tabType.equals("小组客户池")) {
            loadPublicClients();
        } else if (tabType.equals("房东租约")) {
            loadLandLeases();
        } else if (tabType.equals("房东账单明细")) {
            loadLandWalls();
        } else if (tabType.equals("记录")) {
            loadLookLogs();
        } else if (tabType.equals("我的推荐房源")) {
            loadRecomHouses();
        } else if (tabType.equals("平台推荐")) {
            loadPlatformRecom();
        } else if (tabType.equals("维修订单")) {
            loadWxOrders();
        } else if (tabType.equals("保洁订单")) {
            loadCleanOrders();
        } else if (tabType.equals("小组客户")) {
            loadGroupClients();
        } else if (tabType.equals("客户池")) {
            if (isOwnerMode) {
                if (TextUtils.isEmpty(orderType)) loadPublicPool();
                else loadPublicClients();
            } else {
                if (!TextUtils.isEmpty(orderType) && !orderType.equals("1000")) {
                    loadPublicClients();
                } else {
                    loadPublicPool();
                }
            }
        } else if (tabType.equals("全部客户")) {
            loadAllClients();
        } else if (tabType.equals("房源租约")) {
            loadWbList();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first: it wires refreshLayout's listener, and the autoRefresh calls
        // in initTabs depend on that listener.
        initViews();
        initTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK reloads. It is used by the cleaning and 房源租约
        // detail screens, and other request codes or a cancelled result leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * ACTION_CALL dials at once, without the dialer's own confirmation. On Android it needs the
     * CALL_PHONE permission. Both callers first check PermissionUtils and show a confirmation
     * dialog. Example: "123" becomes the URI "tel:123".
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Shows a dialog with the given message and number, and dials on confirm. Unlike the
     * phoneImage click it gives no feedback when a check fails.
     */
    private void showCallConfirm(String phoneNumber, String content) {
        // The checks are combined in one condition, so a failed permission check, a false
        // isAllowed or an empty number all end quietly with no dialog and no toast.
        if (PermissionUtils.checkCallPermission(getContext()) && PermissionUtils.isAllowed()
                && !TextUtils.isEmpty(phoneNumber)) {
            CallConfirmDialog callDialog = new CallConfirmDialog(getContext());
            callDialog.setContent(content, phoneNumber);
            callDialog.setButtons("取消", "拨打");
            callDialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                @Override
                public void onConfirm() {
                    // The parameter hides the field of the same name, so this dials the number
                    // given to showCallConfirm and not the phone number the fragment was created
                    // with.
                    callPhone(phoneNumber);
                }

                @Override
                public void onCancel() {

                }
            });
            callDialog.show();
        }
    }
}
