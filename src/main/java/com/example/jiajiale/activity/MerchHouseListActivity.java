/*
 * Lists a merchant's houses for one rental tab and runs the actions of each row's more menu.
 * loadHouses replaces the shared houses list with the server's answer for the current tab, and
 * HouseAdapter draws it by position. A row's more button calls showMore, whose HouseActionListener
 * calls back into the public methods here. Signing goes signLease → SignDialogFragment →
 * AddClientActivity, or, for a renewal, → routeLease → the form matching the lease's type. Every
 * screen opened for request 2000 triggers loadHouses when it answers RESULT_OK, as do promotion
 * changes. tab and houses are the state all of these share.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.MerchHomeBean;
import com.example.jiajiale.bean.SignMessBean;
import com.example.jiajiale.dialog.LeaseMoreDialogFragment;
import com.example.jiajiale.dialog.SignDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The merchant's houses ("merchname" is the title), unrented or rented. Each row's more menu
 * (LeaseMoreDialogFragment) acts through HouseActionListener, which calls back signLease,
 * getLeaseTypeName, promoteHouse and cancelPromotion; the screens it opens for request 2000 reload
 * the list when they answer RESULT_OK. The title bar's right text opens AddPlotActivity.
 */
public class MerchHouseListActivity extends BaseActivity implements View.OnClickListener {

    /** 0: 未出租, 1: 已出租 (sent as the list's status 1 / 2). */
    public int tab;
    /**
     * Filled only by loadHouses, which clears and refills this same list so the adapter keeps
     * reading the object it was built on.
     */
    public List<MerchHomeBean.DataListBean> houses = new ArrayList<>();
    /**
     * Public and created in initView; loadHouses notifies it, so initView must have run before any
     * load.
     */
    public HouseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merch_house_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_righttitle).setOnClickListener(this);
        findViewById(R.id.house_vacant_tv).setOnClickListener(this);
        findViewById(R.id.house_rented_tv).setOnClickListener(this);
        RecyclerView recycler = findViewById(R.id.house_rv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HouseAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("merchname");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "房源管理" : title);
        // The first load uses tab 0 (未出租), the field's default.
        loadHouses();
    }

    public void loadHouses() {
        // Only tab + 1 changes between calls; every other argument is fixed, so a reload differs
        // only by the tab being viewed.
        OrderApi.getMerchHouses(this, new RequestCallback<MerchHomeBean>(this) {
            @Override
            protected void onSuccess(MerchHomeBean bean) {
                // Clearing before adding means a null body or null dataList leaves an empty list
                // rather than the previous tab's houses.
                houses.clear();
                if (bean != null && bean.dataList != null) {
                    houses.addAll(bean.dataList);
                }
                // A full refresh is used because the whole list is replaced.
                adapter.notifyDataSetChanged();
                // The empty hint follows the list after every successful load. On failure both the
                // hint and the list stay as they were.
                findViewById(R.id.house_empty_tv).setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, 0, 0, 0, "", tab + 1, 0, 0, 0, 0, 0, 1, 100, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_righttitle:
                // Started without a request code, so coming back from it does not reload the list.
                startActivity(new Intent(this, AddPlotActivity.class));
                break;
            case R.id.house_vacant_tv:
            case R.id.house_rented_tv:
                // Either tab text sets tab; the chosen one turns highlighted and the other plain,
                // then the list reloads for the new status. Tapping the tab already shown still
                // reloads.
                tab = v.getId() == R.id.house_vacant_tv ? 0 : 1;
                ((TextView) findViewById(R.id.house_vacant_tv)).setTextColor(Color.parseColor(tab == 0 ? "#FA8614" : "#333333"));
                ((TextView) findViewById(R.id.house_rented_tv)).setTextColor(Color.parseColor(tab == 1 ? "#FA8614" : "#333333"));
                // Reloads with the new tab, which loadHouses sends as status tab + 1.
                loadHouses();
                break;
        }
    }

    /** The tab shown: "未出租" or "已出租". */
    public String getLeaseTypeName() {
        return tab == 0 ? "未出租" : "已出租";
    }

    private void showMore(MerchHomeBean.DataListBean house) {
        // A copy is made because Arrays.asList is fixed-size and the next line adds to it. Rented
        // houses get lease entries first, unrented ones get 添加租客 last.
        List<String> items = new ArrayList<>(tab == 0
                ? Arrays.asList("房源详情", "房源编辑", "房源管理", "添加租客")
                : Arrays.asList("租约信息", "续租", "房源详情", "房源编辑", "房源管理"));
        // The last entry toggles promotion: is_show 1 offers 取消推广, anything else offers 推广房源.
        items.add(house.is_show == 1 ? "取消推广" : "推广房源");
        // The house name becomes the dialog's header.
        LeaseMoreDialogFragment more = new LeaseMoreDialogFragment(house.house_info_all, items, true);
        // The listener gets the house's fields as they were at the tap. Example: built_up 89,
        // bedroom 3, living_room 2, toilet 1 gives "89m²" and "3室2厅1卫".
        more.setOnItemSelectedListener(new HouseActionListener(this, house.house_info_all, house.id,
                house.built_up + "m²", house.bedroom + "室" + house.living_room + "厅" + house.toilet + "卫",
                house.direction, house.source, house.master_id, house.status));
        // The tag "moreFragment" names the dialog in the fragment manager.
        more.show(getSupportFragmentManager(), "moreFragment");
    }

    /**
     * The toast says the promotion was submitted for review. The reload then shows whatever
     * is_show the server reports, which also decides the menu's last entry.
     */
    public void promoteHouse(String houseId) {
        OrderApi.promoteHouse(this, new RequestCallback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                showToast("已提交推广审核");
                loadHouses();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, houseId);
    }

    /**
     * Mirrors promoteHouse: on success, a toast and a reload; on failure, only the server's
     * message.
     */
    public void cancelPromotion(String houseId) {
        OrderApi.cancelPromotion(this, new RequestCallback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                showToast("已取消推广");
                loadHouses();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, houseId);
    }

    /**
     * Signing on house houseId: a renewal (renew) continues the house's current lease, which must
     * exist, in the lease's own form; a new lease starts in AddClientActivity. Both first ask which
     * kind of signing (SignDialogFragment).
     */
    public void signLease(long houseId, boolean renew) {
        // Fetches the signing data for the house first; its id is sent as a decimal string.
        OrderApi.getSignMess(this, new RequestCallback<SignMessBean>(this) {
            @Override
            protected void onSuccess(SignMessBean b) {
                // A null answer ends silently, with no dialog and no toast.
                if (b == null) {
                    return;
                }
                // A renewal needs a current lease; lease_id 0 or below shows a toast and stops
                // before any dialog.
                if (renew && b.lease_id <= 0) {
                    showToast("此房间当前不可续租");
                    return;
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // The dialog gets the house id and the answer's two workbench flags, and reports
                // the chosen signing type as an int.
                SignDialogFragment df = new SignDialogFragment("签约", true, houseId, b.isWorkbench_lease_0(), b.isWorkbench_lease_1());
                df.setOnSignSelectedListener(new SignDialogFragment.OnSignSelectedListener() {
                    @Override
                    public void onSignSelected(int type) {
                        // renew and b are captured from the enclosing call, so the choice acts on
                        // the answer that opened the dialog.
                        if (renew) {
                            routeLease(b.lease_id, type);
                        } else {
                            // Without house data only the id, the empty order and customer fields,
                            // and the flags are sent.
                            SignMessBean.HouseBean house = b.getHouse();
                            Intent intent = new Intent(MerchHouseListActivity.this, AddClientActivity.class);
                            if (house != null) {
                                intent.putExtra("houseimg", house.getCover());
                                intent.putExtra("housetitle", house.getHouse_info_all());
                                // Here the size has no space between area and layout, unlike the
                                // row text, e.g. "89m²3室2厅1卫".
                                intent.putExtra("housesize", house.getBuilt_up() + "m²" + house.getBedroom() + "室" + house.getLiving_room() + "厅" + house.getToilet() + "卫");
                                intent.putExtra("houselabel", house.getLabel());
                                // The price goes as a String here, while putLeaseHouse passes the
                                // getter's value as it is.
                                intent.putExtra("houseprice", String.valueOf(house.getPrice()));
                            }
                            intent.putExtra("houseid", houseId);
                            intent.putExtra("orderid", "");
                            intent.putExtra("isstatus", true);
                            intent.putExtra("signtype", type);
                            intent.putExtra("isall", false);
                            intent.putExtra("odername", "");
                            intent.putExtra("odersex", "");
                            intent.putExtra("oderphone", "");
                            // Whether an ID card is required comes from this same answer.
                            intent.putExtra("isidcard", b.isSign_required_ID_card());
                            // Request 2000 makes onActivityResult reload the list once the new
                            // lease is saved.
                            startActivityForResult(intent, 2000);
                        }
                    }
                });
                df.show(ft, "df");
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, String.valueOf(houseId));
    }

    /** A paper lease renews in AddClientActivity; otherwise type 0 opens SignActivity, any other ElectrSignActivity. */
    private void routeLease(long leaseId, int type) {
        // Fetches the lease to renew. Its lease_type picks the screen, and type is the choice made
        // in SignDialogFragment.
        OrderApi.getLeaseDetail(this, new RequestCallback<LeaseBean>(this) {
            @Override
            protected void onSuccess(LeaseBean b) {
                Intent intent;
                // A null lease falls into the else branch, so it opens SignActivity or
                // ElectrSignActivity with none of the house or tenant extras.
                if (b != null && b.getLease_type() == 0) {
                    intent = new Intent(MerchHouseListActivity.this, AddClientActivity.class);
                    intent.putExtra("leasepos", type);
                    // The ID-card flag is false when the lease has no function block.
                    intent.putExtra("isidcard", b.function != null && b.function.isSign_required_ID_card());
                } else {
                    // type 0 opens SignActivity and any other value ElectrSignActivity. Both read
                    // the copied house and tenant fields.
                    intent = new Intent(MerchHouseListActivity.this, type == 0 ? SignActivity.class : ElectrSignActivity.class);
                    putLeaseHouse(intent, b);
                    // Only SignActivity is also sent an empty old code and an empty card-picture
                    // list.
                    if (type == 0) {
                        intent.putExtra("oldcode", "");
                        intent.putStringArrayListExtra("cardimg", new ArrayList<>());
                    }
                }
                // These extras are common to all three screens; gorelet marks a renewal and
                // leasebean carries the whole lease, possibly null.
                intent.putExtra("isall", true);
                intent.putExtra("leasebean", b);
                // 0L stands in for the house id when the lease or its house is missing.
                intent.putExtra("houseid", b == null || b.getHouse() == null ? 0L : b.getHouse().getId());
                intent.putExtra("orderid", "");
                intent.putExtra("isstatus", true);
                intent.putExtra("gorelet", true);
                // The old lease's id, 0L when the lease is null.
                intent.putExtra("leaseoldid", b == null ? 0L : b.getId());
                startActivityForResult(intent, 2000);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, leaseId);
    }

    /** The house and tenant extras SignActivity and ElectrSignActivity read for a renewal. */
    private static void putLeaseHouse(Intent intent, LeaseBean b) {
        // With no lease, nothing is copied and the intent keeps only the caller's extras.
        if (b == null) {
            return;
        }
        LeaseBean.HouseBean house = b.getHouse();
        // The house fields are skipped when the lease has no house, but the tenant fields below
        // are still copied.
        if (house != null) {
            intent.putExtra("houseimg", house.getCover());
            intent.putExtra("housetitle", house.getHouse_info_all());
            intent.putExtra("housesize", house.getBuilt_up() + "m²" + house.getBedroom() + "室" + house.getLiving_room() + "厅" + house.getToilet() + "卫");
            intent.putExtra("houselabel", house.getLabel());
            intent.putExtra("houseprice", house.getPrice());
        }
        intent.putExtra("username", b.getCustoms_name());
        intent.putExtra("userphone", b.getCustoms_phone());
        intent.putExtra("usersex", b.getCustoms_sex());
        intent.putExtra("cardtype", b.getCustoms_code_type());
        intent.putExtra("cardcode", b.getCustoms_code_num());
        intent.putExtra("userstate", b.getCustoms_region());
        intent.putExtra("useraddress", b.getCustoms_address());
        String back = b.getCustoms_image_back();
        String positive = b.getCustoms_image_positive();
        // Both ID pictures are sent only if both contain "/public"; each is cut to start there, so
        // "x/public/a.jpg" becomes "/public/a.jpg". If either lacks it, neither is sent.
        if (!TextUtils.isEmpty(back) && back.contains("/public") && positive != null && positive.contains("/public")) {
            // The back image goes under userpeopleimg and the positive one under userhuiimg.
            intent.putExtra("userpeopleimg", back.substring(back.indexOf("/public")));
            intent.putExtra("userhuiimg", positive.substring(positive.indexOf("/public")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2000 with RESULT_OK reloads; a cancelled screen leaves the list as it is.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            loadHouses();
        }
    }

    /** One row per house: its name, size, layout and rent, and the more button. */
    public class HouseAdapter extends RecyclerView.Adapter<HouseAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without attaching, as RecyclerView requires.
            return new Holder(LayoutInflater.from(MerchHouseListActivity.this).inflate(R.layout.merch_house_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Reads the shared houses list, so it must only change together with a notify, as
            // loadHouses does.
            MerchHomeBean.DataListBean house = houses.get(position);
            holder.title.setText(house.house_info_all);
            // Example: 89, 3, 2, 1 and price 2000 give "89m² 3室2厅1卫 2000元/月".
            String mess = house.built_up + "m² " + house.bedroom + "室" + house.living_room + "厅" + house.toilet + "卫 " + house.price + "元/月";
            // A tenant name, when there is one, is appended after a space.
            if (!TextUtils.isEmpty(house.tenant_name)) {
                mess += " " + house.tenant_name;
            }
            holder.mess.setText(mess);
            // The lambda captures this binding's house, so a recycled row opens the menu for its
            // current house.
            holder.more.setOnClickListener(v -> showMore(house));
        }

        @Override
        public int getItemCount() {
            return houses.size();
        }

        /**
         * Holds the three text views found once per inflated row.
         */
        public class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView mess;
            final TextView more;

            Holder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.house_title_tv);
                mess = itemView.findViewById(R.id.house_mess_tv);
                more = itemView.findViewById(R.id.house_more_tv);
            }
        }
    }
}
