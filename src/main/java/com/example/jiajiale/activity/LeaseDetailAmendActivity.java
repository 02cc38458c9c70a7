/*
 * A static lease screen: it wires the back button and sets the title, loads no data, and shows
 * only what its layout holds.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * The lease screen for leases of type 0, opened from the order details.
 */
public class LeaseDetailAmendActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_detail_amend;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        // Back simply closes the screen without setting a result.
        backll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.title_centertv);
        tvTitle.setText("租约详情");
    }
}
