/*
 * Shows the signed-in user's profile, ID photos and bank card state, and runs the two-step card
 * binding. showUser draws everything from the shared MyApplition.userBean, and prefers a turned
 * bitmap held there over the photo URL. EventBus is registered in initData and unregistered in
 * onDestroy, so turned pictures only reach this screen while it exists. Binding chains three
 * requests: updateBankInfo returns a request number, the code dialog's submit sends it with
 * authBankInfo, and on success getUserInfo replaces, saves and redraws the user.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.MessageWrap;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.BankCodeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.SharedUtils;

/**
 * 个人信息 (MineFragment, no extras): the user's details from MyApplition.userBean. The ID photos
 * open SpinImageActivity (spintype 2, upnumber true for the front side), whose turned picture comes
 * back through EventBus (10 front, 20 back). Binding a bank card sends upBankInfo, then the SMS code
 * typed in BankCodeFragment confirms it (authBankInfo) and the user is read again.
 */
public class UserMessageActivity extends BaseActivity implements View.OnClickListener {

    public ImageView positiveImage;
    public ImageView backImage;
    public EditText bankPhoneEdit;
    public EditText bankAccountEdit;
    /**
     * Holds the dialog of the latest bind attempt. Each attempt replaces it with a new instance.
     */
    public BankCodeFragment codeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("个人信息");
        positiveImage = findViewById(R.id.usermsg_positive);
        backImage = findViewById(R.id.usermsg_back);
        bankPhoneEdit = findViewById(R.id.usermsg_bankphone);
        bankAccountEdit = findViewById(R.id.usermsg_bankaccount);
        findViewById(R.id.plain_back).setOnClickListener(this);
        positiveImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        findViewById(R.id.usermsg_bankbind).setOnClickListener(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        showUser();
    }

    private void showUser() {
        // Read fresh on each call, so after fetchUserInfo replaces the shared bean the screen
        // shows the new values.
        UserBean user = MyApplition.userBean;
        ((TextView) findViewById(R.id.usermsg_nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.usermsg_phone)).setText(user.getPhone());
        ((TextView) findViewById(R.id.usermsg_truename)).setText(user.getTruename());
        ((TextView) findViewById(R.id.usermsg_codenum)).setText(user.getPerson_code_num());
        ((TextView) findViewById(R.id.usermsg_bankstatus)).setText(user.getBank_status() == 1
                ? "已绑定 " + user.getBank_name() + " " + user.getBank_account() : "未绑定");
        // A bitmap set by onGetMessage wins over the URL, so a turned picture stays shown when
        // showUser runs again.
        if (user.getPositivebitmap() != null) {
            positiveImage.setImageBitmap(user.getPositivebitmap());
        } else {
            Glide.with(this).load(user.getPerson_image_positive_url()).placeholder(R.drawable.image_loader).into(positiveImage);
        }
        if (user.getBackbitmap() != null) {
            backImage.setImageBitmap(user.getBackbitmap());
        } else {
            Glide.with(this).load(user.getPerson_image_back_url()).placeholder(R.drawable.image_loader).into(backImage);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plain_back:
                finish();
                break;
            case R.id.usermsg_positive:
                spinImage(MyApplition.userBean.getPerson_image_positive_url(), true);
                break;
            case R.id.usermsg_back:
                spinImage(MyApplition.userBean.getPerson_image_back_url(), false);
                break;
            case R.id.usermsg_bankbind:
                String bankPhone = bankPhoneEdit.getText().toString();
                String bankAccount = bankAccountEdit.getText().toString();
                // Both fields are required before any request, and their contents are sent as
                // typed.
                if (TextUtils.isEmpty(bankPhone) || TextUtils.isEmpty(bankAccount)) {
                    showToast("请输入银行卡号和预留手机号");
                    return;
                }
                OrderApi.updateBankInfo(this, new RequestCallback<String>(this) {
                    @Override
                    public void onSuccess(String requestNo) {
                        // The string returned by updateBankInfo is kept only in this closure and
                        // handed back with the code, which ties the code to this bind request.
                        askCode(requestNo);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        showToast(msg);
                    }
                }, bankPhone, bankAccount);
                break;
        }
    }

    private void spinImage(String url, boolean front) {
        // With no URL there is nothing to turn, so the tap is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, SpinImageActivity.class);
        intent.putExtra("spintype", 2);
        intent.putExtra("imgurl", url);
        intent.putExtra("upnumber", front);
        startActivity(intent);
    }

    private void askCode(final String requestNo) {
        codeFragment = new BankCodeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // show commits the given transaction itself, under the tag df.
        codeFragment.show(transaction, "df");
        // Every submit from the dialog sends its code with the same request number.
        codeFragment.setListener(new BankCodeFragment.OnCodeSubmitListener() {
            @Override
            public void onSubmit(String code) {
                OrderApi.authBankInfo(UserMessageActivity.this, new RequestCallback<Object>(UserMessageActivity.this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("绑定成功");
                        // The card fields change on the server, so the user is read again rather
                        // than edited locally.
                        fetchUserInfo();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        showToast(msg);
                    }
                }, requestNo, code);
            }
        });
    }

    private void fetchUserInfo() {
        OrderApi.getUserInfo(this, new RequestCallback<UserBean>(this) {
            @Override
            public void onSuccess(UserBean bean) {
                // The shared bean is replaced and also saved under usermessage, so the saved copy
                // matches the one in memory before showUser draws it.
                MyApplition.userBean = bean;
                SharedUtils.putObject(UserMessageActivity.this, bean, "usermessage");
                showUser();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        });
    }

    /** A pending Glide load of the side is dropped so that it cannot cover the turned picture. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // The bitmap is stored in the shared bean as well as drawn, so showUser keeps the turned
        // picture later. Numbers other than 10 and 20 are ignored.
        if (messageWrap.number == 10) {
            MyApplition.userBean.setPositivebitmap(messageWrap.message);
            Glide.with(this).clear(positiveImage);
            positiveImage.setImageBitmap(messageWrap.message);
        } else if (messageWrap.number == 20) {
            MyApplition.userBean.setBackbitmap(messageWrap.message);
            Glide.with(this).clear(backImage);
            backImage.setImageBitmap(messageWrap.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so EventBus keeps no reference to a finished
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
