/*
 * Shows one customer order and drives its follow-up work: progress steps, customer and house
 * cards, a log list, and buttons for release or protection, house choice, deposit, signing and
 * lease handling. initData reads the order id and mode, then loadClient fills the screen and sets
 * the state the click handlers later read: lease id, merchant feature flags, and deposit and sign
 * flags. onClick branches on that state into dialogs, OrderApi calls, or sub-screens started for a
 * result; onActivityResult either updates the house card or returns RESULT_OK and closes. The
 * lease helpers share leaseId and the cached lease with the listener classes through the static
 * accessors.
 */
package com.example.jiajiale.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.api.callback.RequestCallback;
import app.utils.PermissionUtils;

import com.bumptech.glide.Glide;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.adapter.Progress2Adapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PrograssBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.LeaseDialogFragment;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.SignDialogFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private RecyclerView proRv, logRv;
    private EditText contentEdit;
    private TextView content_num;
    private TextView tv_letgo, text_one, text_two;
    private LinearLayout order_homedetail;
    private TextView order_addhome, order_sign;

    private NiceImageView order_userimg;
    private TextView order_username;
    private TextView order_userphone;
    private NiceImageView order_homeimg;
    private TextView order_hometitle;
    private TextView order_homesize;
    private TextView order_homeprice;
    private TextView order_tag1, order_tag2, order_tag3;

    private TextView add_log, order_ding;
    private TextView order_time;
    private ImageView order_lookpass;

    private ArrayList<PrograssBean> proList;
    private Progress2Adapter proAdapter;
    /**
     * Read from the "orderid" extra in initData, -1 when the extra is missing; every order request
     * sends it.
     */
    private long orderid;
    private ClientBean client;
    private List<ClientBean.VouchersListBean> vouchers;
    /**
     * Taken from the loaded order; 0 turns the deposit button into a payment action, and any other
     * value makes it show the paid deposit.
     */
    private float deposit;
    private List<ClientBean.ActLog_> logList;
    private LineproAdapter logAdapter;
    private List<GroupBean> groups;
    private DialogFragment dialogFragment;
    /**
     * Created on the first pay-deposit press and reused on later presses, so its options reflect
     * the feature flags present at that first press.
     */
    private DialogFragment depositfragment;

    private long houseId;
    private String houseImg;
    private String houseTitle;
    private String houseSize;
    private String houseLabel;
    private String housePrice;
    private String depositRemark;
    private String signtime;

    /**
     * The lease that openLeaseAction, loadLeases and revokeLease act on. It is set from the order
     * in loadClient and replaced by the lease picked in the loadLeases dialog for statuses -1, 0
     * and 1.
     */
    private long leaseId;
    /**
     * Filled only by a successful openLeaseAction and null until then; the rejection and contact
     * prompts check it before use.
     */
    private LeaseBean lease;

    /**
     * Menu entries for showLeaseActions, cleared and rebuilt on every call.
     */
    private List<String> data;

    /**
     * Empty until loadCustomerPhone answers; once it is set, the eye button copies the number
     * instead of loading it.
     */
    private String phone;

    /**
     * True when the loaded deposit is 0, so the deposit button starts a payment; false means the
     * button shows the existing deposit.
     */
    private boolean isPayOff = false;
    /**
     * Cleared only for order status 4. While it is true the sign button follows the signing flow;
     * otherwise it lists the order's leases.
     */
    private boolean isSign = true;

    /**
     * Merchant features from the order's business data. leasea and leaseb gate the two signing
     * types in showSign; givelease and givesign gate the offline and online deposit options. All
     * four stay false when business is null, and they are refreshed after a house is added.
     */
    private boolean leasea, leaseb, givelease, givesign;

    /**
     * Set in initData unless the screen was opened with "order" equal to "myorder". In that mode
     * the release button protects the order, the check-in step is left out, and the log, house,
     * sign and deposit buttons only show a toast.
     */
    private boolean isProtect = false;

    /**
     * Asks the server to protect this order. On success it hands RESULT_OK back to the opening
     * screen and closes; on failure it only shows the message.
     */
    private void protectOrder(){
        OrderApi.protectOrder(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("保护订单成功");

                Intent intent=new Intent();

                // The result carries no extras; only RESULT_OK tells the caller something changed.
                setResult(RESULT_OK,intent);

                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        },orderid);

    }

    //加载订单详情
    private void loadClient(){
        // Fills the whole screen from the order detail. A failure is shown, and the views keep
        // their layout defaults; the order's actions wait for a loaded order.
        OrderApi.getOrderDetail(this, new RequestCallback<ClientBean>(this) {
            @Override
            public void onSuccess(ClientBean clientBean) {
                if (clientBean!=null){
                    client=clientBean;

                    long lid=clientBean.lease_id;
                    int status=clientBean.status;
                    // The order's own lease becomes the default target of openLeaseAction,
                    // loadLeases and revokeLease.
                    leaseId=lid;

                    // Without business data the four flags keep their false defaults, so showSign
                    // and the pay-deposit branch answer with a "not enabled" toast.
                    if (clientBean.business!=null){
                        leasea=clientBean.business.getFunction().isWorkbench_lease_0();
                        leaseb=clientBean.business.getFunction().isWorkbench_lease_1();
                        givelease=clientBean.business.getFunction().isDeposit_payment_offline();
                        givesign=clientBean.business.getFunction().isDeposit_payment_online();
                    }


                    //生成进度条
                    buildProgressSteps(status,clientBean);

                    // Runs after buildProgressSteps, so it can hide the add-house button that the
                    // status 1 and 2 branches made visible. A deposit whose status is not 3 and
                    // whose stage is neither 3 nor 4 hides it; a null deposit_status leaves it as
                    // it is.
                    if (clientBean.deposit_status!=null&&clientBean.deposit_status!=3){
                        if (clientBean.deposit_stage!=3&&clientBean.deposit_stage!=4){
                            order_addhome.setVisibility(View.GONE);
                        }
                    }


                    //设置头像
                    Glide.with(mContext)
                            .load(clientBean.customs_img)
                            .placeholder(R.drawable.mine_mouren)
                            .into(order_userimg);
                    order_username.setText(clientBean.customs_name);
                    order_userphone.setText(clientBean.customs_phone);

                    // A phone text containing "*" shows the eye button, whose press loads the
                    // number through loadCustomerPhone.
                    if (!TextUtils.isEmpty(clientBean.customs_phone)&&clientBean.customs_phone.indexOf("*")!=-1){
                        order_lookpass.setVisibility(View.VISIBLE);
                    }

                    //设置房屋信息
                    if (clientBean.house!=null){
                        // These copies feed the sign and deposit screens later. houseSize joins
                        // area and room counts; for example, built-up 89 with 2, 1 and 1 rooms
                        // gives "89m²2室1厅1卫".
                        houseId=clientBean.house.getId();
                        houseImg=clientBean.house.getCover();
                        houseTitle=clientBean.house.getHouse_info_all();
                        houseSize= clientBean.house.getBuilt_up() + "m²" + clientBean.house.getBedroom() + "室" + clientBean.house.getLiving_room() + "厅" + clientBean.house.getToilet() + "卫";
                        houseLabel=clientBean.house.getLabel();
                        housePrice=clientBean.house.getPrice()+"";

                        Glide.with(mContext)
                                .load(clientBean.house.getCover())
                                .placeholder(R.drawable.image_loader)
                                .into(order_homeimg);
                        order_hometitle.setText(clientBean.house.getHouse_info_all());
                        order_homesize.setText(clientBean.house.getBuilt_up() + "m²" + clientBean.house.getBedroom() + "室" + clientBean.house.getLiving_room() + "厅" + clientBean.house.getToilet() + "卫");
                        order_homeprice.setText(clientBean.house.getPrice() + "");

                        if (clientBean.house.getLabel()!=null){

                            order_tag1.setVisibility(View.VISIBLE);


                            // Spaces are removed before splitting on commas, so "a, b" becomes
                            // ["a","b"] and fills two tags.
                            List<String> list = Arrays.asList(clientBean.house.getLabel().replace(" ", "").split(","));

                            // Only lists of one to three entries set tag text; with four or more
                            // entries the first tag is made visible without new text.
                            if (list.size() == 1) {
                                order_tag1.setText(list.get(0));
                            } else if (list.size() == 2) {
                                order_tag1.setText(list.get(0));
                                order_tag2.setVisibility(View.VISIBLE);
                                order_tag2.setText(list.get(1));
                            } else if (list.size() == 3) {
                                order_tag1.setText(list.get(0));
                                order_tag2.setVisibility(View.VISIBLE);
                                order_tag2.setText(list.get(1));
                                order_tag3.setVisibility(View.VISIBLE);
                                order_tag3.setText(list.get(2));
                            }

                        }
                    }


                    //设置时间
                    order_time.setText(clientBean.appoint_time);

                    // deposit decides the deposit button. Only a non-zero deposit keeps the
                    // vouchers, latest sign time and remark that the deposit view screen receives.
                    deposit=clientBean.deposit;

                    if (deposit==0){
                        order_ding.setText("交定金");
                        isPayOff=true;
                    }else {
                        order_ding.setText("查看定金");
                        isPayOff=false;
                        vouchers=clientBean.vouchers_list;
                        signtime=clientBean.latest_sign;
                        depositRemark=clientBean.deposit_remark;
                    }

                    //添加日志
                    List<ClientBean.ActLog_> actLogs = clientBean.logs;
                    // Appends to the list created in initData. The adapter is built in this same
                    // callback, right after client was set, so the add-log handler finds it ready.
                    logList.addAll(actLogs);
                    logAdapter = new LineproAdapter(OrderDetailActivity.this, logList);
                    // Vertical scrolling is turned off for the log list itself.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false; // 禁用垂直方向滚动
                        }
                    };
                    //设置布局管理器
                    logRv.setLayoutManager(layoutManager);
                    //设置adapter
                    logRv.setAdapter(logAdapter);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        },orderid);
    }



    // 加载分组
    private void loadGroups() {
        // Fills groups for the release dialog in onClick. A failure is ignored and leaves the list
        // empty.
        OrderApi.getGroups(this, new ResponseListener<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                groups.addAll(groupBeans);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }


    // 加载查看电话号码
    private void loadCustomerPhone() {
        // Fetches the customer's phone for this order. On success the shown text and the cached
        // phone are replaced.
        OrderApi.getCustomerPhone(this, new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                //加载客户电话号码
                phone = s;
                order_userphone.setText(s);
                // The copy icon marks that the next press copies the number instead of loading it.
                order_lookpass.setImageResource(R.drawable.phone_copy);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, orderid);

    }



    private void loadLeases() {
        // Lists the leases for leaseId. Exactly one lease opens its detail screen at once; any
        // other count opens a picker, whose action depends on the picked lease's status.
        OrderApi.getOrderLeases(this, new RequestCallback<List<OrderLeaseBean>>(this) {
            @Override
            public void onSuccess(List<OrderLeaseBean> orderLeaseBeans) {
                if (orderLeaseBeans.size() == 1) {
                    openLeaseDetail(orderLeaseBeans, 0);
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialogFragment = new LeaseDialogFragment(orderLeaseBeans);
                    dialogFragment.show(ft, "df");
                    ((LeaseDialogFragment) dialogFragment).setOnLeaseSelectedListener(new LeaseDialogFragment.OnLeaseSelectedListener() {
                        @Override
                        public void onLeaseSelected(int position) {
                            // Rejected lease (status -1): the shared prompt shows the rejection
                            // reason, and its confirm button edits the picked lease.
                            if (orderLeaseBeans.get(position).getStatus() == -1) {
                                leaseId = orderLeaseBeans.get(position).getId();
                                FragmentManager fm = getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                if (signNotDialog == null) {
                                    signNotDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + orderLeaseBeans.get(position).getFollow(), "修改签约内容");
                                    signNotDialog.show(ft, "df");
                                } else {
                                    signNotDialog.show(ft, "df");
                                }

                                signNotDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        // openLeaseAction(true, false) fetches the lease for the
                                        // leaseId set above and starts AddClientActivity for
                                        // request 5000.
                                        openLeaseAction(true, false);
                                    }
                                });
                            } else if (orderLeaseBeans.get(position).getStatus() == 0) {
                                // Under review: only the revoke option is offered, for the picked
                                // lease.
                                leaseId = orderLeaseBeans.get(position).getId();
                                showLeaseActions(false,false);
                            } else if (orderLeaseBeans.get(position).getStatus() == 1) {
                                // Awaiting confirmation: the menu offers revoke and contact. The
                                // fetch flag is true, so contacting loads the picked lease before
                                // dialing instead of using the cached one.
                                leaseId = orderLeaseBeans.get(position).getId();
                                showLeaseActions(true,true);

                            }else {
                                // Any other status opens the detail screen of the picked lease.
                                openLeaseDetail(orderLeaseBeans, position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, leaseId);

    }


    /**
     * Chooses the detail screen by lease type. Type 0 opens LeaseDetailAmendActivity with the
     * leasefrom flag; other types open LeaseDetailActivity with leasexu. Both receive the lease
     * id, the order id and the list position.
     */
    private void openLeaseDetail(List<OrderLeaseBean> OrderLeaseBeans, int pos) {

        if (OrderLeaseBeans.get(pos).getLease_type() == 0) {
            Intent intent = new Intent(this, LeaseDetailAmendActivity.class);
            intent.putExtra("leaseid", OrderLeaseBeans.get(pos).getId());
            intent.putExtra("leasefrom", true);
            intent.putExtra("orderpos", pos);
            intent.putExtra("orderid", orderid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LeaseDetailActivity.class);
            intent.putExtra("leaseid", OrderLeaseBeans.get(pos).getId());
            intent.putExtra("leasexu", true);
            intent.putExtra("orderid", orderid);
            intent.putExtra("orderpos", pos);
            startActivity(intent);
        }
    }





    //生成进度状态
    private void buildProgressSteps(int status,ClientBean client){
        // Builds the progress steps for statuses 1 to 5 and sets the hint texts and button states.
        // A step is marked done when the status has reached it; for example, status 3 gives three
        // done steps and one pending. Any other status adds no step. Steps are appended without
        // clearing proList.
        if (status==1){

            proList.add(new PrograssBean(true, "跟进中"));
            proList.add(new PrograssBean(false,"已约看"));
            proList.add(new PrograssBean(false,"待签约"));
            proList.add(new PrograssBean(false,"已签约"));

            String tip1="距离系统自动释放客户还有"+client.release_date+"天";
            SpannableStringBuilder builder = new SpannableStringBuilder(tip1);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            // The text before the number is 12 characters long, so the span runs from the number
            // to just before the final "天". For example, release_date 7 gives "…还有7天" with length
            // 14, and only index 12 to 13, the "7", becomes black, bold and 20sp.
            builder.setSpan(blackSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            builder.setSpan(boldSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(20,true);//20sp
            builder.setSpan(textSizeSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_one.setText(builder);

            text_two.setText("快和客户沟通看房吧！");

            order_homedetail.setVisibility(View.GONE);
            tv_letgo.setVisibility(View.VISIBLE);

            order_addhome.setVisibility(View.VISIBLE);

        }else if (status==2){

            proList.add(new PrograssBean(true, "跟进中"));
            proList.add(new PrograssBean(true,"已约看"));
            proList.add(new PrograssBean(false,"待签约"));
            proList.add(new PrograssBean(false,"已签约"));

            // When the order already has a lease, the hint urges signing instead of showing the
            // release countdown.
            if (client.lease_id != 0) {

                text_one.setText("趁热打铁！");
                text_two.setText("快联系租客完成签约吧！");
            }else {

                String tip1="距离系统自动释放客户还有"+client.release_date+"天";
                SpannableStringBuilder builder = new SpannableStringBuilder(tip1);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                builder.setSpan(blackSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                builder.setSpan(boldSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(20,true);//20sp
                builder.setSpan(textSizeSpan, 12, tip1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_one.setText(builder);

                text_two.setText("快和客户沟通看房吧！");
            }



            // These visibilities are set first so the lease_status branches below can hide buttons
            // again.
            tv_letgo.setVisibility(View.VISIBLE);

            order_homedetail.setVisibility(View.VISIBLE);

            order_addhome.setVisibility(View.VISIBLE);
            order_addhome.setText("修改房源");



            // lease_status -1 (rejected) and 1 (awaiting confirmation) preload the order's lease
            // with openLeaseAction(false, false), so the sign button's prompts find lease set once
            // it has answered.
            if (client.lease_status==-1){
                order_sign.setText("已驳回");
                order_addhome.setVisibility(View.GONE);

                openLeaseAction(false,false);

            }else if (client.lease_status==0){
                order_sign.setText("审核中");
                tv_letgo.setVisibility(View.GONE);
                order_addhome.setVisibility(View.GONE);
            }else if (client.lease_status==1){
                order_sign.setText("待确认");
                tv_letgo.setVisibility(View.GONE);
                order_addhome.setVisibility(View.GONE);

                // With no deposit, the deposit button is hidden while the lease waits for
                // confirmation.
                if (client.deposit==0f){
                    order_ding.setVisibility(View.GONE);
                }
                openLeaseAction(false,false);
            }

        }else if (status==3){

            proList.add(new PrograssBean(true, "跟进中"));
            proList.add(new PrograssBean(true,"已约看"));
            proList.add(new PrograssBean(true,"待签约"));
            proList.add(new PrograssBean(false,"已签约"));

            text_one.setText("趁热打铁！");
            text_two.setText("快联系租客完成签约吧！");

            order_homedetail.setVisibility(View.VISIBLE);

            // Status 3 sets the same labels and preloads the lease for -1 and 1, but only a
            // rejected lease hides the add-house button, and the release button is not touched.
            if (client.lease_status==-1){
                order_sign.setText("已驳回");
                order_addhome.setVisibility(View.GONE);

                openLeaseAction(false,false);

            }else if (client.lease_status==0){
                order_sign.setText("审核中");
            }else if (client.lease_status==1){
                order_sign.setText("待确认");

                if (client.deposit==0f){
                    order_ding.setVisibility(View.GONE);
                }
                openLeaseAction(false,false);
            }

        } else if (status==4){

            proList.add(new PrograssBean(true, "跟进中"));
            proList.add(new PrograssBean(true,"已约看"));
            proList.add(new PrograssBean(true,"待签约"));
            proList.add(new PrograssBean(true,"已签约"));

            order_sign.setText("租约管理");
            // Signed orders switch the sign button, now labelled 租约管理, to loadLeases.
            isSign=false;


            order_ding.setVisibility(View.GONE);
            order_homedetail.setVisibility(View.VISIBLE);

            text_one.setText("客户已顺利签约");
            text_two.setText("辛苦啦！");

        }else if (status==5){

            proList.add(new PrograssBean(true, "跟进中"));
            proList.add(new PrograssBean(true,"已约看"));
            proList.add(new PrograssBean(true,"待签约"));
            proList.add(new PrograssBean(true,"已签约"));
            // The check-in step appears only in normal mode, so protected orders in status 5 show
            // four steps.
            if (!isProtect){
                proList.add(new PrograssBean(true,"已入住"));
            }

            order_homedetail.setVisibility(View.VISIBLE);

            text_one.setText("客户已顺利入住");
            text_two.setText("辛苦啦！");
        }

        // The steps sit in one horizontal row, and the adapter is created once the list is filled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        proRv.setLayoutManager(linearLayoutManager);
        proAdapter = new Progress2Adapter(this, proList);
        proRv.setAdapter(proAdapter);
    }

    /**
     * Needs at least one signing type enabled for the merchant. The chosen index goes to
     * AddClientActivity as signtype, along with the house copies from loadClient or
     * onActivityResult and the customer's details. Its result, request 5000, is handled in
     * onActivityResult.
     */
    private void showSign(){
        if (!leasea&&!leaseb){
            showToast("该商户未开通签约");
        }else {

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            DialogFragment signFragment = new SignDialogFragment("签约", true,houseId, leasea, leaseb);
            signFragment.show(ft, "df");
            ((SignDialogFragment) signFragment).setOnSignSelectedListener(new SignDialogFragment.OnSignSelectedListener() {
                @Override
                public void onSignSelected(int selectedIndex) {
                    Intent intent = new Intent(OrderDetailActivity.this, AddClientActivity.class);

                    intent.putExtra("houseimg",houseImg);
                    intent.putExtra("housetitle",houseTitle);
                    intent.putExtra("housesize",houseSize);
                    intent.putExtra("houselabel",houseLabel);
                    intent.putExtra("houseprice",housePrice);
                    intent.putExtra("houseid",houseId);
                    intent.putExtra("orderid",orderid);
                    intent.putExtra("isstatus",true);
                    intent.putExtra("signtype",selectedIndex);
                    intent.putExtra("isall",false);
                    intent.putExtra("odername",client.customs_name);
                    intent.putExtra("odersex",client.customs_sex);
                    intent.putExtra("oderphone",client.customs_phone);
                    // client.getBusiness() is read directly here; it comes from loadClient or from
                    // the business data returned when a house was added.
                    intent.putExtra("isidcard",client.getBusiness().getFunction().isSign_required_ID_card());

                    startActivityForResult(intent,5000);
                }
            });

        }
    }

    /**
     * Opens the lease menu with revoke always first and the confirm/contact entry only when
     * alltrue. enableInvalid becomes the LeaseMoreActionListener's fetchLease flag, which decides
     * whether contacting loads the lease before dialing.
     */
    private void showLeaseActions(boolean alltrue,boolean enableInvalid){
        data.clear();
        data.add("撤回租约");
        if (alltrue){
            data.add("租约待确认");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        LeaseMoreDialogFragment moreFragment = new LeaseMoreDialogFragment("操作", data, true);
        moreFragment.show(ft, "moreFragment");
        moreFragment.setOnItemSelectedListener(new LeaseMoreActionListener(this,enableInvalid));
    }


    /**
     * Fetches the lease for the current leaseId and caches it in lease before anything else.
     * alltrue then opens it for editing in AddClientActivity (request 5000), and allfalse dials
     * its phone. With both false the call only caches the lease, as buildProgressSteps uses it.
     */
    private void openLeaseAction(boolean alltrue, boolean allfalse) {
        OrderApi.getLeaseDetail(this, new RequestCallback<LeaseBean>(this) {
            @Override
            public void onSuccess(LeaseBean result) {
                lease = result;
                if (alltrue) {
                    Intent intent = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                    intent.putExtra("isall", true);
                    intent.putExtra("leasebean", lease);
                    intent.putExtra("houseid", houseId);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("isstatus", true);
                    intent.putExtra("isidcard",lease.getBusiness().getFunction().isSign_required_ID_card());
                    startActivityForResult(intent, 5000);
                }

                // This check is independent of alltrue, so passing both true would edit and dial.
                if (allfalse) {
                    // 直接拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + lease.getCustoms_phone()));
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, leaseId);
    }

    /**
     * Revokes the lease in leaseId with the given reason and closes the screen on success without
     * setting a result.
     */
    private void revokeLease(String reason) {
        OrderApi.revokeLease(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("撤回成功");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, String.valueOf(leaseId), reason);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Binds the views and click handlers and prepares the progress list; the order data arrives
     * later through initData.
     */
    @Override
    public void initView() {

        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        proRv = findViewById(R.id.order_prorv);
        logRv = findViewById(R.id.order_logrv);
        contentEdit = findViewById(R.id.order_etcontent);
        content_num = findViewById(R.id.order_contentnum);
        tv_letgo = findViewById(R.id.order_letgo);
        text_one = findViewById(R.id.order_textone);
        text_two = findViewById(R.id.order_texttwo);
        order_homedetail = findViewById(R.id.order_homedetail);
        order_addhome = findViewById(R.id.order_addhome);
        order_sign = findViewById(R.id.order_sign);

        order_userimg = findViewById(R.id.order_userimg);
        order_username = findViewById(R.id.order_username);
        order_userphone = findViewById(R.id.order_userphone);
        order_homeimg = findViewById(R.id.order_homeimg);
        order_hometitle = findViewById(R.id.order_hometitle);
        order_homesize = findViewById(R.id.order_homesize);
        order_homeprice = findViewById(R.id.order_homeprice);
        order_tag1 = findViewById(R.id.order_tag1);
        order_tag2 = findViewById(R.id.order_tag2);
        order_tag3 = findViewById(R.id.order_tag3);

        add_log = findViewById(R.id.order_addlog);
        order_ding = findViewById(R.id.order_ding);
        order_time = findViewById(R.id.order_time);
        order_lookpass = findViewById(R.id.order_lookpass);

        add_log.setOnClickListener(this);
        backll.setOnClickListener(this);
        order_sign.setOnClickListener(this);
        order_addhome.setOnClickListener(this);
        tv_letgo.setOnClickListener(this);
        order_ding.setOnClickListener(this);
        order_lookpass.setOnClickListener(this);


        // Created here so buildProgressSteps can append to it when the order loads.
        proList = new ArrayList<>();


        // Keeps the counter under the log box at the current length over 30; for example, five
        // characters show "5/30".
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content_num.setText(s.length() + "/30");
            }
        });

    }

    /**
     * One prompt shared by the rejection and contact flows, both here and in
     * LeaseMoreActionListener; it is built on first need and then reused.
     */
    private SignNotDialogFragment signNotDialog;

    /**
     * These static accessors let the listener classes in this package read and drive the
     * activity's private lease state.
     */
    public static SignNotDialogFragment getSignNotDialog(OrderDetailActivity activity) {
        return activity.signNotDialog;
    }

    public void setSignNotDialog(SignNotDialogFragment dialog) {
        signNotDialog = dialog;
    }

    public static LeaseBean getLease(OrderDetailActivity activity) {
        return activity.lease;
    }

    public static void revokeLease(OrderDetailActivity activity, String reason) {
        activity.revokeLease(reason);
    }

    public static void openLeaseAction(OrderDetailActivity activity, boolean alltrue, boolean allfalse) {
        activity.openLeaseAction(alltrue, allfalse);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftll:
                finish();
                break;
            case R.id.order_letgo:
                // In protect mode the same button protects the order; otherwise it opens the
                // release dialog with the groups from loadGroups.
                if (isProtect){
                    protectOrder();
                }else {
                    FangDialogFragment dialogFragment = new FangDialogFragment(groups, orderid, true);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialogFragment.show(ft, "df");

                    dialogFragment.setOnReleaseListener(new FangDialogFragment.OnReleaseListener() {
                        @Override
                        public void onRelease() {
                            showToast("释放成功");

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                }
                break;

            case R.id.order_addlog:
                if (isProtect){
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The order's own actions wait until loadClient has loaded the order.
                if (client == null){
                    return;
                }
                // Captured at the press and reused by the success callback, so later edits to the
                // box do not change the logged text.
                String content = contentEdit.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    showToast("请先输入内容");
                    return;
                }

                // The timestamp is also taken at the press and used for the local entry when the
                // server accepts the log.
                Date now = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = formatter.format(now);


                OrderApi.addOrderLog(this, new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The accepted log is prepended locally instead of reloading the order, so
                        // it appears at the top.
                        logList.add(0, new ClientBean.ActLog_("我添加了跟进", content, dateStr));
                        logAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showToast(errorMsg);
                    }
                }, orderid, content);
                // The box is cleared as soon as the request is sent, before its outcome is known.
                contentEdit.getText().clear();
                break;
            case R.id.order_addhome: {

                if (isProtect){
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                if (client == null){
                    return;
                }
                // Opens the house picker; its result, request 1000, is posted to the order in
                // onActivityResult.
                Intent intent = new Intent(this, MyHomesActivity.class);
                intent.putExtra("ischeck", true);
                intent.putExtra("isshowtime",true);
                intent.putExtra("titlestatu","商户");
                // 需要返回的结果请使用以下方法启动
                startActivityForResult(intent, 1000);
                break;
            }
            case R.id.order_sign:
                // Returns without any message when PermissionUtils.isAllowed() is false.
                if (!PermissionUtils.isAllowed()){
                    return;
                }

                if (isProtect){
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                if (client == null){
                    return;
                }

                // While isSign holds, lease_status picks the path: -1 rejected, 1 awaiting
                // confirmation, 0 under review, and anything else starts a new signing.
                if (isSign){
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    if (client.lease_status==-1){
                        // A deposit_status other than 2 shows the rejection prompt at once; a null
                        // status or 2 first asks the server whether the house is still valid.
                        if (client.deposit_status!=null&&client.deposit_status!=2){
                            if (signNotDialog == null) {
                                signNotDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + client.lease_follow, "修改签约内容");
                                signNotDialog.show(ft, "df");
                            } else {
                                signNotDialog.show(ft, "df");
                            }

                            signNotDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    // For rejected leases, lease was preloaded by
                                    // buildProgressSteps; until that request answers, confirming
                                    // does nothing.
                                    if (lease!=null){
                                        Intent intent = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                                        intent.putExtra("isall", true);
                                        intent.putExtra("leasebean", lease);
                                        intent.putExtra("houseid", houseId);
                                        intent.putExtra("orderid", orderid);
                                        intent.putExtra("isstatus", true);
                                        intent.putExtra("isidcard",lease.getBusiness().getFunction().isSign_required_ID_card());
                                        startActivityForResult(intent, 5000);
                                    }
                                }
                            });
                            return;
                        }

                        // ft was begun before this request and is committed by show once the
                        // response arrives.
                        OrderApi.checkHouseStatus(OrderDetailActivity.this, new ResponseListener<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                // Only 1 lets the rejection prompt open; any other value only
                                // shows the invalid-house toast.
                                if (integer==1){

                                    if (signNotDialog == null) {
                                        signNotDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + client.lease_follow, "修改签约内容");
                                        signNotDialog.show(ft, "df");
                                    } else {
                                        signNotDialog.show(ft, "df");
                                    }

                                    signNotDialog.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
                                        @Override
                                        public void onSureClick() {

                                            if (lease!=null){
                                                Intent intent = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                                                intent.putExtra("isall", true);
                                                intent.putExtra("leasebean", lease);
                                                intent.putExtra("houseid", houseId);
                                                intent.putExtra("orderid", orderid);
                                                intent.putExtra("isstatus", true);
                                                intent.putExtra("isidcard",lease.getBusiness().getFunction().isSign_required_ID_card());
                                                startActivityForResult(intent, 5000);
                                            }
                                        }
                                    });

                                }else {
                                    showToast("房屋已失效");
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                showToast(errorMsg);
                            }
                        },houseId);



                        return;
                    }



                    // Awaiting confirmation offers revoke and contact; with fetchLease false,
                    // contacting uses the lease preloaded by buildProgressSteps.
                    if (client.lease_status==1){
                        showLeaseActions(true,false);
                        return;
                    }

                    // Under review, only the revoke entry is offered.
                    if (client.lease_status==0){
                        showLeaseActions(false,false);
                        return;
                    }



                    // The same deposit rule as for rejected leases applies: a status other than 2
                    // signs at once, and null or 2 checks the house first.
                    if (client.deposit_status!=null&&client.deposit_status!=2){
                        showSign();
                        return;
                    }

                    // Result 1 opens the signing choice; any other value only shows a toast.
                    OrderApi.checkHouseStatus(OrderDetailActivity.this, new RequestCallback<Integer>(OrderDetailActivity.this) {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (integer==1){
                                showSign();
                            }else {
                                showToast("房屋已失效");
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            showToast(errorMsg);
                        }
                    },houseId);


                }else {
                    // After signing (status 4), the button lists the order's leases instead.
                    loadLeases();
                }



                break;

            case R.id.order_ding:

                if (isProtect){
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                if (client == null){
                    return;
                }

                // isPayOff (deposit 0) starts a payment, which needs an online or offline deposit
                // option; otherwise the existing deposit is shown.
                if (isPayOff){
                    if (!givesign&&!givelease){
                        showToast("该商户暂未开通交定金功能");
                        return;
                    }
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // Built once, with the flags present at the first press.
                    if (depositfragment == null) {
                        depositfragment = new SignDialogFragment("交定金", false,houseId,givelease, givesign);
                        depositfragment.show(ft, "df");
                    } else {
                        depositfragment.show(ft, "df");
                    }



                    ((SignDialogFragment) depositfragment).setOnSignSelectedListener(new SignDialogFragment.OnSignSelectedListener() {
                        @Override
                        public void onSignSelected(int selectedIndex) {
                            // Index 0 opens the payment screen and any other index the reservation
                            // screen; both report back to onActivityResult with 3000.
                            if (selectedIndex==0){
                                Intent intent = new Intent(OrderDetailActivity.this, PayDingActivity.class);
                                intent.putExtra("recomid", orderid);
                                intent.putExtra("recomstatu", true);
                                intent.putExtra("ispays",isPayOff);
                                intent.putExtra("hometitle", houseTitle);
                                startActivityForResult(intent, 3000);
                            }else {
                                Intent intent = new Intent(OrderDetailActivity.this, ReserveHomeActivity.class);
                                intent.putExtra("istype", true);

                                intent.putExtra("houseimg", houseImg);
                                intent.putExtra("housetitle", houseTitle);
                                intent.putExtra("housesize", houseSize);
                                intent.putExtra("houseprice", housePrice);

                                intent.putExtra("recomid", orderid);

                                intent.putExtra("isresever", false);
                                startActivityForResult(intent, 3000);
                            }
                        }
                    });
                }else {
                    // deposit_type 0 shows the deposit through PayDingActivity; other types use
                    // ReserveHomeActivity.
                    if (client.deposit_type == 0) {
                        Intent intent = new Intent(this, PayDingActivity.class);
                        intent.putExtra("recomid", orderid);
                        intent.putExtra("recomstatu", true);
                        intent.putExtra("ispays", isPayOff);


                        // The deposit's own house, when present, is preferred over the order's
                        // current house.
                        if (client.deposit_house != null) {
                            intent.putExtra("hometitle", client.deposit_house.house_info_all);
                        } else {
                            intent.putExtra("hometitle", houseTitle);
                        }

                        if (!isPayOff){
                            intent.putExtra("deposit",deposit );
                            intent.putExtra("signstage", client.deposit_stage);
                            intent.putExtra("signtime",signtime );
                            intent.putExtra("signremark",depositRemark );
                            intent.putExtra("signoutmess",client.reject_reason );
                            intent.putExtra("signonline",givesign );
                            intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                        }
                        // In stage 3 with online deposits enabled, the house card details are
                        // passed as well.
                        if (client.deposit_stage==3&&givesign){
                            intent.putExtra("houseimg", houseImg);
                            intent.putExtra("housesize", houseSize);
                            intent.putExtra("houseprice", housePrice);
                        }
                        startActivityForResult(intent, 3000);
                    } else {
                        // The house size is rebuilt in the same area-plus-rooms format as in
                        // loadClient.
                        Intent intent = new Intent(this, ReserveHomeActivity.class);
                        intent.putExtra("istype", true);
                        if (client.deposit_house != null) {
                            intent.putExtra("houseimg", client.deposit_house.cover);
                            intent.putExtra("housetitle", client.deposit_house.house_info_all);
                            intent.putExtra("housesize", client.deposit_house.built_up + "m²" + client.deposit_house.bedroom + "室" + client.deposit_house.living_room + "厅" + client.deposit_house.toilet + "卫");
                            intent.putExtra("houseprice", client.deposit_house.price + "");
                        } else {
                            intent.putExtra("houseimg", houseImg);
                            intent.putExtra("housetitle", houseTitle);
                            intent.putExtra("housesize", houseSize);
                            intent.putExtra("houseprice", housePrice);
                        }

                        intent.putExtra("recomid", orderid);

                        intent.putExtra("isresever", true);
                        intent.putExtra("deposit",deposit );
                        intent.putExtra("deposittype",client.deposit_stage);
                        intent.putExtra("signonline",givelease );
                        startActivityForResult(intent, 3000);
                    }
                }

                break;



            case R.id.order_lookpass:

                // The first press loads the phone; once it has arrived, presses copy it to the
                // clipboard.
                if (!TextUtils.isEmpty(phone)){
                    // 获取剪切板管理器
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将电话号码放到剪切板上
                    clipboard.setText(phone);
                    showToast("复制成功");
                }else {
                    loadCustomerPhone();
                }



                break;

        }
    }


    /**
     * Request 1000 comes from the house picker started by the add-house button, 3000 from the
     * deposit screens, and 5000 from the signing and lease edit screens. Deposit and sign results
     * close this screen with RESULT_OK; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            order_homedetail.setVisibility(View.VISIBLE);
            order_addhome.setText("修改房源");

            // Missing numeric extras read as -1. All values are sent with addOrderHouse and shown
            // only after it succeeds.
            String address = data.getStringExtra("hometitle");
            long homeid = data.getLongExtra("homeid", -1);
            String img = data.getStringExtra("homeimg");
            String built = data.getStringExtra("homesize");
            String label = data.getStringExtra("homelabel");
            int price = data.getIntExtra("homeprice", -1);
            String arrivedate = data.getStringExtra("hometime");
            int special = data.getIntExtra("homespe", -1);

            OrderApi.addOrderHouse(this, new RequestCallback<ClientBean.BusinessBean>(this) {
                @Override
                public void onSuccess(ClientBean.BusinessBean businessBean) {
                    showToast("添加成功");
                    houseId=homeid;
                    order_time.setText(arrivedate);

                    Glide.with(mContext)
                            .load(img)
                            .placeholder(R.drawable.image_loader)
                            .into(order_homeimg);
                    order_hometitle.setText(PermissionUtils.formatTitle(address));
                    order_homesize.setText(built);
                    order_homeprice.setText(price + "");

                    // The returned business data replaces the feature flags and client.business,
                    // so later signing and deposits follow it.
                    leasea=businessBean.getFunction().isWorkbench_lease_0();
                    leaseb=businessBean.getFunction().isWorkbench_lease_1();
                    givelease=businessBean.getFunction().isDeposit_payment_offline();
                    givesign=businessBean.getFunction().isDeposit_payment_online();



                    client.business=businessBean;

                    // Unlike loadClient, this resets the tag views: unused tags are hidden, and a
                    // missing or empty label makes all three invisible. For example, "a,b" shows
                    // two tags and hides the third.
                    if (label!=null&&!TextUtils.isEmpty(label)){
                        order_tag1.setVisibility(View.VISIBLE);

                        List<String> list = Arrays.asList(label.replace(" ", "").split(","));

                        if (list.size() == 1) {
                            order_tag1.setText(list.get(0));
                            order_tag2.setVisibility(View.GONE);
                            order_tag3.setVisibility(View.GONE);
                        } else if (list.size() == 2) {
                            order_tag1.setText(list.get(0));
                            order_tag2.setVisibility(View.VISIBLE);
                            order_tag3.setVisibility(View.GONE);
                            order_tag2.setText(list.get(1));
                        } else if (list.size() == 3) {
                            order_tag1.setText(list.get(0));
                            order_tag2.setVisibility(View.VISIBLE);
                            order_tag3.setVisibility(View.VISIBLE);
                            order_tag2.setText(list.get(1));
                            order_tag3.setText(list.get(2));
                        }
                    }else {
                        order_tag1.setVisibility(View.INVISIBLE);
                        order_tag2.setVisibility(View.INVISIBLE);
                        order_tag3.setVisibility(View.INVISIBLE);
                    }

                    // The house copies are replaced so the sign and deposit screens receive the
                    // newly added house.
                    houseImg=img;
                    houseTitle=address;
                    houseSize=built;
                    houseLabel=label;
                    housePrice=price+"";

                    // Index 1 is the 已约看 step in every status branch, so it is marked done; this
                    // relies on proList having been built by loadClient.
                    proList.get(1).setIstrue(true);
                    proAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                }
            },orderid,homeid,arrivedate,special);
            return;
        }

        // Deposit results and sign results (below) both hand RESULT_OK to the opening screen and
        // close.
        if (requestCode==3000&&resultCode==RESULT_OK){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (requestCode==5000&&resultCode==RESULT_OK){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
    }

    /**
     * Reads the order id and mode, creates the lists the callbacks fill, then starts both loads,
     * which may answer in either order.
     */
    @Override
    public void initData() {
        tvTitle.setText("客户订单");

        orderid = getIntent().getLongExtra("orderid",-1);

        // Any "order" extra other than "myorder" switches to protect mode and turns the release
        // button into a protect button.
        if (!getIntent().getStringExtra("order").equals("myorder")){
            isProtect=true;
            tv_letgo.setText("保护");
            tv_letgo.setBackgroundResource(R.drawable.login_botton_bg);
        }

        // Created before loadClient and loadGroups so their callbacks can add to them.
        logList = new ArrayList<>();
        groups = new ArrayList<>();
        data = new ArrayList<>();

        // Everything the click handlers need from the order comes from this call.
        loadClient();

        loadGroups();
    }

}
