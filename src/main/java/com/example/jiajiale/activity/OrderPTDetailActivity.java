/*
 * Shows one platform customer order: initData loads the order once through loadClient, which fills
 * the customer, house and merchant cards, a five-step progress strip, the deposit and sign
 * buttons, and the follow-up log. Fields cached by loadClient, such as client, houseId, the house
 * strings, leaseId and the merchant flags, are read later by onClick, openSignPage and the
 * dialogs, so most actions assume that load has succeeded. When the launching intent's "order"
 * extra is not "myorder", notMine is set: most actions are blocked with a toast, and the release
 * button becomes a protect button. Child screens started for request codes 1000, 3000 and 5000
 * report back through onActivityResult.
 */
package com.example.jiajiale.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import app.dialog.CallConfirmDialog;
import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.adapter.ProgressAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.PrograssBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.LeaseRevoreFragment;
import com.example.jiajiale.dialog.SignDialogFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class OrderPTDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView,wordCountView,releaseButton,tipOneView,tipTwoView,
            addHomeButton,signButton,customerNameView,customerPhoneView,
            houseTitleView,homeSizeView,housePriceView,labelView1,labelView2,labelView3,sendButton,
            appointTimeView,bookButton,businessName,businessBriefView,businessCountView;
    public ImageView copyButton,licenseView;
    public RecyclerView releaseRecycler,logRecycler;
    public EditText commentEdit;
    public List<GroupBean> groups;
    public List<String> moreActions;
    public LinearLayout businessTextLayout,homeDetailLayout;
    public RelativeLayout businessLayout;
    /**
     * notMine is set once in initData and makes most click branches stop with the "protect first"
     * toast. canSign starts true and is cleared by renderProgress for status 4 and 5, which turns
     * the sign button into a link to the lease detail screens.
     */
    public boolean notMine=false,canSign=true;
    public NiceImageView customerImg,houseImgView,businessImg;
    /**
     * orderId comes from the "orderid" extra, or -1 if absent. houseId is set by loadClient or by
     * a house pick and is 0 until then. leaseId comes from the order and is what loadLease and the
     * lease detail screens receive.
     */
    public long orderId,houseId,leaseId;
    /**
     * Built by renderProgress as exactly five steps for status 1 to 5. Index 1 is the second step,
     * which the house-pick result and a successful appointment mark as done.
     */
    public List<PrograssBean> list;
    /**
     * Newest entries first: a successful follow-up is inserted at index 0 and shown through
     * logAdapter.
     */
    public List<ClientBean.ActLog_> logList;
    public ProgressAdapter progressAdapter;
    public LineproAdapter logAdapter;
    /**
     * Deposit amount from the order. A value of 0 makes the deposit button read "交定金" and sets
     * depositPaid to true.
     */
    public float deposit;
    /**
     * Filled only when deposit is non-zero, and forwarded to PayDingActivity as a parcelable list.
     */
    public List<ClientBean.VouchersListBean> vouchers;
    /**
     * House strings are cached so they can be passed to the deposit and signing screens without
     * reading the views back. businessPhone is the house's phone number, licenseImg feeds the
     * license viewer, and copyText holds the full customer phone once copyPhone has fetched it.
     */
    public String houseImg,houseTitle,houseSize,houseLabel,housePrice,businessPhone,licenseImg,copyText;
    /**
     * depositPaid is true exactly when the loaded deposit is 0. signEnabled, leaseEnabled and
     * depositOnline mirror the current merchant's function flags and keep their defaults when the
     * order has no merchant.
     */
    public boolean  depositPaid=false, signEnabled, leaseEnabled=false,depositOnline;
    /**
     * selectedDate is where the picker opens. startDate and endDate bound the range the picker
     * allows.
     */
    public Calendar selectedDate,startDate,endDate;
    /**
     * Built on the first tap of the appointment view and reused by later taps.
     */
    public TimePickerView pvTimeChose;
    /**
     * appointTime is the picked date plus its AM/PM marker; appointPeriod is 0 for the morning
     * marker and 1 otherwise.
     */
    public String appointTime;
    public int appointPeriod;
    /**
     * Whole order detail, null until loadClient succeeds. The deposit and sign branches of onClick
     * read it without a null check.
     */
    public ClientBean client;
    /**
     * Loaded by loadLease only when lease_status is -1 or 1, and stays null until that request
     * returns.
     */
    public LeaseBean leaseBean;
    public SignDialogFragment signDialog;
    /**
     * Created on first need and reused afterwards. Every caller shows it and then sets its own
     * sure-click listener, so the listener always belongs to the latest caller.
     */
    public SignNotDialogFragment rejectDialog;
    /**
     * True only for status 5. It makes the deposit button do nothing.
     */
    public boolean depositHeld=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpt_detail;


    }

    /**
     * Binds every view, sends clicks from ten views to onClick, and prepares the comment counter
     * and the picker's date range. It must run before initData, because renderProgress and
     * loadClient write into these views and into list.
     */
    @Override
    public void initView() {
        final LinearLayout backLayout=findViewById(R.id.back_layout);
        titleView=findViewById(R.id.title_view);
        releaseRecycler=findViewById(R.id.order_prorv);
        logRecycler=findViewById(R.id.order_logrv);
        commentEdit=findViewById(R.id.order_input);
        wordCountView=findViewById(R.id.order_number);
        releaseButton=findViewById(R.id.order_letgo);
        tipOneView=findViewById(R.id.order_textone);
        tipTwoView=findViewById(R.id.order_texttwo);
        homeDetailLayout=findViewById(R.id.order_homedetail);
        addHomeButton=findViewById(R.id.order_addhome);
        signButton=findViewById(R.id.order_sign);
        customerImg=findViewById(R.id.order_userimg);
        customerNameView=findViewById(R.id.order_username);
        customerPhoneView=findViewById(R.id.order_userphone);
        houseImgView=findViewById(R.id.order_homeimg);
        houseTitleView=findViewById(R.id.order_hometitle);
        homeSizeView=findViewById(R.id.order_homesize);
        housePriceView=findViewById(R.id.order_homeprice);
        labelView1=findViewById(R.id.order_label1);
        labelView2=findViewById(R.id.order_label2);
        labelView3=findViewById(R.id.order_label3);
        sendButton=findViewById(R.id.order_send);
        bookButton=findViewById(R.id.order_ding);
        appointTimeView=findViewById(R.id.order_time);
        businessImg=findViewById(R.id.shanghu_img);
        businessName=findViewById(R.id.shanghu_name);
        businessBriefView=findViewById(R.id.shanghu_text);
        businessCountView=findViewById(R.id.shanghu_number);
        licenseView=findViewById(R.id.home_busine);
        final LinearLayout phoneLayout=findViewById(R.id.shanghu_phone);
        businessLayout=findViewById(R.id.order_shlayout);
        businessTextLayout=findViewById(R.id.order_shtvlayout);
        copyButton=findViewById(R.id.order_lookpass);
        sendButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addHomeButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        licenseView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        appointTimeView.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // Created here, before initData starts loadClient, so that renderProgress has a list to
        // append its steps to.
        list=new ArrayList<>();

        //输入框字数统计
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over a fixed 30. For example, 12 typed characters show
                // "12/30".
                wordCountView.setText(editable.length() + "/30");
            }
        });


        //系统时间
        selectedDate = Calendar.getInstance();
        // The picker's initial position is the moment this screen was set up, not the moment it is
        // opened.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January and 11 is December. The start is the
        // first day of the year coded here, and the end is December 31 of the year five after the
        // current one.
        startDate.set(2021,0,1);
        endDate.set(endDate.get(Calendar.YEAR) + 5,11,31);


    }

    /**
     * Sets the title, reads the intent extras, creates the lists that the load callbacks append
     * to, and then starts the single order fetch.
     */
    @Override
    public void initData() {

        titleView.setText("客户订单");
        // Missing extra gives -1, which is then sent unchanged to every order request.
        orderId=getIntent().getLongExtra("orderid",-1);

        // The caller must supply the "order" extra, because equals is called on it directly. Any
        // value other than "myorder" switches the screen to read-only mode with a protect button.
        if (!getIntent().getStringExtra("order").equals("myorder")) {
            releaseButton.setText("保护");
            releaseButton.setBackgroundResource(R.drawable.login_botton_bg);
            notMine = true;
        }
        logList=new ArrayList<>();
        groups=new ArrayList<>();
        moreActions=new ArrayList<>();
        // loadClient must come after the lists above are created, because its success callback
        // appends to logList.
        loadClient();

    }

    /**
     * Dispatches every click registered in initView. Most branches first stop in notMine mode; the
     * rest depend on fields cached by loadClient or by later results.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.back_layout:
                finish();
                break;
            //添加跟进
            case R.id.order_send:
                // Adding a follow-up needs the order to be the user's own. Otherwise only a toast
                // is shown and nothing is sent.
                if (notMine) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                String comment=commentEdit.getText().toString();
                if (TextUtils.isEmpty(comment)){
                    showToast("请先输入内容");
                    return;
                }
                // Timestamp taken on the device at send time. It is used only for the local log
                // row; the log is not reloaded from the server.
                Date date=new Date();
                SimpleDateFormat data=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString1=data.format(date);
                // On success the new row goes to the top of logList. logAdapter exists only after
                // loadClient succeeded, so this callback depends on that load.
                OrderApi.addFollowLog(OrderPTDetailActivity.this, new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        logList.add(0,new ClientBean.ActLog_("我添加了跟进",comment,dateString1));
                        logAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        showToast(msg);
                    }
                },orderId,comment);
                // Cleared as soon as the request is issued. The text for the log row was already
                // captured in comment before this.
                commentEdit.getText().clear();
                break;
            //更换房源
            case R.id.order_addhome:
                if (notMine) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // Opens the house list in pick mode. The chosen house comes back under request
                // code 1000 and is bound to the order in onActivityResult.
                Intent intent=new Intent(OrderPTDetailActivity.this,MyHomesActivity.class);
                intent.putExtra("ischeck",true);
                intent.putExtra("isshowtime",true);
                intent.putExtra("titlestatu","平台");
                startActivityForResult(intent,1000);
                break;
            //释放客户
            case R.id.order_letgo:
                // In notMine mode this button reads "保护", and tapping it protects the order
                // instead of releasing it.
                if (notMine){
                    protectOrder();
                    return;
                }
                // The release dialog receives the groups list, which is empty unless something has
                // filled it, and the order id. After a release the screen returns RESULT_OK and
                // closes so that the caller can refresh.
                FangDialogFragment fangDialogFragment=new FangDialogFragment(groups,orderId,false);
                FragmentTransaction fragtransfang= getSupportFragmentManager().beginTransaction();
                fragtransfang.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fangDialogFragment.show(fragtransfang,"df");
                fangDialogFragment.setOnReleaseListener(new FangDialogFragment.OnReleaseListener() {
                    @Override
                    public void onRelease() {
                        showToast("释放成功");
                        Intent intent=new Intent();
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
                break;
            //查看营业执照
            case R.id.home_busine:
                // Opens the viewer only when a merchant license image URL has been loaded;
                // otherwise the tap does nothing.
                if (licenseImg!=null&&!TextUtils.isEmpty(licenseImg)) {
                    Intent oneintent = new Intent(OrderPTDetailActivity.this, BigImageActivity.class);
                    oneintent.putExtra("leasename", "营业执照");
                    oneintent.putExtra("images", licenseImg);
                    oneintent.putExtra("position", 0);
                    startActivity(oneintent);
                    // Passing 0 for both animations makes the viewer appear without a transition.
                    overridePendingTransition(0, 0);

                }
                break;
            //预约时间选择
            case R.id.order_time:
                if (notMine) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The first tap builds and shows the picker in showTimePicker. Later taps only
                // show the existing one if it is hidden.
                if (pvTimeChose==null)
                    showTimePicker();
                else {
                    if (!pvTimeChose.isShowing()) {
                        pvTimeChose.show();
                    }
                }
                break;
            //定金
            case R.id.order_ding:
                if (notMine) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // Decision tree: status 5 (depositHeld) does nothing. When deposit is 0
                // (depositPaid), an online-enabled merchant opens ReserveHomeActivity in
                // non-reserve mode and any other merchant gets a toast. A non-zero deposit opens
                // PayDingActivity when deposit_type is 0, and ReserveHomeActivity in reserve mode
                // otherwise. Every launched screen answers under request code 3000.
                if (!depositHeld){
                    if (depositPaid) {
                        if (depositOnline) {
                            Intent threeintent = new Intent(OrderPTDetailActivity.this, ReserveHomeActivity.class);
                            threeintent.putExtra("istype", false);
                            threeintent.putExtra("houseimg", houseImg);
                            threeintent.putExtra("housetitle", houseTitle);
                            threeintent.putExtra("housesize", houseSize);
                            threeintent.putExtra("houseprice", housePrice);
                            threeintent.putExtra("recomid", orderId);
                            threeintent.putExtra("isresever", false);
                            startActivityForResult(threeintent, 3000);
                        }else
                            showToast("该商户暂未开通交定金功能");
                    }else {
                        // For example, a deposit of 500 with deposit_type 0 and deposit_stage 3
                        // for an online merchant opens PayDingActivity with the payment extras and
                        // the house image, size and price.
                        if (client.deposit_type == 0) {
                            Intent intent2 = new Intent(OrderPTDetailActivity.this, PayDingActivity.class);
                            intent2.putExtra("recomid", orderId);
                            intent2.putExtra("recomstatu", false);
                            // depositPaid is always false in this branch, so ispays is false and
                            // the block below always adds the deposit, stage, sign and voucher
                            // extras.
                            intent2.putExtra("ispays", depositPaid);
                            // Prefers the house that the deposit was made for, and falls back to
                            // the order's current house title.
                            if (client.deposit_house!=null)
                                intent2.putExtra("hometitle", client.deposit_house.house_info_all);
                            else
                                intent2.putExtra("hometitle", houseTitle);
                            if (!depositPaid) {
                                intent2.putExtra("deposit", deposit);
                                intent2.putExtra("signstage", client.deposit_stage);
                                intent2.putExtra("signtime", client.latest_sign);
                                intent2.putExtra("signremark", client.deposit_remark);
                                intent2.putExtra("signoutmess", client.reject_reason);
                                intent2.putExtra("signonline", depositOnline);
                                intent2.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                            }
                            // House image, size and price are added only for stage 3 with online
                            // payment enabled.
                            if (client.deposit_stage==3&&depositOnline) {
                                intent2.putExtra("houseimg", houseImg);
                                intent2.putExtra("housesize", houseSize);
                                intent2.putExtra("houseprice", housePrice);
                            }
                            startActivityForResult(intent2, 3000);
                        } else {
                            Intent officintent = new Intent(OrderPTDetailActivity.this, ReserveHomeActivity.class);
                            officintent.putExtra("istype", false);

                            // Again prefers the deposit's own house, and falls back to the cached
                            // current house.
                            if (client.deposit_house != null) {
                                officintent.putExtra("houseimg", client.deposit_house.cover);
                                officintent.putExtra("housetitle", client.deposit_house.house_info_all);
                                // Builds the same size text format that loadClient uses. For
                                // example, built_up 89, bedroom 2, living_room 1 and toilet 1 give
                                // "89m²2室1厅1卫".
                                officintent.putExtra("housesize", client.deposit_house.built_up + "m²" + client.deposit_house.bedroom + "室" + client.deposit_house.living_room + "厅" + client.deposit_house.toilet + "卫");
                                officintent.putExtra("houseprice", "" + client.deposit_house.price);
                            } else {
                                officintent.putExtra("houseimg", houseImg);
                                officintent.putExtra("housetitle", houseTitle);
                                officintent.putExtra("housesize", houseSize);
                                officintent.putExtra("houseprice", housePrice);
                            }
                            officintent.putExtra("recomid", orderId);
                            officintent.putExtra("isresever", true);
                            officintent.putExtra("deposit", deposit);
                            officintent.putExtra("deposittype", client.deposit_stage);
                            // This reserve-mode launch always passes false for signonline,
                            // whatever the merchant flag holds.
                            officintent.putExtra("signonline", false);
                            startActivityForResult(officintent, 3000);

                        }
                    }
                }

                break;
            //签约
            case R.id.order_sign:
                if (notMine) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // canSign is false only for status 4 and 5, which open a lease detail screen in
                // the else branch instead.
                if (canSign) {
                    FragmentTransaction fragtrans = getSupportFragmentManager().beginTransaction();
                    fragtrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // lease_status -1 is the rejected case. When deposit_status is set and is not
                    // 2, the rejection dialog opens at once. Otherwise the house is checked first
                    // and the dialog opens only if the check returns 1.
                    if (client.lease_status == -1) {
                        if (client.deposit_status != null && client.deposit_status != 2) {
                            if (rejectDialog == null) {
                                // The message is the fixed prefix followed by the order's
                                // lease_follow text.
                                rejectDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + client.lease_follow, "修改签约内容");
                                rejectDialog.show(fragtrans, "df");
                            } else {
                                rejectDialog.show(fragtrans, "df");

                            }
                            rejectDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    // leaseBean comes from loadLease, which renderProgress starts
                                    // for lease_status -1. Until it arrives, pressing the dialog
                                    // button does nothing.
                                    if (leaseBean != null) {
                                        Intent addIntent = new Intent(OrderPTDetailActivity.this, AddClientActivity.class);
                                        addIntent.putExtra("isall", true);
                                        addIntent.putExtra("leasebean", leaseBean);
                                        addIntent.putExtra("houseid", houseId);
                                        addIntent.putExtra("orderid", orderId);
                                        addIntent.putExtra("isstatus", false);
                                        // The ID-card requirement is read from the lease's own
                                        // merchant, not from client.
                                        addIntent.putExtra("isidcard", leaseBean.getBusiness().getFunction().isSign_required_ID_card());
                                        startActivityForResult(addIntent, 5000);
                                    }
                                }
                            });
                            return;
                        }

                        // Only a result of exactly 1 continues to the rejection dialog. Any other
                        // value shows the "房屋已失效" toast.
                        OrderApi.checkHouseStatus(this, new ResponseListener<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 1) {
                                    if (rejectDialog == null) {
                                        rejectDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + client.lease_follow, "修改签约内容");
                                        rejectDialog.show(fragtrans, "df");
                                    } else {
                                        rejectDialog.show(fragtrans, "df");

                                    }
                                    rejectDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                                        @Override
                                        public void onSureClick() {
                                            if (leaseBean != null) {
                                                Intent addIntent = new Intent(OrderPTDetailActivity.this, AddClientActivity.class);
                                                addIntent.putExtra("isall", true);
                                                addIntent.putExtra("leasebean", leaseBean);
                                                addIntent.putExtra("houseid", houseId);
                                                addIntent.putExtra("orderid", orderId);
                                                addIntent.putExtra("isstatus", false);
                                                addIntent.putExtra("isidcard", leaseBean.getBusiness().getFunction().isSign_required_ID_card());
                                                startActivityForResult(addIntent, 5000);
                                            }
                                        }
                                    });
                                } else
                                    showToast("房屋已失效");
                            }

                            @Override
                            public void onFailure(Throwable t, String msg) {
                                showToast(msg);
                            }
                        }, houseId);
                    }
                    else if (client.lease_status == 1) {
                        // lease_status 1 offers withdrawal plus the pending-confirmation entry.
                        // lease_status 0 offers withdrawal only.
                        showLeaseActions(true,false);
                    } else if (client.lease_status == 0) {
                        showLeaseActions(false,false);
                    } else {
                        // Any other lease_status means a new signing. It opens directly when
                        // deposit_status is set and is not 2, and otherwise only after the house
                        // check returns 1.
                        if (client.deposit_status != null && client.deposit_status != 2) {
                            openSignPage();

                            return;
                        }

                        OrderApi.checkHouseStatus(this, new ResponseListener<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 1) {
                                    openSignPage();
                                } else
                                    showToast("房屋已失效");
                            }

                            @Override
                            public void onFailure(Throwable t, String msg) {
                                showToast(msg);
                            }
                        }, houseId);

                    }

                }else {
                    // lease_type 0 opens the amendable lease detail screen with leasefrom false.
                    // Any other type opens the plain lease detail screen.
                    if (client.lease_type == 0) {
                        Intent out = new Intent(OrderPTDetailActivity.this, LeaseDetailAmendActivity.class);
                        out.putExtra("leaseid", leaseId);
                        out.putExtra("leasefrom", false);
                        startActivity(out);
                    } else {
                        Intent out = new Intent(OrderPTDetailActivity.this, LeaseDetailActivity.class);
                        out.putExtra("leaseid", leaseId);
                        startActivity(out);
                    }
                }
                break;
            // Asks for the CALL_PHONE permission before offering to call the merchant.
            case R.id.shanghu_phone:
                if (checkPermission(Manifest.permission.CALL_PHONE)) {
                    // The call dialog opens only if checkPermission returned true, the merchant
                    // phone is non-empty, and PermissionUtils.isAllowed() passes.
                    if (businessPhone != null && !TextUtils.isEmpty(businessPhone) && PermissionUtils.isAllowed()) {
                        CallConfirmDialog dialog = new CallConfirmDialog(OrderPTDetailActivity.this);
                        dialog.setContent("是否拨打电话咨询", businessPhone);
                        dialog.setButtons("取消", "拨打");
                        dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // ACTION_CALL places the call directly through callPhone, so it
                                // depends on the permission checked above.
                                callPhone(businessPhone);
                            }
                        });
                        dialog.show();
                    } else
                        showToast("未找到商家联系方式");

                }
                break;
            // The first tap fetches the full phone number through copyPhone. Once copyText holds
            // it, later taps copy it to the clipboard.
            case R.id.order_lookpass:
                if (!TextUtils.isEmpty(copyText)) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(copyText);
                    showToast("复制成功");
                } else {
                    copyPhone();
                }
                break;
            default:
                break;
        }
    }

    //跳转其它页面回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles three request codes: 1000 binds a picked house and its visit time to the order,
        // while 3000 (deposit) and 5000 (signing) pass RESULT_OK up and close this screen.
        super.onActivityResult(requestCode, resultCode, data);
        //添加自己房源
        if (requestCode==1000&&resultCode==RESULT_OK){

            // Marks the second step before the request is even sent. This needs list to hold the
            // steps, which renderProgress builds only for status 1 to 5.
            list.get(1).setIstrue(true);
            progressAdapter.notifyDataSetChanged();
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHomeButton.setText("修改房源");
            // The visit time arrives with the picked house, so the separate time picker is
            // switched off.
            appointTimeView.setEnabled(false);
            // Missing extras fall back to null for strings and to -1 for the id, price and
            // homespe.
            String hometitle=data.getStringExtra("hometitle");
            long homeid=data.getLongExtra("homeid",-1);
            String homeimg=data.getStringExtra("homeimg");
            String homesize=data.getStringExtra("homesize");
            String homeLabel=data.getStringExtra("homelabel");
            int homeprice=data.getIntExtra("homeprice",-1);
            String hometime=data.getStringExtra("hometime");
            int homespe=data.getIntExtra("homespe",-1);
            final String homephone=data.getStringExtra("homephone");
            // Sends the order id, the picked house id, its time and homespe. Only on success are
            // the cached house fields and views replaced with the picker's values; the order is
            // not reloaded.
            OrderApi.appointHouse(OrderPTDetailActivity.this, new RequestCallback<ClientBean.BusinessBean>(OrderPTDetailActivity.this) {
                @Override
                public void onSuccess(ClientBean.BusinessBean businessBean) {
                    houseId=homeid;
                    houseImg=homeimg;
                    houseTitle=hometitle;
                    houseSize=homesize;
                    houseLabel=homeLabel;
                    housePrice=homeprice+"";
                    businessPhone=homephone;
                    // The merchant flags are refreshed from the returned merchant, so the deposit
                    // and signing branches follow the new house's merchant.
                    leaseEnabled=businessBean.getFunction().isWorkbench_lease_0();
                    signEnabled=businessBean.getFunction().isWorkbench_lease_1();
                    depositOnline=businessBean.getFunction().isDeposit_payment_online();
                    // Storing the merchant on client lets openSignPage read the ID-card
                    // requirement from the new merchant.
                    client.business=businessBean;
                    appointTimeView.setTextColor(Color.parseColor("#666666"));
                    appointTimeView.setText(hometime);
                    Glide.with(mContext).load(homeimg).placeholder(R.drawable.image_loader).into(houseImgView);

                    houseTitleView.setText(PermissionUtils.formatTitle(hometitle));
                    homeSizeView.setText(homesize);
                    housePriceView.setText(homeprice + "");
                    if (homeLabel != null && !TextUtils.isEmpty(homeLabel)) {
                        labelView1.setVisibility(View.VISIBLE);
                        // Spaces are removed and the text is split on commas, so "A, B" becomes
                        // ["A","B"], which shows two labels and hides the third. Four or more
                        // items match no branch, so label 1 stays visible with its previous text.
                        List<String> resultList = Arrays.asList(homeLabel.replace(" ", "").split(","));
                        if (resultList.size() == 1) {
                            labelView1.setText(resultList.get(0));

                            labelView2.setVisibility(View.GONE);
                            labelView3.setVisibility(View.GONE);
                        } else if (resultList.size() == 2) {
                            labelView1.setText(resultList.get(0));
                            labelView2.setVisibility(View.VISIBLE);
                            labelView3.setVisibility(View.GONE);
                            labelView2.setText(resultList.get(1));
                        } else if (resultList.size() == 3) {
                            labelView1.setText(resultList.get(0));
                            labelView2.setVisibility(View.VISIBLE);
                            labelView2.setText(resultList.get(1));
                            labelView3.setVisibility(View.VISIBLE);
                            labelView3.setText(resultList.get(2));
                        }

                    } else {
                        // INVISIBLE keeps the labels' space in the layout, whereas GONE would
                        // remove it.
                        labelView1.setVisibility(View.INVISIBLE);
                        labelView2.setVisibility(View.INVISIBLE);
                        labelView3.setVisibility(View.INVISIBLE);
                    }
                    list.get(1).setIstrue(true);
                    progressAdapter.notifyDataSetChanged();
                    //商户信息
                    if (businessBean!=null) {
                        businessTextLayout.setVisibility(View.VISIBLE);
                        businessLayout.setVisibility(View.VISIBLE);
                        Glide.with(OrderPTDetailActivity.this).load(businessBean.getLogo_image()).into(businessImg);
                        businessName.setText(businessBean.getName());
                        businessBriefView.setText(businessBean.getBrief());
                        // Only the number is styled. With a house count of 12 the text "在租12间" is
                        // 5 characters long, so the span from 2 to 4 covers "12".
                        String info = "在租" + businessBean.getHouse_count() + "间";
                        SpannableStringBuilder builder = new SpannableStringBuilder(info);
                        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan 为文字背景色
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FA8614"));
                        builder.setSpan(blackSpan, 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(18, true), 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        businessCountView.setText(builder);

                        // Stored so that the license view can open it later.
                        licenseImg = businessBean.getLicense_image();
                    }else {
                        businessTextLayout.setVisibility(View.GONE);
                        businessLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    showToast(msg);

                }
            }, orderId, homeid, hometime, homespe);
        }

        //定金回调
        if (requestCode==3000&&resultCode==Activity.RESULT_OK){
            // A finished deposit flow closes this screen with RESULT_OK so that the caller can
            // reload.
            setResult(RESULT_OK,new Intent());
            finish();
        }
        //修改签约信息回调
        if (requestCode==5000&&resultCode==Activity.RESULT_OK){
            // A finished signing or edit closes this screen the same way.
            setResult(RESULT_OK,new Intent());
            finish();
        }

    }

    //加载订单详情
    private void loadClient(){
        // Fetches the order and fills all sections. Everything shown on the screen and most fields
        // read by onClick come from this single callback, and nothing runs when the result is
        // null.
        OrderApi.getPtOrderDetail(OrderPTDetailActivity.this, new RequestCallback<ClientBean>(OrderPTDetailActivity.this) {
            @Override
            public void onSuccess(ClientBean clientBean) {
                if (clientBean!=null){
                    client=clientBean;
                    int status=clientBean.status;
                    // leaseId must be set before renderProgress, because renderProgress may call
                    // loadLease, which sends leaseId.
                    leaseId=clientBean.lease_id;
                    //跟进状态
                    if (clientBean.business!=null) {
                        leaseEnabled = clientBean.business.getFunction().isWorkbench_lease_0();
                        signEnabled = clientBean.business.getFunction().isWorkbench_lease_1();
                        depositOnline= clientBean.business.getFunction().isDeposit_payment_online();
                    }
                    // Runs before the checks below, so that a later visibility change, such as
                    // hiding the add-house button, overrides what renderProgress set.
                    renderProgress(status,clientBean);
                    // The change-house button is hidden when a deposit status exists that is not
                    // 3, unless deposit_stage is 3 or 4.
                    if (clientBean.deposit_status!=null&&clientBean.deposit_status!=3&&clientBean.deposit_stage!=3&&clientBean.deposit_stage!=4){
                        addHomeButton.setVisibility(View.GONE);
                    }
                    //用户信息
                    Glide.with(mContext).load(clientBean.customs_img).placeholder(R.drawable.mine_mouren).into(customerImg);
                    customerNameView.setText(clientBean.customs_name);
                    customerPhoneView.setText(clientBean.customs_phone);
                    // The copy or reveal button appears only when the shown phone contains '*',
                    // since only a masked number has anything to fetch.
                    if (!TextUtils.isEmpty(clientBean.customs_phone)&&clientBean.customs_phone.indexOf("*")!=-1){
                        copyButton.setVisibility(View.VISIBLE);
                    }

                    //房源信息
                    if (clientBean.house!=null){
                        addHomeButton.setText("修改房源");
                        homeDetailLayout.setVisibility(View.VISIBLE);
                        businessPhone=clientBean.house.getPhone();
                        houseId=clientBean.house.getId();
                        houseImg=clientBean.house.getCover();
                        houseTitle=clientBean.house.getHouse_info_all();
                        // Same size format as the picker result, for example "89m²2室1厅1卫".
                        houseSize=clientBean.house.getBuilt_up()+"m²"+clientBean.house.getBedroom()+"室"+clientBean.house.getLiving_room()+"厅"+clientBean.house.getToilet()+"卫";
                        houseLabel=clientBean.house.getLabel();
                        housePrice=clientBean.house.getPrice()+"";
                        Glide.with(mContext).load(clientBean.house.getCover()).placeholder(R.drawable.image_loader).into(houseImgView);
                        houseTitleView.setText(clientBean.house.getHouse_info_all());
                        homeSizeView.setText(clientBean.house.getBuilt_up()+"m²"+clientBean.house.getBedroom()+"室"+clientBean.house.getLiving_room()+"厅"+clientBean.house.getToilet()+"卫");
                        housePriceView.setText(clientBean.house.getPrice()+"");
                        if (clientBean.house.getLabel()!=null&&!TextUtils.isEmpty(clientBean.house.getLabel())){
                            labelView1.setVisibility(View.VISIBLE);
                            // Same comma split as the house-pick result. Here the views are not
                            // hidden for shorter lists, so they keep their layout visibility.
                            List<String>  resultList= Arrays.asList(clientBean.house.getLabel().replace(" ","").split(","));
                            if (resultList.size()==1){
                                labelView1.setText(resultList.get(0));
                            }else if (resultList.size()==2){
                                labelView1.setText(resultList.get(0));
                                labelView2.setVisibility(View.VISIBLE);
                                labelView2.setText(resultList.get(1));
                            }else if (resultList.size()==3){
                                labelView1.setText(resultList.get(0));
                                labelView2.setVisibility(View.VISIBLE);
                                labelView2.setText(resultList.get(1));
                                labelView3.setVisibility(View.VISIBLE);
                                labelView3.setText(resultList.get(2));
                            }
                        }
                        //商户信息
                        if (clientBean.getBusiness() != null) {
                            businessTextLayout.setVisibility(View.VISIBLE);
                            businessLayout.setVisibility(View.VISIBLE);
                            Glide.with(OrderPTDetailActivity.this).load(clientBean.getBusiness().getLogo_image()).into(businessImg);
                            businessName.setText(clientBean.getBusiness().getName());
                            businessBriefView.setText(clientBean.getBusiness().getBrief());
                            String info = "在租" + clientBean.getBusiness().getHouse_count() + "间";
                            SpannableStringBuilder builder = new SpannableStringBuilder(info);
                            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan 为文字背景色
                            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FA8614"));
                            builder.setSpan(blackSpan, 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new StyleSpan(Typeface.BOLD), 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(18, true), 2, info.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            businessCountView.setText(builder);

                            licenseImg = clientBean.getBusiness().getLicense_image();
                        }
                    }
                    //预约时间
                    if (!TextUtils.isEmpty(clientBean.appoint_time)){
                        appointTimeView.setTextColor(Color.parseColor("#666666"));
                        appointTimeView.setText(clientBean.appoint_time);
                        appointTimeView.setEnabled(false);

                    }


                    deposit=clientBean.deposit;
                    // A deposit of 0 makes the deposit button read "交定金" and sets depositPaid. Any
                    // other amount makes it read "查看定金" and keeps the voucher list for
                    // PayDingActivity.
                    if (deposit==0){
                        bookButton.setText("交定金");
                        depositPaid=true;
                    }else {
                        bookButton.setText("查看定金");
                        depositPaid=false;
                        vouchers=clientBean.vouchers_list;
                    }
                    // Status 5 overrides the deposit text and sets depositHeld, which makes the
                    // deposit button do nothing.
                    if (status==5){
                        bookButton.setText("已入住");
                        depositHeld=true;
                    }
                    //日志
                    List<ClientBean.ActLog_> clog=clientBean.logs;
                    // The server logs are appended after any rows already in logList. The adapter
                    // is created only here, which is why follow-up success depends on this load.
                    logList.addAll(clog);
                    logAdapter=new LineproAdapter(OrderPTDetailActivity.this,logList);
                    // Vertical scrolling is turned off in the layout manager, so the log list does
                    // not scroll on its own.
                    LinearLayoutManager manager=new LinearLayoutManager(mContext){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    logRecycler.setLayoutManager(manager);
                    logRecycler.setAdapter(logAdapter);
                }
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
            }
        },orderId);
    }

    //加载分组
    private void loadGroups(){
        // Appends the merchant groups to the list shared with the release dialog. A failure leaves
        // the list unchanged and shows nothing.
        OrderApi.getPtGroups(OrderPTDetailActivity.this, new ResponseListener<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                groups.addAll(groupBeans);
            }

            @Override
            public void onFailure(Throwable t, String msg) {

            }
        });
    }

    //加载签约数据
    private void loadLease(){
        // Loads the lease for leaseId into leaseBean, which the rejection and pending-confirmation
        // dialogs need before they can act.
        OrderApi.getPtLeaseDetail(OrderPTDetailActivity.this, new ResponseListener<LeaseBean>() {
            @Override
            public void onSuccess(LeaseBean leaseBeans) {
                leaseBean=leaseBeans;

            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
            }
        },leaseId);
    }

    //跟进状态
    private void renderProgress(int status,ClientBean clientBean){
            // Builds one step per stage, with the first N steps done for status N: status 2 gives
            // two done and three pending. It also sets the tip texts and the sign button per
            // lease_status. Any other status leaves list empty, but the strip is still attached.
            if (status==1){
                list.add(new PrograssBean(true,"跟进中"));
                list.add(new PrograssBean(false,"已约看"));
                list.add(new PrograssBean(false,"待签约"));
                list.add(new PrograssBean(false,"已签约"));
                list.add(new PrograssBean(false,"已入住"));
                // The fixed prefix is 12 characters, so the span from 12 to length-1 covers only
                // the number. With release_date 7 the text is 14 characters long, and the span
                // covers "7".
                String countInfo="距离系统自动释放客户还有"+clientBean.release_date+"天";
                SpannableStringBuilder tipBuilder=new SpannableStringBuilder(countInfo);
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan 为文字背景色
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                tipBuilder.setSpan(blackSpan, 12, countInfo.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), 12, countInfo.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipBuilder.setSpan(new AbsoluteSizeSpan(20,true),12,countInfo.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipOneView.setText(tipBuilder);
                tipTwoView.setText("快和客户沟通看房吧！");
                releaseButton.setVisibility(View.VISIBLE);
                addHomeButton.setVisibility(View.VISIBLE);
                // lease_status -1 reads "已驳回" and loads the lease for the rejection dialog. 0
                // reads "审核中" and hides release and change-house. 1 reads "待确认", hides them too,
                // hides the deposit button when deposit is 0, and loads the lease.
                if (clientBean.lease_status==-1) {
                    signButton.setText("已驳回");
                    loadLease();
                }
                else if (clientBean.lease_status==0){
                    signButton.setText("审核中");
                    releaseButton.setVisibility(View.GONE);
                    addHomeButton.setVisibility(View.GONE);
                }
                else if (clientBean.lease_status==1){
                    signButton.setText("待确认");
                    releaseButton.setVisibility(View.GONE);
                    addHomeButton.setVisibility(View.GONE);
                    if (clientBean.deposit==0)
                        bookButton.setVisibility(View.GONE);
                    loadLease();
                }

            }else if (status==2){
                list.add(new PrograssBean(true,"跟进中"));
                list.add(new PrograssBean(true,"已约看"));
                list.add(new PrograssBean(false,"待签约"));
                list.add(new PrograssBean(false,"已签约"));
                list.add(new PrograssBean(false,"已入住"));
                // Once a lease exists the release countdown is replaced by a prompt to finish
                // signing.
                if (clientBean.lease_id!=0) {
                    tipOneView.setText("趁热打铁！");
                    tipTwoView.setText("快联系租客完成签约吧！");
                }
                else {
                    String countInfo="距离系统自动释放客户还有"+clientBean.release_date+"天";
                    SpannableStringBuilder tipBuilder=new SpannableStringBuilder(countInfo);
                    // ForegroundColorSpan 为文字前景色，BackgroundColorSpan 为文字背景色
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                    tipBuilder.setSpan(blackSpan, 12, countInfo.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), 12, countInfo.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipBuilder.setSpan(new AbsoluteSizeSpan(20,true),12,countInfo.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipOneView.setText(tipBuilder);
                    tipTwoView.setText("快和客户沟通看房吧！");
                }
                releaseButton.setVisibility(View.VISIBLE);
                addHomeButton.setVisibility(View.VISIBLE);
                if (clientBean.lease_status==-1) {
                    signButton.setText("已驳回");
                    loadLease();
                }
                else if (clientBean.lease_status==0){
                    signButton.setText("审核中");
                    releaseButton.setVisibility(View.GONE);
                    addHomeButton.setVisibility(View.GONE);
                }
                else if (clientBean.lease_status==1){
                    signButton.setText("待确认");
                    releaseButton.setVisibility(View.GONE);
                    addHomeButton.setVisibility(View.GONE);
                    if (clientBean.deposit==0)
                        bookButton.setVisibility(View.GONE);
                    loadLease();
                }
        }else if (status==3){
                list.add(new PrograssBean(true,"跟进中"));
                list.add(new PrograssBean(true,"已约看"));
                list.add(new PrograssBean(true,"待签约"));
                list.add(new PrograssBean(false,"已签约"));
                list.add(new PrograssBean(false,"已入住"));
                tipOneView.setText("趁热打铁！");
                tipTwoView.setText("快联系租客完成签约吧！");

                if (clientBean.lease_status==-1) {
                    signButton.setText("已驳回");
                    loadLease();
                }
                else if (clientBean.lease_status==0){
                    signButton.setText("审核中");
                }
                else if (clientBean.lease_status==1){
                    signButton.setText("待确认");
                    if (clientBean.deposit==0)
                        bookButton.setVisibility(View.GONE);
                    loadLease();
                }
            }else if (status==4){
                list.add(new PrograssBean(true,"跟进中"));
                list.add(new PrograssBean(true,"已约看"));
                list.add(new PrograssBean(true,"待签约"));
                list.add(new PrograssBean(true,"已签约"));
                list.add(new PrograssBean(false,"已入住"));
                // Signed orders switch the sign button to lease management and hide the deposit
                // button.
                signButton.setText("租约管理");
                canSign=false;
                bookButton.setVisibility(View.GONE);
                tipOneView.setText("客户已签约");
                tipTwoView.setText("快联系商户完成入住吧！");

            }else if (status==5){
                list.add(new PrograssBean(true,"跟进中"));
                list.add(new PrograssBean(true,"已约看"));
                list.add(new PrograssBean(true,"待签约"));
                list.add(new PrograssBean(true,"已签约"));
                list.add(new PrograssBean(true,"已入住"));
                canSign=false;
                signButton.setText("租约管理");
                tipOneView.setText("客户已顺利入住");
                tipTwoView.setText("辛苦啦！");
            }
        // The adapter is recreated on every call and displays list horizontally.
        LinearLayoutManager manager=new LinearLayoutManager(OrderPTDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        releaseRecycler.setLayoutManager(manager);
        progressAdapter=new ProgressAdapter(OrderPTDetailActivity.this,list);
        releaseRecycler.setAdapter(progressAdapter);
    }

    //保护客户
    private void protectOrder(){
        // Protects an order shown in notMine mode. On success the screen returns RESULT_OK and
        // closes, because its read-only state no longer matches the order.
        OrderApi.protectCustomerOrder(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("保护订单成功");
                Intent intent=new Intent();
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
            }
        },orderId);
    }

    //时间选择器
    private void showTimePicker() {
        // Builds a picker for year, month, day and hour (minutes and seconds hidden), limited to
        // startDate..endDate. A pick earlier than the current hour is rejected; any other pick is
        // sent at once as the order's appointment.
        pvTimeChose =  new TimePickerBuilder(OrderPTDetailActivity.this, new OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {
                Date nowDate=new Date();
                // Both times are formatted to the hour, so a pick within the current hour is not
                // treated as past. A compareDate result of 1 is rejected with a toast.
                SimpleDateFormat fat=new SimpleDateFormat("yyyy-MM-dd HH");
                // With the Chinese locale the "a" field gives the two-character marker "上午" or
                // "下午", which ends the string and is read back in the step below.
                SimpleDateFormat fatout=new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);
                String dateString=fatout.format(date);
                String nowStrng=fat.format(nowDate);
                String  en=fat.format(date);
                if (PermissionUtils.compareDate(nowStrng,en,false)==1)
                    showToast("选择时间已过期");
                else {
                    appointTime=dateString;
                    // 上午为 0，下午为 1
                    appointPeriod=(appointTime.substring(appointTime.length()-2,appointTime.length()).equals("上午"))?0:1;
                    // Sends the current houseId, which is 0 if no house has been loaded or chosen.
                    // On success the time view is locked and the second step is marked done.
                    OrderApi.appointHouse(OrderPTDetailActivity.this, new ResponseListener<ClientBean.BusinessBean>() {
                        @Override
                        public void onSuccess(ClientBean.BusinessBean businessBeans) {
                            appointTimeView.setEnabled(false);
                            appointTimeView.setTextColor(Color.parseColor("#666666"));
                            appointTimeView.setText(appointTime);
                            list.get(1).setIstrue(true);
                            progressAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Throwable t, String msg) {
                            showToast(msg);
                        }
                    }, orderId,houseId,appointTime,appointPeriod);

                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("请选择预约时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFCCCCCC)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFFFA8614)
                .setCancelColor(0xFF333333)
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
        // Shows the picker immediately after building it, because the first tap only calls this
        // method.
        pvTimeChose.show();
    }

    //获取客户手机号
    private void copyPhone(){
        // Fetches the unmasked customer phone. On success it is shown, stored in copyText and the
        // icon changes, so the next tap copies it instead of fetching again.
        OrderApi.getPtCustomerPhone(OrderPTDetailActivity.this, new RequestCallback<String>(OrderPTDetailActivity.this) {
            @Override
            public void onSuccess(String s) {
                copyText = s;
                customerPhoneView.setText(s);
                copyButton.setImageResource(R.drawable.phone_copy);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
            }
        },orderId);
    }

    //拨打电话
    public void callPhone(String phone) {
        // ACTION_CALL dials without the user pressing call, which is why the CALL_PHONE permission
        // is requested before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Requests one permission through XXPermissions and returns whatever the flag holds when
     * request() returns, so it returns true only if onGranted has run by then. A permanent denial
     * shows a toast and opens the permission settings page.
     */
    private boolean checkPermission(String permission){
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals, yet it must write the result.
        final boolean[] isPermission = {false};
        XXPermissions.with(this)
                .permission(new String[]{permission})
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDenied, boolean isPermanentlyDenied) {
                        isPermission[0] =false;
                        if(isPermanentlyDenied)
                        {
                            showToast("被永久拒绝授权，请手动授予");
                            XXPermissions.startPermissionActivity(OrderPTDetailActivity.this, permissionsDenied);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted, boolean isAll) {
                        isPermission[0] =true;
                    }
                });
        return  isPermission[0] ;
    }


    //签约页面跳转
    private void openSignPage(){
        // Opens the signing form with the cached house and customer data, and the result comes
        // back under 5000. signEnabled is set only from a merchant's flags, in loadClient or after
        // a house pick that also stores that merchant on client, so getBusiness() is expected to
        // be non-null here.
        if (signEnabled){
            Intent intent=new Intent(OrderPTDetailActivity.this,AddClientActivity.class);
            intent.putExtra("houseimg",houseImg);
            intent.putExtra("housetitle",houseTitle);
            intent.putExtra("housesize",houseSize);
            intent.putExtra("houselabel",houseLabel);
            intent.putExtra("houseprice",housePrice);
            intent.putExtra("houseid",houseId);
            intent.putExtra("orderid",orderId);
            intent.putExtra("isstatus",false);
            intent.putExtra("signtype",1);
            intent.putExtra("isall",false);
            intent.putExtra("odername",client.customs_name);
            intent.putExtra("odersex",client.customs_sex);
            intent.putExtra("oderphone",client.customs_phone);
            intent.putExtra("isidcard",client.getBusiness().getFunction().isSign_required_ID_card());
            startActivityForResult(intent,5000);
        }else {
            showToast("该商户未开通签约");
        }
    }

    //撤回租约数据
    private void requestWithdraw(String reason){
        // Withdraws the lease with the order id sent as a string and the reason typed by the user.
        // On success the screen closes without setting a result.
        OrderApi.withdrawLease(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("撤回成功");
                finish();
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                showToast(msg);
            }
        },String.valueOf(orderId),reason);
    }
    //租约更多弹框
    private void showLeaseActions(boolean isWaitCustom,boolean isWaitLease){
            // Clearing first keeps the entries from being added twice when the sheet is opened
            // again. The choice is matched by its text, so the labels here and in the comparison
            // below must stay the same.
            moreActions.clear();
            moreActions.add("撤回租约");
            if (isWaitCustom) {
                moreActions.add("租约待确认");
            }
            FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
            fragTran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            LeaseMoreDialogFragment moreFragment = new LeaseMoreDialogFragment("操作",moreActions,true);
            moreFragment.show(fragTran, "moreFragment");
            moreFragment.setOnItemSelectedListener(new LeaseMoreDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String action) {
                    // Withdrawing asks for a reason in a second dialog and sends it through
                    // requestWithdraw.
                    if (action.equals("撤回租约")) {
                        FragmentTransaction transfrag = getSupportFragmentManager().beginTransaction();
                        transfrag.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        LeaseRevoreFragment leaseRevoreFragment = new LeaseRevoreFragment("撤回租约", "请输入撤回原因");
                        leaseRevoreFragment.show(transfrag, "removelease");
                        leaseRevoreFragment.setOnReasonListener(new LeaseRevoreFragment.OnReasonListener() {
                            @Override
                            public void onReason(String reason) {
                                requestWithdraw(reason);
                            }
                        });
                    } else {
                        // The pending-confirmation entry offers to contact the tenant through the
                        // shared rejectDialog instance.
                        FragmentTransaction fragtrans = getSupportFragmentManager().beginTransaction();
                        fragtrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                        if (rejectDialog == null) {
                            rejectDialog = new SignNotDialogFragment("租约待确认", "请联系租客尽快完成签约！", "联系租客");
                            rejectDialog.show(fragtrans, "df");
                        } else {
                            rejectDialog.show(fragtrans, "df");

                        }
                        rejectDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                            @Override
                            public void onSureClick() {
                                if (leaseBean!=null){
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so unlike callPhone it needs no permission. Nothing happens
                                    // until leaseBean has loaded.
                                    Intent intent=new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:"+leaseBean.getCustoms_phone()));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            });

    }

}
