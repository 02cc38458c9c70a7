/*
 * Shows a list of unpaid bills, lets the user tick bills, asks the server for their total and fee,
 * and pays them by bank card, a WeChat mini program or Alipay. The bills arrive through the
 * constructor's arguments or updateData and live in one shared list that both adapters display.
 * viewMode picks between a single-row adapter and a merged adapter, and each adapter is made the
 * first time its mode is shown. Every tick change runs recalcSelection, which joins the ticked ids
 * into selectedIdStr and asks for the total; the pay button and all three payment requests reuse
 * that string. Filter changes from the host activity reload the list through loadBills, and
 * onResume reloads it after an Alipay launch.
 */
package com.example.jiajiale.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.api.callback.RequestCallback;
import app.utils.WeChatUtils;
import app.config.SharedPaths;
import app.utils.PermissionUtils;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.BankHtmlActivity;
import com.example.jiajiale.activity.BillDetailActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.adapter.NoPayAdapter;
import com.example.jiajiale.adapter.NoPaysAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.BillBean;
import com.example.jiajiale.bean.PayMoneyBean;
import com.example.jiajiale.dialog.PayTypeDialogFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoPayFragment extends BaseFragment implements View.OnClickListener {

    private CheckBox allCheck;
    private NoPayAdapter billAdapter;
    private NoPaysAdapter splitBillAdapter;
    /**
     * The one list instance given to whichever adapter is made; loadBills and updateData clear and
     * refill it in place rather than replacing it, so the adapters keep showing the current rows.
     * Each row's ischeck flag is the selection state.
     */
    private List<BillBean.ListBean> bills;
    private RecyclerView billRecycler;
    private TextView payButton;
    private TextView allMoneyText;  //总金额
    private LinearLayout listLayout;  //账单列表布局
    private ImageView emptyImage;  //没有账单
    /**
     * Rebuilt on each recalcSelection: it holds getIds() values in split mode and getId() values
     * otherwise.
     */
    private List<String> selectedIds;  //被选中的账单id
    /**
     * The pay layout is shown only when this is true and isLocal is false; it is also sent to the
     * detail screen as "ispays" by the listeners that setupList makes.
     */
    private boolean showPayLayout;
    /**
     * The last total the server returned for the current selection; 0 means nothing is selected,
     * and the pay button uses it to choose between paying and prompting.
     */
    private double totalMoney;
    /**
     * The ticked ids joined by commas, e.g. ids 12 and 15 give "12,15". It keeps its last value
     * when the selection becomes empty.
     */
    private String selectedIdStr;
    private RelativeLayout chargeLayout;
    private TextView chargeMoneyText;  //手续费
    private View payView;
    /**
     * Kept in a field so the payment callbacks can dismiss it after the request succeeds.
     */
    private PayTypeDialogFragment payTypeDialog;
    private Intent pendingIntent;
    private RelativeLayout payLayout;
    /**
     * Decides which id recalcSelection reads from each ticked row and which adapter setupList
     * builds.
     */
    private boolean isSplitMode;
    /**
     * When true, bills come from the local bill request and the pay layout stays hidden; the flag
     * is also passed to the adapters and to the detail screen.
     */
    private boolean isLocal;
    /**
     * 0 shows the single-row adapter and 1 the merged one; the value is also sent with each bill
     * request.
     */
    private int viewMode=0;
    /**
     * Sent with every bill request; updateData replaces it.
     */
    private long groupId;
    /**
     * Set only by the period listener, where the "all bills" label becomes "0". It stays null
     * until that listener first fires.
     */
    private String filterType;

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructor puts into the arguments.
     */
    public NoPayFragment() {
    }

    /**
     * Puts the values into the arguments bundle rather than fields, so they survive when the
     * system rebuilds the fragment through the no-argument constructor. The list is cast to
     * Serializable, so the list object passed in must be serializable at runtime.
     */
    public NoPayFragment(List<BillBean.ListBean> bills, long groupId, boolean showPayLayout, boolean isLocal, boolean isSplitMode) {
        Bundle args = new Bundle();
        args.putSerializable("bills", (Serializable) bills);
        args.putLong("groupId", groupId);
        args.putBoolean("showPayLayout", showPayLayout);
        args.putBoolean("isLocal", isLocal);
        args.putBoolean("isSplitMode", isSplitMode);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so a usable instance must come from
        // the five-argument constructor or carry an equal bundle.
        Bundle args = requireArguments();
        // The list read back becomes the shared bills list that every later method fills and
        // reads.
        bills = (List<BillBean.ListBean>) args.getSerializable("bills");
        groupId = args.getLong("groupId");
        showPayLayout = args.getBoolean("showPayLayout");
        isLocal = args.getBoolean("isLocal");
        isSplitMode = args.getBoolean("isSplitMode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.nopayfargment_layout;
    }

    /**
     * Left empty: data comes from the arguments, from updateData and from loadBills.
     */
    @Override
    public void loadData() {

    }

    /**
     * The host must be MyBillActivity, because the period listener is registered through a cast of
     * getActivity().
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound first because the listener, the pay layout switch and setupList all
        // write to them.
        bindViews();

        ((MyBillActivity) getActivity()).setPeriodMergeListener(new MyBillActivity.PeriodMergeListener() {
            @Override
            public void onPeriodMergeChanged(String periodMerge, int rankingMerge) {
                // A new filter or mode makes the old total meaningless, so the shown total, fee
                // row and select-all tick are reset before the reload.
                allMoneyText.setText("0.00");
                allCheck.setChecked(false);
                chargeLayout.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                totalMoney=0;
                filterType = periodMerge;
                // Only the "all bills" label is replaced, by "0"; any other label goes to the
                // server as it is.
                if(periodMerge.equals("全部账单")){
                    filterType = "0";
                }
                // viewMode and isSplitMode are updated before loadBills, so the request, the
                // adapter shown afterwards and the ids read from the rows follow the new mode.
                viewMode = rankingMerge;
                isSplitMode = rankingMerge == 1;
                loadBills(filterType);
            }
        });

        // Same rule as in updateData: the pay bar shows only for non-local lists opened with the
        // pay flag.
        if (!isLocal && showPayLayout){
            payLayout.setVisibility(View.VISIBLE);
        }else {
            payLayout.setVisibility(View.GONE);
        }



        setupList();
    }

    //初始化页面
    private void bindViews() {
        LinearLayout allLayout = (LinearLayout) findView(R.id.allcheck_layout);
        allCheck = (CheckBox) findView(R.id.all_check);
        billRecycler = (RecyclerView) findView(R.id.nopay_rv);
        allMoneyText = (TextView) findView(R.id.mybill_allmoney_tv);
        listLayout = (LinearLayout) findView(R.id.nopay_layout);
        emptyImage = (ImageView) findView(R.id.nopay_iv);
        payButton = (TextView) findView(R.id.paybotton_tv);
        chargeMoneyText = (TextView) findView(R.id.mybill_chargemoney_tv);
        chargeLayout = (RelativeLayout) findView(R.id.mybill_chargelayout);
        payView = findView(R.id.nopay_view);
        payLayout=(RelativeLayout) findView(R.id.nopay_paylayout);

        allLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);

    }


    /**
     * Chooses the adapter from isSplitMode and sets viewMode to match, then replaces the layout
     * manager and adapter. For a null or empty list only the empty image is shown and no adapter
     * is made. It also creates selectedIds, which recalcSelection needs before any tick.
     */
    private void setupList(){
        selectedIds=new ArrayList<>();
        if (bills!=null&&bills.size()>0){
            listLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);

            if (isSplitMode){
                //多单合并
                viewMode=1;
                splitBillAdapter=new NoPaysAdapter(getContext(),bills,isLocal);
                billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                billRecycler.setAdapter(splitBillAdapter);

                splitBillAdapter.setListener(new NoPaysAdapter.OnPaysActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // In merged mode a tap on the whole row toggles its tick; only the inner
                        // detail rows open a detail screen.
                        if (bills.get(position).isIscheck()){
                            bills.get(position).setIscheck(false);
                        }else {
                            bills.get(position).setIscheck(true);
                        }
                        splitBillAdapter.notifyItemChanged(position);
                        recalcSelection();
                    }

                    @Override
                    public void onDetailItemClick(int position, int detailPosition) {
                        // Only detail entries whose split is 1 open a detail screen; taps on the
                        // others are ignored. The entry's id is a string passed to Long.parseLong,
                        // which throws NumberFormatException for a non-numeric id.
                        if (bills.get(position).getDetails().get(detailPosition).getSplit()==1){
                            Intent intent=new Intent(getContext(), BillDetailActivity.class);
                            intent.putExtra("billid",Long.parseLong(bills.get(position).getDetails().get(detailPosition).getId()));
                            intent.putExtra("ispays",showPayLayout);
                            intent.putExtra("island",isLocal);
                            startActivity(intent);
                        }

                    }
                });
            }else {
                //单行
                viewMode=0;
                billAdapter = new NoPayAdapter(getContext(),bills,isLocal);
                billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                billRecycler.setAdapter(billAdapter);

                //点击item的监听
                billAdapter.setListener(new NoPayAdapter.OnPayActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // In single-row mode a tap opens the bill's details, and ticking goes
                        // through onCheckChanged instead.
                        Intent intent = new Intent(getContext(),BillDetailActivity.class);
                        intent.putExtra("billid",bills.get(position).getId());
                        intent.putExtra("ispays",showPayLayout);
                        intent.putExtra("island",isLocal);
                        startActivity(intent);
                    }

                    @Override
                    public void onCheckChanged(int position) {
                        if (bills.get(position).isIscheck()){
                            bills.get(position).setIscheck(false);
                        }else {
                            bills.get(position).setIscheck(true);
                        }
                        billAdapter.notifyItemChanged(position);
                        recalcSelection();
                    }
                });
            }
        }else {
            listLayout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests bills for groupId, the fixed 0 argument, the filter and viewMode, from the local
     * request when isLocal is set and the remote one otherwise; the two callbacks are the same. On
     * failure the server message is shown and the list is left as it was.
     */
    private void loadBills(String type) {
        if (isLocal) {
            OrderApi.localBills(getContext(), new ResponseListener<BillBean>() {
                @Override
                public void onSuccess(BillBean billBean) {
                    // Refilling the same list keeps the adapters bound to it pointing at the new
                    // rows.
                    bills.clear();
                    bills.addAll(billBean.getList());
                    if (bills.size() > 0) {
                        listLayout.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);
                        // Notifies and shows the adapter that matches the current viewMode, or
                        // builds the list when no adapter of that mode was made yet.
                        if (viewMode == 0 && billAdapter != null) {
                            billAdapter.notifyDataSetChanged();
                            billRecycler.setAdapter(billAdapter);
                        } else if(viewMode == 1 && splitBillAdapter != null){
                            splitBillAdapter.notifyDataSetChanged();
                            billRecycler.setAdapter(splitBillAdapter);
                        } else {
                            // setupList builds the adapter for isSplitMode, which the period
                            // listener set to viewMode == 1 just before this request.
                            setupList();
                        }
                    } else {
                        // An empty result hides the list; any existing adapter now holds an empty
                        // list.
                        listLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errorInfo) {
                    showToast(errorInfo);
                }
            }, groupId, 0, type,viewMode);
        } else {

            // Same handling as the local branch, but through the remote bill request.
            OrderApi.bills(getContext(), new ResponseListener<BillBean>() {
                @Override
                public void onSuccess(BillBean billBean) {
                    bills.clear();
                    bills.addAll(billBean.getList());
                    if (bills.size() > 0) {
                        listLayout.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);
                        if (viewMode == 0 && billAdapter != null) {
                            billAdapter.notifyDataSetChanged();
                            billRecycler.setAdapter(billAdapter);
                        } else if(viewMode == 1 && splitBillAdapter != null){
                            splitBillAdapter.notifyDataSetChanged();
                            billRecycler.setAdapter(splitBillAdapter);
                        } else {
                            setupList();
                        }
                    } else {
                        listLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errorInfo) {
                    showToast(errorInfo);
                }
            }, groupId, 0, type,viewMode);

        }
    }

    /**
     * Counts ticked rows, rebuilds the ids and either asks the server for their total or clears
     * the shown total. totalMoney is zeroed at once, so until requestPayInfo answers, the pay
     * button sees nothing selected.
     */
    private void recalcSelection(){
        totalMoney=0;
        selectedIds.clear();

        int checkedCount=0;
        for (int i = 0; i < bills.size(); i++) {
            if (bills.get(i).isIscheck()){
                checkedCount++;
                if (isSplitMode){
                    selectedIds.add(""+bills.get(i).getIds());
                }else {
                    selectedIds.add(""+bills.get(i).getId());
                }
            }
        }
        // With no ticked rows no request is made; selectedIdStr keeps its old value.
        if (selectedIds.size()>0){
            selectedIdStr="";
            // Each id is appended with a comma and the last comma is cut on the final pass, e.g.
            // "7" and "9" give "7,9," and then "7,9". requestPayInfo runs once, on that last pass,
            // with isPay false, so it only updates the display.
            for (int i = 0; i < selectedIds.size(); i++) {
                selectedIdStr = selectedIdStr + selectedIds.get(i) + ",";
                if (i==selectedIds.size()-1){
                    selectedIdStr=selectedIdStr.substring(0,selectedIdStr.length()-1);
                    requestPayInfo(false);
                }
            }
        }else {
            allMoneyText.setText("0.00");
            chargeLayout.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            totalMoney=0;
        }

        // The select-all tick mirrors whether every row is ticked, e.g. 3 of 3 ticks it and 2 of 3
        // clears it; an empty list gives 0 == 0 and ticks it.
        if (checkedCount==bills.size()){
            allCheck.setChecked(true);
        }else {
            allCheck.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // A tap on the row flips the checkbox by its current state, sets every row to the same
            // flag, refreshes the adapter for viewMode and then recomputes the total.
            case R.id.allcheck_layout:
                if (allCheck.isChecked()){
                    allCheck.setChecked(false);
                    for(int i=0;i<bills.size();i++){
                        bills.get(i).setIscheck(false);
                    }

                    if (viewMode==0){
                        billAdapter.notifyDataSetChanged();
                    }else {
                        splitBillAdapter.notifyDataSetChanged();
                    }
                    recalcSelection();

                }else {
                    allCheck.setChecked(true);
                    for (int i = 0; i < bills.size(); i++) {
                        bills.get(i).setIscheck(true);
                    }
                    if (viewMode==0){
                        billAdapter.notifyDataSetChanged();
                    }else {
                        splitBillAdapter.notifyDataSetChanged();
                    }
                    recalcSelection();
                }
                break;

            // Pays only when a positive total is known and PermissionUtils.isAllowed() returns
            // true; a zero total shows a prompt to choose bills, and a positive total without
            // permission does nothing here.
            case R.id.paybotton_tv:
                if (totalMoney>0&& PermissionUtils.isAllowed()) {
                    requestPayInfo(true);
                }else if(totalMoney==0){
                    showToast("请选择支付账单");
                }
                break;
        }
    }

    /**
     * Asks the server for the total and fee of selectedIdStr and shows them in both uses; with
     * isPay true it also opens the pay type dialog. The total string is parsed with
     * Double.valueOf, which throws NumberFormatException if the text is not numeric.
     */
    private void requestPayInfo(final boolean isPay){
        OrderApi.payInfo(getContext(), new RequestCallback<PayMoneyBean>(getContext()) {
            @Override
            public void onSuccess(PayMoneyBean payMoneyBean) {
                totalMoney = Double.valueOf(payMoneyBean.getTotal_str());
                allMoneyText.setText(payMoneyBean.getTotal_str());
                // The fee row and its divider appear only when the server sends a fee string; a
                // null fee hides both.
                if (payMoneyBean.getFee_str() != null) {
                    chargeLayout.setVisibility(View.VISIBLE);
                    payView.setVisibility(View.VISIBLE);
                    chargeMoneyText.setText(payMoneyBean.getFee_str());
                }else {
                    chargeLayout.setVisibility(View.GONE);
                    payView.setVisibility(View.GONE);
                }

                if (isPay){
                    // The dialog shows the total, company and fee from the same response; the pay
                    // type listener is attached right after show.
                    payTypeDialog=new PayTypeDialogFragment(payMoneyBean.getTotal_str(),payMoneyBean.getCompany(),payMoneyBean.getFee_str());
                    payTypeDialog.show(getActivity().getSupportFragmentManager(),"payFragment");
                    payTypeDialog.setOnPayTypeListener(new PayTypeDialogFragment.OnPayTypeListener() {
                        @Override
                        public void onPayTypeSelected(String payType) {
                            // Labels must match exactly: bank card, WeChat or Alipay; any other
                            // label does nothing.
                            if (payType.equals("银行卡")) {
                                payByBankCard();
                            }else if (payType.equals("微信")){
                                requestWechatPay();
                            }else if (payType.equals("支付宝")){
                                requestAlipayPay();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorInfo) {
                showToast(errorInfo);
            }
        }, selectedIdStr);
    }

    /**
     * The server creates a write-off record for selectedIdStr and returns its id, which goes into
     * the mini program path as the writeOff_id query value before the launch through the shared
     * wxApi.
     */
    private void requestWechatPay(){
        OrderApi.writeOffByWechat(getContext(), new RequestCallback<String>(getContext()) {
            @Override
            public void onSuccess(String writeOffId) {
                if (payTypeDialog!=null) {
                    payTypeDialog.dismiss();
                }
                WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                req.userName="YOUR_MINI_PROGRAM_ID";
                req.path="/pages/empty/empty?writeOff_id="+writeOffId;
                req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                WeChatUtils.wxApi.sendReq(req);
            }

            @Override
            public void onFailure(Throwable throwable, String errorInfo) {
                showToast(errorInfo);
            }
        },selectedIdStr);
    }

    /**
     * After the server returns a write-off id, the paysuccess flag is written before the Alipay
     * launch, so onResume reloads the list when the user comes back, whether or not the payment
     * finished.
     */
    private void requestAlipayPay(){
        OrderApi.writeOffByAlipay(getContext(), new RequestCallback<String>(getContext()) {
            @Override
            public void onSuccess(String writeOffId) {
                if (payTypeDialog!=null) {
                    payTypeDialog.dismiss();
                }

                MyApplition.spUtils.put("paysuccess",true);
                // The build type string chooses between two URLs that differ only in the redirect
                // host; both end with the write-off id.
                if (SharedPaths.buildType.equals("release")){
                    pendingIntent =  new Intent(Intent.ACTION_VIEW,
                            Uri.parse("alipays://platformapi/startapp?appId=20000067" +
                                    "&url=https%3A%2F%2Fopenauth.alipay.com%2Foauth2%2FpublicAppAuthorize.htm" +
                                    "%3Fapp_id%3DYOUR_ALIPAY_APP_ID%26scope%3Dauth_base%26redirect_uri%3D" +
                                    "http%3A%2F%2Fm.billing.example%2Fm%2FPayForHandle%2FtoPayByZFB" +
                                    "%3FwriteOff.id%3D" + writeOffId));
                }else {
                    pendingIntent =  new Intent(Intent.ACTION_VIEW,
                            Uri.parse("alipays://platformapi/startapp?appId=20000067" +
                                    "&url=https%3A%2F%2Fopenauth.alipay.com%2Foauth2%2FpublicAppAuthorize.htm" +
                                    "%3Fapp_id%3DYOUR_ALIPAY_APP_ID%26scope%3Dauth_base%26redirect_uri%3D" +
                                    "http%3A%2F%2Fm-test.billing.example%2Fm%2FPayForHandle%2FtoPayByZFB" +
                                    "%3FwriteOff.id%3D" + writeOffId));
                }
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // alipays scheme.
                startActivity(pendingIntent);
            }

            @Override
            public void onFailure(Throwable throwable, String errorInfo) {
                showToast(errorInfo);
            }
        },selectedIdStr);
    }

    /**
     * Bank payment goes ahead only when the user's bank_status is 2; the dialog is closed first
     * and the server returns a page URL. Any other status shows a "no bank card bound" toast and
     * leaves the dialog open.
     */
    private void payByBankCard() {
        if (MyApplition.userBean.getBank_status() == 2) {
            payTypeDialog.dismiss();

            OrderApi.bankCardPay(getContext(), new RequestCallback<String>(getContext()) {
                @Override
                public void onSuccess(String bankUrl) {
                    // The returned URL opens in BankHtmlActivity with a bank card payment title.
                    Intent intent = new Intent(getContext(), BankHtmlActivity.class);
                    intent.putExtra("bankurl",bankUrl);
                    intent.putExtra("istitle","银行卡支付");
                    startActivity(intent);
                }

                @Override
                public void onFailure(Throwable throwable, String errorInfo) {
                    showToast(errorInfo);
                }
            },selectedIdStr);
        }else {
            Toast.makeText(getContext(), "您还没有绑定银行卡", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the flag written before the Alipay launch. When it is set, it is cleared, the list
        // is reloaded with the last filter and the selection totals are cleared.
        boolean isPaySuccess=(boolean) MyApplition.spUtils.get("paysuccess",false);
        if (isPaySuccess){
            MyApplition.spUtils.put("paysuccess",false);
            // filterType is still null here if the period listener has never fired.
            loadBills(filterType);
            allCheck.setChecked(false);
            allMoneyText.setText("0.00");
            chargeLayout.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            totalMoney=0;
        }
    }

    /**
     * Lets the host replace the shown bills: it sets viewMode, switches the pay bar, clears the
     * totals, refills the shared list and groupId, then reuses or makes the adapter for the mode.
     * It writes to views bound in onActivityCreated, so it must run after that. Row ticks arriving
     * in the new list are not summed until the next recalcSelection.
     */
    public void updateData(List<BillBean.ListBean> list, long id, final boolean isPays, int viewMode) {
        this.viewMode = viewMode;
        if (!isLocal && isPays){
            payLayout.setVisibility(View.VISIBLE);
        }else {
            payLayout.setVisibility(View.GONE);
        }
        allMoneyText.setText("0.00");
        allCheck.setChecked(false);
        chargeLayout.setVisibility(View.GONE);
        payView.setVisibility(View.GONE);
        totalMoney=0;

        // bills must already exist, because the shared list is cleared and refilled in place
        // rather than replaced.
        this.bills.clear();
        this.bills.addAll(list);
        this.groupId = id;
        if (this.bills.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            // viewMode 0 means single rows and isSplitMode is cleared; any other value selects the
            // merged adapter.
            if (viewMode == 0){
                isSplitMode = false;
                if (billAdapter != null){
                    billAdapter.notifyDataSetChanged();
                    billRecycler.setAdapter(billAdapter);
                }else{
                    // The adapter and layout manager are made only the first time this mode is
                    // shown; later calls just refresh and reattach the existing adapter.
                    billAdapter = new NoPayAdapter(getContext(),this.bills,isLocal);
                    billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    billRecycler.setAdapter(billAdapter);

                    //点击item的监听
                    billAdapter.setListener(new NoPayAdapter.OnPayActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), BillDetailActivity.class);
                            intent.putExtra("billid",bills.get(position).getId());
                            // These new listeners send the isPays argument to the detail screen.
                            intent.putExtra("ispays",isPays);
                            intent.putExtra("island",isLocal);
                            startActivity(intent);
                        }

                        @Override
                        public void onCheckChanged(int position) {
                            if (bills.get(position).isIscheck()){
                                bills.get(position).setIscheck(false);
                            }else {
                                bills.get(position).setIscheck(true);
                            }
                            billAdapter.notifyItemChanged(position);
                            recalcSelection();
                        }
                    });
                }
            }else {
                // Setting isSplitMode keeps recalcSelection reading getIds() for rows of the
                // merged list.
                isSplitMode = true;
                if (splitBillAdapter != null){
                    splitBillAdapter.notifyDataSetChanged();
                    billRecycler.setAdapter(splitBillAdapter);
                }else{
                    splitBillAdapter = new NoPaysAdapter(getContext(),this.bills,isLocal);
                    billRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    billRecycler.setAdapter(splitBillAdapter);
                    //多单合并
                    splitBillAdapter.setListener(new NoPaysAdapter.OnPaysActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (bills.get(position).isIscheck()){
                                bills.get(position).setIscheck(false);
                            }else {
                                bills.get(position).setIscheck(true);
                            }
                            splitBillAdapter.notifyItemChanged(position);
                            recalcSelection();
                        }

                        @Override
                        public void onDetailItemClick(int position, int detailPosition) {
                            // Same rule as in setupList: only detail entries whose split is 1 open
                            // a detail screen, and their string id is parsed to a long.
                            if (bills.get(position).getDetails().get(detailPosition).getSplit()==1){
                                Intent intent=new Intent(getContext(), BillDetailActivity.class);
                                intent.putExtra("billid",Long.parseLong(bills.get(position).getDetails().get(detailPosition).getId()));
                                intent.putExtra("ispays",isPays);
                                intent.putExtra("island",isLocal);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }else{
            listLayout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }
}
