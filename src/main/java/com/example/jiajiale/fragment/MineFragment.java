/*
 * Builds the profile screen from the global user record in MyApplition.userBean: the nickname, the
 * avatar, a list of merchant workbench entries and a landlord entry. It also routes taps on its
 * rows to other activities, and most of those taps first require PermissionUtils.isLogin. The same
 * redraw block runs in three places: once in loadData, guarded by isFirst; in onResume, only after
 * isFirst is set; and in refreshUserInfo, after a fresh user fetch. MainActivity's dialog-dismiss
 * callback sets skipOnResume and shows a permission dialog. That dialog's confirm button refetches
 * the user through OrderApi, stores it globally and in shared preferences, then redraws. A
 * spread-code image is shared by downloading it on a background thread and sending it through the
 * WeChat API.
 */
package com.example.jiajiale.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.WeChatUtils;
import app.utils.Constans;
import app.utils.SaveImageUtils;
import app.utils.SharedUtils;
import app.utils.PermissionUtils;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.ClientsActivity;
import com.example.jiajiale.activity.LandlordHomeActivity;
import com.example.jiajiale.activity.LeaseExamineActivity;
import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.MyRecommendActivity;
import com.example.jiajiale.activity.RecomHomeActivity;
import com.example.jiajiale.activity.RecomPTActivity;
import com.example.jiajiale.activity.RecommendActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.activity.SweepServiceActivity;
import com.example.jiajiale.activity.UserMessageActivity;
import com.example.jiajiale.adapter.MerchAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.dialog.SpreadCodeFragment;
import com.example.jiajiale.view.NiceImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles every tappable row and dispatches on the view id. Row views are bound in
 * onActivityCreated, and loadData, onResume and refreshUserInfo write into them, so all three
 * depend on that binding having run first.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    public TextView nickname;
    public NiceImageView userimg;
    public LinearLayout collectll, looksll, leasell, topll;
    /**
     * Workbench entries copied from userBean.workbench_list. loadData creates this list once, and
     * the adapter keeps this same instance. onResume and refreshUserInfo therefore clear and
     * refill it in place rather than replacing it, so notifyDataSetChanged shows the new rows.
     */
    public List<UserBean.MerchAdmin> merchAdmins;
    public RecyclerView merchrv;
    public MerchAdapter merchAdapter;
    /**
     * False means loadData has not filled the views yet. It is set true at the end of the first
     * loadData, after which loadData does nothing and onResume and refreshUserInfo do the
     * redrawing. Both of those check it because merchAdmins is still null until loadData runs.
     */
    public boolean isFirst = false;
    /**
     * Entry into the landlord screen, shown only when the user's show_landlord flag is exactly 1.
     */
    public ImageView landlord_land;
    //权限dialog
    public SignNotDialogFragment dialogFragment;
    //跳过onResume执行
    public boolean skipOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.minefragment_layout;
    }

    /**
     * One-time fill of the header, workbench list and landlord entry. Later calls are no-ops
     * because isFirst is already true. It reads the views bound in onActivityCreated, so it must
     * run after that.
     */
    @Override
    public void loadData() {
        if (!isFirst) {
            // With no user, or a user without a nickname, the name field shows the sign-up/login
            // prompt instead.
            if (MyApplition.userBean != null && MyApplition.userBean.getNickname() != null) {
                nickname.setText(MyApplition.userBean.getNickname());
            } else {
                nickname.setText("注册/登录");
            }
            if (MyApplition.userBean != null) {
                // A bitmap already held on the user record wins over the remote head image URL.
                // Glide shows the default drawable until the URL loads.
                if (MyApplition.userBean.getBitmapimg() != null) {
                    userimg.setImageBitmap(MyApplition.userBean.getBitmapimg());
                } else {
                    Glide.with(this).load(MyApplition.userBean.getHead_image()).placeholder(R.drawable.mine_mouren).into(userimg);
                }
            } else {
                userimg.setImageResource(R.drawable.mine_mouren);
            }
            // Created only here; the other redraw paths reuse this instance.
            merchAdmins = new ArrayList<>();
            if (MyApplition.userBean != null && MyApplition.userBean.workbench_list != null && MyApplition.userBean.workbench_list.size() > 0) {
                // With workbench entries, the top layout is visible only when Constans.HTTP equals
                // "debug", otherwise it is hidden. With no entries it is always visible and the
                // list is hidden. For example, a user with two entries under any other HTTP value
                // sees only the two workbench rows.
                if (Constans.HTTP.equals("debug")) {
                    topll.setVisibility(View.VISIBLE);
                } else {
                    topll.setVisibility(View.GONE);
                }
                merchrv.setVisibility(View.VISIBLE);
                // The list was just created here, so this clear has nothing to remove; it matters
                // in the copies of this block that refill an existing list.
                merchAdmins.clear();
                merchAdmins.addAll(MyApplition.userBean.workbench_list);
                //加载商户列表
                setMerchList();
            } else {
                topll.setVisibility(View.VISIBLE);
                merchrv.setVisibility(View.GONE);
            }
            // Any show_landlord value other than 1, including 0, hides the landlord entry, as does
            // having no user at all.
            if (MyApplition.userBean != null && MyApplition.userBean.getShow_landlord() == 1) {
                landlord_land.setVisibility(View.VISIBLE);
            } else {
                landlord_land.setVisibility(View.GONE);
            }
            isFirst = true;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nickname = (TextView) findView(R.id.username_mine);
        LinearLayout userll = (LinearLayout) findView(R.id.gouser_mine);
        userimg = (NiceImageView) findView(R.id.userimg_mine);
        collectll = (LinearLayout) findView(R.id.mine_collect);
        looksll = (LinearLayout) findView(R.id.mine_look);
        leasell = (LinearLayout) findView(R.id.mine_lease);
        LinearLayout recommendll = (LinearLayout) findView(R.id.mine_recommend);
        LinearLayout myrecommend = (LinearLayout) findView(R.id.mine_myrecommend);
        LinearLayout mywallet = (LinearLayout) findView(R.id.mine_mywallet);
        ImageView settingiv = (ImageView) findView(R.id.iv_setting_mine);
        LinearLayout mybill = (LinearLayout) findView(R.id.mine_bill);
        topll = (LinearLayout) findView(R.id.mine_top_layout);
        LinearLayout weixiu = (LinearLayout) findView(R.id.mine_weixiu);
        LinearLayout baojie = (LinearLayout) findView(R.id.mine_baojie);
        landlord_land = (ImageView) findView(R.id.mine_landlord_tv);
        LinearLayout recommendhomell = (LinearLayout) findView(R.id.mine_recommendhome);
        merchrv = (RecyclerView) findView(R.id.mine_merchrv);

        userll.setOnClickListener(this);
        collectll.setOnClickListener(this);
        looksll.setOnClickListener(this);
        leasell.setOnClickListener(this);
        recommendll.setOnClickListener(this);
        myrecommend.setOnClickListener(this);
        mywallet.setOnClickListener(this);
        settingiv.setOnClickListener(this);
        mybill.setOnClickListener(this);
        weixiu.setOnClickListener(this);
        baojie.setOnClickListener(this);
        landlord_land.setOnClickListener(this);
        recommendhomell.setOnClickListener(this);

        // 跳过下一次onResume刷新,并弹出权限提示
        ((MainActivity) getActivity()).setDialogDismissListener(new MainActivity.DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                // The flag makes the next onResume return before redrawing with the current user.
                // The redraw happens instead in refreshUserInfo, once the dialog's confirm button
                // has fetched the user again.
                skipOnResume = true;
                showPermissionDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.gouser_mine:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), UserMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_collect:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MyCollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_look:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MyLookActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_lease:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MyLeaseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_myrecommend:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MyRecommendActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_mywallet:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_setting_mine:
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_bill:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), MyBillActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_recommend:
                if (PermissionUtils.isLogin(getContext())) {
                    // The recommend row checks the city twice: a city type of 0 shows a
                    // no-listings toast, and a city not open for recommending shows a
                    // not-available toast. The return exits the same way the break would.
                    if (MyApplition.cityInfo.getCitytype() == 0) {
                        showToast("该地区暂无房源,无法操作");
                        return;
                    }
                    if (!MyApplition.cityInfo.isRecomcity()) {
                        showToast("该地区暂未开放此功能");
                        return;
                    }
                    intent = new Intent(getContext(), RecommendActivity.class);
                    intent.putExtra("hometitle", "推荐");
                    startActivity(intent);
                }
                break;
            case R.id.mine_recommendhome:
                if (PermissionUtils.isLogin(getContext())) {
                    // The recommend-home row only checks whether recommending is open in the city;
                    // it does not check the city type.
                    if (!MyApplition.cityInfo.isRecomcity()) {
                        showToast("该地区暂未开放此功能");
                        return;
                    }
                    intent = new Intent(getContext(), RecomHomeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_weixiu:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), SweepServiceActivity.class);
                    // mine_weixiu and mine_baojie open the same activity; the cleartype extra
                    // tells them apart, with true here and false for mine_baojie.
                    intent.putExtra("cleartype", true);
                    startActivity(intent);
                }
                break;
            case R.id.mine_baojie:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), SweepServiceActivity.class);
                    intent.putExtra("cleartype", false);
                    startActivity(intent);
                }
                break;
            case R.id.mine_landlord_tv:
                if (PermissionUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), LandlordHomeActivity.class);
                    startActivity(intent);
                }
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipOnResume) {
            skipOnResume = false;
            return;
        }
        if (isFirst) {
            if (MyApplition.userBean != null && MyApplition.userBean.getNickname() != null) {
                nickname.setText(MyApplition.userBean.getNickname());
            } else {
                nickname.setText("注册/登录");
            }
            if (MyApplition.userBean != null) {
                if (MyApplition.userBean.getBitmapimg() != null) {
                    userimg.setImageBitmap(MyApplition.userBean.getBitmapimg());
                } else {
                    Glide.with(this).load(MyApplition.userBean.getHead_image()).placeholder(R.drawable.mine_mouren).into(userimg);
                }

            } else {
                userimg.setImageResource(R.drawable.mine_mouren);
            }
            if (MyApplition.userBean != null && MyApplition.userBean.workbench_list != null && MyApplition.userBean.workbench_list.size() > 0) {
                if (Constans.HTTP.equals("debug")) {
                    topll.setVisibility(View.VISIBLE);
                } else {
                    topll.setVisibility(View.GONE);
                }
                merchrv.setVisibility(View.VISIBLE);
                // Clears and refills the same list the adapter holds, so setMerchList only has to
                // notify it.
                merchAdmins.clear();
                merchAdmins.addAll(MyApplition.userBean.workbench_list);
                //加载商户列表
                setMerchList();
            } else {
                topll.setVisibility(View.VISIBLE);
                merchrv.setVisibility(View.GONE);
            }
            if (MyApplition.userBean != null && MyApplition.userBean.getShow_landlord() == 1) {
                landlord_land.setVisibility(View.VISIBLE);
            } else {
                landlord_land.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On the first call, creates the adapter over merchAdmins and a vertical layout manager whose
     * canScrollVertically returns false, so the list never scrolls vertically on its own. On later
     * calls it only notifies the adapter that the data changed. A new click listener is passed on
     * each call, and its callbacks read merchAdmins.get(position) when the tap happens, so they
     * see the list's current contents.
     */
    private void setMerchList() {
        if (merchAdapter == null) {
            merchAdapter = new MerchAdapter(getContext(), merchAdmins);
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            merchrv.setLayoutManager(manager);
            merchrv.setAdapter(merchAdapter);
        } else {
            merchAdapter.notifyDataSetChanged();
        }
        // Except for the spread-code action, each workbench action first stores the tapped entry's
        // token in spUtils under "adminetoken" and then starts its screen.
        merchAdapter.setOnMerchClickListener(new MerchAdapter.OnMerchClickListener() {
            @Override
            public void onPlatformClientClick(int position) {
                //打开客户
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                Intent intent = new Intent(getContext(), ClientsActivity.class);
                intent.putExtra("titlestatu", "平台");
                startActivity(intent);
            }

            @Override
            public void onPlatformHomeClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                Intent intent = new Intent(getContext(), MyHomesActivity.class);
                intent.putExtra("titlestatu", "平台");
                startActivity(intent);
            }

            @Override
            public void onCleanClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //保洁
                MyApplition.spUtils.put("beachtype", merchAdmins.get(position).getClean_workbench_type());
                // The clean workbench type is stored in spUtils under "beachtype" and also passed
                // as an intent extra of the same name. The repair action below passes neither.
                Intent intent = new Intent(getContext(), StewardWordActivity.class);
                intent.putExtra("toptitle", "保洁");
                intent.putExtra("smailtv", merchAdmins.get(position).getBusiness_name());
                intent.putExtra("beachtype", merchAdmins.get(position).getClean_workbench_type());
                startActivity(intent);
            }

            @Override
            public void onRepairClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //维修
                Intent intent = new Intent(getContext(), StewardWordActivity.class);
                intent.putExtra("toptitle", "维修");
                intent.putExtra("smailtv", merchAdmins.get(position).getBusiness_name());
                startActivity(intent);
            }

            @Override
            public void onMerchClick(int position) {
                // Copies the entry's permissions into static MyApplition fields that other screens
                // read. The codes 149, 150 and 152 in operations_btn and 171 and 172 in
                // operations_item each set one flag, and every flag is overwritten on each tap.
                // For example, operations_btn [149, 152] gives btnPermission149 true,
                // btnPermission150 false and btnPermission152 true.
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //商户
                if (merchAdmins.get(position).operations_btn.contains(149)) {
                    MyApplition.btnPermission149 = true;
                } else {
                    MyApplition.btnPermission149 = false;
                }
                if (merchAdmins.get(position).operations_btn.contains(150)) {
                    MyApplition.btnPermission150 = true;
                } else {
                    MyApplition.btnPermission150 = false;
                }
                if (merchAdmins.get(position).operations_btn.contains(152)) {
                    MyApplition.btnPermission152 = true;
                } else {
                    MyApplition.btnPermission152 = false;
                }
                MyApplition.wbTime = merchAdmins.get(position).wb_time;
                if (merchAdmins.get(position).operations_item.contains(171)) {
                    MyApplition.itemPermission171 = true;
                } else {
                    MyApplition.itemPermission171 = false;
                }
                if (merchAdmins.get(position).operations_item.contains(172)) {
                    MyApplition.itemPermission172 = true;
                } else {
                    MyApplition.itemPermission172 = false;
                }
                // The flags, wbTime and workbenchIndex are stored before the city check, so they
                // are updated even when the screen is not opened.
                MyApplition.workbenchIndex = position;

                // A city type of 0 stops here with a toast, after the flags, wbTime and
                // workbenchIndex have already been written.
                if (MyApplition.cityInfo.getCitytype() == 0) {
                    showToast("该地区暂无房源,无法操作");
                    return;
                }

                Intent intent = new Intent(getContext(), StewardWordActivity.class);
                intent.putExtra("toptitle", "商户");
                intent.putExtra("smailtv", merchAdmins.get(position).getBusiness_name());
                // merch_cust_might goes to the next screen as the "isclientcut" extra; the client
                // action below passes the same value as "clientcut".
                intent.putExtra("isclientcut", merchAdmins.get(position).merch_cust_might);
                startActivity(intent);
            }

            @Override
            public void onClueClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //线索管理
                if (merchAdmins.get(position).operations_item.contains(133)) {
                    // Clue management opens only when operations_item contains 133; otherwise only
                    // a toast is shown.
                    Intent intent = new Intent(getContext(), LeaseExamineActivity.class);
                    intent.putExtra("exaname", "线索管理");
                    startActivity(intent);
                } else {
                    showToast("您无该权限");
                }
            }

            @Override
            public void onRecommendClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //推荐管理
                Intent commandIntent = new Intent(getContext(), RecomPTActivity.class);
                startActivity(commandIntent);
            }

            @Override
            public void onSpreadCodeClick(int position) {
                // Opens a dialog around the entry's recomm_img URL, using the same "df" tag as the
                // permission dialog. The share listener is set right after show. Save, Moments and
                // friend sharing all use that same URL, read from the list again when the option
                // is tapped.
                SpreadCodeFragment spreadCodeFragment = new SpreadCodeFragment(merchAdmins.get(position).recomm_img);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                spreadCodeFragment.show(transaction, "df");
                spreadCodeFragment.setOnShareClickListener(new SpreadCodeFragment.OnShareClickListener() {
                    @Override
                    public void onSave() {
                        SaveImageUtils.saveImage(getContext(), merchAdmins.get(position).recomm_img);
                    }

                    @Override
                    public void onShareMoments() {
                        // WXSceneTimeline posts to WeChat Moments; WXSceneSession on the next
                        // option sends to a single chat.
                        shareImage(SendMessageToWX.Req.WXSceneTimeline, merchAdmins.get(position).recomm_img);
                    }

                    @Override
                    public void onShareFriend() {
                        shareImage(SendMessageToWX.Req.WXSceneSession, merchAdmins.get(position).recomm_img);
                    }
                });
            }

            @Override
            public void onClientClick(int position) {
                MyApplition.spUtils.put("adminetoken", merchAdmins.get(position).getToken());
                //客户管理
                if (merchAdmins.get(position).operations_item.contains(134)) {
                    // Client management opens only when operations_item contains 134, with isstatu
                    // false and the entry's merch_cust_might passed as extras; otherwise a
                    // no-permission toast is shown.
                    Intent cutIntent = new Intent(getContext(), ClientsActivity.class);
                    cutIntent.putExtra("isstatu", false);
                    cutIntent.putExtra("clientcut", merchAdmins.get(position).merch_cust_might);
                    startActivity(cutIntent);
                } else {
                    showToast("暂无权限");
                }
            }
        });
    }

    //分享图片到微信
    private void shareImage(final int scene, final String imgurl) {

        // The download runs on a new thread because Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //下载并压缩图片
                    URL url = new URL(imgurl);
                    Bitmap pngBm;
                    // try-with-resources closes the stream once the bitmap is decoded, including
                    // when decoding throws.
                    try (InputStream in = url.openStream()) {
                        pngBm = BitmapFactory.decodeStream(in);
                    }
                    //初始化一个WXImageObject对象，不设置imageUrl,设置bitmap
                    WXImageObject imageObject = new WXImageObject(pngBm);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    // The 150x150 thumbnail is scaled to exactly that size, whatever the source's
                    // aspect ratio. It has to be made before recycle, which frees pngBm's pixels
                    // and leaves the bitmap unusable for scaling.
                    Bitmap thumBmp = Bitmap.createScaledBitmap(pngBm, 150, 150, true);
                    pngBm.recycle();
                    msg.thumbData = WeChatUtils.bmpToByteArray(thumBmp);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is "imgshareappdata" plus the current milliseconds, for
                    // example "imgshareappdata12345" at 12345 ms.
                    req.transaction = appendTimestamp("imgshareappdata");
                    req.message = msg;
                    req.scene = scene;
                    WeChatUtils.wxApi.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("分享失败");
                        }
                    });
                }
            }
        }).start();
    }

    //权限不足
    private void showPermissionDialog() {
        // The dialog is built once and kept in dialogFragment, and later calls show the same
        // instance again. The confirm listener is set again after each show, and confirming
        // refetches the user.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (dialogFragment == null) {
            dialogFragment = new SignNotDialogFragment("提示", "工作台权限已失效,\n请重新获取进入", "确定");
            dialogFragment.show(transaction, "df");
        } else {
            dialogFragment.show(transaction, "df");
        }
        dialogFragment.setOnSureClickListener(new SignNotDialogFragment.OnSureClickListener() {
            @Override
            public void onSureClick() {
                fetchUserInfo();
            }
        });
    }

    /**
     * On success the fetched user replaces the global record, is saved under "usermessage" through
     * SharedUtils, and the screen is redrawn. On failure only the callback's message is toasted,
     * and the old user stays in place.
     */
    private void fetchUserInfo() {
        OrderApi.getUserInfo(getContext(), new RequestCallback<UserBean>(getContext()) {
            @Override
            public void onSuccess(UserBean bean) {
                MyApplition.userBean = bean;
                SharedUtils.putObject(MineFragment.this.getContext(), bean, "usermessage");
                refreshUserInfo();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Same redraw as onResume, but without the skip check. The isFirst guard keeps it from
     * touching merchAdmins before loadData has created the list.
     */
    private void refreshUserInfo() {
        if (isFirst) {
            if (MyApplition.userBean != null && MyApplition.userBean.getNickname() != null) {
                nickname.setText(MyApplition.userBean.getNickname());
            } else {
                nickname.setText("注册/登录");
            }
            if (MyApplition.userBean != null) {
                if (MyApplition.userBean.getBitmapimg() != null) {
                    userimg.setImageBitmap(MyApplition.userBean.getBitmapimg());
                } else {
                    Glide.with(this).load(MyApplition.userBean.getHead_image()).placeholder(R.drawable.mine_mouren).into(userimg);
                }

            } else {
                userimg.setImageResource(R.drawable.mine_mouren);
            }
            if (MyApplition.userBean != null && MyApplition.userBean.workbench_list != null && MyApplition.userBean.workbench_list.size() > 0) {
                if (Constans.HTTP.equals("debug")) {
                    topll.setVisibility(View.VISIBLE);
                } else {
                    topll.setVisibility(View.GONE);
                }
                merchrv.setVisibility(View.VISIBLE);
                merchAdmins.clear();
                merchAdmins.addAll(MyApplition.userBean.workbench_list);

                //加载商户列表
                setMerchList();
            } else {
                topll.setVisibility(View.VISIBLE);
                merchrv.setVisibility(View.GONE);
            }
            if (MyApplition.userBean != null && MyApplition.userBean.getShow_landlord() == 1) {
                landlord_land.setVisibility(View.VISIBLE);
            } else {
                landlord_land.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Appends the current milliseconds to key, or uses the milliseconds alone when key is null;
     * for example, "abc" at 500 ms becomes "abc500".
     */
    private String appendTimestamp(String key) {
        String newKey;
        if (key == null) {
            newKey = String.valueOf(System.currentTimeMillis());
        } else {
            newKey = key + System.currentTimeMillis();
        }
        return newKey;
    }

}
