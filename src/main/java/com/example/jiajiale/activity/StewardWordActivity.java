/*
 * Shows a workbench menu whose title, banner, visible entries and tap targets depend on the
 * "toptitle" extra: "商户", "平台", "维修" or "保洁". initData reads the shared MyApplition.userBean at
 * workbenchIndex and sets six permission flags from that workbench's operations_item codes.
 * onClick checks those flags before starting an activity and shows a toast when one is false.
 * initData changes only the visibility of the entries it names, and it needs the views that
 * initView has found.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class StewardWordActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout clientsLayout;
    public TextView titleText;
    public ImageView topImage;
    public String topTitle;
    public TextView smailTipView;
    public String smailTip;
    public LinearLayout examLayout;
    public LinearLayout recomPtLayout;
    public LinearLayout recomLayout;
    public TextView recomText;
    public LinearLayout exaLayout;
    public LinearLayout exaWbLayout;
    public LinearLayout exaOneLayout;
    /**
     * Read from the "beachtype" extra only for "保洁", where 0 changes the bottom entry's text and
     * its target to CleanCoverActivity. For other titles it keeps the field default 0, and onClick
     * does not consult it.
     */
    public int  beachType;
    /**
     * Read from the "isclientcut" extra, -1 when absent, and passed unchanged to ClientsActivity
     * as "clientcut".
     */
    public int clientCutType;
    /**
     * The six flags below are set once in initData; onClick reads them without looking at
     * operations_item again.
     */
    public boolean hasLightMode;
    public boolean hasLeaseAudit;
    public boolean hasRoomBooking;
    public boolean hasPromoOrder;
    public boolean hasClientView;
    public boolean hasExamAccess;
    @Override
    public int getLayoutId() {
        return R.layout.activity_steward_word;
    }

    @Override
    public void initView() {
        LinearLayout title_back = findViewById(R.id.left_back);
        titleText = findViewById(R.id.title_training);
        clientsLayout = findViewById(R.id.steward_word_one);
        LinearLayout homesLayout = findViewById(R.id.steward_word_two);
        examLayout = findViewById(R.id.steward_word_three);
        topImage = findViewById(R.id.steward_topimg);
        recomPtLayout = findViewById(R.id.steward_word_four);
        recomLayout = findViewById(R.id.stewardwb_recom);
        recomText = findViewById(R.id.stewardwb_recomtv);
        smailTipView = findViewById(R.id.smail_tint);
        exaLayout = findViewById(R.id.exa_layout);
        exaWbLayout = findViewById(R.id.exawb_layout);
        LinearLayout exa_wblinear = findViewById(R.id.exa_wblinear);
        exaOneLayout =findViewById(R.id.steward_exaone_layout);
        LinearLayout exaTwoLayout = findViewById(R.id.steward_exatwo_layout);
        LinearLayout exaThreeLayout = findViewById(R.id.steward_exathree_layout);

        title_back.setOnClickListener(this);
        clientsLayout.setOnClickListener(this);
        homesLayout.setOnClickListener(this);
        examLayout.setOnClickListener(this);
        recomPtLayout.setOnClickListener(this);
        recomLayout.setOnClickListener(this);
        exaOneLayout.setOnClickListener(this);
        exa_wblinear.setOnClickListener(this);
        exaTwoLayout.setOnClickListener(this);
        exaThreeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topTitle = getIntent().getStringExtra("toptitle");
        smailTip = getIntent().getStringExtra("smailtv");

        // Each flag is true only when its code is in operations_item of the workbench at
        // MyApplition.workbenchIndex. For example, hasLightMode follows code 173 and is passed to
        // LeaseExamineActivity as "islight".
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(173)){
            hasLightMode = true;
        }else{
            hasLightMode = false;
        }
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(147)){
            hasLeaseAudit = true;
        }else{
            hasLeaseAudit = false;
        }
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(178)){
            hasRoomBooking = true;
        }else{
            hasRoomBooking = false;
        }
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(131)){
            hasPromoOrder = true;
        }else{
            hasPromoOrder = false;
        }
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(130)){
            hasClientView = true;
        }else{
            hasClientView = false;
        }
        if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(129)){
            hasExamAccess = true;
        }else{
            hasExamAccess = false;
        }



        clientCutType = getIntent().getIntExtra("isclientcut",-1);
        // The tip line is shown for every title and hidden again only for "平台".
        smailTipView.setVisibility(View.VISIBLE);
        smailTipView.setText(smailTip);
        // Needs the "toptitle" extra. A title matching none of the four branches keeps the
        // layout's own title text and entry visibility.
        if(topTitle.equals("商户")){
            titleText.setText("管家工作台");
            clientsLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.VISIBLE);
            topImage.setImageResource(R.drawable.workimg);
            // The approval group appears only if at least one of its three entries is permitted,
            // while exaWbLayout is shown for every "商户" screen.
            if(hasLeaseAudit || hasRoomBooking ||hasPromoOrder){
                exaLayout.setVisibility(View.VISIBLE);
            }
            exaWbLayout.setVisibility(View.VISIBLE);
        }else if(topTitle.equals("平台")){
            titleText.setText("平台推荐");
            smailTipView.setVisibility(View.GONE);
            clientsLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.VISIBLE);
            recomPtLayout.setVisibility(View.VISIBLE);
            topImage.setImageResource(R.drawable.workimgs);
        }else if(topTitle.equals("维修")){
            titleText.setText("维修工作台");
            recomLayout.setVisibility(View.VISIBLE);
            topImage.setImageResource(R.drawable.workimgs);
        }else if(topTitle.equals("保洁")){
            titleText.setText("保洁工作台");
            recomLayout.setVisibility(View.VISIBLE);
            topImage.setImageResource(R.drawable.workimgs);
           // -1 when the extra is absent, which keeps the default text and BjCliteActivity as the
           // target.
           beachType = getIntent().getIntExtra("beachtype",-1);
           if(beachType == 0){
               recomText.setText("保洁记录");
           }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.exa_wblinear:
                // Checks two static flags held in MyApplition instead of this screen's operation
                // codes.
                if (MyApplition.itemPermission171||MyApplition.itemPermission172) {
                    intent = new Intent(StewardWordActivity.this, WbServiceActivity.class);
                    startActivity(intent);
                } else {
                    showToast("该商户没有此权限");
                }
                break;
            case R.id.steward_word_one:
                // hasClientView follows code 130. This entry is made visible only for "商户" and
                // "平台".
                if(hasClientView){
                    intent = new Intent(StewardWordActivity.this, ClientsActivity.class);
                    intent.putExtra("isstatu", true);
                    intent.putExtra("clientcut",clientCutType);
                    startActivity(intent);
                }else {
                    showToast("您无该权限");
                }
                break;
            case R.id.steward_word_two:
                // For "商户", code 102 is looked up at tap time instead of in a cached flag. Other
                // titles open MyHomesActivity with no check and pass topTitle as "titlestatu".
                if(topTitle.equals("商户")){
                    if(MyApplition.userBean.workbench_list.get(MyApplition.workbenchIndex).operations_item.contains(102)){
                        intent = new Intent(StewardWordActivity.this, MerchHouseListActivity.class);
                        intent.putExtra("merchname",smailTip);
                        startActivity(intent);
                    }else {
                      showToast("暂无权限");
                    }
                }else {
                    intent = new Intent(StewardWordActivity.this, MyHomesActivity.class);
                    intent.putExtra("titlestatu", topTitle);
                    startActivity(intent);
                }
                break;
            case R.id.steward_word_three:
                if(hasExamAccess){
                    intent = new Intent(StewardWordActivity.this, LeaseExamineActivity.class);
                    // All four LeaseExamineActivity entries pass a label as "exaname" and
                    // hasLightMode as "islight"; only this one adds "isstatus".
                    intent.putExtra("exaname", "线索管理");
                    intent.putExtra("islight", hasLightMode);
                    intent.putExtra("isstatus", true);
                    startActivity(intent);
                }else {
                    showToast("您无该权限");
                }
                break;
            case R.id.steward_word_four:
                // No permission check; initData makes this entry visible only for "平台".
                intent = new Intent(StewardWordActivity.this, RecomPTActivity.class);
                startActivity(intent);
                break;
            case R.id.stewardwb_recom:
                // Titles other than "维修" and "保洁" fall through to BjCliteActivity, though initData
                // shows this entry only for those two titles.
                if(topTitle.equals("维修")){
                    intent = new Intent(StewardWordActivity.this,WxCliteActivity.class);
                }else if(topTitle.equals("保洁")){
                  if(beachType == 0){
                      intent = new Intent(StewardWordActivity.this,CleanCoverActivity.class);
                  }else {
                      intent = new Intent(StewardWordActivity.this, BjCliteActivity.class);
                  }
                }else {
                    intent = new Intent(StewardWordActivity.this,BjCliteActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.steward_exaone_layout:
                // The three approval entries differ only in their flag and label: hasLeaseAudit
                // follows code 147, hasRoomBooking 178 and hasPromoOrder 131.
                if(hasLeaseAudit){
                    intent = new Intent(StewardWordActivity.this,LeaseExamineActivity.class);
                    intent.putExtra("exaname", "租约审批");
                    intent.putExtra("islight", hasLightMode);
                    startActivity(intent);
                }else {
                    showToast("您无该权限");
                }
                break;
            case R.id.steward_exatwo_layout:
                if(hasRoomBooking){
                    intent = new Intent(StewardWordActivity.this,LeaseExamineActivity.class);
                    intent.putExtra("exaname", "房源预定");
                    intent.putExtra("islight", hasLightMode);
                    startActivity(intent);
                }else {
                    showToast("您无该权限");
                }
                break;
            case R.id.steward_exathree_layout:
                if(hasPromoOrder){
                    intent = new Intent(StewardWordActivity.this,LeaseExamineActivity.class);
                    intent.putExtra("exaname", "推广订单");
                    intent.putExtra("islight", hasLightMode);
                    startActivity(intent);
                }else {
                    showToast("您无该权限");
                }
                break;
        }
    }
}
