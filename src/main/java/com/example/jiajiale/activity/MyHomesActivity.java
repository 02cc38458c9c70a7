/*
 * Lists the merchant's or the platform's houses and, when asked, returns one to the caller.
 * initData reads the mode extras, picks the endpoint and fills homes, which HomeAdapter draws. A
 * row tap goes through onHomeClick: it does nothing when browsing, returns at once when no time is
 * needed, or asks for a day and then a half day. returnHome packs the house and the optional time
 * as the result and finishes.
 */
package com.example.jiajiale.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.bumptech.glide.Glide;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.HomeListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The houses of the merchant ("titlestatu" other than "平台") or of the platform. With "ischeck" a
 * tapped house is returned to the caller (with "isshowtime", after picking a viewing day and half
 * day): hometitle, homeid, homeimg, homesize, homelabel, homeprice, hometime, homespe, homephone.
 */
public class MyHomesActivity extends BaseActivity {
    private TextView tvTitle;
    private RecyclerView homeRv;
    private TextView emptyView;
    private final List<HomeListBean> homes = new ArrayList<>();
    /**
     * ischeck: taps pick a house instead of doing nothing.
     */
    private boolean isCheck;
    /**
     * isshowtime: a pick must also ask for a viewing time; it only matters when isCheck is set.
     */
    private boolean isShowTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_homes;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        homeRv = findViewById(R.id.myhomes_rv);
        emptyView = findViewById(R.id.myhomes_empty);
        backll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeRv.setLayoutManager(new LinearLayoutManager(this));
        homeRv.setAdapter(new HomeAdapter());
    }

    @Override
    protected void initData() {
        isCheck = getIntent().getBooleanExtra("ischeck", false);
        isShowTime = getIntent().getBooleanExtra("isshowtime", false);
        String titleStatu = getIntent().getStringExtra("titlestatu");
        tvTitle.setText(isCheck ? "选择房源" : "房源列表");
        // City 0 is sent when no city is set.
        int city = MyApplition.cityInfo == null ? 0 : MyApplition.cityInfo.getCityid();
        RequestCallback<List<HomeListBean>> callback = new RequestCallback<List<HomeListBean>>(this) {
            @Override
            public void onSuccess(List<HomeListBean> list) {
                homes.clear();
                if (list != null) {
                    homes.addAll(list);
                }
                emptyView.setVisibility(homes.isEmpty() ? View.VISIBLE : View.GONE);
                // The adapter is the one set in initView, so initView must run first.
                homeRv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        // The literal is compared first, so a missing titlestatu falls to the merchant list.
        if ("平台".equals(titleStatu)) {
            OrderApi.getPtHomes(this, callback, "", 0, 0, 0, 0, 0, 0, 0, 0, 1, 100, city);
        } else {
            OrderApi.getMyHomes(this, callback, "", 0, 0, 0, 0, 0, 0, 0, 0, 1, 100, city);
        }
    }

    private void onHomeClick(HomeListBean home) {
        // Without ischeck a tap does nothing.
        if (!isCheck) {
            return;
        }
        if (!isShowTime) {
            // Without a time the result carries a null time and -1 for homespe.
            returnHome(home, null, -1);
            return;
        }
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, so year Y, month 0, day 5 becomes "Y-01-05".
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                new AlertDialog.Builder(MyHomesActivity.this)
                        .setTitle("请选择预约时间")
                        .setItems(new String[]{"上午", "下午"}, (dialog, which) ->
                                returnHome(home, date + " " + (which == 0 ? "上午" : "下午"), which))
                        .show();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The minimum is set one second before now, so today stays selectable while earlier days
        // are not.
        datePicker.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        datePicker.show();
    }

    /** specific is 0 for a morning and 1 for an afternoon viewing. */
    private void returnHome(HomeListBean home, String time, int specific) {
        Intent intent = new Intent();
        intent.putExtra("hometitle", home.house_info_all);
        intent.putExtra("homeid", home.id);
        intent.putExtra("homeimg", home.cover);
        intent.putExtra("homesize", sizeOf(home));
        intent.putExtra("homelabel", home.label);
        intent.putExtra("homeprice", home.price);
        intent.putExtra("hometime", time);
        intent.putExtra("homespe", specific);
        intent.putExtra("homephone", home.phone);
        // The caller gets RESULT_OK only through this method; pressing back leaves the result
        // unset.
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Example: 89, 3, 2, 1 gives "89m²3室2厅1卫". */
    private static String sizeOf(HomeListBean home) {
        return home.built_up + "m²" + home.bedroom + "室" + home.living_room + "厅" + home.toilet + "卫";
    }

    private class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {

        @NonNull
        @Override
        public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HomeHolder(LayoutInflater.from(mContext).inflate(R.layout.myhomes_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
            HomeListBean home = homes.get(position);
            // The placeholder shows while the cover loads.
            Glide.with(mContext).load(home.cover).placeholder(R.drawable.image_loader).into(holder.imageView);
            holder.titleView.setText(home.house_info_all);
            holder.sizeView.setText(sizeOf(home));
            holder.priceView.setText(home.price + "元/月");
            // The click captures this binding's house, so a recycled row returns its current
            // house.
            holder.itemView.setOnClickListener(v -> onHomeClick(home));
        }

        @Override
        public int getItemCount() {
            return homes.size();
        }

        class HomeHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;
            final TextView titleView;
            final TextView sizeView;
            final TextView priceView;

            HomeHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.myhomes_img);
                titleView = itemView.findViewById(R.id.myhomes_title);
                sizeView = itemView.findViewById(R.id.myhomes_size);
                priceView = itemView.findViewById(R.id.myhomes_price);
            }
        }
    }
}
