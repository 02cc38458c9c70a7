/*
 * Shows a lease's furniture as read-only text: each item of the FurniActBean passed in becomes one
 * row, with shared-area items in one layout and room items in the other.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.FurniActBean;

/**
 * Shows the furniture of a lease, "furlist" (a FurniActBean): each item of the shared area and of
 * the room with its count.
 */
public class FurnitrueActivity extends BaseActivity {

    public LinearLayout commonLayout;
    public LinearLayout roomLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_furnitrue;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.title_back);
        TextView titleTv = findViewById(R.id.title_text);
        commonLayout = findViewById(R.id.furnitrue_common_layout);
        roomLayout = findViewById(R.id.furnitrue_room_layout);
        titleTv.setText("家具家电");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra returns early, leaving both layouts empty. initView must already have
        // set the layouts, or addRow would add to null.
        FurniActBean furniture = (FurniActBean) getIntent().getSerializableExtra("furlist");
        if (furniture == null) {
            return;
        }
        // Either list may be null on its own, and the other list still shows.
        if (furniture.getCommon() != null) {
            for (FurniActBean.CommonBean item : furniture.getCommon()) {
                addRow(commonLayout, item.getName(), item.getCount());
            }
        }
        if (furniture.getRoom() != null) {
            for (FurniActBean.RoomBean item : furniture.getRoom()) {
                addRow(roomLayout, item.getName(), item.getCount());
            }
        }
    }

    private void addRow(LinearLayout layout, String name, int count) {
        TextView row = new TextView(this);
        // setPadding takes pixels, not dp.
        row.setPadding(40, 30, 40, 30);
        row.setTextColor(0xFF333333);
        // Name and count join as text, so 床 with 2 reads "床 x2".
        row.setText(name + " x" + count);
        layout.addView(row);
    }
}
