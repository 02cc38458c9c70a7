/*
 * Fetches one house's detail through the merchant or the public request, then lays it out as a
 * picture grid followed by labelled text rows. load picks the request, and show receives the bean
 * through the callback. Both methods override hooks of PlainDetailActivity, from which rows and
 * row are inherited.
 */
package com.example.jiajiale.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.PermissionUtils;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PictureGridAdapter;
import com.example.jiajiale.bean.HomeDetailBean;

/**
 * 房源详情 ("homeid", "myorpub"): the house's pictures and terms, from the merchant's house detail
 * for "商户" and the public one otherwise.
 */
public class HomeDetailActivity extends PlainDetailActivity<HomeDetailBean> {

    public HomeDetailActivity() {
        // The title handed to the superclass.
        super("房源详情");
    }

    @Override
    protected void load(RequestCallback<HomeDetailBean> callback) {
        // -1 when the extra is missing; it goes to either request unchanged.
        long houseId = getIntent().getLongExtra("homeid", -1);
        // Only the exact text 商户 picks the merchant request; a missing extra gets the public one.
        if ("商户".equals(getIntent().getStringExtra("myorpub"))) {
            OrderApi.getMerchHouseDetailById(this, callback, houseId);
        } else {
            OrderApi.getHouseDetail(this, callback, houseId);
        }
    }

    @Override
    protected void show(HomeDetailBean house) {
        // A null or empty picture list adds no grid, so the rows start with 房源.
        if (house.files_list != null && !house.files_list.isEmpty()) {
            RecyclerView pictures = new RecyclerView(this);
            // Three pictures per row.
            pictures.setLayoutManager(new GridLayoutManager(this, 3));
            pictures.setNestedScrollingEnabled(false);
            pictures.setAdapter(new PictureGridAdapter<HomeDetailBean.FilesListBean>(this, house.files_list,
                    R.layout.wxdetail_photo_item, R.id.wxdetail_photo_img, RequestOptions.placeholderOf(R.drawable.image_loader)) {
                @Override
                protected String pictureUrl(HomeDetailBean.FilesListBean file) {
                    return file.file_url;
                }

                @Override
                protected void onPictureClick(int position) {
                }
            });
            // Added before the text rows, so the pictures come first.
            rows.addView(pictures);
        }
        row("房源", house.house_info_all);
        // Room counts 2, 1 and 1 read 2室1厅1卫.
        row("户型", house.bedroom + "室" + house.living_room + "厅" + house.toilet + "卫");
        row("面积", house.built_up + "㎡");
        // Current floor over total floors, e.g. 5/18.
        row("楼层", house.in_floor + "/" + house.max_floor);
        row("朝向", PermissionUtils.formatDirection(house.direction));
        // Any non-zero value reads 有.
        row("电梯", house.elevator == 0 ? "无" : "有");
        row("标签", house.label);
        row("租金", house.price + "元/月");
        // Terms appear only when mortgage_c is present. The pay part only swaps commas, so
        // payfor_once_c "1,3" reads 付1/3.
        if (house.mortgage_c != null) {
            // As HomeManageActivity shows them: "1,0" reads 押1/自定义.
            row("押付方式", "押" + house.mortgage_c.replace(",", "/").replace("/0", "/自定义")
                    + " 付" + house.payfor_once_c.replace(",", "/"));
        }
    }
}
